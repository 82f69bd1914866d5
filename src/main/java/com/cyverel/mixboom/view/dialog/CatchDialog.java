/*
 * Four-button dialog over the catch layout, made only through its Builder. Each setter binds one
 * button id, and a button whose setter is never called gets no handler from this code.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * Shown after a catch: ship the prize to me, give it to the host, go back or play again.
 */
public class CatchDialog extends Dialog {

    private CatchDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new CatchDialog(context), R.layout.dialog_catch);
        }

        public Builder sendMeButton(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_send_me, listener);
            return this;
        }

        public Builder sendBroadcastButton(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_send_broadcast, listener);
            return this;
        }

        public Builder backButton(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_back, listener);
            return this;
        }

        /**
         * Like the others, this closes the dialog before the listener runs, so playing again can
         * open a fresh one.
         */
        public Builder againButton(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_again, listener);
            return this;
        }
    }
}
