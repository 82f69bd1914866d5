/*
 * A fluent builder over one SpannableStringBuilder: append records where the new piece begins, and
 * each setter spans from that point to the current end.
 */
package com.cyverel.mixboom.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 * new SpanUtils().append("a").setForegroundColor(red).append("b").create() gives "ab" with a red "a".
 */
public class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * Start offset of the last appended piece; 0 before any append.
     */
    private int mStart;

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        // Null is appended as empty, so the next setter spans an empty range.
        mBuilder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // EXCLUSIVE_EXCLUSIVE keeps the colour from growing over text appended later.
        mBuilder.setSpan(new ForegroundColorSpan(color), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Size in pixels.
     */
    public SpanUtils setFontSize(int px) {
        mBuilder.setSpan(new AbsoluteSizeSpan(px), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the live builder rather than a copy, so appending after create changes what was
        // returned.
        return mBuilder;
    }
}
