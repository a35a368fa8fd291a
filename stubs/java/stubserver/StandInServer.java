/*
 * Stand-in for the app's backend (the plant_domain server), its version file (serverurl) and
 * Aliyun OSS: one HTTP server on 127.0.0.1:18080 that answers every path the app calls, from state
 * loaded from stubserver/seed.json (reset() reloads it). POSTs carry the form field "params" =
 * Des3(JSON with sign) as HttpInterface.ECDEPost builds it; a wrong sign is refused. Replies are
 * {"returnCode":100,"returnMsg":..,"returnData":..}; refusals carry another code and a message.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

@SuppressWarnings("unchecked")
public class StandInServer implements HttpHandler {

    public static final int PORT = 18080;
    /** Base of the URLs handed out for stored objects (the app's plant_oss). */
    static final String OSS_URL = "http://localhost:" + PORT + "/";
    private static final String DES_KEY = "DES3_SECRET_KEY_PLACEHOLDER", DES_IV = "01234567";
    private static final String SALT = "SIGN_SALT_PLACEHOLDER";
    /** System property under which the running server of any classloader is registered. */
    private static final String REGISTRY = "stubserver.StandInServer.running";
    /** Step bar (开工 拆建 水电 泥木 油漆 竣工) that each of the ten stages belongs to. */
    private static final int[] STEP_OF = {0, 1, 2, 2, 3, 3, 4, 4, 5, 5};
    private static final long SMS_VALID_MS = 5 * 60 * 1000;

    private static StandInServer instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private HttpServer http;

    private Map<String, Object> state;
    private final Map<String, byte[]> oss = new HashMap<>();
    private final Map<String, Object[]> sms = new HashMap<>();   // phone -> {code, expiry ms}
    private String version;

    // ---------------------------------------------------------------- lifecycle & test API

    /** Starts the server once per classloader; a copy of this class in another classloader gives up the port. */
    public static synchronized StandInServer start() {
        if (instance != null) {
            return instance;
        }
        StandInServer s = new StandInServer();
        s.reset();
        try {
            try {
                s.bind();
            } catch (BindException e) {
                Object other = System.getProperties().get(REGISTRY);
                if (other == null) {
                    throw e;
                }
                java.lang.reflect.Method stop = other.getClass().getDeclaredMethod("shutdown");
                stop.setAccessible(true);
                stop.invoke(other);
                s.bind();
            }
        } catch (Exception e) {
            throw new IllegalStateException("port " + PORT + " is taken", e);
        }
        System.getProperties().put(REGISTRY, s);
        instance = s;
        return s;
    }

    private void bind() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        // started from a daemon thread so that its dispatcher thread is a daemon too and never holds the JVM
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void shutdown() {
        synchronized (StandInServer.class) {
            http.stop(0);
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** Reloads the seed: users, orders, logs, comments, styles, scores, OSS objects and the version. */
    public synchronized void reset() {
        state = gson.fromJson(new String(resource("seed.json"), StandardCharsets.UTF_8), Map.class);
        List<Map<String, Object>> hios = new ArrayList<>();
        for (Map<String, Object> h : list(state, "inspectorOrders")) {
            int n = h.containsKey("copies") ? num(h.get("copies")) : 0;
            if (n == 0) {
                hios.add(h);
            }
            for (int i = 1; i <= n; i++) {
                Map<String, Object> c = new LinkedHashMap<>(h);
                c.remove("copies");
                c.put("hioId", h.get("hioId") + "-" + i);
                c.put("address", str(h.get("address")) + i + "栋");
                hios.add(c);
            }
        }
        state.put("inspectorOrders", hios);
        LocalDate today = LocalDate.now();
        for (Map<String, Object> log : list(state, "dayLogs")) {
            String date = today.plusDays(num(log.get("d"))).toString();
            log.put("date", date);
            for (Map<String, Object> c : (List<Map<String, Object>>) log.get("comments")) {
                c.put("time", date + " " + c.remove("t"));
            }
        }
        oss.clear();
        for (Object key : (List<Object>) state.get("images")) {
            oss.put((String) key, resource((String) key));
        }
        sms.clear();
        version = str(state.get("version"));
    }

    /** The last SMS code issued for the phone (null if none). */
    public synchronized String lastSmsCode(String phone) {
        Object[] c = sms.get(phone);
        return c == null ? null : (String) c[0];
    }

    /** An inspector order by hioId or a decoration order by dobId, as the server now holds it. */
    public synchronized Map<String, Object> order(String id) {
        Map<String, Object> o = find(list(state, "inspectorOrders"), "hioId", id);
        return copy(o != null ? o : find(list(state, "decOrders"), "dobId", id));
    }

    public synchronized Map<String, Object> dayLog(String doldId) {
        return copy(find(list(state, "dayLogs"), "doldId", doldId));
    }

    public synchronized Map<String, Object> user(String phone) {
        return copy(find(list(state, "users"), "phone", phone));
    }

    public synchronized byte[] ossObject(String key) {
        return oss.get(key);
    }

    public synchronized List<Map<String, Object>> scores() {
        return copy(state.get("scores"));
    }

    /** Version in the version file; null makes the version file unavailable (404). */
    public synchronized void setVersion(String v) {
        version = v;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("StandInServer listening on http://127.0.0.1:" + PORT + "/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        System.out.println(method + " " + path);
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                String p = path.substring(1);
                if ("PUT".equals(method)) {
                    ossPut(ex, p, body);
                } else if ("GET".equals(method)) {
                    get(ex, p, form(ex.getRequestURI().getRawQuery()));
                } else if ("POST".equals(method)) {
                    Object reply;
                    try {
                        reply = ok(post(p, decode(form(new String(body, StandardCharsets.UTF_8)).get("params"))));
                    } catch (Refusal r) {
                        reply = m("returnCode", r.code, "returnMsg", r.getMessage());
                    }
                    send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 405, "text/plain", new byte[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String p, Map<String, String> q) throws IOException {
        Object reply = null;
        try {
            if (p.equals("inspectorOrder/selectInspectorComment")) {
                reply = ok(inspectorComment(q.get("hioId")));
            } else if (p.matches("house(Inspector|Survey|Design|Leader)/query\\w+Style")) {
                int type = accountTypeOf(p);
                reply = ok(styles(type, q.get(ID_KEYS[type - 1])));
            }
        } catch (Refusal r) {
            reply = m("returnCode", r.code, "returnMsg", r.getMessage());
        }
        if (reply != null) {
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } else if (p.equals("version.xml") && version != null) {
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<info>\n<version>" + version + "</version>\n<url>http://127.0.0.1:"
                    + PORT + "/download/app.apk</url>\n<description>发现新版本" + version + "，请更新</description>\n<flag>0</flag>\n</info>\n";
            send(ex, 200, "text/xml;charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        } else if (p.equals("download/app.apk") && version != null) {
            send(ex, 200, "application/vnd.android.package-archive", ("stand-in apk " + version).getBytes(StandardCharsets.UTF_8));
        } else if (oss.containsKey(ossKey(p))) {
            // The content type is chosen from the key's ending only: .png gives image/png and
            // every other key gives image/jpeg. OSS instead returns the Content-Type that was
            // stored with the object at upload.
            send(ex, 200, p.endsWith(".png") ? "image/png" : "image/jpeg", oss.get(ossKey(p)));
        } else {
            // A key that is not stored gets a plain-text 404 here. OSS answers a missing object
            // with a 404 whose body is an XML NoSuchKey error.
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** OSS PutObject, path style /key or /bucket/key (a virtual-host bucket only shows in Host). */
    private void ossPut(HttpExchange ex, String p, byte[] body) throws Exception {
        // No request header is read, so a Content-MD5 header is never checked and no Content-Type
        // is kept. OSS refuses an upload whose Content-MD5 does not match the body, and it stores
        // the given Content-Type.
        oss.put(ossKey(p), body);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
            md5.append(String.format("%02X", b));
        }
        ex.getResponseHeaders().add("ETag", "\"" + md5 + "\"");
        ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(random.nextLong()).toUpperCase());
        ex.sendResponseHeaders(200, -1);
    }

    private String ossKey(String p) {
        String bucket = str(((Map<String, Object>) state.get("oss")).get("bucketName"));
        return p.startsWith(bucket + "/") ? p.substring(bucket.length() + 1) : p;
    }

    /** URL-decodes "params", decrypts it and checks the sign as HttpInterface.ECDEPost/ECDEPost1 make it. */
    private Map<String, String> decode(String params) {
        Map<String, Object> json;
        try {
            Cipher c = Cipher.getInstance("desede/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(DES_KEY.getBytes("utf-8"))),
                    new IvParameterSpec(DES_IV.getBytes("utf-8")));
            json = gson.fromJson(new String(c.doFinal(Base64.getDecoder().decode(params)), StandardCharsets.UTF_8), Map.class);
        } catch (Exception e) {
            throw new Refusal(201, "参数错误");
        }
        Map<String, String> in = new TreeMap<>();
        for (Map.Entry<String, Object> e : json.entrySet()) {
            in.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : gson.toJson(e.getValue()));
        }
        StringBuilder all = new StringBuilder(), plain = new StringBuilder();
        for (Map.Entry<String, String> e : in.entrySet()) {
            if (!e.getKey().equals("sign")) {
                all.append(e.getKey()).append(e.getValue());
                if (!e.getKey().equals("arrayParam")) {
                    plain.append(e.getKey()).append(e.getValue());
                }
            }
        }
        String sign = in.get("sign");
        if (sign == null || !(sign.equals(md5(all + SALT)) || sign.equals(md5(plain + SALT)))) {
            throw new Refusal(201, "签名错误");
        }
        return in;
    }

    // ---------------------------------------------------------------- API

    private static final String[] ID_KEYS = {"hibId", "hsbId", "hdbId", "hlbId"};

    private Object post(String p, Map<String, String> in) {
        switch (p) {
            case "consumerLogin/sendSms": {
                String phone = need(in, "userAccount");
                userByPhone(phone);
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(phone, new Object[]{code, System.currentTimeMillis() + SMS_VALID_MS});
                System.out.println("SMS to " + phone + ": " + code);
                return m();
            }
            case "consumerLogin/smsLogin": {
                Map<String, Object> u = userByPhone(need(in, "userAccount"));
                checkCode(u, need(in, "code"));
                return login(u);
            }
            case "consumerLogin/accountLogin": {
                Map<String, Object> u = userByPhone(need(in, "userAccount"));
                if (!need(in, "password").equals(u.get("password"))) {
                    throw new Refusal(203, "密码错误");
                }
                return login(u);
            }
            case "consumerLogin/autoLogin": {
                Map<String, Object> u = find(list(state, "users"), "userId", in.get("userId"));
                if (u == null || u.get("token") == null || !u.get("token").equals(in.get("token"))) {
                    throw new Refusal(205, "登录已失效，请重新登录");
                }
                return login(u);
            }
            case "consumerLogin/editPwd":
            case "consumerLogin/forgetPwd": {
                Map<String, Object> u = userByPhone(need(in, "userAccount"));
                String pwd = need(in, "password");
                if (in.containsKey("oldPassword") && !pwd.equals(in.get("oldPassword"))) {
                    throw new Refusal(208, "两次密码输入不一致");
                }
                if (!pwd.matches("(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}")) {
                    throw new Refusal(208, "密码须为8-20位字母和数字组合");
                }
                checkCode(u, need(in, "code"));
                u.put("password", pwd);
                u.remove("token");
                return m();
            }
            case "consumerLogin/queryOwn": {
                Map<String, Object> u = user(in);
                return m("time", u.get("time"), "eventScope", u.get("eventScope"), "userName", u.get("userName"),
                        "workType", u.get("workType"), "topImg", url(u.get("topImg")), "remark", u.get("remark"));
            }
            case "consumerOrder/listOrder":
                return listOrder(user(in), "2".equals(in.get("isComplete")), num(in.get("pageNum")), num(in.get("pageSize")));
            case "consumerOrder/updateInspectorOrder":
                return updateInspectorOrder(need(in, "hioId"), need(in, "type"));
            case "oss/getOssKey": {
                Map<String, Object> o = new LinkedHashMap<>((Map<String, Object>) state.get("oss"));
                o.put("endpoint", "http://localhost:" + PORT);
                return o;
            }
            case "decOrder/orderDayInfo":
                return dayInfo(log(need(in, "doldId")));
            case "decOrder/updateDayLog":
                return updateDayLog(in);
            case "decOrder/addDayComment": {
                Map<String, Object> log = log(need(in, "doldId"));
                String content = in.get("content") == null ? "" : in.get("content").trim();
                if (content.isEmpty()) {
                    throw new Refusal(208, "评论不能为空");
                }
                ((List<Object>) log.get("comments")).add(m("type", need(in, "type"), "comment", in.get("content"),
                        "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), "personId", in.get("personId")));
                return m();
            }
            case "decOrder/queryOrderComment":
                return orderComment(need(in, "dobId"), in.get("decId"), in.get("personId"));
            case "decOrder/listLevel": {
                List<Object> infos = new ArrayList<>();
                if ("2".equals(in.get("type"))) {
                    infos.add(progressInfo(decOrder(need(in, "dobId"))));
                } else {
                    String userId = need(in, "userId");
                    for (Map<String, Object> o : list(state, "decOrders")) {
                        if (userId.equals(o.get("hsbId")) || userId.equals(o.get("hdbId")) || userId.equals(o.get("hlbId"))) {
                            infos.add(progressInfo(o));
                        }
                    }
                }
                return infos;
            }
            case "decOrder/goScore":
                return goScore(need(in, "dolId"));
            case "decOrder/scorePerson":
                return scorePerson(in);
            default:
                if (p.matches("house(Inspector|Survey|Design|Leader)/update")) {
                    return updateStyle(accountTypeOf(p), in);
                }
                throw new Refusal(404, "接口不存在: " + p);
        }
    }

    private Map<String, Object> login(Map<String, Object> u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        u.put("token", token);
        return m("userId", u.get("userId"), "token", token, "userAccount", u.get("phone"), "accountType", num(u.get("accountType")));
    }

    private void checkCode(Map<String, Object> u, String code) {
        Object[] c = sms.get(u.get("phone"));
        if (c == null || System.currentTimeMillis() > (Long) c[1]) {
            throw new Refusal(204, "验证码已失效，请重新获取");
        }
        if (!c[0].equals(code)) {
            throw new Refusal(204, "验证码错误");
        }
        sms.remove(u.get("phone"));
    }

    private Map<String, Object> listOrder(Map<String, Object> u, boolean done, int pageNum, int pageSize) {
        int type = num(u.get("accountType"));
        List<Object> rows = new ArrayList<>();
        if (type == 1) {
            // 待接单: hioType 1; 已接单: 2 accepted, 3 inspected (awaiting evaluation), 4 evaluated; 0 refused is not listed
            for (Map<String, Object> h : list(state, "inspectorOrders")) {
                String t = str(h.get("hioType"));
                if (u.get("userId").equals(h.get("hibId")) && (done ? Arrays.asList("2", "3", "4").contains(t) : t.equals("1"))) {
                    rows.add(h);
                }
            }
        } else {
            for (Map<String, Object> o : list(state, "decOrders")) {
                if (u.get("userId").equals(o.get(ID_KEYS[type - 1])) && done == (num(o.get("current")) >= 10)) {
                    rows.add(decRow(o));
                }
            }
        }
        pageNum = Math.max(pageNum, 1);
        pageSize = pageSize < 1 ? 10 : pageSize;
        int from = Math.min((pageNum - 1) * pageSize, rows.size());
        return m("list", rows.subList(from, Math.min(from + pageSize, rows.size())));
    }

    /** A decoration order row: the order plus its current stage and that stage's latest day log. */
    private Map<String, Object> decRow(Map<String, Object> o) {
        Map<String, Object> r = m("dobId", o.get("dobId"), "dobCode", o.get("dobCode"), "decId", o.get("decId"), "name", o.get("name"),
                "phone", o.get("phone"), "address", o.get("address"), "createTime", o.get("createTime"));
        int cur = num(o.get("current"));
        boolean started = started(o);
        r.put("progressStatus", o.containsKey("progressStatus") ? o.get("progressStatus") : cur >= 10 ? "7" : "6");
        List<Map<String, Object>> logs = started && cur < 10 ? stageLogs(o, cur) : Collections.<Map<String, Object>>emptyList();
        Map<String, Object> log = logs.isEmpty() ? null : logs.get(logs.size() - 1);
        r.put("orderLevelName", started ? stageName(Math.min(cur, 9)) : "");
        r.put("isCheck", started && cur < 10 ? isCheck(cur) : "");
        r.put("doldId", log == null ? "" : log.get("doldId"));
        r.put("doldDay", log == null ? "" : log.get("date"));
        r.put("doldDayCount", log == null ? "" : String.valueOf(dayNo(o, log)));
        r.put("uploaded", log == null ? "" : log.get("uploaded"));
        r.put("isToday", log != null && isToday(log) ? 1 : 2);
        return r;
    }

    private Object updateInspectorOrder(String hioId, String type) {
        Map<String, Object> h = find(list(state, "inspectorOrders"), "hioId", hioId);
        if (h == null) {
            throw new Refusal(206, "订单不存在");
        }
        // type 2 接单 and 1 拒单 from 1 (待接单); 3 完成验房 from 2 (已接单); 4 comes with the owner's evaluation
        String from = type.equals("3") ? "2" : "1", to = type.equals("2") ? "2" : type.equals("1") ? "0" : "3";
        if (!Arrays.asList("1", "2", "3").contains(type) || !from.equals(h.get("hioType"))) {
            throw new Refusal(207, "订单状态已变更，请刷新");
        }
        h.put("hioType", to);
        return m();
    }

    private Map<String, Object> dayInfo(Map<String, Object> log) {
        Map<String, Object> o = decOrder(str(log.get("dobId")));
        int stage = num(log.get("stage"));
        String dolId = o.get("dobId") + "S" + stage;
        List<Object> images = new ArrayList<>(), comments = new ArrayList<>();
        for (Object i : (List<Object>) log.get("images")) {
            images.add(url(i));
        }
        for (Map<String, Object> c : (List<Map<String, Object>>) log.get("comments")) {
            comments.add(m("type", c.get("type"), "comment", c.get("comment"), "time", c.get("time")));
        }
        return m("doldId", log.get("doldId"), "dolId", dolId, "dayCount", String.valueOf(dayNo(o, log)),
                "isToday", isToday(log) ? "2" : "1", "logDate", log.get("date"), "doldDay", log.get("date"), "content", log.get("content"),
                "progressType", isCheck(stage), "progressName", stageName(stage), "scored", find(list(state, "scores"), "dolId", dolId) != null ? "2" : "1",
                "uploaded", log.get("uploaded"), "images", images, "commentList", comments);
    }

    /** type 1 = the supervisor's acceptance log (isCheck 1), 2 = the foreman's stage log (isCheck 2). */
    private Object updateDayLog(Map<String, String> in) {
        Map<String, Object> log = log(need(in, "doldId"));
        Map<String, Object> o = decOrder(str(log.get("dobId")));
        String type = in.get("type");
        if (!isCheck(num(log.get("stage"))).equals(type)
                || !o.get(type.equals("1") ? "hsbId" : "hlbId").equals(in.get("personId"))) {
            throw new Refusal(207, "无权编辑该日志");
        }
        String content = in.get("content") == null ? "" : in.get("content");
        List<String> images = new ArrayList<>();
        for (String i : (in.get("images") == null ? "" : in.get("images")).split(",")) {
            if (!i.trim().isEmpty()) {
                images.add(i.trim());
            }
        }
        if (content.isEmpty() || images.isEmpty()) {
            throw new Refusal(208, content.isEmpty() ? "日志内容不能为空" : "请上传日志图片");
        }
        log.put("content", content);
        log.put("images", images);
        log.put("uploaded", "2");
        log.put("personId", in.get("personId"));
        return m();
    }

    private Object orderComment(String dobId, String decId, String personId) {
        Map<String, Object> o = decOrder(dobId);
        for (Map<String, Object> c : list(state, "orderComments")) {
            if (dobId.equals(c.get("dobId")) && c.get("personId").equals(personId)
                    && (decId == null || decId.isEmpty() || decId.equals(o.get("decId")))) {
                Map<String, Object> r = new LinkedHashMap<>(c);
                r.put("headImage", url(c.get("headImage")));
                r.put("images", urls(c.get("images")));
                return r;
            }
        }
        throw new Refusal(206, "暂无评价");
    }

    private Object inspectorComment(String hioId) {
        Map<String, Object> c = find(list(state, "inspectorComments"), "hioId", hioId);
        if (c == null) {
            throw new Refusal(206, "暂无评价");
        }
        Map<String, Object> r = new LinkedHashMap<>(c);
        r.put("headImage", url(c.get("headImage")));
        r.put("imgList", urls(c.get("imgList")));
        return r;
    }

    /** DecProgressInfo of an order: six step codes (1 done, 2 current, 0 not yet) and the ten stages with their day logs. */
    private Map<String, Object> progressInfo(Map<String, Object> o) {
        int[] stageState = new int[10];   // 0 not started, 1 in progress, 2 done
        int cur = num(o.get("current"));
        for (int i = 0; i < 10 && started(o); i++) {
            stageState[i] = i < cur ? 2 : i == cur ? 1 : 0;
        }
        List<Object> levelList = new ArrayList<>(), levelDayList = new ArrayList<>();
        for (int step = 0; step < 6; step++) {
            boolean all = true, any = false;
            for (int i = 0; i < 10; i++) {
                if (STEP_OF[i] == step) {
                    all &= stageState[i] == 2;
                    any |= stageState[i] > 0;
                }
            }
            levelList.add(all && started(o) ? "1" : any ? "2" : "0");
        }
        for (int i = 0; i < 10; i++) {
            List<Map<String, Object>> logs = stageLogs(o, i);
            List<Object> days = new ArrayList<>();
            for (Map<String, Object> l : logs) {
                days.add(m("doldDay", l.get("date"), "doldId", l.get("doldId"), "doldDayCount", String.valueOf(dayNo(o, l))));
            }
            levelDayList.add(m("dolId", o.get("dobId") + "S" + i, "doldId", logs.isEmpty() ? "" : logs.get(logs.size() - 1).get("doldId"),
                    "moduleTime", moduleTime(logs), "isCheck", isCheck(i), "isStart", stageState[i] > 0 ? "1" : "0",
                    "orderLevelName", stageName(i), "levelDayLogList", days));
        }
        List<Map<String, Object>> first = stageLogs(o, -1);
        return m("dobId", o.get("dobId"), "dobCode", o.get("dobCode"), "yearDate", first.isEmpty() ? o.get("createTime") : first.get(0).get("date"),
                "progressStatus", cur >= 10 ? "3" : "1".equals(o.get("delayed")) ? "2" : "1", "levelList", levelList, "levelDayList", levelDayList);
    }

    /** DecComentDao of a stage: supervisor, designer, foreman (in that order) with the tags they can be given. */
    private Object goScore(String dolId) {
        Map<String, Object> o = stageOrder(dolId);
        int stage = num(dolId.substring(dolId.lastIndexOf('S') + 1));
        List<Map<String, Object>> logs = stageLogs(o, stage);
        List<Object> people = new ArrayList<>();
        Map<String, Object> tags = (Map<String, Object>) state.get("scoreTags");
        for (int type = 2; type <= 4; type++) {
            Map<String, Object> u = find(list(state, "users"), "userId", str(o.get(ID_KEYS[type - 1])));
            List<Object> tagList = new ArrayList<>();
            for (Object t : (List<Object>) tags.get(String.valueOf(type))) {
                tagList.add(m("categoryName", t));
            }
            people.add(m("name", u.get("userName"), "headImage", url(u.get("topImg")), "tagList", tagList));
        }
        // progressName carries the stage kind: DecCommentActivity offers the tags only for "1" (an acceptance)
        return m("dolId", dolId, "dobId", o.get("dobId"), "decId", o.get("decId"), "progressName", isCheck(stage),
                "timeCost", moduleTime(logs), "dayCount", String.valueOf(logs.size()), "hsbId", o.get("hsbId"),
                "hdbId", o.get("hdbId"), "hlbId", o.get("hlbId"), "type", isCheck(stage), "list", people);
    }

    private Object scorePerson(Map<String, String> in) {
        Map<String, Object> o = stageOrder(need(in, "dolId"));
        Map<String, Object> s = m("dolId", in.get("dolId"), "dobId", o.get("dobId"));
        for (String who : new String[]{"hsb", "hdb", "hlb"}) {
            for (String what : new String[]{"Service", "Pro"}) {
                String v = need(in, who + what);
                if (!v.matches("\\d{1,2}") || num(v) < 1 || num(v) > 10) {
                    throw new Refusal(208, "评分须为1-10分");
                }
                s.put(who + what, v);
            }
            if (!in.containsKey(who + "Tags")) {
                throw new Refusal(208, "缺少参数" + who + "Tags");
            }
            s.put(who + "Tags", in.get(who + "Tags"));
            s.put(who + "Id", o.get(who + "Id"));
        }
        list(state, "scores").add(s);
        return m();
    }

    private Object styles(int type, String userId) {
        Map<String, Object> u = find(list(state, "users"), "userId", userId);
        if (u == null || num(u.get("accountType")) != type) {
            throw new Refusal(202, "用户不存在");
        }
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> st : styleList(type)) {
            String exists = ((List<Object>) u.get("tags")).contains(st.get("id")) ? "1" : "2";
            r.add(type <= 2 ? m("openCityId", st.get("id"), "name", st.get("name"), "isExists", exists)
                    : m("categoryId", st.get("id"), "categoryName", st.get("name"), "isExists", exists));
        }
        return r;
    }

    /** type 1 saves the chosen tags (ids, comma separated), type 2 the remark. */
    private Object updateStyle(int accountType, Map<String, String> in) {
        String id = in.get(ID_KEYS[accountType - 1]);
        Map<String, Object> u = find(list(state, "users"), "userId", id);
        if (u == null || num(u.get("accountType")) != accountType) {
            throw new Refusal(202, "用户不存在");
        }
        if ("1".equals(in.get("type"))) {
            List<Object> tags = new ArrayList<>();
            for (String t : need(in, "tags").split(",")) {
                if (find(styleList(accountType), "id", t) == null) {
                    throw new Refusal(208, "选项不存在: " + t);
                }
                tags.add(t);
            }
            u.put("tags", tags);
        } else if ("2".equals(in.get("type"))) {
            u.put("remark", need(in, "remark"));
        } else {
            throw new Refusal(202, "type 错误");
        }
        return m();
    }

    // ---------------------------------------------------------------- state helpers

    private Map<String, Object> user(Map<String, String> in) {
        Map<String, Object> u = find(list(state, "users"), "userId", in.get("userId"));
        if (u == null || (in.containsKey("accountType") && num(in.get("accountType")) != num(u.get("accountType")))) {
            throw new Refusal(202, "用户不存在");
        }
        return u;
    }

    private Map<String, Object> userByPhone(String phone) {
        Map<String, Object> u = find(list(state, "users"), "phone", phone);
        if (u == null) {
            throw new Refusal(202, "该手机号未注册");
        }
        return u;
    }

    private Map<String, Object> decOrder(String dobId) {
        Map<String, Object> o = find(list(state, "decOrders"), "dobId", dobId);
        if (o == null) {
            throw new Refusal(206, "订单不存在");
        }
        return o;
    }

    /** The order of a stage id "<dobId>S<index>". */
    private Map<String, Object> stageOrder(String dolId) {
        int s = dolId.lastIndexOf('S');
        if (s < 1 || !dolId.substring(s + 1).matches("\\d")) {
            throw new Refusal(206, "阶段不存在");
        }
        return decOrder(dolId.substring(0, s));
    }

    private Map<String, Object> log(String doldId) {
        Map<String, Object> l = find(list(state, "dayLogs"), "doldId", doldId);
        if (l == null) {
            throw new Refusal(206, "日志不存在");
        }
        return l;
    }

    /** Day logs of one stage of the order (all of its logs for stage -1), by date. */
    private List<Map<String, Object>> stageLogs(Map<String, Object> o, int stage) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> l : list(state, "dayLogs")) {
            if (o.get("dobId").equals(l.get("dobId")) && (stage < 0 || num(l.get("stage")) == stage)) {
                r.add(l);
            }
        }
        r.sort((a, b) -> str(a.get("date")).compareTo(str(b.get("date"))));
        return r;
    }

    /** Construction day of a log: days since the order's first log, counting from 1. */
    private long dayNo(Map<String, Object> o, Map<String, Object> log) {
        String first = str(log.get("date"));
        for (Map<String, Object> l : list(state, "dayLogs")) {
            if (o.get("dobId").equals(l.get("dobId")) && str(l.get("date")).compareTo(first) < 0) {
                first = str(l.get("date"));
            }
        }
        return ChronoUnit.DAYS.between(LocalDate.parse(first), LocalDate.parse(str(log.get("date")))) + 1;
    }

    private static String moduleTime(List<Map<String, Object>> logs) {
        if (logs.isEmpty()) {
            return "";
        }
        String a = str(logs.get(0).get("date")).substring(5).replace('-', '.');
        String b = str(logs.get(logs.size() - 1).get("date")).substring(5).replace('-', '.');
        return a.equals(b) ? a : a + "-" + b;
    }

    private boolean started(Map<String, Object> o) {
        return !o.containsKey("progressStatus") || num(o.get("progressStatus")) > 5;
    }

    private String stageName(int i) {
        return str(((List<Object>) state.get("stageNames")).get(i));
    }

    /** "1" for an acceptance node (验收, the supervisor's log), "2" for a construction stage (the foreman's daily logs). */
    private String isCheck(int stage) {
        return stageName(stage).endsWith("验收") ? "1" : "2";
    }

    private static boolean isToday(Map<String, Object> log) {
        return LocalDate.now().toString().equals(log.get("date"));
    }

    private List<Map<String, Object>> styleList(int type) {
        return (List<Map<String, Object>>) ((Map<String, Object>) state.get("styles")).get(type <= 2 ? "area" : String.valueOf(type));
    }

    private static int accountTypeOf(String path) {
        return Arrays.asList("houseInspector", "houseSurvey", "houseDesign", "houseLeader").indexOf(path.substring(0, path.indexOf('/'))) + 1;
    }

    /** Stored images are OSS keys or, when the app passed back a URL, that URL. */
    private static Object url(Object key) {
        String k = str(key);
        return k == null || k.isEmpty() || k.startsWith("http") ? k : OSS_URL + k;
    }

    private static List<Object> urls(Object keys) {
        List<Object> r = new ArrayList<>();
        for (Object k : keys == null ? Collections.emptyList() : (List<Object>) keys) {
            r.add(url(k));
        }
        return r;
    }

    // ---------------------------------------------------------------- plumbing

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static String need(Map<String, String> in, String key) {
        String v = in.get(key);
        if (v == null || v.isEmpty() || v.equals("null")) {
            throw new Refusal(202, "缺少参数" + key);
        }
        return v;
    }

    private static Map<String, Object> ok(Object data) {
        return m("returnCode", 100, "returnMsg", "成功", "returnData", data);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    private static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        return (List<Map<String, Object>>) map.get(key);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> e : list) {
            if (value != null && value.equals(str(e.get(key)))) {
                return e;
            }
        }
        return null;
    }

    /** Seed numbers arrive as doubles: 1.0 -> "1". */
    private static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? null : o.toString();
    }

    private static int num(Object o) {
        try {
            return (int) Double.parseDouble(str(o));
        } catch (Exception e) {
            return 0;
        }
    }

    private <T> T copy(Object o) {
        return o == null ? null : (T) gson.fromJson(gson.toJson(o), o instanceof List ? List.class : Map.class);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> r = new HashMap<>();
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                r.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] resource(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                throw new IllegalStateException("missing resource stubserver/" + name);
            }
            return readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
