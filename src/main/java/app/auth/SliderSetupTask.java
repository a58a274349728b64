/*
 * Attaches a SliderAdapter over the fragment's slides to the ViewPager. It then builds the
 * page-advance task and a Handler on the main thread, and posts SliderScheduleTask to start the
 * timer.
 */
package app.auth;

import android.os.Handler;

import app.main.slider.SliderAdapter;

public class SliderSetupTask implements Runnable {
    public final HomeFragment home;

    public SliderSetupTask(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void run() {
        SliderAdapter adapter = new SliderAdapter(home.getContext(), home.slides);
        home.slider.setAdapter(adapter);
        Handler handler = new Handler();
        Runnable Update = new PageAdvanceTask(this);
        new Handler().post(new SliderScheduleTask(this, handler, Update));
    }
}
