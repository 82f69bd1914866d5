/*
 * Finds the video view and version text view by id and stores them in the activity's
 * package-visible fields; unbind clears them again. The one-argument constructor searches the
 * activity window's decor view. findRequiredViewAsType makes a missing or wrongly typed view fail
 * at bind time rather than later.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.view.FullScreenVideoView;

public class WelcomeActivity_ViewBinding implements Unbinder {

    private WelcomeActivity target;
    public WelcomeActivity_ViewBinding(WelcomeActivity target){
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source){
        this.target = target;
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", FullScreenVideoView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    }

    @Override
    public void unbind(){
        WelcomeActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mVideoView = null;
        target.mTvVersion = null;
    }
}
