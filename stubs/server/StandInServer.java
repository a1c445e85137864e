package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the account, pay and report server (not the real one): a plain in-memory HTTP server on
 * the loopback address that answers every path the SDKs post to, from the request. Accounts register
 * and sign in, authorize codes and tokens are issued and checked, orders get their own numbers and stay
 * unpaid (it is a billing stand-in), reports are kept. Point the SDKs at it with the system property
 * solnevik.server set to {@link #url()}.
 */
public class StandInServer {

    /** One account. */
    public static class Account {
        public int id;
        public String username;
        public String password;
        public String phone = "";
        public String idCard = "";
        public String realName = "";
        public String fromAt;
    }

    /** One order; {@code paid} is only ever set by test code. */
    public static class Order {
        public String orderNo;
        public Map<String, String> params;
        public boolean paid;
    }

    public final Map<String, Account> accounts = new HashMap<String, Account>();
    public final Map<String, Order> orders = new TreeMap<String, Order>();
    /** Every request: path and its form parameters, in order. */
    public final List<String[]> requests = new ArrayList<String[]>();
    public final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    public final Map<String, String> smsCodes = new HashMap<String, String>();

    /** Settings a run or test may change. */
    public String activateRefusal;
    public int roleReport = 1;
    public int streamReport = 1;
    public String updateUrl;
    public int updateForce;
    public int onlineInterval = 300;
    public boolean ownPay = true;
    /** kf of the activation answer (1: customer-service contacts given); a down red-packet endpoint answers HTTP 500. */
    public int kf = 1;
    public boolean redPacketDown;
    /** Message and limit of the trade check; an empty message lets the payment go on. */
    public String tradeMessage = "";
    public int tradeLimit;
    /** Title and content of the notice the profile answer carries, or null for none. */
    public String[] notice;
    /**
     * auth_identity object of the profile answer, or null for none; its trial_seconds becomes
     * trialed_at, that many seconds after the server's now.
     */
    public JSONObject authIdentity;

    private final String appKey;
    private final Map<String, Account> codes = new HashMap<String, Account>();
    private final Map<String, Account> tokens = new HashMap<String, Account>();
    private final Random random = new Random();
    private int nextId = 10001;
    private int nextOrder = 1;
    private HttpServer http;

    /**
     * @param appKey the union app key the header sign is checked with; null checks no sign
     */
    public StandInServer(String appKey) {
        this.appKey = appKey;
    }

    public StandInServer start() throws IOException {
        return start(0);
    }

    /** Serves on the given loopback port, 0 for any free one. */
    public synchronized StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            }
        });
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public synchronized List<String> paths() {
        List<String> paths = new ArrayList<String>();
        for (String[] r : requests) {
            paths.add(r[0]);
        }
        return paths;
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod())) {
            serveFile(exchange, path);
            return;
        }
        Map<String, String> p = form(exchange);
        if (redPacketDown && path.equals("/app/redpacket")) {
            send(exchange, 500, "application/json", new byte[0]);
            return;
        }
        String head = exchange.getRequestHeaders().getFirst("head_data");
        JSONObject answer;
        synchronized (this) {
            requests.add(new String[]{path, p.toString()});
            System.out.println("[stand-in server] " + path + " " + p);
            if (head != null && appKey != null && !signOk(new JSONObject(head), p)) {
                answer = fail("签名错误");
            } else {
                answer = answer(path, p);
            }
        }
        send(exchange, 200, "application/json", answer.toString().getBytes("UTF-8"));
    }

    /** The update package, the icons (plain placeholders: one solid square each) and the pages. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(path.contains("solid") ? 0xFFFB8C00 : 0xFF9E9E9E));
        } else if (path.endsWith(".apk")) {
            byte[] apk = new byte[64 * 1024];
            random.nextBytes(apk);
            send(exchange, 200, "application/vnd.android.package-archive", apk);
        } else {
            send(exchange, 200, "text/html", ("<html><body>" + path + "</body></html>").getBytes("UTF-8"));
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "/app/active":
                return activate();
            case "/app/init":
                return ok(new JSONObject().put("log", 1).put("list", ""));
            case "/app/gdt":
                return ok(new JSONObject().put("id", "").put("secret", "").put("discount", "1")
                        .put("active_rm", 0).put("register_rm", 0).put("pay_rm", 0).put("enable", 0));
            case "/app/config":
                return ok(new JSONObject().put("logo", 1));
            case "/app/log":
            case "/game/role":
            case "/game/stream":
                reports.add(withPath(path, p));
                return ok(new JSONObject().put("now", now()));
            case "/app/redpacket":
                return ok(new JSONObject().put("url", url() + "/h5/redpacket").put("icon_half_l_url", url() + "/img/half_l.png")
                        .put("icon_half_r_url", url() + "/img/half_r.png").put("icon_solid_url", url() + "/img/solid.png"));
            case "/account/quick":
                return quick();
            case "/account/register":
                if (accounts.containsKey(p.get("username"))) {
                    return fail("账号已存在");
                }
                register(p.get("username"), p.get("password"));
                return ok(new JSONObject());
            case "/account/authorize":
                return authorize(p);
            case "/account/token":
                return token(p);
            case "/account/init":
                return ok(new JSONObject().put("rand", String.valueOf(random.nextInt(900000) + 100000)));
            case "/account/login":
                return login(p);
            case "/account/profile":
                return profile(p);
            case "/profile/overview":
                return overview(p);
            case "/profile/isBindPhone":
                return withUser(p, u -> ok(new JSONObject().put("is_bind_phone", u.phone.length() > 0)));
            case "/profile/bindIdentity":
            case "/account/identity":
                return identity(p);
            case "/profile/passwordReset":
                return withUser(p, u -> {
                    if (!u.password.equals(p.get("raw_password"))) {
                        return fail("原密码错误");
                    }
                    u.password = p.get("new_password");
                    return ok(new JSONObject());
                });
            case "/app/code":
                return smsCode(p.get("phone"));
            case "/account/phone":
                return phone(p, "bindPhone".equals(p.get("type")));
            case "/code/bindPhone":
                return phone(p, true);
            case "/code/unbindPhone":
                return phone(p, false);
            case "/code/forgot":
                return forgot(p);
            case "/code/register":
                return phoneRegister(p);
            case "/code/auth":
                return codeOk(p) ? ok(new JSONObject()) : fail("验证码错误");
            case "/account/online":
                reports.add(withPath(path, p));
                return ok(new JSONObject().put("now", now()).put("interval", onlineInterval));
            case "/trade/identity":
                return ok(new JSONObject().put("msg", tradeMessage).put("limit", tradeLimit));
            case "/trade/order":
                return cashier(p, "1".equals(p.get("type")));
            case "/pay/wechatOrder":
            case "/pay/alipayOrder":
                return cashier(p, path.endsWith("wechatOrder"));
            case "/pay/antiAddiction":
                return ok(new JSONObject());
            case "/trade/huawei":
                return new JSONObject().put("sign", md5(p.get("json") + p.get("type")));
            case "/trade/init":
                return ok(new JSONObject().put("by", ownPay));
            case "/trade/place":
                return place(p);
            case "/trade/midas":
                return ok(new JSONObject().put("order_no", String.valueOf(p.get("order_no"))));
            default:
                if (path.startsWith("/sms/")) {
                    return smsCode(p.get("phone"));
                }
                return fail("未知接口 " + path);
        }
    }

    private JSONObject activate() throws JSONException {
        if (activateRefusal != null) {
            return fail(activateRefusal);
        }
        JSONObject contact = new JSONObject().put("qq", "800000001").put("tel", "400-000-0001").put("email", "service@gamesdk.example")
                .put("mp", "gamesdk").put("time", "9:00-18:00")
                .put("online", base64(url() + "/h5/kefu")).put("online_text", "在线客服");
        JSONObject up = new JSONObject().put("open", updateUrl == null ? 0 : 1).put("force", updateForce)
                .put("url", updateUrl == null ? "" : updateUrl);
        return ok(new JSONObject().put("role", roleReport).put("stream", streamReport).put("interval", 86400).put("kf", kf)
                .put("contact", contact).put("channel", 1).put("up", up)
                .put("logo", 1).put("lk", base64(url() + "/h5/game")).put("sec", 0).put("lp", base64(url() + "/pay/cashier"))
                .put("fl", 1).put("phone", 1));
    }

    private Account register(String username, String password) {
        Account a = new Account();
        a.id = nextId++;
        a.username = username;
        a.password = password;
        a.fromAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        accounts.put(username, a);
        return a;
    }

    private JSONObject quick() throws JSONException {
        String name = "u" + nextId;
        String password = String.valueOf(random.nextInt(900000) + 100000);
        register(name, password);
        return ok(new JSONObject().put("username", name).put("password", password));
    }

    /** The first sign-in of a new name registers it; a known name needs its password. */
    private JSONObject authorize(Map<String, String> p) throws JSONException {
        String username = p.get("username");
        String password = p.get("password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return fail("请输入账号和密码");
        }
        Account a = accounts.get(username);
        if (a == null) {
            a = register(username, password);
        } else if (!a.password.equals(password)) {
            return fail("账号或密码错误");
        }
        String code = "code" + random.nextInt(Integer.MAX_VALUE);
        codes.put(code, a);
        return ok(new JSONObject().put("authorize_code", code));
    }

    /**
     * A code is good for one exchange. Channel logins wrap it as {"code":..,"rand":..}; an aggregated
     * login puts its channel before it, as "806~code".
     */
    private JSONObject token(Map<String, String> p) throws JSONException {
        String code = p.get("authorize_code");
        if (code != null && code.startsWith("{")) {
            code = new JSONObject(code).optString("code");
        }
        if (code != null && code.contains("~")) {
            code = code.substring(code.lastIndexOf('~') + 1);
        }
        Account a = code == null ? null : codes.remove(code);
        if (a == null) {
            return fail("授权码已失效");
        }
        String token = "tk" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(token, a);
        return ok(new JSONObject().put("unique_id", String.valueOf(a.id)).put("id", a.id).put("username", a.username)
                .put("access_token", token).put("expires_in", 7200));
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        reports.add(withPath("/account/login", p));
        return ok(new JSONObject().put("by", true).put("alias", "alias" + p.get("id")));
    }

    private JSONObject profile(Map<String, String> p) throws JSONException {
        return withUser(p, u -> {
            JSONObject data = new JSONObject().put("id", String.valueOf(u.id)).put("showBind", u.phone.isEmpty() ? 1 : 0)
                    .put("phone", u.phone).put("from_at", u.fromAt).put("rm", 0).put("id_card", u.idCard)
                    .put("interval", onlineInterval).put("msg", notice == null ? new JSONObject().put("id", 0)
                            : new JSONObject().put("id", 1).put("title", notice[0]).put("content", notice[1]));
            if (authIdentity != null) {
                JSONObject auth = new JSONObject(authIdentity.toString());
                auth.put("now", now());
                auth.put("trialed_at", now() + auth.optLong("trial_seconds"));
                auth.remove("trial_seconds");
                data.put("auth_identity", auth);
            }
            return ok(data);
        });
    }

    private JSONObject overview(Map<String, String> p) throws JSONException {
        return withUser(p, u -> ok(new JSONObject().put("id", u.id).put("is_bind_identity", !u.idCard.isEmpty())
                .put("is_bind_phone", !u.phone.isEmpty()).put("id_card", u.idCard).put("phone", u.phone)
                .put("real_name", u.realName).put("username", u.username).put("rm", 0.0)
                .put("svip", new JSONObject().put("is_svip", 1).put("gm_name", "客服小美").put("wechat", "gamesdk_vip")
                        .put("wechat_qrcode", url() + "/img/qrcode.png").put("qq", "800000002"))
                .put("msg", new JSONObject().put("id", 0))));
    }

    private JSONObject identity(Map<String, String> p) throws JSONException {
        return withUser(p, u -> {
            String idCard = p.get("id_card");
            String name = p.get("real_name");
            if (idCard == null || !idCard.matches("\\d{17}[\\dXx]") || name == null || name.isEmpty()) {
                return fail("身份信息有误");
            }
            u.idCard = idCard;
            u.realName = name;
            return ok(new JSONObject().put("limit", 0));
        });
    }

    private JSONObject smsCode(String phone) throws JSONException {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式错误");
        }
        String code = String.valueOf(random.nextInt(9000) + 1000);
        smsCodes.put(phone, code);
        System.out.println("[stand-in server] sms code for " + phone + ": " + code);
        return ok(new JSONObject());
    }

    private boolean codeOk(Map<String, String> p) {
        String code = smsCodes.get(p.get("phone"));
        return code != null && code.equals(p.get("code"));
    }

    private JSONObject phone(Map<String, String> p, boolean bind) throws JSONException {
        return withUser(p, u -> {
            if (!codeOk(p)) {
                return fail("验证码错误");
            }
            smsCodes.remove(p.get("phone"));
            u.phone = bind ? p.get("phone") : "";
            return ok(new JSONObject());
        });
    }

    private JSONObject forgot(Map<String, String> p) throws JSONException {
        if (!codeOk(p)) {
            return fail("验证码错误");
        }
        for (Account a : accounts.values()) {
            if (a.phone.equals(p.get("phone"))) {
                a.password = p.get("password");
                return ok(new JSONObject());
            }
        }
        return fail("该手机号未绑定账号");
    }

    private JSONObject phoneRegister(Map<String, String> p) throws JSONException {
        if (!codeOk(p)) {
            return fail("验证码错误");
        }
        Account a = accounts.get(p.get("phone"));
        if (a == null) {
            a = register(p.get("phone"), String.valueOf(random.nextInt(900000) + 100000));
            a.phone = p.get("phone");
        }
        return ok(new JSONObject().put("password", a.password));
    }

    private Order order(Map<String, String> p) {
        Order order = new Order();
        order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", nextOrder++);
        order.params = p;
        orders.put(order.orderNo, order);
        return order;
    }

    /** Places the order and answers the page to pay it on: WeChat's app, or the H5 cashier. */
    private JSONObject cashier(Map<String, String> p, boolean wechat) throws JSONException {
        Order order = order(p);
        return ok(wechat ? "weixin://wap/pay?prepayid=" + order.orderNo : url() + "/pay/h5?order_no=" + order.orderNo);
    }

    private JSONObject place(Map<String, String> p) throws JSONException {
        Order order = order(p);
        return ok(new JSONObject().put("order_no", order.orderNo).put("total_fee", String.valueOf(p.get("total_fee")))
                .put("extra", new JSONObject()).put("coin", 0));
    }

    interface UserAnswer {
        JSONObject answer(Account user) throws JSONException;
    }

    /** Answers for the user the access token names, or refuses a stale token. */
    private JSONObject withUser(Map<String, String> p, UserAnswer answer) throws JSONException {
        Account u = tokens.get(p.get("access_token"));
        if (u == null) {
            return fail("登录已失效，请重新登录");
        }
        return answer.answer(u);
    }

    private static Map<String, String> withPath(String path, Map<String, String> p) {
        Map<String, String> report = new TreeMap<String, String>(p);
        report.put("path", path);
        return report;
    }

    /** sign = md5(sorted k=v&amp;... of the body + md5(time + appKey)) */
    private boolean signOk(JSONObject head, Map<String, String> body) {
        StringBuilder joint = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(body).entrySet()) {
            if (joint.length() > 0) {
                joint.append("&");
            }
            joint.append(e.getKey()).append("=").append(e.getValue());
        }
        return md5(joint + md5(head.optString("time") + appKey)).equals(head.optString("sign"));
    }

    public static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("state", 1).put("msg", "success").put("data", data);
    }

    public static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("state", 0).put("msg", msg);
    }

    /** A 48x48 PNG of one colour (ARGB). */
    private static byte[] png(int argb) throws IOException {
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(argb >> 16 & 0xff);
                raw.write(argb >> 8 & 0xff);
                raw.write(argb & 0xff);
                raw.write(argb >>> 24);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 6);
        chunk(png, "IHDR", header.array());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        DeflaterOutputStream out = new DeflaterOutputStream(deflated);
        out.write(raw.toByteArray());
        out.close();
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes("US-ASCII"));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes());
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : out.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
