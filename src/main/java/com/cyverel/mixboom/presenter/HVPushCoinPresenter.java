/*
 * Loads one page of coin pushers for the lobby and passes the response to the view. coinPusherList
 * shows the loading indicator, subscribes on the IO scheduler and observes on the Android main
 * thread. It hides the indicator once the request completes or fails. The view is the only state
 * and is null-checked before every callback.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.HVPushCoinContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the lobby's coin-pusher tab.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class HVPushCoinPresenter implements HVPushCoinContract.Presenter {

    private static final String TAG = "HVPushCoinPresenter";
    /**
     * The view is set once in the constructor and read by the callbacks later on the main thread.
     */
    private HVPushCoinContract.View mView;

    public HVPushCoinPresenter(HVPushCoinContract.View view) {
        mView = view;
    }

    /**
     * Unlike the other lobby tabs, this request takes only a page and page size, with no actor or
     * sort type.
     */
    @Override
    public void coinPusherList(int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().coinPusherList(page, pageSize)
                .map(new ResponseFunc1<ArrayList<PushCoinBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<PushCoinBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "coinPusherList: " + e);
                        if (mView != null) {
                            // Hiding the indicator before onError keeps a failed request from
                            // leaving it showing.
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<PushCoinBean>> response) {
                        if (mView != null) {
                            // The view receives the whole Response for the requested page; nothing
                            // is cached here.
                            mView.onResponseCoinPusherList(response);
                        }
                    }
                });
    }
}
