/*
 * Declares the user-centre requests: profile, nickname change, order count and element holdings.
 * Each is keyed by the access token and has a View callback named to match it.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.element.Element;

/**
 * MVP contract of the user centre and the payment-success page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface CenterContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseUserInfo(Response<UserInfoBean> response);
        void onResponseSetNickname(Response<Object> response);
        void onResponseCountOrders(Response<Integer> response);
        void onResponseMyelement(Response<Element> response);
    }

    interface Presenter {
        void userInfo(String accessToken);
        void setNickname(String accessToken, String nickName);
        /**
         * status is a string filter on the orders to count; the count comes back as a Response of
         * Integer.
         */
        void countOrders(String accessToken, String status);
        void getMyElement(String accessToken);
    }
}
