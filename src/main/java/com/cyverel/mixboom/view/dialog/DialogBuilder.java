/*
 * Base for the dialog builders. The constructor sets the layout at once, so every later setter can
 * find its views by id, and the protected helpers bind text, visibility and buttons.
 */
package com.cyverel.mixboom.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Shared part of this package's builders: holds one dialog showing the given layout. Each button
 * closes the dialog, then calls the listener the caller gave.
 */
abstract class DialogBuilder {
    protected final Dialog mDialog;

    DialogBuilder(Dialog dialog, int layoutId) {
        mDialog = dialog;
        mDialog.setContentView(layoutId);
        // Outside taps don't close the dialog; the back key still can unless a subclass turns
        // cancelling off.
        mDialog.setCanceledOnTouchOutside(false);
    }

    protected void setText(int id, CharSequence text) {
        ((TextView) mDialog.findViewById(id)).setText(text);
    }

    protected void setVisible(int id, boolean visible) {
        mDialog.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setButton(int id, final View.OnClickListener listener) {
        mDialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the listener open another dialog without this one still on
                // screen.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
