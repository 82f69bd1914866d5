/*
 * Supplies the popcorn machine cards for HVTitledRvAdapter, which handles the title row, the list
 * and paging. bindCard fills an item_home_rv2 card with the cover image, title, popcorn id and a
 * fixed start label. It tags the image, label and details link with the bean and the shared actor
 * and forwards their clicks to the OnItemClickListener. The badge is set or cleared on every bind,
 * so a recycled card does not show a stale count.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.ui.adapter.viewholder.HVRvHolder;
import com.cyverel.mixboom.utils.TouchAlphaUtil;

/**
 * Popcorn machine grid of the lobby. Position 0 is a full-width title row, so card i sits at
 * position i + 1. The image and the "start" label both open the machine; the details link opens
 * its goods page. Each of them carries the bean under R.id.data.
 */
public class HVPopCornRvAdapter extends HVTitledRvAdapter<PopCornBean> {
    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public HVPopCornRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected int titleRes() {
        return R.string.lobby_title_popcorn;
    }

    @Override
    protected int cardLayout() {
        return R.layout.item_home_rv2;
    }

    @Override
    protected int cardType() {
        return HVRvHolder.TYPE_POPCORN;
    }

    @Override
    protected void bindCard(HVRvHolder holder, PopCornBean bean, final int pos) {
        TouchAlphaUtil.setTouchAlpha(holder.mIcon);
        Glide.with(mContext).load(bean.getCover_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
        holder.mTvName.setText(bean.getPopcorn_title());
        holder.mTvDeviceNum.setText(bean.getPopcorn_id() + mContext.getString(R.string.devices));
        holder.mTvEachMbNum.setText(mContext.getString(R.string.start_play));
        // One listener serves both the image and the start label, so both report
        // onItemClickPopCorn with the same card index.
        View.OnClickListener playListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // pos is the card index the base class passed, one less than the adapter
                    // position: the first card reports 0 though it sits at position 1.
                    mOnItemClickListener.onItemClickPopCorn(v, pos);
                }
            }
        };
        holder.mIcon.setTag(R.id.actor, mActorInfoBean);
        holder.mIcon.setTag(R.id.data, bean);
        holder.mIcon.setOnClickListener(playListener);
        holder.mTvEachMbNum.setTag(R.id.actor, mActorInfoBean);
        holder.mTvEachMbNum.setTag(R.id.data, bean);
        holder.mTvEachMbNum.setOnClickListener(playListener);
        holder.mTvGoodsDetails.setTag(R.id.actor, mActorInfoBean);
        holder.mTvGoodsDetails.setTag(R.id.data, bean);
        holder.mTvGoodsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDetailClickPopCorn(v, pos);
                }
            }
        });
        // A count of 150 shows "99+" and 42 shows "42"; zero or less clears a badge left over from
        // another card.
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
        void onItemClickPopCorn(View view, int position);

        void onItemDetailClickPopCorn(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
