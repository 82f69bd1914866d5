/*
 * Reads the installed versionName from the package manager.
 */
package com.cyverel.mixboom.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app.
 */
public class VersionUtil {

    /**
     * The manifest's versionName, or "" when the package can't be read.
     */
    public static String getVerName(Context context) {
        try {
            // Flags 0 ask for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("VersionUtil", "getVerName: " + e.toString());
            return "";
        }
    }
}
