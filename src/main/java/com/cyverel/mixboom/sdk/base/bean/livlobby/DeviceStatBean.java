/*
 * Gson target for one doll machine's winning_times count, which stays a string.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * Statistics of one doll machine.
 */
public class DeviceStatBean {
    private String winning_times;

    public String getWinning_times() {
        return winning_times;
    }
}
