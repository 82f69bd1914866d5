package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the flowlayout library's TagAdapter: gives TagFlowLayout one view per item, and
 * the positions to show selected (setSelectedList).
 */
public abstract class TagAdapter<T> {
    private final List<T> mData;
    final Set<Integer> mSelected = new HashSet<>();
    TagFlowLayout mLayout;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return mData == null ? 0 : mData.size();
    }

    T getItem(int position) {
        return mData.get(position);
    }

    /** Selects exactly these positions, without calling the select listener. */
    public void setSelectedList(int... positions) {
        // Only the views' selected state is refreshed; the real adapter calls notifyDataChanged,
        // which makes its layout rebuild every tag view.
        mSelected.clear();
        for (int p : positions) {
            mSelected.add(p);
        }
        if (mLayout != null) {
            mLayout.showSelection();
        }
    }
}
