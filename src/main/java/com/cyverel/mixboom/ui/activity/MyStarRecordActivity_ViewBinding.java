/*
 * Connects MyStarRecordActivity to its layout views. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the activity, and it gives title_back a
 * debounced click handler that calls onViewClicked. unbind reverses this by clearing the fields
 * and the click listener, and it may be called only once.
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

public class MyStarRecordActivity_ViewBinding implements Unbinder {
  private MyStarRecordActivity target;

  private View titleBackView;

  public MyStarRecordActivity_ViewBinding(MyStarRecordActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MyStarRecordActivity_ViewBinding(final MyStarRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mLvMyStartRecord = Utils.findRequiredViewAsType(source, R.id.lv_my_start_record, "field 'mLvMyStartRecord'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lv_my_start_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyStarRecordActivity target = this.target;
    // A second call fails because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mLvMyStartRecord = null;
    target.mSmartRefreshLayout = null;
    target.noDataTv = null;

    // Removing the listener drops its reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
