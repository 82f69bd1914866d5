package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tencent live player's video view: an empty FrameLayout the stand-in players
 * render nothing into.
 */
public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the view's renderer; there is none here. */
    public void onDestroy() {
        removeAllViews();
    }
}
