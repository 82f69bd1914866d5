package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.ucenter.PortRank;
import com.cyverel.mixboom.utils.DateUtil;

import java.util.ArrayList;

/**
 * The user's jackpot match records: the rank reached, when, and the coins won.
 */
public class MatchRecordAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private ArrayList<PortRank> mPortRanks = new ArrayList<>();

    public MatchRecordAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows. A null list (a response without data) clears them.
     */
    public void notifyDataSetChanged(ArrayList<PortRank> portRanks) {
        mPortRanks.clear();
        if (portRanks != null) {
            mPortRanks.addAll(portRanks);
        }
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<PortRank> portRanks) {
        notifyDataSetChanged(portRanks);
    }

    /**
     * Appends the next page after the rows already shown.
     */
    public void loadmore(ArrayList<PortRank> portRanks) {
        mPortRanks.addAll(portRanks);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPortRanks.size();
    }

    @Override
    public Object getItem(int position) {
        return mPortRanks.get(position);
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
        PortRank portRank = mPortRanks.get(position);
        holder.mTitle.setText("第" + portRank.getRank() + "名");
        holder.mTime.setText(DateUtil.getDateEndSecond(String.valueOf(portRank.getAdd_time())));
        holder.mNum.setText(portRank.getNum() + "米豆");
        return convertView;
    }

    static class ViewHolder {
        TextView mTitle;
        TextView mTime;
        TextView mNum;
    }
}
