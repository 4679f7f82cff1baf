/*
 * Keeps the login flag, account details, security flags and gesture-lock state as keys in one
 * private SharedPreferences file, read and written through static getters and setters. Each call
 * reopens the file by name from the application context, and each setter writes with apply, so the
 * new value can be read at once while the disk write happens later. Getters fall back to an empty
 * string, 0 or false when a key is missing.
 */
package com.NORVERO.project.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.NORVERO.project.app.AppMain;

/**
 * 用户会话：登录状态与账户信息，保存在应用的SharedPreferences中
 */
public class UserSession {

    private static final String PREFS_NAME = "user_session";

    private static SharedPreferences prefs() {
        return AppMain.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn() {
        return prefs().getBoolean("logged_in", false);
    }

    /**
     * 退出登录（false）时清除账户信息，只保留引导页状态
     */
    public static void setLoggedIn(boolean loggedIn) {
        // Logging in only sets the flag and leaves stored details as they are; logging out wipes
        // every key, the gesture and lock keys included, and then restores the guide flag.
        SharedPreferences.Editor editor = prefs().edit();
        if (!loggedIn) {
            // isGuideShown reads the stored value before this editor is applied, and
            // SharedPreferences carries out clear before any puts in the same edit, so both the
            // guide flag and the new logged_in value survive the wipe.
            editor.clear().putBoolean("guide_shown", isGuideShown());
        }
        editor.putBoolean("logged_in", loggedIn).apply();
    }

    public static String getUsername() {
        return prefs().getString("username", "");
    }

    public static void setUsername(String username) {
        prefs().edit().putString("username", username).apply();
    }

    public static String getMobile() {
        return prefs().getString("mobile", "");
    }

    public static void setMobile(String mobile) {
        prefs().edit().putString("mobile", mobile).apply();
    }

    public static String getRealName() {
        return prefs().getString("real_name", "");
    }

    public static void setRealName(String realName) {
        prefs().edit().putString("real_name", realName).apply();
    }

    public static String getIdCard() {
        return prefs().getString("id_card", "");
    }

    public static void setIdCard(String idCard) {
        prefs().edit().putString("id_card", idCard).apply();
    }

    public static String getBankCard() {
        return prefs().getString("bank_card", "");
    }

    public static void setBankCard(String bankCard) {
        prefs().edit().putString("bank_card", bankCard).apply();
    }

    /**
     * 实名认证状态：0 未实名，1 已实名
     */
    public static int getIdCardChecked() {
        return prefs().getInt("id_card_checked", 0);
    }

    public static void setIdCardChecked(int checked) {
        prefs().edit().putInt("id_card_checked", checked).apply();
    }

    /**
     * 银行卡绑定状态：0 未绑卡，1 已绑卡
     */
    public static int getBankChecked() {
        return prefs().getInt("bank_checked", 0);
    }

    public static void setBankChecked(int checked) {
        prefs().edit().putInt("bank_checked", checked).apply();
    }

    /**
     * 交易密码状态：0 未设置，1 已设置
     */
    public static int getPayPwdSet() {
        return prefs().getInt("pay_pwd_set", 0);
    }

    public static void setPayPwdSet(int set) {
        prefs().edit().putInt("pay_pwd_set", set).apply();
    }

    /**
     * 可用余额
     */
    public static String getUsableAmount() {
        // Defaults to "0" rather than an empty string, so the value parses as a number even before
        // any account data is saved.
        return prefs().getString("usable_amount", "0");
    }

    public static void setUsableAmount(String usableAmount) {
        prefs().edit().putString("usable_amount", usableAmount).apply();
    }

    public static boolean isGestureEnabled() {
        return prefs().getBoolean("gesture_enabled", false);
    }

    public static void setGestureEnabled(boolean enabled) {
        prefs().edit().putBoolean("gesture_enabled", enabled).apply();
    }

    /**
     * 已保存的手势密码
     */
    public static String getGesture() {
        // Logging out clears this key, so after logout it returns an empty string.
        return prefs().getString("gesture", "");
    }

    public static void setGesture(String gesture) {
        prefs().edit().putString("gesture", gesture).apply();
    }

    public static boolean isGuideShown() {
        return prefs().getBoolean("guide_shown", false);
    }

    public static void setGuideShown(boolean shown) {
        prefs().edit().putBoolean("guide_shown", shown).apply();
    }

    /**
     * 手势密码是否已在本次启动中验证通过
     */
    public static void setLockVerified(boolean verified) {
        // Written with apply like the other flags, and removed by the wipe in setLoggedIn(false).
        prefs().edit().putBoolean("lock_verified", verified).apply();
    }
}
