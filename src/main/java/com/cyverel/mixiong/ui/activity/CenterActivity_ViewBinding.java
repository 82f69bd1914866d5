/*
 * Connects the views of the center screen's layout to fields of CenterActivity and sends clicks on
 * 23 of them to the activity's single onViewClicked method. The constructor looks up each view by
 * resource id inside a source view and casts it to the field's declared type. It stores the view
 * on the activity and, for clickable views, keeps a private reference and attaches a debouncing
 * listener. unbind reverses this: it clears the activity's fields, detaches each listener it
 * attached and drops its own references. Binding runs once in the constructor and unbind once
 * afterwards; a second unbind throws because the stored target is already null.
 */
package com.cyverel.mixiong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.cyverel.mixiong.R;
import com.cyverel.mixiong.view.CircleImageView;

/**
 * Implements Unbinder so the activity can hold this object and call unbind when its views go away;
 * the binding keeps no state besides the target and the clickable views.
 */
public class CenterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays set from construction until unbind, and unbind treats
     * null here as the sign that the bindings were already cleared.
     */
    private CenterActivity target;

    /**
     * Each of these fields keeps a view that got a click listener, because unbind must reach the
     * same view objects to set their listeners back to null. Two of them, server_protocol_rl and
     * meaning_policy_rl, have no activity field at all, so these are the only references to them.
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
    private View serverProtocolRlView;
    private View meaningPolicyRlView;

    @UiThread
    public CenterActivity_ViewBinding(CenterActivity target) {
        // Binds against the activity's window decor view, so every id is searched across the whole
        // window. The content view must already be set, or the first required lookup finds nothing
        // and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CenterActivity_ViewBinding(final CenterActivity target, View source) {
        // The target is stored before any lookup so that unbind can reach it. If a lookup below
        // throws, the constructor never completes and no binding reaches the caller.
        this.target = target;

        // Reused for each lookup. Its value is copied into the matching private field before the
        // next lookup replaces it, and unbind relies on those copies.
        View view;
        // findRequiredView throws IllegalStateException if the id is absent from source. The
        // description string only names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.btn_center_back, "field 'mBtnCenterBack' and method 'onViewClicked'");
        // castView checks the found view against the field's type, here ImageView, and throws with
        // the given description on a mismatch. A layout change that swaps the widget type
        // therefore fails here rather than at the first use of the field.
        target.mBtnCenterBack = Utils.castView(view, R.id.btn_center_back, "field 'mBtnCenterBack'", ImageView.class);
        // The found view is kept in this binding's own field as well as the activity's, because
        // unbind sets the activity's field to null before it detaches listeners.
        btnCenterBackView = view;
        // DebouncingOnClickListener calls doClick only while its shared static enabled flag is
        // set. It then clears the flag and posts a task to set it again, so a quick second tap on
        // this or any other debounced view is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same method and passes the clicked
                // view, so onViewClicked can tell the sources apart only from that view.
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
        // Views with no click handler are fetched with findRequiredViewAsType, which does the
        // lookup and the type check in one call. No reference is kept here, since unbind has no
        // listener to remove from them.
        target.mIvCenterMyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_center_my_photo, "field 'mIvCenterMyPhoto'", CircleImageView.class);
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
        // btn_center_untreated through btn_center_exceptional are all cast to LinearLayout. If the
        // layout declares any of them as another widget class, castView throws at this point.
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
        // The text view and the clickable row bound after it use separate ids. Only the row gets a
        // listener, so a tap must land within the row's bounds to reach onViewClicked.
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
        // btn_center_home and btn_center_charge are cast to Button, while several earlier btn ids
        // are TextView or layout rows. The cast type, not the id's name, decides what the field
        // holds.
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
        // mPrizeCount and mTvCenterMyBlockchain are bound as fields only, with no listener, so
        // this binding keeps no private reference to them.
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
        // logoutRl is both stored on the activity and given a listener, so unbind clears it in
        // both places.
        view = Utils.findRequiredView(source, R.id.logout_rl, "field 'logoutRl' and method 'onViewClicked'");
        target.logoutRl = Utils.castView(view, R.id.logout_rl, "field 'logoutRl'", RelativeLayout.class);
        logoutRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // layoutBottom is the last view the activity keeps as a field; the two bindings after it
        // attach listeners only.
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // The description names only the method because this view is not assigned to any activity
        // field. The private reference below is the only place it is held, and unbind needs it to
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.server_protocol_rl, "method 'onViewClicked'");
        serverProtocolRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as server_protocol_rl: the view handles clicks but has no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.meaning_policy_rl, "method 'onViewClicked'");
        meaningPolicyRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of the method can
        // still reach the activity after this binding has marked itself cleared.
        CenterActivity target = this.target;
        // A second call reaches this check with a null target and throws instead of running the
        // null assignments again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the activity's view fields to null drops its references to the old view tree.
        // Any activity code that reads them after unbind sees null, so such reads need a null
        // check or must happen before unbind.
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
        // Each field assigned on the target in the constructor needs a matching line in this
        // block, or the activity keeps that view after unbind.
        target.layoutBottom = null;

        // Each listener is removed before the reference is dropped. The anonymous listeners
        // capture the final target parameter, so leaving them on the views would keep the activity
        // reachable from those views.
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
        // These last two views were never stored on the activity, so this is the only place their
        // listeners are cleared.
        serverProtocolRlView.setOnClickListener(null);
        serverProtocolRlView = null;
        meaningPolicyRlView.setOnClickListener(null);
        meaningPolicyRlView = null;
    }
}
