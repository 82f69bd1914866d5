/*
 * Declares one request for the star record, taking the access token, page, page size and the
 * orderBy and sort strings, plus the View callbacks for the StarLogBean list, errors and loading
 * state.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarLogBean;

import java.util.ArrayList;

/**
 * MVP contract of the star wallet and its record.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface MyStarContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseStarlog(Response<ArrayList<StarLogBean>> response);
    }

    interface Presenter {
        void StarLog(String accessToken, int page, int pageSize, String orderBy, String sort);
    }
}
