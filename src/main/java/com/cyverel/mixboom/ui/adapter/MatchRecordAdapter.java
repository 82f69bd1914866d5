/*
 * Fills RecordAdapter's item_record rows from PortRank entries. The title is the rank in ordinal
 * form, e.g. rank 3 reads 第3名. The time is the entry's add_time, and the amount is its coins with
 * the 米豆 unit.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;

import com.cyverel.mixboom.sdk.base.bean.ucenter.PortRank;

/**
 * The user's jackpot match records: the rank reached, when, and the coins won.
 */
public class MatchRecordAdapter extends RecordAdapter<PortRank> {

    public MatchRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(PortRank log) {
        return "第" + log.getRank() + "名";
    }

    @Override
    protected long addTime(PortRank log) {
        return log.getAdd_time();
    }

    @Override
    protected String num(PortRank log) {
        return log.getNum() + "米豆";
    }
}
