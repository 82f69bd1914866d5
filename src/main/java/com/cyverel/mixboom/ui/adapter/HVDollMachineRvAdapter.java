/*
 * Binds the lobby's doll machine cards in a RecyclerView from mDollMachineBeans, together with one
 * ActorInfoBean shared by every card. notifyDataSetChanged(list, actor) replaces the cards, and
 * notifyItemRangeInserted(list) appends a page with a range notification so existing cards stay
 * bound. onBindViewHolder fills an HVRvHolder of TYPE_MACHINE, tags the image and the details
 * link, and routes their clicks to the OnItemClickListener with the card's position. The
 * maintenance overlay and the new-spec badge are set on every bind, so a recycled card never keeps
 * another machine's state.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.ui.adapter.viewholder.HVRvHolder;
import com.cyverel.mixboom.utils.TouchAlphaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Doll machine grid of the lobby. Each card carries its bean under R.id.data (and the actor under
 * R.id.actor) on the image and on the details link, so click handlers read the machine from the
 * clicked view.
 */
public class HVDollMachineRvAdapter extends RecyclerView.Adapter {
    private static final String TAG = "HVDollMachineRvAdapter";
    private Context mContext;
    private List<DollMachineBean> mDollMachineBeans = new ArrayList<>();
    /**
     * Shared by every card and tagged under R.id.actor; replaced on each notifyDataSetChanged
     * call, even when the list is null.
     */
    private ActorInfoBean mActorInfoBean;
    /**
     * May be null; clicks are then dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    public HVDollMachineRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces every card. A null list leaves the grid as it is.
     */
    public void notifyDataSetChanged(List<DollMachineBean> dollMachineBeans, ActorInfoBean actorInfoBean) {
        // The actor is taken before the null check, so a null list still updates it, but cards
        // already bound keep the old tag until they are rebound.
        mActorInfoBean = actorInfoBean;
        if (dollMachineBeans != null) {
            mDollMachineBeans.clear();
            mDollMachineBeans.addAll(dollMachineBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page after the cards already shown.
     */
    public void notifyItemRangeInserted(List<DollMachineBean> dollMachineBeans) {
        if (dollMachineBeans != null && dollMachineBeans.size() > 0) {
            int size = mDollMachineBeans.size();
            mDollMachineBeans.addAll(dollMachineBeans);
            Log.i(TAG, "notifyItemRangeInserted: size = " + size + ", added = " + dollMachineBeans.size());
            // The range starts at the old size because this grid has no title row. With 5 cards
            // and 3 new ones, positions 5 to 7 are notified.
            notifyItemRangeInserted(size, dollMachineBeans.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv, parent, false), HVRvHolder.TYPE_MACHINE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Skips a position the list no longer covers, leaving that card as it was bound before.
        if (viewHolder == null || position >= mDollMachineBeans.size()) {
            return;
        }
        HVRvHolder holder = (HVRvHolder) viewHolder;
        DollMachineBean bean = mDollMachineBeans.get(position);
        TouchAlphaUtil.setTouchAlpha(holder.mIcon);
        Glide.with(mContext).load(bean.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
        holder.mTvName.setText(bean.getProduct_name());
        holder.mTvEachMbNum.setText(String.valueOf(bean.getPlay_price()));
        holder.mTvDeviceNum.setText(bean.getDevice_id() + mContext.getString(R.string.devices));
        holder.mIcon.setTag(R.id.actor, mActorInfoBean);
        holder.mIcon.setTag(R.id.data, bean);
        holder.mTvGoodsDetails.setTag(R.id.actor, mActorInfoBean);
        holder.mTvGoodsDetails.setTag(R.id.data, bean);
        // The position is captured at bind time. Appending never moves an existing card, so it
        // stays right until the list is replaced, which rebinds the cards.
        final int clickPosition = position;
        holder.mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickTopDollmachine(v, clickPosition);
                }
            }
        });
        holder.mTvGoodsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDetailClickTopDollmachine(v, clickPosition);
                }
            }
        });
        // Only is_work == 1 hides the maintenance overlay.
        holder.mMaintain.setVisibility(bean.getIs_work() == 1 ? View.GONE : View.VISIBLE);
        // New specs show as a badge, capped at "99+"; a recycled card drops its old badge.
        if (bean.getNew_spec() > 0) {
            holder.mTvRedDot.showTextBadge(bean.getNew_spec() > 99 ? "99+" : String.valueOf(bean.getNew_spec()));
        } else if (holder.mTvRedDot.isShowBadge()) {
            holder.mTvRedDot.hiddenBadge();
        }
    }

    @Override
    public int getItemCount() {
        return mDollMachineBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Click callbacks get the clicked view, whose tags carry the bean and the actor, and the
     * position in mDollMachineBeans.
     */
    public interface OnItemClickListener {
        void onItemClickTopDollmachine(View view, int position);

        void onItemDetailClickTopDollmachine(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
