/*
 * Callback contract for a chat socket built on OkHttp. Connection events (open, failure, close,
 * pong) arrive with OkHttp's WebSocket and Response types or an okio Buffer, while each message
 * callback receives parsed fields led by msgType and time.
 */
package com.cyverel.mixboom.sdk.websocket;

import com.cyverel.mixboom.sdk.base.bean.other.ChatData;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.Buffer;

public interface ChatWebSocketListener {
    void onOpen(WebSocket webSocket, Response response);
    /**
     * onRun and onLoginSuccess are the only callbacks declaring IOException, so whatever
     * dispatches them has to catch or propagate it.
     */
    void onRun(String msgType, String time, int userId, String nickname, int chatUsers, String msg) throws IOException;
    void onSay(String msgType, String time, int userId, String nickname, int chatUsers, String content, String msg);
    /**
     * talkingType appears only on the two actor callbacks; plain onSay has content but no
     * talkingType.
     */
    void onActorSay(String msgType, String time, int userId, String nickname, int chatUsers, String content, String msg, int talkingType);
    void onActorBoardcast(String msgType, String time, int userId, String nickname, int chatUsers, String content, String msg, int talkingType);
    void onLoginSuccess(String msgType, String time, int userId, String nickname, int chatUsers, String msg)throws IOException;
    /**
     * Carries no user fields; the room's history arrives as a list of ChatData instead.
     */
    void onRoomChattingRecords(String msgType, String time,String msg,ArrayList<ChatData> chatData);
    void onFailure(WebSocket webSocket, Throwable t, Response response);
    void onClose(int code, String reason);
    void onPong(Buffer buffer);
}
