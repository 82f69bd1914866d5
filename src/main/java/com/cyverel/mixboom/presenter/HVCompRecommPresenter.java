/*
 * Fetches one page of the lobby's recommended content for a channel sign and hands the response to
 * the view. compRecomm shows the loading indicator, subscribes on the IO scheduler and observes on
 * the Android main thread. It hides the indicator when the request completes or fails. The view is
 * the only state and is null-checked before each callback.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.HVCompRecommContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.CompRecommBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the lobby's recommended tab.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class HVCompRecommPresenter implements HVCompRecommContract.Presenter {

    private static final String TAG = "HVCompRecommPresenter";
    /**
     * The view is set once in the constructor; callbacks check it for null because they run after
     * the request returns.
     */
    private HVCompRecommContract.View mView;

    public HVCompRecommPresenter(HVCompRecommContract.View view) {
        mView = view;
    }

    @Override
    public void compRecomm(int page, String channelSign) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // Page and channel sign pass straight to the endpoint; nothing is checked or defaulted
        // here.
        RetrofitFactory.getGeneralApi().compRecomm(page, channelSign)
                .map(new ResponseFunc1<CompRecommBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<CompRecommBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "compRecomm: " + e);
                        if (mView != null) {
                            // Hiding the indicator here as well as in completed keeps a failed
                            // request from leaving it on screen.
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<CompRecommBean> response) {
                        if (mView != null) {
                            // The view gets the whole Response, including whatever the server put
                            // beside the data.
                            mView.onResponseCompRecomm(response);
                        }
                    }
                });
    }
}
