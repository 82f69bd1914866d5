/*
 * Shows short or long toasts through the app context. Each instance keeps its last toast, so a new
 * message replaces it instead of queueing behind it.
 */
package com.cyverel.mixboom.view.Toast;

import android.widget.Toast;

import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.utils.ToastUtil;

/**
 * The app's toast. Each message cancels the previous one. The int argument is the duration:
 * Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public class IToast {
    private Toast mToast;

    /**
     * Goes through the instance ToastUtil.getToast returns, so it replaces that instance's toast.
     */
    public static void showLong(String msg) {
        ToastUtil.getToast().toast(msg, Toast.LENGTH_LONG);
    }

    public void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public void toast(int resId, int duration) {
        toast(MXApplication.getContext().getString(resId), duration);
    }

    public void toast(String msg, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(MXApplication.getContext(), msg, duration);
        mToast.show();
    }
}
