/*
 * Sends one HTTP request through a single shared Volley queue and turns the outcome into a
 * ResponseCallback call. A map makes it a form POST whose body is a copy of that map, and null
 * makes it a GET. Failures are wrapped in VolleyTaskError so callers get a readable message. The
 * URL must be set, by the constructor or by setUrl, before request is called.
 */
package com.NORVERO.project.net;

import com.NORVERO.project.app.AppMain;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求：有参数时以表单POST，参数为null时GET；结果由Volley在主线程交给回调
 */
public class ApiRequest {

    private static RequestQueue requestQueue;
    private String url;

    public ApiRequest() {
    }

    public ApiRequest(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void request(Map<String, String> params, final ResponseCallback callback) {
        // The callers reuse and clear their maps, so the fields are copied now.
        final Map<String, String> fields = params == null ? null : new HashMap<>(params);
        // The choice between GET and POST depends only on whether params is null, so an empty map
        // still sends a POST, with no body.
        int method = fields == null ? Request.Method.GET : Request.Method.POST;
        StringRequest stringRequest = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new VolleyTaskError(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return fields;
            }
        };
        getRequestQueue().add(stringRequest);
    }

    /**
     * Created on first use and then shared by every ApiRequest; synchronized so that two threads
     * cannot each build and start a queue.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Volley.newRequestQueue also links Apache HttpClient, which newer Android leaves out.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(AppMain.getAppContext().getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }
}
