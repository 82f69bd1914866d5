/*
 * Connects PayMentActivity's fields to views in its layout and routes taps on six of those views
 * to the activity's onViewClicked. The constructor looks each view up by id under the source view,
 * casts it to the field's type and stores it on the activity. Each clickable view is also kept in
 * a field of this object, so that unbind can detach its listener later. unbind must run once after
 * construction: it nulls every field it set on the activity, removes the six listeners, and throws
 * if it is called a second time.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class PayMentActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; unbind sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    private PayMentActivity target;

    /**
     * Each of these six View fields holds a clickable view, so unbind can still reach it to clear
     * its listener after the activity's own fields are nulled.
     */
    private View titleBackView;

    private View isPaymentBalanceTrueView;

    private View paymentWetchatView;

    private View paymentBaoView;

    private View playBtnNextView;

    private View paymentHuaweiView;

    public PayMentActivity_ViewBinding(PayMentActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; findRequiredView throws IllegalStateException when an id is missing, with the
        // quoted description in the message.
        this(target, target.getWindow().getDecorView());
    }

    public PayMentActivity_ViewBinding(final PayMentActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and the method being bound; it is used only in the error
        // message when the lookup or the cast fails.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
        titleBackView = view;
        // DebouncingOnClickListener ignores further taps until the previous one has been handled
        // on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views share one handler, and the activity tells them apart by
                // view id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step; it is used for views
        // that get no click listener.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        target.mPlaymentBuyMixMoneny = Utils.findRequiredViewAsType(source, R.id.playment_buy_mix_moneny, "field 'mPlaymentBuyMixMoneny'", TextView.class);
        target.mPlaymentBuyMoneny = Utils.findRequiredViewAsType(source, R.id.playment_buy_moneny, "field 'mPlaymentBuyMoneny'", TextView.class);
        target.mPlaymentMixMonenyBalance = Utils.findRequiredViewAsType(source, R.id.playment_mix_moneny_balance, "field 'mPlaymentMixMonenyBalance'", TextView.class);
        target.mPaymentBalanceTrue = Utils.findRequiredViewAsType(source, R.id.payment_balance_true, "field 'mPaymentBalanceTrue'", RelativeLayout.class);
        target.mPaymentBalanceFalse = Utils.findRequiredViewAsType(source, R.id.payment_balance_false, "field 'mPaymentBalanceFalse'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.is_payment_balance_true, "field 'mIsPaymentBalanceTrue' and method 'onViewClicked'");
        target.mIsPaymentBalanceTrue = Utils.castView(view, R.id.is_payment_balance_true, "field 'mIsPaymentBalanceTrue'", RelativeLayout.class);
        isPaymentBalanceTrueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_wetchat, "field 'mPaymentWetchat' and method 'onViewClicked'");
        target.mPaymentWetchat = Utils.castView(view, R.id.payment_wetchat, "field 'mPaymentWetchat'", RelativeLayout.class);
        paymentWetchatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_bao, "field 'mPaymentBao' and method 'onViewClicked'");
        target.mPaymentBao = Utils.castView(view, R.id.payment_bao, "field 'mPaymentBao'", RelativeLayout.class);
        paymentBaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_btn_next, "field 'mPlayBtnNext' and method 'onViewClicked'");
        target.mPlayBtnNext = Utils.castView(view, R.id.play_btn_next, "field 'mPlayBtnNext'", TextView.class);
        playBtnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field names and ids differ here: mPaymentLayout is bound to payment_state and
        // mPaymentLayoutHeiwei to payment_state_huawei, so search by id when tracing layout
        // changes.
        target.mPaymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_state, "field 'mPaymentLayout'", LinearLayout.class);
        target.mPlayment_need_moneny = Utils.findRequiredViewAsType(source, R.id.playment_need_moneny, "field 'mPlayment_need_moneny'", TextView.class);
        target.mPaymentLayoutHeiwei = Utils.findRequiredViewAsType(source, R.id.payment_state_huawei, "field 'mPaymentLayoutHeiwei'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.payment_huawei, "field 'mPayment_huawei' and method 'onViewClicked'");
        target.mPayment_huawei = Utils.castView(view, R.id.payment_huawei, "field 'mPayment_huawei'", RelativeLayout.class);
        paymentHuaweiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPaymentBaoSelect = Utils.findRequiredViewAsType(source, R.id.payment_bao_select, "field 'mPaymentBaoSelect'", ImageView.class);
        target.mPaymentWetchatSelect = Utils.findRequiredViewAsType(source, R.id.payment_wetchat_select, "field 'mPaymentWetchatSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied and then cleared before any other work, so a second call hits the
        // null check and throws instead of touching the views again.
        PayMentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBack = null;
        target.mTitleTv = null;
        target.mTitleRight = null;
        target.mTitle = null;
        target.mPlaymentBuyMixMoneny = null;
        target.mPlaymentBuyMoneny = null;
        target.mPlaymentMixMonenyBalance = null;
        target.mPaymentBalanceTrue = null;
        target.mPaymentBalanceFalse = null;
        target.mIsPaymentBalanceTrue = null;
        target.mPaymentWetchat = null;
        target.mPaymentBao = null;
        target.mPlayBtnNext = null;
        target.mPaymentLayout = null;
        target.mPlayment_need_moneny = null;
        target.mPaymentLayoutHeiwei = null;
        target.mPayment_huawei = null;
        target.mPaymentBaoSelect = null;
        target.mPaymentWetchatSelect = null;

        // Listeners are removed through the stored views and not through the activity's fields,
        // because those fields were already nulled above.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        isPaymentBalanceTrueView.setOnClickListener(null);
        isPaymentBalanceTrueView = null;
        paymentWetchatView.setOnClickListener(null);
        paymentWetchatView = null;
        paymentBaoView.setOnClickListener(null);
        paymentBaoView = null;
        playBtnNextView.setOnClickListener(null);
        playBtnNextView = null;
        paymentHuaweiView.setOnClickListener(null);
        paymentHuaweiView = null;
    }
}
