package com.umeng.message.inapp;

/** Stand-in for the Umeng in-app message close callback: the card message was closed. */
public interface IUmengInAppMsgCloseCallback {
    void onClose();
}
