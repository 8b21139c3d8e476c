// Stand-in for the app's REST backend, http://api.example:8002/rest/ (utils/HttpClient, the api/
// interfaces): every call answered from the seed data in stubs/server/data and the state the calls
// build (users, sessions, tags, collects, follows, history, orders, authorities, push settings).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend's calls over an in-memory store of JSON tables. Replies use the app's envelope
 * {ret_code, err_msg, data}; pages are PageInfo {total (number of pages, which the app compares
 * with its page number), size, current, records}.
 */
public final class Api {
    static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The key the app decrypts kx_contents with (Constant.YANKE_KEY). */
    static final String DES_KEY = "yanke456";
    /** The key the app decrypts an event's comment token with (HDDetailActivity, EncryptUtil). */
    static final String TOKEN_KEY = "ENCRYPT_KEY_HERE";
    static final int KX_PAGE = 8;
    static final int COMMENT_PAGE = 20;
    /** A session token is good for this many days after it is issued. */
    static final int SESSION_DAYS = 30;
    /** Calls answered without a session. */
    static final Set<String> PUBLIC = Set.of("base/login", "docapp/app/base/short_msg",
            "docapp/app/base/register_and_login", "docapp/app/base/wx_login", "docapp/app/base/wx_bind",
            "docapp/app/base/data_report", "base/pay_orderid_qrs");
    /** Calls that need a signed-in user, not just the anonymous session. */
    static final Set<String> USER = Set.of("index/add_collect_info", "index/cancel_collect",
            "docapp/app/index/get_collect", "index/get_concern_tags", "index/update_concern_tags",
            "my/add_inquire_info", "my/get_user_info", "my/get_my_product", "my/get_my_product_unbuy",
            "docapp/app/base/get_trace_info", "docapp/app/base/clear_trace_info_by_id",
            "docapp/app/my/modify_user_info", "docapp/app/base/get_user_authority_detail",
            "docapp/app/base/get_user_member_detail", "research/get_concern_info", "research/add_concern_info",
            "research/cancel_concern_info", "research/get_concern_list", "liveapp/liveAct/base/my/record",
            "liveapp/liveAct/base/my/payrecord", "liveapp/liveAct/base/reg", "liveapp/liveAct/subject",
            "liveapp/liveAct/base/report");
    /** Paths that end in path parameters. */
    static final String[] WITH_ARGS = {"liveapp/liveAct/base/info", "liveapp/liveAct/video",
            "liveapp/liveAct/base/reg", "liveapp/liveAct/subject", "liveapp/liveAct/base/report"};
    static final Map<String, String> STATUS_LABELS = Map.of("0", "预告", "1", "准备中", "2", "直播中", "3", "回放");

    private static final Object NOT_FOUND = new Object();

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Session token to user id ("" for an anonymous session); token to the time it was issued. */
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Long> issued = new HashMap<>();
    /** Phone to {code, time sent}; phone to the times codes were sent. */
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, List<Long>> sends = new HashMap<>();
    long clockOffset;
    private final Random random = new Random();
    private int seq = 1000;

