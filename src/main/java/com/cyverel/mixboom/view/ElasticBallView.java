/*
 * Shows an amount on a filled circle that stays hidden until startElastic, which resets any
 * offset, fade or shrink left by an earlier flight and starts an endless bob kept in mBob. A touch
 * release goes to the listener. stopElastic cancels the bob and either hides the ball at once or
 * flies it, shrinking and fading, to a target's centre before hiding it. The no-argument form
 * flies to the view given to setTakeUpView.
 */
package com.cyverel.mixboom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A round ball holding a text (an amount to collect). Hidden until startElastic, which makes it
 * bob up and down; touching it calls the listener. stopElastic flies it into the take-up view
 * (or the given view) and hides it.
 */
public class ElasticBallView extends TextView {
    private static final long BOB_MS = 600;
    private static final long FLY_MS = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnElasticBallViewListener mListener;
    private View mTakeUpView;
    private ObjectAnimator mBob;

    public ElasticBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFB300);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF333333);
        setVisibility(INVISIBLE);
    }

    public void setOnElasticBallViewListener(OnElasticBallViewListener listener) {
        mListener = listener;
    }

    public void setTakeUpView(View takeUpView) {
        mTakeUpView = takeUpView;
    }

    public void startElastic() {
        stopBob();
        animate().cancel();
        setTranslationX(0);
        setTranslationY(0);
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
        setVisibility(VISIBLE);
        // Rises 10dp and back: at density 2, translationY runs from 0 to -20 px.
        mBob = ObjectAnimator.ofFloat(this, "translationY", 0, -getResources().getDisplayMetrics().density * 10);
        mBob.setDuration(BOB_MS);
        mBob.setRepeatCount(ObjectAnimator.INFINITE);
        mBob.setRepeatMode(ObjectAnimator.REVERSE);
        mBob.start();
    }

    public void stopElastic() {
        stopElastic(mTakeUpView);
    }

    /** Flies the ball to the centre of target (hides it at once when target is null). */
    public void stopElastic(View target) {
        stopBob();
        if (target == null || getVisibility() != VISIBLE) {
            setVisibility(INVISIBLE);
            return;
        }
        int[] from = new int[2];
        int[] to = new int[2];
        getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        // Moves centre onto centre, in screen coordinates. A ball at x 100 with width 40 (centre
        // 120) and a target at x 300 with width 60 (centre 330) give dx 210. The By calls add this
        // to whatever translation the ball already has.
        float dx = to[0] + target.getWidth() / 2f - (from[0] + getWidth() / 2f);
        float dy = to[1] + target.getHeight() / 2f - (from[1] + getHeight() / 2f);
        animate().translationXBy(dx).translationYBy(dy).scaleX(0.2f).scaleY(0.2f).alpha(0f)
                .setDuration(FLY_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // animate() returns the same animator every time, so the listener is
                        // cleared here or a later animation would hide the ball too.
                        animate().setListener(null);
                        setVisibility(INVISIBLE);
                    }
                }).start();
    }

    private void stopBob() {
        if (mBob != null) {
            mBob.cancel();
            mBob = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.onTouchEvent(event);
        }
        // Claiming every event from ACTION_DOWN on is what lets the gesture's ACTION_UP reach this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super so the text lands on top; the radius is half the shorter side, 30 for
        // an 80 by 60 view.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBob();
        super.onDetachedFromWindow();
    }

    public interface OnElasticBallViewListener {
        void onTouchEvent(MotionEvent event);
    }
}
