/*
 * Sends GET and POST requests on background threads and reports each outcome to a callback through
 * one shared Handler. Every public entry point funnels into sendRequest, which opens the
 * connection, attaches stored cookies, writes any JSON body and parses a 200 response as a JSON
 * object. Session and token cookies live in static fields shared by all requests: they are
 * captured from successful responses, sent back as a Cookie header later, and can be set or
 * cleared by callers. The URL constants are templates whose %s placeholders must be filled before
 * sending.
 */
package tv.ixtavik.commentlib;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import tv.ixtavik.commentlib.utils.CommonUtil;

public class RequestHttp {
    // 浏览记录事件
    public static final String PAGE_EVENT_PATH = BuildConfig.HOST + "m/api/visitor-event-tracking/v1/activity/visitor/page_event?act_id=%s";
    // 保持在线
    public static final String KEEP_ALIVE_URL = BuildConfig.HOST + "m/api/visitor-event-tracking/v1/activity/visitor/page_online?act_id=%s";

    //使用第三方平台登陆
    public static final String THIRD_LOGIN = BuildConfig.HOST + "user/api/login_by_other";
    //发表意见
    public static final String SEND_COMMENT = BuildConfig.HOST + "comments/api/activities/%s/comment";
    //频道配置
    public static final String CHANNEL_INFO = BuildConfig.HOST_V2 + "v2/micro-act/view/base_info?act_id=%s";
    //im地址、端口等配置
    public static final String IM_CONFIG = BuildConfig.HOST_V2 + "v2/admin/view/im_config?act_id=%s";
    //聊天内容免审
    public static final String IM_VALIDATE = BuildConfig.HOST_V2 + "v2/admin/view/im_validate";
    //开始会话
    public static final String START_SESSION = BuildConfig.HOST + "user/api/session/start/%s";
    //结束会话
    public static final String LOGOUT = BuildConfig.HOST + "user/api/logout/%s";
    //匿名登录
    public static final String ANONYMOUS_LOGIN = BuildConfig.HOST + "user/api/login/anonymous?act_id=%s";
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of whichever thread
     * first loads this class; every posted callback runs on that thread, which must therefore have
     * a Looper.
     */
    private static final Handler mainHandler = new Handler();
    /**
     * Cached pool: each request runs on an idle worker or a new thread, with no upper bound on
     * concurrent requests.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Holds only the name=value part of the session cookie; read and written under the class lock.
     */
    private static String sessionCookie;
    /**
     * Starts with "Token=" when set through setToken; from storeCookies it is whatever header
     * value began with "Token", cut at the first semicolon.
     */
    private static String token;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * sendRequest delivers both methods through mainHandler, never on the worker thread.
     */
    public interface HttpRequestCallback {
        void requestFailed(Exception e);

        void requestSuccess(JSONObject result);
    }

    public static String readResponse(InputStream inputStream) throws IOException {
        return readStream(inputStream);
    }

    /**
     * GET访问
     *
     * @param url
     */
    public static void getHttpRequest(String url, HttpRequestCallback callback) {
        sendRequest("GET", url, null, callback);
    }

    /**
     * GET访问
     *
     * @param url
     */
    public static void getHttpRequest(String url, String key, HttpRequestCallback callback) {
        // When the key check fails no request is made, and requestFailed runs synchronously on the
        // caller's thread rather than through mainHandler.
        if (!CommonUtil.checkKey(key)) {
            callback.requestFailed(new Exception("许可证错误！"));
            return;
        }
        sendRequest("GET", url, null, callback);
    }

    /**
     * post访问
     *
     * @param url
     * @param callback
     */
    public static void postHttpRequest(String url, JSONObject entity, HttpRequestCallback callback) {
        sendRequest("POST", url, entity, callback);
    }

