/*
 * Declares the coin wallet's two requests: the user's info, and a coin record paged by page and
 * page size with orderBy and sort strings, as in the cash and star records. Each answers through
 * its own View callback.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.CoinLogBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;

import java.util.ArrayList;

/**
 * MVP contract of the coin wallet and its record.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface MyMixMoneyContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseUserInfo(Response<UserInfoBean> response);
        void onResponseCoinlog(Response<ArrayList<CoinLogBean>> response);
    }

    interface Presenter {
        void userInfo(String accessToken);
        void coinLog(String accessToken, int page, int pageSize, String orderBy, String sort);
    }
}
