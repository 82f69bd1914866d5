package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

/**
 * Stand-in for the Agora RTC engine: there is no Agora service here, so it accepts the calls,
 * answers success and reports nothing remote to its event handler.
 */
public class RtcEngine {
    private static RtcEngine sInstance;

    private RtcEngine() {
    }

    /** Creates the one engine (a later call returns the same one). */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        // The context, app id and handler are ignored and nothing is thrown, while the real create
        // declares throws Exception.
        if (sInstance == null) {
            sInstance = new RtcEngine();
        }
        return sInstance;
    }

    /** A surface to render one stream into; nothing is ever drawn on it here. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    /** Returns 0, or -2 without a channel name. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        return channelName == null || channelName.length() == 0 ? -2 : 0;
    }

    public int leaveChannel() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }
}
