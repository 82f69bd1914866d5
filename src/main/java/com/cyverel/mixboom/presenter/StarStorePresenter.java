/*
 * Loads the star store's two data sets: banner images by tag and a page of star products. The two
 * requests are independent and may run together. Only the product list drives the view's loader,
 * so a banner load that finishes first cannot hide the loader while products are still coming.
 * Both deliver on the main thread and log failures under TAG.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.StarStoreContract;
import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.StarProductInfo;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pbl.ImagesListByTagBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the star store: banner images and the product list.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class StarStorePresenter implements StarStoreContract.Presenter {

    private static final String TAG = "StarStorePresenter";
    private StarStoreContract.View mView;

    public StarStorePresenter(StarStoreContract.View view) {
        mView = view;
    }

    /**
     * Shows no loader and hides none, and completed is empty, so the banner load never touches the
     * loading state. Its errors still go to onError, the same callback the product list uses.
     */
    @Override
    public void getImagesListByTag(String tag) {
        RetrofitFactory.getGeneralApi().getImagesListByTag(tag)
                .map(new ResponseFunc1<List<ImagesListByTagBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<List<ImagesListByTagBean>>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getImagesListByTag: " + e);
                        if (mView != null) {
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<List<ImagesListByTagBean>> response) {
                        if (mView != null) {
                            mView.onResponseImagesListByTag(response);
                        }
                    }
                });
    }

    /**
     * Fetches one page of products. page and pageSize are forwarded unchanged, so the first page
     * number is whatever the API expects.
     */
    @Override
    public void starProductsList(int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().starProductsList(page, pageSize)
                .map(new ResponseFunc1<List<StarProductInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<List<StarProductInfo>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "starProductsList: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    // The product list goes to the generic onResponse callback rather than one
                    // named for products.
                    @Override
                    public void next(Response<List<StarProductInfo>> response) {
                        if (mView != null) {
                            mView.onResponse(response);
                        }
                    }
                });
    }
}
