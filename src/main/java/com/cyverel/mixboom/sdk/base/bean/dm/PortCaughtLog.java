/*
 * Gson target for a catch result in match mode, pairing the user's counter, rank and devide_rate
 * with the data of the current period.
 */
package com.cyverel.mixboom.sdk.base.bean.dm;

import com.cyverel.mixboom.sdk.base.bean.livlobby.PortDeviceInfo;

/**
 * Result of a catch in match mode: the user's standing in the current period.
 */
public class PortCaughtLog {
    private UserStatBean user_stat;
    /**
     * The key is current_port_dat, which differs from PortDeviceInfo's current_port_data. Gson
     * matches field names exactly, so this name has to stay as spelled.
     */
    private PortDeviceInfo.CurrentPortDataBean current_port_dat;

    public UserStatBean getUser_stat() {
        return user_stat;
    }

    public PortDeviceInfo.CurrentPortDataBean getCurrent_port_dat() {
        return current_port_dat;
    }

    public static class UserStatBean {
        private int counter;
        private int rank;
        private String devide_rate;

        public int getCounter() {
            return counter;
        }

        public int getRank() {
            return rank;
        }

        public String getDevide_rate() {
            return devide_rate;
        }
    }
}
