/*
 * Runnable that queues a POST to fetch the notes list and fills the shared AppState.bookmarkList
 * from the reply. A trimmed body of "0" shows the empty view c5 and hides the list. Any other body
 * is parsed as a JSON array of objects with name, date and link, each becoming a PdfItem, and
 * NotesFragment.setupList then shows them. The progress indicator shown by the fragment is
 * dismissed on every reply and on error.
 */
package app.notes;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import common.progress.ProgressHelper;
import app.auth.AppState;
import app.auth.VolleySingleton;
import app.paper.adapter.PdfItem;

import com.elrero.hive.speedup.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotesFetchTask implements Runnable {
    public final NotesFragment notesFragment;

    public NotesFetchTask(NotesFragment fragment) {
        this.notesFragment = fragment;
    }

    @Override
    public void run() {
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "http://backend.example/app/fetch_notes.php", new Response.Listener() {
            @Override
            public void onResponse(final Object o) {
                String response = (String) o;
                if (response.trim().equals("0")) {
                    notesFragment.rootView.findViewById(R.id.c5).setVisibility(View.VISIBLE);
                    notesFragment.notesList.setVisibility(View.GONE);
                } else {
                    // Cleared first so entries from an earlier fetch are not kept alongside the
                    // new ones.
                    AppState.bookmarkList.clear();
                    notesFragment.rootView.findViewById(R.id.c5).setVisibility(View.GONE);
                    notesFragment.notesList.setVisibility(View.VISIBLE);
                    try {
                        JSONArray json = new JSONArray(response);
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject object = json.getJSONObject(i);
                            PdfItem item = new PdfItem(object.getString("name"), object.getString("date"), object.getString("link"));
                            AppState.bookmarkList.add(item);
                        }

                    } catch (JSONException e) {
                        // A malformed body stops parsing at that point; items already added stay
                        // and are still shown by setupList.
                        e.printStackTrace();
                    }
                    notesFragment.setupList();
                }
                ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressHelper.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The only form field, ke, carries AppState.buttonLabel.
                params.put("ke", AppState.buttonLabel);
                return params;
            }
        };
        // Same policy as the upload: 30 s first timeout, then one retry at 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        VolleySingleton.getInstance(notesFragment.getContext()).requestQueue.add(stringRequest);
    }
}
