/*
 * Keeps one OkHttp web socket to the chat endpoint and turns it into a message API. The send
 * methods build JSON text and queue it on a single-thread executor, while incoming text frames
 * move to the main thread and are dispatched by type to one ChatWebSocketListener. init must be
 * called before sending, since sends made with no socket object are dropped with a log line. Pings
 * are answered automatically. The socket, a running flag and the listener are shared between the
 * socket's callback thread, callers and the executor. destory cancels the socket, and init calls
 * it before every reopen.
 */
package com.cyverel.mixboom.sdk.api;

import android.text.TextUtils;
import android.util.Log;

import com.cyverel.mixboom.sdk.base.bean.other.ChatData;
import com.cyverel.mixboom.sdk.websocket.ChatWebSocketListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.Buffer;
import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Client of the room chat socket, at BASE_URL + "chat". Every message is one JSON text frame with
 * a "type".
 *
 * Sent by the app:
 *   join                  {type, access_token, device_id, actor_id}           enter the room's chat
 *   room_chatting_records {type, access_token, device_id, actor_id}           ask for the history
 *                         (access_token may be "" : history is open to logged-out viewers)
 *   say                   {type, access_token, device_id, actor_id, content}  post a message
 *   pong                  {type}                                              reply to a ping
 *
 * Received from the server (time is the server time as a string, chat_users the number of users
 * in the room's chat):
 *   ping                  {type}                                         the app answers pong
 *   login_success         {type, time, user_id, nickname, chat_users, message}
 *                         reply to this client's join                    -> onLoginSuccess
 *   run                   {type, time, user_id, nickname, chat_users, message}
 *                         another user joined the room                   -> onRun
 *   say                   {type, time, user_id, nickname, chat_users, content, message}
 *                         a user's message, also echoed to its sender    -> onSay
 *   actor_say             {type, time, user_id, nickname, chat_users, content, message, talking_type}
 *                         the room's actor speaks                        -> onActorSay
 *   actor_boardcast       {type, time, user_id, nickname, chat_users, content, message, talking_type}
 *                         the actor's notice to every room               -> onActorBoardcast
 *   room_chatting_records {type, time, message, data: [{type, time, user_id, nickname, content,
 *                         message, talking_type}, ...]} oldest first      -> onRoomChattingRecords
 * A binary frame is handed to onPong as a Buffer.
 */
public class ChatApi {
    /**
     * Public and not final, but read only when mRequest is built during construction; changing it
     * later affects only ChatApi objects created after the change.
     */
    public static String BASE_URL = "ws://gaming.game-studio.example/";
    private static final String PATH = "chat";

    private final static String TAG = "ChatApi";
    /**
     * A single thread keeps outgoing messages in the order they were requested and keeps sending
     * off the caller's thread; WebSocket.send is reached only from this executor.
     */
    private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set in init as soon as the socket is created, set again in onOpen and cleared by destory.
     * Sends read it when they run, not when they are queued.
     */
    private WebSocket mWebSocket;
    /**
     * True only between onOpen and a close, failure or destory. Creating the socket in init does
     * not set it, so it stays false while connecting.
     */
    private boolean isRunning = false;
    /**
     * OkHttp calls these methods on its own thread. Only text messages are moved to the main
     * thread, so the listener's onOpen, onPong, onClose and onFailure run off the main thread.
     */
    private WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            isRunning = true;
            mWebSocket = webSocket;
            Log.i(TAG, "onOpen");
            if (mChatWebSocketListener != null) {
                mChatWebSocketListener.onOpen(webSocket, response);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Log.i(TAG, "onMessage: text = " + text);
            // Posting to the main thread makes dealMassage, every typed listener callback and the
            // pong reply it may queue start there.
            Observable.just(text).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    dealMassage(s);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            Log.i(TAG, "onMessage: bytes");
            if (mChatWebSocketListener != null) {
                // Copies the frame into a new okio Buffer for onPong; binary frames are never
                // parsed or dispatched by type.
                mChatWebSocketListener.onPong(new Buffer().write(bytes));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Log.i(TAG, "onClosing: code : " + code + ", reason : " + reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Log.i(TAG, "onClosed: code:" + code + ",reason:" + reason);
            // Cleared here and in onFailure, so isRunning reads false after either kind of end,
            // while mWebSocket stays set until destory or the next init.
            isRunning = false;
            if (mChatWebSocketListener != null) {
                mChatWebSocketListener.onClose(code, reason);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            Log.i(TAG, "onFailure t:" + t.toString());
            isRunning = false;
            if (mChatWebSocketListener != null) {
                mChatWebSocketListener.onFailure(webSocket, t, response);
            }
        }
    };
    private ChatWebSocketListener mChatWebSocketListener;

    private OkHttpClient mOkHttpClient;
    /**
     * Built once from BASE_URL and PATH at construction and reused by every init.
     */
    private Request mRequest = new Request.Builder().url(BASE_URL + PATH).build();

    public ChatApi(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * Cancels any existing socket before creating a new one, so repeated calls never leave two
     * sockets open on this object; returns this for chaining.
     */
    public ChatApi init() {
        destory();
        mWebSocket = mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
        return this;
    }

    /**
     * A null listener is ignored by setChatWebSocketListener, so the previous listener stays in
     * place and the new socket reports to it.
     */
    public ChatApi init(ChatWebSocketListener chatWebSocketListener) {
        setChatWebSocketListener(chatWebSocketListener);
        return init();
    }

    /**
     * Only a non-null listener replaces the current one; passing null keeps it, so a listener
     * cannot be cleared through this method.
     */
    public void setChatWebSocketListener(ChatWebSocketListener chatWebSocketListener) {
        if (chatWebSocketListener != null) {
            this.mChatWebSocketListener = chatWebSocketListener;
        } else {
            Log.i(TAG, "init: chatWebSocketListener == null");
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * cancel drops the connection at once without a close handshake. isRunning is cleared here
     * directly rather than waiting for a socket callback.
     */
    public void destory() {
        if (mWebSocket != null) {
            mWebSocket.cancel();
            mWebSocket = null;
        }
        isRunning = false;
    }

    //---------------------------------------send------------------------

    public void joinRoom(String access_token, int device_id, int actor_id) {
        // Passes null content so createJson leaves the content key out of the join message.
        execute(createJson("join", access_token, device_id, actor_id, null));
    }

    public void roomChattingRecords(String access_token, int device_id, int actor_id) {
        execute(createJson("room_chatting_records", access_token, device_id, actor_id, null));
    }

    public void say(String access_token, int device_id, int actor_id, String content) {
        execute(createJson("say", access_token, device_id, actor_id, content));
    }

    /**
     * Replies to the server's ping.
     */
    private void checkHeartBeat() {
        // Goes through the same executor as user messages, so the pong waits behind any messages
        // already queued.
        execute("{ \"type\":\"pong\" }");
    }

    //---------------------------------------send------------------------

    private String createJson(String type, String access_token, int device_id, int actor_id, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // A null token becomes an empty string, so the key is always present; an empty token
            // is how history is requested while logged out.
            jsonObject.put("access_token", access_token == null ? "" : access_token);
            jsonObject.put("device_id", device_id);
            jsonObject.put("actor_id", actor_id);
            // Only say passes content; for the other types the key is left out rather than sent as
            // null.
            if (content != null) {
                jsonObject.put("content", content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void execute(final String json) {
        sendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked on the executor thread at send time, so a message queued just before
                // destory is dropped here with a log line.
                if (mWebSocket != null) {
                    mWebSocket.send(json);
                } else {
                    Log.i(TAG, "run: null == mWebSocket");
                }
            }
        });
    }

    /**
     * Dispatches a server message to the listener by its type.
     */
    private void dealMassage(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String type = obj.optString("type");
            // A message with a missing or empty type is ignored.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // Ping is answered before the listener check, so the heartbeat continues even with no
            // listener set. Matching ignores case, here and for every type below.
            if (type.equalsIgnoreCase("ping")) {
                checkHeartBeat();
                return;
            }
            // Every later type needs the listener and is not read further without one; types
            // matched by no branch below are dropped without a callback.
            if (mChatWebSocketListener == null) {
                return;
            }
            if (type.equalsIgnoreCase("login_success")) {
                // Missing fields take the optString and optInt defaults, an empty string or 0, so
                // the listener receives values rather than Java nulls.
                mChatWebSocketListener.onLoginSuccess(type, obj.optString("time"), obj.optInt("user_id"),
                        obj.optString("nickname"), obj.optInt("chat_users"), obj.optString("message"));
            } else if (type.equalsIgnoreCase("run")) {
                mChatWebSocketListener.onRun(type, obj.optString("time"), obj.optInt("user_id"),
                        obj.optString("nickname"), obj.optInt("chat_users"), obj.optString("message"));
            } else if (type.equalsIgnoreCase("say")) {
                mChatWebSocketListener.onSay(type, obj.optString("time"), obj.optInt("user_id"),
                        obj.optString("nickname"), obj.optInt("chat_users"), obj.optString("content"),
                        obj.optString("message"));
            } else if (type.equalsIgnoreCase("actor_say")) {
                mChatWebSocketListener.onActorSay(type, obj.optString("time"), obj.optInt("user_id"),
                        obj.optString("nickname"), obj.optInt("chat_users"), obj.optString("content"),
                        obj.optString("message"), obj.optInt("talking_type"));
            } else if (type.equalsIgnoreCase("actor_boardcast")) {
                mChatWebSocketListener.onActorBoardcast(type, obj.optString("time"), obj.optInt("user_id"),
                        obj.optString("nickname"), obj.optInt("chat_users"), obj.optString("content"),
                        obj.optString("message"), obj.optInt("talking_type"));
            } else if (type.equalsIgnoreCase("room_chatting_records")) {
                ArrayList<ChatData> chatDatas = new ArrayList<>();
                JSONArray data = obj.optJSONArray("data");
                // A missing or non-array data field gives an empty list, and onRoomChattingRecords
                // is still called; entries keep the server's order.
                for (int i = 0; data != null && i < data.length(); i++) {
                    // getJSONObject throws if an entry is not an object; the catch below then ends
                    // the dispatch, and the listener receives no records at all.
                    JSONObject item = data.getJSONObject(i);
                    ChatData chatData = new ChatData();
                    chatData.setType(item.optString("type"));
                    chatData.setDate_time(item.optString("time"));
                    chatData.setUser_id(item.optInt("user_id"));
                    chatData.setNickname(item.optString("nickname"));
                    chatData.setContent(item.optString("content"));
                    chatData.setMessage(item.optString("message"));
                    chatData.setTalking_type(item.optInt("talking_type"));
                    chatDatas.add(chatData);
                }
                mChatWebSocketListener.onRoomChattingRecords(type, obj.optString("time"), obj.optString("message"), chatDatas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
