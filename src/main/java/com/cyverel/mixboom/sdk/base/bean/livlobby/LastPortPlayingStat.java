/*
 * Gson target for the last period's results. The leader's data and this user's data share
 * CaughtDataBean, and port_data describes the period itself.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * Standings of the last match period (port) of a doll machine.
 */
public class LastPortPlayingStat {
    private CaughtDataBean first_user_caught_data;
    private CaughtDataBean user_caught_data;
    private PortDataBean port_data;

    public CaughtDataBean getFirst_user_caught_data() {
        return first_user_caught_data;
    }

    public CaughtDataBean getUser_caught_data() {
        return user_caught_data;
    }

    public PortDataBean getPort_data() {
        return port_data;
    }

    public static class CaughtDataBean {
        private int rank;
        /**
         * coin_num is an int here but a string in PortDataBean and in PortDeviceInfo's period
         * data, so comparing them requires parsing.
         */
        private int coin_num;
        private int show_ranking;

        public int getRank() {
            return rank;
        }

        public int getCoin_num() {
            return coin_num;
        }

        public int getShow_ranking() {
            return show_ranking;
        }
    }

    public static class PortDataBean {
        private String port_title;
        private String port_date;
        private String coin_num;
        private String port_id;

        public String getPort_title() {
            return port_title;
        }

        public String getPort_date() {
            return port_date;
        }

        public String getCoin_num() {
            return coin_num;
        }

        public String getPort_id() {
            return port_id;
        }
    }
}
