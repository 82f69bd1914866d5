/*
 * Connects the view fields of a CampaignActivity, including its WebView, to views found in its
 * layout and routes clicks on the back arrow to the activity's onViewClicked. The constructor does
 * the lookups and unbind clears them again. unbind may be called only once.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class CampaignActivity_ViewBinding implements Unbinder {
    private CampaignActivity target;

    /**
     * Only clickable view, kept so unbind can detach its listener after the activity's fields are
     * nulled.
     */
    private View titleBackClick;

    public CampaignActivity_ViewBinding(CampaignActivity target) {
        // Searches the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public CampaignActivity_ViewBinding(final CampaignActivity target, View source) {
        this.target = target;


        // Throws if the layout lacks this id; the description text only appears in that error.
        this.titleBackClick = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = Utils.castView(titleBackClick, R.id.title_back, "field 'mTitleBack'", ImageView.class);
        titleBackClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);

        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);

        // The WebView must have the id wv in the layout, or binding fails.
        target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WebView.class);
    }

    @Override
    public void unbind() {
        CampaignActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTitleBack = null;


        target.mTitleTv = null;


        target.mTitleRight = null;


        target.mTitle = null;


        target.mWv = null;


        // Detaching the listener drops its reference to the activity.
        titleBackClick.setOnClickListener(null);
        titleBackClick = null;


    }
}
