package com.cyverel.mixboom.sdk.websocket;

import com.cyverel.mixboom.sdk.base.bean.other.ChatData;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.Buffer;

/**
 * Callbacks for the chat socket, covering connection events and chat messages. Only onRun and
 * onLoginSuccess may throw IOException, so implementations can write to the socket from them.
 */
public interface ChatWebSocketListener {
    void onOpen(WebSocket webSocket, Response response);
    void onRun(String roomId, String toChatId, int accountId, String account, int level, String msg) throws IOException;
    void onSay(String roomId, String toChatId, int accountId, String account, int level, String avator, String msg);
    void onActorSay(String roomId, String toChatId, int accountId, String account, int level, String avator, String msg, int type);
    void onActorBoardcast(String roomId, String toChatId, int accountId, String account, int level, String avator, String msg, int type);
    void onLoginSuccess(String roomId, String toChatId, int accountId, String account, int level, String msg)throws IOException;
    /**
     * Delivers a room's chat history as one batch list rather than message by message.
     */
    void onRoomChattingRecords(String roomId, String toChatId,String account,ArrayList<ChatData> chatData);
    void onFailure(WebSocket webSocket, Throwable paramException, Response paramResponse);
    void onClose(int paramInt, String paramString);
    void onPong(Buffer paramBuffer);
}
