/*
 * Robolectric tests that drive the app's project list, bid detail, buying, account, asset,
 * investment record and trade screens through their views, then check what they show, what they
 * toast and which screen they open. Each test first builds server-side state through call(): a
 * user made by user(), given its gates by setUp and funded by a recharge. It then starts screens
 * and uses waitFor to wait for their asynchronous loads. Screen starts go through opens(), which
 * clears the recorded starts, runs an action and checks the next intent's target. Error paths
 * point ApiConfig.NET at a refusing port or at a local HttpServer with a fixed answer, and put it
 * back in a finally block.
 */
package com.NORVERO.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.NORVERO.project.activity.*;
import com.NORVERO.project.base.BaseFragment;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.fragment.*;
import com.NORVERO.project.util.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects, bid detail, buying with a coupon, account, assets, investments, trades. */
public class InvestJobsTest extends AppTestBase {

    /**
     * Trade password that setUp step 3 sets and the buy forms type;
     * buyChecksSharesBalanceAndTradePassword uses a different one to reach the wrong-password
     * toast.
     */
    private static final String PAY = "123456";

    // ---------------------------------------------------------------- main paths

    @Test
    public void projectListPagesRefreshesAndOpensBidAndClaim() {
        MainActivity main = start(MainActivity.class);
        // Tab index 1 holds the project list, and its ProjectFragment child carries the bids list.
        tab(main, 1);
        ProjectListFragment projects = (ProjectListFragment) fragment(main, ProjectListFragment.class);
        PullToRefreshListView bids = list(child(projects, ProjectFragment.class));
        // The first page holds five bids, so a pull up from the bottom asks for a next page that
        // is expected to be empty, giving the no-more toast and leaving five rows.
        waitFor(() -> rows(bids) == 5);
        pull(bids, false);
        assertEquals("没有更多内容", toast());
        assertEquals(5, rows(bids));
        // isRefreshing is asserted straight after the gesture to prove it started a refresh and
        // was not ignored.
        pull(bids, true);
        assertTrue(bids.isRefreshing());
        waitFor(() -> !bids.isRefreshing());
        assertEquals(5, rows(bids)); // page 0 again, in place of the list
        // Position 1, past the header row that rows() leaves out, is expected to be bid 1001 with
        // borrow id JK1001.
        Intent detail = opens(main, () -> bids.getRefreshableView().performItemClick(null, 1, 1), BidDetailActivity.class);
        assertEquals(1001, detail.getIntExtra("productId", 0));
        assertEquals("JK1001", detail.getStringExtra("borrowId"));

        // The view tagged 2 in the addmenu switches the project list to its creditor claims page.
        projects.rootView.findViewById(R.id.addmenu).findViewWithTag(2).performClick();
        PullToRefreshListView claims = list(child(projects, CreditorFragment.class));
        // Claim counts are not fixed, so only a lower bound is awaited and the count is then kept
        // for comparison after the refresh.
        waitFor(() -> rows(claims) >= 3);
        int claimRows = rows(claims);
        pull(claims, true);
        assertTrue(claims.isRefreshing());
        waitFor(() -> !claims.isRefreshing());
        assertEquals(claimRows, rows(claims));
        // A claim row opens its detail with lendType 1 and a positive lendId.
        Intent claim = opens(main, () -> claims.getRefreshableView().performItemClick(null, 1, 1), CreatorDetailActivity.class);
        assertEquals(1, claim.getIntExtra("lendType", 0));
        assertTrue(claim.getIntExtra("lendId", 0) > 0);
    }

