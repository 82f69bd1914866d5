package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * A promotion campaign answer.
 */
public class PromoteBean {
}
