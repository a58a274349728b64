package app.account;

import android.app.AlertDialog;

import b.k.a.j;
import b.k.a.r;

import c.a.b.DefaultRetryPolicy;
import c.a.b.Request;
import c.a.b.Response;
import c.a.b.VolleyError;
import c.a.b.v.StringRequest;
import c.d.b.p.p;
import app.auth.AppState;
import app.auth.LoginFragment;
import app.auth.VolleySingleton;

import com.elrero.hive.speedup.R;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordTask implements Runnable {

    public final ResetPasswordFragment fragment;
    public final String password;

    public ResetPasswordTask(ResetPasswordFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public void run() {
        String URL = "http://courses.example/app/resetPass.php";

        /*------------------------------ Fetching Data ------------------------------*/
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String reset_respone = (String) response;
                if (reset_respone.equals("1")) {
                    /*------------------------------ Login Fragment ------------------------------*/
                    j fragmentManager = fragment.s;
                    if (fragmentManager != null) {
                        r fragmentTransaction = fragmentManager.a();
                        fragmentTransaction.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                        fragmentTransaction.a(R.id.frame, new LoginFragment());
                        fragmentTransaction.a((String) null);
                        fragmentTransaction.a();
                    }
                } else {
                    if (reset_respone.equals("0")) {

                        /*------------------------------ Dialog Box ------------------------------*/
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.k());
                        builder.setTitle("Error While Connecting");
                        builder.setMessage("Your password is not yet update, due to some error. Sorry for the inconvenience!");
                        builder.setNegativeButton("Ok", new ResetErrorListener(ResetPasswordTask.this));
                        builder.create().show();
                    }
                }
                p.a();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                p.a();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> Value = new HashMap<>();
                Value.put("pass", password);
                Value.put("u", AppState.batchName);
                return Value;
            }
        };

        /*------------------------------ Volley Policy ------------------------------*/
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        VolleySingleton.getInstance(fragment.k()).requestQueue.add(stringRequest);

    }
}
