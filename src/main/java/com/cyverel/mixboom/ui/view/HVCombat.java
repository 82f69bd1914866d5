/*
 * Wraps an HVPopCorn built from the same activity and type and hands it every call. start,
 * getRootView and onDestory all go straight to the grid, so callers use this view as they would
 * use the grid.
 */
package com.cyverel.mixboom.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;

/**
 * Lobby page of the combat tab: the popcorn machines, where players bet against each other on
 * the outcome. Like the other lobby views it draws nothing itself; its content is the popcorn
 * grid's root view, and start and onDestory are handed on to that grid.
 */
public class HVCombat extends View {
    private HVPopCorn mHVPopCorn;

    public HVCombat(Activity activity, int type) {
        super(activity);
        // The grid is built in the constructor, so start can be called right after.
        mHVPopCorn = new HVPopCorn(activity, type);
    }

    /**
     * bean must be non-null with a numeric actor id; the popcorn grid loads its first page.
     */
    public void start(ActorInfoBean bean) {
        mHVPopCorn.start(bean);
    }

    @Override
    public ViewGroup getRootView() {
        return mHVPopCorn.getRootView();
    }

    public void onDestory() {
        mHVPopCorn.onDestory();
    }
}
