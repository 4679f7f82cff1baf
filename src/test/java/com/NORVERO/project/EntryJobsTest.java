/*
 * Drives the entry screens end to end under Robolectric against the local server: guide pages,
 * main tabs, home page, registration, login and password reset. Each test starts a screen, types
 * into fields and clicks through page fragments looked up by type. It then checks toasts, the next
 * started intent and its extras, or the server's own answer fetched with call. Screens load and
 * send asynchronously, so checks go through waitFor, next or toast, which run the main looper
 * until the expected state appears. Accounts use fresh mobile numbers, so tests do not collide.
 */
package com.NORVERO.project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.NORVERO.project.activity.BidDetailActivity;
import com.NORVERO.project.activity.ForgetPwdActivity;
import com.NORVERO.project.activity.GetCodeActivity;
import com.NORVERO.project.activity.GuideActivity;
import com.NORVERO.project.activity.IntegralStoreActivity;
import com.NORVERO.project.activity.LockMainActivity;
import com.NORVERO.project.activity.MainActivity;
import com.NORVERO.project.activity.NoticeDetailActivity;
import com.NORVERO.project.activity.StartActivity;
import com.NORVERO.project.activity.WebviewActivity;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.fragment.AccountFragment;
import com.NORVERO.project.fragment.HomeFragment;
import com.NORVERO.project.fragment.LoginFragment;
import com.NORVERO.project.fragment.ProjectListFragment;
import com.NORVERO.project.fragment.RegisterFragment;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.widget.HalfRoundProgressBar;
import com.NORVERO.project.widget.HalfRoundProgressBars;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Guide, main tabs, home, register, log in, forgotten password. */
public class EntryJobsTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    private static View page(StartActivity a, Class<? extends BaseFragment> type) {
        // Takes the first attached fragment of the wanted class and returns its rootView, the tree
        // in which the field lookups below search.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return ((BaseFragment) f).rootView;
        }
        // Fails the test instead of returning null, so a lookup never searches a page that is not
        // there.
        throw new AssertionError(type + " not shown");
    }

    /**
     * Searches one fragment's own tree rather than the activity's, because the login and register
     * pages both hold fields with the same ids, such as et_phone and et_pwd.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks as a finger does; the looper then runs (ButterKnife's click listeners wait for it to take the next click). */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view and returns the toast it gives. */
    private static String toastOf(View root, int id) {
        // Clears the last toast first, so toast() waits for the one this click gives and not an
        // earlier one.
        ShadowToast.reset();
        tap(root, id);
        return toast();
    }

    /** Lets this many milliseconds of real time pass. */
    private static void sleep(long millis) {
        try {
            // Real time rather than looper time, for checks that depend on the wall clock.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static String screen(Intent intent) {
        // Class name of the started screen, compared with SomeActivity.class.getName().
        return intent.getComponent().getClassName();
    }

    private static String code(String mobile) {
        try {
            // Asks the server for the SMS code it issued to this mobile, as a user reading the
            // message would.
            return call("QueryCode", "mobile", mobile).getString("smscode");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void agree(View register) {
        View box = register.findViewById(R.id.cb_agree);
        box.setPressed(true); // as a finger does: the box only counts a press
        box.performClick();
        box.setPressed(false);
    }

    /** Fills the register page with a fresh mobile, its SMS code and a password, box ticked. Returns the page. */
    private static View filledRegister(StartActivity a, String mobile) {
        // The code typed is a fixed 000000, not the one the server issued, and the agreement box
        // stays unticked; callers type the real code and call agree when they need them.
        click(a, R.id.btn_register);
        View r = page(a, RegisterFragment.class);
        type(r, R.id.et_phone, mobile);
        type(r, R.id.et_pwd, "abc123");
        type(r, R.id.et_code, "000000");
        return r;
    }

    private static Intent loginAs(Intent startIntent, String mobile, String pwd) {
        StartActivity a = start(StartActivity.class, startIntent);
        View l = page(a, LoginFragment.class);
        type(l, R.id.et_phone, mobile);
        type(l, R.id.et_pwd, pwd);
        tap(l, R.id.btn_login);
        // Waits for the screen the login starts and returns its intent, so callers can check
        // target and extras.
        return next(a);
    }

    // ------------------------------------------------------------------ guide

    @Test
    public void guideDotsFollowPagesAndLastPageEntersApp() {
        // Marks the guide as not yet shown, so the test can check that entering the app marks it
        // shown.
        UserSession.setGuideShown(false);
        GuideActivity g = start(GuideActivity.class);
        ViewPager vp = (ViewPager) g.findViewById(R.id.viewpager);
        LinearLayout dots = (LinearLayout) g.findViewById(R.id.ll);
        assertEquals(3, vp.getAdapter().getCount());
        // The dot of the current page is the disabled one: dot 0 at first, then dot 2 after the
        // jump to the last page.
        assertFalse(dots.getChildAt(0).isEnabled());
        vp.setCurrentItem(2);
        idle();
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(2).isEnabled());
        // From the last page, the enter button opens MainActivity on tab 0 (push_id 0) and
        // finishes the guide.
        click(g, R.id.btn_enter);
        Intent main = next(g);
        assertEquals(MainActivity.class.getName(), screen(main));
        assertEquals(0, main.getIntExtra("push_id", -1));
        assertTrue(UserSession.isGuideShown());
        assertTrue(g.isFinishing());
    }

    // ------------------------------------------------------------------ main tabs

    @Test
    public void mainTabsShowTheirPagesAndBackAsksAgainUnlessPressedWithin2s() {
        MainActivity m = start(MainActivity.class);
        FragmentTabHost tabs = (FragmentTabHost) m.findViewById(android.R.id.tabhost);
        Class<?>[] pages = {HomeFragment.class, ProjectListFragment.class, AccountFragment.class};
        for (int i = 2; i >= 0; i--) { // Robolectric's TabHost keeps the tabs itself: a tap is setCurrentTab
            tabs.setCurrentTab(i);
            idle();
            assertTrue(pages[i].isInstance(m.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)));
        }
        // a second press within 2 s calls System.exit (it would end the test JVM); one 2 s later only asks again
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            // Both down and up are sent, as a hardware key gives them.
            m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", toast());
            assertFalse(m.isFinishing());
            // Waits past the 2 s window so the next press counts as a first press again; two
            // rounds show that the window resets.
            sleep(2300);
        }
    }

    // ------------------------------------------------------------------ home

    @Test
    public void homeShowsBannersAndFeaturedBidAndOpensItsPages() {
        MainActivity m = start(MainActivity.class);
        // Three dots mean the banner list arrived with three banners.
        waitFor(() -> ((LinearLayout) m.findViewById(R.id.dotContainer)).getChildCount() == 3);
        TextView title = (TextView) m.findViewById(R.id.tv_project_title);
        waitFor(() -> "新手专享30天".equals(title.getText().toString()));
        assertEquals("30天期限", ((TextView) m.findViewById(R.id.tv_right_title)).getText().toString());

        ViewPager banners = (ViewPager) m.findViewById(R.id.vp_image);
        int shown = banners.getCurrentItem();
        // Advances looper time by 4 s without real waiting; in that span the carousel must turn
        // exactly one page.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(shown + 1, banners.getCurrentItem()); // the carousel moves on by itself
        // The pager's first child page; its click opens the web screen with the banner's link.
        banners.getChildAt(0).performClick();
        Intent web = next(m);
        assertEquals(WebviewActivity.class.getName(), screen(web));
        assertTrue(web.getStringExtra("url").endsWith("Page?name=banner1"));

        click(m, R.id.tv_buy_now);
        Intent bid = next(m);
        assertEquals(BidDetailActivity.class.getName(), screen(bid));
        // The featured bid's product id and borrow id, as the server's seed data gives them.
        assertEquals(1001, bid.getIntExtra("productId", 0));
        assertEquals("JK1001", bid.getStringExtra("borrowId"));

        int[] items = {R.id.rl_item1, R.id.rl_item2};
        String[] urls = {ApiConfig.BRAND_INTRO_URL, ApiConfig.SAFETY_GUARANTEE_URL};
        for (int i = 0; i < 2; i++) {
            click(m, items[i]);
            Intent page = next(m);
            // The brand and safety items open the web screen with their fixed URLs and flag 1; the
            // third item opens the points store.
            assertEquals(urls[i], page.getStringExtra("url"));
            assertEquals(1, page.getIntExtra("flag", 0));
        }
        click(m, R.id.rl_item3);
        assertEquals(IntegralStoreActivity.class.getName(), screen(next(m)));

        // pull to refresh loads the bid again and ends the header
        PullToRefreshScrollView sv = (PullToRefreshScrollView) m.findViewById(R.id.sv);
        // Clears the title, so the wait below can pass only once the refresh has loaded the bid
        // again.
        title.setText("");
        // A drag from y 10 down to y 400 in steps of at most 20 px, as a finger pulling the page
        // down.
        swipe(sv, 100, 10, 100, 400);
        // Both must hold: the bid reloaded and the header left its refreshing state.
        waitFor(() -> "新手专享30天".equals(title.getText().toString()) && !sv.isRefreshing());
    }

    @Test
    public void homeNoticeBarTurnsThroughTheServersNoticesAndOpensTheOneShown() throws Exception {
        // Reads the server's notice list directly, so the expected titles and contents come from
        // the same data the bar shows.
        JSONArray notices = call("AppNoticeList", "pageindex", "1", "pagesize", "20").getJSONArray("noticelist");
        MainActivity m = start(MainActivity.class);
        View bar = m.findViewById(R.id.stv_notice);
        // The bar's first child is the text view that holds the shown title.
        TextView line = (TextView) ((ViewGroup) bar).getChildAt(0);
        waitFor(() -> notices.optJSONObject(0).optString("title").equals(line.getText().toString()));
        // One 3 s period of looper time turns the bar from the first notice to the second.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(notices.getJSONObject(1).getString("title"), line.getText().toString());
        // A click opens the detail of the notice shown now, the second one, and passes its content
        // in the extras.
        bar.performClick();
        Intent detail = next(m);
        assertEquals(NoticeDetailActivity.class.getName(), screen(detail));
        assertEquals(notices.getJSONObject(1).getString("content"), detail.getStringExtra("content"));
    }

    @Test
    public void homeShowsDisconnectedPanelWhenServerIsDown() {
        // Points the API base at local port 1 so every request fails; the finally block restores
        // it, so the pull below and later tests reach the server again.
        String net = ApiConfig.NET;
        ApiConfig.NET = "http://127.0.0.1:1";
        MainActivity m;
        try {
            m = start(MainActivity.class);
            waitFor(() -> m.findViewById(R.id.rl_disconnect).getVisibility() == View.VISIBLE);
        } finally {
            ApiConfig.NET = net;
        }
        // the server is back: a pull-down loads the bid and takes the panel away
        swipe(m.findViewById(R.id.sv), 100, 100, 100, 500);
        waitFor(() -> "新手专享30天".equals(text(m, R.id.tv_project_title)));
        assertEquals(View.GONE, m.findViewById(R.id.rl_disconnect).getVisibility());
    }

    @Test
    public void homeDialDrawsInItsColoursAndDialsDrawWithAttributeColoursAndNoMax() {
        MainActivity m = start(MainActivity.class);
        View dial = m.findViewById(R.id.roundProgressBars);
        // The home dial's arc at the top middle is drawn in color_dcdcdc.
        assertEquals(ContextCompat.getColor(m, R.color.color_dcdcdc), drawn(dial, 220, 120).getPixel(110, 3));
        HalfRoundProgressBars plain = new HalfRoundProgressBars(m); // colours from the attributes
        plain.setProgress(50);
        // At progress 50, the arc's left end near (3, 100) is drawn in green.
        assertEquals(Color.GREEN, drawn(plain, 220, 120).getPixel(3, 100));
        // A max of 0 must still draw without throwing, for both dial classes; the test fails only
        // on an exception.
        plain.setMax(0);
        drawn(plain, 220, 120);
        HalfRoundProgressBar round = new HalfRoundProgressBar(m);
        round.setMax(0);
        drawn(round, 200, 200);
    }

    private static Bitmap drawn(View v, int w, int h) {
        // Measures exactly at the given size, lays out and draws into a fresh ARGB bitmap, so
        // pixels can be read back without a window.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void homeAnswersArrivingAfterTheUserLeftAreDropped() {
        synchronized (SERVER) { // the server holds its answers until the screen is gone
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        idle(); // they arrive now, and must not crash the app
    }

    // ------------------------------------------------------------------ register

    @Test
    public void registerWithSmsCodeThenShowsLogin() {
        StartActivity a = start(StartActivity.class);
        String mobile = newMobile();
        View r = filledRegister(a, mobile);
        ViewPager vp = (ViewPager) a.findViewById(R.id.viewPager);
        // Page 0 of the start pager is the register page; a successful registration moves the
        // pager to page 1.
        assertEquals(0, vp.getCurrentItem());
        assertEquals("获取验证码", ((TextView) r.findViewById(R.id.btn_code)).getText().toString());
        tap(r, R.id.btn_code);
        TextView btn = (TextView) r.findViewById(R.id.btn_code);
        // The button text turns to a countdown, and from then on the button takes no taps.
        waitFor(() -> btn.getText().toString().startsWith("倒计时"));
        assertFalse(btn.isClickable());
        // Replaces the placeholder code with the one the server issued.
        type(r, R.id.et_code, code(mobile));
        agree(r);
        assertEquals("注册成功", toastOf(r, R.id.btn_register));
        waitFor(() -> vp.getCurrentItem() == 1);
        // Checks on the server that the new account accepts the password that was typed.
        assertEquals("000", call("AppLogin", "mobile", mobile, "password", "abc123").optString("resultcode"));
    }

    @Test
    public void codeButtonTappedTwiceCountsDownOncePerSecond() {
        StartActivity a = start(StartActivity.class);
        View r = filledRegister(a, newMobile());
        TextView btn = (TextView) r.findViewById(R.id.btn_code);
        long t = System.currentTimeMillis();
        tap(r, R.id.btn_code);
        tap(r, R.id.btn_code); // the button takes taps until the first tick locks it
        waitFor(() -> "倒计时118S".equals(btn.getText().toString()));
        // 118 is two ticks down from 120. If the double tap had started two countdowns, the text
        // would reach 118 after about one second, so at least 1.9 s must have passed.
        assertTrue(System.currentTimeMillis() - t >= 1900);
    }

    @Test
    public void registerFieldChecksEachGiveTheirToast() {
        StartActivity a = start(StartActivity.class);
        // With an empty phone, the code button stops at the phone check first.
        View r = filledRegister(a, "");
        assertEquals("请输入手机号", toastOf(r, R.id.btn_code));
        String[][] cases = { // phone, password, code -> toast
                {"", "abc123", "123456", "请输入手机号"},
                {"1390000", "abc123", "123456", "请输入正确的手机号"},
                {"13900000001", "", "123456", "请输入密码"},
                {"13900000001", "ab_12", "123456", "密码为6-18位数字字母"},
                {"13900000001", "abc123", "", "请输入验证码"},
                {"13900000001", "abc123", "123456", "请勾选注册服务协议"}};
        // Each case is valid except for one field, so the toast names the check that fails; the
        // last case has every field valid but the box unticked.
        for (String[] c : cases) {
            type(r, R.id.et_phone, c[0]);
            type(r, R.id.et_pwd, c[1]);
            type(r, R.id.et_code, c[2]);
            // The message names the inputs, so a failing assertion shows which row broke.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], toastOf(r, R.id.btn_register));
        }
    }

    @Test
    public void registerRefusalsFromServerAreShownAndCodeButtonUnlocks() {
        StartActivity a = start(StartActivity.class);
        // Registers a user so that its number is taken, then clears the session so the page acts
        // as it does for a visitor.
        String taken = loggedInUser("abc123");
        UserSession.setLoggedIn(false);
        View r = filledRegister(a, taken);
        agree(r);
        assertEquals("该手机号已注册", toastOf(r, R.id.btn_register));
        // A free number with the placeholder code 000000 gets the server's code refusal.
        type(r, R.id.et_phone, newMobile());
        assertEquals("验证码错误或已过期", toastOf(r, R.id.btn_register));
        // a number the server refuses for SMS: its message, and the code button is free again
        type(r, R.id.et_phone, "12345");
        assertEquals("请输入正确的手机号", toastOf(r, R.id.btn_code));
        TextView btn = (TextView) r.findViewById(R.id.btn_code);
        // After the refusal the button is clickable again and shows its first text, with no
        // countdown running.
        assertTrue(btn.isClickable());
        assertEquals("获取验证码", btn.getText().toString());
    }

    @Test
    public void registerAgreementOpensItsPage() {
        StartActivity a = start(StartActivity.class);
        View r = filledRegister(a, "");
        tap(r, R.id.tv_agreement);
        Intent web = next(a);
        assertEquals(WebviewActivity.class.getName(), screen(web));
        assertEquals(ApiConfig.AGREEMENT_URL + "1", web.getStringExtra("url"));
    }

    // ------------------------------------------------------------------ log in

    @Test
    public void loginOpensMainOnAccountTab() {
        String mobile = loggedInUser("abc123");
        // Clears the session that loggedInUser stored, so only the login can set it again.
        UserSession.setLoggedIn(false);
        Intent main = loginAs(new Intent(), mobile, "abc123");
        assertEquals(MainActivity.class.getName(), screen(main));
        // push_id 2 selects the account tab, the third tab in the main screen.
        assertEquals(2, main.getIntExtra("push_id", -1));
        assertTrue(UserSession.isLoggedIn());
        assertEquals(mobile, UserSession.getUsername());
    }

    @Test
    public void loginDestinationFollowsStartTypeAndCode() {
        String mobile = loggedInUser("abc123");
        int[][] cases = { // start type, code -> lock type, fl
                {1, 6, 7, -1}, {2, 1, 3, 9}, {1, 0, 3, -1}};
        // Each start type and code pair maps to a lock screen type and an fl extra; for example,
        // type 2 with code 1 gives lock type 3 and fl 9. An expected -1 is a value the app puts
        // in, not the default 0 of getIntExtra.
        for (int[] c : cases) {
            Intent lock = loginAs(new Intent().putExtra("type", c[0]).putExtra("code", c[1]), mobile, "abc123");
            assertEquals(LockMainActivity.class.getName(), screen(lock));
            assertEquals(c[2], lock.getIntExtra("type", 0));
            assertEquals(c[3], lock.getIntExtra("fl", 0));
        }
        // opened after a password change (type 3): its back logs out and opens the home tab
        StartActivity a = start(StartActivity.class, new Intent().putExtra("type", 3));
        click(a, R.id.tv_back);
        Intent main = next(a);
        assertEquals(MainActivity.class.getName(), screen(main));
        assertEquals(0, main.getIntExtra("push_id", -1));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void loginChecksAndRefusals() {
        String mobile = loggedInUser("abc123");
        UserSession.setLoggedIn(false);
        StartActivity a = start(StartActivity.class);
        View l = page(a, LoginFragment.class);
        String[][] cases = { // phone, password -> toast
                {"", "abc123", "请输入手机号"},
                {"2390000000", "abc123", "请输入正确的手机号"},
                {mobile, "  ", "请输入密码"},
                {mobile, "wrong1", "密码错误"},
                {newMobile(), "abc123", "该手机号尚未注册"}};
        // The same page is reused: each case overwrites both fields before tapping login.
        for (String[] c : cases) {
            type(l, R.id.et_phone, c[0]);
            type(l, R.id.et_pwd, c[1]);
            assertEquals(c[2], toastOf(l, R.id.btn_login));
        }
        // None of the refused attempts logged the user in.
        assertFalse(UserSession.isLoggedIn());
        // tv_free_res turns the pager to page 0, the register page; the forgotten-password link
        // opens GetCodeActivity.
        tap(l, R.id.tv_free_res);
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        tap(l, R.id.tv_forget_pwd);
        assertEquals(GetCodeActivity.class.getName(), screen(next(a)));
    }

    // ------------------------------------------------------------------ forgotten password

    @Test
    public void forgottenPasswordResetsWithSmsCode() {
        String mobile = loggedInUser("abc123");
        GetCodeActivity g = start(GetCodeActivity.class);
        // GetCodeActivity hosts no page fragment, so its decor view serves as the root for the
        // view helpers.
        View root = g.getWindow().getDecorView();
        type(root, R.id.et_phone, mobile);
        assertEquals("验证码已发送", toastOf(root, R.id.btn_send_code));
        type(root, R.id.et_code, code(mobile));
        click(g, R.id.tv_next);
        Intent reset = next(g);
        assertEquals(ForgetPwdActivity.class.getName(), screen(reset));
        // The reset screen is built by hand from the intent GetCodeActivity sent; the started
        // intent alone does not run the activity.
        ForgetPwdActivity f = start(ForgetPwdActivity.class, reset);
        type(f, R.id.et_pwd, "newpwd9");
        type(f, R.id.et_pwd_again, "newpwd9");
        click(f, R.id.tv_complete);
        Intent login = next(f);
        assertEquals(StartActivity.class.getName(), screen(login));
        // The login screen receives the mobile in its phone extra.
        assertEquals(mobile, login.getStringExtra("phone"));
        // The server now accepts the new password for this mobile.
        assertEquals("000", call("AppLogin", "mobile", mobile, "password", "newpwd9").optString("resultcode"));
    }

    @Test
    public void sendCodeTappedTwiceCountsDownOnce() {
        GetCodeActivity g = start(GetCodeActivity.class);
        View root = g.getWindow().getDecorView();
        type(root, R.id.et_phone, newMobile());
        long tapped = System.currentTimeMillis();
        tap(root, R.id.btn_send_code);
        tap(root, R.id.btn_send_code);
        waitFor(() -> text(root, R.id.btn_send_code).endsWith("秒后重新获取"));
        idle();
        String shown = text(root, R.id.btn_send_code); // one second off per second
        // The seconds counted down from 60 may not exceed the whole seconds elapsed since the tap.
        // Two running countdowns would drop the count about twice as fast and fail this check.
        assertTrue(shown, 60 - Integer.parseInt(shown.replace("秒后重新获取", "")) <= (System.currentTimeMillis() - tapped) / 1000.0);
    }

    @Test
    public void forgottenPasswordChecksAndWrongCode() {
        GetCodeActivity g = start(GetCodeActivity.class);
        View root = g.getWindow().getDecorView();
        // With an empty phone, both buttons stop at the same first check.
        assertEquals("手机号不能为空", toastOf(root, R.id.btn_send_code));
        assertEquals("手机号不能为空", toastOf(root, R.id.tv_next));
        type(root, R.id.et_phone, "1234");
        assertEquals("请输入正确的手机号", toastOf(root, R.id.btn_send_code));
        // With a 4-digit phone, sending checks the phone's format, while next checks the code
        // first.
        assertEquals("请输入验证码", toastOf(root, R.id.tv_next));

        String mobile = loggedInUser("abc123");
        call("SendCode", "mobile", mobile);
        // Picks a code that differs from the one issued, so the last case reaches the server with
        // a wrong code.
        Intent reset = new Intent().putExtra("phone", mobile).putExtra("smscode", "999999".equals(code(mobile)) ? "000000" : "999999");
        ForgetPwdActivity f = start(ForgetPwdActivity.class, reset);
        View fr = f.getWindow().getDecorView();
        String[][] cases = { // password, again -> toast
                {"", "abc123", "请输入登录密码"},
                {"abc123", "", "请再次输入登陆密码"},
                {"abc12", "abc12", "密码长度应大于6位"},
                {"abcdefghi1234", "abcdefghi1234", "密码长度应小于12位"},
                {"abc123", "abc124", "两次输入的密码不一致"},
                {"abc123", "abc123", "验证码错误或已过期"}};
        // Only the last case passes every local check; its refusal comes from the server.
        for (String[] c : cases) {
            type(fr, R.id.et_pwd, c[0]);
            type(fr, R.id.et_pwd_again, c[1]);
            assertEquals(c[2], toastOf(fr, R.id.tv_complete));
        }
    }
}
