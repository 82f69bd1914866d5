/*
 * Declares the paged coin-pusher list request, which takes only a page and a page size and no
 * token, plus the View callbacks for the PushCoinBean list, errors and loading state.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;

import java.util.ArrayList;

/**
 * MVP contract of the lobby's coin-pusher tab.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface HVPushCoinContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseCoinPusherList(Response<ArrayList<PushCoinBean>> response);
    }

    interface Presenter {
        void coinPusherList(int page, int pageSize);
    }
}
