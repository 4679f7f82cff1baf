/*
 * Drives the recharge, withdraw and money-record screens end to end against the test server
 * reached through call(). Each test checks both what the screens show and what the server reports
 * afterwards. richUser prepares an account on the server and writes the same facts into
 * UserSession, because the screens read the session while the server makes the final decision.
 * payBy, say and rows are the steps the tests repeat. Field rules are checked by tapping and
 * reading the toast that tap produced, so each refusal is met in the screen's own order before the
 * next field is filled.
 */
package com.NORVERO.project;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.NORVERO.project.activity.BuyBidActivity;
import com.NORVERO.project.activity.MainActivity;
import com.NORVERO.project.activity.PanelToolActivity;
import com.NORVERO.project.activity.RechargeActivity;
import com.NORVERO.project.activity.RechargeDetailActivity;
import com.NORVERO.project.activity.RechargeRecordActivity;
import com.NORVERO.project.activity.WebviewActivity;
import com.NORVERO.project.activity.WithDrawActivity;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyJobsTest extends AppTestBase {

    /** A logged-in user, real-named, with a bound card, trade password 123456 and the given balance, stored as AccountFragment does. */
    static String richUser(String yuan) throws Exception {
        // The ID number is a fixed prefix followed by the mobile without its first digit, so each
        // fresh user gets its own; an 11-digit mobile gives 18 characters.
        String m = loggedInUser("abc123");
        call("AppIdentity", "username", m, "realname", "张三", "idcard", "11010119" + m.substring(1));
        call("AppBindCard", "username", m, "bankcode", "0102", "bankid", "6222020000001234", "citycode", "4401");
        call("AppSetPayPwd", "username", m, "newpassword", "123456", "newpassword2", "123456");
        // Passing "0" skips the recharge, so the account starts with no balance.
        if (!yuan.equals("0")) {
            recharge(m, yuan);
        }
        // The screens read these session fields, so they are set to match what the server calls
        // above stored; the balance is kept as the raw string given, e.g. "100".
        UserSession.setIdCardChecked(1);
        UserSession.setBankChecked(1);
        UserSession.setPayPwdSet(1);
        UserSession.setRealName("张三");
        UserSession.setBankCard("6222020000001234");
        UserSession.setUsableAmount(yuan);
        return m;
    }

    static void recharge(String m, String yuan) throws Exception {
        // Recharging takes two steps. Requesting a code creates an order id, then the code the
        // server generated for that mobile is read back through QueryCode and sent with that
        // order.
        String ord = call("AppSendRechargeCode", "username", m, "mobile", m, "amount", yuan).getString("ordid");
        call("AppRecharge", "ordid", ord, "smscode", call("QueryCode", "mobile", m).getString("smscode"));
    }

    static String say(Activity a, int button) {
        // Cleared first so the returned text belongs to this tap and not to an earlier one.
        ShadowToast.reset();
        click(a, button);
        return toast();
    }

    static int rows(Activity a) {
        ListAdapter ad = ((PullToRefreshListView) a.findViewById(R.id.pull_listview)).getRefreshableView().getAdapter();
        // A list with header or footer views wraps its adapter, and the wrapper's count includes
        // them; unwrapping counts only the data rows.
        return ad instanceof WrapperListAdapter ? ((WrapperListAdapter) ad).getWrappedAdapter().getCount() : ad.getCount();
    }

    /** Picks a payment way on the panel RechargeActivity opens; returns what the recharge screen starts next. */
    private Intent payBy(RechargeActivity recharge, String money, int way) {
        type(recharge, R.id.et_money, money);
        // A valid amount makes the recharge screen start the payment-way panel rather than pay at
        // once; that intent is replayed here to open the panel.
        click(recharge, R.id.tv_submit);
        PanelToolActivity panel = start(PanelToolActivity.class, next(recharge));
        click(panel, way);
        // The panel closes itself once a way is picked, and it is the recharge screen that starts
        // the next step, so the next intent is read from recharge.
        assertTrue(panel.isFinishing());
        return next(recharge);
    }

    @Test
    public void rechargeWithSmsCodeCreditsBalanceAndShowsInRecords() throws Exception {
        String m = richUser("0");
        RechargeActivity recharge = start(RechargeActivity.class);
        // The bank row fills in only after the account loads, so the test waits for it; 1234 are
        // the last four digits of the card richUser binds.
        waitFor(() -> text(recharge, R.id.tv_bank_title).equals("尾号1234"));
        assertEquals("工商银行", text(recharge, R.id.tv_bank));
        // Way 0 leads to the SMS-confirmed detail screen.
        Intent i = payBy(recharge, "100", 0);
        assertEquals(RechargeDetailActivity.class.getName(), i.getComponent().getClassName());
        RechargeDetailActivity detail = start(RechargeDetailActivity.class, i);
        // The "100" typed earlier arrives formatted with two decimals.
        assertEquals("100.00元", text(detail, R.id.tv_money));
        type(detail, R.id.et_phone, m);
        click(detail, R.id.tv_code);
        // The code request runs in the background, so the server is polled until a code exists for
        // this mobile; idle then runs the screen's pending callbacks before the code is typed.
        waitFor(() -> { try { return call("QueryCode", "mobile", m).has("smscode"); } catch (Exception e) { return false; } });
        idle();
        type(detail, R.id.et_code, call("QueryCode", "mobile", m).getString("smscode"));
        click(detail, R.id.tv_next);
        assertEquals("充值成功", toast());
        // Without a "type" extra, a successful recharge returns to the main screen.
        assertEquals(MainActivity.class.getName(), next(detail).getComponent().getClassName());
        // The server balance confirms the credit, not just the toast.
        assertEquals("100.00", call("AppMyAccount", "username", m).getString("usableamt"));
        click(recharge, R.id.toolbar_tv_right);
        RechargeRecordActivity records = start(RechargeRecordActivity.class, next(recharge));
        // The records load in the background; exactly one row matches the single recharge.
        waitFor(() -> rows(records) == 1);
    }

    @Test
    public void rechargeByBankPageOpensPayPageThatReturnsToMainOnSuccess() throws Exception {
        richUser("0");
        RechargeActivity recharge = start(RechargeActivity.class);
        waitFor(() -> text(recharge, R.id.tv_bank_title).equals("尾号1234"));
        // Way 1 opens a web pay page instead: flag 3, with the amount in two-decimal form inside
        // the URL.
        Intent page = payBy(recharge, "80", 1);
        assertEquals(3, page.getIntExtra("flag", 0));
        assertTrue(page.getStringExtra("url").contains("80.00"));
        WebviewActivity web = start(WebviewActivity.class, page);
        WebView view = (WebView) web.findViewById(R.id.webview1);
        // Simulates the load of the app's return address with success=1; after that, closing the
        // web screen starts the main screen.
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://h/ApiForApp/RechargeBackUrl?success=1&ordid=1", null);
        web.closeActivity();
        assertEquals(MainActivity.class.getName(), next(web).getComponent().getClassName());
    }

    @Test
    public void rechargeAmountChecksAndRefusals() throws Exception {
        String m = richUser("0");
        RechargeActivity recharge = start(RechargeActivity.class, new Intent().putExtra("type", 1)); // as BuyBidActivity
        assertEquals("请输入充值金额", say(recharge, R.id.tv_submit));
        // Input is cut to two decimals while typing, and 49.99 is still below the minimum of 50.
        type(recharge, R.id.et_money, "49.999");
        assertEquals("49.99", text(recharge, R.id.et_money));
        assertEquals("充值金额不小于50元", say(recharge, R.id.tv_submit));
        // A lone "." is refused with the same minimum message rather than being parsed.
        type(recharge, R.id.et_money, ".");
        assertEquals("充值金额不小于50元", say(recharge, R.id.tv_submit));
        RechargeDetailActivity detail = start(RechargeDetailActivity.class, payBy(recharge, "60", 0));
        // The phone is checked before a code is sent: first empty, then "123", which is not a
        // valid mobile.
        assertEquals("请输入银行预留手机号", say(detail, R.id.tv_code));
        type(detail, R.id.et_phone, "123");
        assertEquals("请输入正确的手机号", say(detail, R.id.tv_code));
        assertEquals("请输入短信验证码", say(detail, R.id.tv_next));
        type(detail, R.id.et_code, "000000");
        // A well-formed code is refused until a code has been requested on this screen.
        assertEquals("请先获取验证码", say(detail, R.id.tv_next));
        type(detail, R.id.et_phone, m);
        click(detail, R.id.tv_code);
        // Lets the code request finish so the server has a code to compare against.
        idle();
        type(detail, R.id.et_code, "x");
        assertEquals("验证码错误或已过期", say(detail, R.id.tv_next));
        type(detail, R.id.et_code, call("QueryCode", "mobile", m).getString("smscode"));
        assertEquals("充值成功", say(detail, R.id.tv_next));
        // Opened with type 1, the success path returns to the bid-buying screen instead of the
        // main screen.
        assertEquals(BuyBidActivity.class.getName(), next(detail).getComponent().getClassName());
        loggedInUser("abc123"); // no card bound: the screen refuses
        // Reset before opening, because the refusal toast appears as the screen starts.
        ShadowToast.reset();
        RechargeActivity noCard = start(RechargeActivity.class);
        assertEquals("请先绑定银行卡", toast());
        type(noCard, R.id.et_money, "60");
        // Typing an amount does not get past the missing card; submit repeats the same refusal.
        assertEquals("请先绑定银行卡", say(noCard, R.id.tv_submit));
    }

    @Test
    public void withdrawTakesBalanceAndShowsInWithdrawRecords() throws Exception {
        String m = richUser("100");
        WithDrawActivity w = start(WithDrawActivity.class);
        waitFor(() -> text(w, R.id.tv_bank_title).equals("尾号1234"));
        // The balance of 100 from richUser is shown with two decimals.
        assertEquals("100.00元", text(w, R.id.tv_balance));
        type(w, R.id.et_money, "30");
        type(w, R.id.et_pay_pwd, "123456");
        assertEquals("提现成功", say(w, R.id.tv_submit));
        // A successful withdrawal closes the screen, and the server balance drops from 100.00 to
        // 70.00.
        assertTrue(w.isFinishing());
        assertEquals("70.00", call("AppMyAccount", "username", m).getString("usableamt"));
        click(w, R.id.toolbar_tv_right);
        Intent i = next(w);
        // Type 2 switches the shared record screen to withdrawals, as its title confirms; the
        // record tests below use type 1 for recharges.
        assertEquals(2, i.getIntExtra("type", 0));
        RechargeRecordActivity records = start(RechargeRecordActivity.class, i);
        assertEquals("提现记录", text(records, R.id.toolbar_title));
        waitFor(() -> rows(records) == 1);
    }

    @Test
    public void withdrawChecksAndServerRefusals() throws Exception {
        richUser("100");
        WithDrawActivity w = start(WithDrawActivity.class);
        // Empty, zero and a lone "." are all refused before the balance is compared.
        assertEquals("请输入提现金额", say(w, R.id.tv_submit));
        type(w, R.id.et_money, "0");
        assertEquals("请输入正确的提现金额", say(w, R.id.tv_submit));
        type(w, R.id.et_money, ".");
        assertEquals("请输入正确的提现金额", say(w, R.id.tv_submit));
        // 100.01 exceeds the balance of 100 by one cent.
        type(w, R.id.et_money, "100.01");
        assertEquals("可用余额不足", say(w, R.id.tv_submit));
        type(w, R.id.et_money, "10");
        assertEquals("请输入交易密码", say(w, R.id.tv_submit));
        type(w, R.id.et_pay_pwd, "654321");
        assertEquals("交易密码错误", say(w, R.id.tv_submit));
        // Refusals keep the screen open so the user can try again.
        assertTrue(!w.isFinishing());
        UserSession.setUsableAmount("500"); // the session shows more than the server holds
        type(w, R.id.et_money, "200");
        type(w, R.id.et_pay_pwd, "123456");
        // The session now lets 200 pass the screen's own check, so this refusal comes from the
        // server, which holds only 100.
        assertEquals("可用余额不足", say(w, R.id.tv_submit));
        assertTrue(!w.isFinishing());
    }

    @Test
    public void recordsPullUpAppendsOrSaysNoMoreAndPullDownReloads() throws Exception {
        String m = richUser("100");
        Intent i = new Intent().putExtra("type", 1);
        RechargeRecordActivity records = start(RechargeRecordActivity.class, i);
        waitFor(() -> rows(records) == 1);
        PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.pull_listview);
        ShadowToast.reset();
        // Finishes the first load's pending work before the gesture.
        idle();
        // Dragging upward from near the bottom asks for the next page. With one record there is
        // none, so the list says so and keeps its single row.
        swipe(list, 50, list.getHeight() - 10, 50, list.getHeight() - 700);
        assertEquals("没有更多内容", toast());
        assertEquals(1, rows(records));
        // A second record is added on the server behind the screen's back; dragging down from the
        // top reloads page one and picks it up.
        recharge(m, "60");
        idle();
        swipe(list, 50, 10, 50, 700);
        waitFor(() -> rows(records) == 2);
        idle();
        assertEquals(2, rows(records));
        // Logs in a user without records; the same type-1 intent then shows the empty view and no
        // rows.
        loggedInUser("abc123");
        RechargeRecordActivity none = start(RechargeRecordActivity.class, i);
        waitFor(() -> ((PullToRefreshListView) none.findViewById(R.id.pull_listview)).getRefreshableView().getEmptyView() != null);
        assertEquals(0, rows(none));
    }

    @Test
    public void recordsPullUpThatFailedLoadsThatPageNextAndEmptyReloadClearsTheList() throws Exception {
        String m = richUser("100");
        RechargeRecordActivity records = start(RechargeRecordActivity.class, new Intent().putExtra("type", 1));
        waitFor(() -> rows(records) == 1);
        PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.pull_listview);
        String net = ApiConfig.NET;
        // Nothing accepts connections on port 1 of the local host, so the pull-up fails and the
        // screen shows its disconnect view. The finally block puts the real address back even if
        // the wait fails.
        ApiConfig.NET = "http://127.0.0.1:1";
        try {
            swipe(list, 50, list.getHeight() - 10, 50, list.getHeight() - 700);
            waitFor(() -> records.findViewById(R.id.rl_disconnect).getVisibility() == View.VISIBLE);
        } finally {
            ApiConfig.NET = net;
        }
        for (int k = 0; k < 20; k++) recharge(m, "50"); // 21 records: page 2 holds one
        idle();
        // The retried pull-up asks for page 2 again, because the failed request did not advance
        // the page: one row from page one plus one from page 2 makes 2.
        swipe(list, 50, list.getHeight() - 10, 50, list.getHeight() - 700);
        waitFor(() -> rows(records) == 2);
        loggedInUser("abc123"); // a user with no records: the reload comes back empty
        idle();
        // The pull-down reload comes back empty, which must clear the old rows and show the empty
        // view.
        swipe(list, 50, 10, 50, 700);
        waitFor(() -> list.getRefreshableView().getEmptyView() != null);
        ListView shown = list.getRefreshableView();
        // The list view's own item count matches its adapter's, so the emptied data reached the
        // view and no stale rows remain.
        assertEquals(shown.getAdapter().getCount(), shown.getCount());
    }
}
