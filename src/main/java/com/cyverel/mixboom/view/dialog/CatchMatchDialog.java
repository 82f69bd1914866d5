/*
 * Shows a CharSequence above one OK button, so styling set by the caller survives; the dialog is
 * made only through its Builder.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * Shown after a catch in a match room: the caller's (styled) text and an OK button.
 */
public class CatchMatchDialog extends Dialog {

    private CatchMatchDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new CatchMatchDialog(context), R.layout.dialog_catch_match);
        }

        /**
         * Takes a CharSequence rather than a String so colours and other spans reach the text view
         * intact.
         */
        public Builder setContent(CharSequence content) {
            setText(R.id.tv_dialog_content, content);
            return this;
        }

        public Builder btnSure(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_ok, listener);
            return this;
        }
    }
}
