/*
 * Binds CourseItem rows to grid cells that show a name and a Picasso-loaded logo, and turns a tap
 * on the logo into navigation. The tap handler casts its listener to CourseSelectListener to reach
 * the owning CourseSelectionFragment and copies the tapped course into static AppState fields. It
 * then replaces the frame container with a screen chosen by AppState.selectedPosition. The
 * listener field is captured when each view holder is created, so holders made before it is
 * assigned get null and ignore taps.
 */
package app.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;

import app.auth.AppState;
import app.main.course.CourseFragment;
import app.dailyquiz.QuizListFragment;
import app.notes.NotesFragment;

import com.elrero.hive.speedup.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CutOffCourseAdapter extends RecyclerView.Adapter<CutOffCourseAdapter.CourseViewHolder> {

    public ArrayList<CourseItem> items = new ArrayList<>();
    public Context context;


    /**
     * Declares no methods; the tap code casts the instance to CourseSelectListener, so any other
     * implementation would throw ClassCastException on tap.
     */
    public interface OnCourseClickListener {
    }

    public OnCourseClickListener listener;

    /**
     * Static, so it holds no adapter reference; the listener passed at construction is captured by
     * the logo's click handler.
     */
    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView logo;

        public CourseViewHolder(View itemView, final OnCourseClickListener listener) {
            super(itemView);
            nameText = itemView.findViewById(R.id.esename);

            logo = itemView.findViewById(R.id.eseLogo);

            // Only the logo image reacts to taps; the name text and the rest of the cell do not.
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        // getAdapterPosition returns NO_POSITION while the item is being removed
                        // or the data is changing, so such a tap is dropped instead of indexing
                        // the list.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // remember the chosen course, then open the screen of the current section
                            CourseSelectionFragment parent = ((CourseSelectListener) listener).fragment;
                            // Reads the fragment's courseList, the same list object the loader
                            // built this adapter with, so adapter positions match its indices.
                            AppState.errorText = parent.courseList.get(position).code;
                            AppState.hintText = parent.courseList.get(position).getName();
                            AppState.helpText = parent.courseList.get(position).getLink();

                            FragmentTransaction ft;

                            if (((CourseSelectionFragment) parent).getFragmentManager() != null) {
                                // 1 opens quizzes keyed by quizCategory, 2 notes and 4 videos
                                // keyed by buttonLabel, and anything else the cut-off type screen,
                                // matching the URLs in CourseSelectionFragment.
                                if (AppState.selectedPosition == 1){
                                    AppState.quizCategory = ((CourseSelectionFragment) parent).courseList.get(position).code;
                                    ft = ((CourseSelectionFragment) parent).getFragmentManager().beginTransaction();
                                    ft.setCustomAnimations(R.anim.oneanim,R.anim.twoanim,R.anim.oneanim,R.anim.twoanim);
                                    QuizListFragment testFragment = new QuizListFragment();
                                    ft.replace(R.id.frame, testFragment);



                                } else if (AppState.selectedPosition == 2){
                                    AppState.buttonLabel = ((CourseSelectionFragment) parent).courseList.get(position).code;
                                    ft = ((CourseSelectionFragment) parent).getFragmentManager().beginTransaction();
                                    ft.setCustomAnimations(R.anim.oneanim,R.anim.twoanim,R.anim.oneanim,R.anim.twoanim);
                                    NotesFragment testFragment = new NotesFragment();
                                    ft.replace(R.id.frame, testFragment);
                                } else if (AppState.selectedPosition == 4){
                                    AppState.buttonLabel = ((CourseSelectionFragment) parent).courseList.get(position).code;
                                    ft = ((CourseSelectionFragment) parent).getFragmentManager().beginTransaction();
                                    ft.setCustomAnimations(R.anim.oneanim,R.anim.twoanim,R.anim.oneanim,R.anim.twoanim);
                                    CourseFragment testFragment = new CourseFragment();
                                    ft.replace(R.id.frame, testFragment);
                                } else {

                                    ft = ((CourseSelectionFragment) parent).getFragmentManager().beginTransaction();
                                    ft.setCustomAnimations(R.anim.oneanim,R.anim.twoanim,R.anim.oneanim,R.anim.twoanim);
                                    CourseTypeFragment testFragment = new CourseTypeFragment();
                                    ft.replace(R.id.frame, testFragment);
                                }
                                // Every branch assigns ft, so the back-stack entry and commit
                                // apply to all four destinations.
                                ft.addToBackStack((String) null);
                                ft.commit();
                            }
                        }
                    }
                }
            });
        }
    }





    /**
     * Keeps the caller's list by reference; the loader passes fragment.courseList, so this adapter
     * and the tap handler see one list.
     */
    public CutOffCourseAdapter(ArrayList<CourseItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public CutOffCourseAdapter.CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cutoffcourselection, parent, false);
        // Each new holder gets the listener as it is now; a null listener makes that holder's taps
        // do nothing.
        return new CutOffCourseAdapter.CourseViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(CutOffCourseAdapter.CourseViewHolder holder, int position) {

        CourseItem courseItem = items.get(position);
        holder.nameText.setText(courseItem.getName());


        // The course link doubles as the logo URL; the same value goes into AppState.helpText on
        // tap and is shown as the image on the type screen.
        Picasso.with(context).load(courseItem.getLink()).into(holder.logo, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
