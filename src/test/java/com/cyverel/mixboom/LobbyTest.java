/*
 * Drives the new lobby, MainActivity2, and the screens it opens, under Robolectric, checking that
 * server answers reach the views: the banner, the announcement, the machine list, sorting and
 * refresh, header navigation, jackpot lists and goods details. Each test builds its own lobby
 * through lobby(), which blocks until the announcement dialog and banner adapter exist, and
 * reaches the machine list through page(). item(), itemWith() and find() walk the view tree
 * depth-first, and item() polls with waitUntil because answers bind asynchronously. firstName()
 * and firstMachine() read the first RecyclerView card, so a test can tell when a new answer has
 * replaced the list.
 */
package com.cyverel.mixboom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.ui.activity.CenterActivity;
import com.cyverel.mixboom.ui.activity.GoodsDetailActivity;
import com.cyverel.mixboom.ui.activity.JackPotListActivity;
import com.cyverel.mixboom.ui.activity.LoginActivity;
import com.cyverel.mixboom.ui.activity.MainActivity2;
import com.cyverel.mixboom.ui.activity.MyBlockchainActivity;
import com.cyverel.mixboom.ui.activity.PaySelectActivity;
import com.cyverel.mixboom.ui.activity.PopcornActivity;
import com.cyverel.mixboom.ui.activity.RoomActivity;
import com.cyverel.mixboom.ui.activity.ScratchActivity;
import com.cyverel.mixboom.ui.activity.ShareActivity;
import com.cyverel.mixboom.ui.activity.StarStoreActivity;
import com.cyverel.mixboom.view.dialog.AnnouncementDialog;
import com.cyverel.mixboom.view.dialog.DeviceRestDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LobbyTest extends StandInTest {

    @Test
    public void lobbyShowsTheServersBannerAnnouncementAndTheClawList() throws Exception {
        MainActivity2 lobby = lobby();
        // lobby() already waited for the banner adapter, so getAdapter() is non-null here; the
        // count is the number of banner entries the test data provides.
        assertEquals(2, ((Banner) lobby.findViewById(R.id.main_banner)).getAdapter().getCount());
        // getLatestDialog returns the most recently shown dialog; lobby() waited until that is the
        // announcement and not the loading dialog shown before it.
        Dialog announcement = ShadowDialog.getLatestDialog();
        assertTrue(announcement instanceof AnnouncementDialog && announcement.isShowing());
        assertEquals("Welcome", ((TextView) announcement.findViewById(R.id.tv_dialog_title)).getText().toString());
        // Only the doll machines' list goes into the pager (MainActivity2.initContentViewPage).
        assertEquals(1, ((TabLayout) lobby.findViewById(R.id.tab_layout)).getTabCount());
        // item() fails the test, with the name as its message, if no card with this text binds, so
        // this line alone checks that the list arrived.
        item(page(lobby), "Bluetooth Speaker");
    }

    @Test
    public void tappingAMachineOpensItsRoomWithItsBean() throws Exception {
        MainActivity2 lobby = lobby();
        // item() returns the card that directly holds the name text, so findViewById searches only
        // that card for its image.
        item(page(lobby), "Plush Bunny 25cm").findViewById(R.id.iv_item).performClick();
        RoomActivity room = next(lobby, RoomActivity.class);
        // The room gets the tapped machine as a serializable extra under dollMachine_info; device
        // id "2" ties that extra to the tapped card.
        assertEquals("2", ((DollMachineBean) room.getIntent().getSerializableExtra("dollMachine_info")).getDevice_id());
    }

    @Test
    public void machineUnderMaintenanceShowsTheRestDialog() throws Exception {
        MainActivity2 lobby = lobby();
        item(page(lobby), "Bluetooth Speaker").findViewById(R.id.iv_item).performClick();
        // A machine under maintenance answers the tap with DeviceRestDialog, and no room starts,
        // so getNextStartedActivity must be null.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeviceRestDialog);
        assertNull(shadowOf(lobby).getNextStartedActivity());
    }

    @Test
    public void sortFilterAndPullToRefreshReloadTheClawList() throws Exception {
        MainActivity2 lobby = lobby();
        View claws = page(lobby);
        // the list the lobby loads first is in, so its answer cannot come after the sorted one
        assertTrue(waitUntil(() -> firstName(claws) != null));
        // The sort header is found by its current label; tapping it opens a ListView of sort
        // options inside the same page.
        item(claws, "综合排序 ▼").performClick();
        // find() returns the first ListView in depth-first order, which here is the options list
        // the tap just opened.
        ListView sorts = find(claws, ListView.class);
        sorts.performItemClick(null, 3, 3); // price, highest first
        // The sorted answer replaces the list, so the wait ends when the highest-priced machine
        // becomes the first card.
        assertTrue(waitUntil(() -> "Bluetooth Speaker".equals(firstName(claws))));
        // The header label now shows the chosen option, which proves the selection was applied and
        // not just the list reordered.
        assertNotNull(item(claws, "价格降序 ▼"));
        // The refresh brings back the same names, so the reload is detected by object identity: a
        // freshly bound answer puts a new object on the first card.
        final Object shown = firstMachine(claws);
        ((SmartRefreshLayout) lobby.findViewById(R.id.refresh_layout)).autoRefresh();
        // != compares identity on purpose; equals could not tell the reloaded list from the old
        // one because their content matches.
        assertTrue(waitUntil(() -> firstMachine(claws) != null && firstMachine(claws) != shown));
        // The refreshed list keeps the chosen sort, so the first card is still the highest-priced
        // machine.
        assertEquals("Bluetooth Speaker", firstName(claws));
    }

    @Test
    public void headerIconsOpenTheirScreensOrLogin() throws Exception {
        MainActivity2 lobby = lobby();
        // Before login, both the profile icon and the star icon lead to LoginActivity instead of
        // their own screens.
        lobby.findViewById(R.id.layout_my_mixboom).performClick();
        next(lobby, LoginActivity.class);
        lobby.findViewById(R.id.iv_home_icon_star).performClick();
        next(lobby, LoginActivity.class);
        // After login with the seeded account, the same icons open their real screens.
        login(PHONE, PASSWORD);
        // icons and screens are parallel arrays: tapping the icon at index i must start the screen
        // at index i.
        int[] icons = {R.id.layout_my_mixboom, R.id.iv_home_icon_write, R.id.iv_home_nav_gift,
                R.id.layout_extension_reward, R.id.iv_home_icon_star};
        Class<?>[] screens = {CenterActivity.class, ShareActivity.class, PaySelectActivity.class,
                StarStoreActivity.class, MyBlockchainActivity.class};
        for (int i = 0; i < icons.length; i++) {
            lobby.findViewById(icons[i]).performClick();
            // runs the looper at least once: butterknife takes the next tap once this frame has run
            assertTrue(waitUntil(() -> shadowOf(lobby).peekNextStartedActivity() != null));
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the activity its own tap started.
            Intent started = shadowOf(lobby).getNextStartedActivity();
            // A null intent becomes a null class name, so a missing start shows up as an assertion
            // mismatch and not as a NullPointerException.
            assertEquals(screens[i].getName(), started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void giftWithoutLoginGoesToLoginAndBackOnceOnlyWarns() throws Exception {
        MainActivity2 lobby = lobby();
        // A first back press only shows the toast; the lobby must stay alive until a second press.
        lobby.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(lobby.isFinishing());
        // The gift icon needs a logged-in user, so before login it sends the user to
        // LoginActivity.
        lobby.findViewById(R.id.iv_home_nav_gift).performClick();
        LoginActivity login = next(lobby, LoginActivity.class);
        // The login screen gets need_to_MainActivity2 = true, and the lobby finishes itself at the
        // same moment.
        assertTrue(login.getIntent().getBooleanExtra("need_to_MainActivity2", false));
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void jackpotListsItsMachinesAndOpensThem() throws Exception {
        login(PHONE, PASSWORD);
        // as the recommended list's jackpot card passes it
        Bundle extras = new Bundle();
        extras.putInt("jackpot_id", 1);
        extras.putString("jackpot_name", "Plush Jackpot");
        // setup() runs create, start and resume, so the screen reads its jackpot extras and sends
        // its list request before the views are checked.
        JackPotListActivity list = Robolectric.buildActivity(JackPotListActivity.class,
                new Intent(RuntimeEnvironment.application, JackPotListActivity.class).putExtras(extras)).setup().get();
        View grid = list.findViewById(R.id.rv);
        assertEquals("Plush Jackpot", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        // item() waits until the grid has bound this jackpot's machines before anything is checked
        // for absence.
        item(grid, "Plush Bear 30cm");
        // itemWith does not wait, so it runs only after item() has seen the grid bound; at that
        // point a null means the cushion is not in jackpot 1.
        assertNull(itemWith(grid, "Cat Cushion"));
        item(grid, "Plush Bunny 25cm").findViewById(R.id.iv_item).performClick();
        RoomActivity room = next(list, RoomActivity.class);
        // Rooms opened from a jackpot list get type 1 in their intent; -1 is the default that
        // would show the extra is missing.
        assertEquals(1, room.getIntent().getIntExtra("type", -1));
        // The card's details text opens GoodsDetailActivity, whose title must match the tapped
        // card's name.
        item(grid, "Plush Bunny 25cm").findViewById(R.id.tv_goods_details).performClick();
        GoodsDetailActivity detail = next(list, GoodsDetailActivity.class);
        assertEquals("Plush Bunny 25cm", ((TextView) detail.findViewById(R.id.tv_goods_title)).getText().toString());
    }

    @Test
    public void goodsDetailShowsEachKindWithItsSpecsAndPlaysIt() throws Exception {
        MainActivity2 lobby = lobby();
        item(page(lobby), "Plush Bear 30cm").findViewById(R.id.tv_goods_details).performClick();
        // A doll machine's detail, opened from the lobby, must show its spec and open RoomActivity
        // when play is tapped.
        played(next(lobby, GoodsDetailActivity.class), "Plush Bear 30cm", "Bear white", RoomActivity.class);
        // the scratch and popcorn games pass their machine with type 2 and 3
        int actor = Integer.parseInt(RetrofitFactory.getGeneralApi().indexTop(1).toBlocking().first().getData()
                .getActor_info().getActor_id());
        // The first scratch machine of the list becomes the bean handed to the detail screen.
        ScratchBean scratch = RetrofitFactory.getGeneralApi().scratchList(actor, 1, 16, 1, "").toBlocking().first().getData().get(0);
        played(detail("scratch_info", scratch, 2), "Big Scratch A", "Stand silver", ScratchActivity.class);
        // The first popcorn machine of the list is used the same way as the scratch one, with type
        // 3.
        PopCornBean popcorn = RetrofitFactory.getGeneralApi().popcornList(actor, 1, 16, 1).toBlocking().first().getData().get(0);
        played(detail("popcorn_info", popcorn, 3), "Popcorn", "Caramel 1L", PopcornActivity.class);
    }

    /**
     * Builds GoodsDetailActivity as a game list would: the bean goes under the game's extra key,
     * next to the type number the screen uses to pick its game.
     */
    private static GoodsDetailActivity detail(String key, Serializable bean, int type) {
        Bundle extras = new Bundle();
        extras.putSerializable(key, bean);
        extras.putInt("type", type);
        return Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.application, GoodsDetailActivity.class).putExtras(extras)).setup().get();
    }

    /** The detail shows its title and a spec in the tag layout, and play opens the game. */
    private static void played(final GoodsDetailActivity detail, final String title, String spec, Class<? extends Activity> game) throws Exception {
        // Waits for the spec tag to appear in the flow layout before the title is checked.
        item(detail.findViewById(R.id.id_flowlayout), spec);
        // The title may be bound after the spec, so it is polled rather than read once.
        assertTrue(waitUntil(() -> title.equals(((TextView) detail.findViewById(R.id.tv_goods_title)).getText().toString())));
        detail.findViewById(R.id.tv_grab).performClick();
        // next() returns the started activity of the given class, so this checks that play opens
        // that game.
        next(detail, game);
    }

    /** Starts the lobby as the splash does, and waits for the server's banner and announcement. */
    private static MainActivity2 lobby() throws Exception {
        // setup() brings the lobby to resumed, which starts its banner, announcement and list
        // requests.
        final MainActivity2 lobby = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // the announcement dialog itself: the loading dialog is shown before it
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AnnouncementDialog
                && ((Banner) lobby.findViewById(R.id.main_banner)).getAdapter() != null));
        // Returns only once both the announcement and the banner adapter exist, so callers can
        // read them without waiting.
        return lobby;
    }

    /** The pager's page. */
    private static View page(MainActivity2 lobby) throws Exception {
        // The pager adds its page views after its own layout, so the lobby's pager may still be
        // empty right after setup.
        final ViewPager pager = lobby.findViewById(R.id.view_pager);
        assertTrue(waitUntil(() -> pager.getChildCount() > 0));
        // Child 0 is the only page, because the tab layout holds a single tab for the doll
        // machines.
        return pager.getChildAt(0);
    }

    /** The item (the parent of the text) that shows text in view, once it is shown. */
    private static View item(final View view, final String text) throws Exception {
        // The text doubles as the assertion message, so a timeout names the missing card; itemWith
        // runs again to return the card the wait just found.
        assertTrue(text, waitUntil(() -> itemWith(view, text) != null));
        return itemWith(view, text);
    }

    /**
     * Depth-first search that returns the ViewGroup directly holding a TextView whose text equals
     * text, not the TextView itself, so callers can reach that card's other views. A leaf or a
     * tree with no match gives null, and the first match in child order wins, so duplicate names
     * give the earliest card.
     */
    private static View itemWith(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                    return view;
                }
                View found = itemWith(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withTag(final View view, final int key, final Object tag) throws Exception {
        final View[] found = new View[1];
        assertTrue(waitUntil(() -> (found[0] = find(view, View.class, key, tag)) != null));
        return found[0];
    }

    /**
     * Key 0 means any tag matches, so this returns the first view of that type, the root included.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, 0, null);
    }

    /**
     * Depth-first search that checks the root before its children; when key is non-zero,
     * tag.equals is called, so tag must then be non-null.
     */
    private static <T extends View> T find(View view, Class<T> type, int key, Object tag) {
        if (type.isInstance(view) && (key == 0 || tag.equals(view.getTag(key)))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, key, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The name on the first card of a machine list. */
    private static String firstName(View page) {
        // findViewByPosition gives null until position 0 is laid out, and callers read that null
        // as "not loaded yet".
        View first = find(page, RecyclerView.class).getLayoutManager().findViewByPosition(0);
        return first == null ? null : ((TextView) first.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The machine bound to the first card of a machine list (a new object once a new answer is bound). */
    private static Object firstMachine(View page) {
        View first = find(page, RecyclerView.class).getLayoutManager().findViewByPosition(0);
        // The card image carries its bound machine under R.id.data; callers compare this object by
        // identity to detect a rebind.
        return first == null ? null : first.findViewById(R.id.iv_item).getTag(R.id.data);
    }
}
