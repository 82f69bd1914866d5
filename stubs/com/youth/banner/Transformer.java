/*
 * In the real library these Transformer fields are page transformer classes, passed to
 * setBannerAnimation as classes rather than instances.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the banner library's page animations: how Banner moves its pages on a swipe.
 */
public abstract class Transformer implements ViewPager.PageTransformer {

    /** Pages shrink (to 85%) and fade as they slide away from the centre. */
    public static final Transformer ZoomOutSlide = new Transformer() {
        @Override
        public void transformPage(View page, float position) {
            float away = Math.min(1f, Math.abs(position));
            float scale = 1f - 0.15f * away;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - 0.5f * away);
        }
    };
}
