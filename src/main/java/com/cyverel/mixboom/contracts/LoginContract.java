/*
 * Declares the login flows: mobile and password, a saved access token, or a third-party account.
 * It also covers looking up and binding third-party accounts and fetching security info. Every
 * login variant also takes a device token.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.BindedOpenUserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;

/**
 * MVP contract of the login page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface LoginContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponse(Response<UserBean> response);
        void onResponseAppLogin(Response<UserBean> response);
        void onResponseBindOpenUser(Response<Object> response);
        void onResponseGetBindedOpenUser(Response<BindedOpenUserBean> response);
        void onResponseSecurityInfo(Response<UserInfoBean> response);
    }

    interface Presenter {
        void onLogin(String mobile, String password, String deviceToken);
        void onTokenLogin(String accessToken, String deviceToken);
        void onAppLogin(String uid, String iconurl, String accessToken, int gender, String name,
                int type, String deviceToken);
        /**
         * Overload that adds a channel string between name and type; the shorter overload leaves
         * it out.
         */
        void onAppLogin(String uid, String iconurl, String accessToken, int gender, String name,
                String channel, int type, String deviceToken);
        void onGetBindedOpenUser(String accessToken);
        void onBindOpenUser(String accessToken, String uid, String iconurl, String openAccessToken, int gender,
                String name, int type);
        void baseSecurityInfo(String accessToken);
        /**
         * Lifecycle hook with no arguments, declared on the presenter as in PaySelectContract and
         * PopcornRecordContract.
         */
        void onDestory();
    }
}
