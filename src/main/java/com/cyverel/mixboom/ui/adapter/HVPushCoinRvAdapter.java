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
import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.ui.adapter.viewholder.HVRvHolder;
import com.cyverel.mixboom.utils.TouchAlphaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Push coin machine grid of the lobby. Position 0 is a full-width title row, so card i sits at
 * position i + 1. The image and the price both open the machine and carry the bean under
 * R.id.data.
 */
public class HVPushCoinRvAdapter extends RecyclerView.Adapter {
    private static final String TAG = "HVPushCoinRvAdapter";
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 2;
    private Context mContext;
    private List<PushCoinBean> mPushCoinBeans = new ArrayList<>();
    private ActorInfoBean mActorInfoBean;
    private OnItemClickListener mOnItemClickListener;

    public HVPushCoinRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces every card. A null list leaves the grid as it is.
     */
    public void notifyDataSetChanged(List<PushCoinBean> pushCoinBeans, ActorInfoBean actorInfoBean) {
        mActorInfoBean = actorInfoBean;
        if (pushCoinBeans != null) {
            mPushCoinBeans.clear();
            mPushCoinBeans.addAll(pushCoinBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page; the +1 skips the title row.
     */
    public void notifyItemRangeInserted(List<PushCoinBean> pushCoinBeans) {
        if (pushCoinBeans != null && pushCoinBeans.size() > 0) {
            int size = mPushCoinBeans.size();
            mPushCoinBeans.addAll(pushCoinBeans);
            Log.i(TAG, "notifyItemRangeInserted: size = " + size + ", added = " + pushCoinBeans.size());
            notifyItemRangeInserted(size + 1, pushCoinBeans.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv_title, parent, false), HVRvHolder.TYPE_TITLE);
        }
        return new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv3, parent, false), HVRvHolder.TYPE_PUSHCOIN);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        HVRvHolder holder = (HVRvHolder) viewHolder;
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.mTvName.setText(R.string.lobby_title_pushcoin);
            holder.mTvGoodsDetails.setVisibility(View.GONE);
            return;
        }
        final int pos = position - 1;
        PushCoinBean bean = mPushCoinBeans.get(pos);
        TouchAlphaUtil.setTouchAlpha(holder.mIcon);
        Glide.with(mContext).load(bean.getCover_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
        holder.mTvName.setText(bean.getRoom_title());
        holder.mTvDeviceNum.setText(bean.getDevice_id() + mContext.getString(R.string.devices));
        holder.mTvEachMbNum.setText(bean.getPlay_price());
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
        // is_work is the string "1" for a working machine; anything else shows the overlay.
        holder.mMaintain.setVisibility("1".equals(bean.getIs_work()) ? View.GONE : View.VISIBLE);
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
        return mPushCoinBeans.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * onItemClickPopCorn is the machine click of this push coin grid (the name is shared with the
     * popcorn grid's listener).
     */
    public interface OnItemClickListener {
        void onItemClickPopCorn(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
