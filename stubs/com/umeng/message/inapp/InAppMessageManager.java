package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Umeng in-app message manager: card messages come from Umeng's service, which
 * is not here, so there is never a card to show (and so none to close).
 */
public class InAppMessageManager {
    private static InAppMessageManager sInstance;

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InAppMessageManager();
        }
        return sInstance;
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }
}
