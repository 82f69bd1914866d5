/*
 * Robolectric tests drive CenterActivity and the wallet screens against the server object,
 * checking what they show and which screen each tap starts. Each test logs in, builds the centre,
 * then polls until the asynchronous user-info answer fills its fields before acting. Helpers read
 * widgets as text, tap and run the looper, check the next started intent, and fake pull gestures
 * on SmartRefreshLayout. The cash, coin and star tests share one wallet routine and differ only in
 * ids, classes and the expected balance string.
 */
package com.cyverel.mixboom;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyverel.mixboom.ui.activity.AddressMangerActivity;
import com.cyverel.mixboom.ui.activity.CenterActivity;
import com.cyverel.mixboom.ui.activity.MainActivity2;
import com.cyverel.mixboom.ui.activity.MyBlockchainActivity;
import com.cyverel.mixboom.ui.activity.MyCashAcitivity;
import com.cyverel.mixboom.ui.activity.MyCashRecordActivity;
import com.cyverel.mixboom.ui.activity.MyMixMoneyAcitivity;
import com.cyverel.mixboom.ui.activity.MyMixMoneyRecordActivity;
import com.cyverel.mixboom.ui.activity.MyPrizeActivity;
import com.cyverel.mixboom.ui.activity.MyStarAcitivity;
import com.cyverel.mixboom.ui.activity.MyStarRecordActivity;
import com.cyverel.mixboom.ui.activity.PaySelectActivity;
import com.cyverel.mixboom.ui.activity.StarPrizeActivity;
import com.cyverel.mixboom.ui.activity.WebViewActivity;
import com.cyverel.mixboom.utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre and the cash, coin and star wallets. Renames and logs out 13800000003. */
public class WalletTest extends StandInTest {
    /**
     * Used only by the rename and logout test; every other test logs in as PHONE.
     */
    private static final String USER3 = "13800000003";

    /**
     * Fails with a ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The centre shows the account's name, cash, coins and stars (one user-info answer). */
    private static boolean showsUser(Activity centre, Map<String, Object> u) {
        // Cash gets the currency sign and two decimals, so 12.5 must read "￥12.50". Coins and
        // stars are the raw values with a unit suffix. The cast needs the server map to hold cash
        // as a Double.
        return text(centre, R.id.et_center_my_name).equals(u.get("nick_name"))
                && text(centre, R.id.tv_center_my_cash).equals(String.format("￥%.2f", (Double) u.get("cash")))
                && text(centre, R.id.tv_center_my_mixmoney).equals(u.get("coins") + "颗")
                && text(centre, R.id.tv_center_my_star).equals(u.get("stars") + "星尘");
    }

    /** Taps a view and lets the main looper run (bound clicks are debounced until it does). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void centreShowsTheAccountRenamesAndLogsOut() throws Exception {
        login(USER3, "wait1234");
        // setup() takes the activity through create, start and resume, so its requests are already
        // sent when the test begins waiting.
        ActivityController<CenterActivity> controller = Robolectric.buildActivity(CenterActivity.class).setup();
        final CenterActivity centre = controller.get();
        final Map<String, Object> u = server.user(USER3);
        // Polls because the fields fill in only after the user-info answer arrives.
        assertTrue(waitUntil(() -> showsUser(centre, u)));
        // The element value is shown with four decimals, so 1.5 must read "1.5000" followed by its
        // suffix.
        assertTrue(waitUntil(() -> text(centre, R.id.tv_center_my_blockchain)
                .equals(String.format("%.4f次元", (Double) u.get("element")))));

        tap(centre, R.id.btn_center_change_name);
        ((EditText) centre.findViewById(R.id.et_center_my_name)).setText("  Renamed ");
        tap(centre, R.id.btn_sure_name);
        // The server must hold "Renamed" without the surrounding spaces typed into the field, so
        // the input is trimmed before it is sent.
        assertTrue(waitUntil(() -> "Renamed".equals(server.user(USER3).get("nick_name"))));
        // Pausing and resuming makes the centre show the name again, now taken from the accepted
        // rename.
        controller.pause().resume();
        assertTrue(waitUntil(() -> text(centre, R.id.et_center_my_name).equals("Renamed")));
        // an accepted name is read back, so renaming back to the old one on the same visit goes out
        tap(centre, R.id.btn_center_change_name);
        ((EditText) centre.findViewById(R.id.et_center_my_name)).setText(" Other ");
        tap(centre, R.id.btn_sure_name);
        // The field shows the trimmed "Other", which proves the second rename went through.
        assertTrue(waitUntil(() -> text(centre, R.id.et_center_my_name).equals("Other")));
        tap(centre, R.id.btn_center_change_name);
        ((EditText) centre.findViewById(R.id.et_center_my_name)).setText("Renamed");
        tap(centre, R.id.btn_sure_name);
        // This succeeds only if the screen compares against the last accepted name, "Other", and
        // not the one loaded on entry.
        assertTrue(waitUntil(() -> "Renamed".equals(server.user(USER3).get("nick_name"))));

        tap(centre, R.id.btn_center_exit_acount);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Logout must leave the stored access token blank.
        assertEquals("", SPUtil.getString("access_token"));
        // After logout the next screen started must be MainActivity2.
        next(centre, MainActivity2.class);
    }

    /** Taps a row; checks the screen it started and, when key is given, that extra. */
    private static void row(Activity centre, int id, Class<? extends Activity> screen, String key, Object value) {
        tap(centre, id);
        // getNextStartedActivity removes the intent it returns, so each call to row sees only the
        // start caused by its own tap. If the tap starts nothing, the null intent fails the test.
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (key != null) {
            assertEquals(value, intent.getExtras().get(key));
        }
    }

