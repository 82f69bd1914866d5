/*
 * Binds MyCashAcitivity's title bar, balance text, cash list and record button, and sends clicks
 * on the back button and the record button to onViewClicked(View), which switches on the view id.
 * The one-argument constructor searches the activity window's decor view, and each lookup throws
 * if its id is missing or the view has a different type. unbind nulls every bound field and
 * detaches both listeners, and throws if called a second time.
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

import com.cyverel.mixboom.R;

public class MyCashAcitivity_ViewBinding implements Unbinder {

    private MyCashAcitivity target;

    /**
     * Kept, like btnMyCashRecordView, so unbind can detach the listener after the activity's
     * fields are nulled.
     */
    private View titleBackView;

    private View btnMyCashRecordView;

    public MyCashAcitivity_ViewBinding(MyCashAcitivity acitivity) {
        this(acitivity, acitivity.getWindow().getDecorView());
    }

    public MyCashAcitivity_ViewBinding(final MyCashAcitivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched untyped first so the same reference can be cast for the field and
        // kept for listener removal.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so the activity's id switch can handle the back
                // button.
                target.onViewClicked(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        target.mTvMyCashBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_balance, "field 'mTvMyCashBalance'", TextView.class);
        target.mLvMyCash = Utils.findRequiredViewAsType(source, R.id.lv_my_cash, "field 'mLvMyCash'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_my_cash_record, "field 'mBtnMyCashRecord' and method 'onViewClicked'");
        target.mBtnMyCashRecord = Utils.castView(view, R.id.btn_my_cash_record, "field 'mBtnMyCashRecord'", TextView.class);
        btnMyCashRecordView = view;
        // Debouncing collapses rapid repeated taps, so the record screen is not opened twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCashAcitivity target = this.target;
        // A second unbind finds the target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBack = null;
        target.mTitleTv = null;
        target.mTitleRight = null;
        target.mTitle = null;
        target.mTvMyCashBalance = null;
        target.mLvMyCash = null;
        target.mBtnMyCashRecord = null;

        // Uses the stored views because the activity's fields were nulled just above.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        btnMyCashRecordView.setOnClickListener(null);
        btnMyCashRecordView = null;
    }
}
