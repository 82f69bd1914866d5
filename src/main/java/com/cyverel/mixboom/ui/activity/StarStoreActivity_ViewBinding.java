/*
 * Binds StarStoreActivity's title bar, refresh layout and list by resource id, and fails at bind
 * time if a required view is missing or has the wrong type. Back-button clicks are routed to
 * onViewClicked. unbind reverses this once; the fields it writes must stay non-private in the
 * activity.
 */
package com.cyverel.mixboom.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyverel.mixboom.R;

/**
 * Binds the title bar, refresh layout and list to StarStoreActivity fields. mBanner and the
 * adapter are set up in the activity itself.
 */
public class StarStoreActivity_ViewBinding implements Unbinder {
    private StarStoreActivity target;

    private View viewTitleBack;

    public StarStoreActivity_ViewBinding(StarStoreActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public StarStoreActivity_ViewBinding(final StarStoreActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
        viewTitleBack = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps on back into one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StarStoreActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBack = null;
        target.mTitleTv = null;
        target.mTitleRight = null;
        target.mTitle = null;
        target.mSmartRefreshLayout = null;
        target.mRv = null;

        // Detaching the listener drops its reference to the activity.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
