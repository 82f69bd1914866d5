/*
 * Sends four user-centre requests through RetrofitFactory's general api, each with the access
 * token, and maps every answer with ResponseFunc1 before handing it to its own view callback. Only
 * setNickname shows and hides loading. userInfo, countOrders and getMyElement run silently and
 * reach the view only through data or onError. All four share one onError, so the view cannot tell
 * from that callback which request failed.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.CenterContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.element.Element;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the user centre and the payment-success page: profile, nickname, prize count, elements.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class CenterPresenter implements CenterContract.Presenter {

    private static final String TAG = "CenterPresenter";
    private CenterContract.View mView;

    public CenterPresenter(CenterContract.View view) {
        mView = view;
    }

    @Override
    public void userInfo(String accessToken) {
        // No loading is shown here, so completed below has nothing to undo.
        RetrofitFactory.getGeneralApi().userInfo(accessToken)
                .map(new ResponseFunc1<UserInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<UserInfoBean>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "userInfo: " + e);
                        if (mView != null) {
                            // A failed profile load reaches the same onError as a failed nickname
                            // change.
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<UserInfoBean> response) {
                        if (mView != null) {
                            mView.onResponseUserInfo(response);
                        }
                    }
                });
    }

    @Override
    public void setNickname(String accessToken, String nickName) {
        // This is the one request here that shows loading, so it is also the one that hides it, in
        // both completed and error.
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().setNickname(accessToken, nickName)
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
                        LogUtil.e(TAG, "setNickname: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            // Loading is hidden before the error is passed on, because a failed
                            // request never reaches completed.
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseSetNickname(response);
                        }
                    }
                });
    }

    @Override
    public void countOrders(String accessToken, String status) {
        // status goes to the api unchanged as a string; the count comes back as Response<Integer>.
        RetrofitFactory.getGeneralApi().countOrders(accessToken, status)
                .map(new ResponseFunc1<Integer>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Integer>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "countOrders: " + e);
                        if (mView != null) {
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Integer> response) {
                        if (mView != null) {
                            // Every count request answers through this same callback, so two
                            // requests for different statuses made at once cannot be told apart
                            // here.
                            mView.onResponseCountOrders(response);
                        }
                    }
                });
    }

    @Override
    public void getMyElement(String accessToken) {
        // The api call is getElement, and its Element answer reaches onResponseMyelement.
        RetrofitFactory.getGeneralApi().getElement(accessToken)
                .map(new ResponseFunc1<Element>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Element>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getMyElement: " + e);
                        if (mView != null) {
                            // As with userInfo and countOrders, a failure changes no loading state
                            // and only calls onError.
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Element> response) {
                        if (mView != null) {
                            mView.onResponseMyelement(response);
                        }
                    }
                });
    }
}
