/*
 * Wraps one TXLivePlayer bound to a caller's TXCloudVideoView. The constructor sets up full-fill
 * rendering, startPlay picks the stream type from the url, and onDestroy stops playback and
 * releases the view, so it is the last call to make.
 */
package com.cyverel.mixboom.player;

import android.app.Activity;
import android.util.Log;

import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a machine's live stream (RTMP, or FLV over http) into the given video view.
 */
public class LivePlayer {
    private static final String TAG = LivePlayer.class.getSimpleName();

    private TXLivePlayer mPlayer;
    private TXCloudVideoView mVideoView;

    public LivePlayer(Activity activity, TXCloudVideoView videoView) {
        mVideoView = videoView;
        mPlayer = new TXLivePlayer(activity);
        mPlayer.setPlayerView(videoView);
        mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
    }

    /**
     * An url starting with rtmp:// plays as RTMP, any other as FLV.
     */
    public void startPlay(String url) {
        int type = url != null && url.startsWith("rtmp://")
                ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        int ret = mPlayer.startPlay(url, type);
        Log.i(TAG, "startPlay: url = " + url + ", ret = " + ret);
    }

    public void onDestroy() {
        mPlayer.stopPlay(true);
        mVideoView.onDestroy();
    }
}
