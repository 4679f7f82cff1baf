/*
 * Robolectric tests drive the claims, rewards, points-store, settings, web-page and option-panel
 * screens against the local server. They seed state through call(...) and assert on list rows,
 * toasts, dialogs and started intents. Screens are chained by handing each intent read back with
 * opened(...) to start(...), so the next screen gets the exact extras the previous one sent. The
 * private helpers at the end find fragment pages by their "type" argument and count or render
 * adapter rows past headers and footers. ApiConfig.NET is a shared static; one test swaps it and
 * restores it in a finally block.
 */
package com.NORVERO.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.NORVERO.project.activity.*;
import com.NORVERO.project.bean.ShopListBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.event.Index;
import com.NORVERO.project.util.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My claims, my rewards, points store, settings, web pages, option panel. */
public class StoreJobsTest extends AppTestBase {

    // ---------------------------------------------------------------- my claims

    @Test
    public void myClaimsTransferAClaimThenOpenItsDetail() throws Exception {
        // investor() leaves exactly one held claim, which is what the wait for a count of 1 relies
        // on.
        investor();
        MyCreditorActivity claims = start(MyCreditorActivity.class);
        // Held claims sit on the fragment whose "type" argument is 5. Claims on sale sit on type
        // 6, reached through menu tag 2.
        ListView held = list(page(claims, 5));
        waitFor(() -> count(held) == 1);
        String title = text(row(held, 0), R.id.mycreditor_item_title);
        // The row's transfer button fires the intent that opened(...) reads back and start(...)
        // turns into the transfer screen.
        row(held, 0).findViewById(R.id.mycreditor_item_5).performClick();
        MyCreatorDetailActivity transfer = start(MyCreatorDetailActivity.class, opened(claims, MyCreatorDetailActivity.class));
        assertEquals(title, text(transfer, R.id.tv_title));
        // "123456" is the pay password investor() set through AppSetPayPwd.
        type(transfer, R.id.et_pay_pwd, "123456");
        assertEquals("转让申请已提交", tapToast(transfer, R.id.tv_submit));
        // The test counts the submission as done only once the transfer screen finishes itself.
        waitFor(transfer::isFinishing);

        // A fresh list screen is started so both of its pages load again after the transfer.
        MyCreditorActivity again = start(MyCreditorActivity.class);
        menu(again, 2);
        ListView selling = list(page(again, 6));
        waitFor(() -> count(selling) == 1);
        row(selling, 0).findViewById(R.id.mycreditor_item_4).performClick();
        CreatorDetailActivity detail = start(CreatorDetailActivity.class, opened(again, CreatorDetailActivity.class));
        // The title saved from the held row must reappear on the sale detail, which ties both rows
        // to the same claim.
        waitFor(() -> title.equals(text(detail, R.id.tv_title)));
        // The end date is expected in yyyy-MM-dd form, for example 2024-01-31.
        assertTrue(text(detail, R.id.tv_end_date).matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void claimRulesEmptyListTransferRefusalsAndNoTransferWhileSelling() throws Exception {
        // This user bought nothing, so the held page is expected to show the empty-data text.
        loggedInUser("abc123");
        MyCreditorActivity none = start(MyCreditorActivity.class);
        View empty = page(none, 5);
        waitFor(() -> texts(empty).contains("暂无数据"));

        String m = investor();
        // The claim's lendId is read straight from the server because AppCreditTransfer needs it
        // below.
        String lend = String.valueOf(call("AppCreditList", "username", m).getJSONArray("list").getJSONObject(0).getInt("lendId"));
        MyCreditorActivity claims = start(MyCreditorActivity.class);
        ListView held = list(page(claims, 5));
        waitFor(() -> count(held) == 1);
        row(held, 0).findViewById(R.id.mycreditor_item_5).performClick();
        MyCreatorDetailActivity transfer = start(MyCreatorDetailActivity.class, opened(claims, MyCreatorDetailActivity.class));
        // An empty password is refused first. Then "654321", which differs from the password set,
        // is refused, and the screen stays open.
        assertEquals("请输入交易密码", tapToast(transfer, R.id.tv_submit));
        type(transfer, R.id.et_pay_pwd, "654321");
        assertEquals("交易密码错误", tapToast(transfer, R.id.tv_submit));
        assertFalse(transfer.isFinishing());

        // The transfer goes through the server, not the screen, so the sale page shows one row
        // with nothing sold yet.
        call("AppCreditTransfer", "username", m, "lendid", lend, "paypwd", "123456");
        MyCreditorActivity again = start(MyCreditorActivity.class);
        menu(again, 2);
        ListView selling = list(page(again, 6));
        waitFor(() -> count(selling) == 1);
        View r = row(selling, 0);
        // On a sale row, the button slot used for transfer on held rows shows the progress
        // instead: 0.00% right after listing.
        assertEquals("进度(0.00%)", text(r, R.id.mycreditor_item_5));
        r.findViewById(R.id.mycreditor_item_5).performClick();
        idle();
        // idle() first lets any posted start run, so a null here means the tap really started
        // nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void myClaimsPulledDownAfterTheOnlyClaimWentOnSaleShowNoRows() throws Exception {
        String m = investor();
        // The pull-to-refresh view itself is kept so the test can pull it and read isRefreshing.
        PullToRefreshListView held = (PullToRefreshListView) page(start(MyCreditorActivity.class), 5).findViewById(R.id.pull_listview);
        waitFor(() -> InvestJobsTest.rows(held) == 1);
        String lend = String.valueOf(call("AppCreditList", "username", m).getJSONArray("list").getJSONObject(0).getInt("lendId"));
        // The claim goes on sale after the list has loaded, so the list still shows it until it
        // refreshes.
        call("AppCreditTransfer", "username", m, "lendid", lend, "paypwd", "123456");
        InvestJobsTest.pull(held, true);
        waitFor(() -> !held.isRefreshing());
        // Once the refresh ends, idle() flushes the posted list update. The only claim is now on
        // sale, so no rows remain.
        idle();
        assertEquals(0, InvestJobsTest.rows(held));
    }

    // ---------------------------------------------------------------- my rewards

    @Test
    public void myRewardsListUnusedCouponsAndEmptyUsedPage() {
        loggedInUser("abc123");
        MyAwardActivity award = start(MyAwardActivity.class);
        // Unused coupons are on page type 1, and used ones on type 2, reached through menu tag 2.
        ListView unused = list(page(award, 1));
        waitFor(() -> count(unused) == 2);
        // The two rows are joined into one string because the order of the two coupons is not
        // asserted.
        String rows = texts(row(unused, 0)) + texts(row(unused, 1));
        assertTrue(rows, rows.contains("新手代金券") && rows.contains("￥ 10.00") && rows.contains("￥ 50.00"));
        menu(award, 2);
        View used = page(award, 2);
        waitFor(() -> texts(used).contains("暂无数据"));
    }

    @Test
    public void myRewardsPulledDownOnAnUnreadableAnswerSaySoAndEndTheRefresh() throws Exception {
        loggedInUser("abc123");
        View unused = page(start(MyAwardActivity.class), 1);
        waitFor(() -> count(list(unused)) == 2);
        // The first load must show its two rows before the shared helper pulls the list against an
        // unreadable answer.
        InvestJobsTest.pulledToUnreadable((PullToRefreshListView) unused.findViewById(R.id.pull_listview));
    }

    // ---------------------------------------------------------------- points store

    @Test
    public void pointsStoreExchangeToChosenAddressThenRecords() {
        String m = loggedInUser("abc123");
        IntegralStoreActivity store = start(IntegralStoreActivity.class);
        ListView shops = list(store.getWindow().getDecorView());
        // The store lists four products, and the fourth is expected to be sold out.
        waitFor(() -> count(shops) == 4);
        // 500 is the new user's balance, matching the registration reward checked in the
        // points-detail test.
        assertEquals("500", text(store, R.id.tv_total));
        assertTrue(texts(row(shops, 3)).contains("已售罄"));
        // The first row's view, given a red image, is reused as the convertView for the second
        // product. That product's image URL is blanked, so getView must clear the old picture and
        // leave no drawable.
        View reused = row(shops, 0);
        ((ImageView) reused.findViewById(R.id.iv_product)).setImageDrawable(new ColorDrawable(Color.RED));
        ((ShopListBean.ShopBean) shops.getAdapter().getItem(shops.getHeaderViewsCount() + 1)).setImageurl("");
        // Position getHeaderViewsCount() + 1 is the second data item. With one header, that is
        // adapter position 2.
        View bound = shops.getAdapter().getView(shops.getHeaderViewsCount() + 1, reused, shops);
        assertNull(((ImageView) bound.findViewById(R.id.iv_product)).getDrawable()); // no picture of another product
        clickRow(shops, 0);
        // The first product costs 500, exactly the balance, so the exchange further down can
        // succeed.
        ProductDetailActivity product = start(ProductDetailActivity.class, opened(store, ProductDetailActivity.class));
        waitFor(() -> "500积分".equals(text(product, R.id.tv_total_mark)));

        // The address screen works as both form and picker. Adding an entry and then picking it
        // closes the screen.
        click(product, R.id.tv_address);
        AddressActivity address = start(AddressActivity.class, opened(product, AddressActivity.class));
        type(address, R.id.et_name, "李四");
        type(address, R.id.et_phone, m);
        type(address, R.id.et_address, "北京市朝阳区1号");
        assertEquals("添加成功", tapToast(address, R.id.btn_add));
        pickAddress(address);
        // The picked address comes back as name, phone and address joined by single spaces.
        assertEquals("李四 " + m + " 北京市朝阳区1号", text(product, R.id.tv_address));

        click(product, R.id.btn_exchange);
        ExChangeResultActivity result = start(ExChangeResultActivity.class, opened(product, ExChangeResultActivity.class));
        // A successful exchange opens a result screen whose order number starts with "EX".
        assertTrue(text(result, R.id.tv_order).startsWith("订单号：EX"));
        click(result, R.id.tv_record);
        ExchangeRecordActivity records = start(ExchangeRecordActivity.class, opened(result, ExchangeRecordActivity.class));
        ListView done = list(records.getWindow().getDecorView());
        waitFor(() -> count(done) == 1);
        String row = texts(row(done, 0));
        // The record row is expected to show the product with its status and a change of -500
        // points.
        assertTrue(row, row.contains("50元话费充值卡 ( 状态:待发货 )") && row.contains("-500"));
    }

    @Test
    public void exchangeRefusalsQuantityStepperSoldOutAndLoginGate() {
        String m = loggedInUser("abc123");
        // The address is added through the server, so pickAddress finds the single entry it waits
        // for.
        call("AppAddAddress", "username", m, "name", "王五", "mobile", m, "address", "上海市1号");
        ProductDetailActivity p = start(ProductDetailActivity.class, new Intent().putExtra("shopId", 3));
        // Product 3 costs 2000 per unit, more than the 500 balance.
        waitFor(() -> "2000积分".equals(text(p, R.id.tv_total_mark)));
        // The missing address is refused before the points are checked.
        assertEquals("请选择收件地址", tapToast(p, R.id.btn_exchange));
        // Two taps on plus raise the quantity from 1 to 3, so the total becomes 3 × 2000 = 6000.
        click(p, R.id.rl_add);
        click(p, R.id.rl_add);
        assertEquals("6000积分", text(p, R.id.tv_total_mark));
        // Three taps on minus from 3 go 2, 1, 1. The quantity never drops below 1, as the
        // assertion expects.
        for (int i = 0; i < 3; i++) click(p, R.id.rl_reduce);
        assertEquals("1", text(p, R.id.tv_sum));
        click(p, R.id.tv_address);
        pickAddress(start(AddressActivity.class, opened(p, AddressActivity.class)));
        // With an address picked, 2000 points against a 500 balance is refused for lack of points.
        assertEquals("积分不足", tapToast(p, R.id.btn_exchange));

        // For sold-out product 4, the quantity starts at 0 and plus cannot raise it, so the total
        // stays at 0.
        ProductDetailActivity soldOut = start(ProductDetailActivity.class, new Intent().putExtra("shopId", 4));
        waitFor(() -> "0积分".equals(text(soldOut, R.id.tv_total_mark)));
        click(soldOut, R.id.rl_add);
        assertEquals("0", text(soldOut, R.id.tv_sum));
        // The user is logged out after the screen loaded, so the exchange tap must lead to
        // StartActivity instead.
        UserSession.setLoggedIn(false);
        click(soldOut, R.id.btn_exchange);
        opened(soldOut, StartActivity.class);
    }

    @Test
    public void productScreenLeftBeforeItsDetailArrives() {
        // The screen is created and destroyed before its detail request returns.
        Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("shopId", 3)).create().destroy();
        // The test passes as long as handling the late answer throws nothing.
        idle(); // the answer comes after the screen is gone
    }

    @Test
    public void addressFormChecksEachField() {
        loggedInUser("abc123");
        AddressActivity a = start(AddressActivity.class);
        // Each empty field is refused in form order: name, phone, then address.
        assertEquals("请输入收件人姓名", tapToast(a, R.id.btn_add));
        type(a, R.id.et_name, "李四");
        assertEquals("请输入手机号", tapToast(a, R.id.btn_add));
        // This 11-digit number is expected to fail the phone format check, while the next one
        // passes and moves on to the address check.
        type(a, R.id.et_phone, "12345678901");
        assertEquals("请输入正确的手机号", tapToast(a, R.id.btn_add));
        type(a, R.id.et_phone, "13912345678");
        assertEquals("请输入详细地址", tapToast(a, R.id.btn_add));
    }

    @Test
    public void pointsDetailFromStoreFilterAndLoginGate() {
        // A guest still sees all four products with a total of 0. Tapping the total leads to
        // StartActivity.
        UserSession.setLoggedIn(false);
        IntegralStoreActivity guest = start(IntegralStoreActivity.class);
        waitFor(() -> count(list(guest.getWindow().getDecorView())) == 4);
        assertEquals("0", text(guest, R.id.tv_total));
        click(guest, R.id.ll_total);
        opened(guest, StartActivity.class);

        loggedInUser("abc123");
        IntegralStoreActivity store = start(IntegralStoreActivity.class);
        waitFor(() -> "500".equals(text(store, R.id.tv_total)));
        click(store, R.id.ll_total);
        Intent open = opened(store, MyIntegralActivity.class);
        // The store passes its 500 balance to the detail screen as the "total" extra.
        assertEquals(500, open.getIntExtra("total", 0));
        MyIntegralActivity detail = start(MyIntegralActivity.class, open);
        ListView golds = list(detail.getWindow().getDecorView());
        waitFor(() -> count(golds) == 1);
        String row = texts(row(golds, 0));
        assertTrue(row, row.contains("注册奖励") && row.contains("+500"));
        assertEquals("500", text(detail, R.id.tv_total));

        // The first tab opens a popup list of filters. Picking one sets the tab text, closes the
        // popup and shows a loading dialog until the reload ends.
        ViewGroup tabs = (ViewGroup) detail.findViewById(R.id.expand_title);
        tabs.getChildAt(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) popup.getContentView().findViewById(R.id.listView);
        // The options list renders a fresh view for position 1 and clicks it, which runs that
        // entry's listener.
        options.getAdapter().getView(1, null, options).performClick();
        assertEquals("获得", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertFalse(popup.isShowing());
        Dialog reloading = ShadowDialog.getLatestDialog();
        assertTrue(reloading.isShowing());
        waitFor(() -> !reloading.isShowing());
        tabs.getChildAt(0).performClick();
        options.getAdapter().getView(2, null, options).performClick(); // 使用: nothing spent yet
        // The test waits because the spend filter reloads from the server; with nothing spent, it
        // yields no rows.
        waitFor(() -> count(golds) == 0);
    }

    @Test
    public void recordsPullUpSaysNoMoreAndKeepsRowsAndStoreOffersRetryWhenServerIsDown() throws Exception {
        String m = loggedInUser("abc123");
        call("AppAddAddress", "username", m, "name", "王五", "mobile", m, "address", "上海市1号");
        String address = "" + call("AppAddressList", "username", m).getJSONArray("addresslist").getJSONObject(0).getInt("id");
        // Buying one unit of product 1 through the server gives the records list exactly one row.
        call("AppShopping", "username", m, "shopid", "1", "buycount", "1", "addressid", address);
        ExchangeRecordActivity records = start(ExchangeRecordActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) records.findViewById(R.id.pull_listview);
        waitFor(() -> count(pull.getRefreshableView()) == 1);
        // The listener is read from a private field of the library by reflection. Calling
        // onPullUpToRefresh then does what a released pull-up would.
        Field pulled = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2"); // what a released pull-up calls
        pulled.setAccessible(true);
        // Resetting toasts first means toast() returns the one from this pull.
        ShadowToast.reset();
        ((PullToRefreshBase.OnRefreshListener2<ListView>) pulled.get(pull)).onPullUpToRefresh(pull);
        assertEquals("没有更多内容", toast());
        assertEquals(1, count(pull.getRefreshableView()));

        // Port 1 on the loopback address makes the store's requests fail. The finally block
        // restores NET even if an assertion throws, so later tests still reach the server.
        String net = ApiConfig.NET;
        ApiConfig.NET = "http://127.0.0.1:1";
        try {
            IntegralStoreActivity store = start(IntegralStoreActivity.class);
            waitFor(() -> store.findViewById(R.id.rl_disconnect).getVisibility() == View.VISIBLE);
            assertEquals("数据加载失败，点击重试", text(store, R.id.tv_error));
            // NET is restored before the retry tap so the reload succeeds and hides the error
            // view.
            ApiConfig.NET = net;
            click(store, R.id.rl_disconnect);
            waitFor(() -> count(list(store.getWindow().getDecorView())) == 4);
            assertEquals(View.GONE, store.findViewById(R.id.rl_disconnect).getVisibility());
        } finally {
            ApiConfig.NET = net;
        }
    }

    // ---------------------------------------------------------------- settings

    @Test
    public void settingsOpensEachEntryShowsDialogsAndLogsOut() {
        loggedInUser("abc123");
        // The guide flag is set so the logout check below can show that it survives.
        UserSession.setGuideShown(true);
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.tv1);
        opened(s, ExerciseCenterActivity.class);
        click(s, R.id.tv2);
        opened(s, MessageCenterActivity.class);
        click(s, R.id.tv3);
        opened(s, HelpActivity.class);
        click(s, R.id.tv6);
        opened(s, AboutUsActivity.class);
        click(s, R.id.ll_item5);
        assertEquals("当前版本号：1.0", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)));

