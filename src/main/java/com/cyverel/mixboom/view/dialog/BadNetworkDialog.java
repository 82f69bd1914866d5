/*
 * Two-button dialog over the bad-network layout, made and shown through its Builder; each button
 * setter wires a listener to one view id.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * Tells that the connection dropped during a game: open the settings (waive) or retry.
 */
public class BadNetworkDialog extends Dialog {

    private BadNetworkDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new BadNetworkDialog(context), R.layout.dialog_bad_network);
        }

        public Builder btn_waive(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_waive, listener);
            return this;
        }

        /**
         * Dismisses this dialog before the listener runs, so the listener can show a new one.
         */
        public Builder btn_again(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_again, listener);
            return this;
        }
    }
}
