/*
 * Connects a MyPrizeActivity to its layout. The constructor looks up each required view by id
 * under a root view, casts it and stores it in the activity's fields. It also wires the back and
 * right title views to the activity's onViewClicked through debounced listeners. unbind reverses
 * this by clearing every field and both listeners, and it may run only once per instance. Fields
 * are assigned as the lookups proceed, so a missing or mistyped view stops binding with an
 * exception partway through.
 */
package com.cyverel.mixboom.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class MyPrizeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private MyPrizeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View titleBackView;

  private View titleRightView;

  public MyPrizeActivity_ViewBinding(MyPrizeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyPrizeActivity_ViewBinding(final MyPrizeActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException carrying this description if no view with the id exists
    // under source. castView does the same if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // Both title views share onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareTv'", TextView.class);
    target.giveOkTv = Utils.findRequiredViewAsType(source, R.id.give_ok_tv, "field 'giveOkTv'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // Looked up by platform ids from android.R rather than by the app's R.
    target.mTabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'mTabs'", TabWidget.class);
    target.mMyPrizeViewpager = Utils.findRequiredViewAsType(source, R.id.my_prize_viewpager, "field 'mMyPrizeViewpager'", ViewPager.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'mTab1'", TextView.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'mTab2'", TextView.class);
    target.mTab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'mTab3'", TextView.class);
    target.mTab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'mTab4'", TextView.class);
    target.mTab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'mTab5'", TextView.class);
    target.mTabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'mTabcontent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyPrizeActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.shareTv = null;
    target.giveOkTv = null;
    target.mTitle = null;
    target.mTabs = null;
    target.mMyPrizeViewpager = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mTab3 = null;
    target.mTab4 = null;
    target.mTab5 = null;
    target.mTabcontent = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
