/*
 * Stands in for the app's backend server (Constants.URL, every endpoint of ApiService): a small
 * HTTP server on 127.0.0.1, any free port, answering from in-memory state seeded from
 * stubs/backend/seed.json. Answers are {"code":200,"msg":..,"data":..}; a failure has another
 * code and a message for the user. Files (pages, pictures, the update package, uploaded avatars)
 * are served under file/.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cn.jpush.android.api.JPushInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Backend {

    private static final String PREFIX = "/apis/";
    private static final String OPEN = "fbffffff";
    private static final String CLOSED = "ffffffff";

    private final HttpServer server;
    private final String base;
    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private JsonObject current;

    /** Starts a server seeded from stubs/backend/seed.json under the working directory. */
    public static Backend start() {
        try {
            return new Backend(new File("stubs/backend/seed.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Backend(File seed) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        db = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("files").entrySet()) {
            String v = e.getValue().getAsString();
            files.put(e.getKey(), v.startsWith("base64:") ? Base64.getDecoder().decode(v.substring(7))
                    : v.getBytes(StandardCharsets.UTF_8));
        }
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    /** Base URL for Constants.URL, ending in "/". */
    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state (users, bikes, trips, orders, config, version ...), for tests to read or set. */
    public synchronized JsonObject data() {
        return db;
    }

    /** The SMS code last sent to this number, or null. */
    public synchronized String smsCode(String mobile) {
        JsonObject c = codes.get(mobile);
        return c == null ? null : s(c, "code");
    }

    /** The last fault report (misc/feedback), or null. */
    public synchronized JsonObject lastFeedback() {
        JsonArray a = arr("feedback");
        return a.size() == 0 ? null : a.get(a.size() - 1).getAsJsonObject();
    }

    /**
     * The rider closes the bike's lock at this place, as its lock would report; the server pushes
     * "Lock" to the rider's alias (his user id).
     */
    public synchronized void lockBike(String imei, double lat, double lon) {
        JsonObject b = find("bikes", "imei", imei);
        b.addProperty("status", CLOSED);
        b.addProperty("latitude", lat);
        b.addProperty("longitude", lon);
        for (JsonObject t : where("trips", "imei", imei)) {
            if (active(t)) JPushInterface.pushToAlias(s(t, "user_id"), "Lock");
        }
    }

    /** The payment provider's notice that an order was paid: only a test sends it. */
    public synchronized void confirmPaid(String orderNo) {
        JsonObject o = find("orders", "order_no", orderNo);
        o.addProperty("status", "paid");
        JsonObject u = find("users", "user_id", s(o, "user_id"));
        double amount = d(o, "amount");
        if ("deposit".equals(s(o, "kind"))) {
            u.addProperty("deposit_pay", 1);
            u.addProperty("deposit", s(o, "amount"));
            u.addProperty("register_step", Math.max(2, u.get("register_step").getAsInt()));
        } else {
            double bonus = bonus(amount);
            u.addProperty("money", money(d(u, "money") + amount + bonus));
            log(u, "充值", amount);
            if (bonus > 0) log(u, "充值赠送", bonus);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("file/")) {
            out = files.get(path.substring(5));
            status = out == null ? 404 : 200;
            out = out == null ? new byte[0] : out;
            type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png"
                    : "application/vnd.android.package-archive";
        } else {
            Map<String, String> p = params(ex);
            JsonObject env = new JsonObject();
            synchronized (this) {
                try {
                    env.add("data", answer(path, p, ex.getRequestHeaders()));
                    env.addProperty("code", 200);
                    env.addProperty("msg", "成功");
                } catch (Fail f) {
                    env.addProperty("code", f.code);
                    env.addProperty("msg", f.getMessage());
                } catch (RuntimeException e) {
                    env.addProperty("code", 400);
                    env.addProperty("msg", "参数错误");
                }
                out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String all = (query == null ? "" : query) + "&" + body.toString("UTF-8");
        for (String pair : all.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return p;
    }

    private JsonElement answer(String path, Map<String, String> p, Headers h) {
        String token = h.getFirst("accessToken"), secret = h.getFirst("accessSecret");
        if ("user/info".equals(path) && p.get("accessToken") != null) {
            token = p.get("accessToken");
            secret = p.get("accessSecret");
        }
        current = null;
        for (JsonObject u : list("users")) {
            if (token != null && token.equals(s(u, "accessToken")) && secret != null
                    && secret.equals(s(u, "accessSecret"))) {
                current = u;
            }
        }
        JsonObject conf = db.getAsJsonObject("config");
        long now = now();
        JsonObject u, b, t, o;
        switch (path) {
            // sign-in and the user
            case "verify/mobileCode": {
                String mobile = p.get("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("请输入有效的手机号");
                o = new JsonObject();
                o.addProperty("code", String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
                o.addProperty("guid", UUID.randomUUID().toString());
                codes.put(mobile, o);
                // the code itself goes to the phone by SMS only
                JsonObject sent = new JsonObject();
                sent.addProperty("guid", s(o, "guid"));
                return sent;
            }
            case "user/login": {
                String mobile = p.get("mobile");
                o = codes.get(mobile);
                if (o == null || !s(o, "guid").equals(p.get("guid")) || !s(o, "code").equals(p.get("code"))) {
                    throw fail("验证码错误");
                }
                codes.remove(mobile);
                u = find("users", "mobile", mobile);
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("user_id", nextId("users", "user_id"));
                    u.addProperty("mobile", mobile);
                    u.addProperty("register_step", 1);
                    u.addProperty("deposit_pay", 0);
                    u.addProperty("deposit", "0");
                    u.addProperty("money", "0.00");
                    u.addProperty("score", "100");
                    arr("users").add(u);
                }
                u.addProperty("accessToken", hex(16));
                u.addProperty("accessSecret", hex(16));
                return u;
            }
            case "user/info":
                return me();
            case "user/logout":
                u = me();
                u.remove("accessToken");
                u.remove("accessSecret");
                return new JsonObject();
            case "user/edit":
                u = me();
                u.addProperty("unickname", p.get("unickname"));
                return u;
            case "user/avatar": {
                u = me();
                String pic = p.get("pic");
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(pic.substring(pic.indexOf(',') + 1));
                } catch (IllegalArgumentException e) {
                    throw fail("图片格式不正确");
                }
                String name = "avatar" + s(u, "user_id") + "-" + files.size() + ".png";
                files.put(name, img);
                u.addProperty("avatar", base + "file/" + name);
                o = new JsonObject();
                o.addProperty("avatar", s(u, "avatar"));
                return o;
            }
            case "user/vtruename":
                u = me();
                if (empty(p.get("truename")) || empty(p.get("idcard"))) throw fail("请填写真实姓名和身份证号");
                u.addProperty("truename", p.get("truename"));
                u.addProperty("idcard", p.get("idcard"));
                u.addProperty("register_step", 3);
                return new JsonObject();
            case "user/vschool":
                u = me();
                if (find("school_list", "id", p.get("school_id")) == null) throw fail("学校不存在");
                u.addProperty("school_id", p.get("school_id"));
                u.addProperty("school_idcard", p.get("school_idcard"));
                return new JsonObject();
            case "user/address": {
                u = me();
                o = "1".equals(p.get("state")) ? mine("addresses", p.get("id"), u) : null;
                if (o == null) {
                    if ("1".equals(p.get("state"))) throw fail("地址不存在");
                    o = record("addresses", u);
                }
                put(o, p, "lat", "lng", "address", "address_ext");
                return o;
            }
            case "user/addressList":
                return json(where("addresses", "user_id", s(me(), "user_id")));
            case "user/trip": {
                List<JsonObject> l = where("trips", "user_id", s(me(), "user_id"));
                l.removeIf(Backend::active);
                return page(newest(l, "locked_time"), p, "pagesize", "list");
            }
            case "user/message": {
                List<JsonObject> l = where("messages", "user_id", s(me(), "user_id"));
                l.addAll(where("messages", "user_id", "0"));
                return page(newest(l, "addtime"), p, "pagesize", "dataList");
            }
            case "user/lastMonthScore": {
                u = me();
                Calendar c = Calendar.getInstance();
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
                long month = c.getTimeInMillis() / 1000;
                c.add(Calendar.MONTH, -1);
                double score = d(u, "score");
                for (JsonObject r : where("credits", "user_id", s(u, "user_id"))) {
                    if (d(r, "create_time") >= month) score -= d(r, "score");
                }
                o = new JsonObject();
                o.addProperty("dateline", c.getTimeInMillis() / 1000);
                o.addProperty("last_month_score", String.valueOf((int) score));
                return o;
            }
            case "user/scoreLog":
                return json(newest(where("credits", "user_id", s(me(), "user_id")), "create_time"));
            case "user/negativeRecord": {
                List<JsonObject> l = where("credits", "user_id", s(me(), "user_id"));
                l.removeIf(x -> d(x, "score") >= 0);
                return page(newest(l, "create_time"), p, "pagesize", "list");
            }
            case "user/currentTrip":
                t = currentTrip(me());
                if (t == null) throw fail("当前没有行程");
                return t;
            case "user/getTripPrice":
                t = mine("trips", p.get("id"), me());
                if (t == null) throw fail("行程不存在");
                o = new JsonObject();
                o.addProperty("price", money(price(t, active(t) ? now : (long) d(t, "locked_time"))));
                return o;
            case "user/settrip":
                t = mine("trips", p.get("id"), me());
                if (t == null) throw fail("行程不存在");
                t.addProperty("unlock_addre", p.get("unlock_addre"));
                t.addProperty("locked_addre", p.get("locked_addre"));
                return t;
            case "user/saveDetailTripData":
                t = mine("trips", p.get("id"), me());
                if (t == null) throw fail("行程不存在");
                put(t, p, "route_info", "juli", "paitan", "haoneng");
                return new JsonObject();
            case "user/getDetailTripData": {
                t = mine("trips", p.get("id"), me());
                if (t == null) throw fail("行程不存在");
                o = new JsonObject();
                o.addProperty("log_id", s(t, "id"));
                o.addProperty("route_info", t.has("route_info") ? s(t, "route_info") : "[]");
                for (String k : new String[]{"user_id", "total_time", "juli", "paitan", "haoneng", "imei",
                        "unlock_lat", "unlock_lng", "locked_lat", "locked_lng"}) {
                    o.add(k, t.get(k));
                }
                return o;
            }
            case "user/consume":
                u = me();
                if (mine("trips", p.get("id"), u) == null) throw fail("行程不存在");
                for (String k : new String[]{"juli", "paitan", "haoneng"}) {
                    u.addProperty(k, money((u.has(k) ? d(u, k) : 0) + Double.parseDouble(p.get(k))));
                }
                return new JsonObject();

            // bikes and rides
            case "vehicle/location": {
                double lat = Double.parseDouble(p.get("lat")), lon = Double.parseDouble(p.get("lon"));
                double range = Double.parseDouble(p.get("distance"));
                JsonArray a = new JsonArray();
                for (JsonObject x : list("bikes")) {
                    double m = distance(lat, lon, d(x, "latitude"), d(x, "longitude"));
                    if (!inUse(x) && reserve(x) == null && m <= range) {
                        a.add(x);
                    }
                }
                return a;
            }
            case "vehicle/info":
            case "device/infoByImei":
                return bike("imei", p.get("imei"));
            case "vehicle/scan": {
                u = me();
                b = bike(p.get("type"), p.get("no"));
                o = new JsonObject();
                JsonObject r = reserve(b);
                String tip = d(b, "service") == 0 ? "该车辆暂停服务，请换一辆车"
                        : inUse(b) && !mine(currentTrip(u), b) ? "该车辆正在使用中"
                        : r != null && !s(r, "user_id").equals(s(u, "user_id")) ? "该车辆已被他人预约" : null;
                int battery = b.get("battery2").getAsInt();
                if (tip != null) {
                    o.addProperty("type", 1);
                    o.addProperty("message", tip);
                } else if (battery < conf.get("low_battery").getAsInt()) {
                    o.addProperty("type", 2);
                    o.addProperty("message", "车辆电量仅剩" + battery + "%，约可骑行" + battery * 50 / 100 + "km，是否继续开锁？");
                } else {
                    o.addProperty("type", 0);
                }
                JsonObject data = new JsonObject();
                data.add("imei", b.get("imei"));
                o.add("data", data);
                return o;
            }
            case "vehicle/unlock":
                return unlock(me(), bike("imei", p.get("imei")), now);
            case "device/unlock":
                return unlock(me(), bike(p.get("type"), p.get("no")), now);
            case "vehicle/stop":
                t = mine("trips", p.get("trip_id"), me());
                if (t == null || !active(t)) throw fail("行程不存在或已结束");
                b = find("bikes", "imei", s(t, "imei"));
                boolean stop = "1".equals(s(t, "status"));
                t.addProperty("status", stop ? "3" : "1");
                t.addProperty("ride", stop ? "2" : "1");
                b.addProperty("status", stop ? CLOSED : OPEN);
                return t;
            case "vehicle/back": {
                u = me();
                t = mine("trips", p.get("trip_id"), u);
                if (t == null || !active(t)) throw fail("行程不存在或已结束");
                b = find("bikes", "imei", s(t, "imei"));
                double amount = price(t, now) + ("0".equals(p.get("wall")) ? d(conf, "fee_out_fence")
                        : "0".equals(p.get("stake")) ? d(conf, "fee_out_parking") : 0);
                t.addProperty("locked_time", String.valueOf(now));
                t.addProperty("locked_lat", s(b, "latitude"));
                t.addProperty("locked_lng", s(b, "longitude"));
                t.addProperty("total_time", String.valueOf(now - (long) d(t, "unlock_time")));
                t.addProperty("amount", money(amount));
                t.addProperty("total", money(amount));
                t.addProperty("status", "0");
                t.addProperty("ride", "0");
                b.addProperty("status", CLOSED);
                u.addProperty("money", money(d(u, "money") - amount));
                log(u, "骑行消费", -amount);
                return t;
            }
            case "Rail/map": {
                b = bike("imei", p.get("imei"));
                double lat = d(b, "latitude"), lon = d(b, "longitude"), range = d(conf, "rail_range");
                JsonArray walls = new JsonArray(), stakes = new JsonArray();
                for (JsonObject w : list("fences")) {
                    for (JsonElement v : w.getAsJsonArray("path")) {
                        if (distance(lat, lon, d((JsonObject) v, "lat"), d((JsonObject) v, "lng")) <= range) {
                            walls.add(w);
                            break;
                        }
                    }
                }
                for (JsonObject k : list("parkings")) {
                    JsonObject c = k.getAsJsonObject("center");
                    if (distance(lat, lon, d(c, "lat"), d(c, "lng")) <= range) stakes.add(k);
                }
                o = new JsonObject();
                o.add("wall", walls);
                o.add("stake", stakes);
                return o;
            }
            case "reserve/add": {
                u = me();
                if (myReserve(u) != null) throw fail("您已有预约中的车辆");
                b = bike("imei", p.get("imei"));
                if (d(b, "service") == 0) throw fail("该车辆暂停服务");
                if (inUse(b) || reserve(b) != null) throw fail("该车辆已被使用或预约");
                o = record("reserves", u);
                o.add("imei", b.get("imei"));
                o.addProperty("lat", s(b, "latitude"));
                o.addProperty("lng", s(b, "longitude"));
                o.addProperty("etime", String.valueOf(now + conf.get("unlock_expire").getAsLong()));
                return o;
            }
            case "reserve/my":
                o = myReserve(me());
                if (o == null) throw fail("暂无预约");
                return o;
            case "reserve/clear":
                o = mine("reserves", p.get("id"), me());
                if (o == null) throw fail("预约不存在");
                arr("reserves").remove(o);
                return new JsonObject();

            // money
            case "deposit/info": {
                o = db.getAsJsonObject("deposit").deepCopy();
                o.add("amount", conf.get("deposit_amount"));
                return o;
            }
            case "deposit/order":
                u = me();
                if (u.get("deposit_pay").getAsInt() == 1) throw fail("您已缴纳押金");
                return order(u, "deposit", d(conf, "deposit_amount"), p.get("payment"), now);
            case "charge/pay": {
                double amount = Double.parseDouble(p.get("amount"));
                if (amount <= 0) throw fail("充值金额有误");
                return order(me(), "charge", amount, p.get("payment"), now);
            }
            case "deposit/refund":
                u = me();
                if (u.get("deposit_pay").getAsInt() != 1) throw fail("您还没有缴纳押金");
                u.addProperty("deposit_pay", 0);
                u.addProperty("deposit", "0");
                return new JsonObject();
            case "charge/logs":
                return page(newest(where("moneylogs", "user_id", s(me(), "user_id")), "addtime"), p,
                        "pagesize", "list");
            case "promo/lists":
                return json(where("coupons", "user_id", s(me(), "user_id")));
            case "promo/bind": {
                u = me();
                if (empty(p.get("number_id"))) throw fail("请输入优惠码");
                o = find("coupons", "number", p.get("number_id"));
                if (o == null) throw fail("优惠码不存在");
                if (!empty(s(o, "user_id"))) throw fail("该优惠码已被使用");
                o.add("user_id", u.get("user_id"));
                return o;
            }

            // content
            case "config/info":
                return conf;
            case "config/version":
                return db.get("version");
            case "activity/notice":
                o = find("notices", "type", p.get("type"));
                if (o == null) throw fail("暂无活动");
                return o;
            case "misc/help":
            case "misc/unlock_help":
            case "misc/share":
            case "misc/webpage":
            case "misc/helpOtherCategory":
            case "misc/school_list":
                return db.get(path.substring(5));
            case "misc/helpOtherList":
                return json(where("helpOtherList", "cid", p.get("id")));
            case "misc/feedback":
                o = record("feedback", me());
                put(o, p, "imei", "type", "pic", "checkbox_val", "content");
                o.addProperty("addtime", String.valueOf(now));
                return new JsonObject();
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private JsonObject unlock(JsonObject u, JsonObject b, long now) {
        JsonObject t = currentTrip(u);
        if (t != null) {
            if (!mine(t, b) || !"3".equals(s(t, "status"))) throw fail("您有未结束的行程");
            t.addProperty("status", "1");
            t.addProperty("ride", "1");
        } else {
            JsonObject r = reserve(b);
            if (d(b, "service") == 0) throw fail("该车辆暂停服务");
            if (inUse(b) || r != null && !s(r, "user_id").equals(s(u, "user_id"))) throw fail("该车辆已被使用或预约");
            arr("reserves").remove(myReserve(u));
            t = record("trips", u);
            for (String k : new String[]{"imei", "vehicle_no"}) t.add(k, b.get(k));
            t.addProperty("addtime", String.valueOf(now));
            t.addProperty("unlock_time", String.valueOf(now));
            t.addProperty("unlock_lat", s(b, "latitude"));
            t.addProperty("unlock_lng", s(b, "longitude"));
            t.addProperty("status", "1");
            t.addProperty("ride", "1");
        }
        b.addProperty("status", OPEN);
        return t;
    }

    private JsonObject order(JsonObject u, String kind, double amount, String payment, long now) {
        if (find(db.getAsJsonObject("deposit").getAsJsonArray("payment_method"), "payment", payment) == null) {
            throw fail("不支持的支付方式");
        }
        JsonObject o = record("orders", u), pay = db.getAsJsonObject("pay");
        String no = "P" + now + s(o, "id");
        o.addProperty("order_no", no);
        o.addProperty("kind", kind);
        o.addProperty("amount", money(amount));
        o.addProperty("payment", payment);
        o.addProperty("status", "unpaid");
        String subject = "deposit".equals(kind) ? "押金" : "余额充值";
        String ali = "app_id=" + s(pay, "appid") + "&out_trade_no=" + no + "&subject=" + subject
                + "&total_amount=" + money(amount);
        JsonObject r = new JsonObject();
        r.addProperty("order_no", no);
        r.addProperty("signUrl", ali + "&sign=" + md5(ali + s(pay, "key")));
        r.add("appid", pay.get("appid"));
        r.add("partnerid", pay.get("partnerid"));
        r.addProperty("prepayid", "wx" + no);
        r.addProperty("packagestr", "Sign=WXPay");
        r.addProperty("noncestr", hex(8));
        r.addProperty("timestamp", now);
        r.addProperty("sign", md5("appid=" + s(pay, "appid") + "&noncestr=" + s(r, "noncestr")
                + "&package=Sign=WXPay&partnerid=" + s(pay, "partnerid") + "&prepayid=wx" + no
                + "&timestamp=" + now + "&key=" + s(pay, "key")).toUpperCase(Locale.ROOT));
        return r;
    }

    /** The config's start price for every started block of price_minutes. */
    private double price(JsonObject t, long end) {
        JsonObject conf = db.getAsJsonObject("config");
        double minutes = Math.ceil((end - d(t, "unlock_time")) / 60.0);
        return Math.max(1, Math.ceil(minutes / d(conf, "price_minutes"))) * d(conf, "car_amount");
    }

    private double bonus(double amount) {
        String[] tiers = {"20", "send_pay_ten", "50", "send_pay_twenty", "100", "send_pay_fifty",
                "200", "send_pay_hundred"};
        for (int i = 0; i < tiers.length; i += 2) {
            if (amount == Double.parseDouble(tiers[i])) return d(db.getAsJsonObject("config"), tiers[i + 1]);
        }
        return 0;
    }

    private void log(JsonObject u, String reason, double amount) {
        JsonObject l = record("moneylogs", u);
        l.addProperty("reason", reason);
        l.addProperty("amount", (amount > 0 ? "+" : "") + money(amount));
        l.addProperty("addtime", String.valueOf(now()));
    }

    private JsonObject me() {
        if (current == null) throw new Fail(401, "请先登录");
        return current;
    }

    private JsonObject bike(String type, String no) {
        JsonObject b = find("bikes", "imei".equals(type) ? "imei" : "vehicle_no", no);
        if (b == null) throw fail("车辆不存在，请核对车辆编号");
        return b;
    }

    private JsonObject currentTrip(JsonObject u) {
        for (JsonObject t : where("trips", "user_id", s(u, "user_id"))) {
            if (active(t)) return t;
        }
        return null;
    }

    private static boolean active(JsonObject t) {
        return "1".equals(s(t, "status")) || "3".equals(s(t, "status"));
    }

    private static boolean mine(JsonObject t, JsonObject b) {
        return t != null && s(b, "imei").equals(s(t, "imei"));
    }

    private boolean inUse(JsonObject b) {
        for (JsonObject t : where("trips", "imei", s(b, "imei"))) {
            if (active(t)) return true;
        }
        return false;
    }

    /** The bike's reservation that has not expired, or null. */
    private JsonObject reserve(JsonObject b) {
        for (JsonObject r : where("reserves", "imei", s(b, "imei"))) {
            if (d(r, "etime") > now()) return r;
        }
        return null;
    }

    private JsonObject myReserve(JsonObject u) {
        for (JsonObject r : where("reserves", "user_id", s(u, "user_id"))) {
            if (d(r, "etime") > now()) return r;
        }
        return null;
    }

    /** The user's own record of a table by id, or null. */
    private JsonObject mine(String table, String id, JsonObject u) {
        JsonObject o = find(table, "id", id);
        return o != null && s(u, "user_id").equals(s(o, "user_id")) ? o : null;
    }

    /** A new record of a table, with the next id and the user's id. */
    private JsonObject record(String table, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId(table, "id"));
        o.add("user_id", u.get("user_id"));
        arr(table).add(o);
        return o;
    }

    private String nextId(String table, String key) {
        long max = 0;
        for (JsonObject o : list(table)) max = Math.max(max, (long) d(o, key));
        return String.valueOf(max + 1);
    }

    private JsonObject page(List<JsonObject> l, Map<String, String> p, String sizeKey, String listKey) {
        int page = empty(p.get("page")) ? 1 : Math.max(1, Integer.parseInt(p.get("page")));
        int size = empty(p.get(sizeKey)) ? 10 : Integer.parseInt(p.get(sizeKey));
        JsonObject o = new JsonObject();
        int n = l.size();
        o.add(listKey, json(l.subList(Math.min(n, (page - 1) * size), Math.min(n, page * size))));
        o.addProperty("page", page);
        o.addProperty("total_page", (n + size - 1) / size);
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> l, String key) {
        l.sort(Collections.reverseOrder(Comparator.comparingDouble(o -> d(o, key))));
        return l;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private JsonArray arr(String table) {
        return db.getAsJsonArray(table);
    }

    private List<JsonObject> list(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> l = list(table);
        l.removeIf(o -> value == null || !value.equals(s(o, key)));
        return l;
    }

    private JsonObject find(String table, String key, String value) {
        return find(arr(table), key, value);
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray json(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static void put(JsonObject o, Map<String, String> p, String... keys) {
        for (String k : keys) o.addProperty(k, p.get(k));
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double d(JsonObject o, String key) {
        return Double.parseDouble(s(o, key));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
