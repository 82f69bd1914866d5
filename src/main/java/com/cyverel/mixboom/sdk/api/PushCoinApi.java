/*
 * Keeps one OkHttp WebSocket to a coin-pusher room for this instance, turning outgoing requests
 * into JSON strings and incoming text frames into typed calls on a PushCoinWebSocketListener. init
 * cancels any earlier socket and opens a new one. The inner WebSocketListener records the socket
 * and the running flag, then hands text to dealMassage on the Android main thread, which routes
 * each message by its type. Sends go through execute on one background thread that reads
 * mWebSocket when it runs. Set the app listener before messages arrive, because without one only
 * ping is handled.
 */
package com.cyverel.mixboom.sdk.api;

import android.text.TextUtils;
import android.util.Log;

import com.cyverel.mixboom.sdk.base.bean.coin.UserBean;
import com.cyverel.mixboom.sdk.websocket.PushCoinWebSocketListener;
import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.Buffer;
import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Client of the coin-pusher room socket, at BASE_URL + "pushcoin". Every message is one JSON text
 * frame with a "type". Rounds are paid and started over HTTP; this socket reports what happens in
 * the room.
 *
 * Sent by the app:
 *   join  {type, access_token, device_id, actor_id}   enter the machine's room
 *   ping  {type}                                      heartbeat (the server answers pong)
 *   pong  {type}                                      reply to a ping
 *
 * Received from the server (time is the server time as a string; user is an object
 * {users, nickname, photo_url, round_id, coins_out}: users = people in the room, the others
 * describe the player concerned; code is the event's code, 100001 on end_game meaning the round is
 * over; gid is the machine's id):
 *   ping                {type}                             the app answers pong
 *   pong                {type}                             -> pong
 *   join_room_success   {type, time, code, user, code_msg} reply to this client's join -> onJoinRoomSuccess
 *   new_user_in         {type, time, user, code_msg}       someone else joined        -> onNewUserIn
 *   gaming              {type, time, code, user, code_msg} a player's round started   -> onGaming
 *   gift                {type, time, code, user, code_msg} coins came out (coins_out) -> onGift
 *   end_game            {type, time, code, user, code_msg} a round ended              -> onEndGame
 *   repair              {type, time, code, gid, code_msg}  machine under repair       -> onRepair
 *   finish_repair       {type, time, code, gid, code_msg}                             -> onFinishRepair
 *   maintenance         {type, time, code, gid, code_msg}  machine in maintenance     -> onMaintenance
 *   finish_maintenance  {type, time, code, gid, code_msg}                             -> onFinishMaintenance
 *   error               {type, time, error_no, message}                               -> onError
 * A binary frame is handed to onPong as a Buffer.
 */
public class PushCoinApi {
    /**
     * Public and mutable, but it is read only when an instance builds mRequest, so a new value
     * must be set before the constructor runs to take effect.
     */
    public static String BASE_URL = "ws://gaming.game-studio.example/";
    private static final String PATH = "pushcoin";

    private final static String TAG = "PushCoinApi";
    /**
     * One thread runs every send in the order it was queued, so a join queued before a ping also
     * goes out first, and callers on the main thread never wait on the socket.
     */
    private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    /**
     * The socket in use: set by init and again by onOpen, cleared by destory. Send tasks read it
     * when they run, not when they are queued.
     */
    private WebSocket mWebSocket;
    /**
     * True from onOpen until onClosed, onFailure or destory. Calling init does not set it by
     * itself, because the connection only counts once onOpen fires.
     */
    private boolean isRunning = false;
    private WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            isRunning = true;
            mWebSocket = webSocket;
            Log.i(TAG, "onOpen");
            if (mPushCoinWebSocketListener != null) {
                mPushCoinWebSocketListener.onOpen(webSocket, response);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Log.i(TAG, "onMessage: text = " + text);
            // Moves to the main thread so that dealMassage, and every listener callback it makes,
            // runs there in arrival order.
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
            if (mPushCoinWebSocketListener != null) {
                // Binary frames never pass through dealMassage. They are copied into a new okio
                // Buffer and delivered on OkHttp's callback thread rather than the main thread.
                mPushCoinWebSocketListener.onPong(new Buffer().write(bytes));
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
            isRunning = false;
            if (mPushCoinWebSocketListener != null) {
                mPushCoinWebSocketListener.onClose(code, reason);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            Log.i(TAG, "onFailure t:" + t.toString());
            // A failed connect or a broken connection also clears the flag. Nothing here
            // reconnects, so what happens next is up to the app listener.
            isRunning = false;
            if (mPushCoinWebSocketListener != null) {
                mPushCoinWebSocketListener.onFailure(webSocket, t, response);
            }
        }
    };
    /**
     * Receives the decoded room events. It stays null until set, and while it is null every
     * message except ping is dropped.
     */
    private PushCoinWebSocketListener mPushCoinWebSocketListener;

    private OkHttpClient mOkHttpClient;
    /**
     * Built once per instance from BASE_URL; every init reuses this same request to open a fresh
     * socket.
     */
    private Request mRequest = new Request.Builder().url(BASE_URL + PATH).build();
    private Gson mGson = new Gson();

    public PushCoinApi(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public PushCoinApi init() {
        // Cancels any earlier socket first so this instance tracks only one. newWebSocket returns
        // at once, and the connection finishes later through onOpen.
        destory();
        mWebSocket = mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
        return this;
    }

    public PushCoinApi init(PushCoinWebSocketListener pushCoinWebSocketListener) {
        // The listener is set before connecting, so it is already in place when onOpen fires.
        setPushCoinWebSocketListener(pushCoinWebSocketListener);
        return init();
    }

    public void setPushCoinWebSocketListener(PushCoinWebSocketListener pushCoinWebSocketListener) {
        // A null argument is only logged and the previous listener stays, so this method cannot
        // clear it.
        if (pushCoinWebSocketListener != null) {
            this.mPushCoinWebSocketListener = pushCoinWebSocketListener;
        } else {
            Log.i(TAG, "init: pushCoinWebSocketListener == null");
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void destory() {
        if (mWebSocket != null) {
            // cancel drops the connection at once, without a close handshake, and discards any
            // frames still queued inside OkHttp.
            mWebSocket.cancel();
            mWebSocket = null;
        }
        isRunning = false;
    }

    //---------------------------------------send------------------------

    /**
     * Replies to the server's ping.
     */
    private void checkHeartBeat() {
        execute("{ \"type\":\"pong\" }");
    }

    /**
     * Sends a ping; the server's pong reaches the listener's pong.
     */
    public void checkHeartBeatActive() {
        execute("{ \"type\":\"ping\" }");
        if (mPushCoinWebSocketListener != null) {
            // The listener gets the time the ping was queued, and pong later carries the time the
            // answer arrived. For example, a ping queued at 1000 ms and answered at 1180 ms gives
            // a 180 ms round trip.
            mPushCoinWebSocketListener.ping("ping", System.currentTimeMillis());
        }
    }

    public void joinRoom(String access_token, int device_id, int actor_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "join");
            // A null token is sent as an empty string, so the access_token key is always present.
            jsonObject.put("access_token", access_token == null ? "" : access_token);
            jsonObject.put("device_id", device_id);
            jsonObject.put("actor_id", actor_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        execute(jsonObject.toString());
    }

    //---------------------------------------send------------------------

    private void execute(final String json) {
        sendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The check happens on the send thread at run time, so a destory between queueing
                // and running drops the frame with only a log line.
                if (mWebSocket != null) {
                    mWebSocket.send(json);
                } else {
                    Log.i(TAG, "run: null == mWebSocket");
                }
            }
        });
    }

    /**
     * The message's "user" object; an empty UserBean when there is none, so listeners always get
     * one.
     */
    private UserBean user(JSONObject obj) {
        // optJSONObject yields null when user is missing or is not an object, as in the repair
        // messages, which carry gid instead.
        JSONObject user = obj.optJSONObject("user");
        // Goes through a JSON string so Gson can map keys onto UserBean fields by name. Keys that
        // UserBean lacks are ignored.
        return user == null ? new UserBean() : mGson.fromJson(user.toString(), UserBean.class);
    }

    /**
     * Dispatches a server message to the listener by its type.
     */
    private void dealMassage(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // optString returns an empty string for a missing type, so frames without a type stop
            // here along with frames whose type is empty.
            String type = obj.optString("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // Ping is answered before the listener check, so the heartbeat keeps working even when
            // no listener is set.
            if (type.equalsIgnoreCase("ping")) {
                checkHeartBeat();
                return;
            }
            // Read once into a local variable so every branch below calls the same listener.
            PushCoinWebSocketListener listener = mPushCoinWebSocketListener;
            if (listener == null) {
                return;
            }
            // Missing fields fall back instead of failing: optString gives an empty string and
            // optInt gives 0. An end_game message without a code therefore reaches onEndGame with
            // 0, not 100001.
            String time = obj.optString("time");
            // Types are compared without regard to case, so GIFT and gift both reach onGift. A
            // type that matches none of the branches is ignored without a log.
            if (type.equalsIgnoreCase("pong")) {
                listener.pong(type, System.currentTimeMillis());
            } else if (type.equalsIgnoreCase("join_room_success")) {
                listener.onJoinRoomSuccess(type, time, obj.optInt("code"), user(obj), obj.optString("code_msg"));
            } else if (type.equalsIgnoreCase("new_user_in")) {
                listener.onNewUserIn(type, time, user(obj), obj.optString("code_msg"));
            } else if (type.equalsIgnoreCase("gaming")) {
                listener.onGaming(type, time, obj.optInt("code"), user(obj), obj.optString("code_msg"));
            } else if (type.equalsIgnoreCase("gift")) {
                listener.onGift(type, time, obj.optInt("code"), user(obj), obj.optString("code_msg"));
            } else if (type.equalsIgnoreCase("end_game")) {
                listener.onEndGame(type, time, obj.optInt("code"), user(obj), obj.optString("code_msg"));
            } else if (type.equalsIgnoreCase("repair")) {
                listener.onRepair(type, time, obj.optInt("code"), obj.optString("gid"), obj.optString("code_msg"));
            } else if (type.equalsIgnoreCase("finish_repair")) {
                listener.onFinishRepair(type, time, obj.optInt("code"), obj.optString("gid"), obj.optString("code_msg"));
            } else if (type.equalsIgnoreCase("maintenance")) {
                listener.onMaintenance(type, time, obj.optInt("code"), obj.optString("gid"), obj.optString("code_msg"));
            } else if (type.equalsIgnoreCase("finish_maintenance")) {
                listener.onFinishMaintenance(type, time, obj.optInt("code"), obj.optString("gid"), obj.optString("code_msg"));
            } else if (type.equalsIgnoreCase("error")) {
                listener.onError(type, time, obj.optInt("error_no"), obj.optString("message"));
            }
        } catch (JSONException e) {
            // Only text that is not a JSON object ends up here; the stack trace is printed and no
            // callback fires.
            e.printStackTrace();
        }
    }
}