    /**
     * Returns at once and does the work on executor. Each call posts one callback: requestSuccess
     * for a 200 whose body parses as a JSON object, requestFailed for any other status or any
     * Exception thrown along the way. jsonObject is used only for POST.
     */
    private static void sendRequest(final String method, final String urlString, final JSONObject jsonObject, final HttpRequestCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                URL requestUrl;
                HttpURLConnection con = null;
                try {
                    requestUrl = new URL(urlString);
                    con = (HttpURLConnection) requestUrl.openConnection();
                    con.setRequestMethod(method);
                    // The 5000 ms limit applies to connecting and to each read.
                    con.setConnectTimeout(5000);
                    con.setReadTimeout(5000);
                    //增加request cookie
                    String cookie = synthetizeCookie();
                    if (cookie != null) {
                        con.setRequestProperty("Cookie", cookie);
                    }
                    con.setRequestProperty("User-Agent", String.format("PlatformAndroid Key/%s SDK/comment Version/%s", Commenter.getLicense(), BuildConfig.VERSION_NAME));
                    if ("POST".equals(method)) {
                        con.setRequestProperty("Content-Type", "application/json");
                        con.setDoOutput(true);
                        if (jsonObject != null) {
                            // The length counts bytes in the platform default charset, the same
                            // one the OutputStreamWriter uses, so header and body agree; a POST
                            // with a null entity sends no body and no length.
                            con.setRequestProperty("Content-Length", String.valueOf(jsonObject.toString().getBytes().length));
                            OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());
                            writer.write(jsonObject.toString());
                            writer.flush();
                        }
                    }
                    // getResponseCode sends the request and reads the status; only exactly 200
                    // counts as success, so 201 or 204 take the failure path and their cookies are
                    // not captured.
                    final int responseCode = con.getResponseCode();
                    if (responseCode == 200) {
                        //抓取cookie
                        captureCookies(con);
                        String responseString = readResponse(con.getInputStream());
                        // A body that is not a JSON object, such as an array or empty text, throws
                        // JSONException and is reported through requestFailed.
                        final JSONObject responseJson = new JSONObject(responseString);
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.requestSuccess(responseJson);
                            }
                        });
                    } else {
                        // The error body is closed unread; the failure carries only the status,
                        // e.g. 404 yields a message starting with "404:".
                        InputStream errorStream = con.getErrorStream();
                        if (errorStream != null) {
                            errorStream.close();
                        }
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Exception e = new Exception(responseCode + ":发送失败");
                                callback.requestFailed(e);
                            }
                        });
                    }
                } catch (final MalformedURLException e) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.requestFailed(e);
                        }
                    });
                } catch (final IOException e) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.requestFailed(e);
                        }
                    });
                } catch (final JSONException e) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.requestFailed(e);
                        }
                    });
                } catch (final ArrayIndexOutOfBoundsException e) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.requestFailed(e);
                        }
                    });
                } catch (final Exception e) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.requestFailed(e);
                        }
                    });
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        });
    }

    public static void captureCookies(HttpURLConnection con) {
        storeCookies(con);
    }

    private static String readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i;
        // Copies the stream one byte at a time until read returns -1; toString then decodes the
        // bytes with the platform default charset.
        while ((i = stream.read()) != -1) {
            bo.write(i);
        }
        stream.close();
        String result = bo.toString();
        bo.close();
        return result;
    }

    /**
     * Reads only headers named exactly "Set-Cookie", case-sensitively. Only the name=value part is
     * stored, without attributes. A later cookie with the same prefix overwrites an earlier one.
     */
    private static synchronized void storeCookies(HttpURLConnection con) {
        Map<String, List<String>> headerfields = con.getHeaderFields();
        List<String> cookievalue;
        for (String key : headerfields.keySet()) {
            // The null check is needed because HttpURLConnection's header map keys the status line
            // under null.
            if (key != null && key.equals("Set-Cookie")) {
                cookievalue = headerfields.get(key);
                for (String cookie : cookievalue) {
                    if (cookie.startsWith("MUDUTVSESSIONID")) {
                        // The split with limit 2 keeps the text before the first semicolon, e.g.
                        // "MUDUTVSESSIONID=a1; Path=/" stores "MUDUTVSESSIONID=a1".
                        sessionCookie = cookie.split(";", 2)[0].trim();
                    }
                    if (cookie.startsWith("Token")) {
                        token = cookie.split(";", 2)[0].trim();
                    }
                }
            }
        }
    }

    /**
     * 清除cookies
     */
    public static synchronized void clearCookie() {
        sessionCookie = null;
        token = null;
    }

    public static synchronized void setToken(String token_) {
        // token_ must be non-null. A bare value gains the prefix, "abc" becoming "Token=abc",
        // while "Token=abc" is stored unchanged.
        if (!token_.startsWith("Token=")) {
            token = "Token=" + token_;
        } else {
            token = token_;
        }
    }

    public static synchronized String getSession() {
        return sessionCookie;
    }

    /**
     * With both stored the result is "MUDUTVSESSIONID=a1; Token=abc; ", each part followed by a
     * separator including the last; with neither stored it returns null.
     */
    public static synchronized String synthetizeCookie() {
        StringBuilder cookies = new StringBuilder();
        if (sessionCookie != null) {
            cookies.append(sessionCookie).append("; ");
        }
        if (token != null) {
            cookies.append(token).append("; ");
        }
        return cookies.length() > 0 ? cookies.toString() : null;
    }
}
