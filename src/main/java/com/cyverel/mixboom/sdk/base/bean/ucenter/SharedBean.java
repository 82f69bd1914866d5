/*
 * Carries only the url of the generated share picture.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

/**
 * The picture made to share prizes.
 */
public class SharedBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
