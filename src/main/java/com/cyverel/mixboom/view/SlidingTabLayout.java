/*
 * Extends the support TabLayout to size tabs from the screen width and to draw a bitmap marker
 * under them that slides with paging. The constructor reads the divider and icon attributes, loads
 * the default icon and posts resetTabParams, so sizing runs after the constructor returns and tabs
 * added by the caller are counted. resetTabParams reaches the internal tab strip by reflection,
 * applies dividers, gives every tab the same width and computes the icon's start position.
 * redrawIndicator then shifts the icon by whole tab widths as the pager scrolls, and dispatchDraw
 * paints it before the tabs.
 */
package com.cyverel.mixboom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cyverel.mixboom.R;

import java.lang.reflect.Field;

public class SlidingTabLayout extends TabLayout{

    private final static int COUNT_DEFAULT_VISIBLE_TAB = 4;
    /**
     * With more than four tabs each gets screen width divided by 4.55, so part of the fifth tab
     * shows: 1080 px gives 237 px per tab.
     */
    private final static float RATIO_DEFAULT_LAST_VISIBLE_TAB = 0.55f;
    /**
     * With four tabs or fewer the divisor is just the tab count, so the tabs fill the width
     * exactly.
     */
    private final static float RATIO_DEFAULT_LAST_VISIBLE_TAB_ZERO = 0;

    private int mTabVisibleCount = COUNT_DEFAULT_VISIBLE_TAB;
    private float mLastTabVisibleRatio = RATIO_DEFAULT_LAST_VISIBLE_TAB;
    private float mLastTabVisibleRatioZero = RATIO_DEFAULT_LAST_VISIBLE_TAB_ZERO;
    private Bitmap mSlideIcon;
    private boolean isSlideIconVisible;
    private int mDividerDrawable;
    private int mDividerPadding;
    private int mScreenWidth;

    /**
     * Set only when an icon exists at reset time; otherwise it stays 0 and redrawIndicator never
     * moves the icon.
     */
    private int tabWidth;
    private int mTranslationX;
    private int mInitTranslationX;
    private int mInitTranslationY;


    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        // Styleable index 2 is the icon flag, 0 the divider drawable, 1 the divider padding.
        this.isSlideIconVisible = array.getBoolean(2, true);
        this.mDividerDrawable = array.getResourceId(0, 0);
        this.mDividerPadding = array.getDimensionPixelSize(1, 0);
        array.recycle();
        if (isSlideIconVisible)
            mSlideIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_tab_index);
        // Screen width, not parent width, is the base, so the bar is sized as if it spans the full
        // screen.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        post(new Runnable() {
            @Override
            public void run() {
                resetTabParams();
            }
        });
    }

    public void redrawIndicator(int position, float positionOffset) {
        // With tabWidth 237, position 1 and offset 0.5, the icon moves 355 px from its start.
        this.mTranslationX = (int) (tabWidth * (position + positionOffset));
        invalidate();
    }

    public void setSlideIcon(Bitmap slideIcon) {
        // Nothing is recomputed here, so an icon set after the posted reset keeps the tab width
        // and start position found then.
        this.mSlideIcon = slideIcon;
    }

    /**
     * Reads TabLayout's private tab strip (slidingTabIndicator in support 28) by reflection, so it
     * depends on that field name existing in the support library.
     */
    public LinearLayout getTabStrip() {
        Field field = null;
        LinearLayout layout = null;
        try {
            field = TabLayout.class.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        field.setAccessible(true);
        try {
            layout = (LinearLayout) field.get(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        layout.setClipChildren(false);
        return layout;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // redraw the icon outside the scope of TabLayout
        if (mSlideIcon != null) {
            // Save and restore keep the translation from shifting the tabs drawn by super
            // afterwards.
            canvas.save();
            canvas.translate(mInitTranslationX + mTranslationX, mInitTranslationY);
            canvas.drawBitmap(mSlideIcon, 0, 0, null);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    private void resetTabParams() {
        LinearLayout tabStrip = getTabStrip();
        if(tabStrip == null) return;
        int tabCount = tabStrip.getChildCount();
        initTabGap();
        int screenWidth = mScreenWidth;
        if (mDividerPadding != 0)
            screenWidth -= mDividerPadding * (tabCount-1);
        for (int i = 0; i < tabCount; i++) {
            LinearLayout.LayoutParams layoutParams;
            LinearLayout childAt = (LinearLayout) tabStrip.getChildAt(i);
            if (tabCount <= mTabVisibleCount) {
                layoutParams = new LinearLayout.LayoutParams((int) (screenWidth / (tabCount + mLastTabVisibleRatioZero)),
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }else{
                layoutParams = new LinearLayout.LayoutParams((int) (screenWidth / (mTabVisibleCount + mLastTabVisibleRatio)),
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }
            // Lays out each tab's own children in a row, with gravity centering the tab in its
            // fixed-width slot.
            childAt.setOrientation(LinearLayout.HORIZONTAL);
            layoutParams.gravity = Gravity.CENTER;
            childAt.setLayoutParams(layoutParams);
            childAt.setClipChildren(false);
            childAt.setClipToPadding(false);
        }
        initTranslationParams(tabCount, tabStrip, screenWidth);
    }

    private void initTabGap() {
        // Child 0 is the same tab strip that getTabStrip reads; dividers go only between tabs and
        // use the same padding subtracted from the width.
        if (mDividerDrawable != 0) {
            ((LinearLayout) getChildAt(0)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            ((LinearLayout) getChildAt(0)).setDividerDrawable(ContextCompat.getDrawable(getContext(), mDividerDrawable));
            ((LinearLayout) getChildAt(0)).setDividerPadding(mDividerPadding);
        }
    }

    private void initTranslationParams(int tabCount, LinearLayout tabStrip, int screenWidth) {
        if (mSlideIcon == null)
            return;
        //重置SlideIcon位置
        if (tabCount <= mTabVisibleCount) {
            tabWidth = (int) (screenWidth / (tabCount + mLastTabVisibleRatioZero));
        } else {
            tabWidth = (int) (screenWidth / (mTabVisibleCount + mLastTabVisibleRatio));
        }
        View view = tabStrip.getChildAt(0);
        if(view != null){
            // Centers the icon under the first tab: left 0, tabWidth 360 and a 40 px icon give
            // 160.
            mInitTranslationX = view.getLeft() + tabWidth / 2 - mSlideIcon.getWidth() / 2;
            // Bottom-aligns the icon, since bottom minus top is this view's height.
            mInitTranslationY = getBottom() - getTop() - mSlideIcon.getHeight();
        }
    }
}
