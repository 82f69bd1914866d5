/*
 * Connects the jackpot list screen's recycler view, back button and title text to its layout and
 * routes back-button clicks to the activity's no-argument onViewClicked. unbind may run once: it
 * nulls those fields and removes the listener, and a second call throws IllegalStateException.
 */
package com.cyverel.mixboom.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class JackPotListActivity_ViewBinding implements Unbinder {
  private JackPotListActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View titleBackView;

  public JackPotListActivity_ViewBinding(JackPotListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JackPotListActivity_ViewBinding(final JackPotListActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    JackPotListActivity target = this.target;
    // target is nulled below, so this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTitleBack = null;
    target.mTitleTv = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
