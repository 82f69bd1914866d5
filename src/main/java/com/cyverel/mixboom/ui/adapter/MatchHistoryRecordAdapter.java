/*
 * Shows a day's jackpot ranking in a ListView through BaseAdapter. Either notifyDataSetChanged
 * overload replaces mRankings, and getCount and getItem read it. getView binds one
 * Dailyportranking per row into a recycled item_element_rank view. This is the same row layout the
 * element ranking uses, and here its element-count text shows coins.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.Dailyportranking;

import java.util.ArrayList;

/**
 * One day's jackpot ranking: rank, avatar, nickname, user id and the coins won.
 */
public class MatchHistoryRecordAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the rows; cleared and refilled in place, never replaced.
     */
    private ArrayList<Dailyportranking> mRankings = new ArrayList<>();

    public MatchHistoryRecordAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given list, so later changes to rankings don't reach the adapter; rankings must
     * be non-null.
     */
    public void notifyDataSetChanged(ArrayList<Dailyportranking> rankings) {
        mRankings.clear();
        mRankings.addAll(rankings);
        notifyDataSetChanged();
    }

    /**
     * A response without data (for a day with no ranking) empties the list.
     */
    public void notifyDataSetChanged(Response<ArrayList<Dailyportranking>> response) {
        // The clear runs before the check, so the previous day's rows never mix with the new ones.
        mRankings.clear();
        if (response != null && response.getData() != null) {
            mRankings.addAll(response.getData());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRankings.size();
    }

    @Override
    public Object getItem(int position) {
        return mRankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates item_element_rank and caches its views in a ViewHolder tag; a
        // recycled row takes them from the tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_element_rank, null);
            holder.mTvRank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.mIvRank = (ImageView) convertView.findViewById(R.id.iv_rank);
            holder.mTvRankName = (TextView) convertView.findViewById(R.id.tv_rank_name);
            holder.mTvRankId = (TextView) convertView.findViewById(R.id.tv_rank_id);
            holder.mTvNum = (TextView) convertView.findViewById(R.id.tv_get_element_today);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Dailyportranking ranking = mRankings.get(position);
        // String.valueOf so a numeric rank is not read as a resource id by setText(int).
        holder.mTvRank.setText(String.valueOf(ranking.getRank()));
        // A missing avatar URL or a failed load falls back to the default head icon.
        Glide.with(mContext).load(ranking.getPhoto_url()).error(R.mipmap.my_icon_head).into(holder.mIvRank);
        holder.mTvRankName.setText(ranking.getNick_name());
        // e.g. customer id 1024 shows as ID:1024.
        holder.mTvRankId.setText("ID:" + ranking.getCustomer_id());
        // The coin count is followed by the 米豆 unit, e.g. 50米豆.
        holder.mTvNum.setText(ranking.getNum() + "米豆");
        return convertView;
    }

    /**
     * Row view cache stored as the convertView tag.
     */
    static class ViewHolder {
        TextView mTvRank;
        ImageView mIvRank;
        TextView mTvRankName;
        TextView mTvRankId;
        TextView mTvNum;
    }
}
