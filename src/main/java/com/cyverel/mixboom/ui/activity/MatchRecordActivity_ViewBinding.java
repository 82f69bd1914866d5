/*
 * Connects MatchRecordActivity's annotated fields and its back-button handler to views found under
 * a root view. The single-argument constructor uses the window's decor view as that root. Each
 * lookup is required and fails with an exception naming the field if the id is missing or has the
 * wrong type. unbind clears every field and the click listener, and may be called only once.
 */
package com.cyverel.mixboom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class MatchRecordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private MatchRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View titleBackView;

  @UiThread
  public MatchRecordActivity_ViewBinding(MatchRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchRecordActivity_ViewBinding(final MatchRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener guards against repeated rapid clicks, so finish() is not triggered
    // several times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'mTabs'", TabWidget.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'mTab1'", TextView.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'mTab2'", TextView.class);
    target.mTabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'mTabcontent'", FrameLayout.class);
    target.mTabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabhost'", TabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchRecordActivity target = this.target;
    // A second call fails here instead of silently working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mTabs = null;
    target.mViewpager = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mTabcontent = null;
    target.mTabhost = null;

    // Removing the listener drops the reference that its anonymous class holds to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
