/*
 * Fills RecordAdapter's rows from CashLogBean entries. Each row shows the remark as its title and
 * add_time as its time, and the amount has a yuan sign in front, e.g. a num of 20 reads ￥20.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;

import com.cyverel.mixboom.sdk.base.bean.ucenter.CashLogBean;

/**
 * Cash (RMB) log.
 */
public class MyCashAdapter extends RecordAdapter<CashLogBean> {

    public MyCashAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(CashLogBean log) {
        return log.getRemark();
    }

    @Override
    protected long addTime(CashLogBean log) {
        return log.getAdd_time();
    }

    @Override
    protected String num(CashLogBean log) {
        return "￥" + log.getNum();
    }
}
