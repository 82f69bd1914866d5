/*
 * Backs a RecyclerView of star store products with an optional header view at adapter position 0
 * that shifts every product one position down. With a header set, getItemCount adds one,
 * getItemViewType marks position 0 as TYPE_HEADER, onCreateViewHolder wraps the header view
 * itself, and onBindViewHolder subtracts one to reach the product index. Products are replaced
 * with notifyDataSetChanged(List) or appended with notifyItemRangeInserted(List). A click on a
 * product image is passed to the registered OnItemClickListener with the product's list index.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.StarProductInfo;
import com.cyverel.mixboom.utils.TouchAlphaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: StarStoreRvAdapter
 * @PackageName: com.cyverel.mixboom.ui.adapter
 * @Description: 星星商城
 */

public class StarStoreRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Owned by the adapter; callers' products are copied into it, never kept by reference.
     */
    private List<StarProductInfo> mStarList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    private static final String TAG = "StarStoreRvAdapter";

    public StarStoreRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Null or empty input is ignored, so an empty result cannot clear the products already shown.
     */
    public void notifyDataSetChanged(List<StarProductInfo> starList) {
        if (starList != null && starList.size() > 0) {
            Log.i(TAG, "notifyDataSetChanged: starList.size() = " + starList.size());
            mStarList.clear();
            mStarList.addAll(starList);
            notifyDataSetChanged();
        }
    }

    /**
     * Logs the current last item, if there is one, before appending.
     */
    public void notifyItemRangeInserted(List<StarProductInfo> starList) {
        if (starList != null && starList.size() > 0) {
            Log.i(TAG, "notifyItemRangeChanged: starList.size() = " + starList.size());
            if (!mStarList.isEmpty()) Log.i(TAG, "notifyItemRangeChanged: " + mStarList.get(mStarList.size() - 1).toString());
            // Size before appending, which is the list index of the first new product.
            int size = mStarList.size();
            mStarList.addAll(starList);
            Log.i(TAG, "notifyItemRangeChanged: " + mStarList.get(mStarList.size() - 1).toString());
            // The +1 accounts for a header at adapter position 0, when one is set. For example, 10
            // items behind a header means new items start at position 11.
            notifyItemRangeInserted(mHeaderView == null ? size : size + 1, starList.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header path needs both a header and the header type, so with no header every row
        // gets the product layout.
        if ( mHeaderView != null && viewType == TYPE_HEADER) {
            return new RvHolder(mHeaderView);
        }

        // attachToRoot false leaves attaching the row to RecyclerView.
        return new RvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_star_store_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RvHolder rvHolder = (RvHolder) holder;
        Log.i(TAG, "onBindViewHolder: position = " + position);
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (rvHolder != null) {
                // 头部视图占据第 0 位，数据下标需减一
                int pos = mHeaderView == null ? position : position - 1;
                // With a header, adapter position 1 is product 0; the clamp keeps the index from
                // going below zero.
                if (pos <= 0) {
                    pos = 0;
                }

                Log.i(TAG, "onBindViewHolder: mStarList.get(pos).toString() = " + mStarList.get(pos).toString());

                TouchAlphaUtil.setTouchAlpha(rvHolder.mIcon);

                // DiskCacheStrategy.SOURCE keeps the downloaded source image on disk, and
                // centerCrop fills the icon's bounds.
                Glide.with(mContext).load(mStarList.get(pos).getProduct_image())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop().into(rvHolder.mIcon);
                rvHolder.mTvName.setText(mStarList.get(pos).getProduct_name());
                rvHolder.mTvExchangeStar.setText(String.valueOf(mStarList.get(pos).getStar_num())
                        + mContext.getString(R.string.star));
                // The star_store_exchange_count format is filled with the product's exchange
                // count.
                String content = String.format(mContext.getResources().getString(R.string.star_store_exchange_count),
                        mStarList.get(pos).getCount_exchange());
                System.out.println(content);
                rvHolder.mTvExchangeCount.setText(content);
                // Tags the icon with its product under R.id.data, so code holding the view can
                // read the bean back.
                rvHolder.mIcon.setTag(R.id.data, mStarList.get(pos));
                // Copied into a final local so the anonymous listener can capture it. The listener
                // receives the list index, not the adapter position, so with a header a click on
                // position 3 reports 2.
                final int finalPos = pos;
                rvHolder.mIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, finalPos);
                        }
                    }
                });
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            // The header view is added as it is and needs no binding.
            return;
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
    }

    /**
     * Only position 0, and only while a header is set, is TYPE_HEADER; every other position is
     * TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        } else if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            return mStarList.size();
        } else {
            // One extra slot for the header, so 10 products behind a header give a count of 11.
            return mStarList.size() + 1;
        }
    }

    public class RvHolder extends RecyclerView.ViewHolder {
        private View mLayout;
        private ImageView mIcon;
        private TextView mTvName;
        private TextView mTvExchangeStar;
        private TextView mTvExchangeCount;

        public RvHolder(View itemView) {
            super(itemView);
            // The header layout has none of the product views, so lookups are skipped and these
            // fields stay null for the header holder.
            if (itemView == mHeaderView) {
                return;
            }
            mLayout = itemView.findViewById(R.id.layout_item);
            mIcon = itemView.findViewById(R.id.iv_item);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvExchangeStar = itemView.findViewById(R.id.tv_exchange_star);
            mTvExchangeCount = itemView.findViewById(R.id.tv_exchange_count);
        }
    }

    /**
     * Set through setHeaderView and read by every method that maps adapter positions to products.
     */
    private View mHeaderView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports a row inserted at position 0, so the existing rows shift down by one.
        notifyItemInserted(0);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
