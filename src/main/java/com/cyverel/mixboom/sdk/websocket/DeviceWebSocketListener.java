package com.cyverel.mixboom.sdk.websocket;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.Buffer;

/**
 * Callbacks for the device socket, one per server message type. Each message callback receives the
 * raw msgType plus roomId first, so one implementation can route or log generically.
 */
public interface DeviceWebSocketListener {
    void onOpen(WebSocket webSocket, Response response);
    /**
     * Methods ending in "Cur" come in pairs with a plain-named method, for example onStartGameCur
     * and onStartGame. The two in a pair take different parameter sets, so implement both.
     */
    void onStartGameCur(String msgType, String roomId, int amount, String toChatId);
    void onStartGame(String msgType, String roomId, int amount, String toChatId);
    void onStartGameLogCur(String msgType, String roomId, int amount, int accountId, int c, String toChatId);
    void onStartGameLog(String msgType, String roomId, String deviceId, String toChatId);
    void onSendGiftSuccessCur(String msgType, String roomId, int amount, String toChatId);
    void onSendGiftSuccess(String msgType, String roomId, int c, String toChatId, String deviceId, int accountId, int account, String toChatName);
    void onSysCancelRetry(String msgType, String roomId, String toChatId);
    void onNoticeOffline(String msgType, String roomId, int accountId, String account);
    void onNoticeGameOver(String msgType, String roomId, int protectRound, String deviceId, String user_code, int account, String toChatId);
    void onNoticeGameOverCur(String msgType, String roomId, int protectRound, String deviceId, int boomsClip, String toChatId);
    void onGetStartGameLogCur(String msgType, String roomId, int accountId, String msg, Object object);
    void onNoticeClosing(String msgType, String roomId, String deviceId, String user_code, String toChatId);
    void onUserInProtection(String msgType, String roomId, String deviceId, String user_code, int protectRound, int leftCountToProtect, int statusFlag);
    void onError(String msgType, String roomId, int flag, String msg);
    void onCrashRoundProtection(String msgType, String roomId, String deviceId, int protectRound, int left_count_to_protect, int statusFlag);
    void onRemoveProtectionSuccess(String msgType, String roomId, String deviceId);
    void onRetrySuccessCur(String msgType, String roomId, int accountId, String msg, int boomsClip);
    void onRetrySuccess(String msgType, String roomId, String deviceId);
    void onCongratulations(String msgType, String roomId, String toggleAddr, int toAcoount, int amount, String user_code, String rewardsMsg, String toChatId, String img, String gift);
    void onClipSuccess(String msgType, String roomId, int protectRound, String deviceId);
    void onCtrlSuccess(String msgType, String roomId, int amount, String toChatId);
    void onJoinUserInfo(String msgType, String roomId, int protectRound, String deviceId, int account, String toChatId);
    void onJoinUserInfoCur(String msgType, String roomId, String deviceId, String toChatId);
    void onFailure(WebSocket webSocket, Throwable t, Response response);
    /**
     * ping and pong report an id with a long payload. onPong separately receives the raw okio
     * Buffer from the socket.
     */
    void ping(String id,long playload);
    void pong( String id,long playload);
    void onPong(Buffer paramBuffer);
    void onClose(int paramInt, String paramString);
}
