/*
 * Gson target for a doll machine in match mode, built from three nested beans. CurrentPortDataBean
 * is also the type of PortCaughtLog's period field, so changing it affects both answers.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * A doll machine in match mode: the machine, the current period (port) and the user's standing.
 * Timestamps are in seconds.
 */
public class PortDeviceInfo {
    private DeviceInfoBean device_info;
    private CurrentPortDataBean current_port_data;
    private UserStatBean user_stat;

    public DeviceInfoBean getDevice_info() {
        return device_info;
    }

    public CurrentPortDataBean getCurrent_port_data() {
        return current_port_data;
    }

    public UserStatBean getUser_stat() {
        return user_stat;
    }

    /**
     * Has no fields, so whatever device_info contains parses to an empty instance.
     */
    public static class DeviceInfoBean {
    }

    public static class CurrentPortDataBean {
        private String port_title;
        private String port_date;
        private String coin_num;
        private int port_type;
        private int is_gaming;
        private long start_timestamp;
        private long end_timestamp;
        /**
         * The server sends current_timestamp alongside start and end, so remaining time can be
         * taken as end minus current without the device clock. For example, end 1700 and current
         * 1640 leave 60 seconds.
         */
        private long current_timestamp;
        private long settlement_delay;

        public String getPort_title() {
            return port_title;
        }

        public String getPort_date() {
            return port_date;
        }

        public String getCoin_num() {
            return coin_num;
        }

        public int getPort_type() {
            return port_type;
        }

        public int getIs_gaming() {
            return is_gaming;
        }

        public long getStart_timestamp() {
            return start_timestamp;
        }

        public long getEnd_timestamp() {
            return end_timestamp;
        }

        public long getCurrent_timestamp() {
            return current_timestamp;
        }

        public long getSettlement_delay() {
            return settlement_delay;
        }
    }

    public static class UserStatBean {
        /**
         * counter is a String here but an int in PortCaughtLog.UserStatBean, so the same count has
         * to be parsed when it is read from this bean.
         */
        private String counter;
        private int rank;

        public String getCounter() {
            return counter;
        }

        public int getRank() {
            return rank;
        }
    }
}
