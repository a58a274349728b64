/*
 * Volley string request whose form body carries the current user id and product fields from
 * AppState.
 */
package app.auth;

import com.elrero.hive.speedup.Pa;

import java.util.HashMap;
import java.util.Map;

public class ProductRequest extends com.android.volley.toolbox.StringRequest {

    public ProductRequest (Pa activity, int method, String url, com.android.volley.Response.Listener responseListener,
                         com.android.volley.Response.ErrorListener errorListener){
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams(){
        Map<String, String> MyData = new HashMap<String, String>();
        MyData.put("u", AppState.userId);
        MyData.put("cate", AppState.categoryName);
        MyData.put("name", AppState.productName);
        MyData.put("img", AppState.productImage);
        MyData.put("des", AppState.productDescription);
        return MyData;
    }
}
