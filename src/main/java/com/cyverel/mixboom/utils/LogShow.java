/*
 * Logs under the fixed tag lwt and prefixes each message with the calling class and method, taken
 * from the stack trace. Every level except ae stays silent until reverse turns DEBUG on.
 */
package com.cyverel.mixboom.utils;

import android.util.Log;

public class LogShow {

    private static String Tag = "lwt";
    /**
     * Starts false, so i, d, v, e and w log nothing until reverse is called once; each later call
     * toggles it again.
     */
    private static boolean DEBUG;

    public static void reverse(){
        DEBUG = !DEBUG;
    }
    public static String build(String msg) {

        String res;
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();

        // Index 0 is build itself and index 1 is the LogShow method that called it, so index 2 is
        // the caller of i, d and the others. Calling build directly reports the caller's caller
        // instead.
        res = trace[2].getClassName() + "---->" + trace[2].getMethodName() + "()---->" + msg;
        // Strips this package prefix from the class name to shorten the line.
        res = res.replace("com.hc.hulakorea.", "");
        return res;
    }

    public static void i(String msg) {
        if (!DEBUG) {
            return;
        }
        Log.i(Tag, build(msg));
    }

    public static void d(String msg) {
        if (!DEBUG) {
            return;
        }
        Log.d(Tag, build(msg));
    }

    public static void v(String msg) {
        if (!DEBUG) {
            return;
        }
        Log.v(Tag, build(msg));
    }

    public static void e(String msg) {
        if (!DEBUG) {
            return;
        }
        Log.e(Tag, build(msg));
    }

    public static void ae(String msg) {//always error
        Log.e(Tag, build(msg));
    }

    public static void w(String msg) {
        if (!DEBUG) {
            return;
        }
        Log.w(Tag, build(msg));
    }
}
