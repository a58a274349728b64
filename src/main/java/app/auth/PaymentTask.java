package app.auth;

import android.widget.Toast;

import c.a.b.f;
import c.a.b.n;
import c.a.b.p;
import c.a.b.t;
import c.a.b.v.i;

import com.elrero.hive.speedup.Pa;

import java.util.HashMap;
import java.util.Map;

public class PaymentTask implements Runnable {
     public final Pa activity;


    @Override
    public void run() {
        n stringPostRequest = new  i(1, "http://203.0.113.10/app/insertCourse.php", new p.b_2() {
            @Override
            public void a(Object result) {
                String response = (String) result;
                System.out.println(response);
                if(response.trim().equals("1")){
                    // Append the bought course code to the JSON list of purchased courses
                    if(AppState.coursePackName.equals("")){
                        AppState.coursePackName+="{\"code\":\""+AppState.shareText+"\"}";
                    }
                    else{
                        AppState.coursePackName+=",{\"code\":\""+AppState.shareText+"\"}";
                    }
                    activity.messageText.setText("Your payment has done successfully");
                }
                else
                {
                    activity.messageText.setText("You order has been canceled!");
                }
                c.d.b.p.p.a();
            }
        }, new p.a_2() {
            @Override
            public void a(t error) {
                Toast.makeText(activity.getApplicationContext(),error.toString(),Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String,String> d(){

                Map<String,String> params = new HashMap<String, String>();
                params.put("user", AppState.userId);
                params.put("code", AppState.shareText);
                params.put("name", AppState.shareUrl);
                return params;
            }
        };

        stringPostRequest.n_2 = new f(30000, 1, 1.0F);

        VolleySingleton.getInstance(activity.getApplicationContext()).requestQueue.a(stringPostRequest);
    }

    public PaymentTask(Pa activity) {
        this.activity=activity;
    }
}
