/*
 * Colours an activity's status bar; on releases below API 21 (Lollipop) the call does nothing.
 */
package com.NORVERO.project.widget;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 功能：界面辅助类，设置状态栏颜色
 */
public class ViewHelper {

    /**
     * 设置状态栏颜色，API 21 以下不处理
     */
    public void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status must be cleared and the window must draw the system bar
            // backgrounds, or setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
