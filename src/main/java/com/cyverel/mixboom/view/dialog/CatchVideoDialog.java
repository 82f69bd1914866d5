/*
 * A notice dialog with only an OK button, built and shown through its Builder.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.cyverel.mixboom.R;

/**
 * Tells that the catch video is kept with the records; OK closes it.
 */
public class CatchVideoDialog extends Dialog {

    private CatchVideoDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new CatchVideoDialog(context), R.layout.dialog_catch_video);
            // Bound with no listener, so the button only dismisses the dialog.
            setButton(R.id.btn_dialog_ok, null);
        }
    }
}
