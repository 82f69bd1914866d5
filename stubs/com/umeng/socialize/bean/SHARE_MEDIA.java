package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK's platforms: the ones the app shares to or signs in with. */
public enum SHARE_MEDIA {
    /**
     * Only these five platforms are listed here, while the real SDK's SHARE_MEDIA has many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