        click(s, R.id.tv4);
        Dialog wechat = ShadowDialog.getLatestDialog();
        assertTrue(text(wechat.findViewById(R.id.tv_dialog_message)).contains("微信"));
        // checkActivities(true) makes starting an intent that no installed activity handles fail
        // as it would on a device. The share action is then expected to toast that WeChat is
        // missing and close its dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowToast.reset();
        wechat.findViewById(R.id.tv_dialog_positive).performClick();
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", toast());
        assertFalse(wechat.isShowing());

        click(s, R.id.tv_login_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logging out is expected to reopen the main screen at push_id 0 with CLEAR_TOP. The login
        // and username are cleared, but the guide flag is kept.
        Intent main = opened(s, MainActivity.class);
        assertEquals(0, main.getIntExtra("push_id", -1));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", UserSession.getUsername());
        assertTrue(UserSession.isGuideShown());
    }

    @Test
    public void noviceAndMessageCentresOpenNoticePagesAndHelpListsItsItems() {
        ExerciseCenterActivity novice = start(ExerciseCenterActivity.class);
        ListView lessons = list(novice.getWindow().getDecorView());
        waitFor(() -> count(lessons) == 3);
        clickRow(lessons, 1);
        // A lesson opens the notice page with its title and HTML content passed as extras.
        Intent lesson = opened(novice, NoticeDetailActivity.class);
        assertEquals("如何投资", lesson.getStringExtra("title"));
        assertTrue(lesson.getStringExtra("content").startsWith("<p>"));

        MessageCenterActivity messages = start(MessageCenterActivity.class);
        ListView notices = list(messages.getWindow().getDecorView());
        waitFor(() -> count(notices) == 2);
        // A successful load keeps the disconnect view hidden.
        assertEquals(View.GONE, messages.findViewById(R.id.rl_disconnect).getVisibility());
        clickRow(notices, 0);
        assertEquals("系统升级公告", opened(messages, NoticeDetailActivity.class).getStringExtra("title"));

        HelpActivity help = start(HelpActivity.class);
        // The help list is counted right after start, without waitFor, so its 16 entries are there
        // at once.
        assertEquals(16, count(list(help.getWindow().getDecorView())));
    }

