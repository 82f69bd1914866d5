/*
 * Two-button prompt over the store-comment layout, built through its Builder.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * Asks the player to rate the app in the store: refuse or go.
 */
public class StoreCommentDialog extends Dialog {

    private StoreCommentDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new StoreCommentDialog(context), R.layout.dialog_store_comment);
        }

        public Builder brutalRefusal(View.OnClickListener listener) {
            // Refusal button; like the other one, it dismisses the dialog before its listener
            // runs.
            setButton(R.id.btn_dialog_no, listener);
            return this;
        }

        public Builder sendBroadcastButton(View.OnClickListener listener) {
            // Binds the go button, btn_dialog_ok; a null listener only closes the dialog.
            setButton(R.id.btn_dialog_ok, listener);
            return this;
        }
    }
}
