/*
 * Feeds a ListView with OrderBean rows, one per exchanged prize, from an ArrayList that callers
 * replace or extend. The Response overload swaps in the response's list. The ArrayList overload
 * and refresh clear and refill the held list, and loadmore appends a further page; each then asks
 * the list to redraw. getView reuses a row view through a ViewHolder stored in its tag and fills
 * id, product image, short name, time and count from the OrderBean at that position.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.utils.DateUtil;

import java.util.ArrayList;

public class Exceptional_PrizeAdapter extends BaseAdapter {

    private static final String TAG = "StarPrizeAdapter";

    public ArrayList<OrderBean> mOrderBeans = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;


    public Exceptional_PrizeAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null response or null data is ignored and the current rows stay; otherwise the held list
     * becomes whatever getData returns.
     */
    public void notifyDataSetChanged(Response<ArrayList<OrderBean>> response) {
        if(response != null && response.getData()!= null){
            mOrderBeans = response.getData();
            notifyDataSetChanged();
        }
    }

    /**
     * orderBeans must be non-null because its size is logged before anything else.
     */
    public void notifyDataSetChanged(ArrayList<OrderBean> orderBeans) {
        Log.i(TAG, "notifyDataSetChanged: cashLogLists.size() = " + orderBeans.size());
        mOrderBeans.clear();
        mOrderBeans.addAll(orderBeans);
        notifyDataSetChanged();
    }

    /**
     * orderBeans must be non-null; all current rows are replaced, as when reloading the first
     * page.
     */
    public void refresh(ArrayList<OrderBean> orderBeans) {
        mOrderBeans.clear();
        mOrderBeans.addAll(orderBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends after the rows already held, so 20 rows plus a 20-row page give getCount 40.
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
        // The id is the position, so an id follows the slot, not the order, across refresh or
        // loadmore.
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


        holder.mMyPrizeExchangeId.setText(String.valueOf(mOrderBeans.get(position).getId()));
        // The state view is hidden on every bind, recycled rows included.
        holder.mMyPrizeExchangeState.setVisibility(View.GONE);
        Glide.with(mContext).load(mOrderBeans.get(position).getProduct_image()).into(holder.mMyPrizeExchangeImg);
        // A quantity of 0 is written back into the bean as 1, so the row shows "×1" and the list
        // keeps the changed value; a quantity of 3 shows "×3".
        if(mOrderBeans.get(position).getNum() == 0)
        {
            mOrderBeans.get(position).setNum(1);
        }
        holder.mMyPrizeExchangeTitle.setText(mOrderBeans.get(position).getShort_name());

        holder.mMyPrizeExchangeTime.setText(DateUtil.getDateEndSecond(String.valueOf(mOrderBeans.get(position).getAdd_time())));
        holder.mMyPrizeExchangeCount.setText("×" + String.valueOf(mOrderBeans.get(position).getNum()));

        return convertView;
    }

    public boolean dataExist() {
        // mOrderBeans is public and not final, so callers can reassign it; the null check runs
        // before size is read.
        return mOrderBeans != null && mOrderBeans.size() != 0;
    }

    static class ViewHolder {
        TextView mMyPrizeExchangeCount;
        TextView mMyPrizeExchangeId;
        ImageView mMyPrizeExchangeImg;
        TextView mMyPrizeExchangeState;
        TextView mMyPrizeExchangeTime;
        TextView mMyPrizeExchangeTitle;
    }
}
