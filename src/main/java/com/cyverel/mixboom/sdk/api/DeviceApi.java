/*
 * Keeps one OkHttp WebSocket to the device server. Command frames are built as JSON text and sent
 * on a single background thread, and incoming text frames are passed to the Android main thread
 * and dispatched to a DeviceWebSocketListener by their "type" field. init() cancels any earlier
 * socket, replaces the send executor if a close shut it down, and starts a new connection; the
 * inner listener then records the live socket and the running flag. Every sender goes through
 * execute(), so frames leave in call order. A server "ping" is answered with "pong" automatically,
 * and every other known type is unpacked field by field into a listener callback.
 */
package com.cyverel.mixboom.sdk.api;

import android.text.TextUtils;
import android.util.Log;

import com.cyverel.mixboom.sdk.websocket.DeviceWebSocketListener;
import com.cyverel.mixboom.utils.LogShow;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DeviceApi {
    /**
     * Read only when mRequest is built as an instance is created, so changing this static
     * afterwards affects only DeviceApi objects created later.
     */
    public static String BASE_URL = "ws://gaming.game-studio.example/";

    private final static String TAG = "DeviceApi";
    /**
     * A single thread sends queued frames one at a time in submission order. The field is volatile
     * because init() may replace the executor after onClosed has shut it down, and execute() must
     * see the new one.
     */
    private volatile ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    /**
     * Assigned by init() as soon as the connect starts and again by onOpen, and cleared by
     * destory(). Frames whose send task runs while it is null are logged and dropped.
     */
    private WebSocket mWebSocket;
    /**
     * Set true in onOpen and false only in onFailure; neither a normal close nor destory() resets
     * it.
     */
    private boolean isRunning = false;
    /**
     * These callbacks arrive on OkHttp's threads. Only text messages are moved to the main thread
     * before dispatch, and the others call the outer listener directly.
     */
    private WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            isRunning = true;
            mWebSocket = webSocket;
            Log.i(TAG, "onOpen");
            Log.i(TAG, "onOpen request header:" + response.request().headers());
            Log.i(TAG, "onOpen response header:" + response.headers());
            Log.i(TAG, "onOpen response:" + response);
            if (mDeviceWebSocketListener != null) {
                mDeviceWebSocketListener.onOpen(webSocket, response);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Log.i(TAG, "onMessage: text = " + text);
            // Moves the text to the Android main thread, so dealMassage and every listener
            // callback it triggers run on the UI thread.
            Observable.just(text).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    dealMassage(s);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are only logged and never dispatched.
            super.onMessage(webSocket, bytes);
            Log.i(TAG, "onMessage: ");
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
            // Frames already queued still run, but later execute() calls are rejected by the
            // shut-down executor until init() creates a new one.
            sendExecutor.shutdown();
            if(mDeviceWebSocketListener != null){
                mDeviceWebSocketListener.onClose(code, reason);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            Log.i(TAG, "onFailure");
            Log.i(TAG, "onFailure t:" + t.toString());
            Log.i(TAG, "onFailure response:" + response);
            // Only the running flag changes here: the executor and mWebSocket stay as they are, so
            // reconnecting needs another init().
            isRunning = false;
            if (mDeviceWebSocketListener != null) {
                mDeviceWebSocketListener.onFailure(webSocket, t, response);
            }
        }
    };
    private boolean isFirst = true;
    private DeviceWebSocketListener mDeviceWebSocketListener;

    /**
     * All sockets of this instance are opened from this client, with a 10000 ms read timeout.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient.Builder().readTimeout(10000, TimeUnit.MILLISECONDS).build();
    /**
     * Built once per instance, and every later init() reuses this same request.
     */
    private Request mRequest = new Request.Builder().url(BASE_URL).build();

    public DeviceApi(OkHttpClient okHttpClient) {
    }


    /**
     * Cancels any existing socket first so that only one connection is open, then starts an
     * asynchronous connect and returns this for chaining. mWebSocket is assigned at once, so
     * frames sent before onOpen already target the new socket.
     */
    public DeviceApi init() {
        destory();
        // onClosed shuts the executor down, and a shut-down executor cannot be restarted, so a
        // fresh single-thread executor takes its place.
        if (sendExecutor.isShutdown()) {
            sendExecutor = Executors.newSingleThreadExecutor();
        }
        mWebSocket = mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
        return this;
    }

    /**
     * Sets the listener before connecting so that it also receives onOpen. A null argument keeps
     * the listener that was already set.
     */
    public DeviceApi init(DeviceWebSocketListener onWebSocketListener) {
        setDeviceWebSocketListener(onWebSocketListener);
        return init();
    }

    /**
     * A null argument is only logged, so a listener that is once set cannot be removed through
     * this method.
     */
    public void setDeviceWebSocketListener(DeviceWebSocketListener onWebSocketListener) {
        if (onWebSocketListener != null) {
            this.mDeviceWebSocketListener = onWebSocketListener;
        } else {
            Log.i(TAG, "init: onWebSocketListener == null");
        }
    }

    public boolean isRunning() {
        return isRunning;
    }


    /**
     * cancel() drops the connection at once, without a close handshake, and discards frames OkHttp
     * still holds. Nulling the field makes later sends log and drop. The executor stays alive, so
     * init() can reconnect directly.
     */
    public void destory() {
        if (mWebSocket != null) {
            mWebSocket.cancel();
            mWebSocket = null;
        }
    }

    //---------------------------------------发送------------------------
    /**
     * 回复心跳
     */
    public void checkHeartBeat() {
        // Sent from dealMassage whenever the server sends a ping.
        execute("{" +
                " \"type\":\"pong\"" +
                "}");
    }

    /**
     * 主动检测心跳
     */
    public void checkHeartBeatActive() {
        // Client-side heartbeat: the listener gets the local time here, and a later server pong
        // reaches listener.pong with its own receipt time. For example, ping at 1000 ms and pong
        // at 1080 ms gives 80 ms, which includes the queue wait and the hop to the main thread.
        String str = "{" +
                " \"type\":\"ping\"" +
                "}";
        Log.i(TAG, "checkHeartBeatActive: ");
        execute(str);
        if (mDeviceWebSocketListener != null) {
            mDeviceWebSocketListener.ping("ping",System.currentTimeMillis());
        }
    }

    /**
     * Arguments are spliced into the text as given: the token goes in quotes and the ids as bare
     * numbers. For example, ("t", 5, 7) becomes { "type":"join", "access_token":"t",
     * "device_id":5, "actor_id":7}.
     */
    public void joinRoom(String access_token, int device_id, int actor_id) {
        execute("{" +
                " \"type\":\"join\"," +
                " \"access_token\":\"" + access_token + "\"," +
                " \"device_id\":" + device_id + "," +
                " \"actor_id\":" + actor_id +
                "}");
    }

    public void lineUp(String access_token, int device_id, int actor_id) {
        // Logs only whether the token is empty and never its value.
        LogShow.e("access_token = " + (TextUtils.isEmpty(access_token) ? "empty" : "***"));
        execute("{" +
                " \"type\":\"line_up\"," +
                " \"access_token\":\"" + access_token + "\"," +
                " \"device_id\":" + device_id + "," +
                " \"actor_id\":" + actor_id +
                "}");
    }

    /**
     * direction and direction_status are written as bare integers with no range check; the rest is
     * laid out like joinRoom.
     */
    public void ctrl(String access_token, int device_id, int actor_id, int direction, int direction_status) {
        execute("{" +
                " \"type\":\"ctrl\"," +
                " \"access_token\":\"" + access_token + "\"," +
                " \"device_id\":" + device_id + "," +
                " \"actor_id\":" + actor_id + "," +
                " \"direction\":" + direction + "," +
                " \"direction_status\":" + direction_status +
                "}");
    }

    /**
     * Same layout as joinRoom, with type "clip".
     */
    public void clip(String access_token, int device_id, int actor_id) {
        execute("{" +
                " \"type\":\"clip\"," +
                " \"access_token\":\"" + access_token + "\"," +
                " \"device_id\":" + device_id + "," +
                " \"actor_id\":" + actor_id +
                "}");
    }

    /**
     * 赠送礼物
     */
    public void sendGift(String access_token, int device_id, int actor_id, int order_id) {
        // Same layout as joinRoom, plus order_id as a bare number after actor_id.
        execute("{" +
                " \"type\":\"send_gift\"," +
                " \"access_token\":\"" + access_token + "\"," +
                " \"device_id\":" + device_id + "," +
                " \"actor_id\":" + actor_id + "," +
                " \"order_id\":" + order_id +
                "}");
    }

    /**
     * 重试
     */
    public void reTry(String access_token, int device_id, int actor_id) {
        // Same layout as joinRoom, with type "re_try".
        execute("{" +
                " \"type\":\"re_try\"," +
                " \"access_token\":\"" + access_token + "\"," +
                " \"device_id\":" + device_id + "," +
                " \"actor_id\":" + actor_id +
                "}");
    }

    /**
     * 获取本次游戏战斗履历
     */
    public void getStartGameLog(String access_token, int device_id, int actor_id, int log_id) {
        // dealMassage sends an incoming message of this same type to onGetStartGameLogCur along
        // with its raw "data" value.
        execute("{" +
                " \"type\":\"get_start_game_log\"," +
                " \"access_token\":\"" + access_token + "\"," +
                " \"device_id\":" + device_id + "," +
                " \"actor_id\":" + actor_id + "," +
                " \"log_id\":" + log_id +
                "}");
    }

    /**
     * 手动解除保护
     */
    public void manualRemoveProtection(String access_token, int device_id, int actor_id) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("device_id", device_id);
        map.put("actor_id", actor_id);
        // The text is built by concatenation, just as in the other senders.
        String str = "{" +
                " \"type\":\"manual_remove_protection\"," +
                " \"access_token\":\"" + access_token + "\"," +
                " \"device_id\":" + device_id + "," +
                " \"actor_id\":" + actor_id +
                "}";

        execute(str);
    }


    //---------------------------------------发送------------------------


    private void createJson(String method, String access_token, Map<String, Integer> typeMap) {
        // Builds the frame through JSONObject, so values are escaped. access_token is left out
        // when empty, and map entries whose value is zero or below are skipped. For example,
        // {device_id=5, actor_id=0} yields only "device_id":5 next to type.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", method);
            if (!TextUtils.isEmpty(access_token)) {
                jsonObject.put("access_token", access_token);
            }
            if (typeMap != null && typeMap.size() > 0) {
                for (String type : typeMap.keySet()) {
                    if (typeMap.get(type) > 0) {
                        jsonObject.put(type, typeMap.get(type));
                    }
                }
            }
            execute(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Queues the send so callers never block on network I/O and frames go out in call order.
     * mWebSocket is read when the task runs, not when it is queued, so a destory() in between
     * makes the frame drop.
     */
    private void execute(final String json) {
        if (sendExecutor != null) {
            sendExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Logs only the length, because the text carries the access token.
                    Log.i(TAG, "run: json length = " + (json == null ? 0 : json.length()));
                    if (mWebSocket != null) {
                        mWebSocket.send(json);
                    } else {
                        Log.i(TAG, "run: null == mWebSocket");
                    }
                }
            });
        } else {
            Log.i(TAG, "execute: null == sendExecutor");
        }
    }


    /**
     * 按消息类型分发服务端推送
     */
    private void dealMassage(String json) {
        // Runs on the main thread. A null message, or one with no type, is ignored, and type
        // matching is case-insensitive. Fields the server leaves out come back as the
        // optString/optInt defaults (0 for numbers), so the callbacks receive those instead of
        // failing.
        try {
            if (json == null) {
                Log.i(TAG, "dealMassage: json == null");
                return;
            }
            // This constructor is the only call here that throws JSONException; the opt getters
            // below return defaults instead.
            JSONObject obj = new JSONObject(json);
            String type = obj.optString("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // Answered through the send executor at once; the listener is not told.
            if (type.equalsIgnoreCase("ping")) {
                checkHeartBeat();
            } else if (type.equalsIgnoreCase("pong")) {
                if (mDeviceWebSocketListener != null) {
                    // The timestamp is the local time of handling on the main thread, not a value
                    // sent by the server.
                    mDeviceWebSocketListener.pong(type,System.currentTimeMillis());
                }
            } else if (type.equalsIgnoreCase("join")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onJoinUserInfo(type, obj.optString("time"), obj.optInt("user_id"), obj.optString("nickname"),
                            obj.optInt("room_users"), obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("playing_user_info")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onJoinUserInfoCur(type, obj.optString("time"), obj.optString("nickname"),
                            obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("user_in_protection")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onUserInProtection(type
                            , obj.optString("time")
                            , obj.optString("nickname")
                            , obj.optString("message")
                            , obj.optInt("start_timestamp")
                            , obj.optInt("protect_time")
                            , obj.optInt("current_timestamp"));
                }
            } else if (type.equalsIgnoreCase("crash_round_protection")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onCrashRoundProtection(type
                            , obj.optString("time")
                            , obj.optString("message")
                            , obj.optInt("start_timestamp")
                            , obj.optInt("protect_time")
                            , obj.optInt("current_timestamp"));
                }

            } else if (type.equalsIgnoreCase("game_start")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onStartGame(type, obj.optString("time"), obj.optInt("device_id"),
                            obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("notice_start_game")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onStartGameCur(type, obj.optString("time"), obj.optInt("device_id"),
                            obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("start_game_log")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onStartGameLogCur(type, obj.optString("time"), obj.optInt("device_id"), obj.optInt("data"),
                            obj.optInt("room_users"), obj.optString("message"));

                }
            } else if (type.equalsIgnoreCase("start_game_log")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onStartGameLogCur(type, obj.optString("time"), obj.optInt("device_id"), obj.optInt("data"),
                            obj.optInt("room_users"), obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("dollmachine_ctrl_success")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onCtrlSuccess(type, obj.optString("time"), obj.optInt("device_id")
                            , obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("dollmachine_clip_success")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onClipSuccess(type, obj.optString("time"), obj.optInt("device_id")
                            , obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("send_gift_success")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onSendGiftSuccessCur(type, obj.optString("time"), obj.optInt("device_id")
                            , obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("user_sent_gift")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onSendGiftSuccess(type, obj.optString("time"), obj.optInt("device_id")
                            , obj.optString("nickname"), obj.optString("avatar"), obj.optInt("user_id")
                            , obj.optInt("actor_id"), obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("re_try_success")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onRetrySuccessCur(type, obj.optString("time"), obj.optInt("device_id")
                            , obj.optString("message"), obj.optInt("playing_count"));
                }
            } else if (type.equalsIgnoreCase("notice_retry")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onRetrySuccess(type, obj.optString("time"), obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("get_start_game_log")) {
                if (mDeviceWebSocketListener != null) {
                    // opt("data") passes the raw value unchanged, which can be an object, an array
                    // or a primitive, and null when the key is missing.
                    mDeviceWebSocketListener.onGetStartGameLogCur(type, obj.optString("time"), obj.optInt("device_id"),
                            obj.optString("message"), obj.opt("data"));
                }
            } else if (type.equalsIgnoreCase("remove_protection_success")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onRemoveProtectionSuccess(type, obj.optString("time"), obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("notice_game_over")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onNoticeGameOverCur(type, obj.optString("time"), obj.optInt("can_re_try")
                            , obj.optString("holding_coin"), obj.optInt("device_id"), obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("notice_room_game_over")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onNoticeGameOver(type, obj.optString("time"), obj.optInt("game_over_uid")
                            , obj.optString("game_over_nickname"), obj.optString("game_over_avatar"), obj.optInt("device_id")
                            , obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("sys_cancel_retry")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onSysCancelRetry(type, obj.optString("time"), obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("congratulations")) {
                if (mDeviceWebSocketListener != null) {
                    // room_id is read as text, while device_id and product_id are read as
                    // integers.
                    mDeviceWebSocketListener.onCongratulations(type, obj.optString("time"), obj.optString("room_id")
                            , obj.optInt("device_id"), obj.optInt("product_id"), obj.optString("user_nickname")
                            , obj.optString("user_avatar"), obj.optString("short_product_name")
                            , obj.optString("product_name"), obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("notice_closing")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onNoticeClosing(type, obj.optString("time"), obj.optString("closing_date")
                            , obj.optString("closing_time"), obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("notice_offline")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onNoticeOffline(type, obj.optString("time"), obj.optInt("error_no"), obj.optString("message"));
                }
            } else if (type.equalsIgnoreCase("error")) {
                if (mDeviceWebSocketListener != null) {
                    mDeviceWebSocketListener.onError(type, obj.optString("time"), obj.optInt("error_no"), obj.optString("message"));
                }
            }
        } catch (JSONException e) {
            // A malformed frame is printed and skipped, and later messages are still handled.
            e.printStackTrace();
        }


    }


}
