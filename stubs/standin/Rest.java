/*
 * Stand-in for the app's game server: the HTTP endpoints of the app's Retrofit interfaces
 * (GeneralApi, PopCornApi, PaymentApi), one case per "METHOD path". Each answer is computed from
 * State and the request and comes in the app's envelope {status, info, chn_info, data, ...}
 * (status 10001 = success); PaymentApi's answers are bare.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers each request in handle: it resolves the caller from access_token, refuses with 40001
 * when a token was sent but matches no user (unless the route is in TOKEN_OPTIONAL), then switches
 * on the route. Each case reads State, may change it (balances, orders, stock, tokens), and wraps
 * the result with ok or fail; the private helpers below build the JSON maps the cases return.
 * Lists go through page, and the envelope's extra fields are set on the Reply after ok or fail.
 */
final class Rest {

    /** An answer: the envelope's fields, or a bare body. */
    static final class Reply {
        int status = 10001;
        String info = "ok", chn_info = "成功";
        Object data;
        Integer order_id;
        String user_id, open_user_id;
        transient boolean bare;
    }

    static Reply ok(Object data) {
        Reply r = new Reply();
        r.data = data;
        return r;
    }

    static Reply fail(int status, String info, String chn) {
        Reply r = new Reply();
        r.status = status;
        r.info = info;
        r.chn_info = chn;
        return r;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Request parameters (query or form fields). */
    static final class Params {
        final Map<String, String> map;

        Params(Map<String, String> map) {
            this.map = map;
        }

        String s(String k) {
            String v = map.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            return s(k).isEmpty() ? 0 : Integer.parseInt(s(k));
        }

        double d(String k) {
            return s(k).isEmpty() ? 0 : Double.parseDouble(s(k));
        }
    }

    private final StandInServer server;
    private final State st;

    Rest(StandInServer server) {
        this.server = server;
        this.st = server.state;
    }

    /** Routes that take an access_token but answer without a logged-in user too. */
    private static final List<String> TOKEN_OPTIONAL = Arrays.asList("GET index/index", "POST user/tokenlogin",
            "GET payment/dealinfo", "GET port/deviceinfo", "GET port/lastplayingstat", "GET product/speclist",
            "GET scratch/biggestprizespec");

    /** Routes whose data is a list (a failure still answers an empty list). */
    static final List<String> LISTS = Arrays.asList("GET index/announcement", "GET index/imageslist",
            "GET dollmachine/list", "GET dollmachine/jackpot", "GET scratch/list", "GET popcorn/list", "GET coinpusher/list",
            "GET port/userranklist", "GET port/dailyrankinglist", "GET product/speclist", "GET scratch/allspeclist",
            "GET scratch/similarspeclist", "GET scratch/biggestprizespec", "GET order/list", "GET fragments/list",
            "GET address/list", "GET wallet/cashlog", "GET wallet/coinlog", "GET wallet/starlog", "GET star/products",
            "GET star/orderlist", "GET element/log", "GET element/profitlog", "GET popcorn/getgamelog");

    private static Reply needLogin() {
        return fail(40001, "please log in", "请先登录");
    }

    /** Answers a route such as "GET user/info"; null when there is no such route. */
    Reply handle(String route, Params q) {
        State.User u = st.byToken(q.s("access_token"));
        if (u == null && q.map.containsKey("access_token") && !TOKEN_OPTIONAL.contains(route)) {
            return needLogin();
        }
        switch (route) {
            // ---------------------------------------------------------------- accounts
            case "POST user/login": return passwordLogin(q);
            case "POST user/tokenlogin": return u == null ? needLogin() : ok(userBean(u, q.s("access_token")));
            case "POST user/applogin": return appLogin(q);
            case "POST user/sendsms": return sendSms(q);
            case "POST user/register": return register(q, false);
            case "POST user/registerbind": return register(q, true);
            case "POST user/findpassword": return findPassword(q);
            case "POST user/bindopenuser": {
                String openId = q.s("open_id");
                if (openId.isEmpty()) {
                    return fail(40008, "no third-party account", "第三方登录失败");
                }
                for (State.User x : st.users.values()) {
                    if (x.openIds.contains(openId)) {
                        return x == u ? ok(null) : fail(40008, "bound to another account", "该第三方账号已绑定其他账号");
                    }
                }
                u.openIds.add(openId);
                st.pendingOpenUsers.remove(openId);
                return ok(null);
            }
            case "GET user/bindedopenuser": return ok(m("is_binded", u.openIds.isEmpty() ? 0 : 1));
            case "GET user/securityinfo":
            case "GET user/info": return ok(userInfo(u));
            case "POST user/setnickname": {
                if (q.s("nick_name").isEmpty()) {
                    return fail(40009, "empty nickname", "昵称不能为空");
                }
                u.nick = q.s("nick_name");
                return ok(null);
            }
            case "POST user/sharedevice": {
                boolean first = !u.sharedDevices.contains(q.s("device_token"));
                if (first) {
                    u.sharedDevices.add(q.s("device_token"));
                }
                Reply r = ok(null);
                r.chn_info = first ? "分享成功" : "这台设备已分享过";
                return r;
            }
            // ---------------------------------------------------------------- lobby
            case "GET index/index": return ok(m("room_list", page(machines("doll", 1, 0), q.i("page"), 10),
                    "stat", stat(), "actor_info", actor(), "pos_2_image_data", image("pos_2"),
                    "success_clipping_list", clippings("customer_nickname", q.i("page"))));
            case "GET index/top": return ok(m("actor_info", actor(), "stat", stat(),
                    "pos_video_image_data", image("pos_video"), "success_clipping_list", clippings("user_nickname", q.i("page"))));
            case "GET index/ishow": {
                Reply r = ok(m());
                r.status = st.settings.get("ishow").getAsInt();
                return r;
            }
            case "GET index/announcement": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : st.seed.getAsJsonArray("announcements")) {
                    if (e.getAsJsonObject().get("channel").getAsInt() == Math.max(1, q.i("channel"))) {
                        list.add(e);
                    }
                }
                return ok(list);
            }
            case "GET index/imageslist": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : st.seed.getAsJsonArray("images")) {
                    if (State.s(e.getAsJsonObject(), "tag").equals(q.s("tag"))) {
                        list.add(e);
                    }
                }
                return ok(list);
            }
            case "GET index/promotion": {
                for (JsonElement e : st.seed.getAsJsonArray("promotions")) {
                    if (e.getAsJsonObject().get("type").getAsInt() == q.i("type")) {
                        return ok(e);
                    }
                }
                return fail(40010, "no such promotion", "暂无活动");
            }
            case "GET index/comprecomm": return compRecomm(q);
            case "GET dollmachine/list": return ok(page(actorOk(q) ? machines("doll", q.i("sort_type"), 0)
                    : new ArrayList<Object>(), q.i("page"), q.i("page_size")));
            case "GET dollmachine/jackpot": return ok(page(machines("doll", q.i("sort_type"), q.i("jackpot_id")),
                    q.i("page"), q.i("page_size")));
            case "GET scratch/list": return ok(page(actorOk(q) ? machines("scratch", q.i("sort_type"), 0)
                    : new ArrayList<Object>(), q.i("page"), q.i("page_size")));
            case "GET popcorn/list": return ok(page(actorOk(q) ? machines("popcorn", q.i("sort_type"), 0)
                    : new ArrayList<Object>(), q.i("page"), q.i("page_size")));
            case "GET coinpusher/list": return ok(page(machines("coinpusher", 1, 0), q.i("page"), q.i("page_size")));
            case "GET room/info": {
                for (State.Machine m : st.machines.values()) {
                    if (State.s(m.d, "equipment_code").equals(q.s("equipment_no"))) {
                        return ok(render(m));
                    }
                }
                return fail(40011, "no such machine", "没有这台机器");
            }
            // ---------------------------------------------------------------- claw machine room
            case "GET device/stat": {
                State.Machine m = st.machines.get(q.i("device_id"));
                return m == null ? fail(40011, "no such machine", "没有这台机器")
                        : ok(m("winning_times", String.valueOf(m.d.get("winning_times").getAsInt() + m.caught)));
            }
            case "GET device/multiplaying":
                return server.sockets.busyElsewhere(q.i("user_id"), q.i("device_id"))
                        ? fail(41046, "playing on another machine", "您正在其他机器游戏中") : ok(null);
            case "POST game/usercallback": {
                State.Round r = st.round(u, q.i("log_id"));
                if (r == null) {
                    return fail(40012, "no such game", "没有这局游戏");
                }
                r.seen = true;
                return ok(null);
            }
            case "GET game/startgamelog": {
                State.Round r = st.round(u, q.i("log_id"));
                if (r == null || !r.over) {
                    return r == null ? fail(40012, "no such game", "没有这局游戏") : fail(40013, "game not over", "游戏还没结束");
                }
                Reply reply = ok(m("log_id", r.logId, "device_id", r.deviceId));
                reply.order_id = r.orderId;
                return reply;
            }
            case "GET port/deviceinfo": return portDeviceInfo(q, u);
            case "GET port/caughtlog": {
                State.Round r = st.round(u, q.i("log_id"));
                if (r == null || !r.over) {
                    return r == null ? fail(40012, "no such game", "没有这局游戏") : fail(40013, "game not over", "游戏还没结束");
                }
                if (r.orderId == 0) {
                    return fail(10003, "not caught", "没抓中");
                }
                Reply reply = ok(m("user_stat", userStat(r.portId, u.id, true), "current_port_dat", port(r.portId)));
                reply.status = 10002;
                reply.chn_info = "抓中了";
                return reply;
            }
            case "GET port/lastplayingstat": return lastPlayingStat(q, u);
            case "GET port/userranklist": return portRanks(u, q);
            case "GET port/dailyrankinglist": return dailyRanking(q);
            // ---------------------------------------------------------------- coin pusher room
            case "GET coinpusher/info": {
                State.Machine m = st.machines.get(q.i("device_id"));
                if (m == null || !m.kind.equals("coinpusher")) {
                    return fail(40011, "no such machine", "没有这台机器");
                }
                State.User p = st.users.get(m.player);
                return ok(m("device_id", String.valueOf(m.id), "play_coin", String.valueOf(m.price()),
                        "coin_per_gift", State.s(m.d, "coin_per_gift"), "gift_times", String.valueOf(m.gifts),
                        "playing_user", p == null ? null : m("round_id", m.pushRound, "nickname", p.nick, "photo_url", p.avatar)));
            }
            case "POST coinpusher/paycoin":
            case "POST coinpusher/paywipers":
            case "POST coinpusher/giveup": {
                State.Machine m = st.machines.get(q.i("device_id"));
                if (m == null || !m.kind.equals("coinpusher")) {
                    return fail(40011, "no such machine", "没有这台机器");
                }
                return route.endsWith("paycoin") ? server.sockets.pushPay(u, m)
                        : route.endsWith("paywipers") ? server.sockets.pushWipers(u, m) : server.sockets.pushGiveUp(u, m);
            }
            // ---------------------------------------------------------------- products and specs
            case "GET product/info":
            case "GET popcorn/productinfo": {
                JsonObject p = st.product(q.i("product_id"));
                return p == null ? fail(40014, "no such product", "没有这个商品")
                        : ok(m("product_id", q.i("product_id"), "product_name", State.s(p, "product_name"),
                        "short_name", State.s(p, "short_name"), "product_image", State.s(p, "product_image"),
                        "exchange_star", p.get("exchange_star").getAsInt(), "exchange_coin", p.get("exchange_coin").getAsInt()));
            }
            case "GET product/speclist": return specs(q.i("product_id"));
            case "GET scratch/allspeclist": {
                State.Machine m = st.machines.get(q.i("device_id"));
                if (m == null || !m.kind.equals("scratch")) {
                    return fail(40011, "no such machine", "没有这台机器");
                }
                List<Object> list = new ArrayList<>();
                for (JsonElement id : m.d.getAsJsonArray("products")) {
                    list.addAll((List<?>) specs(id.getAsInt()).data);
                }
                return ok(list);
            }
            case "GET scratch/similarspeclist": {
                State.Order o = st.order(u, q.i("order_id"));
                State.Machine m = o == null ? null : st.machines.get(o.deviceId);
                if (m == null || !m.kind.equals("scratch")) {
                    return fail(40016, "no such scratch prize", "没有这个奖品");
                }
                int value = st.product(o.productId).get("exchange_star").getAsInt();
                List<Object> list = new ArrayList<>();
                for (JsonElement id : m.d.getAsJsonArray("products")) {
                    if (st.product(id.getAsInt()).get("exchange_star").getAsInt() == value) {
                        list.addAll((List<?>) specs(id.getAsInt()).data);
                    }
                }
                return ok(list);
            }
            case "GET scratch/biggestprizespec": {
                State.Machine m = st.machines.get(q.i("device_id"));
                return m == null || !m.kind.equals("scratch") ? fail(40011, "no such machine", "没有这台机器")
                        : specs(st.productOf(m));
            }
            // ---------------------------------------------------------------- prizes, orders, addresses
            case "GET order/count": {
                int n = 0;
                for (State.Order o : st.orders) {
                    if (o.userId == u.id && o.type != 4 && String.valueOf(o.status).equals(q.s("status"))) {
                        n++;
                    }
                }
                return ok(n);
            }
            case "GET order/list": return orderList(u, q);
            case "GET order/sharedpic": return sharedPic(u, q);
            case "POST order/dolltostars":
            case "POST order/dolltocoin": return exchange(u, q.i("order_id"), route.endsWith("stars"));
            case "POST order/setaddress": {
                State.Order o = st.order(u, q.i("order_id"));
                State.Address a = st.address(u, q.i("address_id"));
                if (o == null || o.status != 1 || o.type == 4) {
                    return fail(40016, "order can't be shipped", "这个订单不能发货");
                } else if (a == null) {
                    return fail(40020, "no such address", "请选择收货地址");
                } else if (o.specId != 0 && st.stock.get(o.specId) <= 0) {
                    return fail(40017, "out of stock", "该规格缺货");
                }
                if (o.specId != 0) {
                    st.stock.put(o.specId, st.stock.get(o.specId) - 1);
                }
                o.status = 2;
                o.accepter = a.accepter;
                o.mobile = a.mobile;
                o.address = State.fullAddress(a);
                return ok(null);
            }
            case "POST order/setproductspec": {
                State.Order o = st.order(u, q.i("order_id"));
                JsonObject spec = o == null ? null : st.spec(st.product(o.productId), q.i("spec_id"));
                if (o == null || o.status != 1 || spec == null) {
                    return fail(40016, "no such order or spec", "订单或规格不存在");
                } else if (st.stock.get(q.i("spec_id")) <= 0) {
                    return fail(40017, "out of stock", "该规格缺货");
                }
                o.specId = q.i("spec_id");
                return ok(null);
            }
            case "GET fragments/list": {
                List<Object> list = new ArrayList<>();
                for (State.Order o : newestFirst(st.orders)) {
                    if (o.userId == u.id && o.type == 4 && o.status == 1) {
                        State.Machine m = st.machines.get(o.deviceId);
                        list.add(m("order_id", String.valueOf(o.id), "device_id", String.valueOf(o.deviceId),
                                "product_image", State.s(m.d, "room_image"), "star_num", m.d.get("fragment_star").getAsInt(),
                                "coin_num", m.d.get("fragment_coin").getAsInt()));
                    }
                }
                return ok(page(list, q.i("page"), q.i("page_size")));
            }
            case "POST fragments/todoll": return fragmentsToDoll(u, q);
            case "GET address/list": return addressList(u, q);
            case "POST address/add":
            case "POST address/edit": {
                if (q.s("accepter").isEmpty() || q.s("mobile").isEmpty() || q.s("address").isEmpty()) {
                    return fail(40019, "accepter, mobile and address are required", "请填写收货人、手机号和地址");
                }
                State.Address a = st.saveAddress(u, route.endsWith("add") ? null : q.i("id"), q.s("accepter"), q.s("mobile"),
                        q.s("province"), q.s("city"), q.s("area"), q.s("address"), q.i("is_default"));
                if (a == null) {
                    return fail(40020, "no such address", "地址不存在");
                }
                Reply r = ok(address(a));
                r.chn_info = "保存成功";
                return r;
            }
            // ---------------------------------------------------------------- wallets
            case "GET wallet/cashlog": return ok(log(u.cashLog, q));
            case "GET wallet/coinlog": return ok(log(u.coinLog, q));
            case "GET wallet/starlog": return ok(log(u.starLog, q));
            // ---------------------------------------------------------------- star store
            case "GET star/products": {
                List<Object> list = new ArrayList<>();
                for (JsonObject p : st.starProducts.values()) {
                    list.add(m("id", p.get("id").getAsInt(), "product_name", State.s(p, "product_name"),
                            "product_image", State.s(p, "product_image"), "star_num", p.get("star_num").getAsInt(),
                            "count_exchange", p.get("count_exchange").getAsInt()));
                }
                return ok(page(list, q.i("page"), q.i("page_size")));
            }
            case "GET star/productinfo": {
                JsonObject p = st.starProducts.get(q.i("product_id"));
                if (p == null) {
                    return fail(40014, "no such product", "没有这个商品");
                }
                List<Object> specs = new ArrayList<>();
                for (JsonElement e : p.getAsJsonArray("specs")) {
                    int id = e.getAsJsonObject().get("id").getAsInt();
                    specs.add(m("id", String.valueOf(id), "spec_name", State.s(e.getAsJsonObject(), "spec_name"),
                            "product_image", State.s(p, "product_image"), "status", st.stock.get(id) > 0 ? 1 : 2,
                            "stock", st.stock.get(id), "star_num", p.get("star_num").getAsInt()));
                }
                return ok(m("id", p.get("id").getAsInt(), "product_name", State.s(p, "product_name"), "spec_list", specs));
            }
            case "POST star/tostarproducts": return starsToProducts(u, q);
            case "GET star/orderlist": {
                List<Object> list = new ArrayList<>();
                for (State.StarOrder o : st.starOrders) {
                    if (o.userId == u.id && o.status == q.i("status")) {
                        JsonObject p = st.starProducts.get(o.productId);
                        list.add(m("id", o.id, "product_name", State.s(p, "product_name") + " "
                                        + State.s(st.spec(p, o.specId), "spec_name"), "product_image", State.s(p, "product_image"),
                                "num", o.num, "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.time * 1000)),
                                "is_send", o.status == 2 ? 1 : 0, "address", o.address,
                                "trace_no", o.status == 2 ? "SF" + o.id : ""));
                    }
                }
                if (!"ASC".equalsIgnoreCase(q.s("sort"))) {
                    Collections.reverse(list);
                }
                return ok(page(list, q.i("page"), q.i("page_size")));
            }
            // ---------------------------------------------------------------- elements
            case "GET element/my": return ok(m("element", String.format("%.4f", u.element),
                    "element_unreceived", String.format("%.4f", u.elementUnreceived),
                    "element_output", State.s(st.settings, "element_output"), "element_all", State.s(st.settings, "element_all"),
                    "rmb", String.format("%.2f", u.cash)));
            case "POST element/take": {
                double taken = st.takeElements(u);
                Reply r = taken > 0 ? ok(null) : fail(40022, "nothing to take", "没有可领取的元素");
                r.data = m("element", String.format("%.4f", u.element), "element_unreceived", String.format("%.4f", u.elementUnreceived));
                return r;
            }
            case "GET element/weekrank": return elementRank(true);
            case "GET element/ydayrank": return elementRank(false);
            case "GET element/log": {
                // One row a day, newest first: the elements taken that day, summed.
                Map<String, Double> days = new LinkedHashMap<>();
                for (State.Entry e : u.elementLog) {
                    days.merge(new SimpleDateFormat("yyyy-MM-dd").format(new Date(e.time * 1000)), e.amount, Double::sum);
                }
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Double> day : days.entrySet()) {
                    list.add(0, m("date", day.getKey(), "element", String.format("%.4f", day.getValue())));
                }
                return ok(page(list, q.i("page"), q.i("page_size")));
            }
            case "GET element/profitlog": return ok(log(u.profitLog, q));
            // ---------------------------------------------------------------- payment
            case "GET payment/display": {
                JsonObject d = st.settings.getAsJsonObject("payment_display");
                return ok(m("alipay", m("type", State.s(d, "alipay")), "wechat", m("type", State.s(d, "wechat"))));
            }
            case "GET payment/dealinfo":
                return u == null ? needLogin() : ok(m("list", st.seed.getAsJsonArray("deals"), "content", State.s(st.settings, "deal_content")));
            case "POST payment/paycoin":
            case "POST payment/paycoinviaallchannel":
            case "POST payment/paycoinali": {
                boolean ali = route.endsWith("ali");
                State.User payer = st.users.get(q.i("user_id"));
                // Channel 3 is the cash balance, the server's own wallet: it pays at once or refuses.
                boolean cash = route.endsWith("allchannel") && q.i("channel") == 3;
                if (cash && payer != null && payer.cash < q.d("amount")) {
                    return fail(40027, "cash balance too low", "余额不足");
                }
                State.PayOrder o = payer == null ? null : payOrder(payer, ali ? q.s("coin_phase") : null,
                        ali ? q.d("total_fee") : q.d("amount"), ali ? "alipay" : q.s("channel"));
                if (o == null) {
                    return payer == null ? fail(40023, "no such user", "用户不存在") : fail(40024, "invalid amount", "充值金额无效");
                }
                // No payment provider is contacted here: only channel 3 (cash) marks the order
                // paid in this method, while every other channel gets an unpaid order with the
                // placeholder pay_url and pay_string below.
                if (cash) {
                    st.cash(payer, -o.amount, "充值 " + o.amount);
                    o.paid = true;
                }
                Map<String, Object> data = q.i("type") == 1 ? wechatRequest(o) : m("order_id", o.id);
                data.putAll(m("amount", o.amount, "coins", o.coins, "channel", o.channel,
                        "pay_url", "http://127.0.0.1/cashier/" + o.id, "pay_string", "standin-order=" + o.id));
                Reply r = ok(data);
                r.order_id = Integer.parseInt(o.id);
                return r;
            }
            case "GET payment/orderstatus": {
                State.PayOrder o = st.payOrders.get(q.s("order_id"));
                if (o == null || !o.paid) {
                    return o == null ? fail(40025, "no such order", "订单不存在") : fail(40026, "not paid", "订单未支付");
                }
                if (!o.credited) {
                    o.credited = true;
                    State.User payer = st.users.get(o.userId);
                    st.coins(payer, o.coins + o.gift, "充值 " + o.amount);
                }
                return ok(m("order_id", o.id, "gift_coin", String.valueOf(o.gift)));
            }
            case "POST api/pay/index": {
                State.User payer = st.byMobile(q.s("mobile"));
                State.PayOrder o = payer == null ? null : payOrder(payer, q.s("product_id"), q.d("total_amount"), q.s("pay_method"));
                Reply r = new Reply();
                r.bare = true;
                if (o == null) {
                    r.data = m("code", 1, "msg", payer == null ? "no such user" : "invalid amount");
                    return r;
                }
                r.data = q.s("pay_method").contains("ali") ? m("code", 0, "order_id", o.id, "pay_string", "standin-order=" + o.id)
                        : wechatRequest(o);
                ((Map<String, Object>) r.data).put("code", 0);
                return r;
            }
            // ---------------------------------------------------------------- popcorn
            case "GET popcorn/getgamelog": {
                List<Object> list = new ArrayList<Object>(u.popcornLog);
                Collections.reverse(list);
                return ok(page(list, q.i("page"), q.i("page_size")));
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------ accounts

    private Map<String, Object> userBean(State.User u, String token) {
        return m("access_token", token, "user_id", u.id, "nick_name", u.nick, "avatar", u.avatar);
    }

    private Map<String, Object> userInfo(State.User u) {
        return m("user_id", u.id, "nick_name", u.nick, "photo_url", u.avatar, "rmb", String.format("%.2f", u.cash),
                "coin_num", String.valueOf(u.coins), "star_num", String.valueOf(u.stars), "type", u.type,
                "channel_sign", u.channel, "display_huawei_pay", "huawei".equals(u.channel) ? 1 : 0);
    }

    private Reply passwordLogin(Params q) {
        State.User u = st.byMobile(q.s("mobile"));
        if (u == null) {
            return fail(40002, "no such account", "账号不存在");
        } else if (!u.password.equals(q.s("password"))) {
            return fail(40003, "wrong password", "密码错误");
        }
        return ok(userBean(u, st.newToken(u)));
    }

    private Reply appLogin(Params q) {
        String openId = q.s("open_id");
        if (openId.isEmpty()) {
            return fail(40008, "no third-party account", "第三方登录失败");
        }
        for (State.User u : st.users.values()) {
            if (u.openIds.contains(openId)) {
                return ok(userBean(u, st.newToken(u)));
            }
        }
        Integer pending = st.pendingOpenUsers.get(openId);
        if (pending == null) {
            st.pendingOpenUsers.put(openId, pending = st.newId());
        }
        Reply r = fail(40015, "please bind a phone number", "请绑定手机号");
        r.data = m("open_id", openId, "nick_name", q.s("nick_name"));
        r.user_id = "0";
        r.open_user_id = String.valueOf(pending);
        return r;
    }

    private Reply sendSms(Params q) {
        String mobile = q.s("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail(40004, "invalid mobile", "手机号格式不正确");
        }
        String code = st.newSmsCode(mobile);
        // The code is only printed to standard output and no text message goes out, so during
        // testing it has to be read from the console before calling user/register,
        // user/registerbind or user/findpassword.
        System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
        Reply r = ok(null);
        r.chn_info = "验证码已发送";
        return r;
    }

    private Reply checkCode(Params q) {
        String code = st.smsCodes.get(q.s("mobile"));
        if (code == null || !code.equals(q.s("code"))) {
            return fail(40005, "wrong SMS code", "验证码错误");
        } else if (q.s("password").length() < 6) {
            return fail(40006, "password too short", "密码至少 6 位");
        } else if (!q.s("password").equals(q.s("password_confirm"))) {
            return fail(40006, "passwords differ", "两次输入的密码不一致");
        }
        return null;
    }

    private Reply register(Params q, boolean bind) {
        Reply bad = checkCode(q);
        if (bad != null) {
            return bad;
        } else if (st.byMobile(q.s("mobile")) != null) {
            return fail(40007, "mobile already registered", "该手机号已注册");
        }
        String openId = null;
        if (bind) {
            for (Map.Entry<String, Integer> e : st.pendingOpenUsers.entrySet()) {
                if (e.getValue() == q.i("open_user_id")) {
                    openId = e.getKey();
                }
            }
            if (openId == null) {
                return fail(40008, "no pending third-party account", "第三方账号已失效，请重新登录");
            }
            st.pendingOpenUsers.remove(openId);
        }
        st.smsCodes.remove(q.s("mobile"));
        State.User u = st.newUser(q.s("mobile"), q.s("password"));
        u.channel = q.s("channel");
        if (openId != null) {
            u.openIds.add(openId);
        }
        Reply r = ok(userBean(u, st.newToken(u)));
        r.chn_info = "注册成功";
        return r;
    }

    private Reply findPassword(Params q) {
        Reply bad = checkCode(q);
        State.User u = st.byMobile(q.s("mobile"));
        if (bad != null) {
            return bad;
        } else if (u == null) {
            return fail(40002, "no such account", "账号不存在");
        }
        st.smsCodes.remove(q.s("mobile"));
        u.password = q.s("password");
        return ok(null);
    }

    // ------------------------------------------------------------ lobby

    /** The bean of a machine of any kind (DollMachineBean, ScratchBean, PopCornBean, PushCoinBean). */
    private Map<String, Object> render(State.Machine m) {
        JsonObject d = m.d;
        String id = String.valueOf(m.id);
        if (m.kind.equals("scratch")) {
            return m("device_id", id, "title", State.s(d, "title"), "room_image", State.s(d, "room_image"),
                    "play_price", m.price(), "new_spec", d.get("new_spec").getAsInt());
        } else if (m.kind.equals("coinpusher")) {
            return m("device_id", id, "room_title", State.s(d, "room_title"), "cover_image", State.s(d, "cover_image"),
                    "play_price", String.valueOf(m.price()), "is_work", State.s(d, "is_work"),
                    "live_url", "rtmp://127.0.0.1/live/" + id, "backup_url", "rtmp://127.0.0.1/backup/" + id,
                    "play_video_code", State.s(d, "play_video_code"));
        }
        JsonObject p = st.product(st.productOf(m));
        if (m.kind.equals("popcorn")) {
            return m("popcorn_id", id, "popcorn_title", State.s(d, "popcorn_title"), "product_id", State.s(p, "product_id"),
                    "product_image", State.s(p, "product_image"), "cover_image", State.s(d, "cover_image"),
                    "new_spec", d.get("new_spec").getAsInt());
        }
        return m("device_id", id, "actor_uid", State.s(st.actor, "actor_uid"), "product_id", State.s(p, "product_id"),
                "product_name", State.s(p, "product_name"), "product_image", State.s(p, "product_image"),
                "play_price", m.price(), "new_spec", d.get("new_spec").getAsInt(), "is_work", d.get("is_work").getAsInt(),
                "equipment_type", d.get("equipment_type").getAsInt(), "equipment_code", State.s(d, "equipment_code"),
                "live_url", "rtmp://127.0.0.1/live/" + id, "backup_url", "rtmp://127.0.0.1/backup/" + id);
    }

    /**
     * Machines of a kind, in a jackpot when jackpotId > 0, sorted by sortType: 1 (or other) seed
     * order, 2 number descending, 3 number ascending, 4 price descending, 5 price ascending.
     */
    private List<Object> machines(String kind, final int sortType, int jackpotId) {
        List<State.Machine> list = new ArrayList<>();
        for (State.Machine m : st.machines.values()) {
            if (m.kind.equals(kind) && (jackpotId == 0 || State.s(m.d, "jackpot_id").equals(String.valueOf(jackpotId)))) {
                list.add(m);
            }
        }
        if (sortType >= 2 && sortType <= 5) {
            Collections.sort(list, new Comparator<State.Machine>() {
                @Override
                public int compare(State.Machine a, State.Machine b) {
                    int c = sortType <= 3 ? Integer.compare(a.id, b.id) : Integer.compare(a.price(), b.price());
                    return sortType == 2 || sortType == 4 ? -c : c;
                }
            });
        }
        List<Object> out = new ArrayList<>();
        for (State.Machine m : list) {
            out.add(render(m));
        }
        return out;
    }

    /** Lists of the actor's machines: actor_id 0 means any actor. */
    private boolean actorOk(Params q) {
        String a = q.s("actor_id");
        return a.isEmpty() || a.equals("0") || a.equals(State.s(st.actor, "actor_id")) || a.equals(State.s(st.actor, "actor_uid"));
    }

    /** One page (numbered from 1; 0 counts as 1); pageSize <= 0 means all. */
    static <T> List<T> page(List<T> list, int page, int pageSize) {
        if (pageSize <= 0) {
            return list;
        }
        int from = (Math.max(page, 1) - 1) * pageSize;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + pageSize, list.size())));
    }

    private Reply compRecomm(Params q) {
        List<Object> jackpots = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("jackpots")) {
            jackpots.add(e);
        }
        Map<String, Object> data = m("top_jackpot", section("奖池", 1, jackpots, q.i("page")));
        String[][] kinds = {{"top_dollmachine", "doll", "娃娃机"}, {"top_scratch", "scratch", "大摩擦"},
                {"top_popcorn", "popcorn", "爆米花"}, {"top_coinpusher", "coinpusher", "推币机"}};
        for (int i = 0; i < kinds.length; i++) {
            List<Object> list = new ArrayList<>();
            for (State.Machine m : st.machines.values()) {
                if (m.kind.equals(kinds[i][1]) && m.d.has("recommend") && m.d.get("recommend").getAsBoolean()) {
                    list.add(render(m));
                }
            }
            data.put(kinds[i][0], section(kinds[i][2], i + 2, list, q.i("page")));
        }
        return ok(data);
    }

    private static Map<String, Object> section(String title, int sort, List<Object> list, int page) {
        return m("title", title, "sort", sort, "list", page(list, page, 6));
    }

    private Map<String, Object> actor() {
        return m("actor_id", State.s(st.actor, "actor_id"), "actor_uid", State.s(st.actor, "actor_uid"),
                "actor_avatar", State.s(st.actor, "actor_avatar"), "live_url", State.s(st.actor, "live_url"));
    }

    private Object image(String tag) {
        for (JsonElement e : st.seed.getAsJsonArray("images")) {
            if (State.s(e.getAsJsonObject(), "tag").equals(tag)) {
                return e;
            }
        }
        return m();
    }

    private Map<String, Object> stat() {
        int caught = 0;
        long value = 0;
        for (State.Machine m : st.machines.values()) {
            caught += m.d.has("winning_times") ? m.d.get("winning_times").getAsInt() + m.caught : 0;
        }
        for (State.Order o : st.orders) {
            if (o.type == 1) {
                value += st.product(o.productId).get("exchange_coin").getAsInt();
            }
        }
        return m("success_clipping", String.valueOf(caught), "success_clipping_price", String.valueOf(value));
    }

    /** The latest catches, newest first, 10 a page. */
    private List<Object> clippings(String nickKey, int page) {
        List<Object> list = new ArrayList<>();
        for (State.Order o : newestFirst(st.orders)) {
            if (o.type == 1) {
                list.add(m(nickKey, st.users.get(o.userId).nick, "actor_nickname", State.s(st.actor, "nickname"),
                        "product_name", State.s(st.product(o.productId), "product_name")));
            }
        }
        return page(list, page, 10);
    }

    // ------------------------------------------------------------ match sessions

    private Map<String, Object> port(String portId) {
        long start = State.portStart(portId);
        int deviceId = Integer.parseInt(portId.substring(0, portId.indexOf('-')));
        State.Machine m = st.machines.get(deviceId);
        return m("port_id", portId, "port_title", State.s(st.product(st.productOf(m)), "short_name") + " 赛",
                "port_date", new SimpleDateFormat("yyyy-MM-dd HH:00").format(new Date(start * 1000)),
                "coin_num", State.s(st.settings, "port_coin"), "port_type", 1, "is_gaming", 1,
                "start_timestamp", start, "end_timestamp", start + 3600, "current_timestamp", State.now(), "settlement_delay", 0);
    }

    /** A user's place in a session; devide_rate is the user's share of the session's catches in %. */
    private Map<String, Object> userStat(String portId, int userId, boolean share) {
        List<Map.Entry<Integer, Integer>> standings = st.standings(portId);
        int mine = State.count(standings, userId), all = 0;
        for (Map.Entry<Integer, Integer> e : standings) {
            all += e.getValue();
        }
        Map<String, Object> stat = m("counter", mine, "rank", State.rank(standings, userId));
        if (share) {
            stat.put("devide_rate", all == 0 ? "0" : String.valueOf(mine * 100 / all));
        }
        return stat;
    }

    private Reply portDeviceInfo(Params q, State.User u) {
        State.Machine m = st.machines.get(q.i("device_id"));
        if (m == null || !m.kind.equals("doll")) {
            return fail(40011, "no such machine", "没有这台机器");
        }
        String portId = State.portId(m.id, State.now());
        return ok(m("device_info", render(m), "current_port_data", port(portId),
                "user_stat", u == null ? null : userStat(portId, u.id, false)));
    }

    private Reply lastPlayingStat(Params q, State.User u) {
        State.Machine m = st.machines.get(q.i("device_id"));
        if (m == null || !m.kind.equals("doll")) {
            return fail(40011, "no such machine", "没有这台机器");
        }
        String portId = State.portId(m.id, State.now() - 3600);
        List<Map.Entry<Integer, Integer>> standings = st.standings(portId);
        int pool = st.settings.get("port_coin").getAsInt(), all = 0;
        for (Map.Entry<Integer, Integer> e : standings) {
            all += e.getValue();
        }
        Map<String, Object> data = m("port_data", port(portId));
        if (!standings.isEmpty()) {
            data.put("first_user_caught_data", m("rank", 1, "coin_num", pool * standings.get(0).getValue() / all, "show_ranking", 1));
        }
        if (u != null) {
            int rank = State.rank(standings, u.id);
            data.put("user_caught_data", m("rank", rank, "coin_num", all == 0 ? 0 : pool * State.count(standings, u.id) / all,
                    "show_ranking", rank > 0 ? 1 : 0));
        }
        return ok(data);
    }

    private Reply portRanks(State.User u, Params q) {
        List<String> ports = new ArrayList<>();
        for (State.Round r : newestFirst(st.rounds)) {
            if (r.userId == u.id && r.orderId > 0 && !ports.contains(r.portId)) {
                ports.add(r.portId);
            }
        }
        List<Object> list = new ArrayList<>();
        for (String p : ports) {
            List<Map.Entry<Integer, Integer>> standings = st.standings(p);
            list.add(m("rank", State.rank(standings, u.id), "add_time", State.portStart(p),
                    "num", String.valueOf(State.count(standings, u.id))));
        }
        return ok(page(list, q.i("page"), q.i("page_size")));
    }

    private Reply dailyRanking(Params q) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String date = q.s("date").isEmpty() ? day.format(new Date()) : q.s("date");
        final Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (State.Round r : st.rounds) {
            if (r.orderId > 0 && day.format(new Date(r.time * 1000)).equals(date)) {
                counts.put(r.userId, counts.getOrDefault(r.userId, 0) + 1);
            }
        }
        List<Integer> ids = new ArrayList<>(counts.keySet());
        Collections.sort(ids, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return counts.get(b) - counts.get(a);
            }
        });
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            State.User x = st.users.get(id);
            list.add(m("rank", list.size() + 1, "photo_url", x.avatar, "nick_name", x.nick, "customer_id", String.valueOf(id),
                    "num", String.valueOf(counts.get(id))));
        }
        return ok(list);
    }

    // ------------------------------------------------------------ products, orders, addresses

    /** The specs of a product as ProductSpecBean rows. */
    private Reply specs(int productId) {
        JsonObject p = st.product(productId);
        if (p == null) {
            return fail(40014, "no such product", "没有这个商品");
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("specs")) {
            JsonObject s = e.getAsJsonObject();
            list.add(m("id", s.get("id").getAsInt(), "spec_name", State.s(s, "spec_name"), "product_image", State.s(p, "product_image"),
                    "is_new", s.has("is_new") ? s.get("is_new").getAsInt() : 0, "stock", st.stock.get(s.get("id").getAsInt())));
        }
        return ok(list);
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private Map<String, Object> orderBean(State.Order o) {
        JsonObject p = st.product(o.productId);
        JsonObject spec = o.specId == 0 ? null : st.spec(p, o.specId);
        int isSend = o.status == 3 ? 1 : spec != null && st.stock.get(o.specId) <= 0 && o.status == 1 ? 2 : 0;
        return m("id", o.id, "product_id", o.productId, "product_name", State.s(p, "product_name"),
                "short_name", State.s(p, "short_name"), "product_image", State.s(p, "product_image"),
                "spec_name", spec == null ? State.s(p, "product_name") : State.s(spec, "spec_name"),
                "spec_product_image", State.s(p, "product_image"), "num", 1, "add_time", o.time, "is_send", isSend,
                "order_type", o.type, "exchange_coin", p.get("exchange_coin").getAsInt(),
                "exchange_star", p.get("exchange_star").getAsInt(), "accepter", o.accepter, "mobile", o.mobile,
                "address", o.address, "trace_no", o.status == 3 ? "SF" + o.id : "");
    }

    /** Status 5 (being given) rows come grouped by share, in the OrderBean2 shape. */
    private Reply orderList(State.User u, Params q) {
        List<Object> list = new ArrayList<>();
        Map<String, Map<String, Object>> shares = new LinkedHashMap<>();
        for (State.Order o : newestFirst(st.orders)) {
            if (o.userId != u.id || o.type == 4 || o.status != q.i("status")) {
                continue;
            }
            if (o.status != 5) {
                list.add(orderBean(o));
                continue;
            }
            Map<String, Object> share = shares.get(o.shareNo);
            if (share == null) {
                shares.put(o.shareNo, share = m("order_no", o.shareNo, "order_list", new ArrayList<Object>(),
                        "share_src", shareUrl(o.shareNo)));
                list.add(share);
            }
            JsonObject p = st.product(o.productId);
            ((List<Object>) share.get("order_list")).add(m("id", o.id, "short_name", State.s(p, "short_name"),
                    "product_image", State.s(p, "product_image"), "num", 1, "add_time", o.time));
        }
        return ok(page(list, q.i("page"), q.i("page_size")));
    }

    private String shareUrl(String shareNo) {
        return State.s(st.settings, "share_pic") + shareNo + ".png";
    }

    private Reply sharedPic(State.User u, Params q) {
        List<State.Order> list = new ArrayList<>();
        for (String id : q.s("order_ids").split(",")) {
            State.Order o = id.trim().isEmpty() ? null : st.order(u, Integer.parseInt(id.trim()));
            if (o == null || o.status != 1 || o.type == 4) {
                return fail(40016, "order " + id + " can't be shared", "这个奖品不能赠送");
            }
            list.add(o);
        }
        if (list.isEmpty()) {
            return fail(40016, "no orders", "请选择奖品");
        }
        String shareNo = "S" + st.newId();
        for (State.Order o : list) {
            o.status = 5;
            o.shareNo = shareNo;
        }
        return ok(m("url", shareUrl(shareNo)));
    }

    /** Turns an untreated prize or fragment into stars or coins. */
    private Reply exchange(State.User u, int orderId, boolean toStars) {
        State.Order o = st.order(u, orderId);
        if (o == null || o.status != 1) {
            return fail(40016, "order can't be exchanged", "这个订单不能兑换");
        }
        JsonObject src = o.type == 4 ? st.machines.get(o.deviceId).d : st.product(o.productId);
        String key = o.type == 4 ? (toStars ? "fragment_star" : "fragment_coin") : (toStars ? "exchange_star" : "exchange_coin");
        int value = src.get(key).getAsInt();
        o.status = 4;
        if (toStars) {
            st.stars(u, value, "订单 " + o.id + " 兑换星尘");
        } else {
            st.coins(u, value, "订单 " + o.id + " 兑换米豆");
        }
        return ok(m("order_id", o.id, toStars ? "star_num" : "coin_num", value));
    }

    private Reply fragmentsToDoll(State.User u, Params q) {
        State.Machine m = st.machines.get(q.i("device_id"));
        if (m == null || !m.kind.equals("scratch")) {
            return fail(40011, "no such machine", "没有这台机器");
        }
        int quantity = Math.max(1, q.i("quantity"));
        JsonObject spec = st.spec(st.product(st.productOf(m)), q.i("spec_id"));
        List<State.Order> fragments = new ArrayList<>();
        for (State.Order o : st.orders) {
            if (o.userId == u.id && o.type == 4 && o.status == 1 && o.deviceId == m.id) {
                fragments.add(o);
            }
        }
        int need = m.d.get("fragments_needed").getAsInt() * quantity;
        if (spec == null) {
            return fail(40016, "no such spec", "规格不存在");
        } else if (st.stock.get(q.i("spec_id")) < quantity) {
            return fail(40017, "out of stock", "该规格缺货");
        } else if (fragments.size() < need) {
            return fail(40018, "not enough fragments", "碎片不足，需要 " + need + " 个");
        }
        for (int i = 0; i < need; i++) {
            fragments.get(i).status = 4;
        }
        for (int i = 0; i < quantity; i++) {
            st.newOrder(u, m, st.productOf(m), 2).specId = q.i("spec_id");
        }
        return ok(null);
    }

    private static Map<String, Object> address(State.Address a) {
        return m("id", a.id, "accepter", a.accepter, "mobile", a.mobile, "province", a.province, "city", a.city,
                "area", a.area, "address", a.address, "is_default", a.isDefault);
    }

    /** Sorted by id, or by is_default (then id) when order_by names it; sort ASC or DESC. */
    private Reply addressList(State.User u, Params q) {
        List<State.Address> list = new ArrayList<>(u.addresses);
        final boolean byDefault = q.s("order_by").contains("is_default");
        final boolean desc = !"ASC".equalsIgnoreCase(q.s("sort"));
        Collections.sort(list, new Comparator<State.Address>() {
            @Override
            public int compare(State.Address a, State.Address b) {
                int c = byDefault && a.isDefault != b.isDefault ? a.isDefault - b.isDefault : a.id - b.id;
                return desc ? -c : c;
            }
        });
        List<Object> out = new ArrayList<>();
        for (State.Address a : list) {
            out.add(address(a));
        }
        return ok(page(out, q.i("page"), q.i("page_size")));
    }

    /** A wallet log page, newest first unless sort is ASC. */
    private static List<Object> log(List<State.Entry> log, Params q) {
        List<Object> list = new ArrayList<>();
        for (State.Entry e : log) {
            list.add(m("remark", e.remark, "add_time", e.time, "num", e.num));
        }
        if (!"ASC".equalsIgnoreCase(q.s("sort"))) {
            Collections.reverse(list);
        }
        return page(list, q.i("page"), q.i("page_size"));
    }

    private Reply starsToProducts(State.User u, Params q) {
        JsonObject p = st.starProducts.get(q.i("product_id"));
        JsonObject spec = p == null ? null : st.spec(p, q.i("spec_id"));
        State.Address a = st.address(u, q.i("address_id"));
        int quantity = q.i("quantity");
        if (spec == null || quantity < 1) {
            return fail(40014, "no such product or spec", "商品或规格不存在");
        } else if (a == null) {
            return fail(40020, "no such address", "请选择收货地址");
        } else if (st.stock.get(q.i("spec_id")) < quantity) {
            return fail(40017, "out of stock", "该规格缺货");
        } else if (!st.stars(u, -(long) p.get("star_num").getAsInt() * quantity, State.s(p, "product_name") + " 兑换")) {
            return fail(40021, "not enough stars", "星尘不足");
        }
        st.stock.put(q.i("spec_id"), st.stock.get(q.i("spec_id")) - quantity);
        p.addProperty("count_exchange", p.get("count_exchange").getAsInt() + quantity);
        State.StarOrder o = new State.StarOrder();
        o.id = st.newId();
        o.userId = u.id;
        o.productId = q.i("product_id");
        o.specId = q.i("spec_id");
        o.num = quantity;
        o.status = 1;
        o.time = State.now();
        o.address = a.accepter + " " + a.mobile + " " + State.fullAddress(a);
        st.starOrders.add(o);
        return ok(m("order_id", o.id));
    }

    /** Users ranked by the elements they took this week (since Monday) or yesterday. */
    private Reply elementRank(boolean week) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long end = Long.MAX_VALUE;
        if (week) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else {
            end = c.getTimeInMillis() / 1000;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        long start = c.getTimeInMillis() / 1000;
        final Map<State.User, Double> sums = new LinkedHashMap<>();
        for (State.User u : st.users.values()) {
            double sum = 0;
            for (State.Entry e : u.elementLog) {
                if (e.time >= start && e.time < end) {
                    sum += e.amount;
                }
            }
            if (sum > 0) {
                sums.put(u, sum);
            }
        }
        List<State.User> ranked = new ArrayList<>(sums.keySet());
        Collections.sort(ranked, new Comparator<State.User>() {
            @Override
            public int compare(State.User a, State.User b) {
                return Double.compare(sums.get(b), sums.get(a));
            }
        });
        List<Object> list = new ArrayList<>();
        for (State.User u : ranked) {
            list.add(m("rank", list.size() + 1, "photo_url", u.avatar, "nick_name", u.nick, "customer_id", String.valueOf(u.id),
                    "element", String.format("%.4f", sums.get(u))));
        }
        return ok(m("data_array", list));
    }

    // ------------------------------------------------------------ payment

    /** The recharge package with that id (when given) and price. */
    private JsonObject deal(String id, double money) {
        for (JsonElement e : st.seed.getAsJsonArray("deals")) {
            JsonObject d = e.getAsJsonObject();
            if ((id == null || State.s(d, "id").equals(id)) && Math.abs(d.get("money").getAsDouble() - money) < 0.001) {
                return d;
            }
        }
        return null;
    }

    /**
     * An unpaid recharge order: a package's coins and gift when one has that id (when given) and
     * price, otherwise a typed amount at the packages' rate of 10 coins a yuan; null for no amount.
     */
    private State.PayOrder payOrder(State.User u, String dealId, double money, String channel) {
        if (money <= 0) {
            return null;
        }
        JsonObject deal = deal(dealId, money);
        State.PayOrder o = new State.PayOrder();
        o.id = String.valueOf(st.newId());
        o.userId = u.id;
        o.amount = money;
        o.coins = deal == null ? Math.round(money * 10) : deal.get("bean").getAsLong();
        o.gift = deal == null || !deal.has("gift") ? 0 : deal.get("gift").getAsLong();
        o.channel = channel;
        st.payOrders.put(o.id, o);
        return o;
    }

    /** The WeChat pay request of an order (PaycoinBean, WechatBean). */
    private static Map<String, Object> wechatRequest(State.PayOrder o) {
        return m("order_id", o.id, "appid", "wx-standin", "partnerid", "standin", "prepayid", "prepay" + o.id,
                "packageValue", "Sign=WXPay", "noncestr", "n" + o.id, "timestamp", String.valueOf(State.now()), "sign", "unsigned");
    }
}
