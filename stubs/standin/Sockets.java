/*
 * Stand-in for the app's game server: the three websockets. "/" is the claw machines' device
 * socket (rooms, one queue per machine, rounds, retries, gifts), "/chat" the room chat and
 * "/pushcoin" the coin pushers' room socket, whose rounds are paid over HTTP (Rest calls pushPay,
 * pushWipers and pushGiveUp here) and reported on the socket. Every message is one JSON text frame
 * with a "type" and the server "time".
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class Sockets {

    /** One open socket: the room (device id) it joined and its user (0 = not logged in). */
    static final class Conn {
        final WebSocket ws;
        int deviceId, userId;

        Conn(WebSocket ws) {
            this.ws = ws;
        }
    }

    private final StandInServer server;
    private final State state;
    private final Map<WebSocket, Conn> device = new LinkedHashMap<>(), chat = new LinkedHashMap<>(),
            push = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> chatRecords = new LinkedHashMap<>();

    Sockets(StandInServer server) {
        this.server = server;
        this.state = server.state;
    }

    /** The listener for a socket path, or null for an unknown path. */
    WebSocketListener listener(String path) {
        if (path.equals("/")) {
            return listener(device, 0);
        } else if (path.equals("/chat")) {
            return listener(chat, 1);
        } else if (path.equals("/pushcoin")) {
            return listener(push, 2);
        }
        return null;
    }

    private WebSocketListener listener(final Map<WebSocket, Conn> conns, final int kind) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (state) {
                    conns.put(ws, new Conn(ws));
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                synchronized (state) {
                    Conn c = conns.get(ws);
                    JsonObject msg;
                    try {
                        msg = new JsonParser().parse(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        send(c, error(400002, "bad message"));
                        return;
                    }
                    String type = State.s(msg, "type");
                    if (type.equals("ping")) {
                        send(c, msg("pong"));
                    } else if (kind == 0) {
                        onDevice(c, type, msg);
                    } else if (kind == 1) {
                        onChat(c, type, msg);
                    } else {
                        onPush(c, type, msg);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                closed(conns, ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                closed(conns, ws);
            }
        };
    }

    /** A closed device socket leaves its machine's queue and gets the queued play back. */
    private void closed(Map<WebSocket, Conn> conns, WebSocket ws) {
        synchronized (state) {
            Conn c = conns.remove(ws);
            if (conns == device && c != null && c.userId != 0 && !userIn(device, c.userId, c.deviceId)) {
                State.Machine m = state.machines.get(c.deviceId);
                if (m != null && m.queue.remove((Integer) c.userId)) {
                    state.coins(state.users.get(c.userId), m.price(), "queue left, refund");
                }
            }
        }
    }

    // ------------------------------------------------------------ sending

    static Map<String, Object> msg(String type, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("time", State.time());
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> error(int errorNo, String message) {
        return msg("error", "error_no", errorNo, "message", message);
    }

    private void send(Conn c, Map<String, Object> msg) {
        if (c != null) {
            c.ws.send(state.gson.toJson(msg));
        }
    }

    /** Sends to the sockets in a room; only to one user's (userId > 0), or to all but one user's (userId < 0). */
    private void room(Map<WebSocket, Conn> conns, int deviceId, int userId, Map<String, Object> msg) {
        for (Conn c : new ArrayList<>(conns.values())) {
            if ((deviceId == 0 || c.deviceId == deviceId)
                    && (userId == 0 || (userId > 0 ? c.userId == userId : c.userId != -userId))) {
                send(c, msg);
            }
        }
    }

    /** Closes every open socket from the server's side, as a server that goes away does. */
    void dropAll() {
        List<WebSocket> open = new ArrayList<>();
        synchronized (state) {
            open.addAll(device.keySet());
            open.addAll(chat.keySet());
            open.addAll(push.keySet());
        }
        for (WebSocket ws : open) {
            ws.close(1001, "offline");
        }
    }

    private int users(Map<WebSocket, Conn> conns, int deviceId) {
        int n = 0;
        for (Conn c : conns.values()) {
            if (c.deviceId == deviceId) {
                n++;
            }
        }
        return n;
    }

    private boolean userIn(Map<WebSocket, Conn> conns, int userId, int deviceId) {
        for (Conn c : conns.values()) {
            if (c.userId == userId && c.deviceId == deviceId) {
                return true;
            }
        }
        return false;
    }

    /** True when the user holds or queues on a claw machine other than deviceId. */
    boolean busyElsewhere(int userId, int deviceId) {
        for (State.Machine m : state.machines.values()) {
            if (m.id != deviceId && m.kind.equals("doll") && (m.player == userId || m.queue.contains(userId))) {
                return true;
            }
        }
        return false;
    }

    /** Runs task after millis unless the machine's timer is replaced or cancelled first. */
    private void later(final Runnable task, long millis, final State.Machine m) {
        cancel(m);
        final int seq = m.timerSeq;
        m.timer = server.timers.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (state) {
                    if (m.timerSeq == seq) {
                        m.timer = null;
                        task.run();
                    }
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    private static void cancel(State.Machine m) {
        if (m.timer != null) {
            m.timer.cancel(false);
            m.timer = null;
        }
        m.timerSeq++;
    }

    // ------------------------------------------------------------ device socket (claw machines)

    private void onDevice(Conn c, String type, JsonObject msg) {
        if (type.equals("pong")) {
            return;
        }
        State.User u = state.byToken(State.s(msg, "access_token"));
        if (u == null) {
            send(c, error(400001, "请先登录"));
            return;
        }
        State.Machine m = state.machines.get(msg.has("device_id") ? msg.get("device_id").getAsInt() : 0);
        if (m == null || !m.kind.equals("doll")) {
            send(c, error(410001, "没有这台机器"));
            return;
        }
        c.userId = u.id;
        c.deviceId = m.id;
        boolean holds = m.player == u.id;
        if (type.equals("join")) {
            room(device, m.id, 0, msg("join", "user_id", u.id, "nickname", u.nick, "room_users", users(device, m.id),
                    "message", u.nick + " 加入房间"));
            if (m.player != 0 && !holds) {
                send(c, msg("playing_user_info", "nickname", state.users.get(m.player).nick, "message", "正在游戏"));
            }
            if (m.d.get("is_work").getAsInt() == 0) {
                send(c, msg("notice_offline", "error_no", 410005, "message", "机器维护中"));
            }
        } else if (type.equals("line_up")) {
            if (m.d.get("is_work").getAsInt() == 0) {
                send(c, error(410005, "机器维护中"));
            } else if (holds || m.queue.contains(u.id)) {
                send(c, error(410002, "您已在排队"));
            } else if (busyElsewhere(u.id, m.id)) {
                send(c, error(410009, "您正在其他机器游戏中"));
            } else if (!state.coins(u, -m.price(), m.id + "号机 游戏")) {
                send(c, error(410003, "米豆不足"));
            } else {
                m.queue.add(u.id);
                if (m.player == 0) {
                    next(m);
                } else {
                    send(c, error(410014, "排队中，前面还有 " + (m.queue.size() - 1) + " 人"));
                }
            }
        } else if (type.equals("ctrl") || type.equals("clip")) {
            if (!holds || m.round == null) {
                send(c, error(410004, "现在不是您的回合"));
            } else if (type.equals("ctrl")) {
                send(c, msg("dollmachine_ctrl_success", "device_id", m.id, "message",
                        "direction " + State.s(msg, "direction") + " " + State.s(msg, "direction_status")));
            } else {
                send(c, msg("dollmachine_clip_success", "device_id", m.id, "message", "下爪"));
                endRound(m, m.round);
            }
        } else if (type.equals("re_try")) {
            if (!holds || !m.retryWindow) {
                send(c, error(410010, "再来一局已过期"));
            } else if (!state.coins(u, -m.price(), m.id + "号机 再来一局")) {
                send(c, error(410003, "米豆不足"));
            } else {
                m.retryWindow = false;
                m.playingCount++;
                room(device, m.id, u.id, msg("re_try_success", "device_id", m.id, "message", "再来一局",
                        "playing_count", m.playingCount));
                room(device, m.id, -u.id, msg("notice_retry", "message", u.nick + " 再来一局"));
                startRound(m);
            }
        } else if (type.equals("manual_remove_protection")) {
            send(c, msg("remove_protection_success", "message", "保护已解除"));
            if (holds && m.retryWindow) {
                release(m, false);
            }
        } else if (type.equals("get_start_game_log")) {
            State.Round r = state.round(u, msg.has("log_id") ? msg.get("log_id").getAsInt() : 0);
            if (r == null) {
                send(c, error(412001, "没有这局游戏"));
            } else {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("log_id", r.logId);
                data.put("over", r.over ? 1 : 0);
                data.put("order_id", r.orderId);
                send(c, msg("get_start_game_log", "device_id", r.deviceId, "message", r.orderId > 0 ? "抓中" : "未抓中",
                        "data", data));
            }
        } else if (type.equals("send_gift")) {
            State.Order o = state.order(u, msg.has("order_id") ? msg.get("order_id").getAsInt() : 0);
            if (o == null || o.status != 1 || o.type == 4) {
                send(c, error(414001, "这个奖品不能赠送"));
            } else {
                o.status = 6;
                send(c, msg("send_gift_success", "device_id", m.id, "message", "赠送成功"));
                room(device, m.id, -u.id, msg("user_sent_gift", "device_id", m.id, "nickname", u.nick, "avatar", u.avatar,
                        "user_id", u.id, "actor_id", State.s(state.actor, "actor_id"), "message", u.nick + " 赠送了礼物"));
            }
        } else {
            send(c, error(400002, "unknown message " + type));
        }
    }

    /** Gives the machine to the first user in its queue, if any. */
    private void next(State.Machine m) {
        if (m.queue.isEmpty()) {
            return;
        }
        m.player = m.queue.removeFirst();
        m.playingCount = 1;
        startRound(m);
    }

    private void startRound(final State.Machine m) {
        State.User u = state.users.get(m.player);
        final State.Round r = state.newRound(u, m);
        room(device, m.id, u.id, msg("start_game_log", "device_id", m.id, "data", r.logId,
                "room_users", users(device, m.id), "message", "第 " + r.logId + " 局"));
        room(device, m.id, u.id, msg("notice_start_game", "device_id", m.id, "message", "游戏开始"));
        room(device, m.id, -u.id, msg("game_start", "device_id", m.id, "message", u.nick + " 开始游戏"));
        room(device, m.id, -u.id, msg("playing_user_info", "nickname", u.nick, "message", "正在游戏"));
        later(new Runnable() {
            @Override
            public void run() {
                endRound(m, r);
            }
        }, StandInServer.roundMillis, m);
    }

    /** Ends the round (clip or time up), tells the player and opens the retry window. */
    private void endRound(final State.Machine m, State.Round r) {
        if (m.round != r) {
            return;
        }
        final boolean caught = state.finishRound(m, r);
        State.User u = state.users.get(r.userId);
        // can_re_try: 1 when the player may and can afford to play again right away.
        room(device, m.id, u.id, msg("notice_game_over", "can_re_try", !caught && u.coins >= m.price() ? 1 : 0,
                "holding_coin", String.valueOf(u.coins), "device_id", m.id, "message", caught ? "抓中了" : "没抓中"));
        if (caught) {
            JsonObject p = state.product(state.productOf(m));
            room(device, 0, 0, msg("congratulations", "room_id", String.valueOf(m.id), "device_id", m.id,
                    "product_id", p.get("product_id").getAsInt(), "user_nickname", u.nick, "user_avatar", u.avatar,
                    "short_product_name", State.s(p, "short_name"), "product_name", State.s(p, "product_name"),
                    "message", m.id + "号机 抓中 " + State.s(p, "product_name")));
        }
        m.retryWindow = true;
        later(new Runnable() {
            @Override
            public void run() {
                release(m, true);
            }
        }, StandInServer.retryMillis, m);
    }

    /** Frees the machine after the retry window and gives it to the next in line. */
    private void release(State.Machine m, boolean expired) {
        cancel(m);
        State.User u = state.users.get(m.player);
        State.Round last = lastRound(m);
        m.retryWindow = false;
        m.player = 0;
        m.playingCount = 0;
        if (expired) {
            room(device, m.id, u.id, msg("sys_cancel_retry", "message", "再来一局已结束"));
        }
        room(device, m.id, 0, msg("notice_room_game_over", "game_over_uid", u.id, "game_over_nickname", u.nick,
                "game_over_avatar", u.avatar, "device_id", m.id,
                "message", last != null && last.orderId > 0 ? "抓中了" : "没抓中"));
        next(m);
    }

    private State.Round lastRound(State.Machine m) {
        for (int i = state.rounds.size() - 1; i >= 0; i--) {
            if (state.rounds.get(i).deviceId == m.id) {
                return state.rounds.get(i);
            }
        }
        return null;
    }

    // ------------------------------------------------------------ chat socket

    private void onChat(Conn c, String type, JsonObject msg) {
        int deviceId = msg.has("device_id") ? msg.get("device_id").getAsInt() : 0;
        State.User u = state.byToken(State.s(msg, "access_token"));
        if (type.equals("join") && u != null) {
            c.deviceId = deviceId;
            c.userId = u.id;
            int n = users(chat, deviceId);
            send(c, msg("login_success", "user_id", u.id, "nickname", u.nick, "chat_users", n, "message", "登录成功"));
            for (Conn o : new ArrayList<>(chat.values())) {
                if (o != c && o.deviceId == deviceId) {
                    send(o, msg("run", "user_id", u.id, "nickname", u.nick, "chat_users", n, "message", u.nick + " 来了"));
                }
            }
        } else if (type.equals("room_chatting_records")) {
            if (c.deviceId == 0) {
                c.deviceId = deviceId;
            }
            List<Map<String, Object>> records = chatRecords.get(deviceId);
            List<Map<String, Object>> data = records == null ? new ArrayList<Map<String, Object>>()
                    : records.subList(Math.max(0, records.size() - 30), records.size());
            send(c, msg("room_chatting_records", "message", data.size() + " records", "data", data));
        } else if (type.equals("say") && u != null && !State.s(msg, "content").trim().isEmpty()) {
            Map<String, Object> said = msg("say", "user_id", u.id, "nickname", u.nick, "chat_users", users(chat, deviceId),
                    "content", State.s(msg, "content"), "message", "", "talking_type", 0);
            List<Map<String, Object>> records = chatRecords.get(deviceId);
            if (records == null) {
                chatRecords.put(deviceId, records = new ArrayList<>());
            }
            records.add(said);
            room(chat, deviceId, 0, said);
        }
    }

    // ------------------------------------------------------------ push-coin socket and rounds

    private Map<String, Object> pushUser(State.Machine m, State.User u, Object coinsOut) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("users", users(push, m.id));
        if (u != null) {
            user.put("nickname", u.nick);
            user.put("photo_url", u.avatar);
            user.put("coin_num", String.valueOf(u.coins));
        }
        user.put("round_id", m.pushRound);
        user.put("coins_out", coinsOut);
        return user;
    }

    private void onPush(Conn c, String type, JsonObject msg) {
        if (!type.equals("join")) {
            if (!type.equals("pong")) {
                send(c, error(400002, "unknown message " + type));
            }
            return;
        }
        String token = State.s(msg, "access_token");
        State.User u = state.byToken(token);
        State.Machine m = state.machines.get(msg.has("device_id") ? msg.get("device_id").getAsInt() : 0);
        if (u == null && !token.isEmpty()) {
            send(c, error(400001, "请先登录"));
        } else if (m == null || !m.kind.equals("coinpusher")) {
            send(c, error(510001, "没有这台推币机"));
        } else {
            c.deviceId = m.id;
            c.userId = u == null ? 0 : u.id;
            send(c, msg("join_room_success", "code", 10001, "user", pushUser(m, u, null), "code_msg", "进入房间"));
            if (u != null) {
                for (Conn o : new ArrayList<>(push.values())) {
                    if (o != c && o.deviceId == m.id) {
                        send(o, msg("new_user_in", "user", pushUser(m, u, null), "code_msg", u.nick + " 进入房间"));
                    }
                }
            }
        }
    }

    /** A paid push: starts or extends the user's round; the coins it knocks out come as a gift. */
    Rest.Reply pushPay(State.User u, State.Machine m) {
        if (m.d.get("is_work").getAsInt() == 0) {
            return Rest.fail(45020, "machine under maintenance", "机器维护中");
        }
        if (m.player != 0 && m.player != u.id) {
            return Rest.fail(45021, "someone else is playing", "其他玩家正在游戏");
        }
        if (!state.coins(u, -m.price(), m.id + "号推币机 投币")) {
            return Rest.fail(45019, "not enough coins", "米豆不足");
        }
        if (m.player == 0) {
            m.player = u.id;
            m.pushRound = m.id + "-" + (++m.rounds);
            room(push, m.id, 0, msg("gaming", "code", 10001, "user", pushUser(m, u, null), "code_msg", u.nick + " 开始游戏"));
        }
        m.pushes++;
        double rate = m.d.get("gift_rate").getAsDouble();
        int out = (int) (Math.floor(m.pushes * rate + 1e-9) - Math.floor((m.pushes - 1) * rate + 1e-9));
        if (out > 0) {
            gift(m, u, out);
        }
        idle(m);
        return Rest.ok(pushUser(m, u, null));
    }

    Rest.Reply pushWipers(State.User u, State.Machine m) {
        if (m.player != u.id) {
            return Rest.fail(45022, "not in a round", "您不在游戏中");
        }
        if (!state.coins(u, -m.d.get("wipers_coin").getAsInt(), m.id + "号推币机 雨刷")) {
            return Rest.fail(45019, "not enough coins", "米豆不足");
        }
        gift(m, u, m.d.get("wipers_out").getAsInt());
        idle(m);
        return Rest.ok(pushUser(m, u, null));
    }

    Rest.Reply pushGiveUp(State.User u, State.Machine m) {
        if (m.player != u.id) {
            return Rest.fail(45022, "not in a round", "您不在游戏中");
        }
        endPush(m);
        return Rest.ok(null);
    }

    /** After pushGiftMillis the knocked-out coins reach the player's balance and the room. */
    private void gift(final State.Machine m, final State.User u, final int out) {
        final String round = m.pushRound;
        server.timers.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (state) {
                    if (!round.equals(m.pushRound)) {
                        return;
                    }
                    state.coins(u, (long) out * m.d.get("coin_per_gift").getAsInt(), m.id + "号推币机 出币");
                    m.gifts++;
                    room(push, m.id, 0, msg("gift", "code", 10001, "user", pushUser(m, u, String.valueOf(out)),
                            "code_msg", "出币 " + out));
                    idle(m);
                }
            }
        }, StandInServer.pushGiftMillis, TimeUnit.MILLISECONDS);
    }

    private void idle(final State.Machine m) {
        later(new Runnable() {
            @Override
            public void run() {
                endPush(m);
            }
        }, StandInServer.pushRoundMillis, m);
    }

    private void endPush(State.Machine m) {
        cancel(m);
        room(push, m.id, 0, msg("end_game", "code", 100001, "user", pushUser(m, state.users.get(m.player), null),
                "code_msg", "游戏结束"));
        m.player = 0;
        m.pushRound = null;
    }
}
