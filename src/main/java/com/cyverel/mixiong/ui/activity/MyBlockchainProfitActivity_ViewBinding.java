/*
 * Connects MyBlockchainProfitActivity to its layout. The constructor finds eight views by ID,
 * casts each to the type of its field and stores it on the activity. Only the back arrow gets a
 * click listener, which calls the no-argument onViewClicked(). unbind clears those fields and that
 * listener, and may run only once.
 */
package com.cyverel.mixiong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyverel.mixiong.R;

public class MyBlockchainProfitActivity_ViewBinding implements Unbinder {
  private MyBlockchainProfitActivity target;

  /**
   * Kept so unbind can remove the back arrow's listener.
   */
  private View titleBackView;

  @UiThread
  public MyBlockchainProfitActivity_ViewBinding(MyBlockchainProfitActivity target) {
    // Searches from the window's decor view, so IDs anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBlockchainProfitActivity_ViewBinding(final MyBlockchainProfitActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong type throws at bind time, with the quoted description in
    // the message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument method, matching onViewClicked() in the activity; the clicked view
        // is not passed on.
        target.onViewClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mTvBlockchainMyElement = Utils.findRequiredViewAsType(source, R.id.tv_blockchain_my_element, "field 'mTvBlockchainMyElement'", TextView.class);
    target.mLvMyBlockchainProfit = Utils.findRequiredViewAsType(source, R.id.lv_my_blockchain_profit, "field 'mLvMyBlockchainProfit'", ListView.class);
    // The refresh layout's ID differs from the field name, and the lookup goes by ID only.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lv_blockchain_profit_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mIvBgMyElement = Utils.findRequiredViewAsType(source, R.id.bg_my_element, "field 'mIvBgMyElement'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBlockchainProfitActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mTvBlockchainMyElement = null;
    target.mLvMyBlockchainProfit = null;
    target.mSmartRefreshLayout = null;
    target.mIvBgMyElement = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous class
    // captured.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
