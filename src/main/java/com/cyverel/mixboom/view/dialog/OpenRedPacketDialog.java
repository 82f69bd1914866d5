/*
 * Shows a packet's coin amount with an OK button. The Builder fills the layout, and create returns
 * the dialog itself for callers that need a Dialog.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * An opened red packet: the coins it held and an OK button.
 */
public class OpenRedPacketDialog extends Dialog {

    private OpenRedPacketDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new OpenRedPacketDialog(context), R.layout.dialog_open_red_packet);
        }

        public Builder setCoin(String coin) {
            setText(R.id.tv_dialog_coin, coin);
            return this;
        }

        public Builder btnSure(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_ok, listener);
            return this;
        }

        public OpenRedPacketDialog create() {
            // The cast holds because the constructor always passes an OpenRedPacketDialog to
            // DialogBuilder.
            return (OpenRedPacketDialog) mDialog;
        }
    }
}
