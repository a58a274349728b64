/*
 * Posts a bought test's details to the server as a Runnable. It uses the Context of the given
 * PaymentConfirmDialog for both the request queue and the result dialog. run reads every form
 * field from shared AppState values, so those must be set before it runs. A reply of exactly "1"
 * closes the progress indicator and shows a success dialog.
 */
package app.auth;

import android.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

public class BoughtTestUploader implements Runnable {

    /**
     * Supplies the Context for the Volley queue and for the success dialog built in the reply
     * handler.
     */
    public final PaymentConfirmDialog confirmDialog;

    public BoughtTestUploader(PaymentConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void run() {
        ////here we will upload the test details to the server
        com.android.volley.Request request = new com.android.volley.toolbox.StringRequest(1, "http://testportal.example/app/insertBoughtTest.php", new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object object) {
                String response = (String) object;
                // The progress indicator is dismissed for any reply text, before the "1" check
                // runs.
                common.progress.ProgressHelper.dismiss();
                // Any reply other than "1" leaves the screen without a message.
                if (response.equals("1")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(confirmDialog.getContext());
                    builder.setTitle("Successfully Bought");
                    builder.setMessage("You have successfully bought test, the test has been added to My Test section");
                    builder.setNegativeButton("Ok", new BoughtDialogOkListener(this));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                //Nothing to do
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user", AppState.userId);
                map.put("test_name", AppState.lastMessage);
                map.put("test_date", AppState.lastError);
                map.put("test_dur", AppState.searchQuery);
                map.put("test_qno", AppState.fileName);
                map.put("test_code", AppState.testCode);
                map.put("test_link", AppState.sessionId);
                map.put("test_status", AppState.tagName);
                map.put("test_cate", AppState.sortOrder);
                map.put("test_lang", AppState.dateFilter);
                map.put("test_cal", AppState.timeSlot);
                map.put("test_ins", AppState.filePath);
                return map;
            }
        };
        // A 30000 ms timeout with one retry; with a multiplier of 1.0 the retry's timeout grows by
        // its own size, 30000 plus 30000 giving 60000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0f));
        VolleySingleton.getInstance(confirmDialog.getContext()).requestQueue.add(request);
    }
}
