/*
 * Binds the pay-select layout's views onto the fields of a PaySelectActivity, and undoes that
 * binding in unbind. The constructor looks up each required view by id under the given root, casts
 * it to the field's declared type and assigns it. The title back button and the next button also
 * get a debouncing listener that forwards to the activity's onViewClicked. unbind may run only
 * once after construction: it clears the target's fields, detaches both listeners and drops the
 * stored views.
 */
package com.cyverel.mixboom.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class PaySelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the binding as already cleared.
   */
  private PaySelectActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View titleBackView;

  private View playBtnNextView;

  public PaySelectActivity_ViewBinding(PaySelectActivity target) {
    // The window's decor view is used as the root, so the id lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaySelectActivity_ViewBinding(final PaySelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that quotes this description when source has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click is
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mTvPaySelectBalance = Utils.findRequiredViewAsType(source, R.id.tv_pay_select_balance, "field 'mTvPaySelectBalance'", TextView.class);
    // Despite its prefix, mTvPayMoneny is declared as an EditText, and the cast type must match
    // that declaration.
    target.mTvPayMoneny = Utils.findRequiredViewAsType(source, R.id.tv_pay_moneny, "field 'mTvPayMoneny'", EditText.class);
    target.mTvPayMix = Utils.findRequiredViewAsType(source, R.id.tv_pay_mix, "field 'mTvPayMix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_btn_next, "field 'mPlayBtnNext' and method 'onViewClicked'");
    target.mPlayBtnNext = Utils.castView(view, R.id.play_btn_next, "field 'mPlayBtnNext'", Button.class);
    playBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_pay_select, "field 'mRv'", RecyclerView.class);
    target.payMsgLayout = Utils.findRequiredViewAsType(source, R.id.pay_msg_layout, "field 'payMsgLayout'", LinearLayout.class);
    target.payMsgTv = Utils.findRequiredViewAsType(source, R.id.pay_msg_tv, "field 'payMsgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySelectActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mTvPaySelectBalance = null;
    target.mTvPayMoneny = null;
    target.mTvPayMix = null;
    target.mPlayBtnNext = null;
    target.mRv = null;
    target.payMsgLayout = null;
    target.payMsgTv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held by
    // these views.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    playBtnNextView.setOnClickListener(null);
    playBtnNextView = null;
  }
}
