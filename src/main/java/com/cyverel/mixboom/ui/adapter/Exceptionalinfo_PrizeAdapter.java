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

/**
 * ListView adapter for the items of a single order, used inside the "more" dialog.
 */
public class Exceptionalinfo_PrizeAdapter extends BaseAdapter {

    private static final String TAG = "StarPrizeAdapter";

    public List<OrderBeanInfo> mOrderBeans = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;


    public Exceptionalinfo_PrizeAdapter(Context context,List<OrderBeanInfo> orderBeanInfos) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied. clear/addAll in notifyDataSetChanged(ArrayList)
        // therefore change that same list, which in the dialog is the order's order_list.
        this.mOrderBeans = orderBeanInfos;
    }

    /**
     * Null responses and null data are ignored.
     */
    public void notifyDataSetChanged(Response<ArrayList<OrderBeanInfo>> response) {
        if(response != null && response.getData()!= null){
            mOrderBeans = response.getData();
            notifyDataSetChanged();
        }
    }

    /**
     * cashLogLists must be non-null. Passing the list already held leaves the adapter empty,
     * because clear runs before addAll.
     */
    public void notifyDataSetChanged(ArrayList<OrderBeanInfo> cashLogLists) {
        Log.i(TAG, "notifyDataSetChanged: cashLogLists.size() = " + cashLogLists.size());
        mOrderBeans.clear();
        mOrderBeans.addAll(cashLogLists);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // The list given to the constructor must be non-null.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_my_prize_exchange, null);

            mViewHolder.topLayout = (RelativeLayout)convertView.findViewById(R.id.top_layout);
            mViewHolder.mMyPrizeExchangeCount = (TextView) convertView.findViewById(R.id.my_prize_exchange_count);
            mViewHolder.mMyPrizeExchangeId = (TextView) convertView.findViewById(R.id.my_prize_exchange_id);
            mViewHolder.mMyPrizeExchangeImg = (ImageView) convertView.findViewById(R.id.my_prize_exchange_img);
            mViewHolder.mMyPrizeExchangeState = (TextView) convertView.findViewById(R.id.my_prize_exchange_state);
            mViewHolder.mMyPrizeExchangeTime = (TextView) convertView.findViewById(R.id.my_prize_exchange_time);
            mViewHolder.mMyPrizeExchangeTitle = (TextView) convertView.findViewById(R.id.my_prize_exchange_title);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The order header part of the shared layout is hidden, so each row shows only the item
        // details.
        mViewHolder.topLayout.setVisibility(View.GONE);
        OrderBeanInfo info = mOrderBeans.get(position);

        mViewHolder.mMyPrizeExchangeId.setText(String.valueOf(info.getId()));
        mViewHolder.mMyPrizeExchangeState.setVisibility(View.GONE);
        Glide.with(mContext).load(info.getProduct_image()).into(mViewHolder.mMyPrizeExchangeImg);
        // A quantity of 0 is shown as ×1, and the 1 is written back into the item bean.
        if(info.getNum() == 0)
        {
            info.setNum(1);
        }
        mViewHolder.mMyPrizeExchangeTitle.setText(info.getShort_name());

        // add_time is turned into a string before DateUtil formats it.
        String time = DateUtil.getDateEndSecond(String.valueOf(info.getAdd_time()));
        mViewHolder.mMyPrizeExchangeTime.setText(time);
        mViewHolder.mMyPrizeExchangeCount.setText("×" + String.valueOf(info.getNum()));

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
