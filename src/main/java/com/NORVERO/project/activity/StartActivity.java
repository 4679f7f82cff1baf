/*
 * Entry screen that pages between a register fragment and a login fragment in a ViewPager and
 * opens on login. A page change, whether from a swipe or from the two buttons, restyles the
 * background, the arrow image and the button text colors through applyPageStyle. The back text
 * leaves for MainActivity with push_id 0, and first clears the logged-in flag when the "type"
 * extra was 3.
 */
package com.NORVERO.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.adapter.ViewPagerAdapter;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.fragment.LoginFragment;
import com.NORVERO.project.fragment.RegisterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：入口
 */

public class StartActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    @BindView(R.id.viewPager)
    ViewPager vp;

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_bg2)
    ImageView iv_bg2;

    /**
     * Filled once in initListeners and handed to the pager adapter.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Only startType has an initializer and code starts at 0, but initListeners overwrites both
     * from the intent extras, with -1 when an extra is absent.
     */
    public int code,startType = -1;

    /**
     * Takes resource ids rather than resolved values: two drawables and two color resources, and
     * the colors are resolved through ContextCompat.
     */
    private void applyPageStyle(int bgRes, int arrowRes, int loginColor, int registerColor) {
        iv_bg.setImageResource(bgRes);
        iv_bg2.setImageResource(arrowRes);
        btn_login.setTextColor(loginColor);
        btn_login.setTextColor(ContextCompat.getColor(this,loginColor));
        btn_register.setTextColor(ContextCompat.getColor(this,registerColor));
    }

    //进入主页
    private void openMain(int pushId){
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭以上所有的activity
        intent.putExtra("push_id", pushId);
        startActivity(intent);
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_start);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.transparent));
    }

    @Override
    public void initListeners() {
        startType = getIntent().getIntExtra("type",-1);
        code = getIntent().getIntExtra("code",-1);

        // Page order is fixed: index 0 is register and index 1 is login. onPageSelected,
        // showRegister and showLogin all depend on this order.
        fragments.add(new RegisterFragment());
        fragments.add(new LoginFragment());
        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragments));

        vp.addOnPageChangeListener(this);
        // Opens on the login page at index 1.
        vp.setCurrentItem(1);
    }

    @Override
    public void loadData() {
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void closeActivity(){
        // A "type" of 3 clears the logged-in flag before leaving, and any other value hides the
        // keyboard instead. Both branches then start MainActivity with push_id 0.
        if(startType == 3){//退出登录
            UserSession.setLoggedIn(false);

            openMain(0);
        }else{
            hideSoftInput();

            openMain(0);
        }
    }

    /**
     * Switches to the register page and applies its style.
     */
    public void showRegister(){
        // Does nothing while vp is null. Otherwise it applies the register style here directly as
        // well as through onPageSelected.
        if (vp != null) {
            vp.setCurrentItem(0);
            applyPageStyle(R.drawable.icon_register_bg, R.drawable.icon_arrow_register, R.color.text_dark_black, R.color.title_text_color);
        }
    }

    public void showLogin() {
        // Same guard and steps as showRegister, but for index 1 and the login style.
        if (vp != null) {
            vp.setCurrentItem(1);
            applyPageStyle(R.drawable.icon_login_bg, R.drawable.icon_arrow_login, R.color.title_text_color, R.color.text_dark_black);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
         /* 注册页面样式 */
        if (position == 0) {
            applyPageStyle(R.drawable.icon_register_bg, R.drawable.icon_arrow_register, R.color.text_dark_black, R.color.title_text_color);
        }
        /* 登录页面样式 */
        else if (position == 1) {
            applyPageStyle(R.drawable.icon_login_bg, R.drawable.icon_arrow_login, R.color.title_text_color, R.color.text_dark_black);
        }
    }


    @Override
    public void onClick(View v) {
        // Ids that are not listed are ignored.
        switch (v.getId()){
            case R.id.btn_login://登录
                showLogin();
                break;
            case R.id.btn_register://注册页面
                showRegister();
                break;
            case R.id.tv_back://返回按钮
                closeActivity();
                break;
        }
    }
}
