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
 * Binds CenterActivity's view fields and click handlers in the constructor and reverses both in
 * unbind(). Between the two calls every bound field is non-null. After unbind() they are all null.
 */
public class CenterActivity_ViewBinding implements Unbinder {
    private CenterActivity target;

    /**
     * One field per view that got a click listener, kept only so unbind() can detach it. The field
     * order does not follow the binding order. Adding a clickable view means adding a field,
     * setting it in the constructor and clearing it in unbind(), or unbind() hits a null or leaves
     * a listener behind.
     */
    private View view2131689678;
    private View view2131689679;
    private View view2131689683;
    private View view2131689684;
    private View view2131689685;
    private View view2131689686;
    private View view2131689689;
    private View view2131689690;
    private View view2131689691;
    private View view2131689692;
    private View view2131689693;
    private View view2131689695;
    private View view2131689697;
    private View view2131689706;
    private View view2131689708;
    private View view2131689710;
    private View view2131689711;
    private View view2131689682;
    private View view2131689701;
    private View view2131689699;
    private View view2131689707;
    private View view2131689702;
    private View view2131689704;

    @UiThread
    public CenterActivity_ViewBinding(CenterActivity target) {
        // This constructor searches the whole decor view, so it must run after setContentView.
        // Every required id below must already be in that hierarchy, or construction throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CenterActivity_ViewBinding(final CenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is absent. The quoted text
        // only names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.btn_center_back, "field 'mBtnCenterBack' and method 'onViewClicked'");
        // castView throws if the view in the layout is not an ImageView. The layout and the field
        // type in CenterActivity must change together.
        target.mBtnCenterBack = Utils.castView(view, R.id.btn_center_back, "field 'mBtnCenterBack'", ImageView.class);
        view2131689678 = view;
        // DebouncingOnClickListener ignores further clicks on any listener of this kind until the
        // main thread runs its pending re-enable. Two quick taps on different buttons here
        // therefore reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view below goes to this single handler, so onViewClicked must
                // tell them apart by v.getId(). A new id needs its own case there or the tap does
                // nothing.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_manager_address, "field 'mBtnCenterManagerAddress' and method 'onViewClicked'");
        target.mBtnCenterManagerAddress = Utils.castView(view, R.id.btn_center_manager_address, "field 'mBtnCenterManagerAddress'", LinearLayout.class);
        view2131689679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one call and get no listener, so they have no
        // entry among the fields kept for unbind().
        target.mIvCenterMyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_center_my_photo, "field 'mIvCenterMyPhoto'", CircleImageView.class);
        target.mEtCenterMyName = Utils.findRequiredViewAsType(source, R.id.et_center_my_name, "field 'mEtCenterMyName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_center_change_name, "field 'mBtnCenterChangeName' and method 'onViewClicked'");
        target.mBtnCenterChangeName = Utils.castView(view, R.id.btn_center_change_name, "field 'mBtnCenterChangeName'", ImageButton.class);
        view2131689683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_my_prize, "field 'mBtnCenterMyPrize' and method 'onViewClicked'");
        target.mBtnCenterMyPrize = Utils.castView(view, R.id.btn_center_my_prize, "field 'mBtnCenterMyPrize'", TextView.class);
        view2131689684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_star_prize, "field 'mBtnCenterStarPrize' and method 'onViewClicked'");
        target.mBtnCenterStarPrize = Utils.castView(view, R.id.btn_center_star_prize, "field 'mBtnCenterStarPrize'", TextView.class);
        view2131689685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_untreated, "field 'mBtnCenterUntreated' and method 'onViewClicked'");
        target.mBtnCenterUntreated = Utils.castView(view, R.id.btn_center_untreated, "field 'mBtnCenterUntreated'", LinearLayout.class);
        view2131689686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_undelivery, "field 'mBtnCenterUndelivery' and method 'onViewClicked'");
        target.mBtnCenterUndelivery = Utils.castView(view, R.id.btn_center_undelivery, "field 'mBtnCenterUndelivery'", LinearLayout.class);
        view2131689689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_delivery, "field 'mBtnCenterDelivery' and method 'onViewClicked'");
        target.mBtnCenterDelivery = Utils.castView(view, R.id.btn_center_delivery, "field 'mBtnCenterDelivery'", LinearLayout.class);
        view2131689690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_exchange, "field 'mBtnCenterExchange' and method 'onViewClicked'");
        target.mBtnCenterExchange = Utils.castView(view, R.id.btn_center_exchange, "field 'mBtnCenterExchange'", LinearLayout.class);
        view2131689691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_exceptional, "field 'mBtnCenterExceptional' and method 'onViewClicked'");
        target.mBtnCenterExceptional = Utils.castView(view, R.id.btn_center_exceptional, "field 'mBtnCenterExceptional'", LinearLayout.class);
        view2131689692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCenterMyCash = Utils.findRequiredViewAsType(source, R.id.tv_center_my_cash, "field 'mTvCenterMyCash'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_center_my_cash, "field 'mBtnCenterMyCash' and method 'onViewClicked'");
        target.mBtnCenterMyCash = Utils.castView(view, R.id.btn_center_my_cash, "field 'mBtnCenterMyCash'", RelativeLayout.class);
        view2131689693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCenterMyMixmoney = Utils.findRequiredViewAsType(source, R.id.tv_center_my_mixmoney, "field 'mTvCenterMyMixmoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_center_my_mixmoney, "field 'mBtnCenterMyMixmoney' and method 'onViewClicked'");
        target.mBtnCenterMyMixmoney = Utils.castView(view, R.id.btn_center_my_mixmoney, "field 'mBtnCenterMyMixmoney'", RelativeLayout.class);
        view2131689695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCenterMyStar = Utils.findRequiredViewAsType(source, R.id.tv_center_my_star, "field 'mTvCenterMyStar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_center_my_star, "field 'mBtnCenterMyStar' and method 'onViewClicked'");
        target.mBtnCenterMyStar = Utils.castView(view, R.id.btn_center_my_star, "field 'mBtnCenterMyStar'", RelativeLayout.class);
        view2131689697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_about_mixboom, "field 'mBtnCenterAboutMixboom' and method 'onViewClicked'");
        target.mBtnCenterAboutMixboom = Utils.castView(view, R.id.btn_center_about_mixboom, "field 'mBtnCenterAboutMixboom'", RelativeLayout.class);
        view2131689706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_exit_acount, "field 'mBtnCenterExitAcount' and method 'onViewClicked'");
        target.mBtnCenterExitAcount = Utils.castView(view, R.id.btn_center_exit_acount, "field 'mBtnCenterExitAcount'", RelativeLayout.class);
        view2131689708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_home, "field 'mBtnCenterHome' and method 'onViewClicked'");
        target.mBtnCenterHome = Utils.castView(view, R.id.btn_center_home, "field 'mBtnCenterHome'", Button.class);
        view2131689710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_charge, "field 'mBtnCenterCharge' and method 'onViewClicked'");
        target.mBtnCenterCharge = Utils.castView(view, R.id.btn_center_charge, "field 'mBtnCenterCharge'", Button.class);
        view2131689711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFrame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrame_layout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_sure_name, "field 'mBtn_sure_name' and method 'onViewClicked'");
        target.mBtn_sure_name = Utils.castView(view, R.id.btn_sure_name, "field 'mBtn_sure_name'", Button.class);
        view2131689682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_proplem, "field 'mBtnCenterProplem' and method 'onViewClicked'");
        target.mBtnCenterProplem = Utils.castView(view, R.id.btn_center_proplem, "field 'mBtnCenterProplem'", RelativeLayout.class);
        view2131689701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPrizeCount = Utils.findRequiredViewAsType(source, R.id.prize_count, "field 'mPrizeCount'", TextView.class);
        target.mTvCenterMyBlockchain = Utils.findRequiredViewAsType(source, R.id.tv_center_my_blockchain, "field 'mTvCenterMyBlockchain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_center_my_blockchain, "field 'mBtnCenterMyBlockchain' and method 'onViewClicked'");
        target.mBtnCenterMyBlockchain = Utils.castView(view, R.id.btn_center_my_blockchain, "field 'mBtnCenterMyBlockchain'", RelativeLayout.class);
        view2131689699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // logoutRl and mBtnCenterExitAcount are separate ids, each with its own listener, and both
        // route to the same handler.
        view = Utils.findRequiredView(source, R.id.logout_rl, "field 'logoutRl' and method 'onViewClicked'");
        target.logoutRl = Utils.castView(view, R.id.logout_rl, "field 'logoutRl'", RelativeLayout.class);
        view2131689707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // This view is required and clickable but has no field in CenterActivity. It is tracked
        // here only so its listener can be removed; the layout must still contain the id.
        view = Utils.findRequiredView(source, R.id.server_protocol_rl, "method 'onViewClicked'");
        view2131689702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same as above: a required view with a click handler and no field.
        view = Utils.findRequiredView(source, R.id.meaning_policy_rl, "method 'onViewClicked'");
        view2131689704 = view;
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
        CenterActivity target = this.target;
        // A second unbind() call fails here, because the first call already cleared target;
        // callers must unbind exactly once, typically when the activity is destroyed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before any field is touched, so a repeat call still throws even if a
        // later step fails part way through.
        this.target = null;

        // Clearing the activity's fields means any code touching these views after unbind() gets a
        // NullPointerException, not a stale view.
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

        // Each click listener is an anonymous class that holds the activity. Detaching it stops a
        // late tap from calling onViewClicked on an activity whose fields are now null, and lets
        // the activity be collected while the views live on.
        view2131689678.setOnClickListener(null);
        view2131689678 = null;
        view2131689679.setOnClickListener(null);
        view2131689679 = null;
        view2131689683.setOnClickListener(null);
        view2131689683 = null;
        view2131689684.setOnClickListener(null);
        view2131689684 = null;
        view2131689685.setOnClickListener(null);
        view2131689685 = null;
        view2131689686.setOnClickListener(null);
        view2131689686 = null;
        view2131689689.setOnClickListener(null);
        view2131689689 = null;
        view2131689690.setOnClickListener(null);
        view2131689690 = null;
        view2131689691.setOnClickListener(null);
        view2131689691 = null;
        view2131689692.setOnClickListener(null);
        view2131689692 = null;
        view2131689693.setOnClickListener(null);
        view2131689693 = null;
        view2131689695.setOnClickListener(null);
        view2131689695 = null;
        view2131689697.setOnClickListener(null);
        view2131689697 = null;
        view2131689706.setOnClickListener(null);
        view2131689706 = null;
        view2131689708.setOnClickListener(null);
        view2131689708 = null;
        view2131689710.setOnClickListener(null);
        view2131689710 = null;
        view2131689711.setOnClickListener(null);
        view2131689711 = null;
        view2131689682.setOnClickListener(null);
        view2131689682 = null;
        view2131689701.setOnClickListener(null);
        view2131689701 = null;
        view2131689699.setOnClickListener(null);
        view2131689699 = null;
        view2131689707.setOnClickListener(null);
        view2131689707 = null;
        view2131689702.setOnClickListener(null);
        view2131689702 = null;
        view2131689704.setOnClickListener(null);
        view2131689704 = null;
    }
}
