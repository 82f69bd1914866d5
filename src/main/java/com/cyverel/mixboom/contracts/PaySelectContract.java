/*
 * Declares the recharge selection page's requests: the user's info, the PaymentDiaplay data and
 * the deal info. Deal info failures go to onDealinfoError rather than the shared onError.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.coin.DealAllBean;
import com.cyverel.mixboom.sdk.base.bean.services.PaymentDiaplay;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;

/**
 * MVP contract of the recharge selection page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface PaySelectContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseUserInfo(Response<UserInfoBean> response);
        void onResponsePaymentDiaplay(Response<PaymentDiaplay> response);
        void onResponseDealinfo(Response<DealAllBean> response);
        void onDealinfoError(Throwable throwable);
    }

    interface Presenter {
        void onDestory();
        void userInfo(String accessToken);
        /**
         * The only request here without an access token.
         */
        void getPaymentDiaplay();
        void getDealinfo(String accessToken);
    }
}
