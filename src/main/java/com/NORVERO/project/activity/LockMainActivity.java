/*
 * Draws and checks a gesture lock with LockPatternView, and the type extra picks the flow. Types
 * 6, 1 and 2 first match a drawing against the gesture stored in UserSession. After a match, 6
 * opens MainActivity, 1 disables and clears the gesture, and 2 moves on to setting a new one.
 * Setting takes two identical drawings of at least four cells, then saves the gesture and enables
 * it. Results reach other screens as EventBus Point events carrying the signStatus from the extra
 * "fl". The two links handled in onClick log the user out and open StartActivity.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.event.Point;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.widget.LockPatternView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 手势密码
 * type: 6 启动时验证, 8 开启, 1 关闭, 2 修改, 3/7 从手势页登录后重新设置
 */
public class LockMainActivity extends BaseActivity implements View.OnClickListener, LockPatternView.OnPatternListener {
    @BindView(R.id.tv_lock_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_goback)
    ImageView iv_goback;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.lpv_lock)
    LockPatternView lockPatternView;
    @BindView(R.id.tv_lock_wj)
    TextView tv_lock_wj;
    @BindView(R.id.tv_qt_zh)
    TextView tv_qt_zh;

    private int type;
    /**
     * From the extra "codes", 0 when absent. Only the value 2 changes behaviour, in closeActivity.
     */
    private int codes;
    /**
     * From the extra "fl", -1 when absent; forwarded unchanged in every Point event.
     */
    private int signStatus;
    /**
     * true while the stored gesture has to be matched (types 6, 1, and 2 before the old one is matched)
     */
    private boolean verifying;
    /**
     * First drawing of the set-mode pair; null means the next drawing counts as the first. It is
     * reset to null on a mismatch, so the user starts the pair over.
     */
    private String firstPattern;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_lock_main);
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 0);
        codes = getIntent().getIntExtra("codes", 0);
        signStatus = getIntent().getIntExtra("fl", -1);
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        // Type 2 also starts in verify mode and is switched to set mode by onVerified. An absent
        // or other type goes straight to setting a new gesture.
        verifying = type == 6 || type == 1 || type == 2;
        if (type == 1) {
            tv_title.setText("关闭手势密码");
        } else if (type == 2) {
            tv_title.setText("修改手势密码");
        } else if (type == 6) {
            tv_title.setText("手势密码");
        } else {
            tv_title.setText("设置手势密码");
        }
        // The back arrow is hidden only for type 6.
        iv_goback.setVisibility(type == 6 ? View.GONE : View.VISIBLE);
        ll_bottom.setVisibility(verifying ? View.VISIBLE : View.GONE);
        tv_name.setText(verifying ? "请绘制手势密码" : "请绘制新的手势密码，至少连接4个点");
    }

    @Override
    public void initListeners() {
        iv_goback.setOnClickListener(this);
        tv_lock_wj.setOnClickListener(this);
        tv_qt_zh.setOnClickListener(this);
        lockPatternView.setOnPatternListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                closeActivity();
                break;
            case R.id.tv_lock_wj: //忘记手势密码
                toLogin(1);
                break;
            case R.id.tv_qt_zh: //其他账号登录
                toLogin(2);
                break;
        }
    }

    /**
     * 重新登录，LoginFragment 据 code 决定登录后的手势页
     */
    private void toLogin(int startType) {
        // The user is marked logged out before leaving. startType (1 or 2 from onClick) and this
        // screen's type travel as "type" and "code".
        UserSession.setLoggedIn(false);
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra("type", startType);
        intent.putExtra("code", type);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPatternDetected(List<Integer> cells) {
        // Cells are joined as decimal numbers with no separator; for example, cells 0, 4, 8, 5
        // give "0485". The saved gesture is this same string, so stored and drawn values compare
        // directly.
        StringBuilder sb = new StringBuilder();
        for (Integer cell : cells) {
            sb.append(cell);
        }
        String pattern = sb.toString();
        // Verify mode skips the four-cell rule and compares straight to the stored gesture. A
        // wrong drawing only switches on the error display and updates the prompt; no attempt
        // count is kept.
        if (verifying) {
            if (pattern.equals(UserSession.getGesture())) {
                onVerified();
            } else {
                lockPatternView.setDisplayMode(true);
                tv_name.setText("手势密码错误，请重新绘制");
            }
            return;
        }
        // Set mode: a drawing such as 0, 1, 2 is rejected before anything is stored. A valid first
        // drawing is kept, and the view is cleared for the repeat.
        if (cells.size() < 4) {
            lockPatternView.setDisplayMode(true);
            tv_name.setText("至少连接4个点，请重新绘制");
        } else if (firstPattern == null) {
            firstPattern = pattern;
            lockPatternView.clearPattern();
            tv_name.setText("请再次绘制手势密码");
        } else if (!firstPattern.equals(pattern)) {
            firstPattern = null;
            lockPatternView.setDisplayMode(true);
            tv_name.setText("两次绘制不一致，请重新绘制");
        } else {
            // Only a matching second drawing saves the gesture and turns it on.
            UserSession.setGesture(pattern);
            UserSession.setGestureEnabled(true);
            onGestureSet();
        }
    }

    /**
     * Reached only after a drawing matched the stored gesture.
     */
    private void onVerified() {
        if (type == 6) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("push_id", 0);
            startActivity(intent);
            finish();
        } else if (type == 1) {
            UserSession.setGestureEnabled(false);
            UserSession.setGesture("");
            // Posted after the gesture is disabled and cleared, so subscribers see the new state.
            EventBus.getDefault().post(new Point(2, signStatus));
            finish();
        } else {
            // Type 2: from here on the next drawings set a new gesture. firstPattern is still null
            // because the verify branch returns before touching it, so the pair starts fresh.
            verifying = false;
            lockPatternView.clearPattern();
            ll_bottom.setVisibility(View.GONE);
            tv_name.setText("请绘制新的手势密码，至少连接4个点");
        }
    }

    private void onGestureSet() {
        showToast("手势密码设置成功");
        // Types 8 and 3 post the same event. Types 3 and 7 also start a screen with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes screens above an existing instance. Type 2 and
        // any other type only toast and finish.
        if (type == 8) {
            EventBus.getDefault().post(new Point(1, signStatus));
        } else if (type == 3) {
            EventBus.getDefault().post(new Point(1, signStatus));
            Intent intent = new Intent(context, MyMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (type == 7) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("push_id", 0);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Also reached from the back arrow in onClick, so the event is posted there too.
     */
    @Override
    public void closeActivity() {
        // 从个人信息进入时未完成便返回，让开关回到当前状态
        if (codes == 2) {
            EventBus.getDefault().post(new Point(0, signStatus));
        }
        super.closeActivity();
    }
}
