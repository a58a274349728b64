/*
 * Advances the banner slider one animated page per call, wrapping at slideCount: with 3 slides it
 * shows 0, 1, 2, then resets to 0.
 */
package app.auth;

public class PageAdvanceTask implements Runnable {
    public final SliderSetupTask setup;

    public PageAdvanceTask(SliderSetupTask setup) {
        this.setup = setup;
    }

    @Override
    public void run() {
        if (setup.home.currentPage == setup.home.slideCount) {
            setup.home.currentPage = 0;
        }
        setup.home.slider.setCurrentItem(setup.home.currentPage++, true);
    }
}
