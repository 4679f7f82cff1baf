/*
 * Receives either the raw response body or a wrapped failure for one request.
 */
package com.NORVERO.project.net;

/**
 * 接口请求回调，两个方法都在主线程执行
 */
public interface ResponseCallback {

    void onSuccess(String response);

    void onError(VolleyTaskError error);
}
