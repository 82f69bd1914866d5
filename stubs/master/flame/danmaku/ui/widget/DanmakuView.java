package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the DanmakuFlameMaster danmaku view: a transparent overlay that draws the texts
 * added to it as lines that scroll from the right edge to the left and vanish, each in the row
 * that is freest. addDanmaku may be called from any thread.
 */
public class DanmakuView extends View {
    /** Time an item takes to cross the view's width. */
    private static final long CROSS_MILLIS = 6000;

    private static class Item {
        final String text;
        final boolean border;
        final int row;
        final float width;
        float x;

        Item(String text, boolean border, int row, float width, float x) {
            this.text = text;
            this.border = border;
            this.row = row;
            this.width = width;
            this.x = x;
        }
    }

    private final List<Item> mItems = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mStarted;
    private boolean mPaused;
    private volatile long mLastFrame;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        mTextPaint.setShadowLayer(2, 1, 1, Color.BLACK);
        mBorderPaint.setColor(Color.YELLOW);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
    }

    /** Starts scrolling; items added before are kept. */
    public void start() {
        mStarted = true;
        mPaused = false;
        mLastFrame = SystemClock.uptimeMillis();
        postInvalidate();
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        if (mPaused) {
            mPaused = false;
            mLastFrame = SystemClock.uptimeMillis();
            postInvalidate();
        }
    }

    /** Stops and drops every item. */
    public void release() {
        mStarted = false;
        synchronized (mItems) {
            mItems.clear();
        }
        postInvalidate();
    }

    /** Adds one line at the right edge; withBorder boxes it (the user's own lines). */
    public void addDanmaku(CharSequence text, boolean withBorder) {
        // The real view's addDanmaku takes a BaseDanmaku built through its danmaku context, and
        // the view must be prepared with a parser before start; here it takes plain text and a
        // border flag, and start needs no prepare.
        if (text == null || text.length() == 0) {
            return;
        }
        String s = text.toString();
        float lineHeight = lineHeight();
        int rows = Math.max(1, (int) (getHeight() / lineHeight));
        synchronized (mItems) {
            if (mItems.isEmpty()) {
                // The frame loop was idle: time starts now.
                mLastFrame = SystemClock.uptimeMillis();
            }
            // The freest row is the one whose rightmost item ends furthest left.
            float[] ends = new float[rows];
            for (Item item : mItems) {
                if (item.row < rows) {
                    ends[item.row] = Math.max(ends[item.row], item.x + item.width);
                }
            }
            int row = 0;
            for (int i = 1; i < rows; i++) {
                if (ends[i] < ends[row]) {
                    row = i;
                }
            }
            float x = Math.max(getWidth(), ends[row] + lineHeight);
            mItems.add(new Item(s, withBorder, row, mTextPaint.measureText(s), x));
        }
        postInvalidate();
    }

    private float lineHeight() {
        return mTextPaint.getTextSize() * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float step = (mStarted && !mPaused) ? (now - mLastFrame) * Math.max(getWidth(), 1) / (float) CROSS_MILLIS : 0;
        mLastFrame = now;
        float lineHeight = lineHeight();
        boolean any;
        synchronized (mItems) {
            Iterator<Item> it = mItems.iterator();
            while (it.hasNext()) {
                Item item = it.next();
                item.x -= step;
                if (item.x + item.width < 0) {
                    it.remove();
                    continue;
                }
                float baseline = item.row * lineHeight + mTextPaint.getTextSize();
                canvas.drawText(item.text, item.x, baseline, mTextPaint);
                if (item.border) {
                    canvas.drawRect(item.x - 4, item.row * lineHeight + 2, item.x + item.width + 4,
                            (item.row + 1) * lineHeight - 2, mBorderPaint);
                }
            }
            any = !mItems.isEmpty();
        }
        if (any && mStarted && !mPaused) {
            postInvalidateOnAnimation();
        }
    }
}
