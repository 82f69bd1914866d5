package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent VOD (file and HLS) player: it keeps the play state the calls set but
 * receives no stream, so its view stays empty and it reports no event to its listener.
 */
public class TXVodPlayer {
    private boolean mPlaying;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    /**
     * The listener is dropped, so no play event or net status ever arrives, unlike the SDK.
     */
    public void setVodListener(ITXVodPlayListener listener) {
    }

    public void setRenderMode(int mode) {
    }

    public void setMute(boolean mute) {
    }

    /** Returns 0 when started, -1 for an empty url. */
    public int startPlay(String url) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        mPlaying = true;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
