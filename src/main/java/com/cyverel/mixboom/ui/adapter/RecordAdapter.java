/*
 * Template for the log lists. Subclasses supply title, addTime and num for one entry, and getView
 * places them into a recycled item_record row, formatting the time through DateUtil. Data arrives
 * through notifyDataSetChanged or refresh, which replace the rows, or through loadmore, which
 * appends a page. All three end in a full notifyDataSetChanged of the ListView.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.utils.DateUtil;

import java.util.ArrayList;

/**
 * A log list in item_record rows: what happened, when, and the amount. The cash, coin, star,
 * element-profit and match-record adapters differ only in the texts of a row.
 */
public abstract class RecordAdapter<T> extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Rows in display order, changed only through the three data methods.
     */
    private ArrayList<T> mLogs = new ArrayList<>();

    public RecordAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows. A null list (a response without data) clears them.
     */
    public void notifyDataSetChanged(ArrayList<T> logs) {
        mLogs.clear();
        if (logs != null) {
            mLogs.addAll(logs);
        }
        notifyDataSetChanged();
    }

    /**
     * The same as notifyDataSetChanged(logs), so a null list clears the rows.
     */
    public void refresh(ArrayList<T> logs) {
        notifyDataSetChanged(logs);
    }

    /**
     * Appends the next page after the rows already shown.
     */
    public void loadmore(ArrayList<T> logs) {
        // A null page leaves the rows as they are but still redraws. Otherwise the page is
        // appended, e.g. 20 rows plus a page of 10 gives 30.
        if (logs != null) {
            mLogs.addAll(logs);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return mLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions as ids, so ids are not stable once rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_record, null);
            holder.mTitle = (TextView) convertView.findViewById(R.id.tv_record_title);
            holder.mTime = (TextView) convertView.findViewById(R.id.tv_record_time);
            holder.mNum = (TextView) convertView.findViewById(R.id.tv_record_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T log = mLogs.get(position);
        holder.mTitle.setText(title(log));
        // DateUtil.getDateEndSecond receives the seconds as a decimal string, e.g. 1500000000 is
        // passed as that text.
        holder.mTime.setText(DateUtil.getDateEndSecond(String.valueOf(addTime(log))));
        holder.mNum.setText(num(log));
        return convertView;
    }

    /**
     * Text for the row's title, asked for once per bind.
     */
    protected abstract String title(T log);

    /** Server time in seconds. */
    protected abstract long addTime(T log);

    /**
     * Amount text, including its unit or currency sign.
     */
    protected abstract String num(T log);

    /**
     * Row view cache kept in the convertView tag.
     */
    static class ViewHolder {
        TextView mTitle;
        TextView mTime;
        TextView mNum;
    }
}
