/*
 * Connects the view fields of a BindSocialActivity to views found in its layout, and routes clicks
 * on the back arrow, the three bind buttons and the not-bind text to the activity's onViewClicked.
 * The constructor does all the lookups and listener wiring, and unbind reverses it by clearing the
 * activity's fields and detaching each listener. The clickable views are also kept in this object
 * so their listeners can still be removed after the activity's fields are cleared. unbind works
 * once; a second call throws IllegalStateException.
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

public class BindSocialActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it as the marker that bindings were already cleared.
     */
    private BindSocialActivity target;

    /**
     * Clickable views held here, not only in the activity, so unbind can detach their listeners.
     */
    private View titleBackClick;
    private View huaweiClick;
    private View wxClick;
    private View qqClick;
    private View notBindClick;

    public BindSocialActivity_ViewBinding(BindSocialActivity target) {
        // Looks views up under the window's decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BindSocialActivity_ViewBinding(final BindSocialActivity target, View source) {
        this.target = target;


        // findRequiredView throws when the id is missing from the layout; the description string
        // only names the field and method in that error.
        this.titleBackClick = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = Utils.castView(titleBackClick, R.id.title_back, "field 'mTitleBack'", ImageView.class);
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, then
        // forwards the rest to the activity.
        titleBackClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // findRequiredViewAsType finds and casts in one step, failing if the view is missing or of
        // another type.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);

        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);

        target.mTvBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'mTvBindTip'", TextView.class);

        // All five click listeners call the same onViewClicked, so the activity must tell the
        // buttons apart by view id.
        this.huaweiClick = Utils.findRequiredView(source, R.id.btn_bind_huawei, "field 'mBtnBindHuaWei' and method 'onViewClicked'");
        target.mBtnBindHuaWei = Utils.castView(huaweiClick, R.id.btn_bind_huawei, "field 'mBtnBindHuaWei'", Button.class);
        huaweiClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        this.wxClick = Utils.findRequiredView(source, R.id.btn_bind_wx, "field 'mBtnBindWx' and method 'onViewClicked'");
        target.mBtnBindWx = Utils.castView(wxClick, R.id.btn_bind_wx, "field 'mBtnBindWx'", Button.class);
        wxClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        this.qqClick = Utils.findRequiredView(source, R.id.btn_bind_qq, "field 'mBtnBindQq' and method 'onViewClicked'");
        target.mBtnBindQq = Utils.castView(qqClick, R.id.btn_bind_qq, "field 'mBtnBindQq'", Button.class);
        qqClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        this.notBindClick = Utils.findRequiredView(source, R.id.tv_bind_not_bind, "field 'mTvBindNotBind' and method 'onViewClicked'");
        target.mTvBindNotBind = Utils.castView(notBindClick, R.id.tv_bind_not_bind, "field 'mTvBindNotBind'", TextView.class);
        notBindClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindSocialActivity target = this.target;
        // A second unbind fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTitleBack = null;


        target.mTitleTv = null;


        target.mTitleRight = null;


        target.mTitle = null;


        target.mTvBindTip = null;


        target.mBtnBindHuaWei = null;


        target.mBtnBindWx = null;


        target.mBtnBindQq = null;


        target.mTvBindNotBind = null;


        // Removing the listeners stops the views from keeping the anonymous listeners, and through
        // them the activity, reachable.
        titleBackClick.setOnClickListener(null);
        titleBackClick = null;


        huaweiClick.setOnClickListener(null);
        huaweiClick = null;


        wxClick.setOnClickListener(null);
        wxClick = null;


        qqClick.setOnClickListener(null);
        qqClick = null;


        notBindClick.setOnClickListener(null);
        notBindClick = null;


    }
}
