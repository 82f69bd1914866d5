/*
 * Unopened packet dialog built through its Builder, whose create returns the dialog for callers
 * that manage it directly.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * A closed red packet with an open button.
 */
public class RedPacketDialog extends Dialog {

    private RedPacketDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new RedPacketDialog(context), R.layout.dialog_red_packet);
        }

        public Builder btnSure(View.OnClickListener listener) {
            // The button closes this dialog first, so the listener can open another dialog.
            setButton(R.id.btn_dialog_ok, listener);
            return this;
        }

        public RedPacketDialog create() {
            return (RedPacketDialog) mDialog;
        }
    }
}
