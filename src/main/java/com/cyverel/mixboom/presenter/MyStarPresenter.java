/*
 * Fetches one page of the user's star record and hands it to the view. It follows the same pattern
 * as the other presenters here: show loading, run on the IO scheduler, deliver on the main thread,
 * and keep only the constructor's view as state.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.MyStarContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarLogBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the star wallet and its record.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class MyStarPresenter implements MyStarContract.Presenter {

    private static final String TAG = "MyStarPresenter";
    /**
     * Only state, never reassigned here; every callback reads it after a null check.
     */
    private MyStarContract.View mView;

    public MyStarPresenter(MyStarContract.View view) {
        mView = view;
    }

    /**
     * page, pageSize, orderBy and sort reach starLog unchanged; nothing here validates them or
     * supplies defaults, so paging and ordering are entirely the caller's choice.
     */
    @Override
    public void StarLog(String accessToken, int page, int pageSize, String orderBy, String sort) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().starLog(accessToken, page, pageSize, orderBy, sort)
                .map(new ResponseFunc1<ArrayList<StarLogBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<StarLogBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    // The indicator raised at the start is cleared here too, so a failed load
                    // cannot leave it showing.
                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "StarLog: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    // The full Response is forwarded unread; deciding what a status or an empty
                    // record means is left to the view.
                    @Override
                    public void next(Response<ArrayList<StarLogBean>> response) {
                        if (mView != null) {
                            mView.onResponseStarlog(response);
                        }
                    }
                });
    }
}
