/*
 * Runs tasks on the main thread through one shared Handler, which is bound to the main Looper when
 * the class loads.
 */
package com.cyverel.mixboom.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    public static final Handler gUIHandler = new Handler(Looper.getMainLooper());

    public static void runOnUI(Runnable task) {
        gUIHandler.post(task);
    }

    /**
     * delay is in milliseconds.
     */
    public static void runOnUIDelay(Runnable task, long delay) {
        gUIHandler.postDelayed(task, delay);
    }

    /**
     * Removes pending posts of this same Runnable instance; a task that is already running is not
     * stopped.
     */
    public static void removeRunnable(Runnable task) {
        gUIHandler.removeCallbacks(task);
    }
}
