/*
 * Stand-in for the app's server: the HSD API (ConstantUtils.IP) and its image server (ConstantUtils.IMG_IP).
 * It answers every endpoint of ConstantUtils from its own in-memory state, seeded from
 * stubs/server/data.json (system property hsd.server.data), on 127.0.0.1.
 * Envelope {code, message, data}: code 0 = success, 401 = not logged in, 1 = any other error.
 * The login code stands in for the SMS service: it is printed on the console (and kept, see lastCode).
 * Orders of the pay-sign endpoints stay unpaid: nothing here marks an order paid or a user VIP.
 */
package com.pm.hsd.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long DAY = 24L * 3600 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    // 需要登录的接口：没有或未知的 token 返回 401
    private static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList(
            "/api/user/info/get", "/api/question/info/create", "/api/upload/file", "/api/question/info/replyList",
            "/api/user/info/update", "/api/focus/add", "/api/focus/remove", "/api/focus/list", "/api/collect/add",
            "/api/collect/remove", "/api/collect/list", "/api/question/info/myList", "/api/question/info/inquiry",
            "/api/question/info/resolved", "/api/make/appointment/post", "/api/feedback/post",
            "/api/im/user/saveImToken", "/api/im/message/send", "/api/im/message/noticeList",
            "/api/im/message/chatList", "/api/user/coupon/list", "/api/vip/order/payAliSign", "/api/vip/order/payWxSign"));

    private static final Object LOCK = new Object();
    private static HttpServer api;
    private static HttpServer img;
    private static File resDir;
    private static JsonObject cfg;
    private static int pageSize;
    private static long seq = 1000;
    private static List<JsonObject> counselors, news, questions, plans;
    private static final Map<String, String> taxNames = new LinkedHashMap<>();
    private static final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, Long> tokens = new HashMap<>();
    private static final Map<Long, String[]> codes = new HashMap<>();
    private static final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private static final Map<Long, List<Long>> follows = new HashMap<>(), collects = new HashMap<>();
    private static final Map<Long, List<JsonObject>> coupons = new HashMap<>(), notices = new HashMap<>(), chats = new HashMap<>();
    private static final List<JsonObject> appointments = new ArrayList<>(), feedbacks = new ArrayList<>(), orders = new ArrayList<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();

    public static void main(String[] args) {
        int port = Integer.getInteger("hsd.server.port", 6203);
        int imgPort = Integer.getInteger("hsd.server.imgPort", 6204);
        start(port, imgPort);
        System.out.println("ApiServer: API http://127.0.0.1:" + port + ", images http://127.0.0.1:" + imgPort + "/res/");
    }

    /** Starts both servers; a second call while running does nothing. */
    public static synchronized void start(int apiPort, int imgPort) {
        if (api != null) return;
        try {
            load(new File(System.getProperty("hsd.server.data", "stubs/server/data.json")));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "hsd-server");
                t.setDaemon(true);
                return t;
            });
            api = HttpServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
            api.createContext("/", ApiServer::handleApi);
            api.setExecutor(pool);
            img = HttpServer.create(new InetSocketAddress("127.0.0.1", imgPort), 0);
            img.createContext("/res/", ApiServer::handleImg);
            img.setExecutor(pool);
            api.start();
            img.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last login code made for this mobile (the SMS the user would get). */
    public static String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    private static void load(File f) throws IOException {
        try (InputStreamReader r = new InputStreamReader(new FileInputStream(f), UTF_8)) {
            cfg = JsonParser.parseReader(r).getAsJsonObject();
        }
        resDir = new File(f.getAbsoluteFile().getParentFile(), "res");
        pageSize = cfg.get("pageSize").getAsInt();
        counselors = list(cfg, "counselors");
        news = list(cfg, "news");
        questions = list(cfg, "questions");
        plans = list(cfg, "vipPlans");
        for (JsonObject t : list(cfg, "taxTypes")) taxNames.put(str(t, "id"), str(t, "name"));
        for (JsonObject u : list(cfg, "users")) addUser(u);
    }

    // ---------------------------------------------------------------- HTTP

    private static void handleApi(HttpExchange ex) throws IOException {
        byte[] out;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = type != null && type.startsWith("multipart/");
            JsonObject body = multipart ? new JsonObject() : body(raw);
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) token = str(body, "token");
            if (token == null || token.isEmpty()) token = query.get("token");
            JsonObject r;
            synchronized (LOCK) {
                Long uid = token == null ? null : tokens.get(token);
                String path = ex.getRequestURI().getPath();
                if (USER_PATHS.contains(path) && uid == null) r = answer(401, "请先登录", null);
                else if (multipart && path.equals("/api/upload/file")) r = upload(raw, type);
                else r = route(path, body, uid == null ? 0 : uid);
            }
            if (r == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
                return;
            }
            out = GSON.toJson(r).getBytes(UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", out);
    }

    private static void handleImg(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath().substring("/res/".length());
        byte[] b;
        synchronized (LOCK) {
            b = uploads.get(p);
        }
        File f = new File(resDir, p);
        if (b == null && f.isFile() && f.getCanonicalPath().startsWith(resDir.getCanonicalPath() + File.separator)) {
            b = Files.readAllBytes(f.toPath());
        }
        if (b == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            return;
        }
        String ext = p.substring(p.lastIndexOf('.') + 1).toLowerCase();
        send(ex, 200, ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif"
                : ext.equals("webp") ? "image/webp" : "image/jpeg", b);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** A JSON body, or a form body (the update check may send one). */
    private static JsonObject body(byte[] raw) {
        String s = new String(raw, UTF_8).trim();
        if (s.startsWith("{")) return JsonParser.parseString(s).getAsJsonObject();
        JsonObject o = new JsonObject();
        form(s).forEach(o::addProperty);
        return o;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    /** Multipart upload: the part "file" is kept and served back at /res/upload/... */
    private static JsonObject upload(byte[] raw, String type) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        String s = new String(raw, ISO_8859_1);
        for (String part : s.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains(" name=\"file\"")) continue;
            String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, h));
            String ext = m.find() && m.group(1) != null ? m.group(1).toLowerCase() : ".jpg";
            String path = "upload/" + (++seq) + ext;
            uploads.put(path, data.getBytes(ISO_8859_1));
            return ok(path);
        }
        return err("没有上传文件");
    }

    // ---------------------------------------------------------------- endpoints

    private static JsonObject route(String path, JsonObject b, long uid) {
        JsonObject question = find(questions, "id", num(b, "id", 0));
        switch (path) {
            case "/api/counselor/info/getListByTop":
                return ok(counselorItems(c -> is(c, "top")));
            case "/api/counselor/info/getByRecommend":
                return ok(counselorItems(c -> is(c, "recommend")));
            case "/api/counselor/info/getListByTaxTypeId": {
                List<String> ids = strList(b, "taxTypeId");
                return ok(page(counselorItems(c -> ids.isEmpty()
                        || !Collections.disjoint(ids, strList(c, "taxTypeIds"))), b));
            }
            case "/api/counselor/info/getListByIndustryId": {
                String id = str(b, "industryId");
                return ok(page(counselorItems(c -> str(c, "industryId").equals(id)), b));
            }
            case "/api/counselor/info/getById": {
                JsonObject c = find(counselors, "counselorId", num(b, "id", 0));
                return c == null ? err("顾问不存在") : ok(counselorDetail(c, uid != 0 ? uid : num(b, "userId", 0)));
            }
            case "/api/news/info/list":
                return ok(page(newsItems(n -> true), b));
            case "/api/news/info/list/recommend":
                return ok(newsItems(n -> is(n, "recommend")));
            case "/api/news/info/content": {
                JsonObject n = find(news, "id", num(b, "id", 0));
                if (n == null) return err("资讯不存在");
                n.addProperty("pageview", n.get("pageview").getAsInt() + 1);
                return ok(n);
            }
            case "/api/tax/type/query": {
                JsonArray a = new JsonArray();
                for (JsonObject i : list(cfg, "industries")) {
                    JsonArray types = new JsonArray();
                    for (String id : strList(i, "taxTypeIds")) types.add(taxType(id));
                    a.add(add(copy(i, "id", "industryName"), "taxTypeList", types));
                }
                return ok(a);
            }
            case "/api/tax/type/all": {
                JsonArray a = new JsonArray();
                for (String id : taxNames.keySet()) a.add(taxType(id));
                return ok(a);
            }
            case "/api/login/mobile/code":
                return sendCode(str(b, "mobile"));
            case "/api/login/mobile/app":
                return login(str(b, "mobile"), str(b, "code"), num(b, "codeId", -1));
            case "/api/user/info/get":
                return ok(profile(uid));
            case "/api/user/info/update": {
                JsonObject u = users.get(uid);
                for (String k : new String[]{"name", "companyName", "taxNumber"}) {
                    if (str(b, k) != null) u.addProperty(k, str(b, k));
                }
                if (!blank(str(b, "avatar"))) u.addProperty("profilePhoto", str(b, "avatar"));
                u.addProperty("fillCompanyInfo", true);
                return ok(profile(uid));
            }
            case "/api/question/info/recommend":
                return ok(questionItems(q -> is(q, "recommend"), uid, false));
            case "/api/question/info/newList":
                return ok(page(questionItems(q -> true, uid, false), b));
            case "/api/question/info/list": {
                long cid = num(b, "counselorId", 0);
                return ok(page(questionItems(q -> cid == 0 || num(q, "counselorId", 0) == cid, uid, cid == 0), b));
            }
            case "/api/question/info/myList":
                return ok(page(questionItems(q -> num(q, "userId", 0) == uid, uid, false), b));
            case "/api/question/info/create":
                return createQuestion(b, uid);
            case "/api/question/info/details":
                if (question == null) return err("问题不存在");
                question.addProperty("pageview", question.get("pageview").getAsInt() + 1);
                return ok(questionItem(question, uid));
            case "/api/question/info/replyList":
                return question == null ? err("问题不存在") : ok(question.get("replies"));
            case "/api/question/info/inquiry": {
                if (question == null) return err("问题不存在");
                if (num(question, "userId", 0) != uid) return err("只能追问自己的问题");
                if (blank(str(b, "content"))) return err("请输入追问内容");
                question.getAsJsonArray("replies").add(obj("content", str(b, "content"), "replierType", "user", "replierTime", now()));
                return ok(null);
            }
            case "/api/question/info/resolved": {
                if (question == null) return err("问题不存在");
                if (num(question, "userId", 0) != uid) return err("只能评价自己的问题");
                question.addProperty("bizStatus", "solved");
                // 评分按 10 分制传来（星数×2），存为 5 星制
                question.addProperty("rate", dbl(b, "rate") / 2);
                return ok(null);
            }
            case "/api/focus/add":
            case "/api/focus/remove": {
                long cid = num(b, "counselorId", 0);
                if (find(counselors, "counselorId", cid) == null) return err("顾问不存在");
                List<Long> l = of(follows, uid);
                l.remove(cid);
                if (path.endsWith("add")) l.add(cid);
                return ok(null);
            }
            case "/api/focus/list": {
                List<JsonObject> items = new ArrayList<>();
                for (Long cid : reversed(of(follows, uid))) {
                    items.add(add(counselorItem(find(counselors, "counselorId", cid)), "fouces", false));
                }
                return ok(page(items, b));
            }
            case "/api/collect/add":
            case "/api/collect/remove": {
                long qid = num(b, "questionId", 0);
                if (find(questions, "id", qid) == null) return err("问题不存在");
                List<Long> l = of(collects, uid);
                l.remove(qid);
                if (path.endsWith("add")) l.add(qid);
                return ok(null);
            }
            case "/api/collect/list": {
                List<JsonObject> items = new ArrayList<>();
                for (Long qid : reversed(of(collects, uid))) items.add(questionItem(find(questions, "id", qid), uid));
                return ok(page(items, b));
            }
            case "/api/vip/price/getAll": {
                JsonArray a = new JsonArray();
                for (JsonObject p : plans) {
                    JsonObject o = p.deepCopy();
                    if (!o.has("note")) o.add("note", new JsonArray());
                    JsonObject best = null;
                    for (JsonObject c : of(coupons, uid)) {
                        if (num(c, "status", 0) == 1 && num(c, "value", 0) < num(p, "price", 0)
                                && (best == null || num(c, "value", 0) > num(best, "value", 0))) best = c;
                    }
                    o.add("coupon", best);
                    a.add(o);
                }
                return ok(a);
            }
            case "/api/vip/order/payAliSign":
                return pay(b, uid, true);
            case "/api/vip/order/payWxSign":
                return pay(b, uid, false);
            case "/api/user/coupon/list": {
                long status = num(b, "status", 0);
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject c : of(coupons, uid)) if (status == 0 || num(c, "status", 0) == status) items.add(c);
                return ok(page(items, b));
            }
            case "/api/sys/tel":
                return ok(str(cfg, "servicePhone"));
            case "/api/sys/inviteRegistrationLink":
                return ok(str(cfg, "inviteLink"));
            case "/api/make/appointment/post": {
                if (find(counselors, "counselorId", num(b, "counselorId", 0)) == null) return err("请选择顾问");
                for (String k : new String[]{"expectedTime", "phone", "expectedAddress"}) {
                    if (blank(str(b, k))) return err("请填写完整的预约信息");
                }
                JsonObject a = copy(b, "expectedTime", "phone", "expectedAddress", "remark");
                appointments.add(add(a, "id", ++seq, "userId", uid, "counselorId", num(b, "counselorId", 0),
                        "taxTypeIds", strList(b, "taxTypeIds"), "createTime", now()));
                return ok(null);
            }
            case "/api/feedback/post": {
                if (blank(str(b, "content"))) return err("请输入反馈内容");
                feedbacks.add(obj("userId", uid, "content", str(b, "content"), "picture", strList(b, "picture"), "createTime", now()));
                return ok(null);
            }
            case "/api/feedback/individualIncomeTax":
                return incomeTax(b);
            case "/api/im/user/saveImToken":
                users.get(uid).addProperty("imToken", str(b, "imToken"));
                return ok(null);
            case "/api/im/message/send": {
                if (blank(str(b, "content"))) return err("消息内容不能为空");
                String type = str(b, "messageType");
                return ok(message(uid, str(b, "content"), blank(type) ? "text" : type, "user"));
            }
            case "/api/im/message/chatList": {
                long after = num(b, "id", 0);
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject m : of(chats, uid)) if (num(m, "id", 0) > after) items.add(m);
                return ok(items);
            }
            case "/api/im/message/noticeList": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject n : reversed(of(notices, uid))) {
                    JsonObject o = n.deepCopy();
                    o.remove("questionId");
                    JsonObject nq = find(questions, "id", num(n, "questionId", 0));
                    o.addProperty("data", nq == null ? "" : GSON.toJson(questionItem(nq, uid)));
                    items.add(o);
                }
                return ok(page(items, b));
            }
            case "/api/app/getLastVersion": {
                JsonObject v = cfg.getAsJsonObject("latestVersion");
                if (num(v, "versionCode", 0) <= num(b, "appVersion", 0)) return ok(null);
                return ok(copy(v, "appVersion", "appURL", "updateRemark", "isForcedUpdate"));
            }
            default:
                return null;
        }
    }

    private static JsonObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("\\d{11}")) return err("请输入正确的手机号");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        long id = ++seq;
        codes.put(id, new String[]{mobile, code});
        lastCodes.put(mobile, code);
        System.out.println("[ApiServer] 验证码 " + mobile + ": " + code);
        return ok(obj("id", id));
    }

    private static JsonObject login(String mobile, String code, long codeId) {
        String[] c = codes.get(codeId);
        if (c == null || !c[0].equals(mobile) || !c[1].equals(code)) return err("验证码错误");
        codes.remove(codeId);
        JsonObject u = null;
        for (JsonObject x : users.values()) if (mobile.equals(str(x, "phone"))) u = x;
        if (u == null) {
            u = obj("userId", ++seq, "name", "用户" + mobile.substring(7), "phone", mobile);
            addUser(u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(u, "userId", 0));
        JsonObject d = profile(num(u, "userId", 0));
        d.addProperty("token", token);
        return ok(d);
    }

    /** A user with its defaults, its welcome coupons, notices and chat greeting. */
    private static void addUser(JsonObject u) {
        for (String k : new String[]{"sex", "profilePhoto", "companyName", "taxNumber", "vipPriceName", "expirationTime"}) {
            if (!u.has(k)) u.addProperty(k, "");
        }
        if (!u.has("fillCompanyInfo")) u.addProperty("fillCompanyInfo", false);
        u.addProperty("vipStatus", false);
        u.addProperty("userStatus", "normal");
        long uid = num(u, "userId", 0);
        users.put(uid, u);
        long now = System.currentTimeMillis();
        for (JsonObject t : list(cfg, "coupons")) {
            long days = num(t, "days", 0);
            of(coupons, uid).add(add(copy(t, "status", "title", "value"), "id", ++seq,
                    "createTime", time(days < 0 ? now + (days - 30) * DAY : now), "expiryTime", time(now + days * DAY)));
        }
        for (JsonObject t : list(cfg, "notices")) {
            of(notices, uid).add(add(t.deepCopy(), "id", ++seq, "sendTime", time(now)));
        }
        message(uid, str(cfg, "chatWelcome"), "text", "counselor");
    }

    private static JsonObject message(long uid, String content, String type, String sender) {
        JsonObject m = obj("id", ++seq, "userId", uid, "avatar", sender.equals("user") ? str(users.get(uid), "profilePhoto") : "",
                "content", content, "sendTime", now(), "messageType", type, "messageSendUserType", sender, "sending", 102);
        of(chats, uid).add(m);
        return m;
    }

    private static JsonObject profile(long uid) {
        JsonObject p = users.get(uid).deepCopy();
        p.remove("imToken");
        return add(p, "questionCount", questionItems(q -> num(q, "userId", 0) == uid, uid, false).size(),
                "focusCount", of(follows, uid).size(), "collectCount", of(collects, uid).size());
    }

    private static JsonObject createQuestion(JsonObject b, long uid) {
        if (blank(str(b, "content"))) return err("请输入问题内容");
        JsonObject c = find(counselors, "counselorId", num(b, "counselorId", 0));
        if (c == null) return err("请选择顾问");
        JsonObject q = obj("id", ++seq, "userId", uid, "counselorId", num(c, "counselorId", 0), "createTime", now(),
                "pageview", 0, "taxTypeIds", strList(b, "taxTypeIds"), "picture", strList(b, "picture"),
                "bizStatus", "unsolved", "rate", 0, "recommend", false, "content", str(b, "content"), "replies", new JsonArray());
        questions.add(q);
        of(notices, uid).add(obj("id", ++seq, "title", "提问成功", "content", "您的问题已提交给" + str(c, "name") + "，请耐心等待回复。",
                "dataType", "questionInfo", "questionId", num(q, "id", 0), "sendTime", str(q, "createTime")));
        return ok(questionItem(q, uid));
    }

    /** Monthly income tax after the contract: cents in, cents out, rate in percent. */
    private static JsonObject incomeTax(JsonObject b) {
        if (!b.has("salary")) return err("请输入税前工资");
        long salary = num(b, "salary", 0), premium = num(b, "premium", 0);
        long taxable = Math.max(0, salary - premium - 500000);
        long[][] brackets = {{300000, 3, 0}, {1200000, 10, 21000}, {2500000, 20, 141000}, {3500000, 25, 266000},
                {5500000, 30, 441000}, {8000000, 35, 716000}, {Long.MAX_VALUE, 45, 1516000}};
        long rate = 0, deduction = 0;
        for (long[] br : brackets) {
            if (taxable > 0 && taxable <= br[0]) {
                rate = br[1];
                deduction = br[2];
                break;
            }
        }
        long tax = Math.max(0, Math.round(taxable * rate / 100.0) - deduction);
        return ok(obj("salary", salary, "premium", premium, "taxableIncome", taxable, "rate", rate,
                "quickDeduction", deduction, "tax", tax, "afterTaxIncome", salary - premium - tax));
    }

    /** An unpaid order; needPay is always true: paying happens (or not) outside this server. */
    private static JsonObject pay(JsonObject b, long uid, boolean ali) {
        JsonObject plan = find(plans, "id", num(b, "vipPriceId", 0));
        if (plan == null) return err("请选择会员套餐");
        long couponId = num(b, "couponId", 0), value = 0;
        if (couponId != 0) {
            JsonObject c = find(of(coupons, uid), "id", couponId);
            if (c == null || num(c, "status", 0) != 1) return err("优惠券不可用");
            value = num(c, "value", 0);
        }
        long amount = Math.max(0, num(plan, "price", 0) - value);
        String orderNo = "HSD" + System.currentTimeMillis() + (++seq);
        orders.add(obj("orderNo", orderNo, "userId", uid, "vipPriceId", num(plan, "id", 0), "couponId", couponId,
                "amount", amount, "payType", ali ? "alipay" : "wxpay", "status", "unpaid", "createTime", now()));
        String sign = Integer.toHexString((orderNo + amount).hashCode());
        if (!ali) {
            return ok(obj("needPay", true, "orderInfo", obj("partnerid", "1900000109", "prepayid", "wx" + orderNo,
                    "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign)));
        }
        return ok(obj("needPay", true, "orderInfo", "out_trade_no=" + orderNo + "&total_amount="
                + String.format("%d.%02d", amount / 100, amount % 100) + "&subject="
                + URLEncoder.encode(str(plan, "name"), UTF_8) + "&sign_type=RSA2&sign=" + sign));
    }

    // ---------------------------------------------------------------- views

    private static JsonObject counselorItem(JsonObject c) {
        return add(copy(c, "counselorId", "name", "avatar", "photo", "position", "address", "introduction"),
                "taxType", names(strList(c, "taxTypeIds")));
    }

    private static List<JsonObject> counselorItems(Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : counselors) if (f.test(c)) l.add(counselorItem(c));
        return l;
    }

    private static JsonObject counselorDetail(JsonObject c, long viewer) {
        JsonObject o = counselorItem(c);
        long cid = num(c, "counselorId", 0);
        int fans = c.get("fans").getAsInt(), answers = 0;
        for (List<Long> l : follows.values()) if (l.contains(cid)) fans++;
        for (JsonObject q : questions) {
            if (num(q, "counselorId", 0) == cid && answered(q)) answers++;
        }
        return add(o, "rate", c.get("rate"), "answerCount", answers, "fansCount", fans, "focus", of(follows, viewer).contains(cid));
    }

    private static List<JsonObject> newsItems(Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : news) {
            if (!f.test(n)) continue;
            JsonObject o = n.deepCopy();
            o.remove("content");
            l.add(o);
        }
        l.sort(Comparator.comparing((JsonObject n) -> str(n, "createTime")).reversed());
        return l;
    }

    /** Questions in the question item shape: newest first, or by views when ranked. */
    private static List<JsonObject> questionItems(Predicate<JsonObject> f, long uid, boolean ranked) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : questions) if (f.test(q)) l.add(questionItem(q, uid));
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject q) -> str(q, "createTime"))
                .thenComparing(q -> num(q, "id", 0));
        l.sort(ranked ? Comparator.comparing((JsonObject q) -> num(q, "pageview", 0)).thenComparing(newest).reversed()
                : newest.reversed());
        return l;
    }

    private static JsonObject questionItem(JsonObject q, long uid) {
        JsonObject c = find(counselors, "counselorId", num(q, "counselorId", 0));
        JsonObject u = users.get(num(q, "userId", 0));
        return add(copy(q, "id", "content", "createTime", "pageview", "counselorId", "userId", "picture", "bizStatus", "rate"),
                "replyCount", q.getAsJsonArray("replies").size(), "counselorAvatar", c.get("avatar"),
                "counselorName", c.get("name"), "counselorPosition", c.get("position"), "userName", u.get("name"),
                "userAvatar", u.get("profilePhoto"), "taxTypeList", names(strList(q, "taxTypeIds")),
                "replyStatus", answered(q) ? "oldMsg" : "newMsg", "collect", of(collects, uid).contains(num(q, "id", 0)));
    }

    private static boolean answered(JsonObject q) {
        for (JsonElement r : q.getAsJsonArray("replies")) {
            if ("counselor".equals(str(r.getAsJsonObject(), "replierType"))) return true;
        }
        return false;
    }

    private static JsonObject taxType(String id) {
        return obj("id", id, "name", taxNames.get(id));
    }

    private static JsonArray names(List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) if (taxNames.containsKey(id)) a.add(taxNames.get(id));
        return a;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject answer(int code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }

    /** A JSON object of key, value pairs. */
    private static JsonObject obj(Object... kv) {
        return add(new JsonObject(), kv);
    }

    private static JsonObject add(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    private static JsonObject ok(Object data) {
        return answer(0, "成功", data);
    }

    private static JsonObject err(String message) {
        return answer(1, message, null);
    }

    /** Page 1 is the first; past the end, an empty list. */
    private static List<JsonObject> page(List<JsonObject> items, JsonObject b) {
        int from = (int) Math.max(0, (num(b, "page", 1) - 1) * pageSize);
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + pageSize));
    }

    private static <T> List<T> of(Map<Long, List<T>> m, long uid) {
        return m.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject find(List<JsonObject> l, String key, long id) {
        for (JsonObject o : l) if (num(o, key, -1) == id) return o;
        return null;
    }

    private static boolean is(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number sent as a JSON number or as a string. */
    private static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long num(JsonObject o, String key, long def) {
        return str(o, key) == null || blank(str(o, key)) ? def : (long) dbl(o, key);
    }

    /** A list sent as a JSON array (List or String[]), a single value or absent. */
    private static List<String> strList(JsonObject o, String key) {
        List<String> l = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) l.add(x.getAsString());
        } else if (!blank(str(o, key))) {
            l.add(str(o, key));
        }
        return l;
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }
}
