/*
 * Declares listing the user's fragments page by page, plus two conversions, to coin or to stars,
 * each taking the order id of the item to convert.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.FragmentsBean;

import java.util.ArrayList;

/**
 * MVP contract of the fragments (compose) page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface FragmentsCompaseContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseFragmentsList(Response<ArrayList<FragmentsBean>> response);
        void onResponseDollToCoin(Response<Object> response);
        void onResponseDollToStars(Response<Object> response);
    }

    interface Presenter {
        void fragmentsList(String accessToken, int page, int pageSize);
        /**
         * dollToCoin and dollToStars share a signature, but their results come back through
         * separate callbacks, so the View can tell them apart.
         */
        void dollToCoin(String accessToken, int orderId);
        void dollToStars(String accessToken, int orderId);
    }
}
