/*
 * Binds the registration screen's views to fields of a RegisterActivity and routes three of them
 * to its click handler. The constructor looks each view up by id under a root view, checks its
 * type, and assigns it to the activity. The title back arrow, the get-code text and the confirm
 * button also get a listener that forwards to target.onViewClicked, and each is kept in a private
 * field. unbind must come after construction and may run only once; it nulls the activity's fields
 * and detaches those three listeners.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; it stays non-null until unbind, and a null value is what marks the
   * bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * Clickable views are kept here, apart from the activity fields, so unbind can still detach
   * their listeners.
   */
  private View titleBackView;

  private View tvGetCodeView;

  private View btnConfirmView;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set,
   * or the first required lookup throws.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent;
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    // Debouncing drops quick repeat taps before doClick runs; all three clickable views share
    // onViewClicked, so the activity must tell them apart by the view it receives.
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
    target.inviteEt = Utils.findRequiredViewAsType(source, R.id.invite_et, "field 'inviteEt'", EditText.class);
    target.mTbLoginIconEye = Utils.findRequiredViewAsType(source, R.id.tb_login_icon_eye, "field 'mTbLoginIconEye'", ToggleButton.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in order, so one missing id aborts construction and leaves every later field of
    // the activity unset.
    target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtPasswordAgain'", EditText.class);
    target.mTbLoginIconEyeAgain = Utils.findRequiredViewAsType(source, R.id.tb_login_icon_eye_again, "field 'mTbLoginIconEyeAgain'", ToggleButton.class);
    target.yaoRl = Utils.findRequiredViewAsType(source, R.id.yao_rl, "field 'yaoRl'", RelativeLayout.class);
    target.passCb = Utils.findRequiredViewAsType(source, R.id.pass_cb, "field 'passCb'", CheckBox.class);
    target.hideInfoJumpTv = Utils.findRequiredViewAsType(source, R.id.hide_info_jump_tv, "field 'hideInfoJumpTv'", TextView.class);
    target.aggreenLl = Utils.findRequiredViewAsType(source, R.id.aggreen_ll, "field 'aggreenLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a failure further down still leaves this binding marked as used.
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mEtUser = null;
    target.mEtPassword = null;
    target.inviteEt = null;
    target.mTbLoginIconEye = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mBtnConfirm = null;
    target.mEtPasswordAgain = null;
    target.mTbLoginIconEyeAgain = null;
    target.yaoRl = null;
    target.passCb = null;
    target.hideInfoJumpTv = null;
    target.aggreenLl = null;

    // Each listener captures the activity; removing it stops the views from keeping a finished
    // activity reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
