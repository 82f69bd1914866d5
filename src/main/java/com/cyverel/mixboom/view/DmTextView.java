/*
 * A TextView for room notices. setTextDismiss shows text and schedules mDismiss to clear and hide
 * it 3 s later; setTextPersistent cancels any pending dismissal.
 */
package com.cyverel.mixboom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A notice line of a game room. setTextDismiss shows a notice that clears itself after a few
 * seconds; setTextPersistent shows one that stays until the next notice.
 */
public class DmTextView extends TextView {
    private static final long DISMISS_DELAY_MS = 3000;

    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            setText("");
            setVisibility(INVISIBLE);
        }
    };

    public DmTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextDismiss(CharSequence text) {
        setTextPersistent(text);
        // Calling setTextPersistent first removes any older timer, so each new timed notice gets
        // its full 3 s.
        postDelayed(mDismiss, DISMISS_DELAY_MS);
    }

    public void setTextPersistent(CharSequence text) {
        // Without this, an earlier dismissal would clear a persistent notice.
        removeCallbacks(mDismiss);
        setText(text);
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending dismissal so it does not run after the view leaves its window.
        removeCallbacks(mDismiss);
        super.onDetachedFromWindow();
    }
}
