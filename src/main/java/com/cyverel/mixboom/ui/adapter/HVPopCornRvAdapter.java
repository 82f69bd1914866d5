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
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.ui.adapter.viewholder.HVRvHolder;
import com.cyverel.mixboom.utils.TouchAlphaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Popcorn machine grid of the lobby. Position 0 is a full-width title row, so card i sits at
 * position i + 1. The image and the "start" label both open the machine; the details link opens
 * its goods page. Each of them carries the bean under R.id.data.
 */
public class HVPopCornRvAdapter extends RecyclerView.Adapter {
    private static final String TAG = "HVPopCornRvAdapter";
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 2;
    private Context mContext;
    private List<PopCornBean> mPopCornBeans = new ArrayList<>();
    private ActorInfoBean mActorInfoBean;
    private OnItemClickListener mOnItemClickListener;

    public HVPopCornRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces every card. A null list leaves the grid as it is.
     */
    public void notifyDataSetChanged(List<PopCornBean> popCornBeans, ActorInfoBean actorInfoBean) {
        mActorInfoBean = actorInfoBean;
        if (popCornBeans != null) {
            mPopCornBeans.clear();
            mPopCornBeans.addAll(popCornBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page; the +1 skips the title row.
     */
    public void notifyItemRangeInserted(List<PopCornBean> popCornBeans) {
        if (popCornBeans != null && popCornBeans.size() > 0) {
            int size = mPopCornBeans.size();
            mPopCornBeans.addAll(popCornBeans);
            Log.i(TAG, "notifyItemRangeInserted: size = " + size + ", added = " + popCornBeans.size());
            notifyItemRangeInserted(size + 1, popCornBeans.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv_title, parent, false), HVRvHolder.TYPE_TITLE);
        }
        return new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv2, parent, false), HVRvHolder.TYPE_POPCORN);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        HVRvHolder holder = (HVRvHolder) viewHolder;
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.mTvName.setText(R.string.lobby_title_popcorn);
            holder.mTvGoodsDetails.setVisibility(View.GONE);
            return;
        }
        final int pos = position - 1;
        PopCornBean bean = mPopCornBeans.get(pos);
        TouchAlphaUtil.setTouchAlpha(holder.mIcon);
        Glide.with(mContext).load(bean.getCover_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
        holder.mTvName.setText(bean.getPopcorn_title());
        holder.mTvDeviceNum.setText(bean.getPopcorn_id() + mContext.getString(R.string.devices));
        holder.mTvEachMbNum.setText(mContext.getString(R.string.start_play));
        View.OnClickListener playListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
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
        return mPopCornBeans.size() + 1;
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