    /** A refused call: ret_code and err_msg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Loads every *.json of the seed directory; "@D-n" in it stands for the date n days from today. */
    Api(Path dir) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path f : files) {
                Matcher m = Pattern.compile("@D([+-]\\d+)").matcher(Files.readString(f));
                StringBuilder text = new StringBuilder();
                while (m.find()) {
                    m.appendReplacement(text, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
                }
                m.appendTail(text);
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text.toString()).getAsJsonObject().entrySet()) {
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        t(e.getKey()).add(item.getAsJsonObject());
                    }
                }
            }
        }
        t("kx").sort(Comparator.comparing(Api::kxOrder).reversed());
    }

    // ---- the call dispatcher ----

    /** Answers one /rest/ request. */
    synchronized Backend.Resp handle(Backend.Req r) {
        String p = r.path.substring("/rest/".length());
        String arg = "";
        for (String pre : WITH_ARGS) {
            if (p.startsWith(pre + "/")) {
                arg = p.substring(pre.length() + 1);
                p = pre;
            }
        }
        // A call with no token is served as an anonymous visitor (user "").
        boolean anonymous = r.header("token").isEmpty();
        String u = anonymous ? "" : sessions.get(r.header("token"));
        try {
            if (!PUBLIC.contains(p) && u == null) {
                return Backend.Resp.json(401, envelope(401, "用户登录已失效,请重新登录......", null));
            }
            if (!PUBLIC.contains(p) && !anonymous && millis() - issued.get(r.header("token")) > SESSION_DAYS * 86_400_000L) {
                throw new Fail(-11, "登录已过期，请重新登录");
            }
            if (USER.contains(p) && u.isEmpty()) {
                throw new Fail(-10, "请先登录");
            }
            Object data = call(p, arg, r, parse(r.body), u);
            if (data == NOT_FOUND) {
                return Backend.Resp.json(404, envelope(404, "no such call: " + p, null));
            }
            return Backend.Resp.json(200, envelope(0, "", data));
        } catch (Fail f) {
            return Backend.Resp.json(200, envelope(f.code, f.getMessage(), null));
        } catch (RuntimeException e) {
            return Backend.Resp.json(400, envelope(1, "请求参数错误: " + e.getMessage(), null));
        }
    }

    private Object call(String p, String arg, Backend.Req r, JsonObject b, String u) {
        switch (p) {
            // ---- sign-in ----
            case "base/login":
                return obj("token", issue(""), "user_id", "");
            case "docapp/app/base/short_msg":
                return sendCode(s(b, "user_id"));
            case "docapp/app/base/register_and_login":
                checkCode(s(b, "user_id"), s(b, "short_msg"));
                return loginInfo(user(s(b, "user_id")), issue(s(b, "user_id")));
            case "docapp/app/base/wx_login":
                return wxLogin(s(b, "code"));
            case "docapp/app/base/wx_bind":
                return wxBind(b);
            // ---- flashes, tags, collects, search, resources ----
            case "index/get_future_main_tags":
                return t("main_tags");
            case "index/get_special_sub_tags":
                return t("sub_tags");
            case "index/get_concern_tags":
                return concernTags(u);
            case "index/update_concern_tags":
                JsonObject c = find("concern_tags", "user_id", u);
                if (c == null) {
                    t("concern_tags").add(c = obj("user_id", u));
                }
                c.addProperty("concern_main_tags", s(b, "concern_main_tags"));
                c.addProperty("concern_sub_tags", s(b, "concern_sub_tags"));
                return new JsonObject();
            case "docapp/app/index/kx_select":
                return selectKx(r, u);
            case "index/kx_select_detail":
                return kx(need(find("kx", "kx_id", s(b, "kx_id")), "快讯不存在"), u);
            case "product/get_product_kx_show_list":
                return map(first(filter(t("kx"), k -> bool(k, "is_pro")), 6), k -> kx(k, u));
            case "index/add_collect_info":
                return addCollect(u, s(b, "collect_type"), s(b, "collect_source_id"));
            case "index/cancel_collect":
                need(remove("collects", x -> s(x, "collect_id").equals(s(b, "collect_id"))
                        && s(x, "user_id").equals(u)), "收藏不存在");
                return new JsonObject();
            case "docapp/app/index/get_collect":
                return page(map(filter(reversed("collects"), x -> s(x, "user_id").equals(u)
                        && (r.q("collect_type").isEmpty() || r.q("collect_type").equals(s(x, "collect_type")))),
                        x -> collectOut(x, u)), num(r.q("current")), num(r.q("size")));
            case "liveapp/liveAct/base/search":
                return search(r.q("search_info").trim().toLowerCase(), u);
            case "index/hot_recommend":
                return obj("kx", first(map(filter(t("kx"), k -> num(s(k, "stars")) >= 4), k -> kx(k, u)), 5),
                        "article", first(map(filter(articles(), a -> "1".equals(s(a, "is_jingxuan"))), a -> article(a, u)), 5),
                        "topic", first(map(filter(t("topics"), x -> "1".equals(s(x, "hot_flag"))), x -> topic(x, u)), 5),
                        "activity", first(map(filter(events(), e -> !"3".equals(s(e, "liveShowstatus"))), Api::activity), 5));
            case "docapp/app/index/get_resource":
                return filter(t("resources"), x -> s(x, "location").equals(r.q("location")));
            // ---- products, membership ----
            case "product/get_product_info_by_context_all":
                return filter(t("products"), x -> s(x, "product_context").equals(s(b, "product_type")));
            case "product/get_product_info_by_context":
                return filter(t("products"), x -> s(x, "product_type").equals(s(b, "product_type"))
                        && s(x, "product_context").equals(s(b, "product_context")));
            case "product/get_product_info_by_kx":
                return filter(t("products"), x -> "kx".equals(s(x, "product_type")) && !"kx_all".equals(s(x, "product_context")));
            case "product/get_product_info_by_au":
                return filter(t("products"), x -> "zl".equals(s(x, "product_type")));
            case "product/get_product_author_show_list":
                return map(filter(t("authors"), a -> bool(a, "isPro")), a -> author(a, u));
            case "product/get_product_show_list":
                return vipFeed(num(s(b, "current")), num(s(b, "size")), u);
            case "my/get_set_info":
                List<JsonObject> set = filter(t("set_info"), x -> s(x, "set_key").equals(s(b, "set_key")));
                set.sort(Comparator.comparingInt(x -> num(s(x, "set_order"))));
                return set;
            case "docapp/app/base/get_user_authority_detail":
                return map(authorities(u), x -> obj("begin_date", s(x, "begin_date"), "exp_date", s(x, "exp_date"),
                        "prod_param", s(x, "prod_param"), "prod_type", s(x, "prod_type"), "remark", s(x, "remark"), "user_id", u));
            case "docapp/app/base/get_user_member_detail":
                return member(u);
            case "my/get_my_product":
                return myProducts(u, s(b, "product_type"));
            case "my/get_my_product_unbuy":
                return unbought(u, s(b, "product_type"));
            case "base/pay_orderid_qrs":
                // the app orders through its client without a session: the payer is the body's user_id
                if (s(b, "user_id").isEmpty()) {
                    throw new Fail(-10, "请先登录");
                }
                return pay(b, s(b, "user_id"));
            // ---- live events ----
            case "liveapp/liveAct/base/page":
                return page(map(events(), e -> event(e, u)), num(r.q("current")), num(r.q("size")));
            case "liveapp/liveAct/base/info":
                return eventDetail(need(find("events", "channelId", arg), "活动不存在"), u);
            case "liveapp/liveAct/base/my/record":
                return page(map(filter(events(), e -> find("registrations", "channelId", s(e, "channelId"), "userId", u) != null
                        || find("subscriptions", "channelId", s(e, "channelId"), "userId", u) != null), e -> event(e, u)),
                        num(r.q("current")), num(r.q("size")));
            case "liveapp/liveAct/base/my/payrecord":
                return page(map(filter(events(), e -> num(s(e, "price")) > 0 && bought(u, "hd", s(e, "channelId"))), e -> event(e, u)),
                        num(r.q("current")), num(r.q("size")));
            case "liveapp/liveAct/video":
                JsonObject ev = need(find("events", "channelId", arg), "活动不存在");
                return ev.has("videos") ? ev.get("videos") : new JsonArray();
            case "liveapp/liveAct/base/reg":
                return register(need(find("events", "channelId", arg), "活动不存在"), u);
            case "liveapp/liveAct/subject":
                return subscribe(need(find("events", "channelId", arg), "活动不存在"), u);
            case "liveapp/liveAct/base/report":
                String[] ids = arg.split("/");
                need(find("events", "channelId", ids[0]), "活动不存在");
                t("live_reports").add(obj("channelId", ids[0], "hashid", ids.length > 1 ? ids[1] : "", "userId", u, "time", now()));
                return true;
            // ---- my info, history, push ----
            case "my/add_inquire_info":
                if (s(b, "inquire_context").isBlank()) {
                    throw new Fail(1, "请输入你的问题或意见");
                }
                t("inquires").add(obj("inquire_id", next(), "user_id", u, "inquire_context", s(b, "inquire_context"),
                        "inquire_imgs", s(b, "inquire_imgs"), "inquire_time", now()));
                return new JsonObject();
            case "my/get_user_info":
                return user(u).deepCopy();
            case "docapp/app/my/modify_user_info":
                JsonObject me = user(u);
                for (String k : List.of("user_name", "email", "unit_name", "job", "head_img", "card_img", "mtel")) {
                    // The app blanks head_img when it saves a text field: an empty avatar keeps the old one.
                    if (b.has(k) && !b.get(k).isJsonNull() && !("head_img".equals(k) && s(b, k).isEmpty())) {
                        me.addProperty(k, s(b, k));
                    }
                }
                return me.deepCopy();
            case "docapp/app/base/data_report":
                b.addProperty("report_time", now());
                t("reports").add(b);
                return true;
            case "docapp/app/base/upload_trace_info":
                return trace(u, s(b, "trace_resource_type"), s(b, "trace_resource_id"));
            case "docapp/app/base/get_trace_info":
                return page(map(filter(reversed("traces"), x -> s(x, "user_id").equals(u)), this::traceOut),
                        num(r.q("current")), num(r.q("size")));
            case "docapp/app/base/clear_trace_info_by_id":
                List<String> gone = Arrays.asList(s(b, "resource_ids").split(","));
                t("traces").removeIf(x -> s(x, "user_id").equals(u) && gone.contains(s(x, "trace_resource_id")));
                return true;
            case "docapp/app/base/get_latest_version":
                return t("versions").stream().max(Comparator.comparingInt(x -> num(s(x, "version_code")))).orElse(null);
            case "docapp/app/base/bind_device_by_user_id":
                if (find("jpush_sets", "device_code", s(b, "device_code")) == null) {
                    t("jpush_sets").add(obj("device_code", s(b, "device_code"), "device_type", s(b, "device_type"),
                            "user_id", s(b, "user_id"), "need_push", 1, "remind_type", "0", "silence_push", "0",
                            "silence_push_start", "", "silence_push_end", ""));
                }
                return true;
            case "docapp/app/base/get_jpush_set":
                return find("jpush_sets", "device_code", r.q("device_code"));
            case "docapp/app/base/update_jpush_set":
                JsonObject js = find("jpush_sets", "device_code", s(b, "device_code"));
                if (js == null) {
                    t("jpush_sets").add(js = obj("device_code", s(b, "device_code"), "remind_type", "0", "silence_push", "0"));
                }
                js.addProperty("need_push", num(s(b, "need_push")));
                return true;
            case "docapp/app/base/get_jpush_task":
                List<JsonObject> pushed = "WZ".equals(r.q("relev_source_type"))
                        ? map(filter(articles(), a -> "1".equals(s(a, "is_jingxuan"))), a -> article(a, u))
                        : map(filter(t("kx"), k -> num(s(k, "stars")) >= 4), k -> kx(k, u));
                return page(pushed, num(r.q("current")), num(r.q("size")));
            // ---- research ----
            case "research/get_topic_info":
                return page(map(topics(), x -> topic(x, u)), num(s(b, "current")), num(s(b, "size")));
            case "research/get_article_info":
                return page(map(filter(articles(), a -> (s(b, "author_ids").isEmpty()
                        || ids(s(b, "author_ids")).contains(s(a, "author_id")))
                        && (s(b, "tag_ids").isEmpty() || !Collections.disjoint(ids(s(b, "tag_ids")), ids(s(a, "tags"))))),
                        a -> article(a, u)), num(s(b, "current")), num(s(b, "size")));
            case "research/get_hot_topic":
                return map(filter(topics(), x -> "1".equals(s(x, "hot_flag"))), x -> topic(x, u));
            case "research/get_hot_author":
                return map(filter(t("authors"), a -> "1".equals(s(a, "hot_flag"))), a -> author(a, u));
            case "research/get_hot_info":
                return hotFeed(num(s(b, "current")), u);
            case "research/get_author_tags_info":
                return t("author_tags");
            case "research/get_author_detail":
                return author(need(find("authors", "author_id", s(b, "author_id")), "作者不存在"), u);
            case "research/get_author_info":
                return page(map(filter(t("authors"), a -> s(b, "tag_ids").isEmpty()
                        || !Collections.disjoint(ids(s(b, "tag_ids")), ids(s(a, "tag_ids")))), a -> author(a, u)),
                        num(s(b, "current")), num(s(b, "size")));
            case "research/get_topic_detail":
                return topic(need(find("topics", "topic_id", s(b, "topic_id")), "专题不存在"), u);
            case "research/get_article_detail":
                return article(need(find("articles", "article_id", s(b, "article_id")), "文章不存在"), u);
            case "research/get_concern_info":
                return concernFeed(u, num(s(b, "current")), num(s(b, "size")));
            case "research/add_concern_info":
                String type = s(b, "concern_info_type");
                String id = s(b, "concern_info_id");
                need(source(type, id), "关注的内容不存在");
                if (find("concerns", "user_id", u, "type", type, "id", id) == null) {
                    t("concerns").add(obj("user_id", u, "type", type, "id", id, "time", now()));
                }
                return new JsonObject();
            case "research/cancel_concern_info":
                remove("concerns", x -> s(x, "user_id").equals(u) && s(x, "type").equals(s(b, "concern_info_type"))
                        && s(x, "id").equals(s(b, "concern_info_id")));
                return new JsonObject();
            case "research/get_article_info_by_topic":
                return page(map(filter(articles(), a -> s(a, "topic_id").equals(s(b, "topic_id"))), a -> article(a, u)),
                        num(s(b, "current")), num(s(b, "size")));
            case "research/get_article_info_by_author":
                return page(map(filter(articles(), a -> s(a, "author_id").equals(s(b, "author_id"))), a -> article(a, u)),
                        num(s(b, "current")), num(s(b, "size")));
            case "research/get_concern_list":
                return obj("concern_author_list", followed(u, "author"), "concern_topic_list", followed(u, "topic"));
            default:
                return NOT_FOUND;
        }
    }

    // ---- sign-in ----

    private String issue(String userId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, userId);
        issued.put(token, millis());
        return token;
    }

    /** Keeps a new 6-digit code for the phone; refuses a bad number (-1), a resend within a minute (-2), an 11th in an hour (-3). */
    private String sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(-1, "短信验证码发送失败");
        }
        long now = millis();
        List<Long> times = sends.computeIfAbsent(phone, k -> new ArrayList<>());
        times.removeIf(x -> now - x >= 3_600_000);
        if (!times.isEmpty() && now - times.get(times.size() - 1) < 60_000) {
            throw new Fail(-2, "两次验证码间隔少于1分钟");
        }
        if (times.size() >= 10) {
            throw new Fail(-3, "最近1小时验证码数量超过10次");
        }
        times.add(now);
        // No text message leaves this stub: the 6-digit code is only kept in codes next to the
        // time it was made, so a test has to read it from there. The reply still reports success,
        // as long as the number matches 1 plus ten digits and the one-minute and ten-per-hour
        // limits allow the send.
        codes.put(phone, new String[] {String.format("%06d", random.nextInt(1_000_000)), String.valueOf(now)});
        return "短信验证码发送成功";
    }

    /** A code is good once, for five minutes. */
    private void checkCode(String phone, String code) {
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(code) || millis() - Long.parseLong(sent[1]) > 300_000) {
            throw new Fail(2, "验证码错误");
        }
        codes.remove(phone);
    }

    /** The user with this id (a phone), created on first sign-in. */
    private JsonObject user(String id) {
        JsonObject u = find("users", "user_id", id);
        if (u == null) {
            t("users").add(u = obj("user_id", id, "mtel", id, "user_name", "用户" + id.substring(Math.max(0, id.length() - 4)),
                    "head_img", "/img/head.png", "email", "", "unit_name", "", "job", "", "card_img", "",
                    "user_pwd", "", "reg_time", now(), "valid", "1"));
        }
        return u;
    }

    private JsonObject loginInfo(JsonObject user, String token) {
        String id = s(user, "user_id");
        return obj("token", token, "user_id", id, "nickname", s(user, "user_name"), "headimgurl", s(user, "head_img"),
                "user_member_info", member(id), "authority_info", map(authorities(id), this::authorityInfo));
    }

    /** WeChat stand-in: the auth code names the WeChat account (openid "o_" + code). */
    private JsonObject wxLogin(String code) {
        if (code.isEmpty()) {
            throw new Fail(1, "微信授权失败");
        }
        // Unlike WeChat's OAuth sign-in, this stub never asks WeChat to exchange the code. The
        // openid and unionid are built straight from the code ("o_" + code, "u_" + code), so the
        // same code may be sent again and again and always names the same account.
        JsonObject wx = obj("openid", "o_" + code, "unionid", "u_" + code, "nickname", "微信用户", "headimgurl", "/img/head.png");
        JsonObject bound = find("wx_bindings", "open_id", "o_" + code);
        if (bound == null) {
            return obj("nickname", "微信用户", "headimgurl", "/img/head.png", "wx_info", wx);
        }
        JsonObject info = loginInfo(user(s(bound, "user_id")), issue(s(bound, "user_id")));
        info.add("wx_info", wx);
        return info;
    }

    private JsonObject wxBind(JsonObject b) {
        String phone = s(b, "user_id");
        checkCode(phone, s(b, "short_msg"));
        remove("wx_bindings", x -> s(x, "open_id").equals(s(b, "open_id")));
        t("wx_bindings").add(obj("open_id", s(b, "open_id"), "union_id", s(b, "union_id"), "user_id", phone));
        JsonObject info = loginInfo(user(phone), issue(phone));
        info.add("wx_info", obj("openid", s(b, "open_id"), "unionid", s(b, "union_id")));
        return info;
    }

    // ---- flashes ----

    private static String kxOrder(JsonObject k) {
        return s(k, "post_time") + String.format("%08d", num(s(k, "kx_id")));
    }

    /** Flashes newest first, filtered by main/sub tags (any of), date, stars; paged after the last id. */
    private List<JsonObject> selectKx(Backend.Req r, String u) {
        List<String> main = r.query.getOrDefault("main_tags", List.of());
        List<String> sub = r.query.getOrDefault("sub_tags", List.of());
        String until = r.q("post_time");
        JsonObject last = find("kx", "kx_id", r.q("kx_id"));
        int stars = num(r.q("stars"));
        return map(first(filter(t("kx"), k -> (main.isEmpty() || !Collections.disjoint(main, ids(s(k, "main_tags"))))
                && (sub.isEmpty() || !Collections.disjoint(sub, ids(s(k, "sub_tags"))))
                && (until.isEmpty() || s(k, "post_time").compareTo(until) <= 0)
                && num(s(k, "stars")) >= stars
                && (last == null || kxOrder(k).compareTo(kxOrder(last)) < 0)), KX_PAGE), k -> kx(k, u));
    }

    /** A flash as the app gets it: kx_contents DES-encrypted, the body as html_content, is_collected for the user, a voice file. */
    private JsonObject kx(JsonObject k, String u) {
        JsonObject o = k.deepCopy();
        if (!o.has("html_content")) {
            o.addProperty("html_content", "<p>" + s(k, "kx_contents") + "</p>");
        }
        if (!o.has("voice")) {
            o.addProperty("voice", "/voice/kx.wav");
        }
        for (String f : List.of("images", "source", "links", "page_type", "puber_id", "modify_time",
                "related_content", "target_connect", "sub_tags", "sub_tags_cn", "html_contexts", "publish_id", "excuete_time")) {
            if (!o.has(f)) {
                o.addProperty(f, "");
            }
        }
        o.addProperty("kx_contents", des(s(k, "kx_contents")));
        o.addProperty("is_collected", u != null
                && find("collects", "user_id", u, "collect_type", "kx", "collect_source_id", s(k, "kx_id")) != null);
        return o;
    }

    /** DES/CBC/PKCS5Padding with the app's key and the key as IV, Base64: what utils/DesUtils decrypts. */
    static String des(String text) {
        try {
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes())),
                    new IvParameterSpec(DES_KEY.getBytes()));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC/PKCS5Padding with TOKEN_KEY as key and IV, Base64: as EncryptUtil.decrypt reads it. */
    static String aes(String text) {
        try {
            byte[] key = TOKEN_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject addFlash(String mainTag, String title, String contents, int stars, boolean pro) {
        JsonObject tag = need(find("main_tags", "p_tag_id", mainTag), "no main tag " + mainTag);
        JsonObject k = obj("kx_id", String.valueOf(t("kx").stream().mapToInt(x -> num(s(x, "kx_id"))).max().orElse(0) + 1),
                "title", title, "kx_contents", contents, "post_time", now(), "main_tags", "{" + mainTag + "}",
                "main_tags_cn", s(tag, "p_tag_name"), "sub_tags", pro ? "{8000}" : "", "sub_tags_cn", pro ? "PRO" : "",
                "stars", stars, "is_pro", pro, "isnative", true, "page_type", "KX", "source", "快讯台");
        t("kx").add(0, k);
        return kx(k, null);
    }

    /** The newest flash as a JSON frame body. */
    String latestFlash() {
        return t("kx").isEmpty() ? "{}" : kx(t("kx").get(0), null).toString();
    }

    private JsonObject concernTags(String u) {
        JsonObject c = find("concern_tags", "user_id", u);
        List<JsonObject> main = new ArrayList<>();
        List<JsonObject> sub = new ArrayList<>();
        if (c != null) {
            for (String id : ids(s(c, "concern_main_tags"))) {
                JsonObject tag = find("main_tags", "p_tag_id", id);
                if (tag != null) {
                    main.add(obj("p_tag_id", id, "p_tag_name", s(tag, "p_tag_name")));
                }
            }
            for (String id : ids(s(c, "concern_sub_tags"))) {
                JsonObject tag = find("sub_tags", "p_s_id", id);
                if (tag != null) {
                    sub.add(tag);
                }
            }
        }
        return obj("concern_main_tags", main, "concern_sub_tags", sub);
    }

    // ---- collects, search, feeds ----

    /** The stored item a collect or trace points at. */
    private JsonObject source(String type, String id) {
        switch (type) {
            case "kx":
                return find("kx", "kx_id", id);
            case "article":
                return find("articles", "article_id", id);
            case "topic":
                return find("topics", "topic_id", id);
            case "author":
                return find("authors", "author_id", id);
            case "activity":
            case "live":
                return find("events", "channelId", id);
            default:
                return null;
        }
    }

    private JsonObject addCollect(String u, String type, String id) {
        need(source(type, id), "收藏的内容不存在");
        if (find("collects", "user_id", u, "collect_type", type, "collect_source_id", id) == null) {
            t("collects").add(obj("collect_id", next(), "user_id", u, "collect_type", type, "collect_source_id", id,
                    "collect_time", now()));
        }
        return new JsonObject();
    }

    private JsonObject collectOut(JsonObject c, String u) {
        JsonObject o = c.deepCopy();
        JsonObject src = source(s(c, "collect_type"), s(c, "collect_source_id"));
        switch (s(c, "collect_type")) {
            case "kx":
                o.add("kx_select_info", kx(src, u));
                break;
            case "article":
                o.add("article_select_ret", article(src, u));
                break;
            case "activity":
                o.add("activity_select_info", activity(src));
                break;
            case "topic":
                o.add("topic_select_info", topic(src, u));
                break;
            default:
                o.add("author_info_ret", author(src, u));
        }
        return o;
    }

    private JsonObject search(String w, String u) {
        Predicate<String> hit = text -> !w.isEmpty() && text.toLowerCase().contains(w);
        return obj("kx", map(filter(t("kx"), k -> hit.test(s(k, "title") + " " + s(k, "kx_contents"))), k -> kx(k, u)),
                "article", map(filter(articles(), a -> hit.test(s(a, "title") + " " + s(a, "summary") + " "
                        + s(find("authors", "author_id", s(a, "author_id")), "author_name"))), a -> article(a, u)),
                "topic", map(filter(topics(), x -> hit.test(s(x, "title") + " " + s(x, "summary"))), x -> topic(x, u)),
                "live", map(filter(events(), e -> hit.test(s(e, "channelName") + " " + s(e, "remarks"))), e -> event(e, u)),
                "activity", map(filter(events(), e -> hit.test(s(e, "channelName") + " " + s(e, "remarks"))), Api::activity));
    }

    /** Recommended feed: 8 hot articles and topics per page, newest first, with one ad. */
    private JsonObject hotFeed(int current, String u) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : filter(articles(), a -> "1".equals(s(a, "is_jingxuan")))) {
            items.add(obj("type", "ar", "data", article(a, u), "time", s(a, "post_time")));
        }
        for (JsonObject x : topics()) {
            items.add(obj("type", "tp", "data", topic(x, u), "time", s(topic(x, u), "latest_update_time")));
        }
        items.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
        List<JsonObject> ads = filter(t("resources"), x -> "tj".equals(s(x, "location")));
        int page = Math.max(current, 1);
        List<JsonObject> feeds = new ArrayList<>(slice(items, page, 8));
        if (!ads.isEmpty() && !feeds.isEmpty()) {
            JsonObject ad = ads.get((page - 1) % ads.size()).deepCopy();
            ad.addProperty("cover_img", s(ad, "resource_icon"));
            ad.addProperty("source_id", s(ad, "resource_id"));
            feeds.add(Math.min(2, feeds.size()), obj("type", "ad", "data", ad));
        }
        return feeds(obj("current", page, "total", pages(items.size(), 8)), feeds);
    }

    /** VIP content: PRO flashes, paid articles and paid events, newest first, at most 9 a page. */
    private JsonObject vipFeed(int current, int size, String u) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject k : filter(t("kx"), k -> bool(k, "is_pro"))) {
            items.add(obj("type", "kx", "data", kx(k, u), "time", s(k, "post_time")));
        }
        for (JsonObject a : filter(articles(), a -> bool(a, "is_author_pro") || num(s(a, "price")) > 0)) {
            items.add(obj("type", "ar", "data", article(a, u), "time", s(a, "post_time")));
        }
        for (JsonObject e : filter(events(), e -> num(s(e, "price")) > 0)) {
            items.add(obj("type", "hd", "data", obj("title", s(e, "channelName"), "cover_img", s(e, "banner"),
                    "resource_type", "app", "resource_url", "HD?" + s(e, "channelId"), "resource_id", s(e, "channelId")),
                    "time", s(e, "startTime")));
        }
        items.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
        int n = Math.min(size > 0 ? size : 9, 9);
        List<JsonObject> feeds = slice(items, Math.max(current, 1), n);
        return feeds(obj("current", Math.max(current, 1), "current_total", feeds.size(), "total", pages(items.size(), n)), feeds);
    }

    private static JsonObject feeds(JsonObject bean, List<JsonObject> feeds) {
        for (int i = 0; i < feeds.size(); i++) {
            feeds.get(i).remove("time");
            bean.add("feed" + (i + 1), feeds.get(i));
        }
        return bean;
    }

    /** The followed authors' articles (type ar) and followed topics (type tp) of one page. */
    private JsonObject concernFeed(String u, int current, int size) {
        List<String> authors = followed(u, "author");
        List<String> topicIds = followed(u, "topic");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : filter(articles(), a -> authors.contains(s(a, "author_id")))) {
            items.add(obj("type", "ar", "data", article(a, u), "time", s(a, "post_time")));
        }
        for (JsonObject x : filter(topics(), x -> topicIds.contains(s(x, "topic_id")))) {
            items.add(obj("type", "tp", "data", topic(x, u), "time", s(topic(x, u), "latest_update_time")));
        }
        items.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
        int n = size > 0 ? size : 10;
        List<JsonObject> one = slice(items, Math.max(current, 1), n);
        JsonObject bean = obj("current", Math.max(current, 1), "total", pages(items.size(), n));
        for (String type : List.of("ar", "tp")) {
            List<JsonElement> data = one.stream().filter(x -> type.equals(s(x, "type"))).map(x -> x.get("data"))
                    .collect(Collectors.toList());
            if (!data.isEmpty()) {
                bean.add("ar".equals(type) ? "feed0" : "feed1", obj("type", type, "data", data));
            }
        }
        return bean;
    }

    // ---- research ----

    private List<JsonObject> articles() {
        List<JsonObject> l = new ArrayList<>(t("articles"));
        l.sort(Comparator.comparing((JsonObject a) -> s(a, "post_time")).reversed());
        return l;
    }

    private List<JsonObject> topics() {
        List<JsonObject> l = new ArrayList<>(t("topics"));
        l.sort(Comparator.comparing((JsonObject x) -> latest(filter(t("articles"), a -> s(a, "topic_id").equals(s(x, "topic_id"))),
                s(x, "begin_time"))).reversed());
        return l;
    }

    private static String latest(List<JsonObject> articles, String otherwise) {
        return articles.stream().map(a -> s(a, "post_time")).max(String::compareTo).orElse(otherwise);
    }

    private JsonObject article(JsonObject a, String u) {
        JsonObject o = a.deepCopy();
        o.remove("body");
        JsonObject au = find("authors", "author_id", s(a, "author_id"));
        o.addProperty("puber_id", s(a, "author_id"));
        o.addProperty("puber_name", s(au, "author_name"));
        o.addProperty("puber_head_img", s(au, "author_head_img"));
        o.addProperty("html", "/article/" + s(a, "article_id") + ".html");
        o.addProperty("upload_time", s(a, "post_time"));
        o.addProperty("isConcern", follows(u, "author", s(a, "author_id")));
        return o;
    }

    private JsonObject author(JsonObject a, String u) {
        JsonObject o = a.deepCopy();
        List<JsonObject> own = filter(articles(), x -> s(x, "author_id").equals(s(a, "author_id")));
        o.addProperty("article_number", String.valueOf(own.size()));
        o.addProperty("latest_update_time", latest(own, ""));
        o.add("article_select_ret_slice", GSON.toJsonTree(map(first(own, 3), x -> article(x, u))));
        o.addProperty("focus_number", String.valueOf(num(s(a, "focus_number"))
                + filter(t("concerns"), x -> "author".equals(s(x, "type")) && s(x, "id").equals(s(a, "author_id"))).size()));
        o.addProperty("isConcern", follows(u, "author", s(a, "author_id")));
        return o;
    }

    private JsonObject topic(JsonObject x, String u) {
        JsonObject o = x.deepCopy();
        List<JsonObject> own = filter(articles(), a -> s(a, "topic_id").equals(s(x, "topic_id")));
        o.addProperty("article_count", own.size());
        o.addProperty("latest_update_time", latest(own, s(x, "begin_time")));
        o.add("article_select_ret_slice", GSON.toJsonTree(map(first(own, 3), a -> article(a, u))));
        o.add("contentData", o.get("article_select_ret_slice"));
        return o;
    }

    private boolean follows(String u, String type, String id) {
        return u != null && find("concerns", "user_id", u, "type", type, "id", id) != null;
    }

    private List<String> followed(String u, String type) {
        return filter(t("concerns"), x -> s(x, "user_id").equals(u) && type.equals(s(x, "type"))).stream()
                .map(x -> s(x, "id")).collect(Collectors.toList());
    }

    // ---- events ----

    private List<JsonObject> events() {
        List<JsonObject> l = new ArrayList<>(t("events"));
        l.sort(Comparator.comparing((JsonObject e) -> s(e, "startTime")).reversed());
        return l;
    }

    /** An event as HDBaseIno; a paid event the user has not bought carries no play address. */
    private JsonObject event(JsonObject e, String u) {
        JsonObject o = e.deepCopy();
        o.remove("intro");
        o.remove("videos");
        o.addProperty("liveShowstatus_$lableItem", STATUS_LABELS.get(s(e, "liveShowstatus")));
        if (num(s(e, "price")) > 0 && !bought(u, "hd", s(e, "channelId"))) {
            o.remove("hlsPlayAddr");
            o.remove("rtmpPlayAddr");
        }
        return o;
    }

    private static JsonObject activity(JsonObject e) {
        return obj("activity_id", s(e, "channelId"), "title", s(e, "channelName"), "cover_img", s(e, "banner"),
                "activity_start_time", s(e, "startTime"), "activity_end_time", "", "activity_type", "live",
                "address", "线上直播", "price", s(e, "price"), "publish_time", s(e, "createTime"), "html", "",
                "keyword_name", "", "publish_id", "", "valid", "1");
    }

    private JsonObject eventDetail(JsonObject e, String u) {
        String id = s(e, "channelId");
        e.addProperty("pv", num(s(e, "pv")) + 1);
        List<JsonObject> menus = new ArrayList<>();
        menus.add(obj("channelId", id, "menuId", 1, "menuName", "简介", "menuType", 2, "order", 1,
                "richTextUrl", "http://app.example:8002/static/hd/" + id + ".html", "videos", ""));
        menus.add(obj("channelId", id, "menuId", 2, "menuName", "聊天", "menuType", 4, "order", 2, "richTextUrl", "", "videos", ""));
        if (e.has("videos") && e.getAsJsonArray("videos").size() > 0) {
            menus.add(obj("channelId", id, "menuId", 3, "menuName", "回放", "menuType", 6, "order", 3, "richTextUrl", "",
                    "videos", String.valueOf(e.getAsJsonArray("videos").size())));
        }
        JsonObject p = find("products", "product_type", "hd", "product_context", id);
        JsonObject product = p == null ? null : obj("productId", s(p, "product_id"), "productName", s(p, "product_name"),
                "productType", "hd", "productContext", id, "price", s(p, "price"), "description", s(p, "description"),
                "productIcon", s(p, "product_icon"), "productBigImg", s(p, "product_big_img"),
                "productSmallImg", s(p, "product_small_img"), "productTime", num(s(p, "product_time")),
                "shortName", s(p, "short_name"), "valid", true);
        JsonObject token = find("md_tokens", "channelId", id, "userId", u);
        if (token == null) {
            token = obj("channelId", id, "userId", u, "token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
            t("md_tokens").add(token);
        }
        return obj("baseInfo", event(e, u), "reg", find("registrations", "channelId", id, "userId", u) != null,
                "menus", menus, "productInfo", product, "subjectInfo", find("subscriptions", "channelId", id, "userId", u),
                "token", aes(s(token, "token")));
    }

    private boolean register(JsonObject e, String u) {
        if (num(s(e, "price")) > 0 && !bought(u, "hd", s(e, "channelId"))) {
            throw new Fail(1, "请先购买该活动");
        }
        if (find("registrations", "channelId", s(e, "channelId"), "userId", u) == null) {
            t("registrations").add(obj("channelId", s(e, "channelId"), "userId", u, "regTime", now()));
        }
        return true;
    }

    /** Booking: only an event in preview (status 0). */
    private boolean subscribe(JsonObject e, String u) {
        if (!"0".equals(s(e, "liveShowstatus"))) {
            throw new Fail(1, "只能预约尚未开始的活动");
        }
        if (find("subscriptions", "channelId", s(e, "channelId"), "userId", u) == null) {
            t("subscriptions").add(obj("channelId", num(s(e, "channelId")), "userId", u, "userPhone", s(user(u), "mtel"),
                    "subscrTime", now(), "smsPushState", 0, "smsPushTime", s(e, "startTime")));
        }
        return true;
    }

    // ---- orders and authority ----

    /** The product an order names; an article is sold as product type "ar". */
    private JsonObject product(String type, String id) {
        if ("ar".equals(type)) {
            JsonObject a = find("articles", "article_id", id);
            return a == null ? null : obj("product_id", id, "product_type", "ar", "product_context", id,
                    "product_name", s(a, "title"), "price", s(a, "price"), "product_time", "3650",
                    "product_big_img", s(a, "cover_img"), "product_context_time", s(a, "post_time"));
        }
        return find("products", "product_id", id);
    }

    private JsonObject pay(JsonObject b, String u) {
        JsonObject p = need(product(s(b, "prod_type"), s(b, "prod_id")), "商品不存在");
        String order = "OD" + next();
        String nonce = Long.toHexString(random.nextLong());
        String time = String.valueOf(millis() / 1000);
        t("orders").add(obj("order_id", order, "user_id", u, "prod_id", s(p, "product_id"), "prod_type", s(p, "product_type"),
                "prod_name", s(b, "prod_name"), "pay_amt", s(p, "price"), "status", "unpaid", "create_time", now()));
        // Unlike WeChat Pay, where the server gets a prepay order from WeChat and signs the app's
        // parameters with the merchant key (MD5 or HMAC-SHA256), sign here is only the upper-case
        // hex of Java's String.hashCode of order + nonce + time. The wx_qr_code value is "wx" plus
        // the order id, not a payment link, and the order stays "unpaid" until setPaid is called
        // on it.
        return obj("order_id", order, "wx_qr_code", "wx" + order, "ali_qr_code", "", "noncestr", nonce, "timestamp", time,
                "sign", Integer.toHexString((order + nonce + time).hashCode()).toUpperCase());
    }

    /** Marks the order paid and grants the product to its user until today + product_time days. */
    void setPaid(String orderId) {
        JsonObject o = find("orders", "order_id", orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        o.addProperty("status", "paid");
        o.addProperty("pay_time", now());
        JsonObject p = product(s(o, "prod_type"), s(o, "prod_id"));
        LocalDate today = LocalDate.parse(now().substring(0, 10));
        // kx_all also grants each PRO tag that the flash checks ask for.
        List<String> params = new ArrayList<>(List.of(s(p, "product_context")));
        if ("kx_all".equals(s(p, "product_context"))) {
            filter(t("products"), x -> "kx".equals(s(x, "product_type"))).forEach(x -> {
                if (!params.contains(s(x, "product_context"))) {
                    params.add(s(x, "product_context"));
                }
            });
        }
        for (String param : params) {
            t("authorities").add(obj("user_id", s(o, "user_id"), "prod_type", s(p, "product_type"), "prod_param", param,
                    "product_id", s(p, "product_id"), "remark", s(p, "product_name"), "begin_date", today + " 00:00:00",
                    "exp_date", today.plusDays(Math.max(num(s(p, "product_time")), 1)) + " 23:59:59"));
        }
    }

    private List<JsonObject> authorities(String u) {
        String today = now();
        return filter(t("authorities"), x -> s(x, "user_id").equals(u) && s(x, "exp_date").compareTo(today) >= 0);
    }

    private boolean bought(String u, String type, String param) {
        return u != null && authorities(u).stream().anyMatch(x -> type.equals(s(x, "prod_type")) && param.equals(s(x, "prod_param")));
    }

    private JsonObject authorityInfo(JsonObject x) {
        JsonObject p = product(s(x, "prod_type"), s(x, "product_id"));
        return obj("begin_date", s(x, "begin_date"), "exp_date", s(x, "exp_date"), "prod_param", s(x, "prod_param"),
                "prod_type", s(x, "prod_type"), "remark", s(x, "remark"), "user_id", s(x, "user_id"), "main_tag", s(x, "prod_param"),
                "is_subsms", false, "is_subwx", false, "product_name", s(p, "product_name"), "product_icon", s(p, "product_icon"),
                "product_big_img", s(p, "product_big_img"), "product_small_img", s(p, "product_small_img"));
    }

    /** VIP (hy_1) while a bought "hy" product runs, otherwise the ordinary member hy_0. */
    private JsonObject member(String u) {
        JsonObject vip = authorities(u).stream().filter(x -> "hy".equals(s(x, "prod_type")))
                .max(Comparator.comparing(x -> s(x, "exp_date"))).orElse(null);
        return vip == null ? obj("member_id", "hy_0", "member_name", "普通会员", "member_authority", "", "member_begin", "",
                "member_exp", "", "user_id", u)
                : obj("member_id", "hy_1", "member_name", "VIP会员", "member_authority", "vip", "member_begin",
                s(vip, "begin_date"), "member_exp", s(vip, "exp_date"), "user_id", u);
    }

    private static String productType(String asked) {
        return "me".equals(asked) ? "hy" : asked;
    }

    /** The products bought: the rows that kx_all grants beside its own are not listed again. */
    private List<JsonObject> myProducts(String u, String type) {
        return map(filter(authorities(u), x -> productType(type).equals(s(x, "prod_type"))
                && s(x, "prod_param").equals(s(product(s(x, "prod_type"), s(x, "product_id")), "product_context"))), x -> {
            JsonObject o = buyProduct(product(s(x, "prod_type"), s(x, "product_id")), u, true);
            o.addProperty("begin_date", s(x, "begin_date"));
            o.addProperty("exp_date", s(x, "exp_date"));
            return o;
        });
    }

    /** One product per context of the type that the user holds no running authority for. */
    private List<JsonObject> unbought(String u, String type) {
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject p : filter(t("products"), x -> productType(type).equals(s(x, "product_type")))) {
            if (!bought(u, s(p, "product_type"), s(p, "product_context")) && !seen.contains(s(p, "product_context"))) {
                seen.add(s(p, "product_context"));
                out.add(buyProduct(p, u, false));
            }
        }
        return out;
    }

    private static JsonObject buyProduct(JsonObject p, String u, boolean bought) {
        return obj("is_buy", bought, "prod_param", s(p, "product_context"), "prod_type", s(p, "product_type"),
                "main_tag", s(p, "product_context"), "product_name", s(p, "product_name"), "short_name", s(p, "short_name"),
                "description", s(p, "description"), "price", dbl(s(p, "price")),
                "product_icon", s(p, "product_icon"), "product_big_img", s(p, "product_big_img"),
                "product_small_img", s(p, "product_small_img"), "product_context", s(p, "product_context"),
                "product_context_time", s(p, "product_context_time"), "remark", "", "user_id", u,
                "begin_date", "", "exp_date", "", "is_subsms", false, "is_subwx", false);
    }

    // ---- history ----

    private boolean trace(String u, String type, String id) {
        if (u.isEmpty()) {
            return false;
        }
        need(source(type, id), "内容不存在");
        remove("traces", x -> s(x, "user_id").equals(u) && s(x, "trace_resource_type").equals(type)
                && s(x, "trace_resource_id").equals(id));
        t("traces").add(obj("user_id", u, "trace_resource_type", type, "trace_resource_id", id, "trace_type", type, "trace_time", now()));
        return true;
    }

    /** A history entry: the item's fields and trace_*; values HistoryBean can't hold are left out. */
    private JsonObject traceOut(JsonObject x) {
        String type = s(x, "trace_resource_type");
        JsonObject src = source(type, s(x, "trace_resource_id"));
        String u = s(x, "user_id");
        JsonObject o = "kx".equals(type) ? kx(src, u) : "article".equals(type) ? article(src, u) : "topic".equals(type)
                ? topic(src, u) : "author".equals(type) ? author(src, u) : event(src, u);
        o.remove("birth_day");
        if (!s(o, "price").matches("\\d+(\\.\\d+)?")) {
            o.remove("price");
        }
        for (Map.Entry<String, JsonElement> e : x.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    // ---- comment vendor ----

    JsonObject mdUser(String nick, String avatar) {
        JsonObject u = obj("id", next(), "nick", nick.isEmpty() ? "游客" : nick, "avatar", avatar,
                "hash_id", Long.toHexString(random.nextLong()), "token", Long.toHexString(random.nextLong()),
                "session_id", Long.toHexString(random.nextLong()));
        t("md_users").add(u);
        return u;
    }

    JsonObject mdPublic(JsonObject u) {
        return obj("id", u.get("id"), "nick", s(u, "nick"), "avatar", s(u, "avatar"), "hash_id", s(u, "hash_id"));
    }

    JsonObject addComment(JsonObject event, JsonObject u, String message) {
        JsonObject c = obj("id", next(), "channelId", s(event, "channelId"), "message", message, "username", s(u, "nick"),
                "avatar", s(u, "avatar"), "userid", u.get("id"), "user_id", s(u, "hash_id"), "dateline", now());
        t("comments").add(c);
        return c;
    }

    /** History page n (0 = newest) of an event's comments, 20 a page, as ChatHisList. */
    JsonObject commentPage(String channelId, int page) {
        List<JsonObject> all = filter(t("comments"), c -> s(c, "channelId").equals(channelId));
        all.sort(Comparator.comparingInt((JsonObject c) -> num(s(c, "id"))).reversed());
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject c : all.subList(Math.min(page * COMMENT_PAGE, all.size()), Math.min((page + 1) * COMMENT_PAGE, all.size()))) {
            JsonObject o = c.deepCopy();
            o.addProperty("dateline", LocalDateTime.parse(s(c, "dateline"), TIME).atZone(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")));
            o.addProperty("is_admin", false);
            o.addProperty("msg_type", 0);
            data.add(o);
        }
        return obj("data", data, "total", all.size());
    }

    // ---- static pages ----

    /** HTML made from stored data: article bodies, event introductions, share pages; null if none. */
    String html(String kind, String id) {
        synchronized (this) {
            JsonObject x = source("hd".equals(kind) ? "live" : kind, id);
            if (x == null) {
                return null;
            }
            switch (kind) {
                case "article":
                    return doc(s(x, "title"), "<h1>" + s(x, "title") + "</h1>" + s(x, "body"));
                case "hd":
                    return doc(s(x, "channelName"), s(x, "intro"));
                case "kx":
                    return doc(s(x, "title"), "<h3>" + s(x, "title") + "</h3><p>" + s(x, "kx_contents") + "</p>");
                case "author":
                    return doc(s(x, "author_name"), "<h3>" + s(x, "author_name") + "</h3><p>" + s(x, "author_desc") + "</p>");
                default:
                    return doc(s(x, "title"), "<h3>" + s(x, "title") + "</h3><p>" + s(x, "summary") + "</p>");
            }
        }
    }

    private static String doc(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    // ---- helpers ----

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private List<JsonObject> reversed(String name) {
        List<JsonObject> l = new ArrayList<>(t(name));
        Collections.reverse(l);
        return l;
    }

    /** The first row whose fields equal the given name/value pairs, or null. */
    JsonObject find(String table, String... pairs) {
        for (JsonObject o : t(table)) {
            boolean all = true;
            for (int i = 0; i < pairs.length; i += 2) {
                all &= s(o, pairs[i]).equals(pairs[i + 1]);
            }
            if (all) {
                return o;
            }
        }
        return null;
    }

    private JsonObject remove(String table, Predicate<JsonObject> which) {
        JsonObject hit = t(table).stream().filter(which).findFirst().orElse(null);
        t(table).remove(hit);
        return hit;
    }

    private static <T> T need(T value, String msg) {
        if (value == null) {
            throw new Fail(1, msg);
        }
        return value;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    private static List<JsonObject> map(List<JsonObject> l, java.util.function.Function<JsonObject, JsonObject> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    private static <T> List<T> first(List<T> l, int n) {
        return l.subList(0, Math.min(n, l.size()));
    }

    private static List<JsonObject> slice(List<JsonObject> l, int page, int size) {
        int from = Math.min((page - 1) * size, l.size());
        return l.subList(from, Math.min(from + size, l.size()));
    }

    private static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    private static JsonObject page(List<JsonObject> all, int current, int size) {
        int n = size > 0 ? size : 10;
        int c = Math.max(current, 1);
        return obj("total", pages(all.size(), n), "size", n, "current", c, "records", slice(all, c, n));
    }

    /** The ids in "a,b", "{a,b}" or "a". */
    private static List<String> ids(String text) {
        return Arrays.stream(text.replace("{", "").replace("}", "").split(",")).map(String::trim)
                .filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private String next() {
        return String.valueOf(++seq);
    }

    long millis() {
        return System.currentTimeMillis() + clockOffset;
    }

    String now() {
        return LocalDateTime.now().plusNanos(clockOffset * 1_000_000).format(TIME);
    }

    static JsonObject envelope(int code, String msg, Object data) {
        return obj("ret_code", code, "err_msg", msg, "data", data);
    }

    static JsonObject parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    /** The number in the text (decimals cut), 0 if none. */
    static int num(String text) {
        return (int) dbl(text);
    }

    private static double dbl(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
