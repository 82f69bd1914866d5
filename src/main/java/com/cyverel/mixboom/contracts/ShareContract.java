/*
 * Pairs the share page's one request, setShareDevice with an access token, device token and os
 * code, with its answer in onResponseShareDevice, plus loading and error callbacks.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;

/**
 * MVP contract of the share page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface ShareContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseShareDevice(Response<Object> response);
    }

    interface Presenter {
        void setShareDevice(String accessToken, String deviceToken, int os);
    }
}
