/*
 * Starts the Timer for the banner slider: the first tick comes after 800 ms and then one every
 * 8000 ms, each handled by SliderTimerTask using the handler and page task kept here.
 */
package app.auth;

import android.os.Handler;

import java.util.Timer;

public class SliderScheduleTask implements Runnable {
    public final SliderSetupTask setup;
    public final Handler handler;
    public final Runnable pageTask;

    public SliderScheduleTask(SliderSetupTask setup, Handler handler, Runnable pageTask) {
        this.setup = setup;
        this.handler = handler;
        this.pageTask = pageTask;
    }

    @Override
    public void run() {
        setup.home.sliderTimer = new Timer();
        setup.home.sliderTimer.schedule(new SliderTimerTask(this), 800L, 8000L);
    }
}
