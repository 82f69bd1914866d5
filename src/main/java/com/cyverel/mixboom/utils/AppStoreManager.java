/*
 * Sends a market: URI for this package to whatever app handles it, checking first that some
 * activity resolves it.
 */
package com.cyverel.mixboom.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyverel.mixboom.MXApplication;

/**
 * Opens the app's page in an installed app store so the user can rate it. Where no store app is
 * installed (as under test), nothing opens and this is only logged.
 */
public class AppStoreManager {
    private static final String TAG = "AppStoreManager";

    private AppStoreManager() {
    }

    public static void toAppStore() {
        Context context = MXApplication.getContext();
        // The package name comes from the running app, so the same code opens the right page in
        // every build.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The application context is not an activity, and starting an activity from it needs
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            LogUtil.i(TAG, "toAppStore: no app store installed");
            return;
        }
        // The handler can still disappear between the resolve check and the start, so the
        // exception is caught as well.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.i(TAG, "toAppStore: e = " + e);
        }
    }
}
