/*
 * Exercises the older home screen, MainActivity, and TestActivity. The first test fetches the
 * index answer directly through the API. It then checks that the home grid and the catch counter
 * match that answer, that the announcement and the win banner show, that the banner turns on its
 * timer, that a hand-made pull gesture reloads the counter, and that each header, footer and room
 * view starts its screen. The second test taps every direct Button of TestActivity's layout and
 * waits for the log line of the login request.
 */
package com.cyverel.mixboom;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyverel.mixboom.sdk.base.bean.livlobby.IndexBean;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.ui.activity.CenterActivity;
import com.cyverel.mixboom.ui.activity.CommentActivity;
import com.cyverel.mixboom.ui.activity.MainActivity;
import com.cyverel.mixboom.ui.activity.ScratchActivity;
import com.cyverel.mixboom.ui.activity.ShareActivity;
import com.cyverel.mixboom.ui.activity.StarStoreActivity;
import com.cyverel.mixboom.ui.activity.TestActivity;
import com.cyverel.mixboom.ui.activity.WebViewActivity;
import com.cyverel.mixboom.view.dialog.AnnouncementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OldHomeTest extends StandInTest {

    @Test
    public void oldHomeFillsRefreshesRotatesAndOpensItsScreens() throws Exception {
        String token = login(PHONE, PASSWORD);
        // The token from login is passed to getIndex, and the answer is the reference the screen's
        // own binding is compared against.
        final IndexBean index = RetrofitFactory.getGeneralApi().getIndex(token, 1).toBlocking().first().getData();
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.rv);
        final TextView caught = (TextView) home.findViewById(R.id.tv_grab_success_num);
        // +2 covers the header and footer rows the grid holds around the rooms; the counter must
        // also show the stat's success_clipping string.
        assertTrue(waitUntil(() -> grid.getAdapter().getItemCount() == index.getRoom_list().size() + 2
                && index.getStat().getSuccess_clipping().equals(caught.getText().toString())));
        // The first announcement of channel 1.
        String first = RetrofitFactory.getGeneralApi().getAnnouncement(1).toBlocking().first().getData().get(0).getTitle();
        // the announcement dialog itself: the loading dialog is shown before it
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AnnouncementDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // The title must be that first announcement, compared with the answer fetched through the
        // API just above.
        assertEquals(first, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());

        // The win banner holds one page per catch and turns a page every 3 s.
        final ViewPager banner = (ViewPager) home.findViewById(R.id.video_anno_viewpager);
        // One banner page per entry in success_clipping_list; the adapter may be set before its
        // data, so the count is polled.
        assertTrue(waitUntil(() -> banner.getAdapter().getCount() == index.getSuccess_clipping_list().size()));
        int page = banner.getCurrentItem();
        // idleFor advances the main looper clock by 3.1 s, just past one 3 s turn, so exactly one
        // page change runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // The modulo covers the wrap: on the last of 3 pages, page 2 must go to page 0.
        assertEquals((page + 1) % banner.getAdapter().getCount(), banner.getCurrentItem());

        // A pull down at the top asks the server again.
        caught.setText("");
        // The counter was cleared just above, so the wait below passes only once the refresh binds
        // it again.
        View refresh = home.findViewById(R.id.refreshLayout);
        float x = refresh.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The gesture presses at y 50 and drags 550 px down over two moves before lifting; all
        // four events share downTime t, so they form one gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 250, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(waitUntil(() -> index.getStat().getSuccess_clipping().equals(caught.getText().toString())));

        // The bar's icons, the header's focus image, the footer's join image and a working room.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        View[] icons = {home.findViewById(R.id.iv_home_icon_star), home.findViewById(R.id.iv_home_nav_gift),
                home.findViewById(R.id.layout_my_mixboom), home.findViewById(R.id.layout_extension_reward),
                home.findViewById(R.id.iv_home_img_focus), home.findViewById(R.id.iv_join),
                grid.getChildAt(1).findViewById(R.id.iv_item)};
        // Parallel to icons: the star icon and the focus image both open StarStoreActivity, and
        // the gift and join image both open WebViewActivity.
        Class<?>[] screens = {StarStoreActivity.class, WebViewActivity.class, CenterActivity.class, ShareActivity.class,
                StarStoreActivity.class, WebViewActivity.class, ScratchActivity.class};
        for (int i = 0; i < icons.length; i++) {
            idle(); // butterknife takes one click a frame
            icons[i].performClick();
            // getNextStartedActivity removes the intent it returns, so each tap is checked against
            // its own start only.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        idle();
        // The write icon opens CommentActivity; sending a typed comment must close that screen.
        home.findViewById(R.id.iv_home_icon_write).performClick();
        CommentActivity comment = next(home, CommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Nice machines");
        comment.findViewById(R.id.btn_comment_send).performClick();
        assertTrue(comment.isFinishing());
    }

    @Test
    public void testScreenStartedDirectlyRunsItsButtons() throws Exception {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The first child of android.R.id.content is the root of the layout the activity set.
        ViewGroup root = (ViewGroup) ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            // Only direct children that are Buttons are tapped; nested views are left alone.
            if (root.getChildAt(i) instanceof Button) {
                idle();
                root.getChildAt(i).performClick();
            }
        }
        // The log-in button's request comes back (refused: no such account); LogUtil.i tags its chunks 0, 1...
        assertTrue(waitUntil(() -> {
            // Scans every log line under that tag, because the "completed" line may follow other
            // chunks of the same request.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TestActivity0")) {
                if (item.msg.equals("completed")) {
                    return true;
                }
            }
            return false;
        }));
    }
}
