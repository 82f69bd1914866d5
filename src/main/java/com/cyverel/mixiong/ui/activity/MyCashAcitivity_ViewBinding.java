/*
 * Connects MyCashAcitivity to its layout. The constructor finds seven views by ID, casts each to
 * the type of its field and stores it on the activity. The back arrow and the record button get
 * click listeners that both call onViewClicked(View). Those two views are kept here so unbind can
 * detach them, and unbind may run only once.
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

import com.cyverel.mixiong.R;

public class MyCashAcitivity_ViewBinding implements Unbinder {
  private MyCashAcitivity target;

  private View titleBackView;

  /**
   * Kept with titleBackView so unbind can clear both listeners.
   */
  private View btnMyCashRecordView;

  @UiThread
  public MyCashAcitivity_ViewBinding(MyCashAcitivity acitivity) {
    // Resolves IDs from the window's decor view, covering the whole activity layout.
    this(acitivity, acitivity.getWindow().getDecorView());
  }

  @UiThread
  public MyCashAcitivity_ViewBinding(final MyCashAcitivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the ID is missing, and castView
    // throws when the view has another type.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity can switch on its ID.
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mTvMyCashBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_balance, "field 'mTvMyCashBalance'", TextView.class);
    target.mLvMyCash = Utils.findRequiredViewAsType(source, R.id.lv_my_cash, "field 'mLvMyCash'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_cash_record, "field 'mBtnMyCashRecord' and method 'onViewClicked'");
    target.mBtnMyCashRecord = Utils.castView(view, R.id.btn_my_cash_record, "field 'mBtnMyCashRecord'", TextView.class);
    btnMyCashRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCashAcitivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mTvMyCashBalance = null;
    target.mLvMyCash = null;
    target.mBtnMyCashRecord = null;

    // Detaching the listeners drops each view's reference to the activity, held by the anonymous
    // listener.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnMyCashRecordView.setOnClickListener(null);
    btnMyCashRecordView = null;
  }
}
