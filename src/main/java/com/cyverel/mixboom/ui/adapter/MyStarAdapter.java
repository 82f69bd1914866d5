package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarLogBean;
import com.cyverel.mixboom.utils.DateUtil;

import java.util.ArrayList;

/**
 * Star (星尘) log: what happened, when, and the number of stars.
 */
public class MyStarAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private ArrayList<StarLogBean> mLogs = new ArrayList<>();

    public MyStarAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows. A null list (a response without data) clears them.
     */
    public void notifyDataSetChanged(ArrayList<StarLogBean> logs) {
        mLogs.clear();
        if (logs != null) {
            mLogs.addAll(logs);
        }
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<StarLogBean> logs) {
        notifyDataSetChanged(logs);
    }

    /**
     * Appends the next page after the rows already shown.
     */
    public void loadmore(ArrayList<StarLogBean> logs) {
        mLogs.addAll(logs);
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
        StarLogBean log = mLogs.get(position);
        holder.mTitle.setText(log.getRemark());
        holder.mTime.setText(DateUtil.getDateEndSecond(String.valueOf(log.getAdd_time())));
        holder.mNum.setText(log.getNum() + "星尘");
        return convertView;
    }

    static class ViewHolder {
        TextView mTitle;
        TextView mTime;
        TextView mNum;
    }
}
