package com.umeng.message;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the Umeng push SDK's notification-click activity: an AppCompatActivity whose
 * onMessage receives a push message's intent. No push arrives here, so it is never called by the
 * stand-in; subclasses override it and call super.
 */
public class UmengNotifyClickActivity extends AppCompatActivity {

    public void onMessage(Intent intent) {
    }
}
