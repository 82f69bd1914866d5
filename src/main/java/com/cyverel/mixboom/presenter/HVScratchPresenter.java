/*
 * Loads one page of scratch cards for the lobby and passes the response to the view. scratchList
 * shows the loading indicator, subscribes on the IO scheduler and observes on the Android main
 * thread. It hides the indicator when the request completes or fails. The view is the only state
 * and is null-checked before every callback.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.HVScratchContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the lobby's scratch-card tab.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class HVScratchPresenter implements HVScratchContract.Presenter {

    private static final String TAG = "HVScratchPresenter";
    /**
     * The view is set in the constructor and checked for null in each callback, since those run
     * after the request returns.
     */
    private HVScratchContract.View mView;

    public HVScratchPresenter(HVScratchContract.View view) {
        mView = view;
    }

    /**
     * All five arguments, including the channel string, go to the endpoint unchanged; none is
     * checked or defaulted here.
     */
    @Override
    public void scratchList(int actorId, int page, int pageSize, int sortType, String channel) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().scratchList(actorId, page, pageSize, sortType, channel)
                .map(new ResponseFunc1<ArrayList<ScratchBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<ScratchBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "scratchList: " + e);
                        if (mView != null) {
                            // The indicator is hidden before the error goes to the view, so a
                            // failure does not leave it showing.
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<ScratchBean>> response) {
                        if (mView != null) {
                            // Only the requested page is delivered; the view combines pages if it
                            // needs to.
                            mView.onResponseScratchList(response);
                        }
                    }
                });
    }
}
