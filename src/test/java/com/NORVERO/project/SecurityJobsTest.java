/*
 * Covers identity and card binding, the trade and login passwords, addresses, the profile screen
 * and the gesture lock. Each screen's refusals are run in order, followed by its success against
 * the test server. The helpers at the top drive the inputs: choose answers a picker dialog, draw
 * turns cell numbers into a finger path, and code reads the latest SMS code from the server. Lock
 * screens take a type extra that selects the flow. The profile tests read those types from the
 * intents the profile starts, and the lock tests open the screen with them directly.
 */
package com.NORVERO.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.NORVERO.project.activity.AddressActivity;
import com.NORVERO.project.activity.BindCardActivity;
import com.NORVERO.project.activity.LockMainActivity;
import com.NORVERO.project.activity.MainActivity;
import com.NORVERO.project.activity.ModifyPwdActivity;
import com.NORVERO.project.activity.MyBankActivity;
import com.NORVERO.project.activity.MyMessageActivity;
import com.NORVERO.project.activity.SetTradePwdActivity;
import com.NORVERO.project.activity.StartActivity;
import com.NORVERO.project.util.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.NORVERO.project.MoneyJobsTest.say;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecurityJobsTest extends AppTestBase {

    private static String idOf(String mobile) {
        // Same scheme as richUser: a fixed prefix plus the mobile without its first digit, 18
        // characters for an 11-digit mobile.
        return "11010119" + mobile.substring(1);
    }

    private static String code(String mobile) throws Exception {
        // Works only after a code has been requested for this mobile; the server returns the one
        // it generated.
        return call("QueryCode", "mobile", mobile).getString("smscode");
    }

    private static String startedClass(Activity a) {
        return next(a).getComponent().getClassName();
    }

    /** Taps a picker row on BindCardActivity and chooses an item of the dialog it shows. */
    private static void choose(Activity a, int id, int item) {
        click(a, id);
        // The dialog shows only after the tap is handled, so the test waits until it is showing
        // before picking.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(item);
        // Picking an item must close the dialog.
        assertFalse(d.isShowing());
    }

    /** Draws the cells (0-8, row by row; neighbours only) on the screen's LockPatternView with a finger. */
    private static void draw(Activity a, int... cells) {
        View v = a.findViewById(R.id.lpv_lock);
        // s is one cell's side. A cell's centre is ((column + 0.5)·s, (row + 0.5)·s) with column =
        // cell % 3 and row = cell / 3; in a 300-pixel view, cell 5 is column 2, row 1, so x = 250
        // and y = 150.
        float s = v.getWidth() / 3f, xy[] = new float[cells.length * 2];
        for (int i = 0; i < cells.length; i++) {
            xy[2 * i] = (cells[i] % 3 + 0.5f) * s;
            xy[2 * i + 1] = (cells[i] / 3 + 0.5f) * s;
        }
        swipe(v, xy);
    }

    private static LockMainActivity lock(int type, int codes) {
        return start(LockMainActivity.class, new Intent().putExtra("type", type).putExtra("codes", codes));
    }

    @Test
    public void realNameAndBankCardAreBoundThroughThePickers() throws Exception {
        String m = loggedInUser("abc123");
        UserSession.setIdCardChecked(0);
        BindCardActivity b = start(BindCardActivity.class);
        type(b, R.id.et_name, "李四");
        type(b, R.id.et_id_card, idOf(m));
        // Each picker's list depends on the choices above it. Bank 4, province 2, city 1 and the
        // first branch give the branch named below.
        choose(b, R.id.tv_bank, 4);
        choose(b, R.id.tv_province, 2);
        choose(b, R.id.tv_city, 1);
        choose(b, R.id.tv_bank_branch, 0);
        assertEquals("招商银行深圳市营业部", text(b, R.id.tv_bank_branch));
        type(b, R.id.et_bankcard_num, "6225880000005678");
        type(b, R.id.et_bank_phone, m);
        // With the identity unchecked, one submit sends name, ID and card together. Success opens
        // the main screen with push_id 2 and sets the session bank flag, and the server then holds
        // the card.
        assertEquals("银行卡绑定成功", say(b, R.id.tv_submit));
        Intent main = next(b);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("push_id", 0));
        assertEquals(1, UserSession.getBankChecked());
        assertEquals("6225880000005678", call("AppMyAccount", "username", m).getString("bankcard"));
    }

    @Test
    public void bindCardFieldChecksPickerGatesAndRefusals() throws Exception {
        String m = loggedInUser("abc123");
        UserSession.setIdCardChecked(0);
        BindCardActivity b = start(BindCardActivity.class);
        // Submit checks fields in a fixed order: name, ID, bank, card number, province, city, and
        // only then the ID's format.
        assertEquals("请输入您的真实姓名", say(b, R.id.tv_submit));
        type(b, R.id.et_name, "李四");
        assertEquals("请输入您的身份证号码", say(b, R.id.tv_submit));
        type(b, R.id.et_id_card, "123");
        assertEquals("请选择银行", say(b, R.id.tv_submit));
        // The city picker needs a province first, and the branch picker needs a bank and then a
        // city.
        assertEquals("请选择省份信息", say(b, R.id.tv_city));
        assertEquals("请选择银行", say(b, R.id.tv_bank_branch));
        choose(b, R.id.tv_bank, 0);
        assertEquals("请选择城市", say(b, R.id.tv_bank_branch));
        assertEquals("请输入您的银行卡号", say(b, R.id.tv_submit));
        type(b, R.id.et_bankcard_num, "6222020000001234");
        assertEquals("请选择省份信息", say(b, R.id.tv_submit));
        choose(b, R.id.tv_province, 0);
        assertEquals("选择城市信息", say(b, R.id.tv_submit));
        choose(b, R.id.tv_city, 0);
        // The malformed ID "123" is caught only once every other field is present.
        assertEquals("请输入正确的身份证号码", say(b, R.id.tv_submit));
        choose(b, R.id.tv_bank_branch, 0);
        choose(b, R.id.tv_province, 1); // another province: its city and branch are to be chosen again
        assertEquals("选择城市信息", say(b, R.id.tv_submit));
        // Changing province empties the branch and requires the city to be chosen again.
        assertEquals("", text(b, R.id.tv_bank_branch));
        // None of the refused submits reached the server or the session.
        assertEquals(0, UserSession.getIdCardChecked());
        assertEquals(0, call("AppMyAccount", "username", m).getInt("idcardchecked"));
        UserSession.setIdCardChecked(1); // checked already: name fields hidden, only the card is sent
        UserSession.setRealName("李四");
        UserSession.setIdCard("110");
        // With the session marking identity done, the name and ID inputs are hidden and the stored
        // name and ID are shown instead.
        BindCardActivity c = start(BindCardActivity.class);
        assertEquals(View.GONE, c.findViewById(R.id.ll_one).getVisibility());
        assertEquals("*李四(110)", text(c, R.id.tv_name));
        choose(c, R.id.tv_bank, 0);
        choose(c, R.id.tv_province, 0);
        choose(c, R.id.tv_city, 0);
        type(c, R.id.et_bankcard_num, "6222020000001234");
        // The server never verified this user's identity, so it refuses the card even though the
        // session says otherwise.
        assertEquals("请先完成实名认证", say(c, R.id.tv_submit));
    }

    @Test
    public void tradePasswordIsSetThenResetWithSmsCode() throws Exception {
        String m = loggedInUser("abc123");
        call("AppIdentity", "username", m, "realname", "李四", "idcard", idOf(m));
        UserSession.setPayPwdSet(0);
        // With no trade password set, flag 1 opens the set form (ll_two); success leads to the
        // main screen and records the flag in the session.
        SetTradePwdActivity s = start(SetTradePwdActivity.class, new Intent().putExtra("flag", 1));
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_two).getVisibility());
        type(s, R.id.et_pwd, "123456");
        type(s, R.id.et_pwd_again, "123456");
        assertEquals("交易密码设置成功", say(s, R.id.tv_complete_two));
        assertEquals(MainActivity.class.getName(), startedClass(s));
        assertEquals(1, UserSession.getPayPwdSet());
        // With the password set and no extra, the reset form (ll_one) opens. It needs an SMS code,
        // so the code is requested and idle lets the request finish before the code is read.
        SetTradePwdActivity r = start(SetTradePwdActivity.class);
        assertEquals(View.VISIBLE, r.findViewById(R.id.ll_one).getVisibility());
        click(r, R.id.btn_send_code);
        idle();
        type(r, R.id.et_id_num, idOf(m));
        type(r, R.id.et_trade_pwd, "654321");
        type(r, R.id.et_trade_pwd_again, "654321");
        type(r, R.id.et_code, code(m));
        assertEquals("交易密码重置成功", say(r, R.id.tv_complete));
        // A successful reset closes the screen.
        assertTrue(r.isFinishing());
    }

    @Test
    public void tradePasswordFieldChecksAndRefusals() throws Exception {
        String m = loggedInUser("abc123");
        call("AppIdentity", "username", m, "realname", "李四", "idcard", idOf(m));
        UserSession.setPayPwdSet(0);
        SetTradePwdActivity s = start(SetTradePwdActivity.class);
        // The set form checks empty, repeat empty, six-digit length and match, in that order. That
        // is why "12345" fails on length before any mismatch is considered.
        assertEquals("请输入支付密码！", say(s, R.id.tv_complete_two));
        type(s, R.id.et_pwd, "12345");
        assertEquals("请重复输入支付密码！", say(s, R.id.tv_complete_two));
        type(s, R.id.et_pwd_again, "12345");
        assertEquals("支付密码为6位数字！", say(s, R.id.tv_complete_two));
        type(s, R.id.et_pwd, "123456");
        assertEquals("两次输入的支付密码不一致！", say(s, R.id.tv_complete_two));
        type(s, R.id.et_pwd, "abcdef");
        type(s, R.id.et_pwd_again, "abcdef");
        // Letters of the right length fail a separate digits-only rule, whose message has no
        // exclamation mark, and nothing is saved.
        assertEquals("支付密码为6位数字", say(s, R.id.tv_complete_two));
        assertEquals(0, UserSession.getPayPwdSet());
        call("AppSetPayPwd", "username", m, "newpassword", "123456", "newpassword2", "123456");
        UserSession.setPayPwdSet(1);
        SetTradePwdActivity r = start(SetTradePwdActivity.class);
        // The reset form checks that ID, password, repeat and code are present before comparing
        // the passwords. The ID format is checked next, and the server judges the SMS code last.
        assertEquals("请输入身份证号！", say(r, R.id.tv_complete));
        type(r, R.id.et_id_num, "110");
        assertEquals("请输入支付密码！", say(r, R.id.tv_complete));
        type(r, R.id.et_trade_pwd, "654321");
        assertEquals("请再次输入支付密码！", say(r, R.id.tv_complete));
        type(r, R.id.et_trade_pwd_again, "654320");
        assertEquals("请输入短信验证码！", say(r, R.id.tv_complete));
        type(r, R.id.et_code, "1");
        assertEquals("两次输入的支付密码不一致！", say(r, R.id.tv_complete));
        type(r, R.id.et_trade_pwd_again, "654321");
        assertEquals("身份证号码不正确", say(r, R.id.tv_complete));
        type(r, R.id.et_id_num, idOf(m));
        // A code never requested for this mobile is refused by the server, and the screen stays
        // open.
        assertEquals("验证码错误或已过期", say(r, R.id.tv_complete));
        assertFalse(r.isFinishing());
    }

    @Test
    public void tradePasswordSetAndResetThatCannotReachTheServerCloseTheirLoadingDialog() {
        loggedInUser("abc123");
        UserSession.setPayPwdSet(0);
        SetTradePwdActivity s = start(SetTradePwdActivity.class);
        type(s, R.id.et_pwd, "123456");
        type(s, R.id.et_pwd_again, "123456");
        // With the server stopped, each request fails. The test checks the failure toast and that
        // the loading dialog opened by the tap is closed again, first for the set form and then
        // for the reset form.
        SERVER.stop();
        assertEquals("网络连接失败", say(s, R.id.tv_complete_two));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        UserSession.setPayPwdSet(1);
        SetTradePwdActivity r = start(SetTradePwdActivity.class);
        type(r, R.id.et_id_num, "110101199001011234");
        type(r, R.id.et_trade_pwd, "654321");
        type(r, R.id.et_trade_pwd_again, "654321");
        type(r, R.id.et_code, "123456");
        assertEquals("网络连接失败", say(r, R.id.tv_complete));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profileTurnsGestureOnAndOffAndOpensItsPages() throws Exception {
        String m = MoneyJobsTest.richUser("0");
        UserSession.setGestureEnabled(false);
        MyMessageActivity p = start(MyMessageActivity.class, new Intent().putExtra("mobile", m));
        assertEquals(m, text(p, R.id.tv_phone));
        assertEquals("*张三", text(p, R.id.tv_fact_name));
        assertEquals("打开手势", text(p, R.id.tv_sign));
        ToggleButton toggle = (ToggleButton) p.findViewById(R.id.tbtn_sign);
        // The button is marked pressed before the click, as a finger tap would leave it; the
        // profile then starts the lock screen with type 8 to set a gesture.
        toggle.setPressed(true);
        toggle.performClick();
        Intent on = next(p);
        assertEquals(8, on.getIntExtra("type", 0));
        LockMainActivity set = start(LockMainActivity.class, on);
        // Drawing the same four cells twice sets the gesture. The profile, still open, then offers
        // to close it and shows the modify row.
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);
        assertEquals("手势密码设置成功", toast());
        assertEquals("关闭手势", text(p, R.id.tv_sign));
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_modify_sign).getVisibility());
        click(p, R.id.tv_modify_sign);
        assertEquals(2, next(p).getIntExtra("type", 0));
        // A second click asks to turn the gesture off with type 1; one correct drawing disables
        // it, and the profile resets its label and toggle.
        toggle.performClick();
        Intent off = next(p);
        assertEquals(1, off.getIntExtra("type", 0));
        draw(start(LockMainActivity.class, off), 0, 1, 2, 5);
        assertFalse(UserSession.isGestureEnabled());
        assertEquals("打开手势", text(p, R.id.tv_sign));
        assertFalse(toggle.isChecked());
        click(p, R.id.tv_my_bank);
        MyBankActivity bank = start(MyBankActivity.class, next(p));
        // The bank page shows the full name and the card with its middle eight digits masked.
        assertEquals("张三", text(bank, R.id.tv_name));
        assertEquals("6222********1234", text(bank, R.id.tv_card));
        // Identity and card are bound here, so these rows open their own screens.
        click(p, R.id.tv_set_pwd);
        assertEquals(SetTradePwdActivity.class.getName(), startedClass(p));
        click(p, R.id.tv_modify_pwd);
        assertEquals(ModifyPwdActivity.class.getName(), startedClass(p));
        click(p, R.id.tv_address);
        assertEquals(AddressActivity.class.getName(), startedClass(p));
    }

    @Test
    public void profileSendsUserWithoutIdOrCardToBindCard() {
        loggedInUser("abc123");
        UserSession.setIdCardChecked(0);
        UserSession.setBankChecked(0);
        MyMessageActivity p = start(MyMessageActivity.class);
        // Without identity or card, the verified block is hidden and each of the three rows sends
        // the user to card binding instead.
        assertEquals(View.GONE, p.findViewById(R.id.ll_already_identification).getVisibility());
        for (int id : new int[] {R.id.tv_my_bank, R.id.tv_set_pwd, R.id.ll_identification}) {
            click(p, id);
            assertEquals(BindCardActivity.class.getName(), startedClass(p));
        }
    }

    @Test
    public void loginPasswordIsChangedAndUserLogsInAgain() throws Exception {
        String m = loggedInUser("abc123");
        ModifyPwdActivity c = start(ModifyPwdActivity.class);
        type(c, R.id.et_current_pwd, "abc123");
        type(c, R.id.et_new_pwd, "xyz789");
        type(c, R.id.et_pwd_again, "xyz789");
        // The toast is not checked. What matters is the login screen started next, type 3 with the
        // phone prefilled, and that the server accepts the new password.
        say(c, R.id.tv_submit);
        Intent login = next(c);
        assertEquals(StartActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("type", 0));
        assertEquals(m, login.getStringExtra("phone"));
        assertEquals("000", call("AppLogin", "mobile", m, "password", "xyz789").getString("resultcode"));
    }

    @Test
    public void loginPasswordChecksAndWrongOldPassword() throws Exception {
        loggedInUser("abc123");
        ModifyPwdActivity c = start(ModifyPwdActivity.class);
        // Checks run in this order: current, new, repeat, too short (5), too long (13 characters),
        // mismatch. Only then does the server judge the current password, so "wrong1" is refused
        // last.
        assertEquals("请输入当前密码", say(c, R.id.tv_submit));
        type(c, R.id.et_current_pwd, "wrong1");
        assertEquals("请输入新密码", say(c, R.id.tv_submit));
        type(c, R.id.et_new_pwd, "12345");
        assertEquals("请重复输入新密码", say(c, R.id.tv_submit));
        type(c, R.id.et_pwd_again, "12345");
        assertEquals("新密码长度应大于6位", say(c, R.id.tv_submit));
        type(c, R.id.et_new_pwd, "1234567890123");
        assertEquals("新密码长度应小于12位", say(c, R.id.tv_submit));
        type(c, R.id.et_new_pwd, "123456");
        assertEquals("两次输入的密码不一致", say(c, R.id.tv_submit));
        type(c, R.id.et_pwd_again, "123456");
        assertEquals("当前密码错误", say(c, R.id.tv_submit));
        assertFalse(c.isFinishing());
    }

    @Test
    public void addressIsAddedAndListedAfterFieldChecks() {
        String m = loggedInUser("abc123");
        AddressActivity a = start(AddressActivity.class);
        // Required fields are checked in order, and the phone must be a valid mobile.
        assertEquals("请输入收件人姓名", say(a, R.id.btn_add));
        type(a, R.id.et_name, "李四");
        assertEquals("请输入手机号", say(a, R.id.btn_add));
        type(a, R.id.et_phone, "12345");
        assertEquals("请输入正确的手机号", say(a, R.id.btn_add));
        type(a, R.id.et_phone, m);
        assertEquals("请输入详细地址", say(a, R.id.btn_add));
        type(a, R.id.et_address, "人民路1号");
        assertEquals("添加成功", say(a, R.id.btn_add));
        ListView list = (ListView) a.findViewById(R.id.lv_address);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The new entry is listed as name, phone and address joined by single spaces, and the form
        // is cleared for the next one.
        assertEquals("李四 " + m + " 人民路1号", list.getAdapter().getItem(0));
        assertEquals("", text(a, R.id.et_name));
    }

    @Test
    public void gestureSetNeedsFourCellsAndTwoAlikeDrawingsAndBackResyncsCaller() {
        UserSession.setGestureEnabled(false);
        MyMessageActivity p = start(MyMessageActivity.class);
        LockMainActivity l = lock(8, 2);
        // Three cells are too few; four cells are taken as the first drawing.
        draw(l, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(l, R.id.tv_lock_name));
        draw(l, 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", text(l, R.id.tv_lock_name));
        // A different second drawing is refused and the flow starts over. The next drawing
        // therefore counts as a new first one, not as a match.
        draw(l, 0, 3, 6, 7);
        assertEquals("两次绘制不一致，请重新绘制", text(l, R.id.tv_lock_name));
        draw(l, 0, 3, 6, 7);
        assertEquals("请再次绘制手势密码", text(l, R.id.tv_lock_name));
        // Nothing is saved until two drawings agree.
        assertFalse(UserSession.isGestureEnabled());
        ToggleButton toggle = (ToggleButton) p.findViewById(R.id.tbtn_sign);
        toggle.setChecked(true); // tapped on, then the user backs out of the lock screen
        // Backing out finishes the lock screen and turns the profile's toggle off again, since no
        // gesture was saved.
        l.findViewById(R.id.iv_goback).performClick();
        assertTrue(l.isFinishing());
        assertFalse(toggle.isChecked());
        LockMainActivity relogin = lock(3, 0); // after logging in again from the lock screen
        // Type 3 saves the gesture as the cell numbers in drawing order, here "4587", then opens
        // the profile. The profile already open also shows the gesture as on.
        draw(relogin, 4, 5, 8, 7);
        draw(relogin, 4, 5, 8, 7);
        assertEquals("4587", UserSession.getGesture());
        assertEquals(MyMessageActivity.class.getName(), startedClass(relogin));
        assertEquals("关闭手势", text(p, R.id.tv_sign));
    }

    @Test
    public void gestureVerifyOnStartChangeAndForgotten() {
        UserSession.setGesture("0125");
        UserSession.setGestureEnabled(true);
        UserSession.setLoggedIn(true);
        // Type 6 verifies on start, with no back button. A wrong drawing stays on the screen with
        // an error, while the saved "0125" opens the main screen and closes the lock.
        LockMainActivity v = lock(6, 0);
        assertEquals(View.GONE, v.findViewById(R.id.iv_goback).getVisibility());
        draw(v, 0, 1, 2);
        assertEquals("手势密码错误，请重新绘制", text(v, R.id.tv_lock_name));
        draw(v, 0, 1, 2, 5);
        assertEquals(MainActivity.class.getName(), startedClass(v));
        assertTrue(v.isFinishing());
        // Type 2 first checks the old gesture, then takes a new one drawn twice.
        LockMainActivity c = lock(2, 2);
        draw(c, 3, 4, 5, 8);
        assertEquals("手势密码错误，请重新绘制", text(c, R.id.tv_lock_name));
        draw(c, 0, 1, 2, 5);
        draw(c, 3, 4, 5, 8);
        draw(c, 3, 4, 5, 8);
        assertEquals("3458", UserSession.getGesture());
        // Type 7 takes the gesture twice and then opens the main screen.
        LockMainActivity relogin = lock(7, 0);
        draw(relogin, 0, 1, 2, 5);
        draw(relogin, 0, 1, 2, 5);
        assertEquals(MainActivity.class.getName(), startedClass(relogin));
        LockMainActivity f = lock(6, 0);
        // "Forgot" sends the user to the start screen with code 6 and logs them out.
        click(f, R.id.tv_lock_wj);
        Intent login = next(f);
        assertEquals(StartActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(6, login.getIntExtra("code", 0));
        assertFalse(UserSession.isLoggedIn());
    }
}
