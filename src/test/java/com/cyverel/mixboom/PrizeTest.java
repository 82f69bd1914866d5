package com.cyverel.mixboom;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.FragmentsBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.ui.activity.AddressEditActivity;
import com.cyverel.mixboom.ui.activity.AddressMangerActivity;
import com.cyverel.mixboom.ui.activity.FragmentsComposeActivity;
import com.cyverel.mixboom.ui.activity.MyPrizeActivity;
import com.cyverel.mixboom.ui.activity.MyPrizeSpecificationSelectionActivity;
import com.cyverel.mixboom.ui.activity.MyPrizeSureActivity;
import com.cyverel.mixboom.ui.activity.StarPrizeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prizes, spec choice and order confirm, addresses, fragments (users 13800000001 and 13800000004). */
public class PrizeTest extends StandInTest {

    /** Opens my prizes on a page as the user centre's buttons do. */
    private static MyPrizeActivity openPrizes(int page) {
        // The page index travels under the key "ViwePage" exactly as spelled here, because extras
        // are matched by string.
        Bundle bundle = new Bundle();
        bundle.putInt("ViwePage", page);
        Intent intent = new Intent(RuntimeEnvironment.application, MyPrizeActivity.class).putExtras(bundle);
        // setup() runs create, start, resume and visible, so the views exist and the first loads
        // have already been started when the activity is returned.
        return Robolectric.buildActivity(MyPrizeActivity.class, intent).setup().get();
    }

    /** The server's order with that id, of the user with that phone. */
    private static Map<String, Object> order(String phone, int id) {
        // This walks the raw "orders" list of the server's user map. The equals(id) call compares
        // against an autoboxed Integer, so the match depends on ids being stored as Integer
        // values.
        for (Object o : (List<?>) server.user(phone).get("orders")) {
            if (((Map<?, ?>) o).get("id").equals(id)) {
                return (Map<String, Object>) o;
            }
        }
        // Returns null when the user has no such order, so handled() or get("status") on the
        // result would throw rather than report false.
        return null;
    }

    private static long stars(String phone) {
        // The value is read as any Number and widened to long, so it works whether the server
        // stores it as an Integer or a Long.
        return ((Number) server.user(phone).get("stars")).longValue();
    }

    /** Whether the server has moved that order on from untreated (status 1). */
    private static boolean handled(String phone, int id) {
        // Called inside waitUntil, this reads fresh server state on every poll. Any status other
        // than a boxed 1 counts as handled, for example 4 after a conversion or 5 after giving.
        return !order(phone, id).get("status").equals(1);
    }

    /**
     * A finger dragging a refresh layout's content by dy pixels: down at the list's top refreshes,
     * up at its end loads more.
     */
    private static void drag(View layout, int dy) {
        // For dy = -600 the finger goes down at y 300, moves through 150, 0, -150 and -300, and
        // lifts at -300 after 50 ms. Several moves let the layout pass its touch slop and see a
        // steady drag rather than one jump. A negative dy pulls the content up and a positive one
        // pulls it down.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /**
     * This assumes the most recently shown dialog is an AppCompat AlertDialog and clicks its
     * positive button. Any other kind of dialog would throw a ClassCastException.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Scrolls the list to row i and returns it once the list has laid it out with its current data. */
    private static View rowAt(final ListView list, final int i) throws Exception {
        // setSelection only requests a layout, so the wait lasts until that layout has run and i
        // lies in the visible range. The child index is then the position minus the first visible
        // one; for example, row 14 with row 10 first visible is child 4.
        list.setSelection(i);
        assertTrue(waitUntil(() -> !list.isLayoutRequested()
                && i >= list.getFirstVisiblePosition() && i <= list.getLastVisiblePosition()));
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /** Scrolls the list to the first order that passes and returns its row. */
    private static View row(ListView list, Predicate<OrderBean> which) throws Exception {
        // This searches the adapter's items rather than child views, so off-screen orders are
        // found. The first passing order wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (which.test((OrderBean) list.getAdapter().getItem(i))) {
                return rowAt(list, i);
            }
        }
        throw new AssertionError("no such order in the list");
    }

