package com.umeng.message;

/** Stand-in for the Umeng push SDK's registration callback: the device token, or why there is none. */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
