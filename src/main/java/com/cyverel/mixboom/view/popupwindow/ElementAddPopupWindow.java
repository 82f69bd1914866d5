/*
 * Inflates the notice into a wrap-content popup tied to an anchor view. show centres it in the
 * anchor's window, but only once that window exists.
 */
package com.cyverel.mixboom.view.popupwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyverel.mixboom.R;

/**
 * The helper's notice that elements were added to the user's account, shown in the middle of the
 * anchor's window. A tap on it or outside it closes it.
 */
public class ElementAddPopupWindow extends PopupWindow {
    private View mAnchor;

    public ElementAddPopupWindow(View anchor) {
        super(LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_element_add, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAnchor = anchor;
        setOutsideTouchable(true);
        // A background drawable lets PopupWindow handle outside taps; being transparent, it adds
        // nothing to the look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shows nothing while the anchor is not attached to a window yet.
     */
    public void show() {
        if (mAnchor.getWindowToken() != null) {
            // Without a window token showAtLocation would fail, so an unattached anchor just shows
            // nothing.
            showAtLocation(mAnchor, Gravity.CENTER, 0, 0);
        }
    }
}