    @Test
    public void projectListsPulledDownShowNoRowsLeftAndEndTheirRefreshOnAnUnreadableAnswer() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 1);
        ProjectListFragment projects = (ProjectListFragment) fragment(main, ProjectListFragment.class);
        PullToRefreshListView bids = list(child(projects, ProjectFragment.class));
        waitFor(() -> rows(bids) == 5);
        // Bid answers carry their rows under the key "data", while the claims list below reads
        // them from "list".
        pulledToNoRows(bids, "data");
        pulledToUnreadable(bids);
        projects.rootView.findViewById(R.id.addmenu).findViewWithTag(2).performClick();
        PullToRefreshListView claims = list(child(projects, CreditorFragment.class));
        waitFor(() -> rows(claims) >= 3);
        pulledToNoRows(claims, "list");
        pulledToUnreadable(claims);
    }

    @Test
    public void bidDetailLoggedOutShowsTheBidItsPagesAndBuyAsksToLogIn() {
        // A logged-out session is enough to load and show a bid.
        BidDetailActivity d = detail(1002);
        assertEquals("稳健理财90天", text(d, R.id.tv_project_title));
        // Shares left are read back from the server rather than fixed, since buys in other tests
        // lower them.
        assertEquals("剩余份数" + bid(1002).optInt("surplusnum") + "份", text(d, R.id.tv_surplus));
        assertEquals("100.00元/份   10份起购", text(d, R.id.tv_start_num));
        // Robolectric only records a started activity, so the intro screen is started here by hand
        // from the recorded intent.
        BidIntroduceActivity intro = start(BidIntroduceActivity.class, opens(d, R.id.tv_project_desc, BidIntroduceActivity.class));
        assertTrue(text(intro, R.id.tv_content).contains("JK1002"));
        BidMoreDetailActivity more = start(BidMoreDetailActivity.class, opens(d, R.id.tv_project_more, BidMoreDetailActivity.class));
        assertEquals("车辆抵押", text(more, R.id.tv_type));
        Intent contract = opens(d, R.id.tv_contract, WebviewActivity.class);
        // The contract link is a server page URL carrying the product id.
        assertTrue(contract.getStringExtra("url").endsWith("/ApiForApp/Page?name=contract&productid=1002"));
        Intent activity = opens(d, R.id.tv_activity, WebviewActivity.class);
        // The activity page uses flag 2 and passes its content as HTML inside the url extra,
        // headed by the bid title.
        assertEquals(2, activity.getIntExtra("flag", 0));
        assertTrue(activity.getStringExtra("url").contains("<h3>稳健理财90天</h3>"));

        // With no one logged in, buy leads to the start screen.
        opens(d, R.id.ll_buy, StartActivity.class);
    }

    @Test
    public void bidDetailCalculatorTakesTheBidsRateWithItsExtraAndItsTermThenYieldFollowsTheAmount() {
        BidDetailActivity d = detail(1001); // 10.00% + 2% extra, 30 days
        click(d, R.id.rl_calculation);
        Dialog calc = ShadowDialog.getLatestDialog();
        TextView amount = (TextView) calc.findViewById(R.id.et_calculator_amount);
        // The dialog fills days and rate after opening, so the test waits for the days before
        // reading the rate.
        waitFor(() -> text(amount.getRootView(), R.id.et_calculator_days).equals("30"));
        assertEquals("12.00", text(amount.getRootView(), R.id.et_calculator_rate));
        assertEquals("", amount.getText().toString());
        amount.setText("10000");
        // The product is 98.630..., shown to two decimals.
        assertEquals("98.63", text(amount.getRootView(), R.id.tv_calculator_income)); // 10000 x 12% x 30 / 365
        // The calculator's content is 300dp wide, converted to pixels by the screen density and
        // compared within one pixel.
        assertEquals(300 * d.getResources().getDisplayMetrics().density, ((View) amount.getParent()).getWidth(), 1);
    }

    @Test
    public void buyWithCouponTakesSharesAndOnlyTheMoneyLeftToPay() {
        // Fully set-up user with 990 yuan, which is 10 short of the 1000-yuan buy below.
        String m = user(3, "990");
        // Shares left are read before the buy so that the drop can be checked afterwards.
        int left = bid(1002).optInt("surplusnum");
        BuyBidActivity buy = start(BuyBidActivity.class, new Intent().putExtra("productid", 1002));
        waitFor(() -> "2张可用".equals(text(buy, R.id.tv_coupon)));
        assertEquals("990.00元", text(buy, R.id.tv_balance));
        // Ten shares at 100 yuan each give 1000.00 yuan.
        type(buy, R.id.et_num, "10");
        assertEquals("1000.00元", text(buy, R.id.tv_amount));
        UseCouponActivity coupons = start(UseCouponActivity.class, opens(buy, R.id.rl_coupon, UseCouponActivity.class));
        ListView l = ((PullToRefreshListView) coupons.findViewById(R.id.pull_listview)).getRefreshableView();
        // getChildAt counts from the first visible row, so adapter positions 1 and 2 (the first
        // two coupons after the header) are shifted by it.
        CheckBox first = (CheckBox) l.getChildAt(1 - l.getFirstVisiblePosition()).findViewById(R.id.cb_use);
        CheckBox second = (CheckBox) l.getChildAt(2 - l.getFirstVisiblePosition()).findViewById(R.id.cb_use);
        assertFalse(second.isClickable()); // 5000 yuan to spend before this one may be used
        first.setPressed(true);
        first.performClick();
        idle();
        // Picking a coupon closes the picker and puts the coupon's name in the buy screen's coupon
        // row.
        assertTrue(coupons.isFinishing());
        assertEquals("新手代金券", text(buy, R.id.tv_coupon));
        type(buy, R.id.et_pay_pwd, PAY);
        click(buy, R.id.tv_submit);
        assertEquals("购买成功", toast());
        assertTrue(buy.isFinishing());
        // The buy takes exactly the ten shares from the bid.
        assertEquals(left - 10, bid(1002).optInt("surplusnum"));
        // The balance falls from 990 to 0.00, so the 1000-yuan buy took 990 from it and the
        // remaining 10 from the coupon.
        assertEquals("0.00", call("AppMyAccount", "username", m).optString("usableamt"));
    }

    @Test
    public void accountAsksToLogInThenShowsTheUsersBalances() {
        MainActivity main = start(MainActivity.class);
        // A logged-out tap on the account tab sends the user to the start screen.
        opens(main, () -> tab(main, 2), StartActivity.class);

        String m = user(3, "1500");
        // A new MainActivity is started so that the account tab loads for the user who is now
        // logged in.
        MainActivity again = start(MainActivity.class);
        tab(again, 2);
        View page = fragment(again, AccountFragment.class).getView();
        waitFor(() -> "1500.00".equals(text(page, R.id.tv_use_money)));
        assertEquals(m, text(page, R.id.tv_user_name));
        // A new user has no interest yet, so both interest figures are zero.
        assertEquals("0.00", text(page, R.id.tv_yesterday_interest));
        assertEquals("累计收益:  0.00元", text(page, R.id.tv_total_interest));
    }

    @Test
    public void accountAnswerArrivingAfterTheUserLeftIsDropped() {
        // Logged in, with no setup steps and no recharge.
        user(0, null);
        // Built through a controller so that the screen can be taken down by hand while its
        // request is still open.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        synchronized (SERVER) { // the server holds its answer until the screen is gone
            tab(c.get(), 2);
            // Pause, stop and destroy run in lifecycle order, as when the user leaves the screen.
            c.pause().stop().destroy();
        }
        idle(); // it arrives now, and must not crash the app
    }

    @Test
    public void assetsShowTotalInvestedUsableAndFrozen() {
        // Leaves 1000 yuan usable and 1000 held in bid 1002.
        invested();
        MyAccountActivity a = start(MyAccountActivity.class);
        // The total is held plus usable: 1000 + 1000 = 2000.00 yuan.
        waitFor(() -> "2000.00元".equals(text(a, R.id.tv_total_money)));
        assertEquals("1000.00元", text(a, R.id.tv_hold_money));
        assertEquals("1000.00元", text(a, R.id.tv_use_money));
        assertEquals("0.00元", text(a, R.id.tv_freeze_money));
    }

    @Test
    public void myInvestmentsListByStatusAndOpenTheRecordAndItsContract() {
        invested();
        InvestRecordActivity a = start(InvestRecordActivity.class);
        // Page type 1 is the still-bidding records; the single buy from invested() is its only
        // row.
        PullToRefreshListView bidding = list(page(a, 1));
        waitFor(() -> rows(bidding) == 1);
        assertTrue(a.getSupportActionBar() != null); // pages without a toolbar keep the screen's own
        // With one row on the page, a pull up finds nothing more and the row count stays at one.
        pull(bidding, false);
        assertEquals("没有更多内容", toast());
        assertEquals(1, rows(bidding));
        // Tapping the row opens the record detail, which is then started from its intent.
        RecordDetailActivity r = start(RecordDetailActivity.class,
                opens(a, () -> bidding.getRefreshableView().performItemClick(null, 1, 1), RecordDetailActivity.class));
        assertEquals("￥1000.00", text(r, R.id.tv_money));
        assertEquals("投资中", text(r, R.id.tv_status));
        Intent contract = opens(r, R.id.tv_contract, WebviewActivity.class);
        assertEquals("合同", contract.getStringExtra("title"));
        assertTrue(contract.getStringExtra("url").endsWith("name=contract&productid=1002"));

        // Tag 2 switches to the type-2 page, where the single bid has nothing yet.
        a.findViewById(R.id.addmenu).findViewWithTag(2).performClick();
        BaseFragment repaying = page(a, 2);
        // The empty view is looked for until it exists, then checked for its no-data text along
        // with zero rows.
        waitFor(() -> repaying.rootView.findViewById(R.id.emptyText) != null);
        assertEquals("暂无数据", text(repaying.rootView, R.id.emptyText));
        assertEquals(0, rows(list(repaying)));
    }

    @Test
    public void myInvestmentsPulledDownShowNoRowsLeftAndEndTheirRefreshOnAnUnreadableAnswer() throws Exception {
        invested();
        PullToRefreshListView bidding = list(page(start(InvestRecordActivity.class), 1));
        waitFor(() -> rows(bidding) == 1);
        // Investment record answers carry their rows under "data".
        pulledToNoRows(bidding, "data");
        pulledToUnreadable(bidding);
    }

    @Test
    public void myInvestmentsPullUpAfterAnEmptyPageAsksForThatPageAgain() {
        // 21000 yuan pays for 21 buys of 1000 yuan: twenty now and one later.
        String m = user(3, "21000");
        // Twenty buys fill the first page exactly, which is why twenty rows are awaited.
        for (int i = 0; i < 20; i++) call("AppBuyBid", "username", m, "productid", "1002", "buynum", "10", "paypwd", PAY);
        PullToRefreshListView bidding = list(page(start(InvestRecordActivity.class), 1));
        waitFor(() -> rows(bidding) == 20);
        // The page after twenty rows is empty, so the first pull up toasts and adds nothing.
        pull(bidding, false);
        assertEquals("没有更多内容", toast());
        // One more buy puts a record on the page that was empty a moment ago.
        call("AppBuyBid", "username", m, "productid", "1002", "buynum", "10", "paypwd", PAY);
        // This pull up must ask again for the page that came back empty rather than the one after
        // it, or the 21st row would never appear.
        pull(bidding, false);
        waitFor(() -> rows(bidding) == 21);
    }

    @Test
    public void tradeDetailsListTradesAndTheirButtonsGoThroughTheCardAndPasswordGates() {
        invested();
        // The usable amount is set in the session directly, and the header is expected to show it.
        UserSession.setUsableAmount("1000.00");
        TradeDetailActivity t = start(TradeDetailActivity.class);
        PullToRefreshListView trades = (PullToRefreshListView) t.findViewById(R.id.pull_listview);
        // Two trades are expected for this user: its recharge and its buy.
        waitFor(() -> rows(trades) == 2);
        assertEquals("1000.00", text(t, R.id.tv_money));
        // With no bank check recorded in the session, both buttons lead to card binding.
        opens(t, R.id.tv_recharge, BindCardActivity.class);
        opens(t, R.id.tv_withdraw, BindCardActivity.class);
        // The session flags are set locally, without the server, to walk each button through the
        // next gate.
        UserSession.setBankChecked(1);
        opens(t, R.id.tv_recharge, SetTradePwdActivity.class);
        opens(t, R.id.tv_withdraw, SetTradePwdActivity.class);
        UserSession.setPayPwdSet(1);
        opens(t, R.id.tv_recharge, RechargeActivity.class);
        opens(t, R.id.tv_withdraw, WithDrawActivity.class);
    }

    // ---------------------------------------------------------------- rules, gates, error paths

    @Test
    public void bidDetailBuyGoesThroughIdCardTradePasswordAndSharesLeft() {
        String m = user(0, null);
        // No real-name check yet, so buy leads to card binding.
        opens(detail(1002), R.id.ll_buy, BindCardActivity.class);
        setUp(m, 1);
        // The real-name check alone still leads to card binding; the card is needed too.
        opens(detail(1002), R.id.ll_buy, BindCardActivity.class);
        setUp(m, 2);
        // With a card but no trade password, buy asks for one, passing flag 1.
        assertEquals(1, opens(detail(1002), R.id.ll_buy, SetTradePwdActivity.class).getIntExtra("flag", 0));
        setUp(m, 3);
        BidDetailActivity d = detail(1002);
        // With all three steps done, buy opens the purchase screen for the same product.
        assertEquals(1002, opens(d, R.id.ll_buy, BuyBidActivity.class).getIntExtra("productid", 0));
        BidDetailActivity soldOut = detail(1003);
        // Bid 1003 is expected to be off sale, so buy only toasts.
        click(soldOut, R.id.ll_buy);
        assertEquals("产品不在销售中", toast());
    }

    @Test
    public void buyChecksSharesBalanceAndTradePassword() {
        user(3, "2000");
        BuyBidActivity buy = start(BuyBidActivity.class, new Intent().putExtra("productid", 1002));
        // The test waits until the bid has loaded, so the checks below run against real share
        // counts.
        waitFor(() -> text(buy, R.id.tv_title).length() > 0);
        // Each case holds shares, password and the expected toast, in the order the checks fail:
        // no shares, fewer than the minimum of ten, more than are left, no password, wrong
        // password.
        String[][] cases = {{"", "", "请输入购买份数"}, {"5", "", "10份起购"}, {"999999", "", "剩余份数不足"},
                {"10", "", "请输入交易密码"}, {"10", "654321", "交易密码错误"}};
        for (String[] c : cases) {
            // The toast is reset so that each case reads only its own toast.
            ShadowToast.reset();
            type(buy, R.id.et_num, c[0]);
            type(buy, R.id.et_pay_pwd, c[1]);
            click(buy, R.id.tv_submit);
            assertEquals(c[2], toast());
        }
        // No failed case closes the screen.
        assertFalse(buy.isFinishing());
        // 30 shares cost 3000 yuan against a balance of 2000; the wrong password from the last
        // case is still typed, yet the balance toast comes out.
        type(buy, R.id.et_num, "30");
        assertEquals(1, opens(buy, R.id.tv_submit, RechargeActivity.class).getIntExtra("type", 0));
        assertEquals("可用余额不足，请先充值", toast());
    }

    @Test
    public void accountEntriesGoThroughTheIdCardBankCardAndPasswordGates() {
        String m = user(0, null);
        MainActivity main = start(MainActivity.class);
        tab(main, 2);
        View page = fragment(main, AccountFragment.class).getView();
        // Showing the user name means the account answer has loaded.
        waitFor(() -> m.equals(text(page, R.id.tv_user_name)));
        // With no setup steps, recharge, withdraw and the first three entries all lead to card
        // binding.
        int[] toCard = {R.id.tv_recharge, R.id.tv_withdraw, R.id.ll_button_item1, R.id.ll_button_item2, R.id.ll_button_item3};
        for (int id : toCard) opens(main, () -> page.findViewById(id).performClick(), BindCardActivity.class);
        opens(main, () -> page.findViewById(R.id.ll_button_item4).performClick(), MyCreditorActivity.class);
        opens(main, () -> page.findViewById(R.id.ll_button_item5).performClick(), ExchangeRecordActivity.class);
        opens(main, () -> page.findViewById(R.id.ll_button_item6).performClick(), MyAwardActivity.class);
        opens(main, () -> page.findViewById(R.id.iv_set).performClick(), SettingActivity.class);
        // The message screen gets the user's mobile as an extra.
        assertEquals(m, opens(main, () -> page.findViewById(R.id.ll_my_message).performClick(), MyMessageActivity.class).getStringExtra("mobile"));

        // Steps 1 and 2 are done on the server; the pull below reloads the account so that the
        // session picks up the bank check.
        setUp(m, 1);
        setUp(m, 2);
        pull(page.findViewById(R.id.pull_scrollview), true);
        waitFor(() -> UserSession.getBankChecked() == 1);
        // With a card but no trade password, recharge and withdraw ask for one, while the first
        // three entries now open their own screens.
        opens(main, () -> page.findViewById(R.id.tv_recharge).performClick(), SetTradePwdActivity.class);
        opens(main, () -> page.findViewById(R.id.tv_withdraw).performClick(), SetTradePwdActivity.class);
        opens(main, () -> page.findViewById(R.id.ll_button_item1).performClick(), MyAccountActivity.class);
        opens(main, () -> page.findViewById(R.id.ll_button_item2).performClick(), InvestRecordActivity.class);
        opens(main, () -> page.findViewById(R.id.ll_button_item3).performClick(), TradeDetailActivity.class);

        setUp(m, 3);
        // A second reload picks up the trade password that step 3 set.
        pull(page.findViewById(R.id.pull_scrollview), true);
        waitFor(() -> UserSession.getPayPwdSet() == 1);
        opens(main, () -> page.findViewById(R.id.tv_recharge).performClick(), RechargeActivity.class);
        opens(main, () -> page.findViewById(R.id.tv_withdraw).performClick(), WithDrawActivity.class);
    }

    @Test
    public void unreachableServerShowsRetryPanelsThatLoadWhenTapped() {
        // The real address is saved first, so the finally block can put it back even if an
        // assertion fails.
        String net = ApiConfig.NET;
        // A loopback port that is expected to refuse connections, so every request fails.
        ApiConfig.NET = "http://127.0.0.1:1";
        try {
            MainActivity main = start(MainActivity.class);
            tab(main, 1);
            BaseFragment bidsPage = child(fragment(main, ProjectListFragment.class), ProjectFragment.class);
            View panel = bidsPage.rootView.findViewById(R.id.rl_disconnect);
            waitFor(() -> panel.getVisibility() == View.VISIBLE);
            assertEquals("数据加载失败，点击重试", text(bidsPage.rootView, R.id.tv_error));
            BidDetailActivity d = start(BidDetailActivity.class, toDetail(1002));
            waitFor(() -> d.findViewById(R.id.rl_disconnect).getVisibility() == View.VISIBLE);
            // While the bid has not loaded, its bottom bar stays hidden.
            assertEquals(View.GONE, d.findViewById(R.id.ll_bottom).getVisibility());
            // The real address is put back before the retries so that they reach the real server.
            ApiConfig.NET = net;
            // Tapping the failure panel retries the load.
            panel.performClick();
            waitFor(() -> rows(list(bidsPage)) == 5);
            assertEquals(View.GONE, panel.getVisibility());
            click(d, R.id.rl_disconnect);
            waitFor(() -> "稳健理财90天".equals(text(d, R.id.tv_project_title)));
            assertEquals(View.VISIBLE, d.findViewById(R.id.ll_bottom).getVisibility());
        } finally {
            ApiConfig.NET = net;
        }
    }

    @Test
    public void aSessionTheServerNoLongerKnowsShowsItsRefusal() {
        // Marks a session logged in under a fresh mobile that was never registered on the server.
        UserSession.setLoggedIn(true);
        UserSession.setUsername(newMobile());
        start(MyAccountActivity.class);
        // Each screen's request comes back with the server's refusal, shown as a toast.
        assertEquals("用户不存在，请重新登录", toast());
        ShadowToast.reset();
        start(TradeDetailActivity.class);
        assertEquals("用户不存在，请重新登录", toast());
        ShadowToast.reset();
        BidDetailActivity d = start(BidDetailActivity.class, toDetail(1002));
        assertEquals("用户不存在，请重新登录", toast());
        // Buy, contract, intro and more are all tapped on a detail that never loaded.
        for (int id : new int[] {R.id.ll_buy, R.id.tv_contract, R.id.tv_project_desc, R.id.tv_project_more}) click(d, id);
        assertEquals(null, shadowOf(d).getNextStartedActivity()); // no bid loaded: nothing to open
    }

    @Test
    public void bidDetailGivenANewIntentShowsItsBid() {
        // Built through a controller so that a new intent can be delivered to the running screen.
        ActivityController<BidDetailActivity> c = Robolectric.buildActivity(BidDetailActivity.class, toDetail(1002)).setup();
        waitFor(() -> "稳健理财90天".equals(text(c.get(), R.id.tv_project_title)));
        // The title expected after the switch is read from the server.
        String title = bid(1001).optString("borrowtitle");
        // A new intent with another product must reload the screen with that bid.
        c.newIntent(toDetail(1001));
        waitFor(() -> title.equals(text(c.get(), R.id.tv_project_title)));
    }

    // ---------------------------------------------------------------- helpers

    /** Runs the steps while the app's server answers every request with this text. */
    static void whileServerAnswers(String text, Runnable steps) throws IOException {
        // Port 0 lets the system pick a free loopback port; backlog 0 takes the system default.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", x -> {
            // Every path gets the same body, and its UTF-8 byte count is sent as the length.
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            // Closing the exchange ends the response.
            x.close();
        });
        s.start();
        String net = ApiConfig.NET;
        // The app is pointed at the port that was actually bound.
        ApiConfig.NET = "http://127.0.0.1:" + s.getAddress().getPort();
        try {
            steps.run();
        } finally {
            ApiConfig.NET = net;
            // stop(0) shuts the server down without waiting for open exchanges.
            s.stop(0);
        }
    }

    /** Pulled down, the list takes the server's answer of no rows (under this key). */
    static void pulledToNoRows(PullToRefreshListView l, String key) throws IOException {
        // A success code with an empty array under the key the list reads.
        whileServerAnswers("{\"resultcode\":\"000\",\"" + key + "\":[]}", () -> {
            pull(l, true);
            waitFor(() -> !l.isRefreshing());
            // Extra idle work lets updates posted after the refresh ends reach the list before it
            // is counted.
            idle();
            assertEquals(0, rows(l));
        });
    }

    /** Pulled down on an answer it cannot read, the list says so and stops refreshing. */
    static void pulledToUnreadable(PullToRefreshListView l) throws IOException {
        // An HTML body that cannot be read as JSON.
        whileServerAnswers("<html>Service Unavailable</html>", () -> {
            ShadowToast.reset();
            pull(l, true);
            // The parse toast is checked first; the refresh is then expected to end as well.
            assertEquals("数据解析失败", toast());
            waitFor(() -> !l.isRefreshing());
        });
    }

    /** A logged-in user; steps 1, 2, 3 add the real-name check, a bank card, the trade password; then a recharge. */
    private static String user(int steps, String yuan) {
        // New logged-in user with login password "abc123".
        String m = loggedInUser("abc123");
        // Steps run in order from 1 up to steps, so steps 3 gives the real-name check, a card and
        // a trade password.
        for (int i = 1; i <= steps; i++) setUp(m, i);
        if (yuan != null) {
            // Recharge takes two calls: the first returns an order id, and QueryCode reads back
            // the SMS code issued to the mobile so that AppRecharge can confirm the order.
            String order = call("AppSendRechargeCode", "username", m, "mobile", m, "amount", yuan).optString("ordid");
            call("AppRecharge", "ordid", order, "smscode", call("QueryCode", "mobile", m).optString("smscode"));
        }
        return m;
    }

    private static void setUp(String m, int step) {
        // The id number is a fixed prefix followed by the mobile without its first digit, so it
        // differs per user; any step other than 1 or 2 sets the trade password.
        JSONObject r = step == 1 ? call("AppIdentity", "username", m, "realname", "张三", "idcard", "11010119" + m.substring(1))
                : step == 2 ? call("AppBindCard", "username", m, "bankcode", "0102", "bankid", "6222020200112233445", "citycode", "1100")
                : call("AppSetPayPwd", "username", m, "newpassword", PAY, "newpassword2", PAY);
        // The whole answer is the failure message, so a refused step shows why.
        assertEquals(r.toString(), "000", r.optString("resultcode"));
    }

    /** A user who recharged 2000 yuan and bought 10 shares (1000 yuan) of bid 1002. */
    private static void invested() {
        String m = user(3, "2000");
        // The buy itself must succeed, or the tests that use this state would fail later for
        // unclear reasons.
        assertEquals("000", call("AppBuyBid", "username", m, "productid", "1002", "buynum", "10", "paypwd", PAY).optString("resultcode"));
    }

    private static JSONObject bid(int id) {
        // Read fresh on each call, so the share counts reflect the buys made so far.
        return call("AppBidDetail", "productid", String.valueOf(id));
    }

    /** The bid detail as the project list opens it, once it shows the bid. */
    private static BidDetailActivity detail(int productId) {
        BidDetailActivity d = start(BidDetailActivity.class, toDetail(productId));
        // A non-empty title means the bid has loaded.
        waitFor(() -> text(d, R.id.tv_project_title).length() > 0);
        return d;
    }

    private static Intent toDetail(int productId) {
        // Builds the same extras that the project list passes, as asserted in
        // projectListPagesRefreshesAndOpensBidAndClaim.
        return new Intent().putExtra("productId", productId).putExtra("borrowId", "JK" + productId);
    }

    private static void tab(MainActivity main, int index) {
        // Robolectric's TabHost shadow keeps no indicator views: a tab tap comes down to this call
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        // Runs the work the tab switch posted, so the tab's fragments exist afterwards.
        idle();
    }

    private static Fragment fragment(FragmentActivity a, Class<?> type) {
        // Returns the first fragment of that type in the manager's order, and fails the test if
        // none is found.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static BaseFragment child(Fragment parent, Class<?> type) {
        // Looks in the parent's child manager, where the list pages live, rather than the
        // activity's.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (BaseFragment) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The page of My investments whose record type is given. */
    private static BaseFragment page(FragmentActivity a, int type) {
        // Pages are told apart by the "type" in their arguments, not by their class.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.getArguments().getInt("type") == type) return (BaseFragment) f;
        throw new AssertionError("no page " + type);
    }

    private static PullToRefreshListView list(BaseFragment f) {
        return (PullToRefreshListView) f.rootView.findViewById(R.id.pull_listview);
    }

    static int rows(PullToRefreshListView list) {
        ListView l = list.getRefreshableView();
        // Leaves out the header and footer views the list adds; for example, a count of 7 with one
        // header and one footer gives 5 rows.
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private static Intent opens(Activity a, int id, Class<?> screen) {
        return opens(a, () -> a.findViewById(id).performClick(), screen);
    }

    /** Does the action and returns the intent of the screen it starts, which must be the one given. */
    private static Intent opens(Activity a, Runnable action, Class<?> screen) {
        // Clearing first stops a start left over from an earlier step from passing the check.
        shadowOf(a).clearNextStartedActivities();
        action.run();
        // Runs the work the click posted, which may be what starts the screen.
        ShadowLooper.idleMainLooper();
        Intent i = next(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The user scrolls the list to that end, then pulls it down from its top or up from its bottom. */
    static void pull(View view, boolean down) {
        if (view instanceof PullToRefreshListView) {
            ListView l = ((PullToRefreshListView) view).getRefreshableView();
            // Jumps to the first or last row so that the list sits at the edge the pull starts
            // from.
            l.setSelection(down ? 0 : l.getCount() - 1);
            ShadowLooper.idleMainLooper();
        }
        long t = SystemClock.uptimeMillis();
        // The drag starts 10px inside the top or bottom edge and moves 30px per step, downward for
        // a pull down and upward for a pull up.
        float y = down ? 10 : view.getHeight() - 10, step = down ? 30 : -30;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Twenty-five moves 10ms apart make a 750px drag.
        for (int i = 1; i <= 25; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + i * step, 0));
        }
        // The finger lifts at the last move's position, 300ms after it went down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, y + 25 * step, 0));
    }
}
