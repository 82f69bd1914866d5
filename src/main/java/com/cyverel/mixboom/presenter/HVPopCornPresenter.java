/*
 * Loads one page of popcorn machines for the lobby and passes the response to the view.
 * popcornList shows the loading indicator, runs the request on the IO scheduler and observes on
 * the Android main thread. It hides the indicator when the request completes or fails. The view is
 * the only state and is null-checked before every callback.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.HVPopCornContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the lobby's popcorn tab.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class HVPopCornPresenter implements HVPopCornContract.Presenter {

    private static final String TAG = "HVPopCornPresenter";
    /**
     * The view is set in the constructor and checked for null in each callback, which runs after
     * the network answer.
     */
    private HVPopCornContract.View mView;

    public HVPopCornPresenter(HVPopCornContract.View view) {
        mView = view;
    }

    /**
     * Actor, page, page size and sort type are passed to the endpoint as given; nothing is
     * validated here.
     */
    @Override
    public void popcornList(int actorId, int page, int pageSize, int sortType) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().popcornList(actorId, page, pageSize, sortType)
                .map(new ResponseFunc1<ArrayList<PopCornBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<PopCornBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "popcornList: " + e);
                        if (mView != null) {
                            // Hidden here too so a failure does not leave the indicator on;
                            // onError then gets the throwable unchanged.
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<PopCornBean>> response) {
                        if (mView != null) {
                            // Only the requested page is delivered; the view keeps any earlier
                            // pages.
                            mView.onResponsePopCornList(response);
                        }
                    }
                });
    }
}
