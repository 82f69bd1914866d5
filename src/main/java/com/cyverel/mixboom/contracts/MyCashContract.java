/*
 * Declares one paged request for the cash record, with orderBy and sort given as strings, plus the
 * View callbacks for the CashLogBean list, errors and loading state.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.CashLogBean;

import java.util.ArrayList;

/**
 * MVP contract of the cash wallet and its record.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface MyCashContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseCashlog(Response<ArrayList<CashLogBean>> response);
    }

    interface Presenter {
        void cashLog(String accessToken, int page, int pageSize, String orderBy, String sort);
    }
}
