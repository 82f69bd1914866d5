/*
 * Coin-shortfall dialog built through its Builder. The caller sets the payment and balance texts
 * and can hide the balance row. Two buttons close it: one only closes, and the other also runs the
 * recharge listener.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * Tells that the coins do not cover one play: the price, the balance (unless hidden) and a
 * recharge button.
 */
public class MixmonenyDeficiencyDialog extends Dialog {

    private MixmonenyDeficiencyDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new MixmonenyDeficiencyDialog(context), R.layout.dialog_mixmoneny_deficiency);
            // Bound in the constructor with no listener, so close works even if the caller sets
            // nothing else.
            setButton(R.id.btn_dialog_close, null);
        }

        public Builder setDeficiency_tv_payment_text(String payment) {
            setText(R.id.tv_dialog_payment, payment);
            return this;
        }

        public Builder setDeficiency_tv_balance_text(String balance) {
            setText(R.id.tv_dialog_balance, balance);
            return this;
        }

        /** true hides the balance row, for callers that have no balance to show. */
        public Builder setDeficiency_ll_balance(boolean hide) {
            // Hiding uses GONE, so the row takes no space.
            setVisible(R.id.layout_dialog_balance, !hide);
            return this;
        }

        public Builder setDeficiency_btn_recharge(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_recharge, listener);
            return this;
        }
    }
}
