/*
 * Exercises the star store against the server's seeded user PHONE. openProduct builds
 * StarStoreActivity, waits for its four list items and two banner pages, taps the named product
 * and follows to StarDetailActivity. The tests then pick a spec and a quantity, follow to
 * StarExchangeActivity and press pay. Balances are read directly from the server through stars().
 * A successful exchange is shown by the server's drop in stars, and a refused one by an unchanged
 * balance and a toast.
 */
package com.cyverel.mixboom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverel.mixboom.ui.activity.StarDetailActivity;
import com.cyverel.mixboom.ui.activity.StarExchangeActivity;
import com.cyverel.mixboom.ui.activity.StarStoreActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The star store: banner, products, a product's specs and quantity, exchanging stars (user 13800000001). */
public class StarStoreTest extends StandInTest {

    private static long stars() {
        // Goes through Number so any numeric type the server map holds compares as a long.
        return ((Number) server.user(PHONE).get("stars")).longValue();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the store as the lobby does and taps the product with that name. */
    private static StarDetailActivity openProduct(String name) throws Exception {
        StarStoreActivity store = Robolectric.buildActivity(StarStoreActivity.class).setup().get();
        final RecyclerView products = store.findViewById(R.id.rv);
        final Banner banner = store.findViewById(R.id.banner);
        // Both counts are needed: the adapter can report four items before the RecyclerView has
        // four laid-out children, and the loop below reads children.
        assertTrue(waitUntil(() -> products.getAdapter().getItemCount() == 4 && products.getChildCount() == 4
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 2));
        for (int i = 1; i < products.getChildCount(); i++) {
            View item = products.getChildAt(i);
            if (((TextView) item.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                // If no item carries the name, nothing is clicked and next fails with an
                // AssertionError.
                item.findViewById(R.id.iv_item).performClick();
            }
        }
        return next(store, StarDetailActivity.class);
    }

    @Test
    public void twoMugsCostTheirStarsAndAnEmptySpecIsRefused() throws Exception {
        login(PHONE, PASSWORD);
        final StarDetailActivity detail = openProduct("Star Mug");
        // The price is 50 followed by the localized star unit, which makes two mugs 100 on the
        // exchange screen.
        assertEquals("50" + detail.getString(R.string.star), text(detail, R.id.tv_exchange_star));
        final ViewGroup specs = detail.findViewById(R.id.id_flowlayout);
        // The specs arrive after the page is built, so wait for both spec tags.
        assertTrue(waitUntil(() -> specs.getChildCount() == 2));
        // "Mug gold" has none left
        specs.getChildAt(1).performClick();
        detail.findViewById(R.id.tv_exchange).performClick();
        // A spec with none left is refused with the no_this_spec toast and starts nothing.
        assertEquals(detail.getString(R.string.no_this_spec), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        idle(); // the bound click listeners take one tap per main-loop turn

        specs.getChildAt(0).performClick();
        ((ViewGroup) detail.findViewById(R.id.view_numpicker)).getChildAt(2).performClick();
        detail.findViewById(R.id.tv_exchange).performClick();
        final StarExchangeActivity exchange = next(detail, StarExchangeActivity.class);
        assertEquals("2", text(exchange, R.id.tv_count));
        assertEquals("100" + detail.getString(R.string.star), text(exchange, R.id.tv_total));
        // Waiting for the address section makes sure the exchange screen's data has arrived before
        // pay is pressed.
        assertTrue(waitUntil(() -> exchange.findViewById(R.id.layout_address).getVisibility() == View.VISIBLE));
        final long before = stars();
        exchange.findViewById(R.id.tv_pay).performClick();
        // Both must hold: finishing alone could come before the server records the spend, and
        // reading stars earlier would race it.
        assertTrue(waitUntil(() -> exchange.isFinishing() && stars() != before));
        assertEquals(before - 100, stars());
        // Hands the exchange's result to detail by hand, because the two activities were built
        // separately; detail finishing shows it acts on a successful result.
        shadowOf(detail).receiveResult(exchange.getIntent(), shadowOf(exchange).getResultCode(), shadowOf(exchange).getResultIntent());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void tooFewStarsAreRefusedByTheServer() throws Exception {
        login(PHONE, PASSWORD);
        StarDetailActivity detail = openProduct("Star Headphones");
        final ViewGroup specs = detail.findViewById(R.id.id_flowlayout);
        // The headphones have a single spec, so exchange is pressed without tapping one.
        assertTrue(waitUntil(() -> specs.getChildCount() == 1));
        detail.findViewById(R.id.tv_exchange).performClick();
        final StarExchangeActivity exchange = next(detail, StarExchangeActivity.class);
        assertTrue(waitUntil(() -> exchange.findViewById(R.id.layout_address).getVisibility() == View.VISIBLE));
        long before = stars();
        // The refusal depends on the seed leaving this user below 900 stars.
        assertTrue(before < 900);
        exchange.findViewById(R.id.tv_pay).performClick();
        // The refusal arrives from the server as this toast; the screen stays open and the balance
        // is unchanged.
        assertTrue(waitUntil(() -> "星尘不足".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(exchange.isFinishing());
        assertEquals(before, stars());
    }
}
