/*
 * Wraps a ranking as data_array, a list of DataArrayBean rows with rank, photo, nickname, customer
 * id and element count. data_array is null, not empty, when the data has none, and rank reads 0
 * when absent.
 */
package com.cyverel.mixboom.sdk.element;

import java.util.List;

/**
 * An element ranking.
 */
public class ElementRank {
    private List<DataArrayBean> data_array;

    public List<DataArrayBean> getData_array() {
        return data_array;
    }

    public static class DataArrayBean {
        private int rank;
        private String photo_url;
        private String nick_name;
        private String customer_id;
        private String element;

        public int getRank() {
            return rank;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getElement() {
            return element;
        }
    }
}
