/*
 * Small static helpers used by screens; here, closing the soft keyboard.
 */
package com.cyverel.mixboom.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers shared by screens.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Hides the soft keyboard shown for the given view.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The keyboard is found through the view's window token, so the view must belong to
            // the window that shows it. Flag 0 hides it however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
