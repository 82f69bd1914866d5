package com.umeng.socialize;

/** Stand-in for the Umeng share SDK's settings: whether getting user info first signs in. */
public class UMShareConfig {
    boolean mNeedAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        mNeedAuthOnGetUserInfo = need;
        return this;
    }
}
