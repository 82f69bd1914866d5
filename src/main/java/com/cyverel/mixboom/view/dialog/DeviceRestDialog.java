/*
 * One-button notice over the device-rest layout, built through its Builder.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * Tells that the chosen machine is resting; OK closes it.
 */
public class DeviceRestDialog extends Dialog {

    private DeviceRestDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new DeviceRestDialog(context), R.layout.dialog_device_rest);
        }

        public Builder btnOk(View.OnClickListener listener) {
            // The OK button dismisses the dialog, then calls the listener if it is not null.
            setButton(R.id.btn_dialog_ok, listener);
            return this;
        }
    }
}
