/*
 * Stand-in for the app's game server: a MockWebServer on 127.0.0.1 that answers the app's HTTP
 * endpoints (Rest) and its three websockets (Sockets) from an in-memory State seeded from
 * seed.json. start() also sets the system property "mixboom.server", which makes RetrofitFactory
 * send every API and socket here. Nothing is paid through an outside channel: such a payment
 * order stays unpaid until a test calls markPaid. Only the cash balance (channel 3), the server's
 * own wallet, pays an order at once. Pictures (any .png path) are answered with a small plain PNG.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public final class StandInServer {

    /** How long a claw round runs when the player does not clip: the app's 3-2-1 plus its 30 s countdown. */
    public static long roundMillis = 33000;
    /** How long after a round its player may send re_try (the app counts 6 s) before the machine goes to the next in line. */
    public static long retryMillis = 8000;
    /** A coin-pusher round ends after this long without a paid push or coins coming out. */
    public static long pushRoundMillis = 30000;
    /** How long after a paid push the coins it knocks out come (gift message, balance credited). */
    public static long pushGiftMillis = 1000;

    final State state = new State();
    final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "stand-in timers");
            t.setDaemon(true);
            return t;
        }
    });
    final Sockets sockets = new Sockets(this);
    private final Rest rest = new Rest(this);
    private final MockWebServer server = new MockWebServer();

    /** Kept so that the quieter level set in start() stays (java.util.logging holds loggers weakly). */
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());
    private volatile boolean offline;

    private StandInServer() {
    }

    /** Starts on 127.0.0.1 on a free port and points the app at it ("mixboom.server"). */
    public static StandInServer start() throws IOException {
        MOCK_LOG.setLevel(Level.WARNING);
        final StandInServer s = new StandInServer();
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.dispatch(request);
            }
        });
        s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("mixboom.server", s.url());
        System.out.println("[stand-in server] listening on " + s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /**
     * Acts as a lost network: true closes every open socket and drops every request (new sockets
     * too) until it is set false again.
     */
    public void offline(boolean offline) {
        this.offline = offline;
        if (offline) {
            sockets.dropAll();
        }
    }

    public void shutdown() throws IOException {
        timers.shutdownNow();
        server.shutdown();
    }

    /** The last SMS code made for a phone number, used or not (null if none was made). */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCodes.get(phone);
        }
    }

    /** Marks a payment order paid; the app's next order-status query credits its coins and gift. */
    public boolean markPaid(String orderId) {
        synchronized (state) {
            State.PayOrder o = state.payOrders.get(orderId);
            if (o != null) {
                o.paid = true;
            }
            return o != null;
        }
    }

    /** The coin balance of the account with that phone number. */
    public long coins(String phone) {
        synchronized (state) {
            return state.byMobile(phone).coins;
        }
    }

    /**
     * A snapshot of an account: user_id, nick_name, password, coins, stars, cash, element,
     * element_unreceived, orders (each {id, product_id, device_id, type, status, spec_id}) and
     * pay_orders (each {id, amount, coins, gift, paid}, oldest first), or null when no account has
     * that phone number.
     */
    public Map<String, Object> user(String phone) {
        synchronized (state) {
            State.User u = state.byMobile(phone);
            if (u == null) {
                return null;
            }
            List<Object> orders = new ArrayList<>();
            for (State.Order o : state.orders) {
                if (o.userId == u.id) {
                    orders.add(Rest.m("id", o.id, "product_id", o.productId, "device_id", o.deviceId, "type", o.type,
                            "status", o.status, "spec_id", o.specId));
                }
            }
            List<Object> payOrders = new ArrayList<>();
            for (State.PayOrder o : state.payOrders.values()) {
                if (o.userId == u.id) {
                    payOrders.add(Rest.m("id", o.id, "amount", o.amount, "coins", o.coins, "gift", o.gift, "paid", o.paid));
                }
            }
            return Rest.m("user_id", u.id, "nick_name", u.nick, "password", u.password, "coins", u.coins,
                    "stars", u.stars, "cash", u.cash, "element", u.element, "element_unreceived", u.elementUnreceived,
                    "orders", orders, "pay_orders", payOrders);
        }
    }

    private MockResponse dispatch(RecordedRequest request) {
        if (offline) {
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        }
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            WebSocketListener listener = sockets.listener(path);
            return listener == null ? new MockResponse().setResponseCode(404) : new MockResponse().withWebSocketUpgrade(listener);
        }
        if (path.endsWith(".png")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PICTURE));
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String body = request.getBody().readUtf8();
        for (String pair : body.isEmpty() ? new String[0] : body.split("&")) {
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        String route = request.getMethod() + " " + path.substring(1);
        Rest.Reply reply;
        synchronized (state) {
            try {
                reply = rest.handle(route, new Rest.Params(params));
            } catch (RuntimeException e) {
                reply = Rest.fail(40000, "bad request: " + e, "请求参数错误");
            }
        }
        if (reply == null) {
            return json(404, Rest.fail(40400, "no such endpoint: " + route, "接口不存在"));
        }
        if (reply.bare) {
            return json(200, reply.data);
        }
        if (reply.data == null) {
            reply.data = route.equals("GET order/count") ? 0 : Rest.LISTS.contains(route) ? new ArrayList<>() : Rest.m();
        }
        return json(200, reply);
    }

    /** The seed's addresses on http://127.0.0.1/ (pictures, pages) go out on this server's own address. */
    private MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(state.gson.toJson(body).replace("http://127.0.0.1/", url()));
    }

    /** Every picture: a small plain grey square. */
    private static final byte[] PICTURE = picture();

    private static byte[] picture() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
