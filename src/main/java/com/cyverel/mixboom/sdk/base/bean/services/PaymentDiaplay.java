/*
 * Holds one ChannelBean for Alipay and one for WeChat, each carrying only a type string; a channel
 * missing from the data makes its getter return null.
 */
package com.cyverel.mixboom.sdk.base.bean.services;

/**
 * How each payment channel is offered; type "2" means through the SDK.
 */
public class PaymentDiaplay {
    private ChannelBean alipay;
    private ChannelBean wechat;

    public ChannelBean getAlipay() {
        return alipay;
    }

    public ChannelBean getWechat() {
        return wechat;
    }

    public static class ChannelBean {
        private String type;

        public String getType() {
            return type;
        }
    }
}
