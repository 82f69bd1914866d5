/*
 * Sends SMS codes and registers a user, either plainly or together with a third-party binding.
 * Both register paths share one follow-up: their next callback first hands the UserBean response
 * to the view, then calls onRegistered. For status 10001 with data present, onRegistered uses the
 * new access token to look up the bound third-party user, and that answer arrives as a second,
 * separate callback. The chaining is done by callback, not by an Rx operator, so the register
 * result always reaches the view before the lookup is sent.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.RegisterContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.BindedOpenUserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the register page: SMS code, register, and register-and-bind for a third-party
 * account. After a successful register it asks whether the new account has a third-party login
 * bound (the view offers binding when it has none).
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class RegisterPresenter implements RegisterContract.Presenter {

    private static final String TAG = "RegisterPresenter";
    /**
     * The only state; it is null-checked before each use, so responses are dropped when it is
     * null.
     */
    private RegisterContract.View mView;

    public RegisterPresenter(RegisterContract.View view) {
        mView = view;
    }

    /**
     * Sends mobile as given, with no check. No loading indicator is shown for this request, so its
     * completed callback has nothing to do.
     */
    @Override
    public void onSendSms(String mobile) {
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

    /**
     * All eight arguments go to register unchanged. Both password and passwordConfirm are sent,
     * and they are not compared here.
     */
    @Override
    public void onRegister(String mobile, String password, String passwordConfirm, String code,
            String inviteCode, String channel, String deviceToken, int os) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().register(mobile, password, passwordConfirm, code, inviteCode,
                channel, deviceToken, os)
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
                        LogUtil.e(TAG, "onRegister: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<UserBean> response) {
                        if (mView != null) {
                            mView.onResponseRegister(response);
                        }
                        // Runs even when the view is null, so the follow-up lookup is still sent;
                        // its own answer is then dropped in the same way.
                        onRegistered(response);
                    }
                });
    }

    /**
     * Same as onRegister plus isBind, userId and openUserId. It answers through the same
     * onResponseRegister callback, so that callback alone does not tell the view which path
     * produced the response.
     */
    @Override
    public void onRegisterBind(String mobile, String password, String passwordConfirm, String code,
            String inviteCode, String channel, int isBind, int userId, int openUserId,
            String deviceToken, int os) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().registerBind(mobile, password, passwordConfirm, code,
                inviteCode, channel, isBind, userId, openUserId, deviceToken, os)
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
                        LogUtil.e(TAG, "onRegisterBind: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<UserBean> response) {
                        if (mView != null) {
                            mView.onResponseRegister(response);
                        }
                        onRegistered(response);
                    }
                });
    }

    /**
     * Returns without a request unless the status is 10001 and data is present. The token is taken
     * from the register answer itself, so nothing has to be stored before this call.
     */
    private void onRegistered(Response<UserBean> response) {
        // The data check also keeps the getAccess_token call below from throwing on null data.
        if (response.getStatus() != 10001 || response.getData() == null) {
            return;
        }
        RetrofitFactory.getGeneralApi().getBindedOpenUser(response.getData().getAccess_token())
                .map(new ResponseFunc1<BindedOpenUserBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<BindedOpenUserBean>>() {
                    // No indicator was shown for this lookup, so there is nothing to hide.
                    @Override
                    public void completed() {
                    }

                    // A failed lookup reports through the same onError as a failed register, even
                    // though the register answer has already been delivered.
                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "onRegistered: " + e);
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
}
