/*
 * Binds MyBlockchainProfitActivity's title bar, total-amount text, profit list, refresh layout and
 * background image, and sends clicks on the back button to the activity. The one-argument
 * constructor searches the window's decor view. Any missing or mistyped id makes the lookup throw.
 * unbind clears the fields and the listener and may run only once.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyverel.mixboom.R;

public class MyBlockchainProfitActivity_ViewBinding implements Unbinder {

    private MyBlockchainProfitActivity target;

    /**
     * Kept so unbind can remove the back button's listener after the activity's field is nulled.
     */
    private View titleBackView;

    public MyBlockchainProfitActivity_ViewBinding(MyBlockchainProfitActivity acitivity) {
        this(acitivity, acitivity.getWindow().getDecorView());
    }

    public MyBlockchainProfitActivity_ViewBinding(final MyBlockchainProfitActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the activity's no-argument onViewClicked, which finishes the activity; the
                // clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        // Here this id is bound as a plain TextView, so any TextView in this layout is accepted.
        target.mTvBlockchainMyElement = Utils.findRequiredViewAsType(source, R.id.tv_blockchain_my_element, "field 'mTvBlockchainMyElement'", TextView.class);
        target.mLvMyBlockchainProfit = Utils.findRequiredViewAsType(source, R.id.lv_my_blockchain_profit, "field 'mLvMyBlockchainProfit'", ListView.class);
        // The refresh layout and the list have separate ids (lv_blockchain_profit_refreshLayout
        // and lv_my_blockchain_profit); the activity needs both, one for the indicators and one
        // for the adapter.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lv_blockchain_profit_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mIvBgMyElement = Utils.findRequiredViewAsType(source, R.id.bg_my_element, "field 'mIvBgMyElement'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyBlockchainProfitActivity target = this.target;
        // The second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBack = null;
        target.mTitleTv = null;
        target.mTitleRight = null;
        target.mTitle = null;
        target.mTvBlockchainMyElement = null;
        target.mLvMyBlockchainProfit = null;
        target.mSmartRefreshLayout = null;
        target.mIvBgMyElement = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
