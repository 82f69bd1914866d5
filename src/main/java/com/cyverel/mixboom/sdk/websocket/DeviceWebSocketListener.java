/*
 * Contract through which a device socket hands events to the app: OkHttp connection events (open,
 * failure, close, pong buffer) plus one callback per parsed message. Many messages come in pairs
 * where the Cur variant and the plain one carry different fields. For example, onJoinUserInfo gets
 * userId and roomUsers, while onJoinUserInfoCur gets only nickname.
 */
package com.cyverel.mixboom.sdk.websocket;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.Buffer;

/**
 * Callbacks for the device socket, one per server message type. Each message callback receives the
 * raw msgType plus time first, so one implementation can route or log generically.
 */
public interface DeviceWebSocketListener {
    void onOpen(WebSocket webSocket, Response response);
    void onStartGameCur(String msgType, String time, int deviceId, String msg);
    void onStartGame(String msgType, String time, int deviceId, String msg);
    void onStartGameLogCur(String msgType, String time, int deviceId, int logId, int roomUsers, String msg);
    /**
     * Unlike onStartGameLogCur, this carries a nickname rather than deviceId, logId and roomUsers.
     */
    void onStartGameLog(String msgType, String time, String nickname, String msg);
    void onSendGiftSuccessCur(String msgType, String time, int deviceId, String msg);
    /**
     * The richest gift callback: sender nickname, avatar and userId plus the actorId, next to the
     * deviceId its Cur twin also has.
     */
    void onSendGiftSuccess(String msgType, String time, int deviceId, String nickname, String avatar, int userId, int actorId, String msg);
    void onSysCancelRetry(String msgType, String time, String msg);
    void onNoticeOffline(String msgType, String time, int errorNo, String msg);
    void onNoticeGameOver(String msgType, String time, int gameOverUid, String gameOverNickname, String gameOverAvatar, int deviceId, String msg);
    /**
     * holdingCoin arrives as a String and canReTry as an int, so a receiver needs to parse the
     * former before any arithmetic.
     */
    void onNoticeGameOverCur(String msgType, String time, int canReTry, String holdingCoin, int deviceId, String msg);
    /**
     * The only message callback with an untyped Object payload, so receivers have to check and
     * cast data before use.
     */
    void onGetStartGameLogCur(String msgType, String time, int deviceId, String msg, Object data);
    void onNoticeClosing(String msgType, String time, String closingDate, String closingTime, String msg);
    /**
     * Shares the three int timing fields startTimestamp, protectTime and currentTimestamp with
     * onCrashRoundProtection, and adds the nickname.
     */
    void onUserInProtection(String msgType, String time, String nickname, String msg, int startTimestamp, int protectTime, int currentTimestamp);
    void onError(String msgType, String time, int errorNo, String msg);
    void onCrashRoundProtection(String msgType, String time, String msg, int startTimestamp, int protectTime, int currentTimestamp);
    void onRemoveProtectionSuccess(String msgType, String time, String msg);
    void onRetrySuccessCur(String msgType, String time, int deviceId, String msg, int playingCount);
    void onRetrySuccess(String msgType, String time, String msg);
    /**
     * roomId is a String here, while deviceId and productId are ints.
     */
    void onCongratulations(String msgType, String time, String roomId, int deviceId, int productId, String userNickname, String userAvatar, String shortProductName, String productName, String msg);
    void onClipSuccess(String msgType, String time, int deviceId, String msg);
    void onCtrlSuccess(String msgType, String time, int deviceId, String msg);
    void onJoinUserInfo(String msgType, String time, int userId, String nickname, int roomUsers, String msg);
    void onJoinUserInfoCur(String msgType, String time, String nickname, String msg);
    void onFailure(WebSocket webSocket, Throwable t, Response response);
    /**
     * ping and pong take an id and a long time, unlike onPong, which receives the raw okio Buffer.
     */
    void ping(String id,long time);
    void pong( String id,long time);
    void onPong(Buffer buffer);
    void onClose(int code, String reason);
}
