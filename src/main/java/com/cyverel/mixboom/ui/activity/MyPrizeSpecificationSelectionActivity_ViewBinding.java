/*
 * Connects a MyPrizeSpecificationSelectionActivity to its layout by looking up every required view
 * by id under a root view and assigning it to the activity's fields. Only the back arrow and the
 * next button get debounced click listeners, and both route to onViewClicked. The title_right view
 * is bound as a plain field. unbind clears each field, removes both listeners and throws if called
 * a second time.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyPrizeSpecificationSelectionActivity_ViewBinding implements Unbinder {
  private MyPrizeSpecificationSelectionActivity target;

  private View titleBackView;

  private View selectionBtnNextView;

  public MyPrizeSpecificationSelectionActivity_ViewBinding(
      MyPrizeSpecificationSelectionActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyPrizeSpecificationSelectionActivity_ViewBinding(
      final MyPrizeSpecificationSelectionActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an IllegalStateException with this description when the id is absent, and
    // castView throws when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Bound without a listener, and onViewClicked has no branch for it either.
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mSelectionImg = Utils.findRequiredViewAsType(source, R.id.selection_img, "field 'mSelectionImg'", ImageView.class);
    target.mSelectionPrizeInfo = Utils.findRequiredViewAsType(source, R.id.selection_prize_info, "field 'mSelectionPrizeInfo'", LinearLayout.class);
    target.mSelectionSpecification = Utils.findRequiredViewAsType(source, R.id.selection_specification, "field 'mSelectionSpecification'", TextView.class);
    // Must be a TagFlowLayout, since the activity sets its adapter and selection listener.
    target.mSelectionFlowlayout = Utils.findRequiredViewAsType(source, R.id.selection_flowlayout, "field 'mSelectionFlowlayout'", TagFlowLayout.class);
    // The lookup's description names both the field and the click method, so a failure identifies
    // both.
    view = Utils.findRequiredView(source, R.id.selection_btn_next, "field 'mSelectionBtnNext' and method 'onViewClicked'");
    target.mSelectionBtnNext = Utils.castView(view, R.id.selection_btn_next, "field 'mSelectionBtnNext'", Button.class);
    selectionBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSelectionName = Utils.findRequiredViewAsType(source, R.id.selection_name, "field 'mSelectionName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPrizeSpecificationSelectionActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mSelectionImg = null;
    target.mSelectionPrizeInfo = null;
    target.mSelectionSpecification = null;
    target.mSelectionFlowlayout = null;
    target.mSelectionBtnNext = null;
    target.mSelectionName = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    selectionBtnNextView.setOnClickListener(null);
    selectionBtnNextView = null;
  }
}
