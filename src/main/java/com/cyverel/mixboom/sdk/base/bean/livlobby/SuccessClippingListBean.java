/*
 * Gson target whose player key is customer_nickname. IndexTopBean reads the same lines through its
 * own nested class, keyed on user_nickname.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * One "someone caught a prize" line of the home announcements.
 */
public class SuccessClippingListBean {
    private String customer_nickname;
    private String actor_nickname;
    private String product_name;

    public String getCustomer_nickname() {
        return customer_nickname;
    }

    public String getActor_nickname() {
        return actor_nickname;
    }

    public String getProduct_name() {
        return product_name;
    }
}
