/*
 * Builds a spinner dialog in one factory call: it sets the layout and message and turns off both
 * cancel paths. The dialog comes back unshown, for the caller to show and later dismiss.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cyverel.mixboom.R;

/**
 * A small spinner with a message, shown while a request runs. The back key and outside taps
 * don't close it; the screen dismisses it when the request ends.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.BaseLoadingDialog);
    }

    /**
     * Each call builds a new dialog, so a screen that calls it twice holds two separate spinners.
     */
    public static LoadingDialog create(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.tv_loading_message)).setText(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
