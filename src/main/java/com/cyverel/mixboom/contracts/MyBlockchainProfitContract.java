/*
 * Declares one paged request for the user's element profit log, keyed by access token, page and
 * page size, plus the View callbacks for the ElementProfitLog list, errors and loading state.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.element.ElementProfitLog;

import java.util.ArrayList;

/**
 * MVP contract of the element profit log.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface MyBlockchainProfitContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseElementprofitlog(Response<ArrayList<ElementProfitLog>> response);
    }

    interface Presenter {
        void elementprofitlog(String accessToken, int page, int pageSize);
    }
}
