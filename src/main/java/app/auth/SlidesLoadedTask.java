package app.auth;

/**
 * Reuses slides already cached in AppState instead of fetching them again.
 */
public class SlidesLoadedTask implements Runnable {
    public final HomeFragment home;

    public SlidesLoadedTask(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void run() {
        // Shares the list object with AppState rather than copying it.
        home.slides = AppState.slideList;
        // The page counter wraps at slideCount, so it has to match the cached slides.
        home.slideCount = home.slides.size();
        home.startSlider();
    }
}
