// Stand-in for Umeng's push SDK callback (see PushAgent.java in this folder).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