    @Test
    public void centreRowsOpenTheirScreens() throws Exception {
        login(PHONE, PASSWORD);
        final CenterActivity centre = Robolectric.buildActivity(CenterActivity.class).setup().get();
        final Map<String, Object> u = server.user(PHONE);
        // Counts the orders that should appear on the prize badge: status 1 and any type except 4.
        int pending = 0;
        for (Object o : (Iterable<?>) u.get("orders")) {
            Map<?, ?> order = (Map<?, ?>) o;
            pending += order.get("status").equals(1) && !order.get("type").equals(4) ? 1 : 0;
        }
        // Worked cases: 0 pending hides the badge, 12 shows "12", 999 shows "999", and 1000 or
        // more shows "99+".
        final String badge = pending > 999 ? "99+" : pending > 0 ? String.valueOf(pending) : null;
        final View count = centre.findViewById(R.id.prize_count);
        assertTrue(waitUntil(() -> badge == null ? count.getVisibility() == View.GONE
                : count.getVisibility() == View.VISIBLE && text(centre, R.id.prize_count).equals(badge)));
        // the rows pass on the cash and stars of the user-info answer
        assertTrue(waitUntil(() -> showsUser(centre, u)));

        // The cash extra is the two-decimal string without the currency sign, and the star extra
        // is the star count as a string.
        row(centre, R.id.btn_center_my_cash, MyCashAcitivity.class, "MyCash", String.format("%.2f", (Double) u.get("cash")));
        row(centre, R.id.btn_center_my_mixmoney, MyMixMoneyAcitivity.class, null, null);
        row(centre, R.id.btn_center_my_star, MyStarAcitivity.class, "MyStar", String.valueOf(u.get("stars")));
        int[] prizeRows = {R.id.btn_center_my_prize, R.id.btn_center_untreated, R.id.btn_center_undelivery,
                R.id.btn_center_delivery, R.id.btn_center_exchange, R.id.btn_center_exceptional};
        // Pages pair with prizeRows by index. The prize row and the untreated row both open page
        // 0.
        int[] pages = {0, 0, 1, 2, 3, 4};
        for (int i = 0; i < prizeRows.length; i++) {
            row(centre, prizeRows[i], MyPrizeActivity.class, "ViwePage", pages[i]);
        }
        row(centre, R.id.btn_center_star_prize, StarPrizeActivity.class, null, null);
        row(centre, R.id.btn_center_manager_address, AddressMangerActivity.class, null, null);
        row(centre, R.id.btn_center_my_blockchain, MyBlockchainActivity.class, null, null);
        row(centre, R.id.btn_center_charge, PaySelectActivity.class, null, null);
        int[] pageRows = {R.id.btn_center_about_mixboom, R.id.btn_center_proplem, R.id.server_protocol_rl,
                R.id.meaning_policy_rl, R.id.logout_rl};
        // Each page row opens WebViewActivity with the title at the same index in this array.
        String[] titles = {"关于米熊", "常见问题", "服务协议", "隐私政策", "注销账号"};
        for (int i = 0; i < pageRows.length; i++) {
            row(centre, pageRows[i], WebViewActivity.class, "title", titles[i]);
        }
        // The home row must both start MainActivity2 and finish the centre.
        row(centre, R.id.btn_center_home, MainActivity2.class, null, null);
        assertTrue(centre.isFinishing());
    }

