/*
 * Animates a set of images or text labels so they appear one after another with a scroll-and-fade
 * animation, repeated for a given number of rounds. Each constructor picks the mode, builds
 * invisible children through initLayout and adds itself to the given root with the root's clipping
 * turned off; with a null root nothing is built or attached. start drives an outer Timer that
 * launches startEach once per round, and its inner Timer posts one child animation per period to
 * the UI thread. After the last round, or on detroy, both timers are cancelled and
 * OnScrollFadeListener receives true. The timer fields are shared, so start cancels any running
 * timers first.
 */
package com.cyverel.mixboom.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.utils.AnimationUtil;
import com.cyverel.mixboom.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ScrollFadeView extends FrameLayout{
    private static final String TAG = ScrollFadeView.class.getSimpleName();
    private Context mContext;
    /**
     * Left in mCount only when the root is null; the lists are then empty and the size checks in
     * startEach keep posted runnables from reading them.
     */
    private final int DEFAULT_COUNT = 3;
    private ArrayList<TextView> mTvs;
    private ArrayList<ImageView> mIvs;
    private ArrayList<String> mTextStrs;
    private ArrayList<Integer> mIvRes;

    private OnScrollFadeListener mOnScrollFadeListener;

    /**
     * Sets both the outer timer's period and the point at which the inner timer stops itself.
     */
    private int mCount = DEFAULT_COUNT;
    private int mWidth;
    /**
     * Also used as the start offset of each animation, so a non-positive value yields a negative
     * offset.
     */
    private int mHeight;
    private float mTextSize;

    /**
     * Outer timer: one tick per round.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Inner timer: one tick per child within a round.
     */
    private Timer mTimerEach;
    private TimerTask mTimerTaskEach;
    private final int TYPE_IV = 0;
    private final int TYPE_TEXT = 1;
    private int mType = TYPE_IV;

    public ScrollFadeView(Context context, ArrayList<Integer> ivRes, ViewGroup rootView, int width, int height) {
        super(context);
        mTvs = new ArrayList<>();
        mIvs = new ArrayList<>();
        mTextStrs = new ArrayList<>();
        mIvRes = new ArrayList<>();
        if (rootView != null) {
            mType = TYPE_IV;
            this.mContext = context;
            mIvRes = ivRes;
            // mCount is taken from the list size now; children are also built only now, so later
            // changes to the list are not shown.
            mCount = mIvRes.size();
            mWidth = width;
            mHeight = height;
            initLayout();
            // Non-positive width or height falls back to WRAP_CONTENT, but the raw values stay in
            // mWidth and mHeight.
            setLayoutParams(new LayoutParams(mWidth > 0 ? mWidth : LayoutParams.WRAP_CONTENT, mHeight > 0 ? mHeight : LayoutParams.WRAP_CONTENT));
            // With clipping off on the root, this view's animated children can be drawn outside
            // its bounds.
            rootView.setClipChildren(false);
            rootView.setClipToPadding(false);
            rootView.addView(this);
        }
    }

    public ScrollFadeView(Context context, ArrayList<String> textStrs, ViewGroup rootView, int width, int height, float textSize) {
        super(context);
        mTvs = new ArrayList<>();
        mIvs = new ArrayList<>();
        mTextStrs = new ArrayList<>();
        mIvRes = new ArrayList<>();
        if (rootView != null) {
            mType = TYPE_TEXT;
            this.mContext = context;
            mTextStrs = textStrs;
            mCount = mTextStrs.size();
            mWidth = width;
            mHeight = height;
            mTextSize = textSize;
            initLayout();
            setLayoutParams(new LayoutParams(mWidth > 0 ? mWidth : LayoutParams.WRAP_CONTENT, mHeight > 0 ? mHeight : LayoutParams.WRAP_CONTENT));
            rootView.setClipChildren(false);
            rootView.setClipToPadding(false);
            rootView.addView(this);
        }
    }

    public void initLayout() {
        removeAllViews();
        switch (mType) {
            case TYPE_IV:
                for (int i = 0; i < mIvRes.size(); i++) {
                    ImageView iv = new ImageView(mContext);
                    LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Every child gets a 10 px margin and horizontal centering, so in the
                    // FrameLayout they overlap at the top.
                    param.setMargins(10,10,10,10);
                    param.gravity = Gravity.CENTER_HORIZONTAL;
                    iv.setLayoutParams(param);
                    iv.setImageResource(mIvRes.get(i));
                    iv.setVisibility(INVISIBLE);
                    mIvs.add(iv);
                    addView(iv);
                }
                break;
            case TYPE_TEXT:
                for (int i = 0; i < mTextStrs.size(); i++) {
                    TextView tv = new TextView(mContext);
                    LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    param.setMargins(10,10,10,10);
                    param.gravity = Gravity.CENTER_HORIZONTAL;
                    tv.setLayoutParams(param);
                    // String.valueOf turns a null entry into the text "null" rather than failing.
                    tv.setText(String.valueOf(mTextStrs.get(i)));
                    tv.setTextSize(mTextSize);
                    tv.setTextColor(mContext.getResources().getColor(R.color.mb_ffffff));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv.setVisibility(INVISIBLE);
                    mTvs.add(tv);
                    addView(tv);
                }
                break;
        }
    }

    public void start(final int count, final long durationEach, final long periodEach) {
        // Cancelling first keeps a second start from leaving the earlier timers running.
        cancelTimerEach();
        cancelTimer();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            int round = 0;
            @Override
            public void run() {
                // With count 2 this runs startEach at ticks 0 and 1; tick 2 cancels both timers
                // and notifies, on the Timer thread rather than the UI thread.
                if (round++ < (count)) {
                    startEach(durationEach, periodEach);
                } else {
                    cancelTimerEach();
                    cancelTimer();
                    if (null != mOnScrollFadeListener) {
                        mOnScrollFadeListener.onScrollFade(true);
                    }
                }
            }
        };
        // Period is one full round: with durationEach 1000, periodEach 300 and mCount 3, children
        // start at 0, 300 and 600 ms, the last ends at 1600, and the next round starts at 1900.
        mTimer.schedule(mTimerTask, 0, durationEach + periodEach * mCount);
    }

    private void startEach(final long durationEach, final long periodEach) {
        // Each round replaces the previous inner timer, resetting next to 0.
        cancelTimerEach();
        mTimerEach = new Timer();
        mTimerTaskEach = new TimerTask() {
            int next = 0;
            @Override
            public void run() {
                // next is advanced only inside the UI runnable, so this check can run before it
                // changes and post extra runnables. The size checks below keep get() in range.
                if (next < mCount) {
                    HandlerUtil.runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            switch (mType) {
                                case TYPE_IV:
                                    if (mIvs.size() > next){
                                        ImageView iv = mIvs.get(next++);
                                        Log.i(TAG, "run: textView.getMeasuredHeight() = " + iv.getMeasuredHeight() + ", textView.getHeight() = " + iv.getHeight());
                                        // With mHeight 300 and a child measured at 50 px, the
                                        // offset passed is 250; a child not yet measured gives
                                        // 300.
                                        AnimationUtil.scrollFadeAnimationSet(iv, mHeight - iv.getMeasuredHeight(), 0, durationEach);
                                    }
                                    break;
                                case TYPE_TEXT:
                                    if (mTvs.size() > next){
                                        TextView tv = mTvs.get(next++);
                                        Log.i(TAG, "run: textView.getMeasuredHeight() = " + tv.getMeasuredHeight() + ", textView.getHeight() = " + tv.getHeight());
                                        AnimationUtil.scrollFadeAnimationSet(tv, mHeight - tv.getMeasuredHeight(), 0, durationEach);
                                    }
                                    break;
                            }
                        }
                    });
                } else {
                    // The inner timer stops itself once next reaches mCount; the outer timer keeps
                    // ticking.
                    cancelTimerEach();
                }
            }
        };
        // First tick runs at once, then every periodEach ms.
        mTimerEach.schedule(mTimerTaskEach, 0, periodEach);
    }

    private void cancelTimer() {
        // Fields are nulled after cancel, so a second call, as when start and the final round both
        // cancel, does nothing.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void cancelTimerEach() {
        if (mTimerTaskEach != null) {
            mTimerTaskEach.cancel();
            mTimerTaskEach = null;
        }
        if (mTimerEach != null) {
            mTimerEach.cancel();
            mTimerEach = null;
        }
    }

    /**
     * Ends like a finished run: children removed, timers stopped and true reported, on the
     * caller's thread.
     */
    public void detroy(){
        removeAllViews();
        cancelTimerEach();
        cancelTimer();
        if (null != mOnScrollFadeListener) {
            mOnScrollFadeListener.onScrollFade(true);
        }
    }

    public OnScrollFadeListener getOnScrollFadeListener() {
        return mOnScrollFadeListener;
    }

    public void setOnScrollFadeListener(OnScrollFadeListener onScrollFadeListener) {
        this.mOnScrollFadeListener = onScrollFadeListener;
    }

    public interface OnScrollFadeListener{
        void onScrollFade(boolean isFinished);
    }
}
