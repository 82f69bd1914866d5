/*
 * Static helpers that each start a one-shot animation on a view and keep nothing afterwards. Width
 * and height are animated by ValueAnimators whose listeners write the view's layout params on
 * every frame, while translationX is animated by name through an ObjectAnimator. The rise-and-fade
 * uses a legacy AnimationSet and hides the view when it ends. Two calls on the same view run side
 * by side, and both write the same property each frame.
 */
package com.cyverel.mixboom.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * View animations: resizing a view's width or height, sliding it along x, and the rise-and-fade
 * of ScrollFadeView's items.
 */
public class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * Animates the view's layout width from one pixel size to another.
     */
    public static void startScaleX(final View view, int fromWidth, int toWidth, long duration) {
        // ofInt yields whole pixels: from 0 to 300 over 300 ms, the listener sees ints rising to
        // 300, and each one becomes the new width.
        ValueAnimator animator = ValueAnimator.ofInt(fromWidth, toWidth);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A view with no layout params, for example one not yet added to a parent, is
                // skipped on every frame, so the animation runs but changes nothing.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    lp.width = (Integer) animation.getAnimatedValue();
                    // Assigning lp.width alone does not relayout the view; setLayoutParams is what
                    // requests the new layout.
                    view.setLayoutParams(lp);
                }
            }
        });
        animator.start();
    }

    /**
     * Animates the view's layout height from one pixel size to another.
     */
    public static void startScaleY(final View view, int fromHeight, int toHeight, long duration) {
        // Same scheme as startScaleX, but writing lp.height.
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    lp.height = (Integer) animation.getAnimatedValue();
                    view.setLayoutParams(lp);
                }
            }
        });
        animator.start();
    }

    /**
     * Slides the view's translationX from one value to another.
     */
    public static void startTranslationX(View view, float fromX, float toX, long duration) {
        // The property is found by name through the view's setTranslationX. The shift changes
        // where the view is drawn, not the layout of its siblings.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Shows the view, moves it from fromY to toY while it fades out, then hides it again.
     */
    public static void scrollFadeAnimationSet(final View view, float fromY, float toY, long duration) {
        // Made visible first, so a view left INVISIBLE by an earlier run shows again for this one.
        view.setVisibility(View.VISIBLE);
        // true makes both children share the set's interpolator, and setDuration on the set gives
        // both the same length, so the move and the fade end together.
        AnimationSet set = new AnimationSet(true);
        // The deltas are in pixels relative to the view's laid-out position, not absolute
        // coordinates.
        set.addAnimation(new TranslateAnimation(0, 0, fromY, toY));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(duration);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A legacy animation does not keep its final alpha or offset, so without INVISIBLE
                // the faded item would pop back at full opacity; INVISIBLE still keeps its space
                // in layout.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(set);
    }
}
