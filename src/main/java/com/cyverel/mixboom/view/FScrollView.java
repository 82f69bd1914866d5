/*
 * Passes each vertical scroll change to the listener with the new position: onScrollUp when the
 * scroll position grew and onScrollDown when it shrank.
 */
package com.cyverel.mixboom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll with its direction and the new distance from the top.
 */
public class FScrollView extends ScrollView {
    private OnScrollListener mOnScrollListener;

    public FScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Super runs first, so the usual scroll handling happens whether or not a listener is set.
        if (mOnScrollListener == null) {
            return;
        }
        // The content moves up when the scroll position grows.
        if (t > oldt) {
            // Going from 100 to 140 calls onScrollUp(140); when t is unchanged neither method
            // runs.
            mOnScrollListener.onScrollUp(t);
        } else if (t < oldt) {
            mOnScrollListener.onScrollDown(t);
        }
    }

    public interface OnScrollListener {
        void onScrollUp(int dis);

        void onScrollDown(int dis);
    }
}
