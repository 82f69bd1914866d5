/*
 * Touch handling for links in a TextView. DOWN finds the ClickableSpan under the finger and covers
 * it with a background span, and UP or CANCEL removes the highlight. A click fires only if UP
 * lands on the same span. Touches that miss every span return false and pass on.
 */
package com.cyverel.mixboom.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clicks the ClickableSpan under the finger, and while the finger is down paints that span's
 * background in the selector colour.
 */
public class CircleMovementMethod extends LinkMovementMethod {
    /**
     * One span object is reused, so a single removeSpan always clears the highlight.
     */
    private final BackgroundColorSpan mPressedSpan;
    /**
     * The span under the finger since DOWN, or null.
     */
    private ClickableSpan mPressed;

    public CircleMovementMethod(int selectorColor) {
        mPressedSpan = new BackgroundColorSpan(selectorColor);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressed = spanAt(widget, buffer, event);
            if (mPressed != null) {
                buffer.setSpan(mPressedSpan, buffer.getSpanStart(mPressed), buffer.getSpanEnd(mPressed),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Claims the gesture only when a span was hit.
            return mPressed != null;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ClickableSpan pressed = mPressed;
            mPressed = null;
            buffer.removeSpan(mPressedSpan);
            Selection.removeSelection(buffer);
            // CANCEL never clicks, and neither does lifting over a different span.
            if (pressed != null && action == MotionEvent.ACTION_UP && pressed == spanAt(widget, buffer, event)) {
                pressed.onClick(widget);
                return true;
            }
            return pressed != null;
        }
        // MOVE and other events stay claimed while a span is pressed.
        return mPressed != null;
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into layout coordinates by removing padding and adding scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // Zero-length range: any ClickableSpan that covers or touches the offset, taking the first
        // one found.
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
