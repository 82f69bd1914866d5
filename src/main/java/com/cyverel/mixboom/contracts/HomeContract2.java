/*
 * Declares the home lobby's requests: a paged top section, announcements for a channel, images by
 * tag and room info by equipment number. Room info failures have their own callback,
 * onRoominfoError, separate from onError.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IndexTopBean;
import com.cyverel.mixboom.sdk.base.bean.main.RoominfoBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.AnnouncementBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.ImagesListByTagBean;

import java.util.List;

/**
 * MVP contract of the home lobby (MainActivity2).
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface HomeContract2 {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseIndexTop(Response<IndexTopBean> response);
        void onResponseAnnouncementResponse(Response<List<AnnouncementBean>> response);
        void onResponseImagesListByTag(Response<List<ImagesListByTagBean>> response);
        void onResponseRoominfo(Response<RoominfoBean> response);
        void onRoominfoError(Throwable error);
    }

    interface Presenter {
        void indexTop(int page);
        void getAnnouncement(int channel);
        void getImagesListByTag(String tag);
        void getRoomInfo(String equipmentNo);
        /**
         * The one synchronous member: it converts a RoominfoBean into the DollMachineBean type the
         * lobby machine lists use. It returns the result directly instead of calling the View.
         */
        DollMachineBean toDollMachineBean(RoominfoBean roominfoBean);
    }
}
