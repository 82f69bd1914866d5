/*
 * Declares the two-step password reset. onSendSms asks for a code for the mobile number, then
 * onFindPassword submits that code with the new password entered twice. Each step answers through
 * its own View callback.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;

/**
 * MVP contract of the reset-password page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface ForgetPwContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseSendSms(Response<Object> response);
        void onResponseFindPassword(Response<Object> response);
    }

    interface Presenter {
        void onSendSms(String mobile);
        void onFindPassword(String mobile, String password, String passwordConfirm, String code);
    }
}
