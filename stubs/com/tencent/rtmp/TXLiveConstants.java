package com.tencent.rtmp;

/** Stand-in for the Tencent player's constants: event codes and render modes. */
public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
}
