/*
 * Checks the AppUtils helpers by worked values: money and rate formatting, masking, and the phone
 * and password rules. It also checks that UserSession survives a simulated app restart, by writing
 * values, waiting until the preference file holds them, building a new application object and
 * reading them back. A logout then clears everything except the guide flag.
 */
package com.NORVERO.project;

import android.content.Context;
import android.content.ContextWrapper;

import com.NORVERO.project.app.AppMain;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import static org.junit.Assert.*;

/** The rules the screens rest on: AppUtils formats and checks, UserSession keeps the session. */
public class RulesTest extends AppTestBase {

    @Test
    public void moneyAndRatesShowTwoDecimalsAndMaskingKeepsTheEnds() {
        assertEquals("1000.00", AppUtils.formatMoney("1000"));
        assertEquals("0.00", AppUtils.formatMoney(""));
        // Rounding is half-up: 1.005 becomes 1.01, and 45.5 becomes 46.
        assertEquals("1.01", AppUtils.formatMoney("1.005"));
        assertEquals("8.50", AppUtils.formatRate("8.5"));
        assertEquals(46.0, AppUtils.toPercentValue(45.5), 0);
        // The given counts stay visible at each end and every character between becomes a star: 11
        // - 3 - 4 = 4 stars here, 16 - 4 - 4 = 8 for the card.
        assertEquals("139****5678", AppUtils.maskString("13912345678", 3, 4));
        assertEquals("6222********3344", AppUtils.maskString("6222020200113344", 4, 4));
        assertEquals("*三", AppUtils.maskString("张三", 0, 1));
        assertTrue(AppUtils.formatHtml("<p>x</p>").contains("<body><p>x</p></body>"));
    }

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(AppUtils.isMobileNumber("13912345678"));
        assertFalse(AppUtils.isMobileNumber("12912345678"));
        assertFalse(AppUtils.isMobileNumber("1391234567"));
        assertFalse(AppUtils.isMobileNumber("139123456789"));
        assertTrue(AppUtils.isValidPassword("abc123"));
        // Valid lengths run from 6 to 18 characters, so 5 and 19 fail, and a space fails at any
        // length.
        assertTrue(AppUtils.isValidPassword("A23456789012345678"));
        assertFalse(AppUtils.isValidPassword("abc12"));
        assertFalse(AppUtils.isValidPassword("A234567890123456789"));
        assertFalse(AppUtils.isValidPassword("abc 123"));
    }

    @Test
    public void sessionOutlivesARestartAndLogoutKeepsOnlyTheGuideFlag() throws Exception {
        UserSession.setGuideShown(true);
        UserSession.setLoggedIn(true);
        UserSession.setUsername("13912345678");
        UserSession.setBankChecked(1);
        UserSession.setGestureEnabled(true);
        File stored = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/user_session.xml");
        // Preferences reach the disk in the background, so the test waits for the file to hold the
        // username before simulating a restart.
        waitFor(() -> stored.exists() && read(stored).contains("13912345678"));

        AppMain restarted = new AppMain();
        // attachBaseContext is protected, so it is reached by reflection to give the new
        // application object a context before onCreate runs.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(restarted, RuntimeEnvironment.getApplication().getBaseContext());
        restarted.onCreate();
        assertSame(restarted, AppMain.getInstance());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("13912345678", UserSession.getUsername());
        assertEquals(1, UserSession.getBankChecked());

        // Logging out resets the username, bank flag and gesture, while the guide flag stays set.
        UserSession.setLoggedIn(false);
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", UserSession.getUsername());
        assertEquals(0, UserSession.getBankChecked());
        assertFalse(UserSession.isGestureEnabled());
        assertTrue(UserSession.isGuideShown());
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
