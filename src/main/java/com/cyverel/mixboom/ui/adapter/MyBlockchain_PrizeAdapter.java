/*
 * Shows one element ranking in a ListView. notifyDataSetChanged(Response) stores the whole
 * ElementRank, and getCount, getItem and getView read rows from its data array. getCount answers 0
 * while nothing is loaded or the array is null, so the ListView asks for no rows then. Rows reuse
 * item_element_rank views cached in a ViewHolder tag.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.element.ElementRank;

import java.text.DecimalFormat;

/**
 * List adapter for an element ranking (week or yesterday): rank, avatar, nickname, user id and
 * the elements gained.
 */
public class MyBlockchain_PrizeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The last loaded ranking, null until the first response with data. It is replaced whole,
     * never merged.
     */
    private ElementRank mElementRank;

    public MyBlockchain_PrizeAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * A response without data keeps the ranking shown.
     */
    public void notifyDataSetChanged(Response<ElementRank> response) {
        if (response != null && response.getData() != null) {
            mElementRank = response.getData();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // e.g. a ranking with 10 entries gives 10 rows; no ranking or no array gives 0.
        return mElementRank != null && mElementRank.getData_array() != null ? mElementRank.getData_array().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only asked for positions below getCount, and a nonzero count means the ranking and its
        // array are present.
        return mElementRank.getData_array().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the cached views; a new row looks them up once.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_element_rank, null);
            holder.mTvRank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.mIvRank = (ImageView) convertView.findViewById(R.id.iv_rank);
            holder.mTvRankName = (TextView) convertView.findViewById(R.id.tv_rank_name);
            holder.mTvRankId = (TextView) convertView.findViewById(R.id.tv_rank_id);
            holder.mTvElementNum = (TextView) convertView.findViewById(R.id.tv_get_element_today);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind reads the entry from the current ranking, so a newer response shows on the
        // next redraw.
        holder.mTvRank.setText(String.valueOf(mElementRank.getData_array().get(position).getRank()));
        Glide.with(mContext).load(mElementRank.getData_array().get(position).getPhoto_url())
                .error(R.mipmap.my_icon_head).into(holder.mIvRank);
        String name = mElementRank.getData_array().get(position).getNick_name();
        // An empty or null nickname shows as an empty text.
        holder.mTvRankName.setText(TextUtils.isEmpty(name) ? "" : name);
        holder.mTvRankId.setText("ID:" + mElementRank.getData_array().get(position).getCustomer_id());
        // Two decimals, e.g. 12.3 shows as 12.30.
        holder.mTvElementNum.setText(new DecimalFormat("0.00").format(Double.valueOf(mElementRank.getData_array().get(position).getElement())));
        return convertView;
    }

    /**
     * Row view cache kept in the convertView tag.
     */
    static class ViewHolder {
        TextView mTvRank;
        ImageView mIvRank;
        TextView mTvRankName;
        TextView mTvRankId;
        TextView mTvElementNum;
    }
}
