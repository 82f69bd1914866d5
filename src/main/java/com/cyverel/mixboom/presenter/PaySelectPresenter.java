/*
 * Fetches what a payment-selection screen needs: the user's profile, the payment display options
 * and deal information, each through one call on the general API. Every method starts its own
 * request on an IO thread and delivers the result or the error to the view passed in at
 * construction, on the Android main thread. The only shared state is that view. No subscription is
 * kept, so the requests are independent and can be issued in any order. Only the payment-display
 * request drives the view's loading indicator.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.PaySelectContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.coin.DealAllBean;
import com.cyverel.mixboom.sdk.base.bean.services.PaymentDiaplay;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaySelectPresenter implements PaySelectContract.Presenter {

    private static final String TAG = RoomPresenter.class.getSimpleName();
    /**
     * Receives every result and error. Each callback checks it for null, but nothing in this class
     * clears it, so the checks only matter if null was passed in.
     */
    private PaySelectContract.View mView;

    public PaySelectPresenter(PaySelectContract.View view) {
        mView = view;
    }

    /**
     * There is no state to release here, since this class stores no subscription.
     */
    @Override
    public void onDestory() {
    }

    @Override
    public void userInfo(String accessToken) {

        // The profile reaches onResponseUserInfo after passing through ResponseFunc1, and failures
        // reach onError. The loading indicator is left alone.
        RetrofitFactory.getGeneralApi().userInfo(accessToken)
                .map(new ResponseFunc1<UserInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<UserInfoBean>>() {
                    @Override
                    public void completed() {
                        LogUtil.i(TAG, "completed: ");
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "error: e.toString() = " + e.toString());
                        if (mView != null) {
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
    public void getPaymentDiaplay() {
        if (mView != null) {
            mView.onShowLoading();
        }
        // Unlike the other two requests, the response reaches next without a ResponseFunc1 step.
        // After hiding the indicator, a failure goes to onDealinfoError, the same callback
        // getDealinfo uses for its failures.
        RetrofitFactory.getGeneralApi().getPaymentDiaplay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<PaymentDiaplay>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                        LogUtil.i(TAG, "completed: ");
                    }

                    @Override
                    public void error(Throwable e) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onDealinfoError(e);
                        }
                        LogUtil.e(TAG, "error: e.toString() = " + e.toString());
                    }

                    @Override
                    public void next(Response<PaymentDiaplay> response) {
                        if (mView != null) {
                            // On success, both next and completed hide the indicator, so the
                            // view's onHideLoading can be reached twice for one request.
                            mView.onHideLoading();
                            mView.onResponsePaymentDiaplay(response);
                        }
                    }
                });
    }

    @Override
    public void getDealinfo(String accessToken) {
        RetrofitFactory.getGeneralApi().getDealinfo(accessToken)
                .map(new ResponseFunc1<DealAllBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<DealAllBean>>() {
                    @Override
                    public void completed() {
                        LogUtil.i(TAG, "completed: ");
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "error: e.toString() = " + e.toString());
                        if (mView != null) {
                            mView.onDealinfoError(e);
                        }
                    }

                    @Override
                    public void next(Response<DealAllBean> response) {
                        if (mView != null) {
                            mView.onResponseDealinfo(response);
                        }
                    }
                });
    }
}
