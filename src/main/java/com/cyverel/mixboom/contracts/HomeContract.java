/*
 * Declares the first home screen's requests: a paged index, the security info for the signed-in
 * user, and the announcements. Each is answered by its own View callback.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IndexBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.AnnouncementBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;

import java.util.List;

/**
 * MVP contract of the first home screen (MainActivity).
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface HomeContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseGetIndex(Response<IndexBean> response);
        void onResponseSecurityInfo(Response<UserInfoBean> response);
        void onResponseAnnouncementResponse(Response<List<AnnouncementBean>> response);
    }

    interface Presenter {
        void onGetIndex(String accessToken, int page);
        void baseSecurityInfo(String accessToken);
        /**
         * Takes no arguments, unlike getAnnouncement in HomeContract2, which passes a channel
         * number.
         */
        void getAnnouncement();
    }
}
