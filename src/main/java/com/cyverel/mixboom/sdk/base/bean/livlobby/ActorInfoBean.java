/*
 * Gson target for the host block in the home answers, shared by IndexBean and IndexTopBean; all
 * four values are strings.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * The lobby's host (actor): ids, avatar and the lobby video stream.
 */
public class ActorInfoBean {
    private String actor_id;
    private String actor_uid;
    private String actor_avatar;
    private String live_url;

    public String getActor_id() {
        return actor_id;
    }

    public String getActor_uid() {
        return actor_uid;
    }

    public String getActor_avatar() {
        return actor_avatar;
    }

    public String getLive_url() {
        return live_url;
    }
}
