/*
 * Runs on the Timer's background thread and only posts the page-advance task to the main-thread
 * handler, where views may be touched.
 */
package app.auth;

import java.util.TimerTask;

public class SliderTimerTask extends TimerTask {
    public final SliderScheduleTask scheduleTask;

    public SliderTimerTask(SliderScheduleTask scheduleTask) {
        this.scheduleTask = scheduleTask;
    }

    @Override
    public void run() {
        scheduleTask.handler.post(scheduleTask.pageTask);
    }
}
