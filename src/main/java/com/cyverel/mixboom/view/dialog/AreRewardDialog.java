/*
 * Offers two buttons over the are-reward layout. The private constructor leaves the Builder as the
 * only way to make one, and show is called on the builder.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * Asks whether the caught prize goes to the host as a gift: yes or no.
 */
public class AreRewardDialog extends Dialog {

    private AreRewardDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new AreRewardDialog(context), R.layout.dialog_are_reward);
        }

        /**
         * Either button dismisses the dialog first, then runs its listener if one was given.
         */
        public Builder arereward_btn_no(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_no, listener);
            return this;
        }

        public Builder arereward_btn_ok(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_ok, listener);
            return this;
        }
    }
}
