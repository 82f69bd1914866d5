/*
 * Exercises the lobby's game screens against the test server: the coin pusher room, the popcorn
 * and scratch web games with their JavaScript bridge, the popcorn record list, the campaign page,
 * a plain web page and WeChat sharing. Helpers open each game screen as the lobby does, storing
 * the actor first and putting the machine's bean under its extra key. Bridge methods are called by
 * reflection, as the page's script would call them. idle() runs the main looper after taps and
 * bridge calls, and tests that open the login screen wait for it to close so its token write
 * cannot reach into the next test.
 */
package com.cyverel.mixboom;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyverel.mixboom.sdk.api.GeneralApi;
import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.sdk.utils.ActorInfoManager;
import com.cyverel.mixboom.ui.activity.CampaignActivity;
import com.cyverel.mixboom.ui.activity.CoinActivity;
import com.cyverel.mixboom.ui.activity.GoodsDetailActivity;
import com.cyverel.mixboom.ui.activity.LoginActivity;
import com.cyverel.mixboom.ui.activity.PaySelectActivity;
import com.cyverel.mixboom.ui.activity.PopcornActivity;
import com.cyverel.mixboom.ui.activity.PopcornRecordActivity;
import com.cyverel.mixboom.ui.activity.ScratchActivity;
import com.cyverel.mixboom.ui.activity.ShareActivity;
import com.cyverel.mixboom.ui.activity.WebViewActivity;
import com.cyverel.mixboom.view.dialog.MixmonenyDeficiencyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lobby's games, web pages and sharing. Changes the coins of 13800000001 (coin pusher 42,
 * relative checks) and of the fresh account 13900000942, the shares of the fresh account
 * 13900000943; reads 13800000001's popcorn log.
 */
public class GamesTest extends StandInTest {

    private static GeneralApi api() {
        return RetrofitFactory.getGeneralApi();
    }

    /** The actor of index/top, kept where the lobby keeps it. */
    private static ActorInfoBean actor() {
        // Page 1 of index/top supplies the actor, and ActorInfoManager keeps it for the game
        // screens that read it from there.
        ActorInfoBean actor = api().indexTop(1).toBlocking().first().getData().getActor_info();
        ActorInfoManager.setActorInfoBean(actor);
        return actor;
    }

