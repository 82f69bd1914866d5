/*
 * Declares one paged request for the user's popcorn game log, plus the View callbacks for its
 * PopcornRecordBean list, errors and loading state; the Presenter also has an onDestory hook.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopcornRecordBean;

import java.util.ArrayList;

/**
 * MVP contract of the popcorn record page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface PopcornRecordContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseGameLog(Response<ArrayList<PopcornRecordBean>> response);
    }

    interface Presenter {
        void onDestory();
        void getGameLog(String accessToken, int page, int pageSize);
    }
}
