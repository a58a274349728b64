/*
 * Lists three job sites as tappable rows. Each row starts an ACTION_VIEW intent for its site's
 * address, which the system hands to an app that can open web links. If no such app exists,
 * startActivity throws ActivityNotFoundException, and these listeners do not catch it.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.elrero.hive.speedup.R;

public class JobNotificationFragment extends Fragment {

    public View rootView;
    public LinearLayout sarkariResultLayout;
    public LinearLayout freshersWorldLayout;
    public LinearLayout freeJobAlertLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three rows are found by ids o1, o2 and o3 in this layout, assigned in that order to
        // the fields below.
        rootView = inflater.inflate(R.layout.fragment_job__notification, container, false);
        sarkariResultLayout = rootView.findViewById(R.id.o1);
        freshersWorldLayout = rootView.findViewById(R.id.o2);
        freeJobAlertLayout = rootView.findViewById(R.id.o3);

        //sarkari result click listener
        sarkariResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sarkari_result = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sarkariresult.com"));
                // This is the Fragment's startActivity, which needs the fragment to be attached to
                // a host when the row is tapped.
                startActivity(sarkari_result);
            }
        });

        //freshers world click listener
        freshersWorldLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent fresherworld = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.freshersworld.com/"));
                startActivity(fresherworld);
            }
        });

        //free job alert
        freeJobAlertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent freejobalert = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.freejobalert.com/"));
                startActivity(freejobalert);
            }
        });
        return rootView;
    }
}
