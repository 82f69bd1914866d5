/*
 * Declares one request, getPromotion, taking an int type, plus the View callbacks that receive its
 * PromoteBean result, its error and the loading state around it.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.PromoteBean;

/**
 * MVP contract of the campaign (promotion) page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface CampaignContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponse(Response<PromoteBean> response);
    }

    interface Presenter {
        void getPromotion(int type);
    }
}
