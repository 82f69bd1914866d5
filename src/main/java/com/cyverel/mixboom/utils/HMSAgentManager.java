/*
 * Answers sign-in requests without contacting any service. connect only logs, and signIn always
 * calls its handler with RESULT_NO_SERVICE and a null account, so callers take their failure path
 * every time.
 */
package com.cyverel.mixboom.utils;

import android.app.Activity;

/**
 * Huawei account sign-in for the Huawei channel: stand-in. There is no Huawei Mobile Services
 * here, so connecting does nothing and every sign-in answers its handler with a failure code and
 * no account.
 */
public class HMSAgentManager {
    private static final String TAG = "HMSAgentManager";

    /** Result code of a sign-in that could not reach Huawei Mobile Services. */
    public static final int RESULT_NO_SERVICE = -1;

    private HMSAgentManager() {
    }

    /** Answer of a sign-in: 0 with the account, or an error code with null. */
    public interface OnSignInHandler {
        void onResult(int retCode, OnSignInHuaweiId huaweiId);
    }

    /** The signed-in account, in the fields the app login sends to the server. */
    public static class OnSignInHuaweiId {
        public String uid;
        public String iconurl;
        public String accessToken;
        public int genderTemp;
        public String name;
        public int type;
    }

    /**
     * The activity is unused; the call only logs.
     */
    public static void connect(Activity activity) {
        LogUtil.i(TAG, "connect: no Huawei Mobile Services here");
    }

    public static void signIn(OnSignInHandler handler) {
        LogUtil.i(TAG, "signIn: no Huawei Mobile Services here, sign-in failed");
        // A null handler is allowed and simply gets no answer.
        if (handler != null) {
            // The handler runs on the caller's thread before signIn returns, not later.
            handler.onResult(RESULT_NO_SERVICE, null);
        }
    }
}
