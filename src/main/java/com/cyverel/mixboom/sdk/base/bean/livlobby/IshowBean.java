package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * Answer of the home "show" switch; the status of the response carries the switch.
 */
public class IshowBean {
}
