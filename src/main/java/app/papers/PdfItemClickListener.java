package app.papers;

import app.auth.AppState;

import app.pdflist.PdfListAdapter;
import app.pdfviewer.PdfFragment;

import b.k.a.r;

import com.elrero.hive.speedup.R;

public class PdfItemClickListener implements PdfListAdapter.PdfClickListener {

    public final PdfListFragment fragment;

    public PdfItemClickListener(PdfListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        AppState.selectedTab = fragment.items.get(position).link;
        if (fragment.s != null) {
            r transaction = fragment.s.a();
            transaction.a(
                    R.anim.oneanim,
                    R.anim.twoanim,
                    R.anim.oneanim,
                    R.anim.twoanim);
            transaction.a(R.id.frame, new PdfFragment());
            transaction.a((String) null);
            transaction.a();
        }
    }
}
