package com.NORVERO.project;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.NORVERO.project.activity.AppLoadingActivity;
import com.NORVERO.project.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part only. Starts the server replacement, then starts the manifest's
 * launcher activity with AppMain as a phone would, lets the app go on (splash, storage permission,
 * guide on first run, main screen), prints the texts the screen shows and saves it as a PNG.
 * Run: mvn -q test -Dtest=AppStart   (PNG: target/start.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port comes from -Dport, 8089 when not given; api.net then points the app at this local
        // server.
        ApiServer server = ApiServer.start(Integer.getInteger("port", 8089));
        System.setProperty("api.net", "http://127.0.0.1:" + server.port());
        // the user allows storage when the app asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the launcher screen through create, start, resume and layout, as a launch
        // would.
        Activity activity = Robolectric.buildActivity(AppLoadingActivity.class).setup().get();
        // At most 10 screen changes. Each step runs about 5 s of main-looper time in 100 ms
        // slices, with 10 ms of real sleep between so server answers can arrive.
        for (int step = 0; step < 10; step++) {
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // No new screen: the app has settled, unless it is on the guide, which waits for the
            // user.
            if (next == null) {
                if (!(activity instanceof GuideActivity)) break;
                ViewPager guide = (ViewPager) activity.findViewById(R.id.viewpager);
                // the guide: the user swipes to its last page and taps its button
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
                activity.findViewById(R.id.btn_enter).performClick();
                continue;
            }
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // built once.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view was laid out by setup(), so its size is the screen's.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // Hidden and gone branches are skipped, so only what a user sees is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