    /** Starts a game screen as the lobby does: the machine's bean under its extra key. */
    private static <T extends Activity> T open(Class<T> screen, String key, Serializable machine) {
        Bundle extras = new Bundle();
        // The bean goes in as a Serializable under the key each screen reads: pushcoin_info,
        // popcorn_info or scratch_info below.
        extras.putSerializable(key, machine);
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.application, screen).putExtras(extras))
                .setup().get();
    }

    private static CoinActivity openPusher42() {
        actor();
        // Only page 1 at 16 per page is searched, so pusher 42 must be listed there or the test
        // fails with the AssertionError below.
        for (PushCoinBean b : api().coinPusherList(1, 16).toBlocking().first().getData()) {
            if ("42".equals(b.getDevice_id())) {
                return open(CoinActivity.class, "pushcoin_info", b);
            }
        }
        throw new AssertionError("no coin pusher 42");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Calls a method of the page's bridge ("ScratchInjected") as the page's script would. */
    private static void js(Activity a, String method, String... args) throws Exception {
        // This is the object the screen registered on its WebView under that name, so calls on it
        // reach the screen as the page's script calls would.
        Object bridge = shadowOf((WebView) a.findViewById(R.id.wv)).getJavascriptInterface("ScratchInjected");
        Class<?>[] types = new Class<?>[args.length];
        // Every argument is a String, so the lookup asks for that many String parameters, and a
        // method taking other types is not found.
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        // Without setAccessible, invoke refuses a public method whose declaring class is not
        // itself public, such as an inner or anonymous bridge class.
        m.setAccessible(true);
        // The cast to Object[] spreads args as the argument list instead of passing the array as
        // one argument.
        m.invoke(bridge, (Object[]) args);
        idle(); // the bridge runs on this (the main) thread; one pass runs what it posted there
    }

    /**
     * The login screen logs in again with the stored token and stores it back, then closes: waits
     * for that here, or it would overwrite the next test's token.
     */
    private static void loginSettles(final LoginActivity login) throws Exception {
        assertTrue(waitUntil(login::isFinishing));
    }

    /** The showing balance dialog (the one with the recharge button), or null. */
    private static Dialog rechargeDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A showing dialog of this class counts only if it holds the recharge button.
            if (d instanceof MixmonenyDeficiencyDialog && d.isShowing() && d.findViewById(R.id.btn_dialog_recharge) != null) {
                return d;
            }
        }
        return null;
    }

    private static void assertHelperPopupShows() {
        // Only the most recent popup is checked, and it is dismissed so it cannot stay open over
        // later steps.
        PopupWindow popup = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        popup.dismiss();
    }

    /**
     * Butterknife takes no tap until a runnable it posts after each tap has run; a test that ends
     * before that (Robolectric drops the queue between tests) would leave every later tap ignored.
     */
    @Test
    public void coinPusherPaysPushesWipesChatsAndGivesUp() throws Exception {
        login(PHONE, PASSWORD);
        final CoinActivity room = openPusher42();
        // The room is ready once its header shows machine 42, a price and a viewer count other
        // than 0.
        assertTrue(waitUntil(() -> text(room, R.id.tv_look_no).equals("42号机") && !text(room, R.id.tv_look_onece).isEmpty()
                && !text(room, R.id.tv_people_num).equals("0")));
        assertEquals("1米豆/局", text(room, R.id.tv_look_onece));

        // Every later check is relative to this amount, so whatever other tests did to the coins
        // does not matter.
        final long before = server.coins(PHONE);
        room.findViewById(R.id.btn_look_game).performClick();
        // one coin paid; the push knocks out one gift of 2 coins, counted in the round and credited
        assertTrue(waitUntil(() -> room.findViewById(R.id.layout_grab_bottom).getVisibility() == View.VISIBLE));
        assertTrue(waitUntil(() -> text(room, R.id.coin_gaming_tv).equals(String.valueOf(before + 1))));
        // On the server, 1 coin paid and 2 won take the balance from before to before + 1.
        assertTrue(waitUntil(() -> server.coins(PHONE) == before + 1));

        // wipers cost 3 and bring one more gift of 2
        room.findViewById(R.id.btn_grab_shape).performClick();
        // The round counter adds the second gift's 2 to before + 1 and does not take off the
        // wipers' price.
        assertTrue(waitUntil(() -> text(room, R.id.coin_gaming_tv).equals(String.valueOf(before + 3))));
        // On the server, before + 1 less the wipers' 3 plus the gift's 2 comes back to before.
        assertTrue(waitUntil(() -> server.coins(PHONE) == before));

        room.findViewById(R.id.btn_look_shape).performClick();
        ((EditText) room.findViewById(R.id.et_input)).setText("pusher hello");
        idle(); // butterknife takes one tap per looper turn
        room.findViewById(R.id.iv_send).performClick();
        final RecyclerView chat = room.findViewById(R.id.rv_chat);
        // The count is read after the send tap, so the wait is for exactly one message more than
        // that.
        final int said = chat.getAdapter().getItemCount();
        assertTrue(waitUntil(() -> chat.getAdapter().getItemCount() == said + 1));

        // Back while playing asks for confirmation, and its positive button gives up the machine.
        room.onBackPressed();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server clears the machine's playing user once it is given up, and the room is back
        // to its watching bar.
        assertTrue(waitUntil(() -> api().getCoinPusherInfo("42").toBlocking().first().getData().getPlaying_user() == null));
        assertEquals(View.VISIBLE, room.findViewById(R.id.layout_look_bottom).getVisibility());
    }

    @Test
    public void tooFewCoinsForThePusherShowsTheRechargeDialog() throws Exception {
        String phone = "13900000942";
        // A freshly registered account starts with 0 coins, fewer than the 1-coin price of a
        // round.
        api().sendSms(phone).toBlocking().first();
        api().register(phone, "fresh942", "fresh942", server.lastSmsCode(phone), "", "", "", 2).toBlocking().first();
        login(phone, "fresh942");
        final CoinActivity room = openPusher42();
        assertTrue(waitUntil(() -> text(room, R.id.tv_look_onece).equals("1米豆/局")));
        room.findViewById(R.id.btn_look_game).performClick();
        assertTrue(waitUntil(() -> rechargeDialog() != null));
        // The dialog shows the amount due, 1, and no round starts, so the account stays at 0.
        assertEquals("1", ((TextView) rechargeDialog().findViewById(R.id.tv_dialog_payment)).getText().toString());
        assertEquals(View.GONE, room.findViewById(R.id.layout_grab_bottom).getVisibility());
        assertEquals(0, server.coins(phone));
    }

    @Test
    public void popcornLoadsItsGameAnswersThePageAndOpensItsScreens() throws Exception {
        String token = login(PHONE, PASSWORD);
        ActorInfoBean actor = actor();
        PopCornBean machine = null;
        // The actor id arrives as a string and is sent as an int; the loop keeps the last match
        // for popcorn 31 on page 1.
        for (PopCornBean b : api().popcornList(Integer.parseInt(actor.getActor_id()), 1, 16, 1).toBlocking().first().getData()) {
            if ("31".equals(b.getPopcorn_id())) {
                machine = b;
            }
        }
        PopcornActivity game = open(PopcornActivity.class, "popcorn_info", machine);
        assertEquals("https://m.popcorn-game.example/game/popcorn?at=" + token + "&game_id=31",
                shadowOf((WebView) game.findViewById(R.id.wv)).getLastLoadedUrl());

        // showCount sets the player count and the pot, which show with their units appended.
        js(game, "showCount", "12", "340");
        assertEquals("12人", text(game, R.id.tv_people_num));
        assertEquals("340豆", text(game, R.id.tv_cash_num));
        // showPlayerCount changes only the pot, from 340 to 355, and leaves the player count as it
        // was.
        js(game, "showPlayerCount", "355");
        assertEquals("355豆", text(game, R.id.tv_cash_num));
        js(game, "elementAddPopup");
        assertHelperPopupShows();
        js(game, "JumpCoinLack");
        next(game, PaySelectActivity.class);

        game.findViewById(R.id.iv_nav_prize).performClick();
        next(game, GoodsDetailActivity.class);
        // This idle runs the runnable butterknife posts after a tap, without which the next tap
        // would be ignored.
        idle();
        game.findViewById(R.id.iv_share).performClick();
        next(game, ShareActivity.class);
        idle();
        game.findViewById(R.id.iv_record).performClick();
        next(game, PopcornRecordActivity.class);

        js(game, "JumpLogin");
        // JumpLogin opens the login screen and closes the game; the wait keeps the login screen's
        // token write inside this test.
        loginSettles(next(game, LoginActivity.class));
        assertTrue(game.isFinishing());
    }

    /** A slow vertical drag on the view, from fromY to toY. */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart carry the finger in even steps: from 400 to 50, each step goes
            // 35 px up, and the up follows at 110 ms.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** True when the list sits in place (no header or footer open) and shows the row at position whole. */
    private static boolean showsRow(RecyclerView list, int position) {
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // A translation other than 0 means a header or footer is still pulled open, so a drag then
        // would not start a new load.
        return list.getTranslationY() == 0 && rows.findFirstCompletelyVisibleItemPosition() <= position
                && position <= rows.findLastCompletelyVisibleItemPosition();
    }

    @Test
    public void popcornRecordPagesByLoadMoreAndRefreshes() throws Exception {
        login(PHONE, PASSWORD);
        PopcornRecordActivity records = Robolectric.buildActivity(PopcornRecordActivity.class).setup().get();
        final RecyclerView list = records.findViewById(R.id.rv);
        View refresh = records.findViewById(R.id.refreshLayout);
        // 13800000001 has 16 records, 15 a page
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 15));
        // The load-more drag is taken only once the last row is fully in view with nothing pulled
        // open.
        list.scrollToPosition(14);
        assertTrue(waitUntil(() -> showsRow(list, 14)));
        // Dragging up at the bottom loads the second page, which holds the 16th record.
        drag(refresh, 400, 50);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 16));
        list.scrollToPosition(0);
        assertTrue(waitUntil(() -> showsRow(list, 0)));
        // Dragging down at the top refreshes the list back to just the first 15.
        drag(refresh, 50, 400);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 15));
    }

    @Test
    public void scratchLoadsItsGameAndAnswersThePage() throws Exception {
        String token = login(PHONE, PASSWORD);
        ActorInfoBean actor = actor();
        ScratchBean machine = null;
        // The loop keeps the last match for device 21 on page 1.
        for (ScratchBean b : api().scratchList(Integer.parseInt(actor.getActor_id()), 1, 16, 1, "").toBlocking().first().getData()) {
            if ("21".equals(b.getDevice_id())) {
                machine = b;
            }
        }
        ScratchActivity game = open(ScratchActivity.class, "scratch_info", machine);
        assertEquals("https://m.playhub.example/game/index?at=" + token + "&device_id=21&actor_id=" + actor.getActor_uid(),
                shadowOf((WebView) game.findViewById(R.id.wv)).getLastLoadedUrl());

        // Each count shows with its unit appended: 7 viewers, then 3 scratches.
        js(game, "showLookCount", "7");
        assertEquals("7人", text(game, R.id.tv_people_num));
        js(game, "showScratchedCount", "3");
        assertEquals("3次", text(game, R.id.tv_cash_num));
        js(game, "elementAddPopup");
        assertHelperPopupShows();
        js(game, "JumpCoinLack");
        next(game, PaySelectActivity.class);
        js(game, "JumpLogin");
        loginSettles(next(game, LoginActivity.class));
        assertTrue(game.isFinishing());
    }

    @Test
    public void campaignShowsThePromotionTheServerGives() throws Exception {
        final CampaignActivity campaign = Robolectric.buildActivity(CampaignActivity.class).setup().get();
        // The campaign screen opens with no login or extras, and both its title and its URL arrive
        // from the server, so both are polled.
        assertTrue(waitUntil(() -> text(campaign, R.id.title_tv).equals("Recharge bonus")
                && shadowOf((WebView) campaign.findViewById(R.id.wv)).getLastLoadedUrl() != null));
        // The URL is the server's base URL followed by promotion/1.
        assertEquals(server.url() + "promotion/1", shadowOf((WebView) campaign.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void webPageShowsTheTitleAndUrlItIsGivenAndGoesBack() throws Exception {
        // as the lobby's banner passes a web banner of the "live_index" images
        Bundle extras = new Bundle();
        extras.putString("title", "Weekly event");
        extras.putString("url", "http://127.0.0.1/event/1");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.application, WebViewActivity.class).putExtras(extras)).setup().get();
        assertEquals("Weekly event", text(page, R.id.title_tv));
        // The page shows the title and loads the URL exactly as they are given in the extras.
        assertEquals("http://127.0.0.1/event/1", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        page.findViewById(R.id.title_back).performClick();
        // Back finishes the page straight away, so the check needs no wait.
        assertTrue(page.isFinishing());
    }

    @Test
    public void wechatShareIsReportedOnceAndTheClientsFailureShown() throws Exception {
        String phone = "13900000943";
        api().sendSms(phone).toBlocking().first();
        api().register(phone, "fresh943", "fresh943", server.lastSmsCode(phone), "", "", "", 2)
                .toBlocking().first();
        login(phone, "fresh943");
        // the rooms open it with no extras
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();

        share.findViewById(R.id.iv_share_wechat).performClick();
        // Without the WeChat package, the tap stops at the install toast, which is shown at once.
        assertEquals("请先安装 微信", ShadowToast.getTextOfLatestToast());
        // This idle lets butterknife take the next tap.
        idle();

        // with a WeChat client on the phone the share is reported first, then the client's answer shown
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // This time the package is installed with an ApplicationInfo that names the same package.
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(share.getPackageManager()).installPackage(wechat);
        share.findViewById(R.id.iv_share_wechat).performClick();
        // showedToast looks through all toasts shown, because two arrive one after the other and
        // the latest alone would miss the first.
        assertTrue(waitUntil(() -> ShadowToast.showedToast("分享成功")));
        assertTrue(waitUntil(() -> ShadowToast.showedToast("Sharing to WEIXIN is not available here")));
        idle();

        share.findViewById(R.id.iv_share_wechattimeline).performClick();
        // A second share from the same device is refused, so the share is reported only once.
        assertTrue(waitUntil(() -> ShadowToast.showedToast("这台设备已分享过")));
    }
}
