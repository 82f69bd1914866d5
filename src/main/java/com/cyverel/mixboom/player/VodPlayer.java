/*
 * Owns one TXVodPlayer and its TXCloudVideoView. startPlay(url) stores the url and delegates to
 * startPlay(). The player's events reach onPlayEvent, which sets or clears the network-error flag
 * that isNetworkError reports, so a caller polling that flag can retry with startPlay().
 */
package com.cyverel.mixboom.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays one video or HLS stream (the actor's stream, the home header video) into a video view it
 * puts at the bottom of the given container. A view left there by an earlier VodPlayer is
 * replaced. It remembers the last url so startPlay() can retry after a network failure.
 */
public class VodPlayer implements ITXVodPlayListener {
    private static final String TAG = VodPlayer.class.getSimpleName();

    private TXVodPlayer mPlayer;
    private TXCloudVideoView mVideoView;
    private String mUrl;
    private boolean mNetworkError;

    public VodPlayer(Activity activity, FrameLayout container) {
        // Walks the children from last to first so that removeViewAt(i) cannot shift a child still
        // to be checked; each old video view is destroyed before it is removed.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof TXCloudVideoView) {
                ((TXCloudVideoView) child).onDestroy();
                container.removeViewAt(i);
            }
        }
        mVideoView = new TXCloudVideoView(activity);
        // Index 0 puts the new video under the container's other children, so they draw above it.
        container.addView(mVideoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPlayer = new TXVodPlayer(activity);
        mPlayer.setPlayerView(mVideoView);
        mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mPlayer.setVodListener(this);
    }

    public void startPlay(String url) {
        mUrl = url;
        startPlay();
    }

    /**
     * Plays the last url again.
     */
    public void startPlay() {
        // Cleared before playing so that an error from the previous attempt does not outlive a
        // retry.
        mNetworkError = false;
        // mUrl is null if startPlay(url) was never called.
        int ret = mPlayer.startPlay(mUrl);
        Log.i(TAG, "startPlay: url = " + mUrl + ", ret = " + ret);
    }

    public void stopPlay() {
        mPlayer.stopPlay(true);
    }

    public void onDestroy() {
        mPlayer.stopPlay(true);
        mVideoView.onDestroy();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    /**
     * True after the stream stopped because the network went away, until the next startPlay.
     */
    public boolean isNetworkError() {
        return mNetworkError;
    }

    public void mute(boolean mute) {
        mPlayer.setMute(mute);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        Log.i(TAG, "onPlayEvent: event = " + event);
        if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            // Stopping here leaves the player idle, so isNetworkError stays true until the next
            // startPlay, or a PLAY_EVT_PLAY_BEGIN event, clears it.
            mNetworkError = true;
            mPlayer.stopPlay(true);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            mNetworkError = false;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }
}
