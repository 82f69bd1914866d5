/*
 * Connects a goods detail screen's view fields to the views of its layout and wires up its two
 * clickable views. The constructor looks up each required view by id under the source view, casts
 * it to the declared type and stores it on the target activity. The title back button and the grab
 * button also get a click listener that hands the clicked view to the activity's onViewClicked.
 * unbind may run once after construction: it nulls every view field on the activity and detaches
 * both listeners so the views stop referencing it.
 */
package com.cyverel.mixboom.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.view.FScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared, which makes a second
   * unbind throw.
   */
  private GoodsDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View titleBackView;

  private View tvGrabView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Without an explicit source view, lookups search the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same method with the clicked view, so the activity can
        // tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvEachMbNum = Utils.findRequiredViewAsType(source, R.id.tv_each_mb_num, "field 'mTvEachMbNum'", TextView.class);
    target.mTvEachMb = Utils.findRequiredViewAsType(source, R.id.tv_each_mb, "field 'mTvEachMb'", TextView.class);
    target.mTvExchangeStar = Utils.findRequiredViewAsType(source, R.id.tv_exchange_star, "field 'mTvExchangeStar'", TextView.class);
    target.mLayoutEachMbNum = Utils.findRequiredViewAsType(source, R.id.layout_each_mb_num, "field 'mLayoutEachMbNum'", LinearLayout.class);
    target.mLayoutChangeStar = Utils.findRequiredViewAsType(source, R.id.layout_change_star, "field 'mLayoutChangeStar'", LinearLayout.class);
    target.mTvUserMbNum = Utils.findRequiredViewAsType(source, R.id.tv_user_mb_num, "field 'mTvUserMbNum'", TextView.class);
    target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
    target.mRvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'mRvSpec'", RecyclerView.class);
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_grab, "field 'mTvGrab' and method 'onViewClicked'");
    target.mTvGrab = Utils.castView(view, R.id.tv_grab, "field 'mTvGrab'", TextView.class);
    tvGrabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", FScrollView.class);
    target.mLayoutSpec = Utils.findRequiredViewAsType(source, R.id.layout_spec, "field 'mLayoutSpec'", ViewGroup.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mIvGoods = null;
    target.mTvGoodsTitle = null;
    target.mTvEachMbNum = null;
    target.mTvEachMb = null;
    target.mTvExchangeStar = null;
    target.mLayoutEachMbNum = null;
    target.mLayoutChangeStar = null;
    target.mTvUserMbNum = null;
    target.mTvSpec = null;
    target.mRvSpec = null;
    target.mWv = null;
    target.mTvGrab = null;
    target.mFlowLayout = null;
    target.mScrollView = null;
    target.mLayoutSpec = null;
    target.mLayoutTop = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvGrabView.setOnClickListener(null);
    tvGrabView = null;
  }
}
