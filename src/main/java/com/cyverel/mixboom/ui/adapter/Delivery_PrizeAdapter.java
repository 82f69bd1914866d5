/*
 * Shows each shipped prize order as a list row with its image, spec name, time, count, recipient
 * and tracking number. The owner fills the list with refresh or notifyDataSetChanged(list), which
 * both replace all rows, or with loadmore, which appends; each of them copies the given beans into
 * mOrderBeans and then asks the list to redraw. getView reuses a recycled row through the
 * ViewHolder kept in its tag and rebinds every field from the bean at that position.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.utils.DateUtil;

import java.util.ArrayList;

/**
 * List adapter for shipped prize orders: the chosen spec, the delivery address and the tracking
 * number.
 */
public class Delivery_PrizeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Rows shown, in order. Beans are copied in with addAll, so adding or removing items in a list
     * passed in later does not change the rows.
     */
    private ArrayList<OrderBean> mOrderBeans = new ArrayList<>();

    public Delivery_PrizeAdapter(Context context) {
        super();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Same effect as refresh: clears the rows and copies in the given beans, so an empty list
     * leaves an empty list view.
     */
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means a fresh row: it is inflated once, its child views are looked up once
        // and kept in the tag, and a recycled row goes straight to the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_my_prize_waiting, null);
            holder.mId = (TextView) view.findViewById(R.id.item_waiting_id);
            holder.mState = (TextView) view.findViewById(R.id.item_waiting_state);
            holder.mTitle = (TextView) view.findViewById(R.id.my_prize_exchange_title);
            holder.mTime = (TextView) view.findViewById(R.id.item_waiting_time);
            holder.mCount = (TextView) view.findViewById(R.id.item_waiting_count);
            holder.mAddress = (TextView) view.findViewById(R.id.item_waiting_address);
            holder.mImg = (ImageView) view.findViewById(R.id.item_waiting_img);
            holder.mTrace = (LinearLayout) view.findViewById(R.id.item_trace);
            holder.mTraceNo = (TextView) view.findViewById(R.id.item_trace_no);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OrderBean bean = mOrderBeans.get(position);
        holder.mId.setText(String.valueOf(bean.getId()));
        // The state label gets the same fixed text on every row, whatever the bean holds.
        holder.mState.setText("已发货");
        Glide.with(mContext).load(bean.getSpec_product_image()).into(holder.mImg);
        holder.mTitle.setText(bean.getSpec_name());
        holder.mTime.setText(DateUtil.getDateEndSecond(String.valueOf(bean.getAdd_time())));
        // A zero count is shown, and kept in the bean, as 1.
        if (bean.getNum() == 0) {
            bean.setNum(1);
        }
        holder.mCount.setText("×" + bean.getNum());
        // The recipient line joins accepter, mobile and address with single spaces after a fixed
        // prefix.
        holder.mAddress.setText("收货信息： " + bean.getAccepter() + " " + bean.getMobile() + " " + bean.getAddress());
        holder.mTrace.setVisibility(View.VISIBLE);
        // An empty or null trace number shows a fixed placeholder text instead.
        holder.mTraceNo.setText(TextUtils.isEmpty(bean.getTrace_no()) ? "待更新" : bean.getTrace_no());
        return view;
    }

    static class ViewHolder {
        TextView mId;
        TextView mState;
        TextView mTitle;
        TextView mTime;
        TextView mCount;
        TextView mAddress;
        ImageView mImg;
        LinearLayout mTrace;
        TextView mTraceNo;
    }
}
