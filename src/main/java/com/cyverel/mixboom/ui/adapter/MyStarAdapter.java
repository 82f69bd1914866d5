/*
 * Fills RecordAdapter's rows from StarLogBean entries. Each row shows the remark as its title and
 * add_time as its time, and the amount is followed by the 星尘 unit, e.g. a num of 8 reads 8星尘.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;

import com.cyverel.mixboom.sdk.base.bean.ucenter.StarLogBean;

/**
 * Star (星尘) log.
 */
public class MyStarAdapter extends RecordAdapter<StarLogBean> {

    public MyStarAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(StarLogBean log) {
        return log.getRemark();
    }

    @Override
    protected long addTime(StarLogBean log) {
        return log.getAdd_time();
    }

    @Override
    protected String num(StarLogBean log) {
        return log.getNum() + "星尘";
    }
}
