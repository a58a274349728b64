/*
 * Shows the news list and acts on taps. On creation it reuses AppState.videoList when that list
 * already holds entries. Otherwise, if the device reports a connected network, it shows a progress
 * dialog and posts a WhatsNewLoader, which fills the list and calls back into setupAdapter.
 * setupAdapter attaches an adapter over the shared list with a listener that acts on the entry's
 * type: it downloads the link as a PDF, opens VideoFragment for the link, or shows a dialog saying
 * no action exists.
 */
package app.whatsnew;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.AppState;
import app.auth.VideoFragment;

import com.elrero.hive.speedup.R;

public class WhatsNewFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public LinearLayout loadingLayout;

    public DownloadManager downloadManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_whats_new, container, false);
        recyclerView = rootView.findViewById(R.id.whats_new_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        loadingLayout = rootView.findViewById(R.id.c2);

        // An empty shared list is the only trigger for loading; once the list is filled, later
        // creations skip the network and bind straight away.
        if (AppState.videoList.size() == 0) {
            boolean netstatus = false;
            if (getContext() != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netinfo = null;
                if (connectivityManager != null) {
                    netinfo = connectivityManager.getActiveNetworkInfo();
                }
                // With no context or no connected network, nothing is requested and no progress
                // dialog appears.
                netstatus = netinfo != null && netinfo.isConnected();
            }
            if(netstatus) {
                common.progress.ProgressHelper.show(getContext(), "Loading news & updates...");
                // Handler() binds to the calling thread's looper, so the loader runs on that
                // thread after onCreateView has returned.
                new Handler().post(new WhatsNewLoader(WhatsNewFragment.this));
            }
        } else {
            setupAdapter();
        }
        return rootView;
    }

    /**
     * Replaces both slash kinds so a title cannot name a subfolder; for example, "Week 3/4 notes"
     * gives "Week 3_4 notes", and the caller appends ".pdf".
     */
    private static String fileNameOf(String title) {
        return title.replace('/', '_').replace('\\', '_');
    }

    public final void setupAdapter() {
        WhatsNewAdapter whatsNewAdapter = new WhatsNewAdapter(AppState.videoList, getContext());
        recyclerView.setAdapter(whatsNewAdapter);

        // Assigned after setAdapter; it reaches only holders created after this assignment,
        // because each holder copies the listener when it is inflated.
        whatsNewAdapter.listener = new WhatsNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int clickSource) {
                if (AppState.videoList.get(position).type.equals("2")) {
                    if (getContext() != null && getActivity() != null) {
                        // Both storage permissions must already be granted; otherwise the tap only
                        // requests them, with request code 1, and the user has to tap again once
                        // they are granted.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            String sample = AppState.videoList.get(position).link;

                            if (getContext() != null) {
                                downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                            }
                            Uri uri = Uri.parse(sample);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            // The file lands in the public Downloads folder under the sanitized
                            // title, and the system shows a notification when the download
                            // completes.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameOf(AppState.videoList.get(position).title) + ".pdf");
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            Long long_reference = downloadManager.enqueue(request);

                        } else {
                            androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    }
                } else if (AppState.videoList.get(position).type.equals("3")) {
                    // The link of a type "3" entry is stored in AppState.selectedTab before
                    // VideoFragment replaces the frame; addToBackStack lets Back return to this
                    // list.
                    AppState.selectedTab = AppState.videoList.get(position).link;
                    FragmentManager jfm = getFragmentManager();
                    if (jfm != null) {
                        FragmentTransaction ft = jfm.beginTransaction();
                        ft.replace(R.id.frame, new VideoFragment());
                        ft.addToBackStack((String) null);
                        ft.commit();
                    }
                } else if (AppState.videoList.get(position).type.equals("1")) {
                    if (getContext() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("No Action");
                        builder.setMessage("No action is available on this content");
                        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert;
                        alert = builder.create();
                        alert.show();
                    }
                }
            }
        };
    }
}
