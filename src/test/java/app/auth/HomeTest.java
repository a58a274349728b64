/*
 * UI tests for the logged-in Home screen and the Job notification screen. Each test starts with a
 * saved user and waits on the banner fetch. It checks that the slider fills and advances, that
 * Home reuses the cached banners after Back, and that each link tile fires a view intent with the
 * expected URL. Tiles for sections that are not active must answer with a dialog.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Home (banners, tiles) and Job notification, logged in. */
public class HomeTest extends ScreenTestCase {

    /**
     * Clicks each view in order and collects the URL of the ACTION_VIEW intent that each click
     * starts. If a click starts nothing, getNextStartedActivity returns null and the test fails on
     * the action check.
     */
    static List<String> viewed(SpeedUp activity, int... ids) {
        List<String> urls = new ArrayList<>();
        for (int id : ids) {
            click(activity, id);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            urls.add(intent.getDataString());
        }
        return urls;
    }

    @Test
    public void homeShowsTheBannersAdvancingAndItsTiles() {
        SpeedUp activity = start("9876543210");
        HomeFragment home = (HomeFragment) shown(activity);
        ViewPager slider = activity.findViewById(R.id.slide);
        // Waits until the banner reply has built an adapter with both test banners.
        await(() -> slider.getAdapter() != null && slider.getAdapter().getCount() == 2);
        assertTrue(home.slides.get(1).link.endsWith("/app/images/banner2.png"));
        // Home's own page counter must reach 1 before the pager itself is checked.
        await(() -> home.currentPage == 1);
        // Lets seven seconds of wall-clock time pass, so the slider's timed advance has had time
        // to run before the pager position is checked.
        long nextTick = System.currentTimeMillis() + 7000;
        await(() -> System.currentTimeMillis() > nextTick);
        await(() -> slider.getCurrentItem() == 1);
        assertEquals(List.of("https://chat.example/contact", "https://social.example/team/", "https://messenger.example/team"),
            viewed(activity, R.id.contact_us, R.id.facebook, R.id.telegram));
        click(activity, R.id.online_test);
        assertTrue(dialogTexts().contains("This section is currently not active"));
    }

    @Test
    public void backToHomeReusesTheCachedBannersAndBuyPackagesIsNotActive() {
        SpeedUp activity = start("9876543210");
        // The banners must be cached in AppState before leaving Home, or the return trip would
        // fetch them again.
        await(() -> AppState.slideList.size() == 2);
        click(activity, R.id.feed);
        activity.onBackPressed();
        // Runs the queued back-stack pop, so Home is the shown fragment again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        // No "Loading..." dialog means Home built the slider from the cache instead of asking the
        // server.
        assertFalse(dialogTexts().contains("Loading..."));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.slide)).getAdapter().getCount());
        click(activity, R.id.buy_packages);
        assertTrue(dialogTexts().contains("This section is currently not active"));
    }

    @Test
    public void jobNotificationTilesOpenTheirSites() {
        SpeedUp activity = start("9876543210");
        click(activity, R.id.job_notification);
        assertTrue(shown(activity) instanceof JobNotificationFragment);
        assertEquals(List.of("https://www.sarkariresult.com", "https://www.freshersworld.com/", "http://www.freejobalert.com/"),
            viewed(activity, R.id.o1, R.id.o2, R.id.o3));
    }
}
