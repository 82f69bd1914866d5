/*
 * Walks the recharge flow: PaySelectActivity picks a package or a typed amount, PayMentActivity
 * creates an order through the chosen channel, and PaySecceceActivity shows the new coin total.
 * Each test registers or logs in an account, opens the package grid with openRecharge(), starts
 * the payment screen with payment() and finally destroys that controller. WeChat's reply is
 * simulated by wechatAnswers(), which sends a PayResp through the SDK's message channel to
 * WXPayEntryActivity. The server's orders, coins, cash and paid flag are read and changed through
 * server to check what the app did.
 */
package com.cyverel.mixboom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyverel.mixboom.sdk.api.GeneralApi;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.ui.activity.MyMixMoneyAcitivity;
import com.cyverel.mixboom.ui.activity.PayMentActivity;
import com.cyverel.mixboom.ui.activity.PaySecceceActivity;
import com.cyverel.mixboom.ui.activity.PaySelectActivity;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge and payment, on accounts registered here (and a Huawei-channel order for 13800000003). */
public class PaymentTest extends StandInTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        // Idles after the click so work the click posted to the main looper has run before the
        // caller checks the result.
        a.findViewById(id).performClick();
        idle();
    }

    /** A finger tap: a focusable-in-touch-mode view takes focus on it. */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the view's centre with the same downTime, dispatched as real touch events
        // so the view's touch handling runs, which performClick would skip.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        idle();
    }

    /** Registers an account through the app's API and keeps what LoginActivity keeps (token, id, phone). */
    private static String newUser() {
        // "139" plus a number from 10000000 to 99999999 gives an 11-digit phone; being random,
        // each run gets a fresh account with no orders or coins.
        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        GeneralApi api = RetrofitFactory.getGeneralApi();
        // sendSms must come first: lastSmsCode then holds the code the server issued for this
        // phone, which register needs.
        api.sendSms(phone).toBlocking().first();
        api.register(phone, "pay12345", "pay12345", server.lastSmsCode(phone), "", "", "", 2).toBlocking().first();
        login(phone, "pay12345");
        SPUtil.setString("user", phone);
        return phone;
    }

    private static List<?> payOrders(String phone) {
        // The server's user record keeps the account's orders as a list under pay_orders, oldest
        // first as the tests read index 0.
        return (List<?>) server.user(phone).get("pay_orders");
    }

    /** WeChat answers the pay request: it opens the app's WXPayEntryActivity through its message channel. */
    private static void wechatAnswers(int errCode) {
        // The response fields are written into the bundle by toBundle, so WXPayEntryActivity reads
        // errCode as WeChat would send it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // send starts an activity; Robolectric records the intent instead of launching it, so the
        // intent is taken back from the application and used to build WXPayEntryActivity.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        idle();
    }

    /** Opens the recharge screen as the centre and the lobby do and waits for its package grid. */
    private static PaySelectActivity openRecharge() throws Exception {
        PaySelectActivity select = Robolectric.buildActivity(PaySelectActivity.class).setup().get();
        final RecyclerView grid = select.findViewById(R.id.rv_pay_select);
        // Three laid-out cells means the package list has bound; the tests rely on cells 0 and 1
        // being packages.
        assertTrue(waitUntil(() -> grid.getChildCount() == 3));
        return select;
    }

    /**
     * Starts the payment screen the recharge screen asked for. Tests destroy it at their end, as
     * the system does with a closed screen, so it stops listening for pay events.
     */
    private static ActivityController<PayMentActivity> payment(Activity select) {
        // Next on the recharge screen must start PayMentActivity; the started intent carries the
        // chosen amount and coins.
        tap(select, R.id.play_btn_next);
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(PayMentActivity.class.getName(), intent.getComponent().getClassName());
        // setup() resumes the payment screen, so it is listening for pay events until the test
        // destroys the controller.
        return Robolectric.buildActivity(PayMentActivity.class, intent).setup();
    }

    /**
     * Pays through WeChat and returns the order. The app keeps the order id from the server's answer
     * (no WeChat app here: it says so); a pay event before that answer would find no order to check.
     */
    private static String wechatOrder(PayMentActivity pay, String phone) throws Exception {
        tap(pay, R.id.play_btn_next);
        // The missing-WeChat toast shows the tap was handled, but the order id arrives separately,
        // so the order count is awaited too.
        assertTrue(waitUntil(() -> "请先安装 微信".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitUntil(() -> payOrders(phone).size() == 1));
        // A fresh account has no orders, so the single order is the one this tap created.
        return (String) ((Map<?, ?>) payOrders(phone).get(0)).get("id");
    }

    @Test
    public void packageOrTypedAmountSetsTheCoinsAndAWechatOrderPaysOnceMarkedPaid() throws Exception {
        String phone = newUser();
        final PaySelectActivity select = openRecharge();
        RecyclerView grid = select.findViewById(R.id.rv_pay_select);
        EditText amount = select.findViewById(R.id.tv_pay_moneny);
        // A newly registered account starts with a zero balance.
        assertTrue(waitUntil(() -> text(select, R.id.tv_pay_select_balance).equals("0.00")));
        touch(grid.getChildAt(0));
        // The first package fills the amount with 6.0 and gives 60 coins, i.e. 10 coins per unit
        // of money.
        assertEquals("6.0", amount.getText().toString());
        assertEquals("60", text(select, R.id.tv_pay_mix));
        amount.setText("12.5");
        // A typed amount uses the same ratio: 12.5 gives 125 coins.
        assertEquals("125", text(select, R.id.tv_pay_mix));
        touch(grid.getChildAt(1));
        // The second package replaces the typed amount and gives 300 coins, shown as ￥30.0 on the
        // payment screen.
        assertEquals("300", text(select, R.id.tv_pay_mix));

        ActivityController<PayMentActivity> payment = payment(select);
        final PayMentActivity pay = payment.get();
        assertEquals("300", text(pay, R.id.playment_buy_mix_moneny));
        assertEquals("￥30.0", text(pay, R.id.playment_buy_moneny));
        String orderId = wechatOrder(pay, phone);

        wechatAnswers(0);
        // A success reply for an order the server still holds unpaid is checked with the server
        // and refused, so no coins are credited.
        assertTrue(waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, server.coins(phone));

        // Once the order is marked paid, the same reply finishes the payment screen and opens the
        // success screen.
        server.markPaid(orderId);
        wechatAnswers(0);
        assertTrue(waitUntil(() -> pay.isFinishing()));
        final PaySecceceActivity success = next(pay, PaySecceceActivity.class);
        assertTrue(waitUntil(() -> text(success, R.id.pay_seccece_current_count).equals("330")));
        // The server total after crediting is 330, 30 more than the 300 coins bought, and the
        // success screen shows the same figure.
        assertEquals(330, server.coins(phone));

        // After this payment the success button opens a red packet; its second dialog shows 30,
        // and confirming it opens MyMixMoneyAcitivity.
        assertEquals("抽红包", text(success, R.id.btn_sure));
        tap(success, R.id.btn_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        Dialog opened = ShadowDialog.getLatestDialog();
        assertEquals("30", ((TextView) opened.findViewById(R.id.tv_dialog_coin)).getText().toString());
        opened.findViewById(R.id.btn_dialog_ok).performClick();
        next(success, MyMixMoneyAcitivity.class);
        // Destroying the controller stops the screen listening, so a later test's pay event cannot
        // reach it.
        payment.pause().stop().destroy();
    }

    @Test
    public void typedAmountNeedsAValueAndPaysWithoutARedPacket() throws Exception {
        String phone = newUser();
        PaySelectActivity select = openRecharge();
        tap(select, R.id.play_btn_next);
        // An empty amount is refused with a toast, and nothing starts.
        assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
        ((EditText) select.findViewById(R.id.tv_pay_moneny)).setText("12.5");
        ActivityController<PayMentActivity> payment = payment(select);
        final PayMentActivity pay = payment.get();
        // The order is marked paid before any reply, so only the reply's errCode decides whether
        // coins are credited.
        server.markPaid(wechatOrder(pay, phone));

        wechatAnswers(-2);
        // errCode -2 is a cancel: the app shows a toast and credits nothing, even though the
        // server holds the order as paid.
        assertEquals("你取消了支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.coins(phone));
        wechatAnswers(0);
        assertTrue(waitUntil(() -> pay.isFinishing()));
        final PaySecceceActivity success = next(pay, PaySecceceActivity.class);
        // A typed 12.5 gives 125 coins, and this payment offers no red packet.
        assertTrue(waitUntil(() -> text(success, R.id.pay_seccece_current_count).equals("125")));
        tap(success, R.id.btn_sure);
        // Without a red packet, the success button just closes the screen.
        assertTrue(success.isFinishing());
        payment.pause().stop().destroy();
    }

    @Test
    public void theCashBalancePaysAtOnce() throws Exception {
        login(PHONE, PASSWORD);
        SPUtil.setString("user", PHONE);
        // The seeded account's cash is read from the server record as a Double before the app
        // changes it.
        final double cash = (Double) server.user(PHONE).get("cash");
        final long coins = server.coins(PHONE);
        final PaySelectActivity select = openRecharge();
        // The balance is shown with two decimals, which String.format with %.2f mirrors.
        assertTrue(waitUntil(() -> text(select, R.id.tv_pay_select_balance).equals(String.format("%.2f", cash))));
        touch(((RecyclerView) select.findViewById(R.id.rv_pay_select)).getChildAt(0));
        ActivityController<PayMentActivity> payment = payment(select);
        final PayMentActivity pay = payment.get();
        // The balance option starts unselected; tapping it shows the selected marker.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.payment_balance_false).getVisibility());
        tap(pay, R.id.is_payment_balance_true);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.payment_balance_true).getVisibility());
        // Cash covers the 6.0 package, so the amount left to pay is 0.0 and no channel is needed.
        assertEquals("￥0.0", text(pay, R.id.playment_need_moneny));
        tap(pay, R.id.play_btn_next);
        assertTrue(waitUntil(() -> pay.isFinishing()));
        final PaySecceceActivity success = next(pay, PaySecceceActivity.class);
        // Paying from cash credits 60 coins at once and takes 6 from cash; the 1e-9 delta absorbs
        // double rounding.
        assertTrue(waitUntil(() -> text(success, R.id.pay_seccece_current_count).equals(String.valueOf(coins + 60))));
        assertEquals(cash - 6, (Double) server.user(PHONE).get("cash"), 1e-9);
        payment.pause().stop().destroy();
    }

    @Test
    public void alipayAndHuaweiOrdersAreCreatedAndStayUnpaid() throws Exception {
        final String phone = newUser();
        PaySelectActivity select = openRecharge();
        touch(((RecyclerView) select.findViewById(R.id.rv_pay_select)).getChildAt(0));
        ActivityController<PayMentActivity> alipay = payment(select);
        // Selecting Alipay and paying still creates the order on the server before the unavailable
        // toast appears.
        tap(alipay.get(), R.id.payment_bao);
        tap(alipay.get(), R.id.play_btn_next);
        assertTrue(waitUntil(() -> "支付宝支付不可用".equals(ShadowToast.getTextOfLatestToast())));
        Map<?, ?> order = (Map<?, ?>) payOrders(phone).get(0);
        // The order records 60 coins, from package 0, and stays unpaid because no payment reply
        // ever comes.
        assertEquals(60L, order.get("coins"));
        assertEquals(false, order.get("paid"));
        alipay.pause().stop().destroy();

        // 13800000003's security info shows the Huawei pay channel; LoginActivity keeps it as pay_channel.
        String token = login("13800000003", "wait1234");
        SPUtil.setString("user", "13800000003");
        // pay_channel is stored from display_huawei_pay, which decides the channel layout the
        // payment screen shows.
        SPUtil.setInt("pay_channel", RetrofitFactory.getGeneralApi().baseSecurityInfo(token).toBlocking().first()
                .getData().getDisplay_huawei_pay());
        // That account already has orders from earlier runs, so the check counts one more order
        // instead of exactly one.
        final int before = payOrders("13800000003").size();
        select = openRecharge();
        touch(((RecyclerView) select.findViewById(R.id.rv_pay_select)).getChildAt(0));
        ActivityController<PayMentActivity> huawei = payment(select);
        // Under that channel the payment screen hides payment_state, so the Huawei option is
        // tapped directly.
        assertEquals(View.GONE, huawei.get().findViewById(R.id.payment_state).getVisibility());
        tap(huawei.get(), R.id.payment_huawei);
        assertTrue(waitUntil(() -> "华为支付不可用".equals(ShadowToast.getTextOfLatestToast())));
        // The refused Huawei payment still leaves exactly one new order on the server.
        assertEquals(before + 1, payOrders("13800000003").size());
        huawei.pause().stop().destroy();
    }
}
