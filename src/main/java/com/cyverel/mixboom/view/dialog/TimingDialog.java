/*
 * Countdown dialog that the back key cannot close. The caller updates its number through the
 * Builder and must dismiss it itself.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.cyverel.mixboom.R;

/**
 * The 3-2-1 before a game: one big number that the caller's timer sets each second.
 */
public class TimingDialog extends Dialog {

    private TimingDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new TimingDialog(context), R.layout.dialog_timing);
            mDialog.setCancelable(false);
        }

        public Builder setTiming_Num(String num) {
            setText(R.id.tv_dialog_timing, num);
            return this;
        }

        public boolean isShow() {
            // Lets the caller's timer tell whether the dialog is still up before writing a number
            // or showing it again.
            return mDialog.isShowing();
        }
    }
}
