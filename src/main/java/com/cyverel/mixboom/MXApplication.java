/*
 * Holds process-wide state in statics that are set once in onCreate: the Application instance, the
 * install channel read from manifest meta-data, and a ScreenCalculator. The static getters only
 * work after onCreate has run. Before that, INSTANCE() and getScreenCalculator() return null, and
 * getContext() throws a NullPointerException. Push and share start in sdkInit. It runs from
 * onCreate when the stored hide_showed flag is true, or later by an explicit call. A successful
 * push registration writes the device token into SPUtil under device_token.
 */
package com.cyverel.mixboom;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cyverel.mixboom.utils.SPUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

/**
 * The application: holds the process-wide context, the install channel and a few app-wide flags,
 * and starts the third-party SDKs once the user has agreed to the consent dialog.
 */
public class MXApplication extends Application {
    private static final String TAG = "MXApplication";
    /**
     * Channel used when the manifest names none under the UMENG_CHANNEL meta-data.
     */
    private static final String DEFAULT_CHANNEL = "official";

    /**
     * Assigned in onCreate and never cleared; every static getter here depends on it.
     */
    private static MXApplication mInstance;
    /**
     * Never null after onCreate, because readChannel falls back to DEFAULT_CHANNEL.
     */
    private static String mChannel;
    private static ScreenCalculator mScreenCalculator;

    /**
     * True on the Huawei channel: sign-in, pay and announcements then take their Huawei variants.
     */
    public boolean isHuaWeiChannel = false;
    /**
     * The campaign counts as unread until the user opens it once in this process.
     */
    public boolean isUnreadCampaign = true;

    public static MXApplication INSTANCE() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public static String getChannel() {
        return mChannel;
    }

    public static ScreenCalculator getScreenCalculator() {
        return mScreenCalculator;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so the static getters work for the rest of onCreate.
        mInstance = this;
        mChannel = readChannel();
        // The test ignores case, so a manifest value such as HUAWEI also sets the flag; any other
        // channel, including the default, leaves it false.
        isHuaWeiChannel = "huawei".equalsIgnoreCase(mChannel);
        mScreenCalculator = new ScreenCalculator();
        // Before consent the SDKs stay off; WelcomeActivity calls sdkInit when the user agrees.
        if (SPUtil.getBoolean("hide_showed", false)) {
            sdkInit();
        }
    }

    /**
     * Starts push and share. Push registration stores the device token that login and register
     * send to the server.
     */
    public void sdkInit() {
        Log.i(TAG, "sdkInit: channel = " + mChannel);
        // The result only arrives through the callback, so this method leaves device_token
        // unchanged until onSuccess fires.
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "register onSuccess");
                SPUtil.setString("device_token", deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                // Failure is only logged: no token is stored and no retry is made here.
                Log.i(TAG, "register onFailure: " + code + ", " + message);
            }
        });
        // The returned object is discarded; only the call itself matters here.
        UMShareAPI.get(this);
    }

    private String readChannel() {
        try {
            // GET_META_DATA is needed, or metaData would come back null.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A missing bundle, a missing key or a non-string value all fall through to the
            // default channel.
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The error is logged and the default channel is returned instead.
            Log.i(TAG, "readChannel: " + e.toString());
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * Screen metrics of the default display, in pixels.
     */
    public static class ScreenCalculator {
        public int getScreenWidth() {
            // Read on every call rather than cached, so the value follows changes to the display
            // metrics.
            return getContext().getResources().getDisplayMetrics().widthPixels;
        }
    }
}
