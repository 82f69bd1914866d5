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
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.ui.adapter.viewholder.HVRvHolder;
import com.cyverel.mixboom.utils.TouchAlphaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Scratch card grid of the lobby. Position 0 is a full-width title row, so card i sits at
 * position i + 1. Each card carries its bean under R.id.data on the image and the details link.
 */
public class HVScratchRvAdapter extends RecyclerView.Adapter {
    private static final String TAG = "HVScratchRvAdapter";
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 2;
    private Context mContext;
    private List<ScratchBean> mScratchBeans = new ArrayList<>();
    private ActorInfoBean mActorInfoBean;
    private OnItemClickListener mOnItemClickListener;

    public HVScratchRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces every card. A null list leaves the grid as it is.
     */
    public void notifyDataSetChanged(List<ScratchBean> scratchBeans, ActorInfoBean actorInfoBean) {
        mActorInfoBean = actorInfoBean;
        if (scratchBeans != null) {
            mScratchBeans.clear();
            mScratchBeans.addAll(scratchBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page; the +1 skips the title row.
     */
    public void notifyItemRangeInserted(List<ScratchBean> scratchBeans) {
        if (scratchBeans != null && scratchBeans.size() > 0) {
            int size = mScratchBeans.size();
            mScratchBeans.addAll(scratchBeans);
            Log.i(TAG, "notifyItemRangeInserted: size = " + size + ", added = " + scratchBeans.size());
            notifyItemRangeInserted(size + 1, scratchBeans.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv_title, parent, false), HVRvHolder.TYPE_TITLE);
        }
        return new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv, parent, false), HVRvHolder.TYPE_MACHINE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        HVRvHolder holder = (HVRvHolder) viewHolder;
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.mTvName.setText(R.string.lobby_title_scratch);
            holder.mTvGoodsDetails.setVisibility(View.GONE);
            return;
        }
        final int pos = position - 1;
        ScratchBean bean = mScratchBeans.get(pos);
        TouchAlphaUtil.setTouchAlpha(holder.mIcon);
        Glide.with(mContext).load(bean.getRoom_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
        holder.mTvName.setText(bean.getTitle());
        holder.mTvEachMbNum.setText(String.valueOf(bean.getPlay_price()));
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
        if (bean.getNew_spec() > 0) {
            holder.mTvRedDot.showTextBadge(bean.getNew_spec() > 99 ? "99+" : String.valueOf(bean.getNew_spec()));
        } else if (holder.mTvRedDot.isShowBadge()) {
            holder.mTvRedDot.hiddenBadge();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    /**
     * The cards plus the title row.
     */
    @Override
    public int getItemCount() {
        return mScratchBeans.size() + 1;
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
