/*
 * Declares the coin-pusher room requests and their View callbacks. Unlike most contracts here,
 * onError carries an int errorNo alongside the Throwable.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.coin.CoinPushInfo;
import com.cyverel.mixboom.sdk.base.bean.coin.UserBean;

/**
 * MVP contract of the coin-pusher room.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface CoinPushRoomContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(int errorNo, Throwable t);
        void onResponseCoinPuserInfo(Response<CoinPushInfo> response);
        void onResponsePayCoin(Response<UserBean> response);
        void onResponsePayWipers(Response<Object> response);
        void onResponseGiveUp(Response<Object> response);
    }

    interface Presenter {
        /**
         * Takes the device id as a String, while payCoin, payWipers and giveUp take it as an int,
         * so callers convert between the two.
         */
        void getCoinPuserInfo(String deviceId);
        void payCoin(int deviceId, int actorUid, String accessToken);
        void payWipers(int deviceId, String accessToken);
        void giveUp(int deviceId, String accessToken);
    }
}
