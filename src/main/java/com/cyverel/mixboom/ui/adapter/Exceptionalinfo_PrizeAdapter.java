/*
 * Lists the individual OrderBeanInfo items of one order, reusing the item_my_prize_exchange row
 * layout with its top section and state view hidden. The list given to the constructor is held
 * directly and read by getCount, getItem and getView. getView reuses row views through a
 * ViewHolder kept in the view's tag. Each row shows the item id, product image, short name, time
 * and quantity.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBeanInfo;
import com.cyverel.mixboom.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class Exceptionalinfo_PrizeAdapter extends BaseAdapter {

    private static final String TAG = "StarPrizeAdapter";

    public List<OrderBeanInfo> mOrderBeans = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;


    public Exceptionalinfo_PrizeAdapter(Context context,List<OrderBeanInfo> orderBeanInfos) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // The caller's list object itself is kept, so clear and addAll through this adapter also
        // change the caller's list. It must be non-null, because getCount reads its size.
        this.mOrderBeans = orderBeanInfos;
    }

    /**
     * A null response or null data is ignored; otherwise the held list becomes whatever getData
     * returns.
     */
    public void notifyDataSetChanged(Response<ArrayList<OrderBeanInfo>> response) {
        if(response != null && response.getData()!= null){
            mOrderBeans = response.getData();
            notifyDataSetChanged();
        }
    }

    /**
     * orderBeanInfos must be non-null. Passing the list already held leaves the adapter empty,
     * because clear runs before addAll.
     */
    public void notifyDataSetChanged(ArrayList<OrderBeanInfo> orderBeanInfos) {
        Log.i(TAG, "notifyDataSetChanged: cashLogLists.size() = " + orderBeanInfos.size());
        mOrderBeans.clear();
        mOrderBeans.addAll(orderBeanInfos);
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
        // The id is simply the position in the held list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its views; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_my_prize_exchange, null);

            holder.topLayout = (RelativeLayout)convertView.findViewById(R.id.top_layout);
            holder.mMyPrizeExchangeCount = (TextView) convertView.findViewById(R.id.my_prize_exchange_count);
            holder.mMyPrizeExchangeId = (TextView) convertView.findViewById(R.id.my_prize_exchange_id);
            holder.mMyPrizeExchangeImg = (ImageView) convertView.findViewById(R.id.my_prize_exchange_img);
            holder.mMyPrizeExchangeState = (TextView) convertView.findViewById(R.id.my_prize_exchange_state);
            holder.mMyPrizeExchangeTime = (TextView) convertView.findViewById(R.id.my_prize_exchange_time);
            holder.mMyPrizeExchangeTitle = (TextView) convertView.findViewById(R.id.my_prize_exchange_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The top section is hidden on every bind, so only the product part of the shared layout
        // shows.
        holder.topLayout.setVisibility(View.GONE);
        OrderBeanInfo info = mOrderBeans.get(position);

        holder.mMyPrizeExchangeId.setText(String.valueOf(info.getId()));
        holder.mMyPrizeExchangeState.setVisibility(View.GONE);
        Glide.with(mContext).load(info.getProduct_image()).into(holder.mMyPrizeExchangeImg);
        // A quantity of 0 is written back as 1, so the row shows "×1"; a quantity of 2 shows "×2".
        // Here the count label uses the quantity, not a number of items.
        if(info.getNum() == 0)
        {
            info.setNum(1);
        }
        holder.mMyPrizeExchangeTitle.setText(info.getShort_name());

        holder.mMyPrizeExchangeTime.setText(DateUtil.getDateEndSecond(String.valueOf(info.getAdd_time())));
        holder.mMyPrizeExchangeCount.setText("×" + String.valueOf(info.getNum()));

        return convertView;
    }


    static class ViewHolder {
        RelativeLayout topLayout;
        TextView mMyPrizeExchangeCount;
        TextView mMyPrizeExchangeId;
        ImageView mMyPrizeExchangeImg;
        TextView mMyPrizeExchangeState;
        TextView mMyPrizeExchangeTime;
        TextView mMyPrizeExchangeTitle;
    }
}
