/*
 * Shows each exchanged prize order as a list row with its id, a fixed state label, product image,
 * short name, time and count. refresh and notifyDataSetChanged(list) replace the rows and loadmore
 * appends; each copies the beans into mOrderBeans before the redraw. getView then binds the row
 * for a position, reusing a recycled row's ViewHolder from its tag.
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
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.utils.DateUtil;

import java.util.ArrayList;

/**
 * List adapter for prize orders that were exchanged for coins or stars.
 */
public class Exchange_PrizeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Rows shown; filled only by copying from the lists handed to refresh, notifyDataSetChanged or
     * loadmore.
     */
    private ArrayList<OrderBean> mOrderBeans = new ArrayList<>();

    public Exchange_PrizeAdapter(Context context) {
        super();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void notifyDataSetChanged(ArrayList<OrderBean> orderBeans) {
        mOrderBeans.clear();
        mOrderBeans.addAll(orderBeans);
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<OrderBean> orderBeans) {
        mOrderBeans.clear();
        mOrderBeans.addAll(orderBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends the next page after the rows already shown.
     */
    public void loadmore(ArrayList<OrderBean> orderBeans) {
        mOrderBeans.addAll(orderBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mOrderBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever rows before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row; a recycled row brings its
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_my_prize_exchange, null);
            holder.mCount = (TextView) convertView.findViewById(R.id.my_prize_exchange_count);
            holder.mId = (TextView) convertView.findViewById(R.id.my_prize_exchange_id);
            holder.mImg = (ImageView) convertView.findViewById(R.id.my_prize_exchange_img);
            holder.mState = (TextView) convertView.findViewById(R.id.my_prize_exchange_state);
            holder.mTime = (TextView) convertView.findViewById(R.id.my_prize_exchange_time);
            holder.mTitle = (TextView) convertView.findViewById(R.id.my_prize_exchange_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderBean bean = mOrderBeans.get(position);
        holder.mId.setText(String.valueOf(bean.getId()));
        // The state label is made visible and given the same fixed text on every bind.
        holder.mState.setVisibility(View.VISIBLE);
        holder.mState.setText("已兑换");
        // The row loads the product image and short name, not the spec fields.
        Glide.with(mContext).load(bean.getProduct_image()).into(holder.mImg);
        holder.mTitle.setText(bean.getShort_name());
        // The time is the add time turned into a string and formatted by DateUtil.
        holder.mTime.setText(DateUtil.getDateEndSecond(String.valueOf(bean.getAdd_time())));
        // A zero count is shown, and kept in the bean, as 1.
        if (bean.getNum() == 0) {
            bean.setNum(1);
        }
        holder.mCount.setText("×" + bean.getNum());
        return convertView;
    }

    static class ViewHolder {
        TextView mCount;
        TextView mId;
        ImageView mImg;
        TextView mState;
        TextView mTime;
        TextView mTitle;
    }
}
