/*
 * Shows course cards in a RecyclerView and opens a course's playlist on tap. onBindViewHolder
 * fills each card from a CourseItem, loading its image with Picasso. Each holder keeps the
 * listener the adapter held when the holder was created. A tap casts that listener to
 * CourseItemClickListener to reach CourseFragment. It stores the tapped course's category in
 * AppState.orderAmount, then replaces the frame with PlaylistFragment.
 */
package app.course2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import app.auth.AppState;
import app.playlist.PlaylistFragment;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Set by CourseResponseListener after construction. Holders copy whatever value it has when
     * onCreateViewHolder runs, and a holder that got null ignores taps.
     */
    public OnCourseClickListener listener;
    /**
     * The constructor replaces this list with the caller's. CourseResponseListener passes
     * fragment.courses, so the adapter and the fragment share one list.
     */
    public ArrayList<CourseItem> items = new ArrayList<>();

    public CourseAdapter(ArrayList<CourseItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
        CourseItem courseItem = items.get(position);

        // Picasso loads the image into the view without blocking; the null argument means no
        // completion callback.
        Picasso.with(context).load(courseItem.imageUrl).into(courseViewHolder.image, null);
        courseViewHolder.description.setText(courseItem.description);
        courseViewHolder.courseName.setText(courseItem.courseName);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_video_adapt, parent, false);
        return new CourseViewHolder(view, listener);
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView description, courseName;

        /**
         * The listener is final and captured by the click handler, so a holder keeps the listener
         * it was created with even after the adapter's field changes.
         */
        public CourseViewHolder(View itemView, final OnCourseClickListener listener) {
            super(itemView);

            description = itemView.findViewById(R.id.M_des);
            courseName = itemView.findViewById(R.id.M_course);
            image = itemView.findViewById(R.id.M_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // NO_POSITION is returned while the item is removed or a layout is
                        // pending. Such taps are skipped to avoid a wrong index.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            /*------------------------------ Saving Data ------------------------------*/
                            AppState.orderAmount = ((CourseItemClickListener) listener).fragment.courses.get(position).category;

                            FragmentManager fragmentManager = ((CourseItemClickListener) listener).fragment.getFragmentManager();
                            if (fragmentManager != null) {
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                // Unlike the account screens, this swap sets no custom animations.
                                // The back-stack entry lets Back return to the course list.
                                fragmentTransaction.replace(R.id.frame, new PlaylistFragment());
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.commit();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * A method-less marker. The adapter only uses it to carry a CourseItemClickListener and its
     * fragment.
     */
    public interface OnCourseClickListener {
    }
}
