package com.cyverel.mixboom;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.ui.activity.JackPotListActivity;
import com.cyverel.mixboom.ui.activity.MainActivity2;
import com.cyverel.mixboom.ui.activity.PaySelectActivity;
import com.cyverel.mixboom.ui.activity.RoomActivity;
import com.cyverel.mixboom.view.dialog.BadNetworkDialog;
import com.cyverel.mixboom.view.dialog.CatchDialog;
import com.cyverel.mixboom.view.dialog.CatchMatchDialog;
import com.cyverel.mixboom.view.dialog.DefeatedDialog;
import com.cyverel.mixboom.view.dialog.MatchResultDialog;
import com.cyverel.mixboom.view.dialog.MixmonenyDeficiencyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The claw machine room. Users 13800000001 (plays claw machines 2 and 3, spends its coins, wins
 * prizes) and 13800000002 (3 coins, only refused). Machine 2 catches every second round, so a
 * round there is followed by the other outcome.
 */
public class RoomTest extends StandInTest {
    /**
     * This user's small balance is what makes the start tap get refused.
     */
    private static final String POOR = "13800000002";

    @Test
    public void roomJoinsBothSocketsAndChats() throws Exception {
        login(PHONE, PASSWORD);
        // get() returns the room built from the lobby's own intent.
        final RoomActivity room = openFromLobby(2).get();
        // The device socket's join gives the players in the room, getDeviceStat the machine's catches.
        assertTrue(waitUntil(() -> text(room, R.id.tv_people_num).matches("\\d+人")
                && text(room, R.id.tv_cash_num).matches("\\d+次")));
        // Both player views are visible once the room has joined.
        assertEquals(View.VISIBLE, room.findViewById(R.id.player_layout).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.layout_player_actor).getVisibility());

