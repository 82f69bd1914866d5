/*
 * Connects ForgetPwActivity to its layout. Each view is looked up by id under the source view,
 * cast to the declared type and stored into the activity's field. The back, get-code and confirm
 * views get click listeners that forward to onViewClicked(View). unbind undoes this by clearing
 * the activity's view fields and detaching the three listeners, so the activity no longer holds
 * the views.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class ForgetPwActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ForgetPwActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View titleBackClick;
  private View getCodeClick;
  private View confirmClick;

  public ForgetPwActivity_ViewBinding(ForgetPwActivity target) {
    // With no explicit source view, lookups search the window's decor view, which covers the whole
    // content set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws an exception naming the field and
    // method from the description string, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackClick = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled. It then calls doClick, which passes the clicked view so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mTbLoginIconEye = Utils.findRequiredViewAsType(source, R.id.tb_login_icon_eye, "field 'mTbLoginIconEye'", ToggleButton.class);
    target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtPasswordAgain'", EditText.class);
    target.mTbLoginIconEyeAgain = Utils.findRequiredViewAsType(source, R.id.tb_login_icon_eye_again, "field 'mTbLoginIconEyeAgain'", ToggleButton.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwActivity target = this.target;
    // A second unbind throws IllegalStateException rather than repeating the work, because target
    // is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mEtUser = null;
    target.mEtPassword = null;
    target.mTbLoginIconEye = null;
    target.mEtPasswordAgain = null;
    target.mTbLoginIconEyeAgain = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mBtnConfirm = null;

    // Listeners are removed so the views stop pointing back to the activity.
    titleBackClick.setOnClickListener(null);
    titleBackClick = null;
    getCodeClick.setOnClickListener(null);
    getCodeClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
  }
}
