/*
 * Binds nine of StarDetailActivity's view fields under a given root and sends clicks on the back
 * button and the exchange button to its onViewClicked, following ButterKnife's Unbinder contract.
 * The binder keeps its own reference to both clickable views. unbind clears all nine fields,
 * detaches both listeners and may run only once.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.view.NumberPickerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here makes a second unbind call throw.
   */
  private StarDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View titleBackView;

  private View tvExchangeView;

  public StarDetailActivity_ViewBinding(StarDetailActivity target) {
    // Looks up views under the decor view, so every id below must exist in the activity's window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StarDetailActivity_ViewBinding(final StarDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field if the id is missing from the
    // layout, or, for the typed lookups, if the view has a different class.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvExchangeStar = Utils.findRequiredViewAsType(source, R.id.tv_exchange_star, "field 'mTvExchangeStar'", TextView.class);
    target.mTvStarTitle = Utils.findRequiredViewAsType(source, R.id.tv_star_title, "field 'mTvStarTitle'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    // The layout must use the app's NumberPickerView here, because the activity reads its count
    // when starting an exchange.
    target.mViewNumpicker = Utils.findRequiredViewAsType(source, R.id.view_numpicker, "field 'mViewNumpicker'", NumberPickerView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange' and method 'onViewClicked'");
    target.mTvExchange = Utils.castView(view, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    tvExchangeView = view;
    // Both listeners debounce clicks, and StarDetailActivity.onViewClicked tells the two views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mIv = null;
    target.mTvExchangeStar = null;
    target.mTvStarTitle = null;
    target.mFlowLayout = null;
    target.mViewNumpicker = null;
    target.mWebview = null;
    target.mTvExchange = null;

    // Detaching the listeners drops the views' reference to the activity, which they hold through
    // the anonymous listener classes.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}
