/*
 * Binds WebViewActivity's title bar, WebView and progress bar by resource id, and fails at bind
 * time if a required view is missing or has the wrong type. Debounced back-button clicks are
 * forwarded to onViewClicked. unbind clears those fields and the listener, and may be called only
 * once.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View viewTitleBack;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Searches from the window's decor view, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        // The container with id title is stored as mLayoutTitle, which initWebView hides for type
        // 1.
        target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mLayoutTitle'", RelativeLayout.class);
        // initView configures and loads mWv right after binding, so this lookup has to succeed
        // first.
        target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBack = null;
        target.mTitleTv = null;
        target.mTitleRight = null;
        target.mLayoutTitle = null;
        target.mWv = null;
        target.mProgressBar = null;

        // Detaching the click listener drops its reference to the activity.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
