/*
 * Shows prize orders as rows with id, image, name, quantity, add time and a status chosen from
 * is_send. The notifyDataSetChanged overloads, refresh and loadmore replace or extend the backing
 * list and then ask the list view to redraw, which calls getCount and getView again. Rows reuse
 * inflated views through a ViewHolder kept in each view's tag. An out-of-stock row shows a button
 * that opens MyPrizeSpecificationSelectionActivity for that row's order.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.cyverel.mixboom.ui.activity.MyPrizeSpecificationSelectionActivity;
import com.cyverel.mixboom.utils.DateUtil;

import java.util.ArrayList;

public class Undelivery_PrizeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private static final String TAG = "StarPrizeAdapter";
    /**
     * Backing list for every row; it is public, so outside code can change it, and getCount and
     * getView read it at each call.
     */
    public ArrayList<OrderBean> mOrderBeans = new ArrayList<>();

    public Undelivery_PrizeAdapter(Context context) {
        super();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    /**
     * Takes the response's own list as the backing list without copying it, so later refresh,
     * loadmore or notifyDataSetChanged(list) calls change that same list; a null response or null
     * data leaves the rows untouched.
     */
    public void notifyDataSetChanged(Response<ArrayList<OrderBean>> response) {
        if (response != null && response.getData() != null) {
            mOrderBeans = response.getData();
            notifyDataSetChanged();
        }
    }
    /**
     * Replaces the rows with copies of the given references; the argument must not be null,
     * because its size is logged first.
     */
    public void notifyDataSetChanged(ArrayList<OrderBean> orderBeans) {
        Log.i(TAG, "notifyDataSetChanged: cashLogLists.size() = " + orderBeans.size());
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
     * Appends a further page after the current rows, so existing rows keep their positions.
     */
    public void loadmore(ArrayList<OrderBean> prizedList) {
        mOrderBeans.addAll(prizedList);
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
        // The position doubles as the id, so an id names a slot, not a particular order.
        return position;
    }
    /**
     * A view handed back for reuse already carries its holder, so only a null view is inflated and
     * looked up. Each value set below must be set on every call, because a reused view still shows
     * its previous row.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_my_prize_deliver, null);
            holder.mUntreatedPrizeBtnAdress = (TextView) view.findViewById(R.id.my_fragments_compose);
            holder.mUntreated_prize_tv_address = (TextView) view.findViewById(R.id.untreated_prize_tv_address);
            holder.mUntreatedPrizeId = (TextView) view.findViewById(R.id.untreated_prize_id);
            holder.mUntreatedPrizeImg = (ImageView) view.findViewById(R.id.untreated_prize_img);
            holder.mUntreatedPrizeNum = (TextView) view.findViewById(R.id.untreated_prize_num);
            holder.mUntreatedPrizeState = (TextView) view.findViewById(R.id.untreated_prize_state);
            holder.mUntreatedPrizeTile = (TextView) view.findViewById(R.id.my_prize_exchange_title);
            holder.mUntreatedPrizeTime = (TextView) view.findViewById(R.id.untreated_prize_time);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.mUntreatedPrizeId.setText(String.valueOf(mOrderBeans.get(position).getId()));
        Log.i(TAG, "getView: mElementRankArrayList.get(position).getIs_send() = " + mOrderBeans.get(position).getIs_send());
        Log.i(TAG, "getView: mElementRankArrayList.get(position).getAccepter() = " + mOrderBeans.get(position).getAccepter() + ", mElementRankArrayList.get(position).getMobile() = "+ mOrderBeans.get(position).getMobile());
        String deliveryInfo = "收货信息： " + mOrderBeans.get(position).getAccepter() + " " + mOrderBeans.get(position).getMobile() + " " + mOrderBeans.get(position).getAddress();

        // An is_send of 0 shows the delivery text and hides the button, and 2 hides the address
        // and shows the button. Any other value sets nothing, so the row keeps whatever state text
        // and visibility its reused view last had, or the layout defaults on a fresh view.
        switch (mOrderBeans.get(position).getIs_send()) {
            case 0 :
                holder.mUntreatedPrizeState.setText("未发货");
                holder.mUntreated_prize_tv_address.setText(deliveryInfo);
                holder.mUntreated_prize_tv_address.setVisibility(View.VISIBLE);
                holder.mUntreatedPrizeBtnAdress.setVisibility(View.GONE);
                break;
            case 2 :
                holder.mUntreatedPrizeState.setText("缺货");
                holder.mUntreated_prize_tv_address.setVisibility(View.GONE);
                holder.mUntreatedPrizeBtnAdress.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        Glide.with(mContext).load(mOrderBeans.get(position).getSpec_product_image()).into(holder.mUntreatedPrizeImg);
        // A quantity of 0 is written back into the bean as 1, so the row shows "×1" and the bean
        // keeps 1 afterwards.
        if (mOrderBeans.get(position).getNum() == 0) {
            mOrderBeans.get(position).setNum(1);
        }
        holder.mUntreatedPrizeTile.setText(mOrderBeans.get(position).getSpec_name());
        holder.mUntreatedPrizeTime.setText(DateUtil.getDateEndSecond(String.valueOf(mOrderBeans.get(position).getAdd_time())));
        holder.mUntreatedPrizeNum.setText("×" + String.valueOf(mOrderBeans.get(position).getNum()));
        // Each bind sets a new listener in place of the one from the view's previous row, so a
        // click uses this call's position.
        holder.mUntreatedPrizeBtnAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // 选择规格
                Intent intent = new Intent(mContext, MyPrizeSpecificationSelectionActivity.class);
                // Order type 2 sends Type 1 and every other order type sends Type 0.
                if (mOrderBeans.get(position).getOrder_type() == 2) {
                    intent.putExtra("Type", 1);
                } else {
                    intent.putExtra("Type", 0);
                }

                    intent.putExtra("OrderBean", mOrderBeans.get(position));

                mContext.startActivity(intent);

            }
        });

        return view;
    }
    static class ViewHolder {
        TextView mUntreatedPrizeBtnAdress;
        TextView mUntreatedPrizeId;
        ImageView mUntreatedPrizeImg;
        TextView mUntreatedPrizeNum;
        TextView mUntreatedPrizeState;
        TextView mUntreatedPrizeTile;
        TextView mUntreatedPrizeTime;
        TextView mUntreated_prize_tv_address;


    }
}
