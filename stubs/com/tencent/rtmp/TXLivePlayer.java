package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent live (RTMP/FLV) player: it accepts the calls but receives no stream, so
 * its view stays empty.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    /** Returns 0 when started, -1 for an empty url. */
    public int startPlay(String url, int type) {
        // The SDK also rejects a malformed url or an unknown play type. This stub ignores both.
        return url == null || url.length() == 0 ? -1 : 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }
}
