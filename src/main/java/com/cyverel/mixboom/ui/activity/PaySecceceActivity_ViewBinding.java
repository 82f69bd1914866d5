/*
 * Connects PaySecceceActivity's seven view fields to their layout views by id, and sends taps on
 * the back icon and the confirm button to onViewClicked through debounced listeners. Those two
 * clickable views are also held here. That way unbind, which must run once after construction, can
 * remove their listeners after nulling the activity's fields; calling unbind a second time throws.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class PaySecceceActivity_ViewBinding implements Unbinder {
    private PaySecceceActivity target;

    private View titleBackView;

    private View btnSureView;

    public PaySecceceActivity_ViewBinding(PaySecceceActivity target) {
        // Searches from the window's decor view, so the content view must be set first; an id that
        // is not found makes the lookup throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    public PaySecceceActivity_ViewBinding(final PaySecceceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        target.mPaySecceceCurrentCount = Utils.findRequiredViewAsType(source, R.id.pay_seccece_current_count, "field 'mPaySecceceCurrentCount'", TextView.class);
        target.mPaySecceceThisTime = Utils.findRequiredViewAsType(source, R.id.pay_seccece_this_time, "field 'mPaySecceceThisTime'", TextView.class);
        // btn_sure is stored as a Button and also given the click listener; onViewClicked uses its
        // id to choose between finishing and the red-packet dialog.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
        target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaySecceceActivity target = this.target;
        // The target is cleared before anything else, so only the first call gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBack = null;
        target.mTitleTv = null;
        target.mTitleRight = null;
        target.mTitle = null;
        target.mPaySecceceCurrentCount = null;
        target.mPaySecceceThisTime = null;
        target.mBtnSure = null;

        // Listeners are detached through the stored views, because the activity's fields were
        // nulled just above.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
