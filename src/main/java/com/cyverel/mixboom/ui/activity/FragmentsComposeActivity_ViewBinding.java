/*
 * Connects FragmentsComposeActivity to its layout. It finds each view by id under the source view,
 * casts it and stores it into the activity's field. Only the back view gets a click listener,
 * which calls the no-argument onViewClicked to close the screen. unbind clears the fields,
 * detaches that listener and refuses a second call.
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

public class FragmentsComposeActivity_ViewBinding implements Unbinder {
  private FragmentsComposeActivity target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View titleBackClick;

  public FragmentsComposeActivity_ViewBinding(FragmentsComposeActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FragmentsComposeActivity_ViewBinding(final FragmentsComposeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    // The field mFragments_notings is bound to the view with id fragments_nothing. The two names
    // differ, so renaming either one needs this mapping kept in step.
    target.mFragments_notings = Utils.findRequiredViewAsType(source, R.id.fragments_nothing, "field 'mFragments_notings'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentsComposeActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mListview = null;
    target.mSmartrefreshlayout = null;
    target.mFragments_notings = null;

    titleBackClick.setOnClickListener(null);
    titleBackClick = null;
  }
}
