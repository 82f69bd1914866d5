/*
 * One ViewHolder class serves every lobby grid. The constructor's type picks which views of the
 * wrapped layout are looked up, and findCard shares the image, name, price and device lookups
 * among the machine, popcorn and push coin cards. Fields a type doesn't look up stay null, so a
 * binder must only touch the fields of the type it created the holder with. Any other type, such
 * as a header or footer wrapper, looks up nothing.
 */
package com.cyverel.mixboom.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverel.mixboom.R;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

/**
 * Holder shared by the lobby grids. The type names the item layout it wraps, and only the views
 * of that layout are looked up; the others stay null.
 */
public class HVRvHolder extends RecyclerView.ViewHolder {
    /** item_home_rv: scratch and doll machine cards. */
    public static final int TYPE_MACHINE = 4;
    /** item_home_rv_title: a section title with a "more" link. */
    public static final int TYPE_TITLE = 6;
    /** item_home_rv_img: a jackpot cover image. */
    public static final int TYPE_IMAGE = 7;
    /** item_home_rv2: popcorn cards. */
    public static final int TYPE_POPCORN = 9;
    /** item_home_rv3: push coin cards. */
    public static final int TYPE_PUSHCOIN = 10;

    /**
     * The card image for machine cards, or the cover for TYPE_IMAGE.
     */
    public ImageView mIcon;
    public TextView mTvName;
    public TextView mTvEachMbNum;
    public TextView mTvEachMb;
    public TextView mTvDeviceNum;
    /**
     * For TYPE_TITLE this is the section's more link; for cards it is the details text.
     */
    public TextView mTvGoodsDetails;
    /**
     * Maintenance marker; only machine and push coin cards look it up.
     */
    public View mMaintain;
    /**
     * Badge text, looked up for machine and popcorn cards only.
     */
    public BGABadgeTextView mTvRedDot;

    public HVRvHolder(View itemView, int type) {
        super(itemView);
        // e.g. TYPE_PUSHCOIN looks up the four card views and the maintain marker but leaves
        // mTvGoodsDetails, mTvEachMb and mTvRedDot null.
        switch (type) {
            case TYPE_MACHINE:
                mTvEachMb = itemView.findViewById(R.id.tv_each_mb);
                findCard(itemView);
                mTvGoodsDetails = itemView.findViewById(R.id.tv_goods_details);
                mMaintain = itemView.findViewById(R.id.iv_maintain);
                mTvRedDot = itemView.findViewById(R.id.tv_red_dot);
                break;
            case TYPE_TITLE:
                mTvName = itemView.findViewById(R.id.tv_name);
                mTvGoodsDetails = itemView.findViewById(R.id.tv_goods_details);
                break;
            case TYPE_IMAGE:
                mIcon = itemView.findViewById(R.id.iv_item);
                break;
            case TYPE_POPCORN:
                findCard(itemView);
                mTvGoodsDetails = itemView.findViewById(R.id.tv_goods_details);
                mTvRedDot = itemView.findViewById(R.id.tv_red_dot);
                break;
            case TYPE_PUSHCOIN:
                findCard(itemView);
                mMaintain = itemView.findViewById(R.id.iv_maintain);
                break;
            // HomeRvAdapter's header type 0 and footer type 1 land here.
            default:
                break;
        }
    }

    /**
     * The views every machine card has: image, name, price and device number.
     */
    private void findCard(View itemView) {
        mIcon = itemView.findViewById(R.id.iv_item);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvEachMbNum = itemView.findViewById(R.id.tv_each_mb_num);
        mTvDeviceNum = itemView.findViewById(R.id.tv_device_num);
    }
}
