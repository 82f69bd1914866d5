/*
 * Supplies the push coin machine cards for HVTitledRvAdapter, which owns the title row, the bean
 * list and paging. bindCard fills an item_home_rv3 card with the cover image, room title, device
 * number and play price. It then tags the image and the price with the bean and the shared actor
 * and points both at one listener. The maintenance overlay is set on every bind, so a recycled
 * card takes the state of its new machine.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;
import com.cyverel.mixboom.ui.adapter.viewholder.HVRvHolder;
import com.cyverel.mixboom.utils.TouchAlphaUtil;

/**
 * Push coin machine grid of the lobby. Position 0 is a full-width title row, so card i sits at
 * position i + 1. The image and the price both open the machine and carry the bean under
 * R.id.data.
 */
public class HVPushCoinRvAdapter extends HVTitledRvAdapter<PushCoinBean> {
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public HVPushCoinRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected int titleRes() {
        return R.string.lobby_title_pushcoin;
    }

    @Override
    protected int cardLayout() {
        return R.layout.item_home_rv3;
    }

    @Override
    protected int cardType() {
        return HVRvHolder.TYPE_PUSHCOIN;
    }

    @Override
    protected void bindCard(HVRvHolder holder, PushCoinBean bean, final int pos) {
        TouchAlphaUtil.setTouchAlpha(holder.mIcon);
        Glide.with(mContext).load(bean.getCover_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
        holder.mTvName.setText(bean.getRoom_title());
        holder.mTvDeviceNum.setText(bean.getDevice_id() + mContext.getString(R.string.devices));
        holder.mTvEachMbNum.setText(bean.getPlay_price());
        // Shared by the image and the price, so both report onItemClickPushCoin.
        View.OnClickListener playListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // pos is the index among the cards, with the title row not counted: card 0
                    // sits at adapter position 1.
                    mOnItemClickListener.onItemClickPushCoin(v, pos);
                }
            }
        };
        holder.mIcon.setTag(R.id.actor, mActorInfoBean);
        holder.mIcon.setTag(R.id.data, bean);
        holder.mIcon.setOnClickListener(playListener);
        holder.mTvEachMbNum.setTag(R.id.actor, mActorInfoBean);
        holder.mTvEachMbNum.setTag(R.id.data, bean);
        holder.mTvEachMbNum.setOnClickListener(playListener);
        // is_work is the string "1" for a working machine; anything else shows the overlay.
        holder.mMaintain.setVisibility("1".equals(bean.getIs_work()) ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * onItemClickPushCoin is the machine click of this push coin grid.
     */
    public interface OnItemClickListener {
        /**
         * view carries the PushCoinBean under R.id.data and the actor under R.id.actor.
         */
        void onItemClickPushCoin(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
