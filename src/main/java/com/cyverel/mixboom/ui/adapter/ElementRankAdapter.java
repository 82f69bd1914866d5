/*
 * Shows ranking rows from the data array of an ElementRank in a RecyclerView, with an optional
 * header view at position 0 and an optional footer view at the last position. Data arrives through
 * notifyDataSetChanged(ElementRank). getItemCount adds one slot for each of header and footer that
 * is set, and getItemViewType uses that count to map positions to header, footer or normal.
 * onCreateViewHolder wraps the stored header or footer view instead of inflating a row. Only
 * normal rows are bound, each reading the ranking entry at its position minus one.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.element.ElementRank;

import java.text.DecimalFormat;

public class ElementRankAdapter extends RecyclerView.Adapter {

    public static final String TAG = "ElementRankAdapter";
    private Context mContext;
    private ElementRank mElementRank;

    public ElementRankAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 更新数据
     *
     * @param elementRank item bean
     */
    public void notifyDataSetChanged(ElementRank elementRank) {
        // A null argument is ignored, so the previous ranking stays and no refresh is requested.
        if (elementRank != null) {
            this.mElementRank = elementRank;
            notifyDataSetChanged();
        }
    }


    /****************************** ViewHolder相关 ********************************/
    //item 类型
    public static final int TYPE_HEADER = 0;  //HeaderView
    public static final int TYPE_FOOTER = 1;  //FooterView
    public static final int TYPE_NORMAL = 2;  //正常显示的View

    /**
     * Each type check is paired with a null check, so a header or footer type with no stored view
     * falls through to a newly inflated ranking row that is not attached to parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //头部View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new RvHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new RvHolder(mFooterView);
        }
        return new RvHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_element_rank,
                parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            Log.i(TAG, "onBindViewHolder: getItemViewType(position) = " + getItemViewType(position));
            //如果是头部或者底部则不进行绑定数据
            if (getItemViewType(position) == TYPE_NORMAL) {
                RvHolder rvHolder = (RvHolder) holder;
                // Positions are shifted by one for the header slot: with a header set, position 1
                // reads entry 0 and position 4 reads entry 3. The clamp stops the index from going
                // negative at position 0.
                int index = position - 1;
                if (index <= 0) {
                    index = 0;
                }
                // Binding is skipped when there is no ranking, no data array or too few entries,
                // e.g. index 5 with only 5 entries.
                if (mElementRank != null && mElementRank.getData_array() != null && mElementRank.getData_array().size() > index) {
                    rvHolder.mTvRank.setText(String.valueOf(mElementRank.getData_array().get(index).getRank()));
                    Glide.with(mContext).load(mElementRank.getData_array().get(index).getPhoto_url())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.mipmap.my_icon_head)
                            .into(rvHolder.mIvRank);
                    // A null or empty nickname is shown as an empty string.
                    rvHolder.mTvRankName.setText(TextUtils.isEmpty(mElementRank.getData_array().get(index).getNick_name()) ? "" : mElementRank.getData_array().get(index).getNick_name());
                    rvHolder.mTvRankId.setText("ID:" + mElementRank.getData_array().get(index).getCustomer_id());
                    // "#.00" always prints two decimals and drops a lone leading zero, so 12.5
                    // becomes "12.50" and 0.25 becomes ".25".
                    DecimalFormat df = new DecimalFormat("#.00");
                    rvHolder.mTvElementNum.setText(df.format(Double.valueOf(mElementRank.getData_array().get(index).getElement())));
                }
            }
        }
    }

    //判断当前item的类型
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }

        // getItemCount already includes the footer slot, so with 10 entries and both views set the
        // footer sits at position 11.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    //内部类
    public class RvHolder extends RecyclerView.ViewHolder {
        /**
         * These stay null in header and footer holders, which is why onBindViewHolder touches them
         * only for TYPE_NORMAL rows.
         */
        private TextView mTvRank;
        private ImageView mIvRank;
        private TextView mTvRankName;
        private TextView mTvRankId;
        private TextView mTvElementNum;

        /**
         * The holder is an inner class so it can compare the view with the adapter's header and
         * footer fields.
         */
        public RvHolder(View view) {
            super(view);
            //如果是头部View或者底部View，直接返回
            if (view == mHeaderView || view == mFooterView) {
                return;
            }
            mTvRank = (TextView) view.findViewById(R.id.tv_rank);
            mIvRank = (ImageView) view.findViewById(R.id.iv_rank);
            mTvRankName = (TextView) view.findViewById(R.id.tv_rank_name);
            mTvRankId = (TextView) view.findViewById(R.id.tv_rank_id);
            mTvElementNum = (TextView) view.findViewById(R.id.tv_get_element_today);
        }

    }

    @Override
    public int getItemCount() {
        // With 10 entries the result is 10, 11 with either header or footer, and 12 with both. A
        // missing ranking or data array counts as 0 entries.
        int count = (mElementRank != null && mElementRank.getData_array() != null ? mElementRank.getData_array().size() : 0);
        //头部View和底部View各占一个位置
        if (mHeaderView != null && mFooterView != null) {
            count += 2;
        } else {
            if (mHeaderView == null && mFooterView != null) {
                count += 1;
            } else if (mHeaderView != null && mFooterView == null) {
                count += 1;
            }
        }
        return count;
    }

    /*********************** HeaderView 和 FooterView 的设置 ********************************/

    private View mHeaderView, mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The field is set before notifying, so getItemCount already reports the extra position 0
        // when the list asks.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Computed after the assignment, getItemCount() - 1 is the footer's new position: 10
        // entries plus a header give 12 items, so position 11 is inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemDetailClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
