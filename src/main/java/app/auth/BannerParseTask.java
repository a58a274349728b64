/*
 * Turns the banner reply, a JSON array of objects with a "link" string, into SlideItem entries on
 * the home screen. It then publishes that list to AppState.slideList as the cache and starts the
 * slider.
 */
package app.auth;

import com.study.client.core.slider.SlideItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.progress.ProgressHelper;

public class BannerParseTask implements Runnable {
    public final BannerFetchTask.BannerResponseListener parent;
    public final String jsonText;

    public BannerParseTask(BannerFetchTask.BannerResponseListener parent, String jsonText) {
        this.parent = parent;
        this.jsonText = jsonText;
    }

    @Override
    public void run() {
        try {
            JSONArray jsonArray = new JSONArray(jsonText);
            // Taken from the array length before items are parsed; PageAdvanceTask wraps the page
            // index at this value.
            parent.task.fragment.slideCount = jsonArray.length();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                parent.task.fragment.slides.add(new SlideItem(jsonObject.getString("link")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so the slider starts with whatever slides were added
        // and the spinner still closes.
        HomeFragment fragment = parent.task.fragment;
        AppState.slideList = fragment.slides;
        fragment.startSlider();
        ProgressHelper.dismiss();
    }
}
