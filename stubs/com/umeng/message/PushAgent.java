// Stand-in for Umeng's push SDK (com.umeng.sdk:push), whose served build cannot load on this host:
// there is no push service here, so registration always reports failure and nothing is delivered.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service");
    }

    public void onAppStart() {
    }
}
