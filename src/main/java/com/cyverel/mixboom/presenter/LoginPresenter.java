/*
 * Drives the login screen's network calls: three ways to sign in (mobile and password, an access
 * token, and a third-party account), then follow-up calls that read the accounts bound to a token,
 * bind a third-party account and fetch security info. Each method builds one request from the
 * general API, maps it through ResponseFunc1 and routes the answer to its own view callback; error
 * always logs under TAG and reports to onError. The sign-in and bind calls show the loading
 * indicator, while the two reads run without it. onDestory clears the shared view field, and after
 * that every pending answer is dropped.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.LoginContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.BindedOpenUserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the login page: phone, token and third-party login, then the account's binding and
 * security info.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class LoginPresenter implements LoginContract.Presenter {

    private static final String TAG = "LoginPresenter";
    /**
     * Shared by all requests of this presenter; onDestory sets it to null, so each callback must
     * check it at the moment it runs.
     */
    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    @Override
    public void onLogin(String mobile, String password, String deviceToken) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // The 0 and 2 are fixed values sent with every password login; only mobile, password and
        // deviceToken come from the caller.
        RetrofitFactory.getGeneralApi().login(mobile, password, 0, deviceToken, 2)
                .map(new ResponseFunc1<UserBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<UserBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Log lines from this request carry the label onStart, not onLogin, which
                        // matters when searching the log.
                        LogUtil.e(TAG, "onStart: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<UserBean> response) {
                        if (mView != null) {
                            // Password login and token login share this callback, so the call
                            // itself does not tell the view which of the two produced the answer.
                            mView.onResponse(response);
                        }
                    }
                });
    }

    @Override
    public void onTokenLogin(String accessToken, String deviceToken) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // Same pipeline as onLogin, but only the access token and device token are sent; showing
        // and hiding the indicator follow the same pattern.
        RetrofitFactory.getGeneralApi().tokenLogin(accessToken, deviceToken)
                .map(new ResponseFunc1<UserBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<UserBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "onTokenLogin: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<UserBean> response) {
                        if (mView != null) {
                            mView.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Third-party login outside a named channel: the channel field is left out of the request.
     */
    @Override
    public void onAppLogin(String uid, String iconurl, String accessToken, int gender, String name,
            int type, String deviceToken) {
        onAppLogin(uid, iconurl, accessToken, gender, name, null, type, deviceToken);
    }

    /**
     * Every third-party login ends up here; channel is null when the call comes through the
     * shorter overload.
     */
    @Override
    public void onAppLogin(String uid, String iconurl, String accessToken, int gender, String name,
            String channel, int type, String deviceToken) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().appLogin(uid, iconurl, accessToken, gender, name, channel, type,
                deviceToken)
                .map(new ResponseFunc1<UserBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<UserBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "onAppLogin: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<UserBean> response) {
                        if (mView != null) {
                            // Third-party login reports through its own callback, unlike the
                            // password and token paths, which share onResponse.
                            mView.onResponseAppLogin(response);
                        }
                    }
                });
    }

    @Override
    public void onGetBindedOpenUser(String accessToken) {
        // No loading indicator is shown for this read, so error only reports the failure and
        // completed has nothing to close.
        RetrofitFactory.getGeneralApi().getBindedOpenUser(accessToken)
                .map(new ResponseFunc1<BindedOpenUserBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<BindedOpenUserBean>>() {
                    // Left empty because this request never showed an indicator.
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "onGetBindedOpenUser: " + e);
                        if (mView != null) {
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<BindedOpenUserBean> response) {
                        if (mView != null) {
                            mView.onResponseGetBindedOpenUser(response);
                        }
                    }
                });
    }

    @Override
    public void onBindOpenUser(String accessToken, String uid, String iconurl, String openAccessToken, int gender,
                               String name, int type) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // Two different tokens are sent, accessToken first and openAccessToken fourth; they are
        // separate arguments and must not be swapped. The answer body is mapped as Object, so
        // nothing typed is read from it here.
        RetrofitFactory.getGeneralApi().bindOpenUser(accessToken, uid, iconurl, openAccessToken, gender, name, type)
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
                        LogUtil.e(TAG, "onBindOpenUser: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            // The indicator is hidden here as well as in completed, so
                            // onHideLoading can run twice for one successful request and the view
                            // must accept a repeated call.
                            mView.onHideLoading();
                            mView.onResponseBindOpenUser(response);
                        }
                    }
                });
    }

    @Override
    public void baseSecurityInfo(String accessToken) {
        // Runs without the loading indicator, like onGetBindedOpenUser; the answer goes to
        // onResponseSecurityInfo.
        RetrofitFactory.getGeneralApi().baseSecurityInfo(accessToken)
                .map(new ResponseFunc1<UserInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<UserInfoBean>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "baseSecurityInfo: " + e);
                        if (mView != null) {
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<UserInfoBean> response) {
                        if (mView != null) {
                            mView.onResponseSecurityInfo(response);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        // Only drops the view reference. Nothing here unsubscribes, so requests already sent still
        // finish, and their callbacks find a null view and do nothing. Call this when the view
        // goes away so that no answer reaches it afterwards.
        mView = null;
    }
}
