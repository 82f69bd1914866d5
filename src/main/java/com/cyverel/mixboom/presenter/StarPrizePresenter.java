/*
 * Fetches star orders for two lists on one page. Both methods call the same starOrderList API with
 * the same arguments and differ only in the view callback and log name they use. The view keeps
 * two status lists apart by which method it calls. Each call shows the shared loader and hides it
 * on its own completion or error, so with both in flight the first to finish hides it.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.StarPrizeContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarOrderBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the star prize page: two lists of star orders, by status.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class StarPrizePresenter implements StarPrizeContract.Presenter {

    private static final String TAG = "StarPrizePresenter";
    /**
     * Nullable; when null, results are dropped and only errors are logged.
     */
    private StarPrizeContract.View mView;

    public StarPrizePresenter(StarPrizeContract.View view) {
        mView = view;
    }

    /**
     * Loads one page of orders with the given status into the first list through
     * onResponseStarorderlist. Status, paging and sort values go to the API unchanged.
     */
    @Override
    public void starorderlist(String accessToken, int page, int pageSize, String orderBy, String sort,
            int status) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().starOrderList(accessToken, page, pageSize, orderBy, sort, status)
                .map(new ResponseFunc1<ArrayList<StarOrderBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<StarOrderBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "starorderlist: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<StarOrderBean>> response) {
                        if (mView != null) {
                            mView.onResponseStarorderlist(response);
                        }
                    }
                });
    }

    /**
     * Same request as starorderlist; only the destination differs, onResponseStarorderlist_two, so
     * the status passed here does not by itself tie the result to either list.
     */
    @Override
    public void starorderlist_two(String accessToken, int page, int pageSize, String orderBy,
            String sort, int status) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().starOrderList(accessToken, page, pageSize, orderBy, sort, status)
                .map(new ResponseFunc1<ArrayList<StarOrderBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<StarOrderBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    // Logged under its own name so a failure of the second list can be told apart
                    // from the first in the log.
                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "starorderlist_two: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<StarOrderBean>> response) {
                        // A response to this call never reaches onResponseStarorderlist, even when
                        // both calls use the same status.
                        if (mView != null) {
                            mView.onResponseStarorderlist_two(response);
                        }
                    }
                });
    }
}
