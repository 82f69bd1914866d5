/*
 * Fills RecordAdapter's rows from CoinLogBean entries. Each row shows the remark as its title and
 * add_time as its time, and the amount is followed by the 米豆 unit, e.g. a num of 100 reads 100米豆.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;

import com.cyverel.mixboom.sdk.base.bean.ucenter.CoinLogBean;

/**
 * Coin (米豆) log.
 */
public class MyMixMonenyAdapter extends RecordAdapter<CoinLogBean> {

    public MyMixMonenyAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(CoinLogBean log) {
        return log.getRemark();
    }

    @Override
    protected long addTime(CoinLogBean log) {
        return log.getAdd_time();
    }

    @Override
    protected String num(CoinLogBean log) {
        return log.getNum() + "米豆";
    }
}
