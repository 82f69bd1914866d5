package com.cyverel.mixboom.sdk.websocket;

import com.cyverel.mixboom.sdk.base.bean.coin.UserBean;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.Buffer;

/**
 * Callbacks for the push-coin socket. Message callbacks lead with msgType and roomId, and most
 * pass an isMyTurn int alongside a UserBean or addrID.
 */
public interface PushCoinWebSocketListener {
    void onOpen(WebSocket webSocket, Response response);
    void onGaming(String msgType, String roomId, int enterGame, UserBean userBean, String msg);
    void onGift(String msgType, String roomId, int isMyTurn, UserBean userBean, String msg);
    void onRepair(String msgType, String roomId, int isMyTurn, String addrID, String msg);
    void onFinishRepair(String msgType, String roomId, int isMyTurn, String addrID, String msg);
    void onMaintenance(String msgType, String roomId, int isMyTurn, String addrID, String msg);
    void onFinishMaintenance(String msgType, String roomId, int isMyTurn, String addrID, String msg);
    void onEndGame(String msgType, String roomId, int isMyTurn, UserBean userBean, String msg);
    void onError(String msgType, String roomId, int isMyTurn, String msg);
    void onJoinRoomSuccess(String msgType, String roomId, int isMyTurn, UserBean userBean, String msg);
    /**
     * Unlike its neighbours, this takes no isMyTurn value.
     */
    void onNewUserIn(String msgType, String roomId, UserBean userBean, String msg);
    void onFailure(WebSocket webSocket, Throwable t, Response response);
    void ping(String id,long playload);
    void pong( String id,long playload);
    void onPong(Buffer paramBuffer);
    void onClose(int paramInt, String paramString);
}
