/*
 * Gson target for the home answer: the room grid, catch totals, host, one image slot and the
 * recent catches. The nested StatBean and ImageDataBean are also used by IndexTopBean, so changing
 * them affects both answers.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

import java.util.List;

/**
 * The home page: rooms, catch statistics, host, focus image and recent catches.
 */
public class IndexBean {
    private List<RoomListBean> room_list;
    private StatBean stat;
    private ActorInfoBean actor_info;
    private ImageDataBean pos_2_image_data;
    /**
     * Uses the top-level SuccessClippingListBean, which reads customer_nickname, not
     * IndexTopBean's nested class, which reads user_nickname.
     */
    private List<SuccessClippingListBean> success_clipping_list;

    public List<RoomListBean> getRoom_list() {
        return room_list;
    }

    public StatBean getStat() {
        return stat;
    }

    public ActorInfoBean getActor_info() {
        return actor_info;
    }

    public ImageDataBean getPos_2_image_data() {
        return pos_2_image_data;
    }

    public List<SuccessClippingListBean> getSuccess_clipping_list() {
        return success_clipping_list;
    }

    /**
     * How many prizes were caught and their total price.
     */
    public static class StatBean {
        /**
         * Both totals stay strings as sent, so they must be parsed before any sum or comparison.
         */
        private String success_clipping;
        private String success_clipping_price;

        public String getSuccess_clipping() {
            return success_clipping;
        }

        public String getSuccess_clipping_price() {
            return success_clipping_price;
        }
    }

    public static class ImageDataBean {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
