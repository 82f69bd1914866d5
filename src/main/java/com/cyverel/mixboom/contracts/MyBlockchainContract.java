/*
 * Declares the element page's requests, all keyed by the access token. They cover current
 * holdings, the elementweekrank and elementydayrank rankings, a paged element log, and
 * takemyelement.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.element.ElementRank;
import com.cyverel.mixboom.sdk.element.Element;
import com.cyverel.mixboom.sdk.element.ElementTake;
import com.cyverel.mixboom.sdk.element.MyElementLog;

import java.util.ArrayList;

/**
 * MVP contract of the my-elements page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface MyBlockchainContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseElement(Response<Element> response);
        /**
         * Both ranking callbacks receive an ElementRank, so the View tells them apart only by
         * which method is called.
         */
        void onResponseElementweekrank(Response<ElementRank> response);
        void onResponseElementydayrank(Response<ElementRank> response);
        void onResponseMyelementlog(Response<ArrayList<MyElementLog>> response);
        void onResponseTakeMyElement(Response<ElementTake> response);
    }

    interface Presenter {
        void getelement(String accessToken);
        void elementweekrank(String accessToken);
        void elementydayrank(String accessToken);
        void myelementlog(String accessToken, int page, int pageSize);
        void takemyelement(String accessToken);
    }
}
