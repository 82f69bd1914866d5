/*
 * Lazily creates one shared IToast and hands out that same instance.
 */
package com.cyverel.mixboom.utils;

import com.cyverel.mixboom.view.Toast.IToast;

/**
 * Hands out the app's single toast, so a new message replaces the one on screen.
 */
public class ToastUtil {
    private static IToast mToast;

    public static IToast getToast() {
        // Created on first request and reused from then on.
        if (mToast == null) {
            mToast = new IToast();
        }
        return mToast;
    }
}
