/*
 * Gives clickable text spans a fixed colour and no underline. The colour is set at construction
 * and applied each time the span is drawn.
 */
package com.cyverel.mixboom.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in the given colour, without underline. Subclasses give onClick.
 */
public abstract class SpannableClickable extends ClickableSpan {
    private final int mTextColor;

    public SpannableClickable(int textColor) {
        mTextColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mTextColor);
        ds.setUnderlineText(false);
    }
}
