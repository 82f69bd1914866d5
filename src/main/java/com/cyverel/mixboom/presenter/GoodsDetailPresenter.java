/*
 * Loads what the goods detail page shows: product info, plain or popcorn, the product's spec list,
 * every scratch spec for a device, and the user's info. Each method builds one request from the
 * general API, subscribes on the IO scheduler and observes on the Android main thread. Only
 * getProductInfo, getPopcornProductInfo and allScratchSpecList show and hide the loading
 * indicator. productSpecList and userInfo run without it and have empty completed callbacks. Every
 * error reaches onError with a second int that the view can use to tell which group of requests
 * failed.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.GoodsDetailContract;
import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.ProductInfo;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornInfoBean;
import com.cyverel.mixboom.sdk.base.bean.scratch.AllScratchSpec;
import com.cyverel.mixboom.sdk.base.bean.ucenter.ProductSpecBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the goods detail page. Errors of the spec requests carry type 1, the others 0.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class GoodsDetailPresenter implements GoodsDetailContract.Presenter {

    private static final String TAG = "GoodsDetailPresenter";
    /**
     * The only state. It is set in the constructor and null-checked in every callback, since those
     * run later on the main thread.
     */
    private GoodsDetailContract.View mView;

    public GoodsDetailPresenter(GoodsDetailContract.View view) {
        mView = view;
    }

    /**
     * Fetches a product's info for a device, showing the indicator. Its failures carry type 0, the
     * same as getPopcornProductInfo and userInfo.
     */
    @Override
    public void getProductInfo(int productId, int deviceId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().getProductInfo(productId, deviceId)
                .map(new ResponseFunc1<ProductInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ProductInfo>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getProductInfo: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            // Type 0 marks failures of the product and user requests. The spec
                            // requests pass 1, so a failing productSpecList arrives as onError(e,
                            // 1) while a failing getProductInfo arrives as onError(e, 0).
                            mView.onError(e, 0);
                        }
                    }

                    @Override
                    public void next(Response<ProductInfo> response) {
                        if (mView != null) {
                            mView.onResponseProductInfo(response);
                        }
                    }
                });
    }

    /**
     * Same flow as getProductInfo, but it hits the popcorn endpoint, parses a PopCornInfoBean and
     * reports through onResponsePopcornProductInfo.
     */
    @Override
    public void getPopcornProductInfo(int productId, int deviceId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().getPopcornProductInfo(productId, deviceId)
                .map(new ResponseFunc1<PopCornInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<PopCornInfoBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getPopcornProductInfo: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e, 0);
                        }
                    }

                    @Override
                    public void next(Response<PopCornInfoBean> response) {
                        if (mView != null) {
                            mView.onResponsePopcornProductInfo(response);
                        }
                    }
                });
    }

    /**
     * Runs without the loading indicator. Nothing here shows it, so completed is empty and error
     * skips onHideLoading, which keeps show and hide calls balanced.
     */
    @Override
    public void productSpecList(String accessToken, int productId) {
        RetrofitFactory.getGeneralApi().productSpecList(accessToken, productId)
                .map(new ResponseFunc1<List<ProductSpecBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<List<ProductSpecBean>>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "productSpecList: " + e);
                        if (mView != null) {
                            // Type 1 marks a spec request failure; allScratchSpecList passes the
                            // same value.
                            mView.onError(e, 1);
                        }
                    }

                    @Override
                    public void next(Response<List<ProductSpecBean>> response) {
                        if (mView != null) {
                            mView.onResponseProductSpecList(response);
                        }
                    }
                });
    }

    /**
     * Loads every scratch spec for a device. Unlike productSpecList it takes no token and does
     * show the indicator, yet its errors are still reported as type 1.
     */
    @Override
    public void allScratchSpecList(int deviceId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().allScratchSpecList(deviceId)
                .map(new ResponseFunc1<List<AllScratchSpec>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<List<AllScratchSpec>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "allScratchSpecList: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            // The indicator is hidden before onError, so a failed spec load does
                            // not leave it showing.
                            mView.onError(e, 1);
                        }
                    }

                    @Override
                    public void next(Response<List<AllScratchSpec>> response) {
                        if (mView != null) {
                            mView.onResponseAllScratchSpec(response);
                        }
                    }
                });
    }

    /**
     * Loads the user's info with the access token. Like productSpecList it runs without the
     * indicator, and it reports failures as type 0.
     */
    @Override
    public void userInfo(String accessToken) {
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
                            mView.onError(e, 0);
                        }
                    }

                    @Override
                    public void next(Response<UserInfoBean> response) {
                        if (mView != null) {
                            // The user's info goes to the view as a whole Response; the presenter
                            // keeps nothing.
                            mView.onResponseUserInfo(response);
                        }
                    }
                });
    }
}
