/*
 * Declares the room screen's two halves: Presenter starts each request, and its answer comes back
 * through the View method with the matching name, while failures go to onError. RoomPresenter is
 * the implementation that pairs each request with its View method. The room screen drives its
 * loading, game-start and catch-result steps through these calls.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.dm.PortCaughtLog;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DeviceStatBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.LastPortPlayingStat;
import com.cyverel.mixboom.sdk.base.bean.livlobby.PortDeviceInfo;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;

/**
 * MVP contract of the claw machine room.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface RoomContract {

    /**
     * Each onResponse method receives the whole Response. The extra int on the start-log,
     * caught-log and last-playing methods is the value the screen passed to the matching Presenter
     * call, handed straight back.
     */
    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(int type, Throwable e);
        void onResponseDevice(Response<DeviceStatBean> response);
        void onResponseMultiPlaying(Response<Object> response);
        void onResponseUserInfo(Response<UserInfoBean> response);
        void onResponseUserCallback(Response<Object> response);
        void onResponseStartGameLog(Response<Object> response, int can_re_try);
        void onResponsePortDeviceInfo(Response<PortDeviceInfo> response);
        void onResponsePortCaughtLog(Response<PortCaughtLog> response, int can_re_try);
        void onResponseLastPortPlayingStat(Response<LastPortPlayingStat> response, int type);
    }

    interface Presenter {
        void getDeviceStat(int deviceId);
        void isMultiPlaying(int userId, int deviceId);
        void userInfo(String accessToken);
        void userCallback(String accessToken, int logId);
        void getStartGameLog(String accessToken, int logId, int canReTry);
        void getPortDeviceInfo(int deviceId, String accessToken);
        void getPortCaughtLog(String accessToken, int logId, int canReTry);
        void getLastPortPlayingStat(int deviceId, String accessToken, int type);
        /**
         * After this call RoomPresenter holds no view, so answers to requests already sent reach
         * no screen.
         */
        void onDestory();
    }
}
