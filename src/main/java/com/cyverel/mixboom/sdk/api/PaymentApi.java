/*
 * Retrofit service with two form-encoded POSTs to the same payment path. Both send the same five
 * fields and differ only in the bean the response is converted to, an AliPayBean or a WechatBean,
 * which is emitted through an RxJava Observable.
 */
package com.cyverel.mixboom.sdk.api;

import com.cyverel.mixboom.sdk.base.bean.pmt.AliPayBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.WechatBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PaymentApi {
    String BASE_URL = "https://payment.game-studio.example";

    /**
     * total_amount is sent as the double's text form; for example, 6 becomes "6.0".
     */
    @POST("/api/pay/index")
    @FormUrlEncoded()
    Observable<AliPayBean> payAliPayCoin(@Field("product_id") String product_id, @Field("mobile") String mobile,
                                         @Field("total_amount") double total_amount, @Field("channel") String channel,
                                         @Field("pay_method") String pay_method);
    @POST("/api/pay/index")
    @FormUrlEncoded()
    Observable<WechatBean> payWechatPayCoin(@Field("product_id") String product_id, @Field("mobile") String mobile,
                                        @Field("total_amount") double total_amount, @Field("channel") String channel,
                                        @Field("pay_method") String pay_method);
}
