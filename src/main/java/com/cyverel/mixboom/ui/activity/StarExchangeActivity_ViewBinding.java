/*
 * Connects StarExchangeActivity to its inflated layout. The constructor finds each required view
 * by id, casts it into the matching activity field, and gives four of those views click listeners
 * that all forward to onViewClicked. Those four views are also kept in fields here so unbind can
 * detach their listeners later. unbind nulls every bound field and may run only once.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class StarExchangeActivity_ViewBinding implements Unbinder {
  private StarExchangeActivity target;

  private View titleBackView;

  private View tvPayView;

  private View layoutAddressView;

  private View layoutAddAddressView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public StarExchangeActivity_ViewBinding(StarExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StarExchangeActivity_ViewBinding(final StarExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view, and the description string
    // is what appears in that error message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'mTvConsigneeName'", TextView.class);
    target.mTvConsigneeDefault = Utils.findRequiredViewAsType(source, R.id.tv_consignee_default, "field 'mTvConsigneeDefault'", TextView.class);
    target.mTvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_myprize_phone, "field 'mTvConsigneePhone'", TextView.class);
    target.mTvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_myprize_address, "field 'mTvConsigneeAddress'", TextView.class);
    target.mBtnConsigneeEdit = Utils.findRequiredViewAsType(source, R.id.btn_myprize_edit, "field 'mBtnConsigneeEdit'", ImageView.class);
    target.mTvCopeWith = Utils.findRequiredViewAsType(source, R.id.tv_cope_with, "field 'mTvCopeWith'", TextView.class);
    // The pay button is bound like the back arrow, and its click ends in the presenter's exchange
    // request once onViewClicked's checks pass.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both address layouts get click listeners, because onViewClicked opens the address manager
    // from the card and the edit screen from the prompt.
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'onViewClicked'");
    target.mLayoutAddress = Utils.castView(view, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_address, "field 'mLayoutAddAddress' and method 'onViewClicked'");
    target.mLayoutAddAddress = Utils.castView(view, R.id.layout_add_address, "field 'mLayoutAddAddress'", RelativeLayout.class);
    layoutAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.target is nulled; a
    // second call finds null and throws IllegalStateException.
    StarExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled the activity no longer holds its views, and any later use of
    // them throws NullPointerException.
    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvSpec = null;
    target.mTvCount = null;
    target.mTvTotal = null;
    target.mTvConsigneeName = null;
    target.mTvConsigneeDefault = null;
    target.mTvConsigneePhone = null;
    target.mTvConsigneeAddress = null;
    target.mBtnConsigneeEdit = null;
    target.mTvCopeWith = null;
    target.mTvPay = null;
    target.mLayoutAddress = null;
    target.mLayoutAddAddress = null;

    // Listeners are removed through the saved views, because the activity's own fields were
    // cleared just above.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    layoutAddAddressView.setOnClickListener(null);
    layoutAddAddressView = null;
  }
}
