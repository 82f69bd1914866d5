/*
 * Adds spacing around items in a two- or three-column RecyclerView grid and leaves an optional
 * header at position 0 and footer at the last position with no offset. RecyclerView calls
 * getItemOffsets for each child. It returns early for the header or footer, then gives every other
 * item the top gap plus a left or right gap chosen from the item's layout position.
 */
package com.cyverel.mixboom.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /*
    * 只设置item之间的间隔，头布局和脚布局不加间隔
    * type 0:两列 其他：三列
    * */
    private boolean hasHead; //是否有头布局
    private boolean hasFoot;//是否有脚布局
    /**
     * The value 0 selects the two-column rules and any other value selects the three-column rules;
     * the six-argument constructor leaves it at 0.
     */
    private int type;

    private int top;
    private int left;
    private int right;
    private int sum;

    public GridItemDecoration(int top, int left, int right, boolean hasHead, boolean hasFoot, int sum) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.hasHead = hasHead;
        this.hasFoot = hasFoot;
        this.sum = sum;
    }

    public GridItemDecoration(int top, int left, int right, boolean hasHead, boolean hasFoot, int sum,int type) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.hasHead = hasHead;
        this.hasFoot = hasFoot;
        this.sum = sum;
        this.type = type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasHead && hasFoot) {//头布局脚布局都存在
            // Header and footer positions keep an all-zero rect, so they sit flush against their
            // neighbours.
            if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                return;
            }
        } else if (hasHead) {//头布局存在
            if (parent.getChildLayoutPosition(view) == 0) {
                return;
            }
        } else if (hasFoot) {
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                return;
            }
        }
        outRect.top = top;
        if (type == 0) {
            // A header shifts items by one, which flips the parity. With a header, positions 1 and
            // 2 form the first row: 1 is odd and gets the left gap, 2 gets the right gap. Without
            // a header, position 0 gets left and position 1 gets right.
            if (hasHead) {
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right = right;
                } else {
                    outRect.left = left;
                }
            }
            else{
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = left;
                } else {
                    outRect.right = right;
                }
            }
        }else{
            // With three columns, positions 0, 3 and 6 get the left gap, positions 2, 5 and 8 get
            // the right gap, and the middle column gets only the top gap. This branch does not
            // adjust for a header.
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = left;
            } else if (parent.getChildLayoutPosition(view) % 3 == 2) {
                outRect.right = right;
            }
        }

    }
}
