/*
 * Connects MyMixMoneyAcitivity's view fields to views found by id under a root view. Both the back
 * button and the record button are routed to onViewClicked(View), which tells them apart by id.
 * The one-argument constructor uses the window's decor view as the root, and the two-argument one
 * does the lookups, each of which fails if the id is missing or has the wrong type. unbind nulls
 * the fields, removes both click listeners, and throws if it is called twice.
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

import com.cyverel.mixboom.R;

public class MyMixMoneyAcitivity_ViewBinding implements Unbinder {
  private MyMixMoneyAcitivity target;

  /**
   * Kept, like recordButtonView, so that unbind can detach the listener set on that view.
   */
  private View titleBackView;

  private View recordButtonView;

  public MyMixMoneyAcitivity_ViewBinding(MyMixMoneyAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMixMoneyAcitivity_ViewBinding(final MyMixMoneyAcitivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // A debouncing listener, so a repeat click that arrives straight after the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that the activity's handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mTvMyMixmeoneyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_mixmeoney_balance, "field 'mTvMyMixmeoneyBalance'", TextView.class);
    target.mLvMyMixMoney = Utils.findRequiredViewAsType(source, R.id.lv_my_mix_money, "field 'mLvMyMixMoney'", ListView.class);
    // The record button is both a field and a click target, so it is found as a plain View first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.btn_my_mix_money_record, "field 'mBtnMyMixMoneyRecord' and method 'onViewClicked'");
    target.mBtnMyMixMoneyRecord = Utils.castView(view, R.id.btn_my_mix_money_record, "field 'mBtnMyMixMoneyRecord'", TextView.class);
    recordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMixMoneyAcitivity target = this.target;
    // This guard makes unbind one-shot, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mTvMyMixmeoneyBalance = null;
    target.mLvMyMixMoney = null;
    target.mBtnMyMixMoneyRecord = null;

    // Removing both listeners drops their references to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    recordButtonView.setOnClickListener(null);
    recordButtonView = null;
  }
}
