/*
 * Declares one paged request for the lobby's recommended content, with a channel sign string, plus
 * the View callbacks for its CompRecommBean result, errors and loading state.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.CompRecommBean;

/**
 * MVP contract of the lobby's recommended tab.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface HVCompRecommContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseCompRecomm(Response<CompRecommBean> response);
    }

    interface Presenter {
        void compRecomm(int page, String channelSign);
    }
}
