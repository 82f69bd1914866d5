package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Stand-in for the scrollable library's ScrollableLayout: it stacks its children top to bottom
 * (like a vertical LinearLayout, margins honoured) and scrolls them as one, up to the point where
 * the draggable view (e.g. a tab strip; a child or inside one) reaches the top and stays there.
 * When the draggable view is a child, the last child gets the height left under it. A vertical drag collapses the header first; it is expanded
 * again once the inner content (asked through the CanScrollVerticallyDelegate) is at its top.
 */
public class ScrollableLayout extends FrameLayout {
    private View mDraggableView;
    private CanScrollVerticallyDelegate mCanScrollDelegate;
    private OnFlingOverListener mFlingOverListener;
    private CloseUpAlgorithm mCloseUpAlgorithm;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private boolean mFlinging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public void setDraggableView(View view) {
        mDraggableView = view;
        requestLayout();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        mCanScrollDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        mFlingOverListener = listener;
    }

    public void setCloseUpAlgorithm(CloseUpAlgorithm algorithm) {
        mCloseUpAlgorithm = algorithm;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // With the draggable view inside a child (not a child itself) every child keeps its own
        // height; otherwise the last child is sized to fill the space under the draggable view.
        boolean fillLast = mDraggableView == null || mDraggableView.getParent() == this;
        int last = fillLast ? getChildCount() - 1 : getChildCount();
        for (int i = 0; i < last; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
            }
        }
        if (fillLast && last >= 0) {
            int draggable = mDraggableView == null ? 0 : mDraggableView.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) getChildAt(last).getLayoutParams();
            int h = Math.max(0, height - draggable - getPaddingTop() - getPaddingBottom()
                    - lp.topMargin - lp.bottomMargin);
            getChildAt(last).measure(getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            y += lp.topMargin;
            int x = getPaddingLeft() + lp.leftMargin;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        scrollTo(0, clamp(getScrollY()));
    }

    /** The scroll position where the draggable view reaches the top (header fully hidden). */
    private int collapsedY() {
        if (mDraggableView == null) {
            int last = getChildCount() - 1;
            return last < 0 ? 0 : Math.max(0, getChildAt(last).getTop() - getPaddingTop());
        }
        int top = 0;
        View v = mDraggableView;
        while (v != null && v != this) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return Math.max(0, top - getPaddingTop());
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(y, collapsedY()));
    }

    /** Whether this layout, not its content, should take a drag of dy (positive: finger up). */
    private boolean takesDrag(float dy) {
        if (dy > 0) {
            return getScrollY() < collapsedY();
        }
        return getScrollY() > 0 && (mCanScrollDelegate == null || !mCanScrollDelegate.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mDownY - ev.getY();
                trackVelocity(ev, false);
                if (!mDragging && Math.abs(dy) > mTouchSlop && takesDrag(dy)) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (!mDragging && Math.abs(mDownY - ev.getY()) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                if (mDragging) {
                    scrollTo(0, clamp(getScrollY() + (int) (mLastY - ev.getY())));
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev, false);
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float vy = mVelocityTracker.getYVelocity();
                if (mDragging && Math.abs(vy) > mMinFlingVelocity) {
                    fling((int) -vy);
                } else {
                    settle();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                settle();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        if (reset) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }

    /** velocity in px/s, positive toward collapsing. */
    private void fling(int velocity) {
        int y = getScrollY();
        int collapsed = collapsedY();
        mScroller.fling(0, y, 0, velocity, 0, 0, 0, Integer.MAX_VALUE / 2);
        int finalY = mScroller.getFinalY();
        if (mCloseUpAlgorithm != null && y > 0 && y < collapsed) {
            int target = mCloseUpAlgorithm.getFlingFinalY(this, velocity < 0, y, collapsed, finalY);
            if (target != finalY) {
                mScroller.forceFinished(true);
                smoothScrollTo(target);
                return;
            }
        }
        mFlinging = true;
        postInvalidateOnAnimation();
    }

    /** A drag ended without a fling: the close-up algorithm may move the header out or in. */
    private void settle() {
        int y = getScrollY();
        int collapsed = collapsedY();
        if (mCloseUpAlgorithm != null && y > 0 && y < collapsed) {
            smoothScrollTo(mCloseUpAlgorithm.getIdleFinalY(this, y, collapsed, y * 2 >= collapsed));
        }
    }

    private void smoothScrollTo(int y) {
        int from = getScrollY();
        int to = clamp(y);
        mFlinging = false;
        mScroller.startScroll(0, from, 0, to - from, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        int y = mScroller.getCurrY();
        int collapsed = collapsedY();
        if (mFlinging && y >= collapsed && mScroller.getFinalY() > collapsed) {
            // The header is gone: the rest of the fling belongs to the content.
            int rest = mScroller.getFinalY() - collapsed;
            long duration = Math.max(0, mScroller.getDuration() - mScroller.timePassed());
            mScroller.forceFinished(true);
            mFlinging = false;
            scrollTo(0, collapsed);
            if (mFlingOverListener != null) {
                mFlingOverListener.onFlingOver(rest, duration);
            }
            return;
        }
        scrollTo(0, clamp(y));
        if (y < 0 || y > collapsed) {
            mScroller.forceFinished(true);
            mFlinging = false;
            return;
        }
        postInvalidateOnAnimation();
    }
}
