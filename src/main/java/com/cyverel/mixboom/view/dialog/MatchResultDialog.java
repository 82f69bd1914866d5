/*
 * Builds the match-result dialog. The title and prize pool are plain text, and setType hides or
 * shows the block of rank rows. Each of the three row setters writes a rank and coin pair and
 * paints both in one of two colours. All setters write into the layout at once and may be called
 * in any order before show.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * Result of a match session: a title, the prize pool and three rows of rank and coins. Type 1
 * shows the title alone (the session is over); any other type shows the standings.
 */
public class MatchResultDialog extends Dialog {

    private MatchResultDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new MatchResultDialog(context), R.layout.dialog_match_result);
        }

        public Builder setType(int type) {
            // Type 1 makes the rank block GONE, so the dialog shrinks to the title; 0, 2 or any
            // other value shows it.
            setVisible(R.id.layout_dialog_ranks, type != 1);
            return this;
        }

        public Builder setTitle(String title) {
            setText(R.id.tv_dialog_title, title);
            return this;
        }

        public Builder setCoin(String coin) {
            setText(R.id.tv_dialog_coin, coin);
            return this;
        }

        /** highlight 1 draws the row in the accent colour (the player's own row). */
        public Builder setFirst(String rank, String coin, int highlight) {
            setRow(R.id.tv_dialog_first_rank, R.id.tv_dialog_first_coin, rank, coin, highlight);
            return this;
        }

        public Builder setSecond(String rank, String coin, int highlight) {
            setRow(R.id.tv_dialog_second_rank, R.id.tv_dialog_second_coin, rank, coin, highlight);
            return this;
        }

        public Builder setThird(String rank, String coin, int highlight) {
            setRow(R.id.tv_dialog_third_rank, R.id.tv_dialog_third_coin, rank, coin, highlight);
            return this;
        }

        public Builder btnSure(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_ok, listener);
            return this;
        }

        private void setRow(int rankId, int coinId, String rank, String coin, int highlight) {
            // Any highlight other than 1 falls back to the plain text colour: highlight 1 paints
            // both cells dialogs_accent, while 0 or 2 paints them dialogs_text.
            int color = mDialog.getContext().getResources()
                    .getColor(highlight == 1 ? R.color.dialogs_accent : R.color.dialogs_text);
            // Both cells of a row get the same colour, so a row's rank and coin always match.
            setText(rankId, rank);
            setText(coinId, coin);
            ((TextView) mDialog.findViewById(rankId)).setTextColor(color);
            ((TextView) mDialog.findViewById(coinId)).setTextColor(color);
        }
    }
}
