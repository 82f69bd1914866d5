/*
 * Supplies the style resource that screens pass when they build their dialogs.
 */
package com.cyverel.mixboom.utils;

import com.cyverel.mixboom.R;

/**
 * Shared look of the app's plain dialogs.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A dialog theme with no title and a transparent window, so the content layout draws its own
     * background.
     */
    public static int getStyle() {
        return R.style.utils_dialog;
    }
}