        // A message goes out on the chat socket and comes back into the chat list; the danmaku shows it.
        final String message = "hello room " + System.currentTimeMillis();
        ((EditText) room.findViewById(R.id.et_input)).setText(message);
        // Sending clears the input at once, before the echo comes back over the socket.
        room.findViewById(R.id.iv_send).performClick();
        assertEquals("", text(room, R.id.et_input));
        final RecyclerView chat = room.findViewById(R.id.rv_chat);
        // The chat line appears prefixed by the sender's nickname.
        assertTrue(waitUntil(() -> shows(chat, "Tester1: " + message)));
        // The danmaku view is drawn into an off-screen 600 by 400 bitmap, and ShadowCanvas records
        // each drawText call so the message can be looked for.
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
        room.findViewById(R.id.danmakuview).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        boolean inDanmaku = false;
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            // The flag is OR-ed, so one matching drawText anywhere in the history is enough.
            inDanmaku |= message.equals(drawn.getDrawnTextEvent(i).text);
        }
        assertTrue(inDanmaku);
    }

    @Test
    public void roundSpendsThePriceAndEndsByTheServersRule() throws Exception {
        // The previous retry window is saved so finally can restore it for later tests.
        long retry = StandInServer.retryMillis;
        StandInServer.retryMillis = 4000;
        try {
            login(PHONE, PASSWORD);
            // This makes sure no earlier round still holds the user on a machine before this round
            // starts.
            waitFree();
            RoomActivity room = openFromLobby(2).get();
            // A round on machine 2 costs 5 coins.
            Dialog result = round(room, room.findViewById(R.id.layout_grab), 5);
            if (result instanceof CatchDialog) {
                // "Again" lines up anew once the machine is free.
                result = round(room, result.findViewById(R.id.btn_dialog_again), 5);
            }
            // A miss offers a retry, which plays on at once.
            assertTrue(result instanceof DefeatedDialog);
            // After a miss, playing again must catch.
            assertTrue(round(room, result.findViewById(R.id.btn_dialog_again), 5) instanceof CatchDialog);
        } finally {
            StandInServer.retryMillis = retry;
        }
    }

    @Test
    public void tooFewCoinsOffersARecharge() throws Exception {
        login(POOR, "poor1234");
        // The balance is read before the tap, to prove the refusal took nothing.
        final long coins = server.coins(POOR);
        final RoomActivity room = openFromLobby(2).get();
        room.findViewById(R.id.layout_grab).performClick();
        assertTrue(waitUntil(() -> shown(MixmonenyDeficiencyDialog.class) != null));
        Dialog refused = shown(MixmonenyDeficiencyDialog.class);
        // The dialog shows the price of 5 and the current server balance.
        assertEquals("5", ((TextView) refused.findViewById(R.id.tv_dialog_payment)).getText().toString());
        assertEquals(String.valueOf(coins), ((TextView) refused.findViewById(R.id.tv_dialog_balance)).getText().toString());
        // A refused start charges nothing.
        assertEquals(coins, server.coins(POOR));
        refused.findViewById(R.id.btn_dialog_recharge).performClick();
        // Recharge starts the payment selection screen, which next() asserts.
        next(room, PaySelectActivity.class);
    }

    @Test
    public void matchRoomShowsTheSessionsAndACatch() throws Exception {
        long retry = StandInServer.retryMillis;
        StandInServer.retryMillis = 4000;
        try {
            login(PHONE, PASSWORD);
            waitFree();
            // The jackpot list opens its machines' rooms in match mode.
            Bundle extras = new Bundle();
            // These extras tell the jackpot list which jackpot it shows.
            extras.putInt("jackpot_id", 1);
            extras.putString("jackpot_name", "Plush Jackpot");
            final JackPotListActivity list = Robolectric.buildActivity(JackPotListActivity.class,
                    new Intent().putExtras(extras)).setup().get();
            // The card is tapped in the jackpot list rather than the lobby, so the room opens in
            // match mode.
            final RoomActivity room = open(list, 2);
            // The last session's result comes first, then the current one with its countdown.
            assertTrue(waitUntil(() -> shown(MatchResultDialog.class) != null));
            Dialog last = shown(MatchResultDialog.class);
            String title = ((TextView) last.findViewById(R.id.tv_dialog_title)).getText().toString();
            assertTrue(title, title.startsWith("Bunny 赛") && title.endsWith(" is over"));
            // Dismissing the last session's result reveals the current session's labels.
            last.findViewById(R.id.btn_dialog_ok).performClick();
            assertTrue(waitUntil(() -> text(room, R.id.tv_port_num).startsWith("Bunny 赛")
                    && text(room, R.id.tv_port_star).equals("500")
                    && text(room, R.id.tv_match_tip).matches("You won \\d+ prizes, rank (\\d+|--) in this round")));
            // The session's countdown is written by its own timer thread's first tick.
            assertTrue(waitUntil(() -> text(room, R.id.tv_match_tip_time).matches("\\d\\d:\\d\\d:\\d\\d")));
            // The countdown is read once, then awaited to change, which proves its timer is
            // ticking.
            final String time = text(room, R.id.tv_match_tip_time);
            assertTrue(waitUntil(() -> !text(room, R.id.tv_match_tip_time).equals(time)));

            // Machine 2 alternates, so a miss is followed by one more round, which must catch.
            Dialog result = round(room, room.findViewById(R.id.layout_grab), 5);
            if (result instanceof DefeatedDialog) {
                result = round(room, result.findViewById(R.id.btn_dialog_again), 5);
            }
            assertTrue(result instanceof CatchMatchDialog);
            // The match catch dialog names the session.
            assertTrue(((TextView) result.findViewById(R.id.tv_dialog_content)).getText().toString().startsWith("Bunny 赛"));
        } finally {
            StandInServer.retryMillis = retry;
        }
    }

    @Test
    public void backLeavesTheRoomAndClosesItsSockets() throws Exception {
        login(PHONE, PASSWORD);
        // The controller is kept, because pressing back only marks the activity as finishing; the
        // later lifecycle calls are driven by hand.
        ActivityController<RoomActivity> controller = openFromLobby(3);
        final RoomActivity room = controller.get();
        assertTrue(waitUntil(() -> text(room, R.id.tv_people_num).matches("\\d+人")));
        room.findViewById(R.id.iv_back).performClick();
        assertTrue(room.isFinishing());
        // Back starts no other activity.
        assertEquals(null, shadowOf(room).getNextStartedActivity());
        // Destroying the activity is what must close both sockets, so the lifecycle is run through
        // to destroy here.
        controller.pause().stop().destroy();
        // Both the device and chat clients must stop running.
        assertTrue(waitUntil(() -> !RetrofitFactory.getDeviceApi().isRunning() && !RetrofitFactory.getChatApi().isRunning()));
    }

    @Test
    public void aConnectionLostInARoundShowsBadNetwork() throws Exception {
        login(PHONE, PASSWORD);
        // The user must be free before a new round on machine 3.
        waitFree();
        // Both timing fields are saved so finally can restore them.
        long round = StandInServer.roundMillis, retry = StandInServer.retryMillis;
        // The round outlasts the 3-2-1 but ends (and frees the machine) long before the app gives up.
        StandInServer.roundMillis = 8000;
        StandInServer.retryMillis = 1000;
        try {
            final RoomActivity room = openFromLobby(3).get();
            assertTrue(waitUntil(() -> text(room, R.id.tv_people_num).matches("\\d+人")));
            // The balance is read before the tap, to check machine 3's price of 8.
            final long coins = server.coins(PHONE);
            room.findViewById(R.id.layout_grab).performClick();
            // The round has started once the grab controls are shown and the grab button is
            // enabled.
            assertTrue(waitUntil(() -> room.findViewById(R.id.layout_grab_body).getVisibility() == View.VISIBLE
                    && room.findViewById(R.id.btn_grab).isEnabled()));
            assertTrue(waitUntil(() -> server.coins(PHONE) == coins - 8));
            // No game over comes now: when the 30 s countdown (and its 12 s grace) has run out the
            // app asks for the result itself, and that fails too.
            server.offline(true);
            // The 120 second limit gives waitLong two passes of waitUntil.
            assertTrue(waitLong(() -> shown(BadNetworkDialog.class) != null, 120));
            // The countdown has run to 0 by the time the dialog appears.
            assertEquals("0", text(room, R.id.tv_count_down));
            // Giving up opens the network settings and goes back to watching.
            shown(BadNetworkDialog.class).findViewById(R.id.btn_dialog_waive).performClick();
            // Giving up starts the system settings action.
            assertEquals("android.settings.SETTINGS", shadowOf(room).getNextStartedActivity().getAction());
            assertEquals(View.VISIBLE, room.findViewById(R.id.layout_look_body).getVisibility());
        } finally {
            // The server comes back online before the timings are restored, so later tests start
            // connected.
            server.offline(false);
            StandInServer.roundMillis = round;
            StandInServer.retryMillis = retry;
        }
    }

    /**
     * Taps start: waits for the round (the price paid, a new start-game log, the 3-2-1 over),
     * moves the claw, grabs, and returns the result dialog.
     */
    private static Dialog round(final RoomActivity room, View start, final int price) throws Exception {
        // Coins, the log label and the order count are all taken before the tap, so each can be
        // compared once the round has run.
        final long coins = server.coins(PHONE);
        final String log = text(room, R.id.tv_log_no);
        final int prizes = prizes();
        start.performClick();
        // A 60 second waitLong is one waitUntil pass. The log label must change, so the previous
        // round's log cannot satisfy the wait.
        assertTrue(waitLong(() -> room.findViewById(R.id.btn_grab).isEnabled() && !text(room, R.id.tv_log_no).equals(log), 60));
        // Exactly the price is deducted, for example 5 on machine 2.
        assertTrue(waitUntil(() -> server.coins(PHONE) == coins - price));
        assertTrue(text(room, R.id.tv_log_no).matches("Log no\\. \\d+"));
        View left = room.findViewById(R.id.btn_grab_left);
        // A press and release on the left control moves the claw once before the grab.
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        room.findViewById(R.id.btn_grab).performClick();
        final Class<?>[] results = {CatchDialog.class, DefeatedDialog.class, CatchMatchDialog.class};
        assertTrue(waitUntil(() -> shown(results) != null));
        Dialog result = shown(results);
        // A catch is a new prize order on the server, a miss is none.
        final int orders = prizes + (result instanceof DefeatedDialog ? 0 : 1);
        // The wait lasts until the server's order count matches, so callers see the server's
        // records already settled.
        assertTrue(waitUntil(() -> prizes() == orders));
        return result;
    }

    /** Waits until the server holds user 1 (PHONE) on no machine (an earlier round's retry window ends). */
    private static void waitFree() throws Exception {
        // This blocks on the app's isMultiPlaying call with 1 and 0, polling until the returned
        // status differs from 41046.
        assertTrue(waitUntil(() -> RetrofitFactory.getGeneralApi().isMultiPlaying(1, 0).toBlocking().first().getStatus() != 41046));
    }

    private static int prizes() {
        // Every order of the user counts here, whatever its type or status, so any newly created
        // order raises the total.
        return ((List<?>) server.user(PHONE).get("orders")).size();
    }

    /** Taps the lobby's card of a claw machine and opens the room it starts. */
    private static ActivityController<RoomActivity> openFromLobby(int deviceId) throws Exception {
        // The lobby is built fresh, and the intent it starts is reused to build the room, so the
        // room receives exactly the extras the lobby sent.
        MainActivity2 lobby = Robolectric.buildActivity(MainActivity2.class).setup().get();
        tapCard(lobby.getWindow().getDecorView(), deviceId);
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RoomActivity.class, intent).setup();
    }

    private static RoomActivity open(JackPotListActivity list, int deviceId) throws Exception {
        // next() asserts that the list started a RoomActivity and returns it.
        tapCard(list.getWindow().getDecorView(), deviceId);
        return next(list, RoomActivity.class);
    }

    private static void tapCard(final View root, int deviceId) throws Exception {
        // The trailing space keeps id 2 from matching labels that begin with 21 or 22.
        final String number = deviceId + " ";
        // The single-element array lets the lambda store the card it finds.
        final View[] card = new View[1];
        assertTrue(waitUntil(() -> (card[0] = card(root, number)) != null));
        card[0].findViewById(R.id.iv_item).performClick();
    }

    private static View card(View v, String number) {
        // This is a depth-first search that stops at the first match. A RecyclerView's laid-out
        // items are checked for a label with that prefix but are not searched deeper. A recycler
        // with no match gives null for that branch, and the search goes on with its siblings.
        if (v instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                View item = ((RecyclerView) v).getChildAt(i);
                TextView num = item.findViewById(R.id.tv_device_num);
                if (num != null && num.getText().toString().startsWith(number)) {
                    return item;
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View item = card(((ViewGroup) v).getChildAt(i), number);
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The showing dialog of one of these classes, or null. */
    private static Dialog shown(Class<?>... types) {
        // Dialogs are checked in the order they were shown, and only one still showing counts, so
        // a dismissed dialog of a matching class is skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            for (Class<?> type : types) {
                if (type.isInstance(d) && d.isShowing()) {
                    return d;
                }
            }
        }
        return null;
    }

    private static String text(RoomActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    /** True when a row of the list, scrolled to its newest as the app does and laid out, shows the text. */
    private static boolean shows(RecyclerView list, String text) {
        // The list is scrolled to its last item, then measured at exactly 600 by 600 and laid out,
        // so that child views exist to be read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** waitUntil for up to the given seconds (in waitUntil's 60 s steps). */
    private static boolean waitLong(Callable<Boolean> condition, int seconds) throws Exception {
        // The number of passes is max(1, seconds / 60): 120 gives two passes and 30 gives one,
        // because the integer division gives 0 and is lifted to 1.
        for (int i = 0; i < Math.max(1, seconds / 60); i++) {
            if (waitUntil(condition)) {
                return true;
            }
        }
        return false;
    }
}
