// Stand-in for the app's API server: a JDK HttpServer on loopback answering every MainService and
// UserService call in the {code, msg, data} form BaseResponseParser reads, from state it keeps in
// memory and from apiserver-data.json (companies, article categories and articles, VIP plans).
package com.callenia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class ApiServer {
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 10;
    private static final String VIP_MSG = "您当前是普通会员，不能提供查询服务，请先开通VIP会员。";

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, User> users = new HashMap<>();      // 按手机号
    private final Map<Integer, Integer> likes = new HashMap<>();  // 文章 id -> 点赞数
    private int nextId = 1;

    private static class User {
        String mobile, password, token;
        boolean vip;
        long expired;
        final List<Map<String, Object>> favs = new ArrayList<>(), history = new ArrayList<>(), orders = new ArrayList<>();
    }

    private ApiServer() throws IOException {
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("/apiserver-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonObject a : all("articles")) {
            likes.put(a.get("id").getAsInt(), a.get("like").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
    }

    /** Starts a server on a free loopback port; point Url.baseUrl at baseUrl(). */
    public static ApiServer start() throws IOException {
        ApiServer apiServer = new ApiServer();
        apiServer.server.start();
        return apiServer;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/api";
    }

    /** For tests only: the server itself never makes anyone VIP. A VIP runs 30 days from now. */
    public synchronized void setVip(String mobile, boolean vip) {
        User u = users.get(mobile);
        u.vip = vip;
        u.expired = vip ? now() + 30 * 86400L : 0;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        params(ex.getRequestURI().getRawQuery(), p);
        params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String json;
        synchronized (this) {
            try {
                json = GSON.toJson(answer(ex.getRequestURI().getPath().substring("/api".length()), ex.getRequestHeaders().getFirst("token"), p));
            } catch (Exception e) {
                json = GSON.toJson(reply(500, e.toString(), null));
            }
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, String token, Map<String, String> p) throws Exception {
        if (path.equals("/login/verify")) {
            return login(p.get("mobile"), p.get("sms"));
        }
        User u = null;
        for (User user : users.values()) {
            if (user.token != null && user.token.equals(token)) {
                u = user;
            }
        }
        if (u == null) {
            return reply(101, "登录已失效，请重新登录", null);
        }
        int id = num(p, "id");
        switch (path) {
            case "/user/info":
                return ok(map("favnumber", u.favs.size(), "isvip", vip(u) ? 1 : 0, "expired", u.expired,
                        "avatar", data.get("avatar").getAsString(), "mobile", u.mobile));
            case "/user/checkvip":
                return vip(u) ? reply(0, "VIP会员", null) : reply(102, VIP_MSG, null);
            case "/user/cancel":
                users.remove(u.mobile);
                return reply(0, "注销成功", null);
            case "/search/list":
                return ok(search(u, p.getOrDefault("word", "")));
            case "/fav/add": {
                Map<String, Object> fav = named(u.favs, p.get("word"));
                if (fav == null) {
                    fav = map("id", nextId++, "name", p.get("word"), "addtime", now());
                    u.favs.add(0, fav);
                }
                return ok(map("id", String.valueOf(fav.get("id"))));
            }
            case "/fav/list":
                return ok(page(u.favs, p));
            case "/fav/del":
                u.favs.removeIf(f -> f.get("id").equals(id));
                return reply(0, "删除成功", null);
            case "/history/latest":
                return ok(u.history.subList(0, Math.min(PAGE_SIZE, u.history.size())));
            case "/history/list":
                return ok(page(u.history, p));
            case "/history/delhis":
                u.history.removeIf(h -> h.get("id").equals(id));
                return reply(0, "删除成功", null);
            case "/article/artcate":
                return ok(data.get("categories"));
            case "/article/list":
            case "/article/recommend": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject a : all("articles")) {
                    if (path.endsWith("list") ? a.get("cid").getAsInt() == num(p, "cid") : a.get("recommend").getAsBoolean()) {
                        rows.add(map("id", a.get("id").getAsInt(), "title", a.get("title").getAsString(),
                                "like", likes.get(a.get("id").getAsInt()), "thumb", a.get("thumb").getAsString(), "type", a.get("type").getAsInt()));
                    }
                }
                return ok(path.endsWith("list") ? page(rows, p) : rows);
            }
            case "/article/show": {
                JsonObject a = byId("articles", id);
                return a == null ? reply(1, "文章不存在", null) : ok(map("id", id,
                        "category", byId("categories", a.get("cid").getAsInt()).get("title").getAsString(),
                        "title", a.get("title").getAsString(), "content", a.get("content").getAsString(), "like", likes.get(id)));
            }
            case "/article/like":
                if (!likes.containsKey(id)) {
                    return reply(1, "文章不存在", null);
                }
                likes.put(id, likes.get(id) + 1);
                return ok(likes.get(id));
            case "/order/setmeal":
                return ok(data.get("plans"));
            case "/order/wxpay":
            case "/order/alipay":
                return order(u, path.equals("/order/wxpay"), byId("plans", num(p, "orderNo")));
            case "/order/list":
                return ok(page(u.orders, p));
            default:
                return reply(404, "接口不存在", null);
        }
    }

    /** 首次登录即注册（isNew 为 1），已注册的账号须密码一致；每次登录发新 token。 */
    private Object login(String mobile, String password) {
        User u = users.get(mobile);
        boolean isNew = u == null;
        if (isNew) {
            u = new User();
            u.mobile = mobile;
            u.password = password;
            users.put(mobile, u);
        } else if (!u.password.equals(password)) {
            return reply(1, "账号或密码错误", null);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        return ok(map("token", u.token, "isNew", isNew ? 1 : 0));
    }

    /** 名称含查询词中任一字的企业；查询词记入查询记录（同名的旧记录移除，新的排最前）。 */
    private Object search(User u, String word) {
        List<Object> list = new ArrayList<>();
        JsonObject colors = data.getAsJsonObject("statusColors");
        for (JsonObject c : all("companies")) {
            String name = c.get("name").getAsString();
            if (word.codePoints().anyMatch(ch -> name.indexOf(ch) >= 0)) {
                String status = c.get("status").getAsString();
                list.add(map("name", name, "regStatus", status, "color", colors.get(status).getAsString(),
                        "estiblishTime", c.get("date").getAsString(), "base", c.get("place").getAsString()));
            }
        }
        if (!word.isEmpty()) {
            u.history.removeIf(h -> word.equals(h.get("name")));
            u.history.add(0, map("id", nextId++, "name", word, "addtime", now()));
        }
        Map<String, Object> fav = named(u.favs, word);
        return map("word", word, "isfav", fav == null ? 0 : 1, "favid", fav == null ? 0 : fav.get("id"), "list", list);
    }

    /** 下一笔未支付的订单；微信返回调起支付的参数，支付宝返回给 SDK 的订单串。 */
    private Object order(User u, boolean weChat, JsonObject plan) throws Exception {
        if (plan == null) {
            return reply(1, "套餐不存在", null);
        }
        String orderNo = "MJ" + System.currentTimeMillis() + nextId++;
        String name = plan.get("name").getAsString(), amount = plan.get("price").getAsString();
        u.orders.add(0, map("orderno", orderNo, "addtime", now(), "payment", weChat ? "微信" : "支付宝",
                "mealname", name, "amount", amount, "status", 0));
        if (weChat) {
            Map<String, Object> info = map("partnerId", "1900000109", "prepayId", "wx" + orderNo, "packageValue", "Sign=WXPay",
                    "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timestamp", now());
            info.put("sign", md5(info.toString()));
            return ok(info);
        }
        String order = "out_trade_no=" + orderNo + "&subject=" + URLEncoder.encode(name, StandardCharsets.UTF_8)
                + "&total_amount=" + amount + "&timestamp=" + now();
        return ok(order + "&sign=" + md5(order));
    }

    private boolean vip(User u) {
        return u.vip && u.expired > now();
    }

    private List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject byId(String key, int id) {
        for (JsonObject o : all(key)) {
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, Object> named(List<Map<String, Object>> rows, String name) {
        for (Map<String, Object> row : rows) {
            if (Objects.equals(row.get("name"), name)) {
                return row;
            }
        }
        return null;
    }

    /** 第 page 页（从 1 开始，每页 10 条），超出末页为空列表。 */
    private static List<?> page(List<?> rows, Map<String, String> p) {
        int from = (Math.max(num(p, "page"), 1) - 1) * PAGE_SIZE;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void params(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return reply(0, "成功", data);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }
}
