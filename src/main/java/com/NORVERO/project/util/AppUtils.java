/*
 * Static helpers with no state of their own: BigDecimal formatting of money and rates, masking of
 * sensitive strings, regex checks on user input, HTML wrapping for web content, screen and density
 * lookups, network status and the app's version name. Methods without a Context argument read the
 * application context from AppMain.
 */
package com.NORVERO.project.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.NORVERO.project.app.AppMain;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 通用工具：金额与利率格式化、脱敏、输入校验、屏幕尺寸、网络状态、版本号
 */
public class AppUtils {

    /**
     * 金额保留两位小数，如 "1000" -> "1000.00"；空值为 "0.00"
     */
    public static String formatMoney(String money) {
        return twoDecimals(money);
    }

    /**
     * 年化利率（百分数的数值部分）保留两位小数，如 "12" -> "12.00"，不带%
     */
    public static String formatRate(String rate) {
        return twoDecimals(rate);
    }

    /**
     * Rounds half up to exactly two places, e.g. "12.345" gives "12.35" and " 5 " gives "5.00".
     * Text that is not a number comes back unchanged.
     */
    private static String twoDecimals(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0.00";
        }
        try {
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 完成进度（百分数，0-100，如 45.5）四舍五入为整数进度
     */
    public static double toPercentValue(double percent) {
        // new BigDecimal(double) takes the exact binary value, then rounds half up to a whole
        // number: 45.5 gives 46.0 and 45.4 gives 45.0.
        return new BigDecimal(percent).setScale(0, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 脱敏：保留前prefix位和后suffix位，中间每位替换为*
     */
    public static String maskString(String str, int prefix, int suffix) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // A character is kept when it lies within the first prefix or the last suffix positions,
        // e.g. ("13812345678", 3, 4) gives "138****5678". When prefix plus suffix reaches the
        // length, nothing is masked.
        for (int i = 0; i < str.length(); i++) {
            if (i < prefix || i >= str.length() - suffix) {
                sb.append(str.charAt(i));
            } else {
                sb.append('*');
            }
        }
        return sb.toString();
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNumber(String mobile) {
        // The second digit must be 3 to 9; the argument must not be null, because matches is
        // called on it directly.
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 登录密码：6-18位数字或字母
     */
    public static boolean isValidPassword(String pwd) {
        return pwd.matches("^[0-9A-Za-z]{6,18}$");
    }

    /**
     * 把网页片段包装成完整的html，图片宽度适应屏幕
     */
    public static String formatHtml(String content) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }

    public static int dpToPx(int dp) {
        float density = AppMain.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 应用版本名（清单中的versionName）
     */
    public static String getVersionName() {
        Context context = AppMain.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