    /** A prize won on claw machine 1 (the seed holds twenty). */
    private static final Predicate<OrderBean> BEAR = o -> o.getProduct_id() == 101;

    /**
     * This looks at adapter data, not views, so a removed order counts as gone as soon as the
     * adapter changes, even before the list is laid out again.
     */
    private static boolean holds(ListView list, int orderId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((OrderBean) list.getAdapter().getItem(i)).getId() == orderId) {
                return true;
            }
        }
        return false;
    }

    private static int rowId(View row) {
        // The order id is taken from the row's label through number(), so any text around the
        // digits is ignored.
        return (int) number(row, R.id.untreated_prize_id);
    }

    /** The number in a label such as "召唤30星尘". */
    private static long number(View v, int id) {
        // Every non-digit is stripped before parsing, so "x 2" gives 2. A label with no digits
        // throws NumberFormatException, and two separate numbers in one label would run together
        // into one.
        return Long.parseLong(((TextView) v.findViewById(id)).getText().toString().replaceAll("[^0-9]", ""));
    }

    @Test
    public void untreatedPrizesPageAndTurnIntoStarsAndCoins() throws Exception {
        login(PHONE, PASSWORD);
        // Page 0 of my prizes is the untreated list used throughout this test.
        MyPrizeActivity prizes = openPrizes(0);
        final ListView list = prizes.findViewById(R.id.lv_prize_untreated);
        // The seed's first page gives exactly fifteen rows.
        assertTrue(waitUntil(() -> list.getAdapter().getCount() == 15));
        // Scrolling to the last loaded row puts the list at its end, which the upward drag needs
        // to trigger loading more.
        rowAt(list, 14);
        drag(prizes.findViewById(R.id.lv_prize_untreated_refreshLayout), -600);
        // Loading more appends a further page to the same adapter, so the count rises above
        // fifteen.
        assertTrue(waitUntil(() -> list.getAdapter().getCount() > 15));

        View row = row(list, BEAR);
        final int first = rowId(row);
        // Both the balance and the value printed on the button are taken before the click, so the
        // exact sum can be checked afterwards.
        final long stars = stars(PHONE);
        long value = number(row, R.id.my_fragments_star);
        row.findViewById(R.id.my_fragments_star).performClick();
        // The star button only opens a confirmation dialog; nothing is sent until its positive
        // button is pressed.
        confirm();
        // All three conditions are awaited together: the row leaving the adapter, the balance
        // moving and the order leaving status 1 can arrive in any order.
        assertTrue(waitUntil(() -> !holds(list, first) && stars(PHONE) != stars && handled(PHONE, first)));
        assertEquals(stars + value, stars(PHONE));
        assertEquals(4, order(PHONE, first).get("status"));

        // The row is looked up again because the list has changed since the first conversion and
        // the earlier View may have been recycled for another order.
        row = row(list, BEAR);
        final int second = rowId(row);
        // Coins come from server.coins(...) rather than the user map read by stars().
        final long coins = server.coins(PHONE);
        value = number(row, R.id.my_fragments_coin);
        row.findViewById(R.id.my_fragments_coin).performClick();
        confirm();
        assertTrue(waitUntil(() -> !holds(list, second) && server.coins(PHONE) != coins && handled(PHONE, second)));
        assertEquals(coins + value, server.coins(PHONE));
        assertEquals(4, order(PHONE, second).get("status"));
    }

    @Test
    public void selectedPrizesAreGivenAndShowInGivingWithMore() throws Exception {
        login(PHONE, PASSWORD);
        MyPrizeActivity prizes = openPrizes(0);
        TabWidget tabs = ((TabHost) prizes.findViewById(android.R.id.tabhost)).getTabWidget();
        final ListView list = prizes.findViewById(R.id.lv_prize_untreated);
        // The giving tab is opened first so its list loads and its count can serve as the baseline
        // for the single new gift later.
        tabs.getChildTabViewAt(4).performClick();
        final ListView giving = prizes.findViewById(R.id.lv_prize_exceptional);
        // At least two untreated rows are needed, because the test selects two different
        // product-101 orders.
        assertTrue(waitUntil(() -> list.getAdapter().getCount() > 1 && giving.getAdapter().getCount() > 0));
        final int gifts = giving.getAdapter().getCount();

        tabs.getChildTabViewAt(0).performClick();
        final TextView give = prizes.findViewById(R.id.share_iv);
        // The give button switches the rows into selection mode, which shows as each row's
        // select_rl becoming visible.
        give.performClick();
        assertTrue(waitUntil(() -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.select_rl).getVisibility() == View.VISIBLE));
        View row = row(list, BEAR);
        final int a = rowId(row);
        // performItemClick takes the row's adapter position from getPositionForView, so the click
        // marks the order that the row is showing.
        list.performItemClick(row, list.getPositionForView(row), 0);
        // The second pick must be another order of the same product, never the one already
        // selected.
        row = row(list, o -> o.getProduct_id() == 101 && o.getId() != a);
        final int b = rowId(row);
        list.performItemClick(row, list.getPositionForView(row), 0);
        final View ok = prizes.findViewById(R.id.give_ok_tv);
        // The confirm button only appears once a selection exists.
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        // The confirm button disappearing means selection mode has ended, and both orders must
        // have left status 1 on the server.
        assertTrue(waitUntil(() -> ok.getVisibility() == View.GONE && handled(PHONE, a) && handled(PHONE, b)));
        // After giving, the toggle's text is back to the give string.
        assertEquals(prizes.getString(R.string.give), give.getText().toString());
        // A given order ends in status 5, distinct from the 4 that a conversion leaves.
        assertEquals(5, order(PHONE, a).get("status"));
        assertEquals(5, order(PHONE, b).get("status"));
        // the share picture is downloaded and handed to the WeChat SDK (no WeChat app here: it refuses)
        assertTrue(waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq"))));

        // the giving tab, pulled down to refresh: the new gift comes first, its "more" lists both prizes
        tabs.getChildTabViewAt(4).performClick();
        // The drag needs the giving list shown and laid out, with rows, so that it is at its top
        // when pulled down.
        assertTrue(waitUntil(() -> giving.isShown() && giving.getChildCount() > 0 && !giving.isLayoutRequested()));
        // A positive dy pulls the content down, which refreshes the list.
        drag(prizes.findViewById(R.id.lv_prize_exceptional_refreshLayout), 600);
        // Exactly one gift is added, and the list must be laid out again before row 0 can be read.
        assertTrue(waitUntil(() -> giving.getAdapter().getCount() == gifts + 1 && giving.getChildCount() > 0
                && !giving.isLayoutRequested()));
        // The new gift is first and counts the two prizes that were given together.
        assertEquals(2, number(giving.getChildAt(0), R.id.my_prize_exchange_count));
        giving.getChildAt(0).findViewById(R.id.more_tv).performClick();
        // The "more" dialog is the latest shown dialog, and its list holds one entry per given
        // prize.
        ListView more = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pri_more);
        assertEquals(2, more.getAdapter().getCount());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The shipped (status 2) order with that id, as the app's order list gives it. */
    private static OrderBean shipped(String token, int id) {
        // This blocks on the first emission of the app's own order-list call, so the returned bean
        // is what the app itself receives, not the server's raw map. It returns null when the
        // order is not among the items returned.
        for (OrderBean o : RetrofitFactory.getGeneralApi().orderList(token, 1, 100, 2).toBlocking().first().getData()) {
            if (o.getId() == id) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void outOfStockScratchPrizeTakesASimilarSpecAndAPickedAddress() throws Exception {
        String token = login(PHONE, PASSWORD);
        MyPrizeActivity prizes = openPrizes(0);
        final ListView list = prizes.findViewById(R.id.lv_prize_untreated);
        assertTrue(waitUntil(() -> list.getAdapter().getCount() > 0));
        // The first untreated row whose order_type and is_send are both 2 is chosen.
        View row = row(list, o -> o.getOrder_type() == 2 && o.getIs_send() == 2);
        final int id = rowId(row);
        // Compose on this row leads to spec selection, which next() below asserts.
        row.findViewById(R.id.my_fragments_compose).performClick();

        // the similar specs of scratch machine 21's 40-star prize: Stand silver, Stand gold (none left)
        MyPrizeSpecificationSelectionActivity specs = next(prizes, MyPrizeSpecificationSelectionActivity.class);
        final ViewGroup tags = specs.findViewById(R.id.selection_flowlayout);
        // The flow layout fills in asynchronously, so the wait is for both tags.
        assertTrue(waitUntil(() -> tags.getChildCount() == 2));
        tags.getChildAt(0).performClick();
        specs.findViewById(R.id.selection_btn_next).performClick();
        // next() returns the activity that the previous one started, already built.
        final MyPrizeSureActivity sure = next(specs, MyPrizeSureActivity.class);
        // the default address has come (both views show until it does): a late one would replace the pick
        assertTrue(waitUntil(() -> sure.findViewById(R.id.address_item).getVisibility() == View.VISIBLE
                && sure.findViewById(R.id.address_new).getVisibility() == View.GONE));

        // another address picked from the address book comes back as "AddressBean_send"
        sure.findViewById(R.id.address_item).performClick();
        AddressMangerActivity book = next(sure, AddressMangerActivity.class);
        final ListView addresses = book.findViewById(R.id.lv_address);
        assertTrue(waitUntil(() -> addresses.getAdapter().getCount() > 1));
        int pick = 0;
        // This skips default addresses to find one to pick. It relies on the list holding at least
        // one non-default entry; otherwise the index would run past the end.
        while (((AddressBean) addresses.getAdapter().getItem(pick)).getIs_default() == 1) {
            pick++;
        }
        AddressBean picked = (AddressBean) addresses.getAdapter().getItem(pick);
        // Clicking the row makes the address book set its result and finish, which is asserted
        // next.
        addresses.performItemClick(rowAt(addresses, pick), pick, pick);
        assertTrue(book.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the book's result
        // code and intent are handed to sure's onActivityResult here.
        shadowOf(sure).receiveResult(book.getIntent(), shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // The confirmation screen must now show the picked address rather than the default one.
        assertEquals(picked.getAccepter(), ((TextView) sure.findViewById(R.id.item_recever_name)).getText().toString());

        // Submitting sends the order with the chosen spec and address.
        sure.findViewById(R.id.sure_btn_next).performClick();
        // The confirmation screen finishes and the order leaves status 1.
        assertTrue(waitUntil(() -> sure.isFinishing() && handled(PHONE, id)));
        // The spec selection screen closes as well, so the flow does not return to it.
        assertTrue(specs.isFinishing());
        assertEquals(2, order(PHONE, id).get("status"));
        assertEquals(1051, order(PHONE, id).get("spec_id"));
        // The shipped order, as the app's own list reports it, carries the picked accepter.
        assertEquals(picked.getAccepter(), shipped(token, id).getAccepter());
    }

    @Test
    public void withoutAnAddressNothingIsSentUntilOneIsAdded() throws Exception {
        // This second seeded user is used because the test needs an account without an address.
        String phone = "13800000004";
        String token = login(phone, "none1234");
        MyPrizeActivity prizes = openPrizes(0);
        final ListView list = prizes.findViewById(R.id.lv_prize_untreated);
        assertTrue(waitUntil(() -> list.getAdapter().getCount() > 0));
        // Any untreated row will do for this user.
        View row = row(list, o -> true);
        final int id = rowId(row);
        row.findViewById(R.id.my_fragments_compose).performClick();

        // the specs of the claw prize: Bunny pink, Bunny grey
        MyPrizeSpecificationSelectionActivity specs = next(prizes, MyPrizeSpecificationSelectionActivity.class);
        final ViewGroup tags = specs.findViewById(R.id.selection_flowlayout);
        assertTrue(waitUntil(() -> tags.getChildCount() == 2));
        // The second tag is chosen here, unlike the first tag in the previous test.
        tags.getChildAt(1).performClick();
        specs.findViewById(R.id.selection_btn_next).performClick();
        final MyPrizeSureActivity sure = next(specs, MyPrizeSureActivity.class);
        // The dialog shown right after the confirmation screen starts is kept, so the test can
        // tell later whether a request kept it open.
        final Dialog loading = ShadowDialog.getLatestDialog();
        // Only address_new is visible, because the server has returned no default address.
        assertTrue(waitUntil(() -> sure.findViewById(R.id.address_item).getVisibility() == View.GONE
                && sure.findViewById(R.id.address_new).getVisibility() == View.VISIBLE));
        sure.findViewById(R.id.sure_btn_next).performClick();
        // A toast refuses the submission while no address is chosen.
        assertEquals("请选择收货地址！", ShadowToast.getTextOfLatestToast());
        assertTrue(waitUntil(() -> !loading.isShowing())); // a request sent would show it until answered
        // The order is still status 1, so nothing reached the server.
        assertEquals(1, order(phone, id).get("status"));

        // a new address comes back with result 2, and the screen loads it
        sure.findViewById(R.id.address_new).performClick();
        // address_new opens the edit screen for a new address.
        AddressEditActivity edit = next(sure, AddressEditActivity.class);
        type(edit, R.id.et_address_name, "Wang Fang");
        type(edit, R.id.et_address_phone, "13800000004");
        type(edit, R.id.et_address_province, "Zhejiang");
        type(edit, R.id.et_address_city, "Hangzhou");
        type(edit, R.id.et_address_area, "Xihu");
        type(edit, R.id.et_address_detail, "3 Lake Road");
        edit.findViewById(R.id.btn_address_save).performClick();
        // Saving finishes the edit screen once the server has answered.
        assertTrue(waitUntil(() -> edit.isFinishing()));
        // The edit screen's result is delivered by hand, as Robolectric does not do it.
        shadowOf(sure).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        final TextView name = sure.findViewById(R.id.item_recever_name);
        // The name is filled in asynchronously after the result arrives, so the test polls for it.
        assertTrue(waitUntil(() -> "Wang Fang".equals(name.getText().toString())));

        sure.findViewById(R.id.sure_btn_next).performClick();
        // The second submission now goes through, and the order leaves status 1.
        assertTrue(waitUntil(() -> sure.isFinishing() && handled(phone, id)));
        assertEquals(1022, order(phone, id).get("spec_id"));
        assertEquals("Wang Fang", shipped(token, id).getAccepter());
    }

    /** The row of the address book showing that accepter, or null. */
    private static View addressRow(ListView list, String accepter) {
        // Only the children currently laid out are checked, not the adapter, so an address
        // scrolled off screen gives null. Callers poll it inside waitUntil.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_consignee_name);
            if (accepter.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void addressBookShowsTheDefaultAndAddsAndEdits() throws Exception {
        String token = login(PHONE, PASSWORD);
        // The controller is kept so the test can later drive pause and resume on this same
        // activity.
        ActivityController<AddressMangerActivity> controller = Robolectric.buildActivity(AddressMangerActivity.class).setup();
        AddressMangerActivity book = controller.get();
        final ListView list = book.findViewById(R.id.lv_address);
        // At least two rows must be laid out, because row 0 and row 1 are inspected.
        assertTrue(waitUntil(() -> list.getChildCount() > 1));
        // Only the first row shows the default marker; the second hides it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_consignee_default).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_consignee_default).getVisibility());

        book.findViewById(R.id.btn_address_add).performClick();
        AddressEditActivity add = next(book, AddressEditActivity.class);
        type(add, R.id.et_address_name, "Zhao Lei");
        type(add, R.id.et_address_phone, "13800000011");
        type(add, R.id.et_address_province, "Sichuan");
        type(add, R.id.et_address_city, "Chengdu");
        type(add, R.id.et_address_area, "Wuhou");
        type(add, R.id.et_address_detail, "4 Panda Road");
        add.findViewById(R.id.btn_address_save).performClick();
        assertTrue(waitUntil(() -> add.isFinishing()));
        // After the add screen finishes, a pause and resume cycle is applied to the book, and the
        // new row is then awaited without opening the screen again.
        controller.pause().resume();
        assertTrue(waitUntil(() -> addressRow(list, "Zhao Lei") != null));
        // A newly added address is not shown as the default.
        assertEquals(View.GONE, addressRow(list, "Zhao Lei").findViewById(R.id.tv_consignee_default).getVisibility());

        // edit opens with the address filled in ("Motive" 0, "AddressInfo")
        addressRow(list, "Zhao Lei").findViewById(R.id.btn_myprize_edit).performClick();
        AddressEditActivity edit = next(book, AddressEditActivity.class);
        // The edit screen opens already filled with the chosen address.
        assertEquals("4 Panda Road", ((EditText) edit.findViewById(R.id.et_address_detail)).getText().toString());
        type(edit, R.id.et_address_detail, "5 Panda Road");
        edit.findViewById(R.id.btn_address_save).performClick();
        assertTrue(waitUntil(() -> edit.isFinishing()));
        // Counting matches through the app's address-list call proves the edit changed the
        // existing entry instead of adding a second one.
        int found = 0;
        for (AddressBean a : RetrofitFactory.getGeneralApi().addressList(token, 1, 100, "", "DESC").toBlocking().first().getData()) {
            if (a.getAccepter().equals("Zhao Lei")) {
                found++;
                assertEquals("5 Panda Road", a.getAddress());
            }
        }
        assertEquals(1, found);
    }

    /** Scrolls the fragment list to the first fragment of that machine and returns its row. */
    private static View fragmentRow(ListView list, String deviceId) throws Exception {
        // The device id is compared as a string, and the first fragment of that machine wins. The
        // row is scrolled into view before it is returned.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((FragmentsBean) list.getAdapter().getItem(i)).getDevice_id().equals(deviceId)) {
                return rowAt(list, i);
            }
        }
        throw new AssertionError("no fragment of machine " + deviceId);
    }

    /**
     * This counts the user's orders whose type, status and device_id all equal the given ints,
     * using boxed Integer equality on the raw server maps.
     */
    private static int count(String phone, int type, int status, int deviceId) {
        int n = 0;
        for (Object o : (List<?>) server.user(phone).get("orders")) {
            Map<?, ?> m = (Map<?, ?>) o;
            if (m.get("type").equals(type) && m.get("status").equals(status) && m.get("device_id").equals(deviceId)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void fragmentsTurnIntoStarsAndCoinsAndComposeIntoAPrize() throws Exception {
        login(PHONE, PASSWORD);
        MyPrizeActivity prizes = openPrizes(0);
        // title_right on my prizes opens the fragment list, as next() asserts.
        prizes.findViewById(R.id.title_right).performClick();
        FragmentsComposeActivity fragments = next(prizes, FragmentsComposeActivity.class);
        final ListView list = fragments.findViewById(R.id.listview);
        // More than one row is needed, because two fragments are converted and one more is
        // composed afterwards.
        assertTrue(waitUntil(() -> list.getAdapter().getCount() > 1));

        // Each conversion removes one row, so the expected counts are rows - 1 and then rows - 2.
        final int rows = list.getAdapter().getCount();
        final long stars = stars(PHONE);
        View row = fragmentRow(list, "22");
        long value = number(row, R.id.my_fragments_star);
        // As with prizes, the star button only asks for confirmation, and confirm() accepts it.
        row.findViewById(R.id.my_fragments_star).performClick();
        confirm();
        assertTrue(waitUntil(() -> list.getAdapter().getCount() == rows - 1 && stars(PHONE) != stars));
        assertEquals(stars + value, stars(PHONE));
        final long coins = server.coins(PHONE);
        // The row is looked up afresh after the list has shrunk.
        row = fragmentRow(list, "22");
        value = number(row, R.id.my_fragments_coin);
        row.findViewById(R.id.my_fragments_coin).performClick();
        confirm();
        assertTrue(waitUntil(() -> list.getAdapter().getCount() == rows - 2 && server.coins(PHONE) != coins));
        assertEquals(coins + value, server.coins(PHONE));

        // three pieces of scratch machine 21 make its biggest prize in the chosen spec
        final int pieces21 = count(PHONE, 4, 1, 21);
        // Orders of type 2 in status 1 on machine 21 are counted before composing, to check that
        // exactly one is created.
        int prizes21 = count(PHONE, 2, 1, 21);
        // Compose on a fragment goes straight to spec selection.
        fragmentRow(list, "21").findViewById(R.id.my_fragments_compose).performClick();
        final MyPrizeSpecificationSelectionActivity specs = next(fragments, MyPrizeSpecificationSelectionActivity.class);
        final ViewGroup tags = specs.findViewById(R.id.selection_flowlayout);
        assertTrue(waitUntil(() -> tags.getChildCount() == 2));
        tags.getChildAt(0).performClick();
        specs.findViewById(R.id.selection_btn_next).performClick();
        // Choosing a spec and pressing next finishes the selection screen with no confirmation
        // step, and the server's piece count changes.
        assertTrue(waitUntil(() -> specs.isFinishing() && count(PHONE, 4, 1, 21) != pieces21));
        // Exactly three pieces are used up, and one prize order is created.
        assertEquals(pieces21 - 3, count(PHONE, 4, 1, 21));
        assertEquals(prizes21 + 1, count(PHONE, 2, 1, 21));
    }

    @Test
    public void starPrizesAreListedBySentOrNot() throws Exception {
        login(PHONE, PASSWORD);
        // The star prize records screen is built directly, with no extras.
        StarPrizeActivity records = Robolectric.buildActivity(StarPrizeActivity.class).setup().get();
        final ListView waiting = records.findViewById(R.id.lv_star_prize_record);
        // At least two rows are needed on the first tab.
        assertTrue(waitUntil(() -> waiting.getChildCount() > 1));
        // The first row of the first tab shows the waiting state text.
        assertEquals("未发货", ((TextView) waiting.getChildAt(0).findViewById(R.id.item_waiting_state)).getText().toString());
        ((TabHost) records.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        final ViewPager pager = records.findViewById(R.id.viewpager);
        // The pager must reach page 1 with both pages instantiated before the second page's list
        // can be found.
        assertTrue(waitUntil(() -> pager.getCurrentItem() == 1 && pager.getChildCount() == 2));
        // With exactly two pages created, pager child 1 is the second page.
        ViewGroup page = (ViewGroup) pager.getChildAt(1);
        final ListView sent = page.findViewById(R.id.lv_star_prize_record);
        // The sent tab holds exactly two rows in the seed.
        assertTrue(waitUntil(() -> sent.getChildCount() == 2));
        assertEquals("已发货", ((TextView) sent.getChildAt(0).findViewById(R.id.item_waiting_state)).getText().toString());
        // A sent record shows its trace view.
        assertEquals(View.VISIBLE, sent.getChildAt(0).findViewById(R.id.item_trace).getVisibility());
    }
}
