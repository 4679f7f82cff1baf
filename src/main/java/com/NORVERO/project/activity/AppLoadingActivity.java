/*
 * Shows the launch screen, fades the logo in, then sends the user on to the next screen. When the
 * fade ends, devices on API 23 and above first ask for external storage write permission through
 * AndPermission with request code 100, and older devices go straight on. The granted callback and
 * the denied callback both call navigateNext, so a refusal never stops startup. navigateNext picks
 * one of three screens from UserSession flags and finishes this activity, so Back does not return
 * to the splash.
 */
package com.NORVERO.project.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.util.UserSession;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class AppLoadingActivity extends BaseActivity {

    @BindView(R.id.logo_bg)
    ImageView loadingIv;
    private String pendingText = null;

    /**
     * Reacts only to request code 100, the code used in startSplashAnimation; either result
     * continues to the next screen.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 100) {
                navigateNext();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                navigateNext();
                if (AppLoadingActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                }
            }
        }
    };

    private void startSplashAnimation() {
        //渐变展示启动屏
        AlphaAnimation aa = new AlphaAnimation(0.8f, 1.0f);
        // Brightens the logo from 80% to full opacity over 2000 ms; everything after the splash
        // waits for onAnimationEnd.
        aa.setDuration(2000);
        loadingIv.setAnimation(aa);
        aa.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runtime permission requests only exist from API 23; below that the permission is
                // granted at install time, so navigation goes ahead at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //申请权限
                    AndPermission.with(AppLoadingActivity.this)
                            .requestCode(100)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .callback(permissionCallback)
                            .send();
                } else {
                    navigateNext();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }


        });
    }

    private void navigateNext() {
        // The guide comes first until it has been shown, then the gesture lock screen with type 6
        // if gestures are enabled, otherwise the main screen with push_id 0.
        if (!UserSession.isGuideShown()) {
            goToGuide();
        } else if (UserSession.isGestureEnabled()) {
            Intent intent = new Intent(context, LockMainActivity.class);
            intent.putExtra("type", 6);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("push_id", 0);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens the guide with type 1 and finishes, so the splash leaves the back stack.
     */
    private void goToGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.app_loading);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(AppLoadingActivity.this, ContextCompat.getColor(context, R.color.transparent));
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void initListeners() {
        startSplashAnimation();
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
