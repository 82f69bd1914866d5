/*
 * Gson target for the top of the lobby: a smaller IndexBean without the room list that borrows
 * IndexBean's StatBean and ImageDataBean.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

import java.util.List;

/**
 * The top of the home lobby: host, catch statistics, video background and recent catches.
 */
public class IndexTopBean {
    private ActorInfoBean actor_info;
    private IndexBean.StatBean stat;
    /**
     * The key is pos_video_image_data, whereas IndexBean reads the same type from
     * pos_2_image_data.
     */
    private IndexBean.ImageDataBean pos_video_image_data;
    /**
     * The element type is the nested class below, which shadows the top-level class of the same
     * name; it reads user_nickname, while the top-level class reads customer_nickname.
     */
    private List<SuccessClippingListBean> success_clipping_list;

    public ActorInfoBean getActor_info() {
        return actor_info;
    }

    public IndexBean.StatBean getStat() {
        return stat;
    }

    public IndexBean.ImageDataBean getPos_video_image_data() {
        return pos_video_image_data;
    }

    public List<SuccessClippingListBean> getSuccess_clipping_list() {
        return success_clipping_list;
    }

    public static class SuccessClippingListBean {
        private String user_nickname;
        private String actor_nickname;
        private String product_name;

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getActor_nickname() {
            return actor_nickname;
        }

        public String getProduct_name() {
            return product_name;
        }
    }
}
