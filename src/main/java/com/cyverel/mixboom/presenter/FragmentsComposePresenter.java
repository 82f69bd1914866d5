/*
 * Fetches a page of the user's fragments and turns the prize of an order into coins or stars,
 * passing each server answer to the view given to the constructor. Each method shows the loading
 * indicator and builds one request from the shared general API. It subscribes on RxJava's IO
 * scheduler and observes on the Android main thread, so every view callback runs on the UI thread.
 * A callback set hides the indicator when the request completes or fails. The three calls are
 * independent and need no order, and the view is the only state kept.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.FragmentsCompaseContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.FragmentsBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the fragments page: the list and turning a prize into stars or coins.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class FragmentsComposePresenter implements FragmentsCompaseContract.Presenter {

    private static final String TAG = "FragmentsComposePresenter";
    /**
     * Receives the loading, error and result callbacks. It is set once in the constructor and
     * null-checked before every use, because the callbacks fire later, after the network round
     * trip.
     */
    private FragmentsCompaseContract.View mView;

    public FragmentsComposePresenter(FragmentsCompaseContract.View view) {
        mView = view;
    }

    @Override
    public void fragmentsList(String accessToken, int page, int pageSize) {
        // The indicator is shown before the request is built, so it is already visible when the IO
        // work starts; completed or error below must hide it again to keep show and hide balanced.
        if (mView != null) {
            mView.onShowLoading();
        }
        // The subscriber is typed on the value ResponseFunc1 yields, a Response around the list,
        // so the view gets the whole response and not only the list.
        RetrofitFactory.getGeneralApi().fragmentsList(accessToken, page, pageSize)
                .map(new ResponseFunc1<ArrayList<FragmentsBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<FragmentsBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "fragmentsList: " + e);
                        // The indicator is hidden here as well as in completed, so a failed
                        // request does not leave it showing; the view then gets the throwable as
                        // received.
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<FragmentsBean>> response) {
                        // The presenter keeps no copy of the list. Showing another page means
                        // calling fragmentsList again with the new page number.
                        if (mView != null) {
                            mView.onResponseFragmentsList(response);
                        }
                    }
                });
    }

    /**
     * Converts the prize of the given order into coins. The payload is typed Object, so the view
     * decides what, if anything, to read from the response.
     */
    @Override
    public void dollToCoin(String accessToken, int orderId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().dollToCoin(accessToken, orderId)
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
                        // Each log line names its request, so a failure in the log shows which of
                        // the three calls it came from.
                        LogUtil.e(TAG, "dollToCoin: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            // Coin results go to their own callback, apart from star results, so
                            // the view can tell which conversion finished.
                            mView.onResponseDollToCoin(response);
                        }
                    }
                });
    }

    /**
     * Same flow as dollToCoin, but it calls the stars endpoint and reports through
     * onResponseDollToStars.
     */
    @Override
    public void dollToStars(String accessToken, int orderId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().dollToStars(accessToken, orderId)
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
                        LogUtil.e(TAG, "dollToStars: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseDollToStars(response);
                        }
                    }
                });
    }
}
