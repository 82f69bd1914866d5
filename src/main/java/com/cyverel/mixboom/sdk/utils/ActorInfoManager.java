/*
 * Holds one ActorInfoBean in a static field shared process-wide; setActorInfoBean replaces it, and
 * getActorInfoBean returns the last value set, or null before any set.
 */
package com.cyverel.mixboom.sdk.utils;

import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;

public class ActorInfoManager {
    private static ActorInfoBean mActorInfoBean;
    private ActorInfoManager ActorInfoBeanManager;

    private ActorInfoManager() {
        ActorInfoBeanManager=new ActorInfoManager();
    }

    public static ActorInfoBean getActorInfoBean() {
        return mActorInfoBean;
    }

    public static void setActorInfoBean(ActorInfoBean actorInfoBean) {
        ActorInfoManager.mActorInfoBean = actorInfoBean;
    }
}
