/*
 * Fills RecordAdapter's rows from ElementProfitLog entries. Each row shows the remark as its title
 * and add_time as its time, and the amount has a yuan sign in front, e.g. a num of 5 reads ￥5.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;

import com.cyverel.mixboom.sdk.element.ElementProfitLog;

/**
 * Element profit log, amounts in RMB.
 */
public class MyBlockchainProfitAdapter extends RecordAdapter<ElementProfitLog> {

    public MyBlockchainProfitAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(ElementProfitLog log) {
        return log.getRemark();
    }

    @Override
    protected long addTime(ElementProfitLog log) {
        return log.getAdd_time();
    }

    @Override
    protected String num(ElementProfitLog log) {
        return "￥" + log.getNum();
    }
}
