package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: a pull-to-refresh layout around one content view. A drag
 * down while the content is at its top, released past a threshold, opens the header and calls the
 * OnRefreshListener; a drag up at the bottom does the same for the OnLoadMoreListener (unless load
 * more is disabled or there is no more data). The header/footer, a ring in the gap, stays open until
 * the matching finish call. autoRefresh() opens the header and calls the refresh listener at once.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private int mState = IDLE;

    /** Content offset: positive pulls it down (header), negative up (footer). */
    private float mOffset;
    private final float mThreshold;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRing = new RectF();
    private final Rect mVisible = new Rect();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mThreshold = 60 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(3 * density);
        mRingPaint.setColor(Color.GRAY);
        setWillNotDraw(false);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Opens the header and calls the refresh listener now (a load in progress is dropped). */
    public boolean autoRefresh() {
        // The library ignores autoRefresh and returns false unless the layout is idle. This stub
        // always returns true and switches to refreshing even while a load more is running.
        mState = REFRESHING;
        animateOffsetTo(mThreshold);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            animateOffsetTo(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadMore();
    }

    public boolean isRefreshing() {
        return mState == REFRESHING;
    }

    public boolean isLoading() {
        return mState == LOADING;
    }

    /** Ends the load and stops load more until resetNoMoreData(). */
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    public SmartRefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    /**
     * Only the first child is measured, laid out and moved. The library also takes a header and a
     * footer as child views and otherwise adds default ones of its own. This stub ignores any
     * further children and paints a ring instead.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        if (content != null) {
            content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                    content.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                            content.getLayoutParams().height));
        }
        int w = content == null ? 0 : content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int h = content == null ? 0 : content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(),
                    getPaddingTop() + content.getMeasuredHeight());
            content.setTranslationY(mOffset);
        }
    }

    /** Whether the content (or a view of it on screen) can still scroll in direction. */
    private boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE || !view.getLocalVisibleRect(mVisible)) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a drag of dy (positive: down) should pull the header or footer. */
    private boolean takesDrag(float dy) {
        View content = content();
        if (mState != IDLE || content == null) {
            return false;
        }
        if (dy > 0) {
            return !canScroll(content, -1);
        }
        return mEnableLoadMore && !mNoMoreData && !canScroll(content, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && takesDrag(dy)) {
                    mDragging = true;
                    mDownY = ev.getY();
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
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && takesDrag(dy)) {
                    mDragging = true;
                    mDownY = ev.getY();
                    dy = 0;
                }
                if (mDragging) {
                    // Half the finger's travel, never past the side the drag started on.
                    float offset = dy / 2;
                    if (mOffset > 0 || (mOffset == 0 && dy > 0)) {
                        offset = Math.max(0, offset);
                    } else {
                        offset = Math.min(0, offset);
                    }
                    setOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** The drag ended: past the threshold it refreshes or loads, otherwise it springs back. */
    private void release() {
        if (mOffset >= mThreshold) {
            autoRefresh();
        } else if (mOffset <= -mThreshold) {
            mState = LOADING;
            animateOffsetTo(-mThreshold);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffset == 0) {
            return;
        }
        // A ring in the opened gap: it fills as the pull nears the threshold and spins while busy.
        float gap = Math.abs(mOffset);
        float radius = Math.min(gap, mThreshold) / 4;
        float cx = getWidth() / 2f;
        float cy = mOffset > 0 ? gap / 2 : getHeight() - gap / 2;
        mRing.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (mState == IDLE) {
            canvas.drawArc(mRing, -90, 360 * Math.min(1, gap / mThreshold), false, mRingPaint);
        } else {
            canvas.drawArc(mRing, (SystemClock.uptimeMillis() % 1000) * 0.36f, 270, false, mRingPaint);
            postInvalidateOnAnimation();
        }
    }
}
