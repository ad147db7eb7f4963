// StubServer: a stand-in for the app's backend server, for the tests and the start. It is started
// on this machine (127.0.0.1, port from the http.proxyPort property) and reached through the JVM
// proxy setting (http.proxyHost=127.0.0.1): every request the app makes arrives here with an
// absolute URI and is answered by its path alone, whatever the host. Its data is read from
// stubs/server/seed.json and held in memory; votes are counted, codes issued and checked, orders
// and postings stored. Each code it "sends" is printed to stdout. Payment is never made: the
// payment page always shows the order unpaid.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    private static final String SEED_FILE = "stubs/server/seed.json";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static StubServer running;

    private final HttpServer server;
    private final Random random = new Random();

    // All of the following is guarded by this object's lock and rebuilt by reset().
    private Map<String, Object> seed;
    private int latestVersion;
    private final Map<String, Integer> counts = new HashMap<String, Integer>();   // "vote/company"
    private final Set<String> voted = new HashSet<String>();                      // "vote/device"
    private final Map<String, String> deviceCodes = new HashMap<String, String>(); // device -> code
    private final Map<String, String> phoneCodes = new HashMap<String, String>();  // phone -> code
    private final Set<String> verifiedPhones = new HashSet<String>();
    private final Map<String, String> loginCodes = new HashMap<String, String>();  // user -> code, "" = none yet
    private final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> postings = new ArrayList<Map<String, String>>();
    private String lastCode;

    /** Starts the stand-in once per JVM; later calls return the running instance. */
    public static synchronized StubServer start() {
        if (running == null) {
            int port = Integer.getInteger("http.proxyPort", 18089);
            try {
                running = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("server stand-in cannot listen on 127.0.0.1:" + port, e);
            }
        }
        return running;
    }

    private StubServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(6, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Reloads the seed and forgets codes, votes, orders and postings made since. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
            seed = (Map<String, Object>) Json.parse(text);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + Paths.get(SEED_FILE).toAbsolutePath(), e);
        }
        latestVersion = Integer.parseInt(str(seed.get("latest_version")));
        counts.clear();
        for (Map<String, Object> c : list("vote_companies")) {
            counts.put(c.get("vote_id") + "/" + c.get("company_id"), Integer.valueOf(str(c.get("quantity"))));
        }
        voted.clear();
        deviceCodes.clear();
        phoneCodes.clear();
        verifiedPhones.clear();
        loginCodes.clear();
        orders.clear();
        postings.clear();
        for (Map<String, Object> p : list("postings")) {
            postings.add(strings(p));
        }
        lastCode = null;
    }

    /** The last code "sent" (by sms.php, vote.php or login.php), or null. */
    public synchronized String lastCode() {
        return lastCode;
    }

    /** Orders stored by inspection.php, oldest first. */
    public synchronized List<Map<String, String>> orders() {
        return Collections.unmodifiableList(new ArrayList<Map<String, String>>(orders));
    }

    /** All postings: the seeded ones first, then those stored by recruitment.php. */
    public synchronized List<Map<String, String>> postings() {
        return Collections.unmodifiableList(new ArrayList<Map<String, String>>(postings));
    }

    /** The votes a company has in a vote activity, or -1 when it takes no part in it. */
    public synchronized int voteCount(String voteId, String companyId) {
        Integer n = counts.get(voteId + "/" + companyId);
        return n == null ? -1 : n;
    }

    /**
     * Lets a test change the version that danupdate.php compares against, without editing the
     * seed. The real server has no such hook; reset() puts the seeded value back.
     */
    public synchronized void setLatestVersion(int version) {
        latestVersion = version;
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            Map<String, String> params = form(rawQuery);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                params.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            reply = answer(path == null ? "" : path, rawQuery, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", "server stand-in error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply.body);
        out.close();
        ex.close();
    }

    private Reply answer(String path, String rawQuery, Map<String, String> p) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg")) {
            if (lower.contains("missing")) {
                return notFound();
            }
            // Every .png or .jpg path gets a generated plain-colour PNG, served as image/png even
            // for .jpg, and only a name containing "missing" gives 404. The real server sends the
            // stored image file instead.
            return new Reply(200, "image/png", png(300, 150, path.substring(path.lastIndexOf('/') + 1)));
        }
        synchronized (this) {
            if (path.equals("/mobi/head.php")) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", pick(list("banners"), "photo", "url"));
                data.put("downloadurl", seed.get("downloadurl"));
                data.put("url", seed.get("register_url"));
                data.put("num", seed.get("num"));
                return json(0, "", data);
            } else if (path.equals("/json/danupdate.php")) {
                if (latestVersion > toInt(p.get("versioncode"), 0)) {
                    return json(3, "发现新版本", obj("downloadurl", seed.get("downloadurl")));
                }
                return json(0, "已是最新版本", obj());
            } else if (path.equals("/mobi/voteactivitylist.php")) {
                return json(0, "", obj("list", pick(page(list("votes"), p),
                        "vote_id", "title", "content", "img", "activitytime", "photo")));
            } else if (path.equals("/mobi/voteactivitycompany.php")) {
                List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : where(list("vote_companies"), "vote_id", p.get("vote_id"))) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>(c);
                    item.put("quantity", String.valueOf(counts.get(c.get("vote_id") + "/" + c.get("company_id"))));
                    items.add(item);
                }
                return json(0, "", obj("list", pick(page(items, p),
                        "company_id", "title", "content", "img", "quantity", "photo")));
            } else if (path.equals("/mobi/sms.php")) {
                return sms(str(p.get("phone_number")));
            } else if (path.equals("/mobi/vote.php")) {
                return vote(rawQuery == null ? "" : rawQuery);
            } else if (path.equals("/mobi/information.php") || path.equals("/mobi/youyiinformation.php")) {
                String feed = path.substring(6, path.length() - 4);
                return json(0, "", obj("list", pick(page(list(feed), p), "id", "title", "img", "datetime")));
            } else if (path.equals("/mobi/companygoods.php")) {
                String id = str(p.get("id"));
                if (find("members", "id", id) != null) {
                    return json(0, "", obj("list", pick(where(list("enterprises"), "member_id", id),
                            "id", "title", "pass", "img")));
                }
                return product("goods", id);
            } else if (path.equals("/mobi/companyretail.php")) {
                return product("retail", str(p.get("id")));
            } else if (path.equals("/mobi/goods_list.php") || path.equals("/mobi/retail_list.php")) {
                String kind = path.startsWith("/mobi/goods") ? "goods" : "retail";
                return json(0, "", obj("list", pick(page(where(list(kind), "company_id", p.get("company_id")), p),
                        "id", "company_id", "title", "price", "img", "datetime", "url")));
            } else if (path.equals("/mobi/company.php") || path.equals("/mobi/clothescompany.php")) {
                List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : where(list("companies"), "kind", path.contains("clothes") ? "clothes" : "shoe")) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>(c);
                    item.put("company_id", c.get("id"));
                    item.put("photo", c.get("img"));
                    items.add(item);
                }
                return json(0, "", obj("list", pick(page(items, p),
                        "id", "company_id", "title", "content", "img", "photo", "datetime")));
            } else if (path.equals("/mobi/login.php")) {
                return login(str(p.get("username")), str(p.get("password")), str(p.get("captcha")));
            } else if (path.equals("/mobi/inspection.php")) {
                orders.add(new LinkedHashMap<String, String>(p));
                return json(0, "订单已提交", obj("id", str(p.get("id"))));
            } else if (path.equals("/mobi/Alipayhtml/alipayapi.php")) {
                return payPage(p);
            } else if (path.equals("/mobi/recruitment.php")) {
                if (!"add".equals(p.get("case"))) {
                    return json(1, "不支持的操作", obj());
                }
                postings.add(new LinkedHashMap<String, String>(p));
                return json(0, "招聘信息已提交", obj("out_trade_no", str(p.get("out_trade_no"))));
            } else if (path.equals("/mobi/job.php")) {
                return jobPage();
            } else if (path.startsWith("/mobi/") && path.endsWith("content.php")) {
                return contentPage(path.substring(6, path.length() - "content.php".length()), str(p.get("id")));
            }
            return notFound();
        }
    }

    private Reply sms(String phone) {
        if (!phone.matches("\\d{11}")) {
            return json(0, "请输入正确的11位手机号码", obj("status", 0));
        }
        if (verifiedPhones.contains(phone)) {
            return json(0, "该号码已验证", obj("status", 2));
        }
        phoneCodes.put(phone, issue(phone));
        return json(0, "验证码已发送", obj("status", 1));
    }

    private Reply vote(String rawQuery) {
        int at = rawQuery.indexOf("fuckyoun=");
        if (at < 0) {
            return voteFail("参数错误");
        }
        String value = rawQuery.substring(at + "fuckyoun=".length());
        if (value.indexOf('&') >= 0) {
            value = value.substring(0, value.indexOf('&'));
        }
        value = value.replace("%3F", "?").replace("%23", "#").replace("%26", "&").replace("%3D", "=")
                .replace("@1", "+");
        Map<String, String> v = new HashMap<String, String>();
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(str(seed.get("des_key")).getBytes(StandardCharsets.UTF_8), "DES"));
            String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
            for (String pair : plain.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    v.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        } catch (Exception e) {
            return voteFail("参数错误");
        }
        String voteId = str(v.get("fuckvote_idyou"));
        String device = str(v.get("fuckvotetokenyoufuckvotetokenyoufuckvotetokenyou")).trim();
        String companyId = str(v.get("fuckcompany_youidfuckcompany_youidfuckcompany_youid"));
        String code = str(v.get("verification_code")).trim();
        if (device.isEmpty() || str(v.get("othercode")).trim().isEmpty()) {
            return voteFail("无法获取手机信息");
        }
        String key = voteId + "/" + companyId;
        if (!counts.containsKey(key)) {
            return voteFail("投票对象不存在");
        }
        if (voted.contains(voteId + "/" + device)) {
            return voteFail("您已经投过票了");
        }
        if (code.isEmpty()) {
            deviceCodes.put(device, issue("device " + device));
            return voteReply("请输入短信验证码", 1);
        }
        if (code.equals(deviceCodes.get(device))) {
            deviceCodes.remove(device);
        } else if (phoneCodes.containsValue(code)) {
            for (Iterator<Map.Entry<String, String>> it = phoneCodes.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> e = it.next();
                if (e.getValue().equals(code)) {
                    verifiedPhones.add(e.getKey());
                    it.remove();
                    break;
                }
            }
        } else {
            return voteFail("验证码错误");
        }
        counts.put(key, counts.get(key) + 1);
        voted.add(voteId + "/" + device);
        return voteReply("投票成功", 3);
    }

    // vote.php replies are parsed by hand in the app, so their form is fixed exactly.
    private static Reply voteReply(String sms, int status) {
        return new Reply(200, JSON, "{\"type\":\"0\",\"sms\":\"" + sms + "\",\"success\":{\"status\":" + status + "}}");
    }

    private static Reply voteFail(String sms) {
        return new Reply(200, JSON, "{\"type\":\"1\",\"sms\":\"" + sms + "\",\"success\":{}}");
    }

    private Reply login(String username, String password, String captcha) {
        Map<String, Object> member = find("members", "username", username);
        if (member == null || !password.equals(member.get("password"))) {
            if (!loginCodes.containsKey(username)) {
                loginCodes.put(username, "");
            }
            return json(1, member == null ? "用户名不存在" : "密码错误", obj());
        }
        if (loginCodes.containsKey(username)) {
            String code = loginCodes.get(username);
            if (code.isEmpty() || !code.equals(captcha)) {
                loginCodes.put(username, issue("user " + username));
                return json(0, "请输入验证码", obj("list", obj("status", 1)));
            }
            loginCodes.remove(username);
        }
        return json(0, "登录成功", obj("list", pick(Collections.singletonList(member), "id", "username", "vip_time",
                "is_vip", "fuzeren", "tel", "company", "datetime", "company_address", "img", "token", "vip").get(0)));
    }

    private Reply product(String kind, String id) {
        Map<String, Object> item = find(kind, "id", id);
        if (item == null) {
            return json(1, "没有找到该商品", obj());
        }
        return json(0, "", obj("list", pick(Collections.singletonList(item), "id", "title", "img2").get(0)));
    }

    private String issue(String to) {
        lastCode = String.format("%06d", random.nextInt(1000000));
        System.out.println("SMS to " + to + ": code " + lastCode);
        return lastCode;
    }

    // ---- HTML pages ----

    private static Reply payPage(Map<String, String> p) {
        String body = "<html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body>"
                + "<h1>订单支付</h1><p>订单号：" + esc(p.get("WIDout_trade_no")) + "</p>"
                + "<p>商品：" + esc(p.get("WIDsubject")) + "</p>"
                + "<p>金额：￥" + esc(p.get("WIDtotal_fee")) + "</p>"
                + "<p>状态：未支付</p></body></html>";
        return new Reply(200, "text/html", body);
    }

    private Reply jobPage() {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>招聘信息</title></head><body><h1>招聘信息</h1><ul>");
        for (Map<String, String> j : postings) {
            sb.append("<li><b>").append(esc(j.get("title"))).append("</b>　").append(esc(j.get("yaoqu")))
                    .append("<br>").append(esc(j.get("number"))).append("　").append(esc(j.get("address")))
                    .append("<br>联系：<a href=\"sms:").append(esc(j.get("contact"))).append("\">")
                    .append(esc(j.get("contact"))).append("</a></li>");
        }
        return new Reply(200, HTML, sb.append("</ul></body></html>").toString());
    }

    @SuppressWarnings("unchecked")
    private Reply contentPage(String name, String id) {
        if (name.endsWith("_")) {
            name = name.substring(0, name.length() - 1);
        }
        Map<String, Object> item = null;
        if (name.equals("information") || name.equals("youyiinformation") || name.equals("goods") || name.equals("retail")) {
            item = find(name, "id", id);
        } else if (name.equals("company")) {
            item = find("companies", "id", id);
        } else if (name.equals("voteactivity")) {
            item = find("votes", "vote_id", id);
        } else if (name.equals("voteactivitycompany")) {
            item = find("vote_companies", "company_id", id);
        } else if (seed.get("pages") instanceof Map) {
            item = (Map<String, Object>) ((Map<String, Object>) seed.get("pages")).get(name);
        }
        if (item == null) {
            return new Reply(404, HTML, "<html><head><meta charset=\"utf-8\"></head><body><p>not found</p></body></html>");
        }
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(str(item.get("title"))))
                .append("</title></head><body><h1>").append(esc(str(item.get("title")))).append("</h1>");
        if (item.get("datetime") != null) {
            sb.append("<p>").append(esc(str(item.get("datetime")))).append("</p>");
        }
        if (item.get("img") != null) {
            sb.append("<img src=\"").append(esc(str(item.get("img")))).append("\">");
        }
        if (item.get("price") != null) {
            sb.append("<p>价格：￥").append(esc(str(item.get("price")))).append("</p>");
        }
        if (name.equals("voteactivitycompany")) {
            sb.append("<p>票数：").append(counts.get(item.get("vote_id") + "/" + id)).append("</p>");
        }
        if (item.get("content") != null) {
            sb.append("<p>").append(esc(str(item.get("content")))).append("</p>");
        }
        return new Reply(200, HTML, sb.append("</body></html>").toString());
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found");
    }

    // ---- PNG: a plain colour derived from the file name ----

    private static byte[] png(int width, int height, String name) {
        int h = name.hashCode();
        byte r = (byte) (64 + (h & 0x7f)), g = (byte) (64 + ((h >> 8) & 0x7f)), b = (byte) (64 + ((h >> 16) & 0x7f));
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0}; // 8-bit RGB
        putInt(ihdr, 0, width);
        putInt(ihdr, 4, height);
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[8];
        putInt(head, 0, data.length);
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, head, 4, 4);
        CRC32 crc = new CRC32();
        crc.update(head, 4, 4);
        crc.update(data);
        byte[] tail = new byte[4];
        putInt(tail, 0, (int) crc.getValue());
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(tail, 0, 4);
    }

    private static void putInt(byte[] a, int at, int v) {
        a[at] = (byte) (v >>> 24);
        a[at + 1] = (byte) (v >>> 16);
        a[at + 2] = (byte) (v >>> 8);
        a[at + 3] = (byte) v;
    }

    // ---- small helpers ----

    private static Reply json(int type, String sms, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("type", type);
        m.put("sms", sms);
        m.put("success", data);
        return new Reply(200, JSON, Json.write(m));
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        Object o = seed.get(name);
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<Map<String, Object>>();
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> items, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> item : items) {
            if (str(item.get(key)).equals(str(value))) {
                out.add(item);
            }
        }
        return out;
    }

    private Map<String, Object> find(String listName, String key, String value) {
        List<Map<String, Object>> found = where(list(listName), key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Items start .. start+finish-1; finish is the page size. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> items, Map<String, String> p) {
        int start = Math.max(0, toInt(p.get("start"), 0));
        int size = toInt(p.get("finish"), 10);
        if (size <= 0) {
            size = 10;
        }
        int end = (int) Math.min(items.size(), (long) start + size);
        return start >= end ? new ArrayList<Map<String, Object>>() : items.subList(start, end);
    }

    private static List<Map<String, Object>> pick(List<Map<String, Object>> items, String... keys) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> item : items) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (String k : keys) {
                m.put(k, str(item.get(k)));
            }
            out.add(m);
        }
        return out;
    }

    private static Map<String, String> strings(Map<String, Object> item) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> e : item.entrySet()) {
            m.put(e.getKey(), str(e.getValue()));
        }
        return m;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (raw == null) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(str(s).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    private static String esc(String s) {
        return str(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
