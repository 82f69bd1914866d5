/*
 * Runs a RecyclerView where position 0 is a title row and every later position is a card from
 * mBeans. Subclasses give the title text, the card layout, the holder type and the binding of a
 * single card. This class holds the list and the shared ActorInfoBean, maps positions to cards and
 * notifies inserts. onBindViewHolder shifts each position down by one before calling bindCard, so
 * subclasses see card indexes starting at 0.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.ui.adapter.viewholder.HVRvHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A lobby machine grid whose position 0 is a full-width title row, so card i sits at position
 * i + 1. The scratch, popcorn and push coin grids differ only in their title, card layout and what
 * a card shows.
 */
public abstract class HVTitledRvAdapter<T> extends RecyclerView.Adapter {
    private static final String TAG = "HVTitledRvAdapter";
    private static final int TYPE_HEADER = 0;
    /**
     * Only has to differ from TYPE_HEADER; onCreateViewHolder treats every other type as a card.
     */
    private static final int TYPE_NORMAL = 2;
    protected Context mContext;
    private List<T> mBeans = new ArrayList<>();
    /**
     * Shared with subclasses, which tag it on clickable card views; set by notifyDataSetChanged
     * even when the list passed is null.
     */
    protected ActorInfoBean mActorInfoBean;

    public HVTitledRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces every card. A null list leaves the grid as it is.
     */
    public void notifyDataSetChanged(List<T> beans, ActorInfoBean actorInfoBean) {
        mActorInfoBean = actorInfoBean;
        if (beans != null) {
            mBeans.clear();
            mBeans.addAll(beans);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page; the +1 skips the title row.
     */
    public void notifyItemRangeInserted(List<T> beans) {
        if (beans != null && beans.size() > 0) {
            int size = mBeans.size();
            mBeans.addAll(beans);
            Log.i(TAG, "notifyItemRangeInserted: size = " + size + ", added = " + beans.size());
            // This calls RecyclerView's own notifyItemRangeInserted(int, int), not this overload.
            // With 3 cards shown and 2 added, the range starts at 3 + 1 = 4, so positions 4 and 5
            // are the new cards 3 and 4.
            notifyItemRangeInserted(size + 1, beans.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv_title, parent, false), HVRvHolder.TYPE_TITLE);
        }
        return new HVRvHolder(LayoutInflater.from(mContext).inflate(cardLayout(), parent, false), cardType());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        HVRvHolder holder = (HVRvHolder) viewHolder;
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.mTvName.setText(titleRes());
            // The title row uses an HVRvHolder too, so the details link it would show is hidden
            // here.
            holder.mTvGoodsDetails.setVisibility(View.GONE);
            return;
        }
        // The card index is position - 1: position 1 binds mBeans.get(0).
        bindCard(holder, mBeans.get(position - 1), position - 1);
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
        // An empty list still gives one row, the title alone.
        return mBeans.size() + 1;
    }

    protected abstract int titleRes();

    protected abstract int cardLayout();

    /** The HVRvHolder type of a card. */
    protected abstract int cardType();

    /** Binds card pos (its index among the cards) of bean. */
    protected abstract void bindCard(HVRvHolder holder, T bean, int pos);
}
