/*
 * Reads screen and status bar pixel sizes from the current resources.
 */
package com.cyverel.mixboom.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen and status bar sizes, in pixels.
 */
public class WindowUtil {

    private WindowUtil() {
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taken from the current configuration, so width and height swap on rotation.
        return dm.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * The system's status bar height, or 0 if the system does not name one.
     */
    public static int getStatusHeight(Context context) {
        // Looks the framework dimen up by name; 0 means it was not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
