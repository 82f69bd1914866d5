/*
 * Binds the activity's back button, title text, refresh layout and list view from the layout into
 * its fields, and sends back-button clicks to onViewClicked through a debouncing listener. The
 * constructor does every lookup and throws if a required view is missing. unbind clears each field
 * and the click listener so the activity no longer holds the views.
 */
package com.cyverel.mixboom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyverel.mixboom.R;

public class PopcornRecordActivity_ViewBinding implements Unbinder {
  private PopcornRecordActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View titleBackView;

  @UiThread
  public PopcornRecordActivity_ViewBinding(PopcornRecordActivity target) {
    // Looks the views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopcornRecordActivity_ViewBinding(final PopcornRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopcornRecordActivity target = this.target;
    // A second unbind fails at once instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mSmartRefreshLayout = null;
    target.mRv = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
