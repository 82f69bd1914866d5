/*
 * Holds one coin entry's remark, time and amount string; since add_time is seconds, 60 means one
 * minute after the epoch and a Date needs 60000 ms.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

/**
 * A coin wallet record; add_time is in seconds.
 */
public class CoinLogBean {
    private String remark;
    private long add_time;
    private String num;

    public String getRemark() {
        return remark;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getNum() {
        return num;
    }
}
