/*
 * Follows one logged-in user from the lobby through the element screens, checking each against the
 * server's record of that account. It covers the balance, both rank lists, taking the unreceived
 * elements with a tap on the ball, the log and a day's detail, the full history, and the dividends
 * list with its pull-up paging. The ball and the refresh layout get raw MotionEvent sequences, as
 * a finger would send them. Results that wait on the network are polled with waitUntil.
 */
package com.cyverel.mixboom;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyverel.mixboom.ui.activity.CenterActivity;
import com.cyverel.mixboom.ui.activity.ElementDetailActivity;
import com.cyverel.mixboom.ui.activity.ElementExploitActivity;
import com.cyverel.mixboom.ui.activity.MainActivity2;
import com.cyverel.mixboom.ui.activity.MyBlockchainActivity;
import com.cyverel.mixboom.ui.activity.MyBlockchainProfitActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ElementTest extends StandInTest {

    @Test
    public void lobbyOpensElementsAndTheBallTakesThemIntoTheBalance() throws Exception {
        login(PHONE, PASSWORD);
        // Both amounts are read before any screen opens, so the expected balance after taking is
        // simply their sum.
        double before = (Double) server.user(PHONE).get("element");
        final double unreceived = (Double) server.user(PHONE).get("element_unreceived");
        MainActivity2 lobby = Robolectric.buildActivity(MainActivity2.class).setup().get();
        lobby.findViewById(R.id.layout_my_mixboom).performClick();
        CenterActivity center = next(lobby, CenterActivity.class);
        // The element screen has two ways in, through the centre screen and from the lobby's star
        // icon; the second one's screen is the one used below.
        center.findViewById(R.id.btn_center_my_blockchain).performClick();
        next(center, MyBlockchainActivity.class);
        lobby.findViewById(R.id.iv_home_icon_star).performClick();
        final MyBlockchainActivity elements = next(lobby, MyBlockchainActivity.class);

        final TextView balance = (TextView) elements.findViewById(R.id.tv_blockchain_my_element);
        // The balance shows four decimals, so a before of 12.5 must read as 12.5000.
        assertTrue(waitUntil(() -> String.format("%.4f", before).equals(balance.getText().toString())));
        final ViewPager pager = (ViewPager) elements.findViewById(R.id.view_pager);
        // Pages 0 and 1 are expected to be the week and yesterday ranks, already created as pager
        // children.
        final ListView week = (ListView) pager.getChildAt(0).findViewById(R.id.rv);
        final ListView yesterday = (ListView) pager.getChildAt(1).findViewById(R.id.rv);
        // Each rank list holds its header plus more than one user.
        assertTrue(waitUntil(() -> week.getAdapter().getCount() > 2 && yesterday.getAdapter().getCount() > 2));

        // Taking: this test is the only one that takes 13800000001's elements; playing only adds.
        assertTrue(unreceived > 0);
        final View ball = elements.findViewById(R.id.ebv);
        assertTrue(waitUntil(() -> ball.getVisibility() == View.VISIBLE));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point with no time between make one tap on the ball.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // After taking, the text has no trailing zeros: 12.5 + 0.25 formats to 12.7500, parses
        // back to 12.75 and prints as 12.75.
        final String after = String.valueOf(Double.valueOf(String.format("%.4f", before + unreceived)));
        assertTrue(waitUntil(() -> after.equals(balance.getText().toString())));
        // The server credits the full unreceived amount and clears it, checked with a small
        // tolerance for double sums.
        assertEquals(before + unreceived, (Double) server.user(PHONE).get("element"), 1e-6);
        assertEquals(0.0, (Double) server.user(PHONE).get("element_unreceived"), 1e-6);

        // The element log page, a tapped row opens that day's record.
        pager.setCurrentItem(2);
        // setCurrentItem does not create the log page at once, so the pager's children are polled
        // until its list appears.
        assertTrue(waitUntil(() -> logPage(pager) != null));
        final RecyclerView log = logPage(pager).getRecyclerView();
        assertTrue(waitUntil(() -> log.getAdapter().getItemCount() > 1));
        // The list is measured and laid out by hand so that it creates row views and getChildAt(0)
        // has a row to return.
        log.measure(0, 0);
        log.layout(0, 0, 1000, 2000);
        View row = log.getChildAt(0);
        row.performClick();
        ElementDetailActivity day = next(elements, ElementDetailActivity.class);
        // The row keeps its date under the data tag, and the detail screen shows that date as its
        // title.
        assertEquals(row.getTag(R.id.data), ((TextView) day.findViewById(R.id.title_tv)).getText().toString());
        final RecyclerView dayRows = (RecyclerView) day.findViewById(R.id.rv_element_detail);
        assertTrue(waitUntil(() -> dayRows.getAdapter().getItemCount() > 0));

        // The history button opens the same detail screen, this time listing every record rather
        // than one day's.
        elements.findViewById(R.id.btn_blockchain_hisctory_record).performClick();
        ElementDetailActivity all = next(elements, ElementDetailActivity.class);
        final RecyclerView allRows = (RecyclerView) all.findViewById(R.id.rv_element_detail);
        assertTrue(waitUntil(() -> allRows.getAdapter().getItemCount() > 1));

        elements.findViewById(R.id.tv_blockchain_create).performClick();
        next(elements, ElementExploitActivity.class);

        elements.findViewById(R.id.btn_blockchain_profit).performClick();
        MyBlockchainProfitActivity profit = next(elements, MyBlockchainProfitActivity.class);
        // Cash shows with two decimals behind the yuan sign, so 3.5 reads ￥3.50.
        String rmb = String.format("%.2f", (Double) server.user(PHONE).get("cash"));
        assertEquals("￥" + rmb, ((TextView) profit.findViewById(R.id.tv_blockchain_my_element)).getText().toString());
        // 17 dividends: a full first page, the rest after a pull up at the bottom.
        final ListView profits = (ListView) profit.findViewById(R.id.lv_my_blockchain_profit);
        // A full first page holds 15 rows, which leaves 2 of the 17 for the second page.
        assertTrue(waitUntil(() -> profits.getAdapter().getCount() == 15));
        // Selecting the last row takes the list to its end so that the pull up can be taken.
        profits.setSelection(14);
        // The pull up is taken only once the list, laid out at its end, can scroll no further.
        assertTrue(waitUntil(() -> !profits.canScrollVertically(1)));
        View refresh = profit.findViewById(R.id.lv_blockchain_profit_refreshLayout);
        // The drag runs up the middle of the layout from y 700 to 100 over 150 ms, pulling past
        // the bottom.
        float x = refresh.getWidth() / 2f;
        t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 100, 0));
        assertTrue(waitUntil(() -> profits.getAdapter().getCount() == 17));
    }

    /** The element log page's list, or null while the pager does not hold that page. */
    private static SuperRecyclerView logPage(ViewPager pager) {
        // Both rank pages and the log use the id rv, but only the log's list is a
        // SuperRecyclerView, so the type picks it out.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.rv) instanceof SuperRecyclerView) {
                return (SuperRecyclerView) pager.getChildAt(i).findViewById(R.id.rv);
            }
        }
        return null;
    }
}
