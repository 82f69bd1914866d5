/*
 * Checks the match-record screen after login. The daily ranking and the user's own session ranks
 * fill from the server; a pull-to-refresh on the sessions tab reloads them without changing the
 * row count; and picking the previous day empties the daily ranking. Both lists live in one
 * activity and share its loading dialog, so the waits watch the rows themselves. text() renders a
 * row through the adapter to read one field.
 */
package com.cyverel.mixboom;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyverel.mixboom.ui.activity.MatchRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Match records (user 13800000001, read only): the daily ranking and the user's session ranks. */
public class MatchRecordTest extends StandInTest {

    @Test
    public void dailyRankingAndMySessionsWithRefresh() throws Exception {
        login(PHONE, PASSWORD);
        // The room's record button starts it without extras.
        final MatchRecordActivity records = Robolectric.buildActivity(MatchRecordActivity.class).setup().get();
        final ListView daily = records.findViewById(R.id.listview_history_record);
        final ListView mine = records.findViewById(R.id.lv_star_prize_record);
        // More than one row in each list is required before the first row's content and order are
        // checked.
        assertTrue(waitUntil(() -> daily.getAdapter().getCount() > 1 && mine.getAdapter().getCount() > 1));
        // Today's ranking puts the seed's most frequent winner first; each of my sessions shows my place.
        assertEquals("1", text(daily, 0, R.id.tv_rank));
        assertEquals("Tester", text(daily, 0, R.id.tv_rank_name));
        assertEquals("第1名", text(mine, 0, R.id.tv_record_title));

        // The second tab shows my sessions; a refresh reloads page 1 in place of the list.
        TabHost tabs = records.findViewById(android.R.id.tabhost);
        // Tapping the tab widget's second child must move the pager to page 1, the sessions page.
        tabs.getTabWidget().getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) records.findViewById(R.id.viewpager)).getCurrentItem());
        int sessions = mine.getAdapter().getCount();
        // The first row object is kept, so the reload can be detected by identity even though the
        // rows come back with the same content.
        final Object oldRow = mine.getAdapter().getItem(0);
        ((SmartRefreshLayout) records.findViewById(R.id.lv_star_prize_refreshLayout)).autoRefresh();
        // The refresh shows the loading dialog at once, which is why it can be read here without
        // waiting.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The daily ranking's answer can close the shared loading dialog first: wait for the reloaded rows.
        assertTrue(waitUntil(() -> mine.getAdapter().getCount() > 0 && mine.getAdapter().getItem(0) != oldRow
                && !loading.isShowing()));
        // The refresh reloads page 1 in place of the list, not appended to it, so the row count
        // stays as it was.
        assertEquals(sessions, mine.getAdapter().getCount());

        // Another day, with no catches, empties the daily ranking.
        tabs.getTabWidget().getChildAt(0).performClick();
        records.findViewById(R.id.btn_select_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so on the first of a month this gives the
        // previous month's last day.
        day.add(Calendar.DAY_OF_MONTH, -1);
        // updateDate takes the 0-based month, as Calendar stores it, so the values pass through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label shows a 1-based month, hence the +1: Calendar.MONTH 0 is shown as 1.
        final String shown = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
        final TextView date = records.findViewById(R.id.tv_select_date);
        // The wait needs both the new date label and an empty ranking, so a late answer for today
        // cannot pass it.
        assertTrue(waitUntil(() -> date.getText().toString().equals(shown) && daily.getAdapter().getCount() == 0));
    }

    /** The text a list row shows in the given view. */
    private static String text(ListView list, int row, int id) {
        // getView with a null convertView inflates a fresh row, so a field can be read even if the
        // ListView never laid that row out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }
}
