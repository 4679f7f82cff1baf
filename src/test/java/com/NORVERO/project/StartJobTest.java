/*
 * Checks where the splash screen sends the user over three launches. A fresh session goes to the
 * guide. Once the guide has been seen, it goes to the main screen. With gesture locking also on,
 * it goes to the lock screen with type 6.
 */
package com.NORVERO.project;

import android.content.Intent;

import com.NORVERO.project.activity.AppLoadingActivity;
import com.NORVERO.project.activity.GuideActivity;
import com.NORVERO.project.activity.LockMainActivity;
import com.NORVERO.project.activity.MainActivity;
import com.NORVERO.project.util.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartJobTest extends AppTestBase {

    /**
     * Grants storage write permission and starts the splash screen. It then advances the main
     * looper by three seconds so delayed splash work can run, and returns the next intent the
     * splash started.
     */
    private Intent launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppLoadingActivity splash = start(AppLoadingActivity.class);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return next(splash);
    }

    @Test
    public void firstRunShowsGuideThenLaterRunsGoToMainOrLock() {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        // Session flags stay set between launches, so each launch sees the flags set before it.
        UserSession.setGuideShown(true);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        UserSession.setGestureEnabled(true);
        Intent lock = launch();
        assertEquals(LockMainActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(6, lock.getIntExtra("type", 0));
    }
}
