/*
 * Builder setters write straight into the dialog's views, so they also take effect after show.
 * That is what lets a kept builder update the again button's label.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * Shown after a missed catch: the price, the balance, a "not enough coins" hint when asked, and
 * give up / again buttons. The caller counts down on the again button through set_again_text.
 */
public class DefeatedDialog extends Dialog {

    private DefeatedDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new DefeatedDialog(context), R.layout.dialog_defeated);
        }

        public Builder setTv_one(String text) {
            setText(R.id.tv_dialog_one, text);
            return this;
        }

        public Builder setTv_balance(String balance) {
            setText(R.id.tv_dialog_balance, balance);
            return this;
        }

        public Builder set_again_text(String text) {
            // Writes the again button's label; btn_dialog_again must be a TextView or a subclass,
            // such as a Button, for the cast in setText to hold.
            setText(R.id.btn_dialog_again, text);
            return this;
        }

        /** Shows the "not enough coins" hint when true. */
        public Builder setCoinEnableVisible(boolean visible) {
            // Passing false makes the hint GONE, so it gives up its space rather than leaving a
            // gap.
            setVisible(R.id.tv_dialog_coin_short, visible);
            return this;
        }

        public Builder btn_waive(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_waive, listener);
            return this;
        }

        public Builder btn_again(View.OnClickListener listener) {
            // Closes the dialog before the listener runs.
            setButton(R.id.btn_dialog_again, listener);
            return this;
        }
    }
}
