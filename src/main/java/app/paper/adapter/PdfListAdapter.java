/*
 * Shows a list of PdfItem rows in a RecyclerView and reports row clicks by adapter position.
 * onCreateViewHolder inflates the row layout and gives each holder the clickListener current at
 * that moment. onBindViewHolder then fills the holder's two text views from the PdfItem at that
 * position.
 */
package app.paper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class PdfListAdapter extends RecyclerView.Adapter {

    public ArrayList<PdfItem> papers = new ArrayList<>();
    public PdfClickListener clickListener;

    public interface PdfClickListener {
        void onItemClick(int position);
    }

    public static class PaperViewHolder extends RecyclerView.ViewHolder {

        public TextView pdfName, dateText;

        /**
         * The listener is captured when the holder is created, so assigning clickListener after
         * holders exist only reaches rows inflated later.
         */
        public PaperViewHolder(View pdfItem, final PdfClickListener clickListener) {

            super(pdfItem);

            pdfName = (TextView) pdfItem.findViewById(R.id.pdfname);
            dateText = (TextView) pdfItem.findViewById(R.id.datepdf);

            pdfItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        int position = getAdapterPosition();
                        // -1 is RecyclerView's no-position value, so a click on a row being
                        // removed or re-laid out is ignored.
                        if (position != -1) {
                            clickListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    public PdfListAdapter(ArrayList<PdfItem> papers) {
        // Keeps the caller's list object rather than a copy, so the caller's later changes show up
        // after the adapter is notified.
        this.papers = papers;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_paper_pdf_adapt, parent, false);

        return new PaperViewHolder(layout, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        PaperViewHolder holder = (PaperViewHolder) viewHolder;
        PdfItem item = papers.get(position);

        // imageUrl fills the name view and category fills the date view.
        holder.pdfName.setText(item.imageUrl);
        holder.dateText.setText(item.category);
    }

    @Override
    public int getItemCount() {

        return papers.size();
    }
}
