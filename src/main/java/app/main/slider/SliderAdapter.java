package app.main.slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.study.client.core.slider.SlideItem;

import java.util.ArrayList;

/**
 * One ImageView page per SlideItem, loaded from its link.
 */
public class SliderAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<SlideItem> items;

    public SliderAdapter(Context context, ArrayList<SlideItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own view, as instantiateItem returns it.
        return view == object;
    }

    /**
     * One page per slide: an ImageView showing the image at the slide's link, added to the pager
     * and handed back as the page's key (isViewFromObject compares the two).
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(context).load(items.get(position).link).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    /**
     * The container must be a ViewPager, or the cast fails. The view removed is the one
     * instantiateItem added.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
