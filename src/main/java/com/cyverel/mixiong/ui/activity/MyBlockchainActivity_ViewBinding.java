/*
 * Connects MyBlockchainActivity to its layout. The constructor looks up sixteen views by resource
 * ID, casts each to the type of its field and stores it on the activity. Five of those views are
 * wired to the activity's onViewClicked(View). Those five are also kept in this object's own
 * fields, so unbind can detach their listeners later. Every lookup is required, so construction
 * must happen after the activity's content view is set, and unbind reverses the work exactly once.
 */
package com.cyverel.mixiong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixiong.R;
import com.cyverel.mixiong.view.ElasticBallView;
import com.cyverel.mixiong.view.NumberRunningTextView;
import com.cyverel.mixiong.view.SlidingTabLayout;

import ru.noties.scrollable.ScrollableLayout;

public class MyBlockchainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private MyBlockchainActivity target;

  /**
   * Views that received click listeners, kept so unbind can clear those listeners. Each one is the
   * same object as the matching activity field.
   */
  private View titleBackView;

  private View btnBlockchainHisctoryRecordView;

  private View btnBlockchainFileView;

  private View tvBlockchainCreateView;

  private View btnBlockchainProfitView;

  @UiThread
  public MyBlockchainActivity_ViewBinding(MyBlockchainActivity target) {
    // Uses the window's decor view as the search root, so IDs are resolved across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBlockchainActivity_ViewBinding(final MyBlockchainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView throws IllegalStateException, carrying the quoted description, if the ID is
    // absent from the hierarchy. castView does the same when the view is not an ImageView. Either
    // way, a layout mismatch fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // Every listener forwards to the same onViewClicked(View) and passes the clicked view, so the
    // activity can branch on its ID. DebouncingOnClickListener suppresses a rapid repeat click
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are fetched and cast in one step.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mTvBlockchainCount = Utils.findRequiredViewAsType(source, R.id.tv_blockchain_count, "field 'mTvBlockchainCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_blockchain_hisctory_record, "field 'mBtnBlockchainHisctoryRecord' and method 'onViewClicked'");
    target.mBtnBlockchainHisctoryRecord = Utils.castView(view, R.id.btn_blockchain_hisctory_record, "field 'mBtnBlockchainHisctoryRecord'", TextView.class);
    btnBlockchainHisctoryRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_blockchain_file, "field 'mBtnBlockchainFile' and method 'onViewClicked'");
    target.mBtnBlockchainFile = Utils.castView(view, R.id.btn_blockchain_file, "field 'mBtnBlockchainFile'", RelativeLayout.class);
    btnBlockchainFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The declared type here is NumberRunningTextView, so the layout must hold that custom view at
    // this ID, not a plain TextView.
    target.mTvBlockchainMyElement = Utils.findRequiredViewAsType(source, R.id.tv_blockchain_my_element, "field 'mTvBlockchainMyElement'", NumberRunningTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_blockchain_create, "field 'mTvBlockchainCreate' and method 'onViewClicked'");
    target.mTvBlockchainCreate = Utils.castView(view, R.id.tv_blockchain_create, "field 'mTvBlockchainCreate'", RelativeLayout.class);
    tvBlockchainCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_blockchain_profit, "field 'mBtnBlockchainProfit' and method 'onViewClicked'");
    target.mBtnBlockchainProfit = Utils.castView(view, R.id.btn_blockchain_profit, "field 'mBtnBlockchainProfit'", RelativeLayout.class);
    btnBlockchainProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBlockchainProfit = Utils.findRequiredViewAsType(source, R.id.tv_blockchain_profit, "field 'mTvBlockchainProfit'", TextView.class);
    target.mIvBgMyElement = Utils.findRequiredViewAsType(source, R.id.bg_my_element, "field 'mIvBgMyElement'", ImageView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mElasticBallView = Utils.findRequiredViewAsType(source, R.id.ebv, "field 'mElasticBallView'", ElasticBallView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before anything else, so a second call sees
    // null and throws instead of clearing twice.
    MyBlockchainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the view hierarchy can
    // be collected even if the activity object lives on.
    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mTvBlockchainCount = null;
    target.mBtnBlockchainHisctoryRecord = null;
    target.mBtnBlockchainFile = null;
    target.mTvBlockchainMyElement = null;
    target.mTvBlockchainCreate = null;
    target.mBtnBlockchainProfit = null;
    target.mTvBlockchainProfit = null;
    target.mIvBgMyElement = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.mScrollableLayout = null;
    target.mElasticBallView = null;

    // The listeners are anonymous classes that capture the activity. Removing them breaks the
    // reference from each view back to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnBlockchainHisctoryRecordView.setOnClickListener(null);
    btnBlockchainHisctoryRecordView = null;
    btnBlockchainFileView.setOnClickListener(null);
    btnBlockchainFileView = null;
    tvBlockchainCreateView.setOnClickListener(null);
    tvBlockchainCreateView = null;
    btnBlockchainProfitView.setOnClickListener(null);
    btnBlockchainProfitView = null;
  }
}
