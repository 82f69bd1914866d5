/*
 * Supplies the scratch card cards for HVTitledRvAdapter, reusing the doll machine card layout and
 * holder type. bindCard fills in the image, title, play price with its own unit label, and device
 * number. It tags the image and the details link with the bean and the shared actor, and sends
 * their clicks to the OnItemClickListener with the card index. The new-spec badge is set or
 * cleared on every bind, so recycled cards lose stale counts.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.ui.adapter.viewholder.HVRvHolder;
import com.cyverel.mixboom.utils.TouchAlphaUtil;

/**
 * Scratch card grid of the lobby. Position 0 is a full-width title row, so card i sits at
 * position i + 1. Each card carries its bean under R.id.data on the image and the details link.
 */
public class HVScratchRvAdapter extends HVTitledRvAdapter<ScratchBean> {
    /**
     * Null until set; clicks are then dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    public HVScratchRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected int titleRes() {
        return R.string.lobby_title_scratch;
    }

    @Override
    protected int cardLayout() {
        return R.layout.item_home_rv;
    }

    @Override
    protected int cardType() {
        return HVRvHolder.TYPE_MACHINE;
    }

    @Override
    protected void bindCard(HVRvHolder holder, ScratchBean bean, final int pos) {
        TouchAlphaUtil.setTouchAlpha(holder.mIcon);
        Glide.with(mContext).load(bean.getRoom_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
        holder.mTvName.setText(bean.getTitle());
        holder.mTvEachMbNum.setText(String.valueOf(bean.getPlay_price()));
        // The unit label beside the price is overwritten here, so this card shows
        // R.string.each_mb_num_cha instead of whatever the layout holds.
        holder.mTvEachMb.setText(mContext.getString(R.string.each_mb_num_cha));
        holder.mTvDeviceNum.setText(bean.getDevice_id() + mContext.getString(R.string.devices));
        holder.mIcon.setTag(R.id.actor, mActorInfoBean);
        holder.mIcon.setTag(R.id.data, bean);
        holder.mTvGoodsDetails.setTag(R.id.actor, mActorInfoBean);
        holder.mTvGoodsDetails.setTag(R.id.data, bean);
        holder.mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // pos is the card index in the bean list, one less than the adapter position
                    // because of the title row.
                    mOnItemClickListener.onItemClickScratch(v, pos);
                }
            }
        });
        holder.mTvGoodsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDetailClickScratch(v, pos);
                }
            }
        });
        // Capped at "99+" above 99; a count of zero or less hides a badge the recycled card still
        // shows.
        if (bean.getNew_spec() > 0) {
            holder.mTvRedDot.showTextBadge(bean.getNew_spec() > 99 ? "99+" : String.valueOf(bean.getNew_spec()));
        } else if (holder.mTvRedDot.isShowBadge()) {
            holder.mTvRedDot.hiddenBadge();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickScratch(View view, int position);

        void onItemDetailClickScratch(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
