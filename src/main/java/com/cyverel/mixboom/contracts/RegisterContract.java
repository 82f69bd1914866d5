/*
 * Declares registration in two forms, a plain register and one that binds a third-party account,
 * plus onSendSms to send a code to the mobile number. Both forms take the mobile number, the
 * password twice, the code, an invite code, a channel, a device token and an os value.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.BindedOpenUserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserBean;

/**
 * MVP contract of the register page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface RegisterContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseSendSms(Response<Object> response);
        void onResponseRegister(Response<UserBean> response);
        void onResponseGetBindedOpenUser(Response<BindedOpenUserBean> response);
    }

    interface Presenter {
        void onSendSms(String mobile);
        void onRegister(String mobile, String password, String passwordConfirm, String code,
                String inviteCode, String channel, String deviceToken, int os);
        /**
         * Adds isBind, userId and openUserId to onRegister's arguments, placed between channel and
         * deviceToken, so positional calls must keep that order.
         */
        void onRegisterBind(String mobile, String password, String passwordConfirm, String code,
                String inviteCode, String channel, int isBind, int userId, int openUserId,
                String deviceToken, int os);
    }
}
