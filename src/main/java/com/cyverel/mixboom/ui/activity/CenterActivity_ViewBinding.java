/*
 * Binds the views of CenterActivity's layout to its fields and routes their clicks to the
 * activity, using ButterKnife's Unbinder contract. The constructor looks up each view from a root
 * view, checks or casts it to its declared type, and stores it in a field on the activity. Every
 * clickable view gets a debouncing listener that forwards the click to target.onViewClicked. The
 * binding also keeps its own reference to each clickable view so that unbind can detach the
 * listeners. unbind clears the activity's view fields and those references, and may be called only
 * once.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.view.CircleImageView;

/**
 * Each instance covers one binding of one CenterActivity; the caller keeps it and calls unbind
 * when the views are no longer needed.
 */
public class CenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a null value means the bindings have
   * already been cleared.
   */
  private CenterActivity target;

  /**
   * The binding keeps these 23 View references only so that unbind can remove the click listener
   * set on each view. They stay separate from the activity's fields because two of the clicked
   * views have no field on the activity.
   */
  private View btnCenterBackView;

  private View btnCenterManagerAddressView;

  private View btnCenterChangeNameView;

  private View btnCenterMyPrizeView;

  private View btnCenterStarPrizeView;

  private View btnCenterUntreatedView;

  private View btnCenterUndeliveryView;

  private View btnCenterDeliveryView;

  private View btnCenterExchangeView;

  private View btnCenterExceptionalView;

  private View btnCenterMyCashView;

  private View btnCenterMyMixmoneyView;

  private View btnCenterMyStarView;

  private View btnCenterAboutMixboomView;

  private View btnCenterExitAcountView;

  private View btnCenterHomeView;

  private View btnCenterChargeView;

  private View btnSureNameView;

  private View btnCenterProplemView;

  private View btnCenterMyBlockchainView;

  private View logoutRlView;

  /**
   * server_protocol_rl and meaning_policy_rl are bound for clicks only and have no activity field,
   * so this field and meaningPolicyRlView are the only references to those two views.
   */
  private View serverProtocolRlView;

  private View meaningPolicyRlView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. This
   * constructor should run after the activity's content view is set; otherwise the required ids
   * are not found and binding fails.
   */
  public CenterActivity_ViewBinding(CenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order: find the view, cast it into the activity field, keep a reference to
   * it, then attach a listener. A missing id or a view of the wrong type stops the binding at that
   * point.
   */
  public CenterActivity_ViewBinding(final CenterActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view in turn; its value only matters until it is copied
    // into the matching reference field.
    View view;
    // The description string only appears in the error thrown when the id is absent, naming the
    // field and the handler method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_center_back, "field 'mBtnCenterBack' and method 'onViewClicked'");
    // castView checks the view against the declared type; for example, if btn_center_back were not
    // an ImageView, binding would fail here instead of causing a later ClassCastException.
    target.mBtnCenterBack = Utils.castView(view, R.id.btn_center_back, "field 'mBtnCenterBack'", ImageView.class);
    btnCenterBackView = view;
    // The debouncing listener drops clicks that come in too fast after one already handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 23 listeners call this same method and pass the clicked view, so the activity has to
        // tell the actions apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_manager_address, "field 'mBtnCenterManagerAddress' and method 'onViewClicked'");
    target.mBtnCenterManagerAddress = Utils.castView(view, R.id.btn_center_manager_address, "field 'mBtnCenterManagerAddress'", LinearLayout.class);
    btnCenterManagerAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that are stored in a field but get no click listener, such as this photo and the name field
    // below.
    target.mIvCenterMyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_center_my_photo, "field 'mIvCenterMyPhoto'", CircleImageView.class);
    // Only the field is bound here; any text handling for this EditText is up to the activity.
    target.mEtCenterMyName = Utils.findRequiredViewAsType(source, R.id.et_center_my_name, "field 'mEtCenterMyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_center_change_name, "field 'mBtnCenterChangeName' and method 'onViewClicked'");
    target.mBtnCenterChangeName = Utils.castView(view, R.id.btn_center_change_name, "field 'mBtnCenterChangeName'", ImageButton.class);
    btnCenterChangeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_my_prize, "field 'mBtnCenterMyPrize' and method 'onViewClicked'");
    target.mBtnCenterMyPrize = Utils.castView(view, R.id.btn_center_my_prize, "field 'mBtnCenterMyPrize'", TextView.class);
    btnCenterMyPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_star_prize, "field 'mBtnCenterStarPrize' and method 'onViewClicked'");
    target.mBtnCenterStarPrize = Utils.castView(view, R.id.btn_center_star_prize, "field 'mBtnCenterStarPrize'", TextView.class);
    btnCenterStarPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_untreated, "field 'mBtnCenterUntreated' and method 'onViewClicked'");
    target.mBtnCenterUntreated = Utils.castView(view, R.id.btn_center_untreated, "field 'mBtnCenterUntreated'", LinearLayout.class);
    btnCenterUntreatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_undelivery, "field 'mBtnCenterUndelivery' and method 'onViewClicked'");
    target.mBtnCenterUndelivery = Utils.castView(view, R.id.btn_center_undelivery, "field 'mBtnCenterUndelivery'", LinearLayout.class);
    btnCenterUndeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_delivery, "field 'mBtnCenterDelivery' and method 'onViewClicked'");
    target.mBtnCenterDelivery = Utils.castView(view, R.id.btn_center_delivery, "field 'mBtnCenterDelivery'", LinearLayout.class);
    btnCenterDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_exchange, "field 'mBtnCenterExchange' and method 'onViewClicked'");
    target.mBtnCenterExchange = Utils.castView(view, R.id.btn_center_exchange, "field 'mBtnCenterExchange'", LinearLayout.class);
    btnCenterExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_exceptional, "field 'mBtnCenterExceptional' and method 'onViewClicked'");
    target.mBtnCenterExceptional = Utils.castView(view, R.id.btn_center_exceptional, "field 'mBtnCenterExceptional'", LinearLayout.class);
    btnCenterExceptionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cash value text is bound for display only, while the btn_center_my_cash row bound next
    // is what reacts to clicks. The mixmoney, star and blockchain pairs below follow the same
    // pattern.
    target.mTvCenterMyCash = Utils.findRequiredViewAsType(source, R.id.tv_center_my_cash, "field 'mTvCenterMyCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_center_my_cash, "field 'mBtnCenterMyCash' and method 'onViewClicked'");
    target.mBtnCenterMyCash = Utils.castView(view, R.id.btn_center_my_cash, "field 'mBtnCenterMyCash'", RelativeLayout.class);
    btnCenterMyCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCenterMyMixmoney = Utils.findRequiredViewAsType(source, R.id.tv_center_my_mixmoney, "field 'mTvCenterMyMixmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_center_my_mixmoney, "field 'mBtnCenterMyMixmoney' and method 'onViewClicked'");
    target.mBtnCenterMyMixmoney = Utils.castView(view, R.id.btn_center_my_mixmoney, "field 'mBtnCenterMyMixmoney'", RelativeLayout.class);
    btnCenterMyMixmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCenterMyStar = Utils.findRequiredViewAsType(source, R.id.tv_center_my_star, "field 'mTvCenterMyStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_center_my_star, "field 'mBtnCenterMyStar' and method 'onViewClicked'");
    target.mBtnCenterMyStar = Utils.castView(view, R.id.btn_center_my_star, "field 'mBtnCenterMyStar'", RelativeLayout.class);
    btnCenterMyStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_about_mixboom, "field 'mBtnCenterAboutMixboom' and method 'onViewClicked'");
    target.mBtnCenterAboutMixboom = Utils.castView(view, R.id.btn_center_about_mixboom, "field 'mBtnCenterAboutMixboom'", RelativeLayout.class);
    btnCenterAboutMixboomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_exit_acount, "field 'mBtnCenterExitAcount' and method 'onViewClicked'");
    target.mBtnCenterExitAcount = Utils.castView(view, R.id.btn_center_exit_acount, "field 'mBtnCenterExitAcount'", RelativeLayout.class);
    btnCenterExitAcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_home, "field 'mBtnCenterHome' and method 'onViewClicked'");
    target.mBtnCenterHome = Utils.castView(view, R.id.btn_center_home, "field 'mBtnCenterHome'", Button.class);
    btnCenterHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_charge, "field 'mBtnCenterCharge' and method 'onViewClicked'");
    target.mBtnCenterCharge = Utils.castView(view, R.id.btn_center_charge, "field 'mBtnCenterCharge'", Button.class);
    btnCenterChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored for the activity's own use; no listener is attached.
    target.mFrame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrame_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_name, "field 'mBtn_sure_name' and method 'onViewClicked'");
    target.mBtn_sure_name = Utils.castView(view, R.id.btn_sure_name, "field 'mBtn_sure_name'", Button.class);
    btnSureNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_proplem, "field 'mBtnCenterProplem' and method 'onViewClicked'");
    target.mBtnCenterProplem = Utils.castView(view, R.id.btn_center_proplem, "field 'mBtnCenterProplem'", RelativeLayout.class);
    btnCenterProplemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only view for the prize count; it is cleared in unbind but has no listener to
    // remove.
    target.mPrizeCount = Utils.findRequiredViewAsType(source, R.id.prize_count, "field 'mPrizeCount'", TextView.class);
    target.mTvCenterMyBlockchain = Utils.findRequiredViewAsType(source, R.id.tv_center_my_blockchain, "field 'mTvCenterMyBlockchain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_center_my_blockchain, "field 'mBtnCenterMyBlockchain' and method 'onViewClicked'");
    target.mBtnCenterMyBlockchain = Utils.castView(view, R.id.btn_center_my_blockchain, "field 'mBtnCenterMyBlockchain'", RelativeLayout.class);
    btnCenterMyBlockchainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_rl, "field 'logoutRl' and method 'onViewClicked'");
    target.logoutRl = Utils.castView(view, R.id.logout_rl, "field 'logoutRl'", RelativeLayout.class);
    logoutRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; clicks inside it reach onViewClicked through the logout_rl listener
    // above, not through this layout.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // The description names only the method, so the view is not cast or stored on the activity; it
    // is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.server_protocol_rl, "method 'onViewClicked'");
    serverProtocolRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as server_protocol_rl: bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, R.id.meaning_policy_rl, "method 'onViewClicked'");
    meaningPolicyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. A second call throws, so the owner must call it
   * exactly once.
   */
  @Override
  public void unbind() {
    // Copied into a local first because the field is set to null before the activity's fields are
    // cleared.
    CenterActivity target = this.target;
    // A null target means unbind already ran, so the call fails at once instead of running
    // setOnClickListener on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, another call is still
    // rejected by the check above.
    this.target = null;

    // All 30 activity fields assigned in the constructor are set to null, so the views stop being
    // reachable through the activity. Any later use of them by the activity gets a
    // NullPointerException instead of a stale view.
    target.mBtnCenterBack = null;
    target.mBtnCenterManagerAddress = null;
    target.mIvCenterMyPhoto = null;
    target.mEtCenterMyName = null;
    target.mBtnCenterChangeName = null;
    target.mBtnCenterMyPrize = null;
    target.mBtnCenterStarPrize = null;
    target.mBtnCenterUntreated = null;
    target.mBtnCenterUndelivery = null;
    target.mBtnCenterDelivery = null;
    target.mBtnCenterExchange = null;
    target.mBtnCenterExceptional = null;
    target.mTvCenterMyCash = null;
    target.mBtnCenterMyCash = null;
    target.mTvCenterMyMixmoney = null;
    target.mBtnCenterMyMixmoney = null;
    target.mTvCenterMyStar = null;
    target.mBtnCenterMyStar = null;
    target.mBtnCenterAboutMixboom = null;
    target.mBtnCenterExitAcount = null;
    target.mBtnCenterHome = null;
    target.mBtnCenterCharge = null;
    target.mFrame_layout = null;
    target.mBtn_sure_name = null;
    target.mBtnCenterProplem = null;
    target.mPrizeCount = null;
    target.mTvCenterMyBlockchain = null;
    target.mBtnCenterMyBlockchain = null;
    target.logoutRl = null;
    target.layoutBottom = null;

    // Removing each listener matters because every anonymous listener captures the final target
    // parameter. If a listener stayed on a view that is still alive, it would keep the activity
    // reachable and could call onViewClicked after unbind.
    btnCenterBackView.setOnClickListener(null);
    btnCenterBackView = null;
    btnCenterManagerAddressView.setOnClickListener(null);
    btnCenterManagerAddressView = null;
    btnCenterChangeNameView.setOnClickListener(null);
    btnCenterChangeNameView = null;
    btnCenterMyPrizeView.setOnClickListener(null);
    btnCenterMyPrizeView = null;
    btnCenterStarPrizeView.setOnClickListener(null);
    btnCenterStarPrizeView = null;
    btnCenterUntreatedView.setOnClickListener(null);
    btnCenterUntreatedView = null;
    btnCenterUndeliveryView.setOnClickListener(null);
    btnCenterUndeliveryView = null;
    btnCenterDeliveryView.setOnClickListener(null);
    btnCenterDeliveryView = null;
    btnCenterExchangeView.setOnClickListener(null);
    btnCenterExchangeView = null;
    btnCenterExceptionalView.setOnClickListener(null);
    btnCenterExceptionalView = null;
    btnCenterMyCashView.setOnClickListener(null);
    btnCenterMyCashView = null;
    btnCenterMyMixmoneyView.setOnClickListener(null);
    btnCenterMyMixmoneyView = null;
    btnCenterMyStarView.setOnClickListener(null);
    btnCenterMyStarView = null;
    btnCenterAboutMixboomView.setOnClickListener(null);
    btnCenterAboutMixboomView = null;
    btnCenterExitAcountView.setOnClickListener(null);
    btnCenterExitAcountView = null;
    btnCenterHomeView.setOnClickListener(null);
    btnCenterHomeView = null;
    btnCenterChargeView.setOnClickListener(null);
    btnCenterChargeView = null;
    btnSureNameView.setOnClickListener(null);
    btnSureNameView = null;
    btnCenterProplemView.setOnClickListener(null);
    btnCenterProplemView = null;
    btnCenterMyBlockchainView.setOnClickListener(null);
    btnCenterMyBlockchainView = null;
    logoutRlView.setOnClickListener(null);
    logoutRlView = null;
    // These two views are reachable only through these references, so this is the only place their
    // listeners can be removed.
    serverProtocolRlView.setOnClickListener(null);
    serverProtocolRlView = null;
    meaningPolicyRlView.setOnClickListener(null);
    meaningPolicyRlView = null;
  }
}
