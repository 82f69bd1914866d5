/*
 * Exposes is_binded as an int, which reads 0 when the data leaves it out.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

/**
 * Whether the account is bound to a third-party account (is_binded 1).
 */
public class BindedOpenUserBean {
    private int is_binded;

    public int getIs_binded() {
        return is_binded;
    }
}
