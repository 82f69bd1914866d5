/*
 * Wraps the announcement layout in a dialog that only its Builder can create. The setters fill the
 * layout's views at once, so they work in any order, and create hands back the same dialog the
 * builder holds.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyverel.mixboom.R;

/**
 * Shows one announcement: a title, its content and an OK button.
 */
public class AnnouncementDialog extends Dialog {

    private AnnouncementDialog(Context context) {
        super(context, R.style.DialogsTheme);
    }

    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(new AnnouncementDialog(context), R.layout.dialog_announcement);
        }

        public Builder setTitle(String title) {
            setText(R.id.tv_dialog_title, title);
            return this;
        }

        public Builder setContent(String content) {
            setText(R.id.tv_dialog_content, content);
            return this;
        }

        /**
         * The OK button closes the dialog before the listener runs.
         */
        public Builder btnOk(View.OnClickListener listener) {
            setButton(R.id.btn_dialog_ok, listener);
            return this;
        }

        public AnnouncementDialog create() {
            return (AnnouncementDialog) mDialog;
        }
    }
}
