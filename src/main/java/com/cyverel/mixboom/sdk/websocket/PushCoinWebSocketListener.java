package com.cyverel.mixboom.sdk.websocket;

import com.cyverel.mixboom.sdk.base.bean.coin.UserBean;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.Buffer;

/**
 * Callbacks for the push-coin socket. Message callbacks lead with msgType and time, and most
 * pass a code int alongside a UserBean or gid.
 */
public interface PushCoinWebSocketListener {
    void onOpen(WebSocket webSocket, Response response);
    void onGaming(String msgType, String time, int code, UserBean userBean, String msg);
    void onGift(String msgType, String time, int code, UserBean userBean, String msg);
    void onRepair(String msgType, String time, int code, String gid, String msg);
    void onFinishRepair(String msgType, String time, int code, String gid, String msg);
    void onMaintenance(String msgType, String time, int code, String gid, String msg);
    void onFinishMaintenance(String msgType, String time, int code, String gid, String msg);
    void onEndGame(String msgType, String time, int code, UserBean userBean, String msg);
    void onError(String msgType, String time, int errorNo, String msg);
    void onJoinRoomSuccess(String msgType, String time, int code, UserBean userBean, String msg);
    /**
     * Unlike its neighbours, this takes no code value.
     */
    void onNewUserIn(String msgType, String time, UserBean userBean, String msg);
    void onFailure(WebSocket webSocket, Throwable t, Response response);
    void ping(String id,long time);
    void pong( String id,long time);
    void onPong(Buffer buffer);
    void onClose(int code, String reason);
}
