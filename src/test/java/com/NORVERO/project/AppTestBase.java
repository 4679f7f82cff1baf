package com.NORVERO.project;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.NORVERO.project.util.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server replacement, fresh (its seed, no users) for each test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    /**
     * Port 0 lets the system choose a free port once; PORT keeps it, so the api.net set below
     * stays valid across the restarts in freshServer.
     */
    protected static ApiServer SERVER = ApiServer.start(0);
    private static final int PORT = SERVER.port();
    /**
     * Starts between 0 and 9,990,000, taken from the clock, so runs close together use different
     * numbers.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    static {
        System.setProperty("api.net", "http://127.0.0.1:" + PORT);
    }

    @Before
    public void freshServer() {
        // Same port, new server: each test sees the seed data and no users.
        SERVER.stop();
        SERVER = ApiServer.start(PORT);
    }

    /** Lets answers still on their way arrive in this test, not in the next one. */
    @After
    public void settle() {
        idle();
    }

    /** Starts a screen as its caller does and lets it load. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Runs the main looper a while, letting server answers arrive. */
    protected static void idle() {
        // 20 rounds of 50 ms looper time and 5 ms real sleep: about 1 s on the looper, 100 ms of
        // wall time.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep();
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        boolean reached;
        // The condition is checked before any idling, so one already true returns at once; reached
        // holds the last check.
        while (!(reached = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            sleep();
        }
        assertTrue("condition not reached", reached);
    }

    /** Waits for a toast and returns its text. */
    protected static String toast() {
        // Any toast since the last ShadowToast.reset() counts, so callers reset before the action.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that the activity started next (waits for it). */
    protected static Intent next(Activity activity) {
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    /** The text a screen shows in the view with this id. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger down at the first point, moved in steps of 20 px at most through the others, then up. */
    protected static void swipe(View v, float... xy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        // xy holds x,y pairs; those after the first are the points moved through. e.g. (100,10) to
        // (100,400) is 390 px: 390/20+1 = 20 moves of 19.5 px, 10 ms apart.
        for (int i = 2; i < xy.length; i += 2) {
            int n = (int) Math.hypot(xy[i] - xy[i - 2], xy[i + 1] - xy[i - 1]) / 20 + 1;
            for (int k = 1; k <= n; k++) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE,
                        xy[i - 2] + (xy[i] - xy[i - 2]) * k / n, xy[i - 1] + (xy[i + 1] - xy[i - 1]) * k / n, 0));
            }
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        ShadowLooper.idleMainLooper();
    }

    /** A new mobile number, so each test has its own user on the shared server. */
    protected static String newMobile() {
        // e.g. 13900000000 + 1230001 = 13901230001; the largest start still gives 11 digits.
        return String.valueOf(13900000000L + MOBILES.incrementAndGet());
    }

    /** Calls the server directly (test set-up only) and returns its JSON answer. */
    protected static JSONObject call(String endpoint, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            // fields are name, value pairs; only values are URL-encoded.
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + SERVER.port() + "/ApiForApp/" + endpoint).openConnection();
            // setDoOutput makes this a POST with the form as its body.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // An HTTP error status throws here and comes out as a RuntimeException.
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            return new JSONObject(buf.toString("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers a user on the server and stores the session as a login does. Returns the mobile. */
    protected static String loggedInUser(String password) {
        String mobile = newMobile();
        call("SendCode", "mobile", mobile);
        try {
            // The SMS code is read back from the server, as no phone receives it.
            String code = call("QueryCode", "mobile", mobile).getString("smscode");
            call("AppRegister", "mobile", mobile, "smscode", code, "password", password, "repassword", password);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The session is written directly; no login screen runs.
        UserSession.setLoggedIn(true);
        UserSession.setUsername(mobile);
        UserSession.setMobile(mobile);
        return mobile;
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
