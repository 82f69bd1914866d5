/*
 * Binds the views of a MyBlockchainActivity layout into the activity's fields, sends clicks on
 * five of them to its onViewClicked(View), and undoes both on unbind. The one-argument constructor
 * searches the activity window's decor view, while the two-argument constructor can search any
 * root view. Every lookup goes through Butter Knife's Utils, which throws if an id is missing from
 * the source or the view has a different type, so the layout must contain every id used here.
 * unbind may run only once, and afterwards all bound fields on the activity are null.
 */
package com.cyverel.mixboom.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.view.ElasticBallView;
import com.cyverel.mixboom.view.NumberRunningTextView;
import com.cyverel.mixboom.view.SlidingTabLayout;

import ru.noties.scrollable.ScrollableLayout;

public class MyBlockchainActivity_ViewBinding implements Unbinder {

    /**
     * The activity being filled; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private MyBlockchainActivity target;

    /**
     * The raw clicked view is kept so unbind can detach its listener even after the activity's
     * field has been cleared; the other four View fields below serve the same purpose.
     */
    private View titleBackView;

    private View btnBlockchainHisctoryRecordView;

    private View btnBlockchainFileView;

    private View tvBlockchainCreateView;

    private View btnBlockchainProfitView;

    public MyBlockchainActivity_ViewBinding(MyBlockchainActivity acitivity) {
        this(acitivity, acitivity.getWindow().getDecorView());
    }

    /**
     * Fills the activity's fields in layout order. For each clickable view, the plain View is
     * looked up first, cast separately for the typed field, and stored in a member so its listener
     * can be removed later.
     */
    public MyBlockchainActivity_ViewBinding(final MyBlockchainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
        titleBackView = view;
        // Butter Knife's debouncing listener collapses rapid repeated taps into one doClick call,
        // so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five click listeners call the same onViewClicked with the clicked view, so
                // the activity must tell them apart by view.getId().
                target.onViewClicked(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        target.mTvBlockchainCount = Utils.findRequiredViewAsType(source, R.id.tv_blockchain_count, "field 'mTvBlockchainCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_blockchain_hisctory_record, "field 'mBtnBlockchainHisctoryRecord' and method 'onViewClicked'");
        target.mBtnBlockchainHisctoryRecord = Utils.castView(view, R.id.btn_blockchain_hisctory_record, "field 'mBtnBlockchainHisctoryRecord'", TextView.class);
        btnBlockchainHisctoryRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_blockchain_file, "field 'mBtnBlockchainFile' and method 'onViewClicked'");
        target.mBtnBlockchainFile = Utils.castView(view, R.id.btn_blockchain_file, "field 'mBtnBlockchainFile'", RelativeLayout.class);
        btnBlockchainFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view under this id must be a NumberRunningTextView or a subclass;
        // findRequiredViewAsType throws if the layout holds a different class.
        target.mTvBlockchainMyElement = Utils.findRequiredViewAsType(source, R.id.tv_blockchain_my_element, "field 'mTvBlockchainMyElement'", NumberRunningTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_blockchain_create, "field 'mTvBlockchainCreate' and method 'onViewClicked'");
        target.mTvBlockchainCreate = Utils.castView(view, R.id.tv_blockchain_create, "field 'mTvBlockchainCreate'", RelativeLayout.class);
        tvBlockchainCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_blockchain_profit, "field 'mBtnBlockchainProfit' and method 'onViewClicked'");
        target.mBtnBlockchainProfit = Utils.castView(view, R.id.btn_blockchain_profit, "field 'mBtnBlockchainProfit'", RelativeLayout.class);
        btnBlockchainProfitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvBlockchainProfit = Utils.findRequiredViewAsType(source, R.id.tv_blockchain_profit, "field 'mTvBlockchainProfit'", TextView.class);
        target.mIvBgMyElement = Utils.findRequiredViewAsType(source, R.id.bg_my_element, "field 'mIvBgMyElement'", ImageView.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
        target.mElasticBallView = Utils.findRequiredViewAsType(source, R.id.ebv, "field 'mElasticBallView'", ElasticBallView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the field is cleared, so a second call finds
        // null and throws IllegalStateException instead of touching the activity again.
        MyBlockchainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields means the activity no longer holds these views after
        // unbind.
        target.mTitleBack = null;
        target.mTitleTv = null;
        target.mTitleRight = null;
        target.mTitle = null;
        target.mTvBlockchainCount = null;
        target.mBtnBlockchainHisctoryRecord = null;
        target.mBtnBlockchainFile = null;
        target.mTvBlockchainMyElement = null;
        target.mTvBlockchainCreate = null;
        target.mBtnBlockchainProfit = null;
        target.mTvBlockchainProfit = null;
        target.mIvBgMyElement = null;
        target.mTabs = null;
        target.mViewPager = null;
        target.mScrollableLayout = null;
        target.mElasticBallView = null;

        // Listeners are removed through the stored views, because the activity's fields were
        // already nulled above.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        btnBlockchainHisctoryRecordView.setOnClickListener(null);
        btnBlockchainHisctoryRecordView = null;
        btnBlockchainFileView.setOnClickListener(null);
        btnBlockchainFileView = null;
        tvBlockchainCreateView.setOnClickListener(null);
        tvBlockchainCreateView = null;
        btnBlockchainProfitView.setOnClickListener(null);
        btnBlockchainProfitView = null;
    }
}
