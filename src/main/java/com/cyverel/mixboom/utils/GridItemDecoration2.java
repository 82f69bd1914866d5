/*
 * Adds grid spacing when the adapter is HVCompRecommRvAdapter, whose items are laid out in three
 * or two columns depending on view type. For each child, getItemOffsets reads the view type at its
 * layout position. Type 1 gets the three-column gaps left2 and right2, types 2 to 4 get the
 * two-column gaps left and right, and any other type, or any other adapter, gets no offset. The
 * adapter's itemTypePos result decides which of two mirrored side patterns applies.
 */
package com.cyverel.mixboom.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyverel.mixboom.ui.adapter.HVCompRecommRvAdapter;

public class GridItemDecoration2 extends RecyclerView.ItemDecoration {

     private static final String TAG = "GridItemDecoration2";
    private int top;
    private int left;
    private int right;
    private int sum;
    private int left2;
    private int right2;

    public GridItemDecoration2(int top, int left, int right, int left2, int right2, int sum) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.left2 = left2;
        this.right2 = right2;
        this.sum = sum;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof HVCompRecommRvAdapter) {
            int itemViewType = parent.getAdapter().getItemViewType(parent.getChildLayoutPosition(view));
            if (itemViewType == 1) {//三列
                outRect.top = top;
                // When itemTypePos is a multiple of 3, remainder 0 gets the left gap and remainder
                // 2 gets the right gap. Otherwise the sides swap, so position 3 gets right2
                // instead of left2. Remainder 1 gets only the top gap in both cases.
                if (((HVCompRecommRvAdapter) parent.getAdapter()).itemTypePos(parent.getChildLayoutPosition(view)) % 3 == 0) {
                    if (parent.getChildLayoutPosition(view) % 3 == 0) {
                        outRect.left = left2;
                    } else if (parent.getChildLayoutPosition(view) % 3 == 2) {
                        outRect.right = right2;
                    }
                }else{
                    if (parent.getChildLayoutPosition(view) % 3 == 0) {
                        outRect.right = right2;
                    } else if (parent.getChildLayoutPosition(view) % 3 == 2) {
                        outRect.left = left2;
                    }
                }

            } else if (itemViewType == 2
                    || itemViewType == 3
                    || itemViewType == 4) {//两列
                outRect.top = top;
                // The same mirroring applies to two columns. If itemTypePos is even, even
                // positions get left and odd positions get right; if it is odd, even positions get
                // right and odd positions get left.
                if (((HVCompRecommRvAdapter) parent.getAdapter()).itemTypePos(parent.getChildLayoutPosition(view)) % 2 == 0) {
                    if (parent.getChildLayoutPosition(view) % 2 == 0) {
                        outRect.left = left;
                    } else {
                        outRect.right = right;
                    }
                } else {
                    if (parent.getChildLayoutPosition(view) % 2 == 0) {
                        outRect.right = right;
                    } else {
                        outRect.left = left;
                    }
                }
            }
        }

    }
}