    @Test
    public void helpEntryOpensOnFirstTapAndARecycledRowShowsItsOwnEntry() {
        ListView lv = list(start(HelpActivity.class).getWindow().getDecorView());
        View r = row(lv, 0);
        // Tapping a title expands its entry and unchecks its box.
        r.findViewById(R.id.ll_title).performClick();
        assertEquals(View.VISIBLE, r.findViewById(R.id.ll_item).getVisibility());
        assertFalse(((CheckBox) r.findViewById(R.id.cb_item)).isChecked());
        // A freshly rendered row 0 is still expanded, so the state is kept per entry, not per
        // view.
        assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.ll_item).getVisibility());
        // Reusing row 0's view for the second entry must show that entry's own state: collapsed
        // and checked.
        View recycled = lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, r, lv);
        assertEquals(View.GONE, recycled.findViewById(R.id.ll_item).getVisibility());
        assertTrue(((CheckBox) recycled.findViewById(R.id.cb_item)).isChecked());
    }

    // ---------------------------------------------------------------- web and notice pages

    @Test
    public void webPagesLoadInEachOfTheFourModesAndNoticeDetailShowsItsContent() {
        // The four flags choose the web view and the load method. With no flag, the url goes to
        // webview. Flag 1 loads the url into webview1 and hides webview. Flag 2 wraps the HTML in
        // a body on webview. Flag 3 loads the form HTML on a visible webview1.
        String url = "http://127.0.0.1:" + SERVER.port() + "/ApiForApp/Page?name=contract";
        WebviewActivity byUrl = start(WebviewActivity.class, new Intent().putExtra("url", url).putExtra("title", "合同模板"));
        assertEquals("合同模板", text(byUrl, R.id.toolbar_title));
        assertEquals(url, shadowOf(web(byUrl, R.id.webview)).getLastLoadedUrl());
        WebviewActivity newPage = start(WebviewActivity.class, new Intent().putExtra("url", url).putExtra("flag", 1));
        assertEquals(url, shadowOf(web(newPage, R.id.webview1)).getLastLoadedUrl());
        assertEquals(View.GONE, newPage.findViewById(R.id.webview).getVisibility());
        WebviewActivity html = start(WebviewActivity.class, new Intent().putExtra("url", "<p>活动</p>").putExtra("flag", 2));
        assertTrue(shadowOf(web(html, R.id.webview)).getLastLoadDataWithBaseURL().data.contains("<body><p>活动</p></body>"));
        WebviewActivity pay = start(WebviewActivity.class, new Intent().putExtra("url", "<form>pay</form>").putExtra("flag", 3));
        assertTrue(shadowOf(web(pay, R.id.webview1)).getLastLoadDataWithBaseURL().data.contains("<form>pay</form>"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.webview1).getVisibility());

        NoticeDetailActivity notice = start(NoticeDetailActivity.class, new Intent().putExtra("title", "公告").putExtra("content", "<p>升级</p>"));
        assertEquals("公告", text(notice, R.id.toolbar_title));
        assertTrue(shadowOf(web(notice, R.id.webview)).getLastLoadDataWithBaseURL().data.contains("<p>升级</p>"));
    }

    @Test
    public void payPageBackGoesToAccountOnlyAfterAPaymentSucceeded() {
        WebviewActivity cancelled = start(WebviewActivity.class, new Intent().putExtra("url", "<form/>").putExtra("flag", 3));
        // Back without a payment finishes the page and starts nothing.
        back(cancelled);
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        WebviewActivity paid = start(WebviewActivity.class, new Intent().putExtra("url", "<form/>").putExtra("flag", 3));
        WebView page = web(paid, R.id.webview1);
        // A page start on the recharge return URL with success=1 marks the payment as succeeded.
        // Back then opens the main screen with push_id 2.
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://127.0.0.1/ApiForApp/RechargeBackUrl?success=1&ordid=RC1", null);
        back(paid);
        Intent main = opened(paid, MainActivity.class);
        assertEquals(2, main.getIntExtra("push_id", 0));
    }

    // ---------------------------------------------------------------- option panel

    public static class Picks {
        /**
         * Collects every Index value posted while this object is registered, in posting order.
         */
        final List<Integer> got = new ArrayList<>();

        /**
         * EventBus here finds subscriber methods by the name onEvent, so this name must stay as it
         * is.
         */
        public void onEvent(Index index) {
            got.add(index.value);
        }
    }

    @Test
    public void panelShowsItsButtonsPostsTheChoiceAndCancelOrNoChoicesPostNothing() {
        Picks picks = new Picks();
        // Registering and then unregistering in finally keeps later posts from reaching this
        // collector.
        EventBus.getDefault().register(picks);
        try {
            String[] options = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.panel_array);
            PanelToolActivity panel = start(PanelToolActivity.class, new Intent().putExtra("panel_array", options));
            LinearLayout box = (LinearLayout) panel.findViewById(R.id.panel_container_view);
            // panel_array yields two option buttons. The second one is child 1.
            assertEquals(2, box.getChildCount());
            assertEquals("网银支付", text(box.getChildAt(1)));
            // Clicking an option posts its index, here 1, and closes the panel.
            box.getChildAt(1).performClick();
            assertEquals(List.of(1), picks.got);
            assertTrue(panel.isFinishing());

            PanelToolActivity cancelled = start(PanelToolActivity.class, new Intent().putExtra("panel_array", options));
            click(cancelled, R.id.btn_cancel);
            assertTrue(cancelled.isFinishing());
            // Cancelling, or opening with no options, closes the panel without posting, so the
            // list still holds only the earlier 1.
            assertTrue(start(PanelToolActivity.class).isFinishing());
            assertEquals(List.of(1), picks.got);
        } finally {
            EventBus.getDefault().unregister(picks);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A user who owns one transferable claim: bought the last shares of a bid, so it has filled. */
    private static String investor() throws Exception {
        // The setup steps run in order: identity, bank card, pay password, then a recharge of
        // 200000 confirmed with the SMS code from QueryCode. Only then are shares bought.
        String m = loggedInUser("abc123");
        // If m has 11 digits, the id number is "1101011990" plus its last 8 digits, 18 characters
        // in all.
        call("AppIdentity", "username", m, "realname", "张三", "idcard", "1101011990" + m.substring(3));
        call("AppBindCard", "username", m, "bankcode", "0102", "bankid", "6222020200112233", "citycode", "1100");
        call("AppSetPayPwd", "username", m, "newpassword", "123456", "newpassword2", "123456");
        String order = call("AppSendRechargeCode", "username", m, "mobile", m, "amount", "200000").getString("ordid");
        call("AppRecharge", "ordid", order, "smscode", call("QueryCode", "mobile", m).getString("smscode"));
        // The first bid with shares left is bought out entirely, so it fills and the claim becomes
        // transferable. Any later bids are skipped.
        for (String bid : new String[] {"1002", "1004", "1001"}) {
            int left = call("AppBidDetail", "productid", bid).getInt("surplusnum");
            if (left > 0) {
                call("AppBuyBid", "username", m, "productid", bid, "buynum", "" + left, "paypwd", "123456");
                return m;
            }
        }
        // This is reached only if all three bids are already sold out.
        throw new AssertionError("no bid on sale");
    }

    private static View page(FragmentActivity a, int type) {
        // Null entries in the fragment manager's list are skipped. The first fragment whose "type"
        // argument matches supplies its view.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getArguments().getInt("type") == type) return f.getView();
        }
        throw new AssertionError("no page " + type);
    }

    private static void menu(Activity a, int tag) {
        ViewGroup m = (ViewGroup) a.findViewById(R.id.addmenu);
        for (int i = 0; i < m.getChildCount(); i++) {
            // The tag is compared as a boxed Integer, so a child tagged with a String such as "2"
            // would not match.
            if (Integer.valueOf(tag).equals(m.getChildAt(i).getTag())) m.getChildAt(i).performClick();
        }
        // idle() lets the page switch that the click posts take effect.
        idle();
    }

    private static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.pull_listview)).getRefreshableView();
    }

    private static int count(ListView lv) {
        // Only data rows count. A missing adapter counts as 0, so waitFor can poll before the
        // first load arrives.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static View row(ListView lv, int i) {
        // Each call builds a new view from a null convertView, so clicks on it run the adapter's
        // listeners without touching the on-screen row. With one header, row(lv, 0) is adapter
        // position 1.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    private static void clickRow(ListView lv, int i) {
        int p = lv.getHeaderViewsCount() + i;
        // The header-adjusted position is passed as both the position and the id.
        lv.performItemClick(row(lv, i), p, p);
    }

    /** The user picks the first address in the choice list, which closes it. */
    private static void pickAddress(AddressActivity a) {
        ListView lv = (ListView) a.findViewById(R.id.lv_address);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        // No header offset is added here, so the first entry is position 0.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        assertTrue(a.isFinishing());
    }

    private static Intent opened(Activity a, Class<?> type) {
        Intent i = next(a);
        // Fails unless the next started activity is of the given class. The intent is returned so
        // the caller can start that screen.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private static String tapToast(Activity a, int id) {
        // Resetting first means the returned toast is the one this tap produced.
        ShadowToast.reset();
        click(a, id);
        return toast();
    }

    private static void back(Activity a) {
        // Only the key-down event is sent, straight to onKeyDown.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static WebView web(Activity a, int id) {
        return (WebView) a.findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The texts a view shows, its hidden parts left out. */
    private static String texts(View v) {
        // Invisible and gone views are skipped along with their children, so hidden labels add
        // nothing.
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        // Texts are gathered depth-first, each followed by "|". A row with a visible title "A" and
        // a hidden label gives "A|".
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
