package io.agora.rtc.video;

import android.view.View;

/**
 * Stand-in for the Agora SDK's video canvas: which view renders which user's stream, and how.
 */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
