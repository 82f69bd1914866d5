/*
 * Adds touch feedback that dims a view to 0.6 alpha while a finger is down.
 */
package com.cyverel.mixboom.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pressed feedback for image buttons: the view turns half transparent while touched.
 */
public class TouchAlphaUtil {

    private static final float PRESSED_ALPHA = 0.6f;

    private TouchAlphaUtil() {
    }

    /**
     * The listener returns false, so the view's clicks still work.
     */
    public static void setTouchAlpha(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The masked action ignores pointer-index bits. MOVE is not handled, so a finger
                // sliding off the view keeps it dimmed until UP or CANCEL.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(PRESSED_ALPHA);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                }
                // Returning false lets the view's own touch handling, and so its clicks, run.
                return false;
            }
        });
    }
}
