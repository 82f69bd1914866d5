/*
 * Loads one star product's details by product id and hands the typed StarProductDetailInfo
 * response to the view on the main thread. The loader is shown before the request and hidden when
 * it completes or fails. The view from the constructor is the only state, checked for null at
 * every use.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.StarDetailContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pdt.StarProductDetailInfo;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the star product detail page.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class StarDetailPresenter implements StarDetailContract.Presenter {

    private static final String TAG = "StarDetailPresenter";
    private StarDetailContract.View mView;

    public StarDetailPresenter(StarDetailContract.View view) {
        mView = view;
    }

    /**
     * Takes no access token; only the product id goes to the API, and the result arrives through
     * onResponseStarProductInfo.
     */
    @Override
    public void getStarProductInfo(int productId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().getStarProductInfo(productId)
                .map(new ResponseFunc1<StarProductDetailInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<StarProductDetailInfo>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    // Hides the loader and passes the error on, so a failed load still ends the
                    // loading state; the log line carries the method name for tracing.
                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getStarProductInfo: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<StarProductDetailInfo> response) {
                        if (mView != null) {
                            mView.onResponseStarProductInfo(response);
                        }
                    }
                });
    }
}
