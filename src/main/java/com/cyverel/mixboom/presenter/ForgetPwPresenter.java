/*
 * Drives the reset-password page with two requests through RetrofitFactory's general api, neither
 * of which needs an access token. onSendSms asks for a code for a mobile number, and
 * onFindPassword sends the number, the new password, its confirmation and that code. Each answer
 * is mapped with ResponseFunc1 and handed to its own view callback, and both requests share one
 * onError.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.ForgetPwContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the reset-password page: SMS code and new password.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class ForgetPwPresenter implements ForgetPwContract.Presenter {

    private static final String TAG = "ForgetPwPresenter";
    private ForgetPwContract.View mView;

    public ForgetPwPresenter(ForgetPwContract.View view) {
        mView = view;
    }

    @Override
    public void onSendSms(String mobile) {
        // Sending the code shows no loading, so completed has nothing to hide.
        RetrofitFactory.getGeneralApi().sendSms(mobile)
                .map(new ResponseFunc1<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Object>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "onSendSms: " + e);
                        if (mView != null) {
                            // A failed SMS send reaches the same onError as a failed reset.
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseSendSms(response);
                        }
                    }
                });
    }

    @Override
    public void onFindPassword(String mobile, String password, String passwordConfirm, String code) {
        // Only the reset shows loading; it is hidden in completed or, when the request fails, in
        // error.
        if (mView != null) {
            mView.onShowLoading();
        }
        // password and passwordConfirm are both sent as given; nothing here compares them.
        RetrofitFactory.getGeneralApi().findPassword(mobile, password, passwordConfirm, code)
                .map(new ResponseFunc1<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Object>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "onFindPassword: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseFindPassword(response);
                        }
                    }
                });
    }
}
