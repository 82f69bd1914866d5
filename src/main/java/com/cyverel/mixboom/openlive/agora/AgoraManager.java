/*
 * Keeps one process-wide RtcEngine for watching remote video. The engine is made by init or,
 * failing that, by the first call that goes through engine(). setupRemoteVideo then binds a new
 * SurfaceView per uid and stores it for getSurfaceView, and leaveChannel ends the session and
 * drops every stored view. stopPreview and leaveChannel never create an engine.
 */
package com.cyverel.mixboom.openlive.agora;

import android.content.Context;
import android.util.SparseArray;
import android.view.SurfaceView;

import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.utils.LogUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * Holds the one Agora engine that shows a machine's camera: a remote video surface per uid and
 * joining or leaving the machine's channel. Without init() the engine is made on first use with
 * the application context and a handler that does nothing.
 */
public class AgoraManager {
    private static final String TAG = "AgoraManager";
    private static final String APP_ID = "AGORA_APP_ID_PLACEHOLDER";
    private static AgoraManager sInstance;

    private Context mContext;
    private RtcEngine mRtcEngine;
    private final SparseArray<SurfaceView> mSurfaceViews = new SparseArray<>();

    private AgoraManager() {
    }

    /**
     * Synchronized so that concurrent first calls still build a single instance; no engine is made
     * here.
     */
    public static synchronized AgoraManager getInstance() {
        if (sInstance == null) {
            sInstance = new AgoraManager();
        }
        return sInstance;
    }

    /**
     * A second call builds a fresh engine and replaces the old reference; the context given here
     * is the one that surfaces are later created with.
     */
    public void init(Context context, IRtcEngineEventHandler handler) {
        mContext = context;
        mRtcEngine = RtcEngine.create(context, APP_ID, handler);
        mRtcEngine.enableVideo();
    }

    private RtcEngine engine() {
        if (mRtcEngine == null) {
            init(MXApplication.getContext(), new IRtcEngineEventHandler() {
            });
        }
        return mRtcEngine;
    }

    /**
     * Makes a new surface for uid's video; getSurfaceView(uid) returns it.
     */
    public void setupRemoteVideo(int uid) {
        RtcEngine engine = engine();
        // engine() must run first: on a manager that was never given init, it is what sets
        // mContext, which is read here.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(mContext);
        // A repeated uid replaces its stored view.
        mSurfaceViews.put(uid, surfaceView);
        engine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    public SurfaceView getSurfaceView(int uid) {
        return mSurfaceViews.get(uid);
    }

    public void joinChannel(String channel, int uid) {
        int ret = engine().joinChannel(null, channel, "", uid);
        LogUtil.i(TAG, "joinChannel: channel = " + channel + ", ret = " + ret);
    }

    public void stopPreview() {
        if (mRtcEngine != null) {
            mRtcEngine.stopPreview();
        }
    }

    /**
     * Leaves the channel and forgets the surfaces.
     */
    public void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        // Cleared even when there is no engine, so getSurfaceView returns null for every uid
        // afterwards.
        mSurfaceViews.clear();
    }
}
