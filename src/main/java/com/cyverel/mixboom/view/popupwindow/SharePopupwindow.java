/*
 * Builds a full-width, wrap-height popup from the share layout and wires both share buttons and
 * the cancel button to the one listener passed in, so the popup holds no share logic of its own.
 */
package com.cyverel.mixboom.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyverel.mixboom.R;


/**
 * A bottom panel of share targets; each button (and cancel) goes to the listener the caller gives,
 * which tells them apart by view id.
 */
public class SharePopupwindow extends PopupWindow {

    public SharePopupwindow(Context context, View.OnClickListener itemsOnClick) {
        // The final true makes the popup focusable, so while it shows it takes key events such as
        // back.
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.btn_share_wechat).setOnClickListener(itemsOnClick);
        getContentView().findViewById(R.id.btn_share_moments).setOnClickListener(itemsOnClick);
        getContentView().findViewById(R.id.btn_share_cancel).setOnClickListener(itemsOnClick);
        setOutsideTouchable(true);
        // Outside touches dismiss the popup only when a background drawable is set, and colour 0
        // keeps that background fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
