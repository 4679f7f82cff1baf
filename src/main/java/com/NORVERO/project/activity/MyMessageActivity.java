/*
 * Shows the user's phone, identity state and gesture-lock state, and routes taps to the bank card,
 * password, gesture and address screens. Gesture state is read from UserSession. Point events from
 * EventBus keep it in step: the activity registers in initViews and unregisters in onDestroy. The
 * toggle only starts LockMainActivity; the stored flag and the displayed rows change when a Point
 * event arrives. onNewIntent reruns initListeners so the shown values are refreshed.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.event.Point;

import de.greenrobot.event.EventBus;

/**
 * 个人信息
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_identification)
    LinearLayout ll_identification;
    @BindView(R.id.ll_already_identification)
    LinearLayout ll_already_identification;
    @BindView(R.id.tv_modify_pwd)
    TextView tv_modify_pwd;
    @BindView(R.id.tv_set_pwd)
    TextView tv_set_pwd;
    @BindView(R.id.tv_modify_sign)
    TextView tv_modify_sign;
    @BindView(R.id.tbtn_sign)
    ToggleButton tbtn_sign;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_fact_name)
    TextView tv_fact_name;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_my_bank)
    TextView tv_my_bank;
    @BindView(R.id.tv_address)
    TextView tv_address;

    private String mobile;
    /**
     * -1 until the first Point event sets it from point.second; while it is 9, toggle taps are
     * ignored.
     */
    private int signStatus = -1;

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_my_message);
    }

    @Override
    protected void initViews() {
        // Lets onEvent(Point) receive posts. It must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.black));
        toolbar.setBackgroundResource(R.color.white);
        showTitle(R.string.activity_my_message, R.color.text_dark_black);
        setBackButton(R.drawable.icon_back_login);
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    public void initListeners() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_right);
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // A mobile number from the intent is shown as it is; otherwise the session number is shown
        // through maskString.
        if (!TextUtils.isEmpty(mobile)) {
            tv_phone.setText(mobile);
        } else {
            tv_phone.setText(AppUtils.maskString(UserSession.getMobile(), 3, 4));
        }

        // 0 shows the arrow and hides the verified section, and 1 fills the section in. Any other
        // value leaves both views as the layout set them.
        if (UserSession.getIdCardChecked() == 0) {
            tv_fact_name.setCompoundDrawables(null, null, drawable, null);
            ll_already_identification.setVisibility(View.GONE);
        } else if (UserSession.getIdCardChecked() == 1) {
            ll_already_identification.setVisibility(View.VISIBLE);
            tv_fact_name.setText("*" + UserSession.getRealName());
            tv_id_card.setText(UserSession.getIdCard());
        }

        // The divider and the modify-gesture row show only while the gesture is enabled, the same
        // rule onEvent applies.
        if (UserSession.isGestureEnabled()) {
            line.setVisibility(View.VISIBLE);
            tv_modify_sign.setVisibility(View.VISIBLE);
            tv_sign.setText("关闭手势");
        } else {
            line.setVisibility(View.GONE);
            tv_modify_sign.setVisibility(View.GONE);
            tv_sign.setText("打开手势");
        }
        tbtn_sign.setChecked(UserSession.isGestureEnabled());
    }

    @Override
    public void loadData() {
        tv_my_bank.setOnClickListener(this);
        // The identification row only gets a click listener if it was unchecked when loadData ran;
        // onNewIntent does not add it later.
        if (UserSession.getIdCardChecked() == 0) {
            ll_identification.setOnClickListener(this);
        }
        tv_modify_pwd.setOnClickListener(this);
        tv_set_pwd.setOnClickListener(this);
        tv_modify_sign.setOnClickListener(this);
        tv_address.setOnClickListener(this);


        tbtn_sign.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out the setChecked calls in initListeners and onEvent, so only
                // a real tap starts LockMainActivity.
                if (buttonView.isPressed()) {
                    if (signStatus == 9) {
                        return;
                    }

                    // The button already shows the new state, but UserSession is left untouched
                    // here; a later Point event settles it.
                    if (isChecked) {
                        Intent it = new Intent(context, LockMainActivity.class);
                        it.putExtra("type", 8);
                        it.putExtra("codes", 2);
                        startActivity(it);
                        // The lock-verified flag is cleared only when switching the gesture on.
                        UserSession.setLockVerified(false);
                    } else {
                        // 不需要手势密码了
                        Intent it = new Intent(context, LockMainActivity.class);
                        it.putExtra("type", 1);
                        it.putExtra("codes", 2);
                        startActivity(it);
                    }
                }

            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_bank: //我的银行卡
                // 0 leads to binding a card and 1 to the card list; any other value does nothing.
                if (UserSession.getBankChecked() == 0) {
                    startActivity(new Intent(context, BindCardActivity.class));
                }else if (UserSession.getBankChecked() == 1) {
                    startActivity(new Intent(context, MyBankActivity.class));
                }
                break;
            case R.id.ll_identification: //绑卡
                startActivity(new Intent(context, BindCardActivity.class));
                break;
            case R.id.tv_modify_pwd: //修改密码

                startActivity(new Intent(context, ModifyPwdActivity.class));
                break;
            case R.id.tv_set_pwd: //设置交易密码
                // Setting a trade password needs a checked identity; an unchecked one is sent to
                // binding first.
                if (UserSession.getIdCardChecked() == 0) {
                    startActivity(new Intent(context, BindCardActivity.class));
                }else if (UserSession.getIdCardChecked() == 1) {
                    startActivity(new Intent(context, SetTradePwdActivity.class));
                }
                break;
            case R.id.tv_modify_sign: //修改手势
                Intent it = new Intent(context, LockMainActivity.class);
                it.putExtra("type", 2);
                it.putExtra("codes", 2);
                startActivity(it);
                break;
            case R.id.tv_address: //常用寄件地址
                startActivity(new Intent(context, AddressActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * first == 1 enables the gesture and 2 disables it. Any other value only records signStatus
     * and syncs the toggle.
     */
    public void onEvent(Point point) {
        signStatus = point.second;
        if (point.first == 1) {
            UserSession.setGestureEnabled(true);
            line.setVisibility(View.VISIBLE);
            tv_modify_sign.setVisibility(View.VISIBLE);
            tv_sign.setText("关闭手势");
        } else if (point.first == 2) {
            UserSession.setGestureEnabled(false);
            line.setVisibility(View.GONE);
            tv_modify_sign.setVisibility(View.GONE);
            tv_sign.setText("打开手势");
        }
        // Always resyncs the toggle to the stored flag, which undoes a tap that led to no change.
        tbtn_sign.setChecked(UserSession.isGestureEnabled());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes only the shown values; the click listeners from loadData stay as they were.
        initListeners();
    }
}
