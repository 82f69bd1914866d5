/*
 * Connects MyMixMoneyRecordActivity's view fields to views found by id under a root view, and
 * sends back-button clicks to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root, and the two-argument one does the lookups, each of which fails if the id is
 * missing or has the wrong type. unbind nulls the fields, detaches the click listener, and throws
 * if it is called a second time.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyverel.mixboom.R;

public class MyMixMoneyRecordActivity_ViewBinding implements Unbinder {
  private MyMixMoneyRecordActivity target;

  /**
   * Kept so that unbind can remove the click listener it sets.
   */
  private View titleBackView;

  public MyMixMoneyRecordActivity_ViewBinding(MyMixMoneyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMixMoneyRecordActivity_ViewBinding(final MyMixMoneyRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // A debouncing listener ignores a repeat click that arrives straight after the first, so a
    // double tap on back finishes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mLvMyMixMoneyRecord = Utils.findRequiredViewAsType(source, R.id.lv_my_mix_money_record, "field 'mLvMyMixMoneyRecord'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lv_my_mix_money_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMixMoneyRecordActivity target = this.target;
    // This guard makes unbind one-shot, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mLvMyMixMoneyRecord = null;
    target.mSmartRefreshLayout = null;
    target.noDataTv = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
