/*
 * Fills the reward layout with a player's name and avatar and one close button, all through the
 * Builder. The avatar loads through Glide in the dialog's context.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;

/**
 * Tells that a player gave a prize to the host: the player's avatar and name, and a close button.
 */
public class RewardDialog extends Dialog {

    private RewardDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new RewardDialog(context), R.layout.dialog_reward);
        }

        public Builder setReward_name(String name) {
            setText(R.id.tv_dialog_reward_name, name);
            return this;
        }

        /** An empty url keeps the placeholder. */
        public Builder setReward_icon(String url) {
            if (!url.isEmpty()) {
                // Glide loads in the background and fills the ImageView later, so the dialog may
                // show before the picture arrives.
                Glide.with(mDialog.getContext()).load(url)
                        .into((ImageView) mDialog.findViewById(R.id.iv_dialog_reward_icon));
            }
            return this;
        }

        public Builder rewardClose(View.OnClickListener listener) {
            // Closes the dialog, then runs the listener if one was given.
            setButton(R.id.btn_dialog_close, listener);
            return this;
        }
    }
}
