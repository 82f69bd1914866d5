/*
 * Animates the label over one second from the number it shows now to the number given. A float
 * animator drives the frames, and each frame is rounded to the target's decimal places. A label
 * that does not parse counts as starting from zero.
 */
package com.cyverel.mixboom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * A TextView whose setContent runs the shown number up (or down) to the new value, keeping the
 * new value's decimal places. Text that is not a number is shown at once.
 */
public class NumberRunningTextView extends TextView {
    private static final long DURATION_MS = 1000;
    private ValueAnimator mAnimator;

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        if (mAnimator != null) {
            // A new value stops the running count, so two animators never write the label at once.
            mAnimator.cancel();
        }
        final BigDecimal to;
        try {
            to = new BigDecimal(content.trim());
        } catch (RuntimeException e) {
            setText(content);
            return;
        }
        BigDecimal from;
        try {
            from = new BigDecimal(getText().toString().trim());
        } catch (RuntimeException e) {
            from = BigDecimal.ZERO;
        }
        // A negative scale is clamped: "1E+3" has scale -3, so frames show whole numbers and end
        // as 1000.
        final int scale = Math.max(0, to.scale());
        mAnimator = ValueAnimator.ofFloat(from.floatValue(), to.floatValue());
        mAnimator.setDuration(DURATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The last frame shows the exact value, not its float rounding.
                BigDecimal value = animation.getAnimatedFraction() >= 1f ? to
                        : new BigDecimal((Float) animation.getAnimatedValue());
                // Going from "0" to "12.50" the scale is 2, so a frame at 6.2734 shows 6.27.
                setText(value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
        });
        mAnimator.start();
    }
}
