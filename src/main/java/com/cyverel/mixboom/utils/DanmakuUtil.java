/*
 * A lazily made singleton that wraps one DanmakuView at a time. initDanmaku starts a view and
 * onDestroy releases it and forgets it. onPause and onResume forward to it, and addDanmaku posts
 * text only while a view is held. Every call made with no view held does nothing.
 */
package com.cyverel.mixboom.utils;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Drives the room's danmaku view: one view at a time, started by initDanmaku and released by
 * onDestroy. Lines may be added from any thread.
 */
public class DanmakuUtil {
    private static DanmakuUtil sInstance;
    private DanmakuView mDanmakuView;

    private DanmakuUtil() {
    }

    /**
     * Made on first call under the class lock, so every caller shares the same instance.
     */
    public static synchronized DanmakuUtil INSTANCE() {
        if (sInstance == null) {
            sInstance = new DanmakuUtil();
        }
        return sInstance;
    }

    /**
     * Starts the given view, releasing the one held before if it differs.
     */
    public void initDanmaku(DanmakuView danmakuView) {
        // A different, older view is released before it is replaced. Passing the same view again
        // skips the release but calls start once more.
        if (mDanmakuView != null && mDanmakuView != danmakuView) {
            mDanmakuView.release();
        }
        mDanmakuView = danmakuView;
        if (mDanmakuView != null) {
            mDanmakuView.start();
        }
    }

    /**
     * True while a view is started and not destroyed.
     */
    public boolean isShowDanmaku() {
        return mDanmakuView != null;
    }

    /**
     * withBorder marks the user's own line.
     */
    public void addDanmaku(String text, boolean withBorder) {
        // The field is read once, so the check and the call use the same reference even if
        // onDestroy clears the field between them.
        DanmakuView view = mDanmakuView;
        if (view != null) {
            view.addDanmaku(text, withBorder);
        }
    }

    public void onResume() {
        if (mDanmakuView != null) {
            mDanmakuView.resume();
        }
    }

    public void onPause() {
        if (mDanmakuView != null) {
            mDanmakuView.pause();
        }
    }

    public void onDestroy() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            // Clearing the field makes isShowDanmaku false and turns every later call into a no-op
            // until initDanmaku runs again.
            mDanmakuView = null;
        }
    }
}
