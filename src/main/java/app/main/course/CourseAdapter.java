/*
 * Displays the course list built by CourseListLoader and turns a tap on a row into either a "view
 * again" dialog or a purchase hand-off. Each holder gets clickListener when it is created and
 * reads the tapped course from the fragment that the listener carries. For an unbought course it
 * copies price, image, title, description and code into AppState, then asks the activity for
 * action 4. Binding only fills the four views; purchase state lives in CourseItem.purchased and
 * AppState.
 */
package app.main.course;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;

import com.squareup.picasso.Picasso;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
    /**
     * Replaced by the constructor argument. CourseListLoader passes fragment.courses itself, so
     * row positions match the indexes that the click code reads from the fragment.
     */
    public ArrayList<CourseItem> courses = new ArrayList<>();
    public ItemClickListener clickListener;
    public Context context;


    public CourseAdapter(ArrayList<CourseItem> courseItems,Context context) {
        this.courses=courseItems;
        this.context=context;
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView title,price,description;
        public ImageView image;


        /**
         * The listener is captured here, so a holder created while the adapter's clickListener is
         * still null ignores taps for its whole lifetime.
         */
        public CourseViewHolder(View itemView, final ItemClickListener listener) {
            super(itemView);

            description = itemView.findViewById(R.id.V_des);
            title = itemView.findViewById(R.id.V_course);
            price = itemView.findViewById(R.id.V_price);
            image = itemView.findViewById(R.id.V_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        int position= getAdapterPosition();
                        if(position!= RecyclerView.NO_POSITION){

                            // Only a CourseClickHandler works as the listener; any other
                            // ItemClickListener implementation fails this cast on the first tap.
                            CourseClickHandler clickHandler = (CourseClickHandler) listener;

                            // The string comparison means any value other than "1", including the
                            // "0" that CourseListLoader sets, takes the purchase path.
                            if (clickHandler.fragment.courses.get(position).purchased.equals("1"))
                            {
                                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(clickHandler.fragment.getContext());
                                dialogBuilder.setTitle("Note");
                                dialogBuilder.setMessage("You had already bought this video course, would you like to view this video course?");

                                dialogBuilder.setNegativeButton("No", new CourseNoteCancelListener(clickHandler));


                                dialogBuilder.setPositiveButton("Yes", new CourseNoteConfirmListener(clickHandler));

                                dialogBuilder.create().show();
                            }
                            else
                            {
                                // The price is trimmed before it is stored, so " 499 " is saved as
                                // "499"; the other fields are copied as they are.
                                AppState.regNumber = clickHandler.fragment.courses.get(position).getPrice().trim();
                                AppState.productImage = clickHandler.fragment.courses.get(position).getImageUrl();
                                AppState.productName = clickHandler.fragment.courses.get(position).getTitle();
                                AppState.productDescription = clickHandler.fragment.courses.get(position).getDescription();
                                AppState.categoryName = clickHandler.fragment.courses.get(position).code;
                                clickHandler.fragment.courseActionListener.onAction(4);
                            }


                        }
                    }
                }
            });
        }

    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adapt,parent,false);
        return new CourseViewHolder(view, clickListener);
    }



    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {

        CourseItem currentItem = courses.get(position);

        Picasso.with(context).load(currentItem.getImageUrl()).into(holder.image,null);
        holder.description.setText(currentItem.getDescription());
        // A price of "499" shows as "₹ 499".
        holder.price.setText(new StringBuilder("\u20b9 ").append(currentItem.getPrice()).toString());
        holder.title.setText(currentItem.getTitle());
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Declares no methods; it only lets the adapter hold a CourseClickHandler without naming that
     * type.
     */
    public interface ItemClickListener {

    }
}
