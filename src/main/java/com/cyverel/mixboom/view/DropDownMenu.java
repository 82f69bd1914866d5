/*
 * A vertical LinearLayout with a fixed-height tab row on top and a FrameLayout below. The frame
 * stacks the content, a dim mask and a popup holder, in that order, so the popup draws over the
 * mask and the mask over the content. Tab i and popup i share an index, and mCurrentTab names the
 * open one. Only the setters switch the visibility of the mask, the popup holder and the child
 * popups. Each tab's tag keeps its bare text, so the arrow suffix can be redrawn. setDropDownMenu
 * must run before any tab method.
 */
package com.cyverel.mixboom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs over a content view. Tapping a tab drops its list down over the content (on a dim
 * mask); tapping it again, the mask or calling closeMenu folds it up.
 */
public class DropDownMenu extends LinearLayout {
    private static final int TAB_HEIGHT_DP = 40;
    private static final int TAB_COLOR = 0xFF333333;
    private static final int TAB_OPEN_COLOR = 0xFFFF8F00;
    private static final int MASK_COLOR = 0x88000000;

    /**
     * Holds one TextView per tab, each with weight 1.
     */
    private final LinearLayout mTabMenuView;
    /**
     * The frame holding the content, mask and popup holder.
     */
    private final FrameLayout mContainerView;
    /**
     * Holds every popup as a child at the same index as its tab; only the open one is visible.
     */
    private FrameLayout mPopupMenuViews;
    /**
     * Covers the content while a list is open, and a tap on it closes the menu.
     */
    private View mMaskView;
    /** Index of the open tab, -1 when all are closed. */
    private int mCurrentTab = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabMenuView = new LinearLayout(context);
        mTabMenuView.setBackgroundColor(0xFFFFFFFF);
        // The row height is fixed in dp, not measured, so getTabMenuViewH is valid before layout.
        addView(mTabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, getTabMenuViewH()));
        mContainerView = new FrameLayout(context);
        addView(mContainerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab per text, opening the popup view at the same index. */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Resets to the closed state, since the old tab and popup views are thrown away.
        mCurrentTab = -1;
        mTabMenuView.removeAllViews();
        mContainerView.removeAllViews();
        mContainerView.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mMaskView = new View(getContext());
        mMaskView.setBackgroundColor(MASK_COLOR);
        mMaskView.setVisibility(GONE);
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mContainerView.addView(mMaskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mPopupMenuViews = new FrameLayout(getContext());
        mPopupMenuViews.setBackgroundColor(0xFFFFFFFF);
        mPopupMenuViews.setVisibility(GONE);
        mContainerView.addView(mPopupMenuViews, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // popupViews needs at least as many entries as tabTexts; any extra ones are never added.
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            // Width 0 with weight 1 shares the row equally: three tabs each get a third.
            mTabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // The tab must be added before setTab, which finds it by child index.
            setTab(i, tabTexts.get(i), false);

            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            mPopupMenuViews.addView(popup, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Renames the open tab (the first one when none is open). */
    public void setTabText(String text) {
        // With tab 2 open, tab 2 is renamed and keeps its open arrow. With none open, tab 0 is
        // renamed with the closed arrow.
        int index = mCurrentTab == -1 ? 0 : mCurrentTab;
        setTab(index, text, mCurrentTab == index);
    }

    public boolean isShowing() {
        return mCurrentTab != -1;
    }

    public void closeMenu() {
        if (mCurrentTab == -1) {
            return;
        }
        // The tag holds the text without the arrow, so restoring it does not stack a second arrow.
        setTab(mCurrentTab, (String) mTabMenuView.getChildAt(mCurrentTab).getTag(), false);
        mPopupMenuViews.getChildAt(mCurrentTab).setVisibility(GONE);
        mPopupMenuViews.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
        // Set last, because the lines above use the old index.
        mCurrentTab = -1;
    }

    /** Height in pixels of the tab row; fixed, so it is known before layout. */
    public int getTabMenuViewH() {
        // 40 dp at density 2.0 gives 80 px; adding 0.5 rounds to the nearest pixel.
        return (int) (TAB_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void switchMenu(int index) {
        // Captured before closeMenu resets mCurrentTab. Tapping the open tab only closes it, and
        // tapping another switches to it.
        boolean wasOpen = mCurrentTab == index;
        closeMenu();
        if (wasOpen) {
            return;
        }
        mCurrentTab = index;
        setTab(index, (String) mTabMenuView.getChildAt(index).getTag(), true);
        mPopupMenuViews.getChildAt(index).setVisibility(VISIBLE);
        mPopupMenuViews.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
    }

    /** Shows the tab's text with an arrow pointing up while its list is open. */
    private void setTab(int index, String text, boolean open) {
        TextView tab = (TextView) mTabMenuView.getChildAt(index);
        tab.setTag(text);
        // The up arrow marks an open tab and the down arrow a closed one.
        tab.setText(text + (open ? " \u25B2" : " \u25BC"));
        tab.setTextColor(open ? TAB_OPEN_COLOR : TAB_COLOR);
    }
}