    /** Row i of a list as the screen draws it: the text of its view with that id. */
    private static String cell(ListView list, int i, int id) {
        // Builds the row afresh through the adapter with no recycled view, so it reads what would
        // be drawn even for rows off screen.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    private static void assertNewestFirst(ListView list) {
        // Times are compared as strings, each at least as large as the next. Equal neighbours
        // pass, and so does a list of zero or one row.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            assertTrue(cell(list, i - 1, R.id.tv_record_time).compareTo(cell(list, i, R.id.tv_record_time)) >= 0);
        }
    }

    /** A finger drag on the refresh layout: down at the list's top (refresh) or up at its end (load more). */
    private static void pull(SmartRefreshLayout layout, ListView list, boolean down) {
        // Moves the list to the edge the gesture needs: first row for refresh, last row for load
        // more.
        list.setSelection(down ? 0 : list.getAdapter().getCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        // The drag runs from the layout's centre, 400 pixels down or up, over 10 moves. Move 5,
        // for example, comes at t+50 with y shifted by 200 for a downward drag.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = down ? 400 : -400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The finger lifts at t+110 at the full 400-pixel offset, which ends the gesture.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Opens a wallet from the centre's row: its balance and three newest entries; then its record
     * screen: 15 entries newest first, load more appends the next page, refresh goes back to page 1.
     * The seed gives user 1 more than 15 entries in each log.
     */
    private static void wallet(int row, Class<? extends Activity> walletClass, int balanceId, String balance, int listId,
                               int recordButton, Class<? extends Activity> recordClass, int recordListId, int refreshId)
            throws Exception {
        login(PHONE, PASSWORD);
        CenterActivity centre = Robolectric.buildActivity(CenterActivity.class).setup().get();
        final Map<String, Object> u = server.user(PHONE);
        assertTrue(waitUntil(() -> showsUser(centre, u)));
        tap(centre, row);
        final Activity wallet = next(centre, walletClass);
        final ListView preview = wallet.findViewById(listId);
        // The wallet's preview must show exactly three entries and the expected balance text.
        assertTrue(waitUntil(() -> preview.getAdapter().getCount() == 3 && text(wallet, balanceId).equals(balance)));
        assertNewestFirst(preview);

        tap(wallet, recordButton);
        final Activity record = next(wallet, recordClass);
        final ListView list = record.findViewById(recordListId);
        final SmartRefreshLayout layout = record.findViewById(refreshId);
        // The record screen's first page holds 15 entries.
        assertTrue(waitUntil(() -> list.getAdapter().getCount() == 15));
        // The newest preview entry must match the first record row in both title and time.
        assertEquals(cell(preview, 0, R.id.tv_record_title) + cell(preview, 0, R.id.tv_record_time),
                cell(list, 0, R.id.tv_record_title) + cell(list, 0, R.id.tv_record_time));
        // a load more that fails ends, and the next one asks for the same page again
        server.offline(true);
        // The finally block brings the server back online even if the wait fails, so later steps
        // and tests are not left offline.
        try {
            pull(layout, list, false);
            // Waits only for the failed load to finish; the row count is not checked here.
            assertTrue(waitUntil(() -> !layout.isLoading()));
        } finally {
            server.offline(false);
        }
        pull(layout, list, false);
        // More than 15 rows can appear only if the retried load fetched a page after the first.
        assertTrue(waitUntil(() -> list.getAdapter().getCount() > 15));
        assertNewestFirst(list);
        pull(layout, list, true);
        // Refresh must replace the list with the first page, not add to it.
        assertTrue(waitUntil(() -> list.getAdapter().getCount() == 15));
    }

    @Test
    public void cashWalletShowsTheBalanceAndPagesTheLog() throws Exception {
        // The wallet shows cash with two decimals but without the currency sign the centre uses.
        wallet(R.id.btn_center_my_cash, MyCashAcitivity.class, R.id.tv_my_cash_balance,
                String.format("%.2f", (Double) server.user(PHONE).get("cash")), R.id.lv_my_cash,
                R.id.btn_my_cash_record, MyCashRecordActivity.class, R.id.lv_my_cash_record, R.id.lv_my_cash_refreshLayout);
    }

    @Test
    public void coinWalletShowsTheBalanceAndPagesTheLog() throws Exception {
        // The expected coin balance comes from server.coins, not the coins field of the user map.
        wallet(R.id.btn_center_my_mixmoney, MyMixMoneyAcitivity.class, R.id.tv_my_mixmeoney_balance,
                String.valueOf(server.coins(PHONE)), R.id.lv_my_mix_money, R.id.btn_my_mix_money_record,
                MyMixMoneyRecordActivity.class, R.id.lv_my_mix_money_record, R.id.lv_my_mix_money_refreshLayout);
    }

    @Test
    public void starWalletShowsTheBalanceAndPagesTheLog() throws Exception {
        // The star balance is the user map's stars value as plain text, with no suffix.
        wallet(R.id.btn_center_my_star, MyStarAcitivity.class, R.id.tv_my_star_balance,
                String.valueOf(server.user(PHONE).get("stars")), R.id.lv_my_star, R.id.btn_my_start_record,
                MyStarRecordActivity.class, R.id.lv_my_start_record, R.id.lv_my_start_refreshLayout);
    }
}
