/*
 * Wraps a Volley failure as an exception whose message is a short user-facing text chosen by the
 * error's type, and keeps the original error as the cause.
 */
package com.NORVERO.project.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 请求失败：包装Volley的错误，getMessage()是可以直接提示给用户的文字
 */
public class VolleyTaskError extends Exception {

    public VolleyTaskError(VolleyError error) {
        super(messageOf(error), error);
    }

    /**
     * A null error also matches none of the instanceof tests and gets the connection-failure text.
     */
    private static String messageOf(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "网络连接超时";
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            return "服务器错误";
        } else if (error instanceof ParseError) {
            return "数据解析失败";
        }
        // NoConnectionError and any other network failure
        return "网络连接失败";
    }
}
