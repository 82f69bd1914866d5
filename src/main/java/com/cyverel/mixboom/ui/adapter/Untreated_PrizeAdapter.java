/*
 * Lists unprocessed prize orders and lets the user act on each one. The address button opens a
 * specification or confirmation screen, and the star and coin buttons pass the order to callbacks
 * a subclass supplies. A boolean array that runs parallel to the backing list holds each row's
 * selection. Every call that replaces or appends data recreates this array with all flags false,
 * so selections do not survive a reload. changeAllStatus shows or hides the checkboxes,
 * changeSelectStatus and cancelAllSelect edit the flags, and isSelected and getSelectBeans read
 * them. Each edit redraws the rows.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.ui.activity.MyPrizeSpecificationSelectionActivity;
import com.cyverel.mixboom.ui.activity.MyPrizeSureActivity;
import com.cyverel.mixboom.utils.DateUtil;

import java.util.ArrayList;

public abstract class Untreated_PrizeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Whether rows show their selection area; it stays false until changeAllStatus sets it.
     */
    private boolean showSelectStatus;
    private static final String TAG = "StarPrizeAdapter";
    public ArrayList<OrderBean> mOrderBeans = new ArrayList<>();
    /**
     * One selection flag per row, and index i matches mOrderBeans index i; it is null until the
     * first data load, and the selection methods check for that.
     */
    private boolean[] selectArgs;

    public Untreated_PrizeAdapter(Context context) {
        super();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    /**
     * Takes the response's own list without copying it and sizes a fresh, all-false array to it; a
     * null response or null data changes nothing.
     */
    public void notifyDataSetChanged(Response<ArrayList<OrderBean>> response) {
        if (response != null && response.getData() != null) {
            mOrderBeans = response.getData();
            selectArgs = new boolean[mOrderBeans.size()];
            notifyDataSetChanged();
        }
    }
    public void notifyDataSetChanged(ArrayList<OrderBean> orderBeans) {
        mOrderBeans.clear();
        mOrderBeans.addAll(orderBeans);
        selectArgs = new boolean[mOrderBeans.size()];
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<OrderBean> orderBeans) {
        mOrderBeans.clear();
        mOrderBeans.addAll(orderBeans);
        selectArgs = new boolean[mOrderBeans.size()];
        notifyDataSetChanged();
    }

    public void loadmore(ArrayList<OrderBean> prizedList) {
        mOrderBeans.addAll(prizedList);
        // Appending also rebuilds the flags at the new total size, so earlier ticks are lost: with
        // 10 rows and row 3 ticked, loading 5 more leaves 15 false flags.
        selectArgs = new boolean[mOrderBeans.size()];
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
    /**
     * Reuses the holder stored in a recycled view's tag. Because that view may still show another
     * row, every label, listener and visibility below is reset on each call.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_my_prize_untreated, null);
            holder.giveCb = view.findViewById(R.id.give_cb);
            holder.selectRl = view.findViewById(R.id.select_rl);
            holder.mUntreatedPrizeBtnAdress = (TextView) view.findViewById(R.id.my_fragments_compose);
            holder.mUntreatedPrizeBtnMix = (TextView) view.findViewById(R.id.my_fragments_coin);
            holder.mUntreatedPrizeBtnStar = (TextView) view.findViewById(R.id.my_fragments_star);
            holder.mUntreatedPrizeId = (TextView) view.findViewById(R.id.untreated_prize_id);
            holder.mUntreatedPrizeImg = (ImageView) view.findViewById(R.id.untreated_prize_img);
            holder.mUntreatedPrizeNum = (TextView) view.findViewById(R.id.untreated_prize_num);
            holder.mUntreatedPrizeState = (TextView) view.findViewById(R.id.untreated_prize_state);
            holder.mUntreatedPrizeTile = (TextView) view.findViewById(R.id.my_prize_exchange_title);
            holder.mUntreatedPrizeTime = (TextView) view.findViewById(R.id.untreated_prize_time);
            holder.mUntreatedType = (TextView) view.findViewById(R.id.untreated_type);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mUntreatedPrizeId.setText(String.valueOf(mOrderBeans.get(position).getId()));

        // An is_send of 2 or 3 adds the out-of-stock note to the state text; any other value shows
        // the plain unprocessed label.
        if (mOrderBeans.get(position).getIs_send() == 2 || mOrderBeans.get(position).getIs_send() == 3) {
            holder.mUntreatedPrizeState.setText("未处理(缺货)");
        } else {
            holder.mUntreatedPrizeState.setText("未处理");
        }

        Glide.with(mContext).load(mOrderBeans.get(position).getProduct_image()).into(holder.mUntreatedPrizeImg);
        // A quantity of 0 is stored back into the bean as 1, so the row and any later reader of
        // the bean see 1.
        if (mOrderBeans.get(position).getNum() == 0) {
            mOrderBeans.get(position).setNum(1);
        }
        holder.mUntreatedPrizeTile.setText(mOrderBeans.get(position).getShort_name());
        holder.mUntreatedPrizeTime.setText(DateUtil.getDateEndSecond(String.valueOf(mOrderBeans.get(position).getAdd_time())));
        holder.mUntreatedPrizeNum.setText("×" + String.valueOf(mOrderBeans.get(position).getNum()));
        // The (int) casts drop any fraction from the exchange amounts, so both labels show whole
        // numbers.
        holder.mUntreatedPrizeBtnMix.setText("兑换" + String.valueOf((int)mOrderBeans.get(position).getExchange_coin())+"米豆");
        holder.mUntreatedPrizeBtnStar.setText("召唤" + String.valueOf((int)mOrderBeans.get(position).getExchange_star()) + "星尘");

        // 收货地址按钮
        holder.mUntreatedPrizeBtnAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 大摩擦奖品走另外一种逻辑
                if (mOrderBeans.get(position).getOrder_type() == 2) {
                    // Only order type 2 splits on stock: is_send 2 or 3 goes to specification
                    // selection with Type 1, and anything else goes to the confirm screen.
                    if (mOrderBeans.get(position).getIs_send() == 2 || mOrderBeans.get(position).getIs_send() == 3) {
                        // 缺货的大摩擦奖品进入选择规格的界面
                        Intent intent = new Intent(mContext, MyPrizeSpecificationSelectionActivity.class);
                        intent.putExtra("Type", 1);
                        intent.putExtra("OrderBean", mOrderBeans.get(position));
                        mContext.startActivity(intent);
                    } else {
                        // 其它情况
                        Intent intent = new Intent(mContext, MyPrizeSureActivity.class);
                        Bundle bundle = new Bundle();
                        // This path puts the order in a Bundle under a lowercase "type" key, while
                        // the other two paths use "Type"; extra keys are case-sensitive.
                        bundle.putInt("type", 1);
                        bundle.putSerializable("OrderBean", mOrderBeans.get(position));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                } else {
                    // 选择规格
                    Intent intent = new Intent(mContext, MyPrizeSpecificationSelectionActivity.class);
                        // Every order type other than 2 goes to specification selection with Type
                        // 0, whatever its stock state.
                        intent.putExtra("Type", 0);
                        intent.putExtra("OrderBean", mOrderBeans.get(position));
                    mContext.startActivity(intent);
                }

            }
        });

        // 召唤星尘
        holder.mUntreatedPrizeBtnStar.setOnClickListener(new View.OnClickListener() {
            // The star and coin buttons do no work here; they hand the row's order to the abstract
            // methods.
            @Override
            public void onClick(View v) {
                setOnStarClickListener(mOrderBeans.get(position));
                }

        });
        // 兑换米豆
        holder.mUntreatedPrizeBtnMix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnMixClickListener(mOrderBeans.get(position));
                }
        });

        // Order types 2 and 3 get a visible label naming their kind, and every other type hides
        // it.
        if (mOrderBeans.get(position).getOrder_type() == 2 ||mOrderBeans.get(position).getOrder_type() == 3) {
            holder.mUntreatedType.setVisibility(View.VISIBLE);
            if (mOrderBeans.get(position).getOrder_type() == 2) {
                holder.mUntreatedType.setText("大摩擦奖品");
            } else {
                holder.mUntreatedType.setText("爆米花奖品");
            }
        } else {
            holder.mUntreatedType.setVisibility(View.GONE);
        }
        // While the array is null, the checkbox keeps whatever state the reused view had. The
        // bounds test also covers rows added to the public list without the array being rebuilt.
        if (selectArgs != null && position >= 0 && position < selectArgs.length) {
            holder.giveCb.setChecked(selectArgs[position]);
        }

        // The checkbox area follows the single adapter-wide flag, not any per-row state.
        holder.selectRl.setVisibility(showSelectStatus ? View.VISIBLE : View.GONE);

        return view;
    }

    public abstract void setOnStarClickListener(OrderBean orderBean);
    public abstract void setOnMixClickListener(OrderBean orderBean);

    /**
     * Flips one flag; an out-of-range position changes nothing but still triggers a redraw.
     */
    public void changeSelectStatus(int position) {
        if (null == selectArgs) {
            return;
        }
        if (position >= 0 && position < selectArgs.length) {
            selectArgs[position] = !selectArgs[position];
        }
        notifyDataSetChanged();
    }

    /**
     * Shows or hides every row's selection area and leaves all flags as they are.
     */
    public void changeAllStatus(boolean showSelectStatus) {
        this.showSelectStatus = showSelectStatus;
        notifyDataSetChanged();
    }

    /**
     * Clears every flag in place, so the array keeps its length.
     */
    public void cancelAllSelect() {
        if (null == selectArgs) {
            return;
        }
        for (int i = 0; i < selectArgs.length; i++) {
            selectArgs[i] = false;
        }
        notifyDataSetChanged();
    }


    /**
     * Returns true at the first set flag, and false when nothing is ticked or no data has loaded
     * yet.
     */
    public boolean isSelected() {
        if (null == selectArgs) {
            return false;
        }
        for (int i = 0, count = selectArgs.length; i < count; i++) {
            if (selectArgs[i]) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<OrderBean> getSelectBeans() {

        // Returns null when the flags and the list differ in size, for example after rows were
        // added straight to the public list. Otherwise it returns the ticked orders in list order,
        // or an empty list if none are ticked.
        if (mOrderBeans.size() != selectArgs.length) {
            return null;
        }
        ArrayList<OrderBean> orderBeans = new ArrayList<>();
        for (int i = 0; i < selectArgs.length; i++) {
            if (selectArgs[i]) {
                orderBeans.add(mOrderBeans.get(i));
            }
        }
        return orderBeans;
    }

    static class ViewHolder {
        CheckBox giveCb;
        RelativeLayout selectRl;
        TextView mUntreatedPrizeBtnAdress;
        TextView mUntreatedPrizeBtnMix;
        TextView mUntreatedPrizeBtnStar;
        TextView mUntreatedPrizeId;
        ImageView mUntreatedPrizeImg;
        TextView mUntreatedPrizeNum;
        TextView mUntreatedPrizeState;
        TextView mUntreatedPrizeTile;
        TextView mUntreatedPrizeTime;
        TextView mUntreatedType;


    }
}
