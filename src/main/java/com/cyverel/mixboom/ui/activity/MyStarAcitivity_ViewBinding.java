/*
 * Connects MyStarAcitivity's view fields to its layout by resource id, and routes clicks on the
 * back button and the record button to onViewClicked. The constructor finds each view, checks its
 * type and assigns it to the activity's field; a required id that is missing makes the lookup
 * throw with the field name. Clicks pass through DebouncingOnClickListener, which drops a second
 * click that comes too soon after the first. The two clickable views are also kept here, so that
 * unbind can remove their listeners after clearing the activity's fields. Calling unbind a second
 * time throws.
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

public class MyStarAcitivity_ViewBinding implements Unbinder {
  private MyStarAcitivity target;
  private View titleBackView;
  private View btnMyStartRecordView;

  /**
   * Searches the whole window through the decor view.
   */
  public MyStarAcitivity_ViewBinding(MyStarAcitivity acitivity) {
    this(acitivity, acitivity.getWindow().getDecorView());
  }

  public MyStarAcitivity_ViewBinding(final MyStarAcitivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first so the same view can be both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: one typed lookup each, with no listener.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mTvMyStarBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_star_balance, "field 'mTvMyStarBalance'", TextView.class);
    target.mLvMyStar = Utils.findRequiredViewAsType(source, R.id.lv_my_star, "field 'mLvMyStar'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_start_record, "field 'mBtnMyStartRecord' and method 'onViewClicked'");
    target.mBtnMyStartRecord = Utils.castView(view, R.id.btn_my_start_record, "field 'mBtnMyStartRecord'", TextView.class);
    btnMyStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyStarAcitivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mTvMyStarBalance = null;
    target.mLvMyStar = null;
    target.mBtnMyStartRecord = null;

    // Removing the listeners stops these views from calling back into the activity once unbound.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnMyStartRecordView.setOnClickListener(null);
    btnMyStartRecordView = null;
  }
}
