/*
 * Declares payment requests for several channels: a Huawei payment, an all-channel payment, WeChat
 * and Alipay in two forms each (one named new), plus an order status check. Most callbacks receive
 * a Response wrapper. The two new forms instead deliver a bare AliPayBean or WechatBean.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pmt.AliPayBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.PayMentorderStatus;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinBeanAli;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinviaallchannelBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.WechatBean;

/**
 * MVP contract of the payment page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface PaymentContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponse(Response<PaycoinviaallchannelBean> response);
        void onResponseHuaweiPay(Response<PaycoinBean> response);
        void onResponsePayCoinWechatPay(Response<PaycoinBean> response);
        void onResponsePayCoinAliPay(Response<PaycoinBeanAli> response);
        void onResponsePaymentorderstatus(Response<PayMentorderStatus> response);
        void onResponseNewPayCoinAliPay(AliPayBean response);
        void onResponseNewPayCoinWechatPay(WechatBean response);
    }

    interface Presenter {
        void payCoinHuawei(String userId, double amount, int coins, int channel, String operator);
        void payCoinViaAllChannel(String userId, double amount, int coins, int channel, String operator);
        /**
         * Takes the order id as a string and the pay type as an int.
         */
        void getPayMentorderStatus(String orderId, int paytype);
        void payCoinWechatPay(String userId, double amount, int coins, int channel, int type,
                String operator);
        /**
         * Most requests here take a user id, an amount and a coin count. The new methods instead
         * take a product id, a mobile number, the money, and string channel and payMethod values.
         */
        void newPayCoinAliPay(String productId, String mobile, double money, String channel, String payMethod);
        void newPayCoinWechatPay(String productId, String mobile, double money, String channel,
                String payMethod);
        void payCoinAliPay(String userId, double totalfee, int coinphase, int paychannel,
                int coinsvalue, String remark);
    }
}
