/*
 * Loads one page of records from the popcorn API for a record-list view, and lets the view tear
 * that request down. getGameLog shows the loading indicator, fetches on an IO thread and, on the
 * main thread, hides the indicator and hands the list or the error to the view. onDestory cancels
 * the stored request and drops the view. After that, every callback finds mView null and does
 * nothing.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.PopcornRecordContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopcornRecordBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PopcornPresenter implements PopcornRecordContract.Presenter {

    private PopcornRecordContract.View mView;

    /**
     * Holds only the latest getGameLog subscription. Each call overwrites it, so onDestory can
     * cancel only that one.
     */
    private Subscription mSubscription;

    public PopcornPresenter(PopcornRecordContract.View view) {
        mView = view;
    }

    @Override
    public void onDestory() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // Cleared after unsubscribing, so a result already queued on the main thread is dropped by
        // the null checks instead of reaching a destroyed view.
        mView = null;
    }

    @Override
    public void getGameLog(String accessToken, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        mSubscription = RetrofitFactory.getPopCornApi().getPopcornRecordList(accessToken, page, pageSize)
                .map(new ResponseFunc1<ArrayList<PopcornRecordBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<PopcornRecordBean>>>() {
                    @Override
                    public void completed() {

                        if (mView != null) {
                            mView.onHideLoading();
                        }

                    }

                    @Override
                    public void error(Throwable e) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<PopcornRecordBean>> response) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onResponseGameLog(response);
                        }
                    }
                });
    }
}
