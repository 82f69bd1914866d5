/*
 * Declares two rank queries, each answered by its own View callback: a paged list of the user's
 * PortRank entries, and the daily ranking for a date given as a string.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.Dailyportranking;
import com.cyverel.mixboom.sdk.base.bean.ucenter.PortRank;

import java.util.ArrayList;

/**
 * MVP contract of the match record page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface MatchRecordContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponsePortRankList(Response<ArrayList<PortRank>> response);
        void onResponseDailyportrankinglist(Response<ArrayList<Dailyportranking>> response);
    }

    interface Presenter {
        void userPortRankList(String accessToken, int page, int pageSize);
        /**
         * date is a plain String, so its format is set by the caller.
         */
        void dailyportrankinglist(String accessToken, String date);
    }
}
