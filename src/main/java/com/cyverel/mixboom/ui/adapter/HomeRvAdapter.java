/*
 * Binds the home room list into a RecyclerView grid whose rows are an optional header, the rooms
 * and an optional footer. notifyDataSetChanged(Response) fills mRoomListBeans. getItemCount and
 * getItemViewType then decide where the header and footer rows fall, and onCreateViewHolder wraps
 * those rows or inflates a machine card. onBindViewHolder maps an adapter position back to a room
 * index by subtracting the header row. Taps on a card's image or details text go to the single
 * OnItemClickListener with that room index, not the adapter position, and each setter for the
 * header or footer announces one inserted row.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IndexBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.RoomListBean;
import com.cyverel.mixboom.ui.adapter.viewholder.HVRvHolder;
import com.cyverel.mixboom.utils.TouchAlphaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Room grid of the home screen, with an optional header view at position 0 and an optional footer
 * view at the last position. Each room card carries its RoomListBean under R.id.data.
 */
public class HomeRvAdapter extends RecyclerView.Adapter {
    /**
     * View type constants returned by getItemViewType; TYPE_NORMAL rows are room cards and are the
     * only ones that get bound.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private Context mContext;
    /**
     * Room data; this list object is never replaced, only cleared and refilled in place.
     */
    private List<RoomListBean> mRoomListBeans = new ArrayList<>();
    /**
     * When non-null, each adds one row: the header at position 0, the footer at the last position.
     */
    private View mHeaderView, mFooterView;
    /**
     * May stay null, in which case card taps are dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    public HomeRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rooms with the index's room list. A response without data or rooms is ignored.
     */
    public void notifyDataSetChanged(Response<IndexBean> response) {
        if (response != null && response.getData() != null && response.getData().getRoom_list() != null) {
            mRoomListBeans.clear();
            mRoomListBeans.addAll(response.getData().getRoom_list());
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer are wrapped as they are; the holder looks nothing up for them.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HVRvHolder(mHeaderView, TYPE_HEADER);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new HVRvHolder(mFooterView, TYPE_FOOTER);
        }
        // Room rows use the machine card holder type, so its icon, name, price, device, details
        // and maintain views are looked up.
        return new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv, parent, false), HVRvHolder.TYPE_MACHINE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header and footer rows keep the views they were given, so nothing is bound to them.
        if (viewHolder == null || getItemViewType(position) != TYPE_NORMAL) {
            return;
        }
        HVRvHolder holder = (HVRvHolder) viewHolder;
        // Room index: with a header, adapter position 3 is room 2; without one it is room 3. The
        // footer sits after all rooms, so it never reaches this line.
        final int pos = mHeaderView == null ? position : position - 1;
        RoomListBean bean = mRoomListBeans.get(pos);
        TouchAlphaUtil.setTouchAlpha(holder.mIcon);
        // DiskCacheStrategy.SOURCE keeps the downloaded image on disk, so rebinding the same room
        // reads it from the cache.
        Glide.with(mContext).load(bean.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
        holder.mTvName.setText(bean.getProduct_name());
        // String.valueOf keeps a numeric price from being taken as a string resource id by
        // setText(int).
        holder.mTvEachMbNum.setText(String.valueOf(bean.getPlay_price()));
        holder.mTvDeviceNum.setText(bean.getDevice_id() + mContext.getString(R.string.devices));
        // The maintenance marker shows for any is_work other than 1, e.g. 0 shows it.
        holder.mMaintain.setVisibility(bean.getIs_work() == 1 ? View.GONE : View.VISIBLE);
        // Listeners can read the room from the tapped view's R.id.data tag instead of indexing the
        // list.
        holder.mIcon.setTag(R.id.data, bean);
        holder.mTvGoodsDetails.setTag(R.id.data, bean);
        // The listeners capture pos at bind time; a rebind after notifyDataSetChanged replaces
        // them.
        holder.mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
        holder.mTvGoodsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDetailClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so with a header, a footer and no rooms, position 0 is the
        // header and position 1 the footer.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * The rooms plus one row each for the header and the footer when they are set.
     */
    @Override
    public int getItemCount() {
        return mRoomListBeans.size() + (mHeaderView != null ? 1 : 0) + (mFooterView != null ? 1 : 0);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces one new row at 0. The room rows shift down by one, which onBindViewHolder
        // accounts for through pos.
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the footer here, so the inserted row is the last one, e.g.
        // header plus 5 rooms plus footer gives position 6.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The positions passed are room indexes into the last loaded room list.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemDetailClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
