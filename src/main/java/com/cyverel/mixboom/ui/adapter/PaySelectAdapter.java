/*
 * Shows the recharge packages in a RecyclerView. notifyDataSetChanged(List) replaces them.
 * onBindViewHolder writes coins and price into an item_pay_select cell and attaches click and
 * focus listeners, which report the cell's position to the single OnItemListener. The listener can
 * tell a selection, when focus is gained, from a confirming tap, and it can read the package from
 * the cell's tag.
 */
package com.cyverel.mixboom.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.other.PaySelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge packages: coins and price per cell. A cell takes focus on its first tap (it is
 * focusable in touch mode), which picks the package and reports onFocusChange; a tap on the
 * focused cell reports onItemClick. The package travels under R.id.data on the cell.
 */
public class PaySelectAdapter extends RecyclerView.Adapter {
    /**
     * Packages in display order. Each refresh copies the given packages into this list, so the
     * caller's list itself is not kept.
     */
    private List<PaySelectBean> mPaySelectBeans = new ArrayList<>();
    private OnItemListener mOnItemListener;

    /**
     * paySelectBeans must be non-null; every cell is rebound.
     */
    public void notifyDataSetChanged(List<PaySelectBean> paySelectBeans) {
        mPaySelectBeans.clear();
        mPaySelectBeans.addAll(paySelectBeans);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter keeps no context of its own.
        return new RvHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RvHolder rvHolder = (RvHolder) holder;
        PaySelectBean bean = mPaySelectBeans.get(position);
        // e.g. a package of 60 coins for 6 yuan shows 60米豆 and ￥6.
        rvHolder.mTvCoin.setText(bean.getCoin() + "米豆");
        rvHolder.mTvPay.setText("￥" + bean.getPay());
        rvHolder.itemView.setTag(R.id.data, bean);
        rvHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(v, position);
                }
            }
        });
        // Only focus gains are reported. The loss of focus when another cell is picked is silent,
        // so the listener sees one onFocusChange per selection.
        rvHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mOnItemListener != null) {
                    mOnItemListener.onFocusChange(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPaySelectBeans.size();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    /**
     * position is the package index as of the last bind.
     */
    public interface OnItemListener {
        void onItemClick(View v, int position);

        void onFocusChange(View v, int position);
    }

    /**
     * Caches the coin and price texts of a cell.
     */
    public class RvHolder extends RecyclerView.ViewHolder {
        private TextView mTvCoin;
        private TextView mTvPay;

        public RvHolder(View itemView) {
            super(itemView);
            mTvCoin = itemView.findViewById(R.id.tv_pay_coin);
            mTvPay = itemView.findViewById(R.id.tv_pay_money);
        }
    }
}
