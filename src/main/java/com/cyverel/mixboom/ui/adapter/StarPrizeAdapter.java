/*
 * Fills a BaseAdapter list of star-exchange prize orders, one row per StarOrderBean. Each row
 * shows the order id, shipping state, tracking number, product image and name, time, quantity, and
 * either the address or an out-of-stock note. Data arrives either as a Response, whose list
 * replaces the field outright, or as plain lists that are cleared and copied in or appended. Rows
 * reuse convertView and keep their views in a StarListViewHolder stored as the view's tag.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarOrderBean;

import java.util.ArrayList;

/**
 * @ClassName: StarPrizeAdapter
 * @PackageName: com.cyverel.mixboom.ui.adapter
 * @Description: 星星兑换奖品列表
 */

public class StarPrizeAdapter extends BaseAdapter {
    /**
     * Public and replaceable. The Response overload assigns the response's own list here, so later
     * clear and addAll calls act on that same list object.
     */
    public ArrayList<StarOrderBean> mStarOrderBeans = new ArrayList<>();

    private static final String TAG = "StarPrizeAdapter";
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public StarPrizeAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only a non-null response with non-null data changes anything; otherwise the shown orders
     * stay as they are.
     */
    public void notifyDataSetChanged(Response<ArrayList<StarOrderBean>> response) {
        if (response != null) {
            if (response.getData() != null) {
                mStarOrderBeans = response.getData();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * starOrderBeans must be non-null because its size is logged before anything else.
     */
    public void notifyDataSetChanged(ArrayList<StarOrderBean> starOrderBeans) {
        Log.i(TAG, "notifyDataSetChanged: cashLogLists.size() = " + starOrderBeans.size());
        this.mStarOrderBeans.clear();
        this.mStarOrderBeans.addAll(starOrderBeans);
        notifyDataSetChanged();
    }

    /**
     * Same clear-and-copy as the overload above, without the size log. It expects a non-null list,
     * since addAll of null throws.
     */
    public void refresh(ArrayList<StarOrderBean> starOrderBeans) {
        this.mStarOrderBeans.clear();
        this.mStarOrderBeans.addAll(starOrderBeans);
        notifyDataSetChanged();
    }
    /**
     * Appends a page after the current orders. BaseAdapter offers only whole-list notification, so
     * every visible row is redrawn.
     */
    public void loadmore(ArrayList<StarOrderBean> starOrderBeans) {
        this.mStarOrderBeans.addAll(starOrderBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mStarOrderBeans.size();
    }

    @Override
    public Object getItem(int position) {

        return mStarOrderBeans.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an id follows the row slot, not the order, across
        // refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StarListViewHolder holder;

        // Inflates and looks up views only when there is no view to reuse; a recycled convertView
        // already carries its holder as its tag.
        if (convertView == null) {
            holder = new StarListViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_my_prize_waiting, null);
            holder.item_waiting_id = (TextView) convertView.findViewById(R.id.item_waiting_id);
            holder.item_waiting_state = (TextView) convertView.findViewById(R.id.item_waiting_state);
            holder.item_waiting_title = (TextView) convertView.findViewById(R.id.my_prize_exchange_title);
            holder.item_waiting_time = (TextView) convertView.findViewById(R.id.item_waiting_time);
            holder.item_waiting_count = (TextView) convertView.findViewById(R.id.item_waiting_count);
            holder.item_waiting_address = (TextView) convertView.findViewById(R.id.item_waiting_address);
            holder.item_waiting_img = (ImageView) convertView.findViewById(R.id.item_waiting_img);
            holder.item_trace = (LinearLayout) convertView.findViewById(R.id.item_trace);
            holder.item_trace_no = (TextView) convertView.findViewById(R.id.item_trace_no);
            convertView.setTag(holder);

        } else {
            holder = (StarListViewHolder) convertView.getTag();
        }
        holder.item_waiting_id.setText(String.valueOf(mStarOrderBeans.get(position).getId()));
        // is_send 0 is shown as 未发货, 1 as 已发货, and 2 as 缺货. Only 1 shows the tracking row. Values
        // outside 0 to 2 match no case, so state text and tracking visibility are not set in this
        // call.
        switch (mStarOrderBeans.get(position).getIs_send()) {
            case 0:
                holder.item_waiting_state.setText("未发货");
                holder.item_trace.setVisibility(View.GONE);
                break;
            case 1:
                holder.item_waiting_state.setText("已发货");
                holder.item_trace.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.item_waiting_state.setText("缺货");
                holder.item_trace.setVisibility(View.GONE);
                break;
        }

        String traceNo;
        // TextUtils.isEmpty covers both null and empty, and either shows the placeholder 待更新.
        if (TextUtils.isEmpty(mStarOrderBeans.get(position).getTrace_no())) {
            traceNo = "待更新";
        } else {
            traceNo = mStarOrderBeans.get(position).getTrace_no();
        }
        holder.item_trace_no.setText(traceNo);
        Glide.with(mContext).load(mStarOrderBeans.get(position).getProduct_image()).into(holder.item_waiting_img);
        holder.item_waiting_title.setText(mStarOrderBeans.get(position).getProduct_name());
        // add_time is shown as its raw number, with no date formatting.
        holder.item_waiting_time.setText(String.valueOf(mStarOrderBeans.get(position).getAdd_time()));
        // A quantity of 3 is shown as ×3.
        holder.item_waiting_count.setText("×" + String.valueOf(mStarOrderBeans.get(position).getNum()));
        // Out-of-stock orders (is_send 2) show a note that the prize went back as star dust, in
        // place of the delivery address.
        if (mStarOrderBeans.get(position).getIs_send() == 2) {
            holder.item_waiting_address.setText("该奖品缺货，已变回星尘回到你的怀抱了！");
        } else {
            holder.item_waiting_address.setText("收货信息: " + mStarOrderBeans.get(position).getAddress());
        }

        return convertView;
    }

    /**
     * Holds one row's views, so getView looks each up only when the row is first inflated.
     */
    public class StarListViewHolder {
        private TextView item_waiting_id;
        private TextView item_waiting_state;
        private TextView item_waiting_title;
        private TextView item_waiting_time;
        private TextView item_waiting_count;
        private TextView item_waiting_address;
        private TextView item_trace_no;
        private LinearLayout item_trace;
        private ImageView item_waiting_img;
    }
}
