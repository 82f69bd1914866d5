/*
 * Callback pair for item clicks and long clicks, keyed by position.
 */
package com.cyverel.mixboom.ui.adapter;

public interface RecycleViewItemListener {
    public void onItemClick(int position);
    public boolean onItemLongClick(int position);
}
