package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK's share request. Sharing goes through the platform's client app
 * (WeChat, QQ...), which this stand-in cannot drive: share() reports onStart and then onError to the
 * callback, on the main thread after the caller's code has run.
 */
public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    /** The page to share; nothing is sent anywhere by the stand-in. */
    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener callback = mCallback;
        // With no callback nothing happens at all, where the SDK would still open the platform's
        // client app.
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                callback.onError(platform, new Throwable("Sharing to " + platform + " is not available here"));
            }
        });
    }
}
