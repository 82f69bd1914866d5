/*
 * Stand-in for the app's game server: the in-memory state (accounts, tokens, SMS codes, balances
 * and their logs, machines and their rounds, prize orders, star orders, payment orders), loaded
 * from seed.json, and the operations the REST handlers and the sockets share. Every method is
 * called with the State's lock held (StandInServer and Sockets synchronize on it).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledFuture;

final class State {

    static final class User {
        int id;
        String mobile, password, nick, avatar, channel;
        int type;
        long coins, stars;
        double cash, element, elementUnreceived;
        final List<String> openIds = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Entry> cashLog = new ArrayList<>(), coinLog = new ArrayList<>(), starLog = new ArrayList<>(),
                elementLog = new ArrayList<>(), profitLog = new ArrayList<>();
        final List<JsonObject> popcornLog = new ArrayList<>();
        final List<String> sharedDevices = new ArrayList<>();
    }

    static final class Address {
        int id, isDefault;
        String accepter, mobile, province, city, area, address;
    }

    /** One line of a wallet or element log: num is signed ("+10", "-5"). */
    static final class Entry {
        String remark, num;
        long time;
        double amount;
    }

    /** order type: 1 claw prize, 2 scratch prize, 3 popcorn prize, 4 scratch fragment. */
    static final class Order {
        int id, userId, productId, deviceId, type, status, specId;
        long time;
        String accepter = "", mobile = "", address = "", shareNo;
    }

    /** One claw round, i.e. one start-game log. */
    static final class Round {
        int logId, userId, deviceId, orderId;
        long time;
        boolean over, seen; // seen: the app reported (game/usercallback) that it saw the end
        String portId;
    }

    static final class StarOrder {
        int id, userId, productId, specId, num, status;
        long time;
        String address;
    }

    static final class PayOrder {
        String id, channel;
        int userId;
        double amount;
        long coins, gift;
        boolean paid, credited;
    }

    /** A machine of any kind: its seed record plus what happens on it. */
    static final class Machine {
        final JsonObject d;
        final int id;
        final String kind;
        int rounds, caught, playingCount, player, pushes, gifts, timerSeq;
        final LinkedList<Integer> queue = new LinkedList<>();
        Round round;
        boolean retryWindow;
        ScheduledFuture<?> timer;
        String pushRound;

        Machine(JsonObject d) {
            this.d = d;
            this.id = d.get("device_id").getAsInt();
            this.kind = d.get("kind").getAsString();
        }

        int price() {
            return d.has("play_price") ? d.get("play_price").getAsInt() : 0;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject seed, settings, actor;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(), lastSmsCodes = new HashMap<>();
    final Map<String, Integer> pendingOpenUsers = new HashMap<>();
    final Map<Integer, Machine> machines = new LinkedHashMap<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    final Map<Integer, JsonObject> starProducts = new LinkedHashMap<>();
    final Map<Integer, Integer> stock = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Round> rounds = new ArrayList<>();
    final List<StarOrder> starOrders = new ArrayList<>();
    final Map<String, PayOrder> payOrders = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    State() {
        Reader in = new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8);
        seed = new JsonParser().parse(in).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        actor = seed.getAsJsonObject("actor");
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("product_id").getAsInt(), p);
            for (JsonElement s : p.getAsJsonArray("specs")) {
                stock.put(s.getAsJsonObject().get("id").getAsInt(), s.getAsJsonObject().get("stock").getAsInt());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("star_products")) {
            JsonObject p = e.getAsJsonObject();
            starProducts.put(p.get("id").getAsInt(), p);
            for (JsonElement s : p.getAsJsonArray("specs")) {
                stock.put(s.getAsJsonObject().get("id").getAsInt(), s.getAsJsonObject().get("stock").getAsInt());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("machines")) {
            Machine m = new Machine(e.getAsJsonObject());
            machines.put(m.id, m);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("user_id").getAsInt();
            u.mobile = s(o, "mobile");
            u.password = s(o, "password");
            u.nick = s(o, "nick_name");
            u.avatar = s(o, "avatar");
            u.channel = s(o, "channel_sign");
            u.type = o.get("type").getAsInt();
            u.coins = o.get("coins").getAsLong();
            u.stars = o.get("stars").getAsLong();
            u.cash = o.get("cash").getAsDouble();
            u.element = o.get("element").getAsDouble();
            u.elementUnreceived = o.get("element_unreceived").getAsDouble();
            for (JsonElement x : arr(o, "open_ids")) {
                u.openIds.add(x.getAsString());
            }
            for (JsonElement x : arr(o, "addresses")) {
                JsonObject a = x.getAsJsonObject();
                saveAddress(u, null, s(a, "accepter"), s(a, "mobile"), s(a, "province"), s(a, "city"), s(a, "area"),
                        s(a, "address"), a.get("is_default").getAsInt());
            }
            for (JsonElement x : arr(o, "profit_log")) {
                // Past element dividends, paid in cash (already in the seed's cash balance).
                double num = x.getAsJsonObject().get("num").getAsDouble();
                long time = now() - x.getAsJsonObject().get("days_ago").getAsLong() * 86400;
                entry(u.profitLog, "元素分红", num, signed(num)).time = time;
                entry(u.cashLog, "元素分红", num, signed(num)).time = time;
            }
            for (JsonElement x : arr(o, "element_log")) {
                // Elements taken before (already in the seed's element balance), as takeElements logs them.
                double num = x.getAsJsonObject().get("num").getAsDouble();
                entry(u.elementLog, "take", num, String.format("%.4f", num)).time =
                        now() - x.getAsJsonObject().get("days_ago").getAsLong() * 86400;
            }
            for (String wallet : new String[]{"coin_log", "star_log"}) {
                // Past coin and star records, oldest first (already in the seed's balances).
                for (JsonElement x : arr(o, wallet)) {
                    JsonObject w = x.getAsJsonObject();
                    double num = w.get("num").getAsDouble();
                    entry(wallet.equals("coin_log") ? u.coinLog : u.starLog, s(w, "remark"), num, signed(num)).time =
                            now() - w.get("days_ago").getAsLong() * 86400;
                }
            }
            for (JsonElement x : arr(o, "popcorn_log")) {
                u.popcornLog.add(x.getAsJsonObject());
            }
            users.put(u.id, u);
            for (JsonElement x : arr(o, "fragments")) {
                Machine m = machines.get(x.getAsInt());
                newOrder(u, m, m.d.getAsJsonArray("products").get(0).getAsInt(), 4);
            }
            // Past prize orders, "n" alike (default 1); shipped ones (status 2, 3) and star
            // orders went to the first seed address, the default one.
            for (JsonElement x : arr(o, "orders")) {
                JsonObject r = x.getAsJsonObject();
                for (int i = 0; i < (r.has("n") ? r.get("n").getAsInt() : 1); i++) {
                    Order order = newOrder(u, machines.get(r.get("device_id").getAsInt()),
                            r.get("product_id").getAsInt(), r.get("type").getAsInt());
                    order.status = r.get("status").getAsInt();
                    order.specId = r.has("spec_id") ? r.get("spec_id").getAsInt() : 0;
                    order.shareNo = s(r, "share_no");
                    if (order.status == 2 || order.status == 3) {
                        Address a = u.addresses.get(0);
                        order.accepter = a.accepter;
                        order.mobile = a.mobile;
                        order.address = fullAddress(a);
                    }
                    if (order.type == 1) {
                        // A claw prize was won in a round: it counts in the match rankings.
                        Round won = new Round();
                        won.logId = newId();
                        won.userId = u.id;
                        won.deviceId = order.deviceId;
                        won.orderId = order.id;
                        won.time = order.time;
                        won.portId = portId(won.deviceId, won.time);
                        won.over = won.seen = true;
                        rounds.add(won);
                    }
                }
            }
            for (JsonElement x : arr(o, "star_orders")) {
                JsonObject r = x.getAsJsonObject();
                StarOrder so = new StarOrder();
                so.id = newId();
                so.userId = u.id;
                so.productId = r.get("product_id").getAsInt();
                so.specId = r.get("spec_id").getAsInt();
                so.num = r.get("num").getAsInt();
                so.status = r.get("status").getAsInt();
                so.time = now();
                Address a = u.addresses.get(0);
                so.address = a.accepter + " " + a.mobile + " " + fullAddress(a);
                starOrders.add(so);
            }
        }
    }

    // ------------------------------------------------------------ helpers

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    int newId() {
        return ++nextId;
    }

    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        lastSmsCodes.put(mobile, code);
        return code;
    }

    User byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    String newToken(User u) {
        String token = "tk" + u.id + "x" + Integer.toHexString(random.nextInt()) + newId();
        tokens.put(token, u.id);
        return token;
    }

    User newUser(String mobile, String password) {
        User u = new User();
        for (int id : users.keySet()) {
            u.id = Math.max(u.id, id);
        }
        u.id++;
        u.mobile = mobile;
        u.password = password;
        u.nick = "User" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.avatar = "";
        u.channel = "";
        u.type = 1;
        users.put(u.id, u);
        return u;
    }

    JsonObject product(int id) {
        return products.get(id);
    }

    /** The spec record (of a product or star product) with that id, or null. */
    JsonObject spec(JsonObject product, int specId) {
        for (JsonElement e : arr(product, "specs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == specId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The product a machine gives: claw and popcorn machines name one, scratch machines list several. */
    int productOf(Machine m) {
        return m.d.has("product_id") ? m.d.get("product_id").getAsInt()
                : m.d.getAsJsonArray("products").get(0).getAsInt();
    }

    // ------------------------------------------------------------ balances

    private static Entry entry(List<Entry> log, String remark, double amount, String num) {
        Entry e = new Entry();
        e.remark = remark;
        e.amount = amount;
        e.num = num;
        e.time = now();
        log.add(e);
        return e;
    }

    private static String signed(double v) {
        String n = v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
        return v >= 0 ? "+" + n : n;
    }

    /** Adds (or, when negative, takes) coins; false, changing nothing, when the balance is too low. */
    boolean coins(User u, long delta, String remark) {
        if (u.coins + delta < 0) {
            return false;
        }
        u.coins += delta;
        entry(u.coinLog, remark, delta, signed(delta));
        if (delta < 0) {
            // Playing earns elements, collected later with element/take.
            u.elementUnreceived += -delta * settings.get("element_per_coin").getAsDouble();
        }
        return true;
    }

    void cash(User u, double delta, String remark) {
        u.cash += delta;
        entry(u.cashLog, remark, delta, signed(delta));
    }

    boolean stars(User u, long delta, String remark) {
        if (u.stars + delta < 0) {
            return false;
        }
        u.stars += delta;
        entry(u.starLog, remark, delta, signed(delta));
        return true;
    }


    double takeElements(User u) {
        double taken = u.elementUnreceived;
        u.element += taken;
        u.elementUnreceived = 0;
        if (taken > 0) {
            entry(u.elementLog, "take", taken, String.format("%.4f", taken));
        }
        return taken;
    }

    // ------------------------------------------------------------ orders and addresses

    Order newOrder(User u, Machine m, int productId, int type) {
        Order o = new Order();
        o.id = newId();
        o.userId = u.id;
        o.productId = productId;
        o.deviceId = m == null ? 0 : m.id;
        o.type = type;
        o.status = 1;
        o.time = now();
        orders.add(o);
        return o;
    }

    Order order(User u, int id) {
        for (Order o : orders) {
            if (o.id == id && o.userId == u.id) {
                return o;
            }
        }
        return null;
    }

    /** Adds (id null) or edits an address; a new default clears the others' flag. */
    Address saveAddress(User u, Integer id, String accepter, String mobile, String province, String city, String area,
                        String address, int isDefault) {
        Address a = null;
        if (id != null) {
            for (Address x : u.addresses) {
                if (x.id == id) {
                    a = x;
                }
            }
            if (a == null) {
                return null;
            }
        } else {
            a = new Address();
            a.id = newId();
            u.addresses.add(a);
        }
        a.accepter = accepter;
        a.mobile = mobile;
        a.province = province;
        a.city = city;
        a.area = area;
        a.address = address;
        a.isDefault = isDefault == 1 || u.addresses.size() == 1 ? 1 : 0;
        if (a.isDefault == 1) {
            for (Address x : u.addresses) {
                if (x != a) {
                    x.isDefault = 0;
                }
            }
        }
        return a;
    }

    Address address(User u, int id) {
        for (Address a : u.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    static String fullAddress(Address a) {
        return a.province + " " + a.city + " " + a.area + " " + a.address;
    }

    // ------------------------------------------------------------ claw rounds

    /**
     * The round rule: a machine with seed catch_rate r catches on its n-th round (n counted from 1
     * since the server started) exactly when floor(n * r) > floor((n - 1) * r). So 1.0 catches
     * every round, 0.5 every second one, 0.25 every fourth, 0 never.
     */
    static boolean catches(Machine m, int n) {
        double r = m.d.has("catch_rate") ? m.d.get("catch_rate").getAsDouble() : 0;
        return Math.floor(n * r + 1e-9) > Math.floor((n - 1) * r + 1e-9);
    }

    Round newRound(User u, Machine m) {
        Round r = new Round();
        r.logId = newId();
        r.userId = u.id;
        r.deviceId = m.id;
        r.time = now();
        r.portId = portId(m.id, r.time);
        rounds.add(r);
        m.round = r;
        m.rounds++;
        return r;
    }

    /** Ends a round by the rule; a catch creates the user's prize order. */
    boolean finishRound(Machine m, Round r) {
        r.over = true;
        boolean caught = catches(m, m.rounds);
        if (caught) {
            m.caught++;
            r.orderId = newOrder(users.get(r.userId), m, productOf(m), 1).id;
        }
        m.round = null;
        return caught;
    }

    Round round(User u, int logId) {
        for (Round r : rounds) {
            if (r.logId == logId && r.userId == u.id) {
                return r;
            }
        }
        return null;
    }

    // ------------------------------------------------------------ match sessions

    /** Match sessions are the clock hours; a session's id is "device-hourIndex". */
    static String portId(int deviceId, long seconds) {
        return deviceId + "-" + (seconds / 3600);
    }

    static long portStart(String portId) {
        return Long.parseLong(portId.substring(portId.indexOf('-') + 1)) * 3600;
    }

    /** Catches per user in a session, best first. */
    List<Map.Entry<Integer, Integer>> standings(String portId) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Round r : rounds) {
            if (r.over && r.orderId > 0 && portId.equals(r.portId)) {
                counts.put(r.userId, counts.getOrDefault(r.userId, 0) + 1);
            }
        }
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(counts.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> a, Map.Entry<Integer, Integer> b) {
                return b.getValue() - a.getValue();
            }
        });
        return list;
    }

    /** 1-based rank of the user in the standings, 0 when not ranked. */
    static int rank(List<Map.Entry<Integer, Integer>> standings, int userId) {
        for (int i = 0; i < standings.size(); i++) {
            if (standings.get(i).getKey() == userId) {
                return i + 1;
            }
        }
        return 0;
    }

    static int count(List<Map.Entry<Integer, Integer>> standings, int userId) {
        for (Map.Entry<Integer, Integer> e : standings) {
            if (e.getKey() == userId) {
                return e.getValue();
            }
        }
        return 0;
    }
}
