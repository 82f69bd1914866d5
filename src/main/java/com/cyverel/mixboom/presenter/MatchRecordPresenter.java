/*
 * Fetches two rankings for the match record screen: a paged list of the user's own port ranks and
 * the ranking for one date. Both methods take the same path: show the loading indicator, send the
 * request from the general API, map it through ResponseFunc1, pass the answer to their own view
 * callback, and hide the indicator in completed or error. The only state is the view field, which
 * is set in the constructor; no method here clears it.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.MatchRecordContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.Dailyportranking;
import com.cyverel.mixboom.sdk.base.bean.ucenter.PortRank;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the match record page: the user's ranks and a day's ranking.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class MatchRecordPresenter implements MatchRecordContract.Presenter {

    private static final String TAG = "MatchRecordPresenter";
    /**
     * Checked for null in every callback; a null view passed to the constructor turns all
     * callbacks into no-ops, while the requests still go out.
     */
    private MatchRecordContract.View mView;

    public MatchRecordPresenter(MatchRecordContract.View view) {
        mView = view;
    }

    @Override
    public void userPortRankList(String accessToken, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // page and pageSize pass through unchanged; no bounds are checked here.
        RetrofitFactory.getGeneralApi().userPortRankList(accessToken, page, pageSize)
                .map(new ResponseFunc1<ArrayList<PortRank>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<PortRank>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "userPortRankList: " + e);
                        if (mView != null) {
                            // Hidden before onError so the view's error handling starts with the
                            // indicator already closed.
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<PortRank>> response) {
                        if (mView != null) {
                            // Each page arrives as a separate answer; joining pages is left to the
                            // view.
                            mView.onResponsePortRankList(response);
                        }
                    }
                });
    }

    @Override
    public void dailyportrankinglist(String accessToken, String date) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // date is sent as given, with no parsing or formatting, so the caller must supply it in
        // the form the server reads.
        RetrofitFactory.getGeneralApi().dailyPortRankingList(accessToken, date)
                .map(new ResponseFunc1<ArrayList<Dailyportranking>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<Dailyportranking>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "dailyportrankinglist: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<Dailyportranking>> response) {
                        if (mView != null) {
                            mView.onResponseDailyportrankinglist(response);
                        }
                    }
                });
    }
}
