/*
 * Runs one live-activity chat connection: it checks a license, loads the activity's base info,
 * logs in (anonymously, as a platform user or with a token), fetches an IM config and then opens a
 * websocket. That socket speaks either a line-based text protocol (version 1) or binary frames
 * with a 16-byte header (version 2). Incoming payloads become MessageEntity comments or reshaped
 * JSON for other events and go to the MessageCallback. The login steps are chained through HTTP
 * callbacks, each success starting the next: license, base info, login or session, online timer
 * plus IM config, connect, then on open the connect frame, topic subscriptions and onLoginSuccess.
 * Timers keep the link alive and report presence, while a play-state broadcast receiver drives
 * watch-time reports in 30-second slices.
 */
package tv.ixtavik.commentlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.handshake.ServerHandshake;

import tv.ixtavik.commentlib.entity.IMModuleEntity;
import tv.ixtavik.commentlib.entity.MDErrorCode;
import tv.ixtavik.commentlib.entity.MDPlatformUser;
import tv.ixtavik.commentlib.entity.MessageEntity;
import tv.ixtavik.commentlib.entity.MessageVersion;
import tv.ixtavik.commentlib.entity.V1TopicEntity;
import tv.ixtavik.commentlib.entity.V2TopicEntity;
import tv.ixtavik.commentlib.utils.CommonUtil;
import tv.ixtavik.commentlib.utils.MDForceCoding;

/**
 * Each instance is bound to one activity id. The constructor starts a worker thread and registers
 * the play receiver; destroy() is what quits that thread and unsubscribe() is what unregisters the
 * receiver.
 */
public class Commenter {

    /**
     * Sent as the tracking-event action after a comment is posted successfully.
     */
    public static final String ACTION_COMMENT = "comment";

    /**
     * 播放状态：停止
     */
    private static final int PLAY_STATE_STOP = -3333;
    /**
     * 播放状态：播放中
     */
    private static final int PLAY_STATE_PLAYING = -2222;
    /**
     * 播放状态：暂停
     */
    private static final int PLAY_STATE_PAUSE = -1111;

    /**
     * websocket
     */
    private WebSocketClient webSocket;
    /**
     * Context
     */
    private Context context;
    /**
     * PING发送的定时器
     */
    private Timer pingTimer;
    /**
     * PING发送的定时任务
     */
    private TimerTask pingTask;
    /**
     * 在线用户定时上报
     */
    private Timer onlineTimer;
    /**
     * 在线用户定时上报任务
     */
    private TimerTask onlineTask;
    /**
     * 心跳包发送的定时器
     */
    private Timer heartbeatTimer;
    /**
     * 心跳包发送的定时任务
     */
    private TimerTask heartbeatTask;
    /**
     * session_id
     */
    private String sessionId;
    /**
     * token
     */
    private String token;
    /**
     * 用户信息
     */
    private JSONObject userInfo;
    /**
     * activity信息
     */
    private JSONObject activityInfo = null;
    /**
     * 用户hash id
     */
    private String userHashId = "";
    /**
     * act_id
     */
    private final String activityId;
    /**
     * 昵称
     */
    private String nick = "";
    /**
     * 头像
     */
    private String avatar = "";
    /**
     * 消息回调，返回消息数据给UI
     */
    private MessageCallback messageCallback;
    /**
     * 登录回调
     */
    private LoginCallback loginCallback;
    /**
     * Notified after an anonymous login or a session start succeeds, before the IM config is
     * fetched.
     */
    private OnSessionListener sessionListener;
    /**
     * 连接打开后才允许断线重连
     */
    private boolean shouldReconnect;
    /**
     * Encrypted form of the license, produced once validation succeeds and passed to the IM config
     * request. It is per instance while licenseValidated is static, so a new instance validates
     * again.
     */
    private String encryptedLicense;
    /**
     * The activity's act_info id. It is the room id in version-2 frames and the value for the
     * "(act_info_id)" topic placeholder.
     */
    private int actInfoId;
    /**
     * Chosen from the IM config and used to pick between the text and binary protocol paths
     * everywhere.
     */
    private MessageVersion messageVersion;
    /**
     * Version-1 subscriptions with their subscription ids, kept so resubscribeTopics can replay
     * them after a reconnect.
     */
    private final List<V1TopicEntity> v1Topics = new ArrayList<>();
    /**
     * Version-2 subscriptions as (event topic, room id) pairs, replayed the same way after a
     * reconnect.
     */
    private final List<V2TopicEntity> v2Topics = new ArrayList<>();
    /**
     * Last version-1 subscription id. subscribeV1Topic pre-increments it, so the first id used is
     * 2.
     */
    private int v1Sequence = 1;
    /**
     * Sequence counter for version-2 frames, pre-incremented before each send.
     */
    private int requestSeq;
    /**
     * A version-1 payload line whose handling threw. It is prefixed to the next non-header line
     * and retried.
     */
    private String partialMessage = "";
    /**
     * Topic templates from the IM config, keyed by module name.
     */
    private Map<String, IMModuleEntity> modules;
    /**
     * Set only by loginByPlatformUser; a null value makes every login and relogin path use
     * anonymous login.
     */
    private MDPlatformUser platformUser;
    /**
     * Set true after a login or session succeeds; onOpen then sends an immediate online report.
     */
    private boolean platformLoginNeeded = false;
    /**
     * Set by reconnect() and cleared by closeSocket(). onOpen uses it to choose between replaying
     * saved topics and subscribing the comment module fresh.
     */
    private boolean reconnecting = false;
    /**
     * Blocking websocket calls (connectBlocking, reconnectBlocking) and delayed reconnects run
     * here so they stay off the caller's thread.
     */
    private HandlerThread workThread;
    private Handler workHandler;
    /**
     * 播放状态获取及回调监听
     */
    private PlayReceiver.PlayListener playStateListener = new PlayReceiver.PlayListener() {
        // Runs under syncLock because playTimeTask on the main looper reads and resets the same
        // counters. Time is only accumulated when leaving a PLAYING state, measured from the last
        // recorded start time. Example: PLAYING at t=1000 and then PAUSE at t=6000 adds 5000 ms.
        // Every broadcast, whatever its state, ends by resetting playStartTime to now.
        @Override
        public void onPlayState(int playState, String playLabel, String playUrl) {

            synchronized (getSyncLock(Commenter.this)) {
                long cuttentTime = System.currentTimeMillis();
                switch (playState) {
                    case PLAY_STATE_STOP:
                        // Stop reports whatever has accumulated and zeroes it, so the next play
                        // starts a fresh slice.
                        if (getPlayState(Commenter.this) != PLAY_STATE_PLAYING) {
                            Log.d(getLogTag(), "Time add denied");
                        } else {
                            addPlayTime(Commenter.this, cuttentTime - getPlayStartTime(Commenter.this));
                        }
                        // 停止计时
                        if (mainHandler != null) {
                            mainHandler.removeCallbacks(playTimeTask);
                        }
                        Log.d(getLogTag(), "stop and time = " + getPlayTime(Commenter.this));
                        invokeReportPlayTime(Commenter.this);
                        setPlayTime(Commenter.this, 0);
                        break;
                    case PLAY_STATE_PAUSE:
                        if (getPlayState(Commenter.this) != PLAY_STATE_PLAYING) {
                            Log.d(getLogTag(), "Time add denied");
                        } else {
                            addPlayTime(Commenter.this, cuttentTime - getPlayStartTime(Commenter.this));
                        }
                        break;
                    case PLAY_STATE_PLAYING:
                        // A repeated PLAYING broadcast adds the elapsed time and restarts the
                        // interval. Only a transition from STOP arms the 30 s periodic report, so
                        // PAUSE to PLAYING relies on the task that is already scheduled.
                        if (getPlayState(Commenter.this) == PLAY_STATE_PLAYING) {
                            addPlayTime(Commenter.this, cuttentTime - getPlayStartTime(Commenter.this));
                        } else if (getPlayState(Commenter.this) == PLAY_STATE_STOP) {
                            mainHandler.postDelayed(playTimeTask, 30000);
                            Log.d(getLogTag(), "before playUrl = " + getPlayUrl(Commenter.this));
                            setPlayUrl(Commenter.this, playUrl);
                            Log.d(getLogTag(), "new playUrl = " + getPlayUrl(Commenter.this));
                        }
                        break;
                }
                setPlayState(Commenter.this, playState);
                setPlayStartTime(Commenter.this, cuttentTime);
                setPlayLabel(Commenter.this, playLabel);
            }
        }
    };
    /**
     * Every instance builds a receiver, but registerPlayReceiver registers only the first
     * instance's one. Broadcasts therefore reach that instance's listener alone.
     */
    private final PlayReceiver receiver = new PlayReceiver(playStateListener);
    /**
     * Written from the broadcast listener and read by reportPlayTime as the tracking action.
     */
    private volatile String playLabel;
    /**
     * Fires every 30 s on the main looper while armed, reports the slice, zeroes the counter and
     * re-posts itself. A slice within 200 ms of the 30 s mark is rounded to exactly 30000.
     * Example: 29850 ms becomes 30000 and is reported as 30 s.
     */
    private final Runnable playTimeTask = new Runnable() {
        @Override
        public void run() {
            synchronized (getSyncLock(Commenter.this)) {
                long cutTime = System.currentTimeMillis();
                if (getPlayState(Commenter.this) == PLAY_STATE_PLAYING) {
                    addPlayTime(Commenter.this, cutTime - getPlayStartTime(Commenter.this));
                    if (getPlayTime(Commenter.this) + 200 > 30000)
                        setPlayTime(Commenter.this, 30000);
                    invokeReportPlayTime(Commenter.this);
                } else if (getPlayState(Commenter.this) == PLAY_STATE_PAUSE) { //计时状态被打断保存数据
                    if (getPlayTime(Commenter.this) + 200 > 30000)
                        setPlayTime(Commenter.this, 30000);
                    invokeReportPlayTime(Commenter.this);
                }
                setPlayStartTime(Commenter.this, cutTime);
                // This runs after invokeReportPlayTime has already copied playTimeMillis into its
                // request, so the reset does not change the value being sent.
                setPlayTime(Commenter.this, 0);
                mainHandler.postDelayed(this, 30000);
            }
        }
    };
    /**
     * Accumulated watch time of the current slice in milliseconds, reset after each report.
     */
    private volatile long playTimeMillis = 0l;
    /**
     * A zero-length array serves only as the monitor for the play-time fields.
     */
    private final byte[] syncLock = new byte[0];
    private int playState = PLAY_STATE_STOP;
    /**
     * Time in milliseconds of the last play-state change or slice boundary; -1 until the first
     * broadcast arrives.
     */
    private long playStartTime = -1;
    /**
     * Main-looper handler that schedules playTimeTask; destroy() clears it and sets it to null.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String playUrl = "";

    /**
     * Registration goes through context.getApplicationContext(), so the context passed in must be
     * non-null here.
     */
    public Commenter(String actId, Context context) {
        activityId = actId;
        this.context = context;
        workThread = new HandlerThread("comment_work");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        registerPlayReceiver();
    }

    /**
     * 设置账户Licence
     */
    public static void setAccountKey(String key) {
        // The key is static and shared by every instance. Setting it also clears the validated
        // flag, so the next login validates again.
        license = key;
        licenseValidated = false;
    }

    /**
     * 获取Licence
     */
    public static String getLicense() {
        return license;
    }

    /**
     * Returns its argument, so it can be used in an expression.
     */
    public static boolean setLicenseValidated(boolean isLicenseValidated) {
        licenseValidated = isLicenseValidated;
        return isLicenseValidated;
    }

    private static final String logTag = "Commenter";
    /**
     * Empty by default; verifyLicense fails at once while it is empty.
     */
    private static String license = "";
    /**
     * Static and overwritten by each IM config response, so all instances connect to the most
     * recently fetched address.
     */
    private static String serverAddress = "";
    private static boolean licenseValidated;
    /**
     * The single registered receiver and the number of instances currently using it, shared across
     * instances.
     */
    private static volatile Commenter.PlayReceiver activeReceiver;
    private static AtomicInteger activeRegistrations = new AtomicInteger(0);

    /**
     * Each packet starts with a 16-byte header whose first 4 bytes hold the total packet length,
     * header included. The layout matches sendFrame.
     */
    private int readPacketLength(byte[] contents, int start) {
        return (int) MDForceCoding.decodeIntBigEndian(contents, start, 4);
    }

    /**
     * Header bytes 8 to 11 hold the opcode; bytes 4 to 7 hold the header length and protocol
     * version, which are not read.
     */
    private int readFrameType(byte[] contents, int start) {
        return (int) MDForceCoding.decodeIntBigEndian(contents, start + 8, 4);
    }

    /**
     * Skips the 16-byte header and returns the remaining length minus 16 bytes of this packet.
     */
    private byte[] extractPayload(byte[] contents, int length, int start) {
        return MDForceCoding.tail(contents, start + 16, length - 16);
    }

    /**
     * A binary message may hold several packets back to back, and the loop walks them by their
     * length fields. Type 8 (re)starts the heartbeat timer. Type 9 wraps a run of inner packets
     * with the same header layout, each carrying one JSON message. Example: an outer packet of
     * length 50 holds 34 inner bytes, which is one inner packet of length 34 with an 18-byte JSON
     * body. Other types are skipped, and any decoding error is passed to MDExceptionHandler.
     */
    private void parseBinaryFrames(byte[] contents) {
        try {
            int packetTotalSize = contents.length;
            int startPosition = 0;
            while (packetTotalSize > startPosition) {
                int packetLength = readPacketLength(contents, startPosition);
                int frameType = readFrameType(contents, startPosition);

                if (frameType == 8) {
                    startHeartbeat();
                } else if (frameType == 9) {
                    byte[] frames = extractPayload(contents, packetLength, startPosition);
                    if (frames != null) {
                        int packetSize = packetLength - 16;
                        int readPosition = 0;
                        while (packetSize > readPosition) {
                            int length = readPacketLength(frames, readPosition);
                            readFrameType(frames, readPosition);//暂时没有用到
                            byte[] payloads = extractPayload(frames, length, readPosition);
                            // The payload bytes are decoded with the platform default charset and
                            // trimmed before JSON parsing.
                            handleImMessage(new String(payloads).trim());
                            readPosition += length;
                        }
                    }
                }
                startPosition += packetLength;
            }
        } catch (Exception exception) {
            MDExceptionHandler.getInstance().handleException(exception);
        }
    }

    /**
     * Handles one version-2 JSON message. It must carry action, type, event and action_data, or
     * the JSONException branch reports a parse error. For each known type tag, the fields the UI
     * reads are copied from the top level into action_data when action_data lacks them; a missing
     * top-level field also throws. Actions containing danmu, comment or highlight are wrapped into
     * the version-1 comment shape ({msg_type, service_type, action, content}) so
     * parseMessageEntity and deliverComment can be reused. Every other message is passed raw to
     * onOtherMessage with its event.
     */
    private void handleImMessage(String string) {
        JSONObject messageObj;
        String action;
        String type;
        String event;
        JSONObject actionData;
        try {
            messageObj = new JSONObject(string);
            action = messageObj.getString("action");
            type = messageObj.getString("type");
            event = messageObj.getString("event");
            actionData = messageObj.getJSONObject("action_data");
            // Keeps the original type tag available to the UI inside the content object.
            actionData.put("type_v2", type);
            switch (type) {
                case "MD:TxtMsg":
                    // 文本消息
                    if (!actionData.has("message")) {
                        actionData.put("message", messageObj.getString("content"));
                    }
                    break;
                case "MD:ImgMsg":
                    // 图片消息
                    if (!actionData.has("message")) {
                        actionData.put("message", messageObj.getString("image_url"));
                    }
                    break;
                case "MD:FileMsg":
                    // 文件消息
                    if (!actionData.has("url")) {
                        actionData.put("url", messageObj.getString("url"));
                    }
                    if (!actionData.has("size")) {
                        actionData.put("size", messageObj.getString("size"));
                    }
                    if (!actionData.has("name")) {
                        actionData.put("name", messageObj.getString("name"));
                    }
                    break;
                case "MD:VideoMsg":
                    // 视频消息
                    if (!actionData.has("video_url")) {
                        actionData.put("video_url", messageObj.getString("video_url"));
                    }
                    if (!actionData.has("name")) {
                        actionData.put("name", messageObj.getString("name"));
                    }
                    if (!actionData.has("video_id")) {
                        actionData.put("video_id", messageObj.getString("video_id"));
                    }
                    if (!actionData.has("duration")) {
                        actionData.put("duration", messageObj.getString("duration"));
                    }
                    if (!actionData.has("thumb_url")) {
                        actionData.put("thumb_url", messageObj.getString("thumb_url"));
                    }
                    break;
                case "MD:VoiceMsg":
                    // 语音消息
                    if (!actionData.has("url")) {
                        actionData.put("url", messageObj.getString("url"));
                    }
                    if (!actionData.has("second")) {
                        actionData.put("second", messageObj.getString("second"));
                    }
                    if (!actionData.has("send_at")) {
                        actionData.put("send_at", messageObj.getString("send_at"));
                    }
                    break;
                case "MD:UserNtf":
                    // 用户通知消息
                    if (!actionData.has("user_id")) {
                        actionData.put("user_id", messageObj.getString("user_id"));
                    }
                    if (!actionData.has("username")) {
                        actionData.put("username", messageObj.getString("username"));
                    }
                    break;
                case "MD:CmdNtf":
                    // 命令消息
                    if (!actionData.has("action")) {
                        actionData.put("action", messageObj.getString("action"));
                    }
                    break;
            }
            JSONObject resultObj = new JSONObject();
            if (action.contains("danmu") || action.contains("comment") || action.contains("highlight")) {
                resultObj.put("msg_type", "txt_msg");
                resultObj.put("service_type", event);
                resultObj.put("action", action);
                resultObj.put("content", actionData);
                MessageEntity entity = parseMessageEntity(resultObj.toString());
                deliverComment(entity, resultObj.toString());
            } else {
                resultObj.put("type", action);
                resultObj.put("data", actionData);
                if (type.equals("MD:CmdNtf")) {
                    resultObj.put("type", messageObj.getString("cmd"));
                }
                messageCallback.onOtherMessage(string, event);
            }

        } catch (JSONException e) {
            MDExceptionHandler.getInstance().handleException(new Exception("解析im数据错误！"));
        }
    }

    /**
     * Handles one version-1 text message, which may span several lines. PING is answered with PONG
     * and PONG is ignored. A line starting with MSG becomes the header for the next line, which is
     * the JSON payload; INFO lines and stray lines are skipped unless a partial payload is
     * pending. After each payload the header is cleared, so one header applies to one line only.
     */
    private void processText(String message) {
        try {
            if ("PONG".equals(message.trim())) {
                return;
            }
            if ("PING".equals(message.trim())) {
                if (webSocket != null) {
                    webSocket.send("PONG\n");
                }
                return;
            }
            ByteArrayInputStream is = new ByteArrayInputStream(message.getBytes());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            String type = null;
            while ((line = br.readLine()) != null) {
                if (type == null) {
                    if (line.startsWith("MSG")) {
                        type = line;
                        continue;
                    }
                    if (line.startsWith("INFO")) {
                        continue;
                    }
                    // With no header and no saved partial, the line is dropped.
                    if (partialMessage == null || "".equals(partialMessage)) {
                        continue;
                    }
                    // Retries a payload that failed earlier by joining it with this line. It is
                    // dispatched with the current header, which is null at this point, and the
                    // saved partial is always cleared afterwards.
                    String entireMessage = partialMessage + line.trim();
                    try {
                        // Without a callback the rest of the message, including later lines, is
                        // dropped.
                        if (messageCallback == null) {
                            return;
                        }
                        if (isCommentMessage(type, entireMessage)) {
                            deliverComment(parseMessageEntity(entireMessage), entireMessage);
                        } else {
                            dispatchOtherMessage(entireMessage, type);
                        }
                    } catch (Exception e) {
                        MDExceptionHandler.getInstance().handleException(e);
                    } finally {
                        partialMessage = "";
                    }
                    continue;
                }
                try {
                    if (messageCallback == null) {
                        return;
                    }
                    if (isCommentMessage(type, line)) {
                        deliverComment(parseMessageEntity(line), line);
                    } else {
                        dispatchOtherMessage(line, type);
                    }
                } catch (Exception e) {
                    // If handling throws, the line is kept so the next stray line can be appended
                    // to it and retried.
                    partialMessage = line.trim();
                }
                // 一条消息处理完后等待下一个MSG头
                type = null;
            }
        } catch (IOException e) {
            MDExceptionHandler.getInstance().handleException(e);
        }
    }

    /**
     * Reshapes a non-comment version-1 payload into {type, data} for known subjects. The first
     * subject match wins, so a subject containing "vote" is treated as a vote even if it also
     * matches a later case. Otherwise the second dot-separated part of the subject is used as the
     * type. Example: header "MSG a.b.c 3" becomes "a.b.c 3" and splits into [a, b, c 3], giving
     * "b". If the JSON fails to parse, the raw payload and the full header are passed on
     * unchanged.
     */
    private void dispatchOtherMessage(String jsonMessage, String type) {

        JSONObject jsonType = null;
        JSONObject jsonData = null;
        String typeJson = type;
        String messageJson = jsonMessage;
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            // Payloads whose own type is "comment" are dropped here rather than forwarded as other
            // messages.
            if (jsonObject.has("type") && jsonObject.optString("type").equals("comment")) {
                return;
            }
            if (type.contains("vote")) {
                typeJson = "vote";
                jsonType = new JSONObject();
                jsonData = new JSONObject();
                jsonData.put("vote_id", jsonObject.getInt("vote_id"));
                jsonData.put("vote_name", jsonObject.getString("vote_name"));
                jsonType.put("type", jsonObject.getInt("type"));
                jsonObject = jsonType;
                jsonObject.put("data", jsonData);
            } else if (type.contains("qa_redpack_change")) {
                typeJson = "qa_redpack_change";
                jsonType = new JSONObject();
                jsonData = new JSONObject();
                jsonData.put("display_qa_redpack", jsonObject.getInt("display_qa_redpack"));
                jsonData.put("qa_redpack_title", jsonObject.getString("qa_redpack_title"));
                jsonType.put("type", "display");
                jsonObject = jsonType;
                jsonObject.put("data", jsonData);
            } else if (type.contains("qa_redpack_result")) {
                typeJson = "qa_redpack_result";

            } else if (type.contains("qa_redpack_award_result")) {
                typeJson = "qa_redpack_award_result";
            } else if (type.contains("mududoc")) {
                typeJson = "doc";
                jsonType = new JSONObject();
                jsonData = new JSONObject();
                jsonData.put("name", jsonObject.getString("name"));
                jsonData.put("turn", jsonObject.getBoolean("turn"));
                jsonData.put("open", jsonObject.getBoolean("open"));
                jsonData.put("download", jsonObject.getBoolean("download"));
                jsonType.put("type", jsonObject.getString("type"));
                jsonObject = jsonType;
                jsonObject.put("data", jsonData);
            } else if (type.contains("stream-event")) {
                typeJson = "stream-event";
                jsonType = new JSONObject();
                jsonData = new JSONObject();
                jsonData.put("event", jsonObject.getInt("event"));
                jsonType.put("type", "event");
                jsonObject = jsonType;
                jsonObject.put("data", jsonData);
            } else {
                String[] types = type.replace("MSG ", "").split("\\.");
                if (types.length > 1) {
                    typeJson = types[1];
                }
            }
            messageJson = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        messageCallback.onOtherMessage(messageJson, typeJson);
    }

    /**
     * A line counts as a comment only when a header is present, the payload's msg_type is
     * "txt_msg", and the header names the comments subject for this activityId. A header for
     * another activity, or any unparsable payload, returns false.
     */
    private boolean isCommentMessage(String type, String message) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (!jsonObject.has("msg_type") || !jsonObject.optString("msg_type").equals("txt_msg")) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return type.contains("mudu.comments." + activityId);
    }

    /**
     * Comments whose content priority is 0 are filtered out before they reach the UI.
     */
    private void deliverComment(MessageEntity commentDataObj, String msgBody) {
        if (commentDataObj == null) {
            return;
        }
        if (commentDataObj.getContent().getPriority() == 0) {
            return;
        }
        messageCallback.onCommentMessage(commentDataObj, msgBody);
    }

    /**
     * Maps the comment JSON onto MessageEntity. opt* getters are used, so missing content fields
     * become empty strings, 0 or false instead of throwing. With no content object, the entity is
     * returned with only its top-level fields. Returns null for empty or unparsable input. Note
     * that user_id (a string) goes to the user hash id and userid (an int) goes to the numeric
     * user id.
     */
    private MessageEntity parseMessageEntity(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            String msgType = jsonObject.optString("msg_type");
            String serviceType = jsonObject.optString("service_type");
            MessageEntity entity = new MessageEntity();
            String action = jsonObject.optString("action");
            entity.setMsgType(msgType);
            entity.setServiceType(serviceType);
            entity.setAction(action);
            JSONObject contentJson = jsonObject.optJSONObject("content");
            if (contentJson == null) {
                return entity;
            }
            MessageEntity.ContentDTO dataObj = new MessageEntity.ContentDTO();
            boolean isAdmin = contentJson.optBoolean("is_admin");
            boolean isPushed = contentJson.optBoolean("is_pushed");
            int msgTypeContent = contentJson.optInt("msg_type");
            int priority = contentJson.optInt("priority");
            int id = contentJson.optInt("id");
            String userId = contentJson.optString("user_id");
            int contentUserId = contentJson.optInt("userid");
            String dataline = contentJson.optString("dateline");
            String username = contentJson.optString("username");
            String msg = contentJson.optString("message");
            String avatar = contentJson.optString("avatar");
            String title = contentJson.optString("title");
            String outerId = contentJson.optString("outer_id");
            String assingId = contentJson.optString("assing_id");

            dataObj.setAdmin(isAdmin);
            dataObj.setPushed(isPushed);
            dataObj.setMsgType(msgTypeContent);
            dataObj.setPriority(priority);
            dataObj.setId(id);
            dataObj.setUserHashId(userId);
            dataObj.setUserId(contentUserId);
            dataObj.setDateline(dataline);
            dataObj.setUsername(username);
            dataObj.setMessage(msg);
            dataObj.setAvatar(avatar);
            dataObj.setTitle(title);
            dataObj.setOuterId(outerId);
            dataObj.setAssignId(assingId);
            entity.setContent(dataObj);
            return entity;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clearing shouldReconnect before close() stops the onClose handler from scheduling a
     * reconnect for this deliberate close. The socket reference is nulled only if close() does not
     * throw; a failure is reported as error 3004.
     */
    private void closeSocket() {
        context = null;
        shouldReconnect = false;
        reconnecting = false;
        if (webSocket != null) {
            try {
                webSocket.close();
                webSocket = null;
            } catch (Exception e) {
                MDExceptionHandler.getInstance().handleException(e);
                notifyError(3004, e.getMessage());
            }
        }
    }

    /**
     * 校验License，已验证过则直接回调成功
     */
    private synchronized void verifyLicense(final Callback callback) {
        if (TextUtils.isEmpty(getLicense())) {
            Log.e(getLogTag(), "未设置License许可证!");
            if (callback != null) {
                callback.onError(new Exception("未设置License许可证!"));
            }
            return;
        }
        if (!licenseValidated || encryptedLicense == null) {
            JSONObject params = new JSONObject();
            try {
                params.put("act_id", activityId);
                params.put("license", getLicense());
                params.put("client_version", "1.1.165174707");
                params.put("type", 1);
            } catch (JSONException e) {
                MDExceptionHandler.getInstance().handleException(e);
            }

            RequestHttp.postHttpRequest("https://liveapi.vendor.example/v2/admin/view/im_validate", params, new RequestHttp.HttpRequestCallback() {
                @Override
                public void requestSuccess(JSONObject response) {
                    try {
                        int errCode = response.getInt("errcode");
                        boolean isValidate = response.getBoolean("result");
                        if (errCode == 1000 && isValidate) {
                            setLicenseValidated(true);
                            String data = CommonUtil.getData();
                            setEncryptedLicense(Commenter.this, CommonUtil.encrypt("1.1.165174707", data));
                            callback.onSuccess("");
                        } else if (callback != null) {
                            callback.onError(new Exception("验证License许可证失败：" + response.optString("msg")));
                        }
                    } catch (JSONException e) {
                        if (callback != null) {
                            callback.onError(new Exception("验证License许可证失败！"));
                        }
                    }
                }

                @Override
                public void requestFailed(Exception e) {
                    if (callback != null) {
                        callback.onError(new Exception("验证License许可证失败：" + e.getMessage()));
                    }
                }
            });
            return;
        }
        callback.onSuccess("");
    }

    /**
     * Needs encryptedLicense from verifyLicense. On success it sets the protocol version ("1.0"
     * means version 1, any other value means version 2), stores the server address, rebuilds the
     * module map and then connects, in that order, because connect reads the address and onOpen
     * reads the modules. A non-1000 errcode or any parse error ends the login with onLoginFailed.
     */
    private void fetchImConfig() {
        RequestHttp.getHttpRequest(String.format("https://liveapi.vendor.example/v2/admin/view/im_config?act_id=%s", activityId), encryptedLicense, new RequestHttp.HttpRequestCallback() {

            @Override
            public void requestSuccess(JSONObject response) {
                try {
                    int errCode = response.getInt("errcode");
                    if (errCode == 1000) {
                        JSONObject config = response.getJSONObject("config");// 解析IM配置
                        setMessageVersion(Commenter.this, config.getString("version").equals("1.0") ? MessageVersion.VERSION_1 : MessageVersion.VERSION_2);
                        setServerAddress(config.getString("address"));
                        JSONArray modules = config.getJSONArray("modules");// 解析模块Topic信息
                        invokeParseModules(Commenter.this, modules);
                        invokeConnect(Commenter.this);
                    } else {
                        String msg = response.getString("msg");
                        invokeNotifyLoginFailed(Commenter.this, new Exception("获取im配置数据失败：" + msg));
                    }
                } catch (Exception e) {
                    invokeNotifyLoginFailed(Commenter.this, new Exception("获取im配置数据解析失败！"));
                }
            }

            @Override
            public void requestFailed(Exception e) {
                invokeNotifyLoginFailed(Commenter.this, new Exception("获取im配置数据失败：" + e.getMessage()));
            }
        });
    }

    /**
     * Builds a fresh map each call. A later module with the same name replaces an earlier one.
     */
    private void parseModules(JSONArray modules) {
        this.modules = new HashMap<>();
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.optJSONObject(i);
            String id = module.optString("id");
            String name = module.optString("name");
            JSONArray topics = module.optJSONArray("topics");
            ArrayList<String> topicList = new ArrayList<>();
            for (int j = 0; j < topics.length(); j++) {
                String topic = topics.optString(j);
                topicList.add(topic);
            }
            IMModuleEntity imModuleEntity = new IMModuleEntity();
            imModuleEntity.setId(id);
            imModuleEntity.setName(name);
            imModuleEntity.setTopics(topicList);
            this.modules.put(name, imModuleEntity);
        }
    }

    /**
     * Clears cookies first so the new login does not reuse an older session. The expire time is
     * now plus 2592000000 ms (30 days), in epoch seconds. On success it stores the returned user
     * id and token and starts a session, which continues the chain to the IM config.
     */
    private void thirdPartyLogin() {
        RequestHttp.clearCookie();
        JSONObject params = new JSONObject();
        try {
            params.put("type", platformUser.getType().getName());
            params.put("user_id", platformUser.getUserOpenId());
            params.put("act_id", activityId);
            params.put("nick", nick);
            params.put("avatar", avatar);
            params.put("phone", platformUser.getPhone());
            params.put("expire", (System.currentTimeMillis() + 2592000000L) / 1000L);
        } catch (JSONException e) {
            MDExceptionHandler.getInstance().handleException(e);
        }
        RequestHttp.postHttpRequest("https://vendor.example/user/api/login_by_other", params, new RequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject response) {
                try {
                    int errCode = response.getInt("errcode");
                    if (errCode == 1000) {
                        setUserHashId(Commenter.this, response.getString("user_id"));
                        assignToken(Commenter.this, response.getString("token"));
                        invokeStartSession(Commenter.this);
                    } else {
                        String msg = response.getString("msg");
                        invokeNotifyLoginFailed(Commenter.this, new Exception("第三方登录失败：" + msg));
                    }
                } catch (JSONException e) {
                    MDExceptionHandler.getInstance().handleException(e);
                    invokeNotifyLoginFailed(Commenter.this, new Exception("第三方登录数据解析失败！"));
                }
            }

            @Override
            public void requestFailed(Exception e) {
                invokeNotifyLoginFailed(Commenter.this, new Exception("第三方登录失败：" + e.getMessage()));
            }
        });
    }

    /**
     * Needs activityInfo from loadBaseInfo, or it fails at once. On success it stores the user,
     * token, session id and hash id, notifies the session listener, enables online reporting,
     * starts the online timer and fetches the IM config. A null avatar is sent as an empty string.
     */
    private void anonymousLogin() {

        if (activityInfo == null) {
            invokeNotifyLoginFailed(this, new Exception("未获取到频道信息!"));
            return;
        }
        RequestHttp.clearCookie();
        JSONObject params = new JSONObject();
        try {
            JSONObject sessionData = new JSONObject();
            sessionData.put("screen_resolution", "1920x1080");
            sessionData.put("language", "zh");
            sessionData.put("from_label", "direct");
            sessionData.put("from_value", "");
            sessionData.put("page", "/activity/" + activityId);
            params.put("nick", nick);
            params.put("session_data", sessionData);
            params.put("avatar", avatar == null ? "" : avatar);
        } catch (JSONException e) {
            MDExceptionHandler.getInstance().handleException(e);
        }
        RequestHttp.postHttpRequest(String.format("https://vendor.example/user/api/login/anonymous?act_id=%s", activityId), params, new RequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject response) {
                try {
                    int errCode = response.getInt("errcode");
                    if (errCode == 1000) {
                        setUserInfo(Commenter.this, response.getJSONObject("user"));
                        assignToken(Commenter.this, response.getString("token"));
                        setSessionId(Commenter.this, response.getString("session_id"));
                        setUserHashId(Commenter.this, response.getJSONObject("user").getString("id"));
                        if (getOnSessionListener(Commenter.this) != null) {
                            getOnSessionListener(Commenter.this).onSession();
                        }
                        setPlatformLoginNeeded(Commenter.this, true);
                        invokeStartOnlineTimer(Commenter.this);
                        invokeFetchImConfig(Commenter.this);
                    } else {
                        String msg = response.getString("msg");
                        invokeNotifyLoginFailed(Commenter.this, new Exception("匿名登录失败：" + msg));
                    }
                } catch (JSONException e) {
                    invokeNotifyLoginFailed(Commenter.this, new Exception("匿名登录数据解析失败！"));
                }
            }

            @Override
            public void requestFailed(Exception e) {
                invokeNotifyLoginFailed(Commenter.this, new Exception("匿名登录失败：" + e.getMessage()));
            }
        });
    }

    /**
     * forceCreateSession is true only for loginByToken: base info is always fetched and a session
     * is started with the existing token. Otherwise base info is fetched only when it is not
     * cached, and then anonymous or third-party login follows depending on whether a platform user
     * was set. A missing act_info.id throws and is reported as a base-info failure.
     */
    private void loadBaseInfo(boolean forceCreateSession) {
        if (forceCreateSession || activityInfo == null) {
            RequestHttp.getHttpRequest(String.format("https://liveapi.vendor.example//v2/micro-act/view/base_info?act_id=%s", activityId), new RequestHttp.HttpRequestCallback() {
                @Override
                public void requestSuccess(JSONObject response) {
                    try {
                        int errCode = response.getInt("errcode");
                        if (errCode == 1000) {
                            setActivityInfo(Commenter.this, response.getJSONObject("data"));
                            setActInfoId(Commenter.this, getActivityInfo(Commenter.this).getJSONObject("act_info").getInt("id"));
                            if (forceCreateSession) {
                                invokeStartSession(Commenter.this);
                            } else {
                                if (getPlatformUser(Commenter.this) == null) {
                                    invokeAnonymousLogin(Commenter.this);
                                } else {
                                    invokeThirdPartyLogin(Commenter.this);
                                }
                            }
                        } else {
                            String msg = response.getString("msg");
                            invokeNotifyLoginFailed(Commenter.this, new Exception("获取频道信息失败：" + msg));
                        }
                    } catch (JSONException e) {
                        invokeNotifyLoginFailed(Commenter.this, new Exception("获取频道信息失败！"));
                    }
                }

                @Override
                public void requestFailed(Exception e) {
                    invokeNotifyLoginFailed(Commenter.this, new Exception("获取频道信息失败：" + e.getMessage()));
                }
            });
        } else {
            if (getPlatformUser(this) == null) {
                anonymousLogin();
            } else {
                thirdPartyLogin();
            }
        }
    }

    /**
     * On errcode 1000 a tracking event is also posted with the comment text as its label before
     * the callback gets the response's data field. Any other errcode passes the server msg to
     * onError.
     */
    private void postComment(String message, final Callback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("message", message);
        } catch (Exception e) {
            MDExceptionHandler.getInstance().handleException(e);
        }
        RequestHttp.postHttpRequest(String.format("https://vendor.example/comments/api/activities/%s/comment", activityId), params, new RequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject response) {
                if (response.optInt("errcode") == 1000) {
                    invokeTrackEvent(Commenter.this, ACTION_COMMENT, message);
                    if (callback != null) {
                        callback.onSuccess(response.optString("data"));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new Exception(response.optString("msg")));
                    }
                }
            }

            @Override
            public void requestFailed(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Uses the token already given to RequestHttp. On success it stores the session id and user,
     * takes the hash id from the user's hash_id field, and then continues like anonymousLogin:
     * listener, online reporting, online timer, IM config.
     */
    private void startSession() {
        JSONObject params = new JSONObject();
        try {
            params.put("screen_resolution", "1920x1080");
            params.put("language", "zh");
            params.put("from_label", "direct");
            params.put("from_value", "");
            params.put("page", "/activity/" + activityId);
        } catch (JSONException e) {
            MDExceptionHandler.getInstance().handleException(e);
        }
        RequestHttp.postHttpRequest(String.format("https://vendor.example/user/api/session/start/%s", activityId), params, new RequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject response) {
                try {
                    int errCode = response.getInt("errcode");
                    if (errCode == 1000) {
                        setSessionId(Commenter.this, response.getString("session_id"));
                        setUserInfo(Commenter.this, response.getJSONObject("user"));
                        setUserHashId(Commenter.this, peekUserInfo(Commenter.this).getString("hash_id"));
                        if (getOnSessionListener(Commenter.this) != null) {
                            getOnSessionListener(Commenter.this).onSession();
                        }
                        setPlatformLoginNeeded(Commenter.this, true);
                        invokeStartOnlineTimer(Commenter.this);
                        invokeFetchImConfig(Commenter.this);
                    } else {
                        String msg = response.getString("msg");
                        invokeNotifyLoginFailed(Commenter.this, new Exception("Session登录失败：" + msg));
                    }
                } catch (JSONException e) {
                    invokeNotifyLoginFailed(Commenter.this, new Exception("Session数据解析失败！"));
                }
            }

            @Override
            public void requestFailed(Exception e) {
                invokeNotifyLoginFailed(Commenter.this, new Exception("Session登录失败：" + e.getMessage()));
            }
        });
    }

    /**
     * Fire-and-forget tracking post; its response and failure are both ignored.
     */
    private void trackEvent(String eventAction, String message) {
        JSONObject params = new JSONObject();
        try {
            params.put("action", eventAction);
            params.put("category", "interact");
            params.put("label", message);
            params.put("page", "/activity/" + activityId);
            params.put("page_view_id", 0);
            params.put("session_id", getSessionId());
            params.put("value", 1);
        } catch (JSONException e) {
            MDExceptionHandler.getInstance().handleException(e);
        }
        RequestHttp.postHttpRequest(String.format("https://vendor.example/m/api/visitor-event-tracking/v1/activity/visitor/page_event?act_id=%s", activityId), params, new RequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject response) {

            }

            @Override
            public void requestFailed(Exception e) {

            }
        });
    }

    /**
     * Closes any previous socket first, which also resets the reconnect flags, so the new socket's
     * onOpen subscribes the comment module instead of replaying old topics. The actual blocking
     * connect is posted to the worker thread.
     */
    private void connect() {
        closeSocket();
        URI uri = null;
        try {
            uri = new URI(serverAddress);
        } catch (URISyntaxException e) {
            MDExceptionHandler.getInstance().handleException(e);
        }
        Map<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("Origin", "http://vendor.example");
        httpHeaders.put("Connection", "Upgrade");
        webSocket = new WebSocketClient(uri, httpHeaders) {
            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.e(getLogTag(), "onClosed:" + reason);
                // Only a socket that had opened (shouldReconnect is set in onOpen) and was not
                // closed through closeSocket retries, 1 s later on the worker thread.
                if (isReconnectEnabled(Commenter.this)) {
                    getWorkHandler(Commenter.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Commenter.this.reconnect();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onClosing(int code, String reason, boolean remote) {
                super.onClosing(code, reason, remote);
            }

            // The order matters: the connect frame goes first, then subscriptions, then
            // onLoginSuccess. onLoginSuccess fires with "OK" on every open, reconnects included. A
            // reconnect replays the saved topics, while a first open subscribes only the "comment"
            // module. Version 1 then starts the PING timer; version 2 starts its heartbeat only
            // when a type-8 frame arrives.
            @Override
            public void onOpen(ServerHandshake handshakeData) {
                if (getWebSocket(Commenter.this) == null || !getWebSocket(Commenter.this).isOpen()) {
                    return;
                }
                setShouldReconnect(Commenter.this, true);
                invokeSendConnect(Commenter.this);
                if (isReconnecting(Commenter.this)) {
                    invokeResubscribeTopics(Commenter.this);
                } else {
                    invokePublishModuleTopics(Commenter.this, "comment", "", "");
                }
                if (getLoginCallback(Commenter.this) != null) {
                    getLoginCallback(Commenter.this).onLoginSuccess("OK");
                }
                if (isPlatformLoginNeeded(Commenter.this)) {
                    invokeReportOnline(Commenter.this);
                }
                if (getMessageVersion(Commenter.this) == MessageVersion.VERSION_1) {
                    invokeStartPingTimer(Commenter.this);
                }
            }

            @Override
            public void onMessage(String message) {
                Log.i(getLogTag(), "收到的消息：" + message);
                // Text frames are handled only in version 1 and binary frames only in version 2;
                // the other kind is ignored.
                if (getMessageVersion(Commenter.this) == MessageVersion.VERSION_1) {
                    processText(Commenter.this, message);
                }
            }

            @Override
            public void onMessage(ByteBuffer message) {
                super.onMessage(message);
                if (getMessageVersion(Commenter.this) == MessageVersion.VERSION_2) {
                    // Copies only the remaining bytes between position and limit.
                    byte[] messageBin = new byte[message.limit() - message.position()];
                    message.get(messageBin);
                    invokeParseBinary(Commenter.this, messageBin);
                }
            }

            @Override
            public void onError(Exception ex) {
                Log.e(getLogTag(), "onError:" + ex.toString());
                invokeNotifyError(Commenter.this, 3002, ex.getMessage());
            }

            @Override
            public PingFrame onPreparePing(WebSocket conn) {
                return super.onPreparePing(conn);
            }
        };
        // isConnected is checked again on the worker thread, so an already open socket is not
        // connected twice. A connection-lost timeout of 0 turns off the library's own ping-based
        // check, leaving keep-alive to the PING and heartbeat timers.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isConnected()) {
                        getWebSocket(Commenter.this).setConnectionLostTimeout(0);
                        getWebSocket(Commenter.this).connectBlocking();
                    }
                } catch (InterruptedException e) {
                    MDExceptionHandler.getInstance().handleException(e);
                    invokeNotifyLoginFailed(Commenter.this, e);
                }
            }
        });
    }

    /**
     * Restarting cancels the previous timer, so at most one PING task runs per instance. The first
     * PING goes 30 s after start and then every 30 s, only while connected.
     */
    private void startPingTimer() {
        stopPingTimer();
        pingTimer = new Timer();
        pingTask = new TimerTask() {
            @Override
            public void run() {
                if (isConnected()) {
                    Log.i(getLogTag(), "send PING");
                    getWebSocket(Commenter.this).send("PING\n");
                }
            }
        };
        pingTimer.schedule(pingTask, 30000L, 30000L);
    }

    private void stopPingTimer() {
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }
        if (pingTask != null) {
            pingTask.cancel();
            pingTask = null;
        }
    }

    /**
     * Heartbeat frames have an empty body, so each is exactly the 16-byte header, with opcode 2,
     * version 1 and the next request sequence. sendFrame drops them while the socket is not open.
     */
    private void startHeartbeat() {
        stopHeartbeat();
        heartbeatTimer = new Timer();
        heartbeatTask = new TimerTask() {
            @Override
            public void run() {
                if (getMessageVersion(Commenter.this) == MessageVersion.VERSION_2) {
                    Log.i(getLogTag(), "send HeartBeat");
                    invokeSendFrame(Commenter.this, "", 1, 2, nextRequestSeq(Commenter.this));
                }
            }
        };
        heartbeatTimer.schedule(heartbeatTask, 30000L, 30000L);
    }

    private void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
    }

    /**
     * Reports presence every 20 s, starting 20 s after a successful login or session. reportOnline
     * does nothing until activityInfo is set.
     */
    private void startOnlineTimer() {
        stopOnlineTimer();
        onlineTimer = new Timer();
        onlineTask = new TimerTask() {
            @Override
            public void run() {
                invokeReportOnline(Commenter.this);
            }
        };
        onlineTimer.schedule(onlineTask, 20000L, 20000L);
    }

    private void stopOnlineTimer() {
        if (onlineTimer != null) {
            onlineTimer.cancel();
            onlineTimer = null;
        }
        if (onlineTask != null) {
            onlineTask.cancel();
            onlineTask = null;
        }
    }

    /**
     * Skipped when base info was never loaded. Only a successful response clears userInfo; failure
     * is ignored.
     */
    private void logout() {
        if (activityInfo == null) {
            return;
        }
        RequestHttp.postHttpRequest(String.format("https://vendor.example/user/api/logout/%s", activityId), null, new RequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject response) {
                setUserInfo(Commenter.this, (JSONObject) null);
            }

            @Override
            public void requestFailed(Exception e) {
            }
        });
    }

    /**
     * Version 1 sends a text CONNECT line. Version 2 sends an opcode-7 frame that authenticates
     * with the cookie-derived access token and joins the room actInfoId. A send failure is
     * reported as error 3001.
     */
    private void sendConnectFrame() {
        if (messageVersion == MessageVersion.VERSION_1) {
            try {
                webSocket.send("CONNECT {\"lang\":\"node\",\"version\":\"0.6.8\",\"verbose\":false,\"pedantic\":false}\n");
            } catch (Exception e) {
                MDExceptionHandler.getInstance().handleException(e);
                notifyError(3001, e.getMessage());
            }
        } else if (messageVersion == MessageVersion.VERSION_2) {
            JSONObject params = new JSONObject();
            try {
                params.put("access_token", RequestHttp.synthetizeCookie());
                params.put("room_id", actInfoId + "");
                params.put("platform", "mobile");
                params.put("name", nick);
                params.put("avatar", avatar);
                params.put("events", new JSONArray());
                params.put("extra", "");
            } catch (JSONException e) {
                MDExceptionHandler.getInstance().handleException(e);
            }
            invokeSendFrame(Commenter.this, params.toString(), 1, 7, ++requestSeq);
        }
    }

    /**
     * Builds the 16-byte big-endian header: total length (4 bytes), header length 16 (2), version
     * (2), opcode (4), sequence (4), then appends the body bytes. Example: the body "{}" is 2
     * bytes, so total length is 18. Both the length and the appended bytes use the default
     * charset, so they agree. Frames are dropped silently unless the socket is OPEN.
     */
    private void sendFrame(String jsonData, int version, int frameOpcode, int sequence) {
        int byteLength = jsonData.getBytes(Charset.defaultCharset()).length;
        int totalLength = 16 + byteLength;
        int groupLength = 16;
        byte[] frameBlob = new byte[groupLength];
        int payloadIndex = 0;
        payloadIndex = MDForceCoding.encodeIntBigEndian(frameBlob, totalLength, payloadIndex, 4);
        payloadIndex = (int) MDForceCoding.encodeIntBigEndian(frameBlob, groupLength, payloadIndex, 2);
        payloadIndex = MDForceCoding.encodeIntBigEndian(frameBlob, version, payloadIndex, 2);
        payloadIndex = MDForceCoding.encodeIntBigEndian(frameBlob, frameOpcode, payloadIndex, 4);
        MDForceCoding.encodeIntBigEndian(frameBlob, sequence, payloadIndex, 4);
        if (webSocket != null && webSocket.getReadyState() == ReadyState.OPEN) {
            try {
                webSocket.send(MDForceCoding.add(frameBlob,
                        jsonData.getBytes()));
            } catch (Exception e) {
                MDExceptionHandler.getInstance().handleException(e);
                notifyError(3001, e.getMessage());
            }
        }
    }

    /**
     * The list is copied and cleared first because the subscribe methods add entries back. This
     * rebuilds the lists without duplicates and with fresh ids. Version 1 restarts ids, so two
     * saved topics get ids 2 and 3. Version 2 resets requestSeq to 0, so the first resubscribe
     * frame uses sequence 1.
     */
    private void resubscribeTopics() {
        if (messageVersion == MessageVersion.VERSION_1) {
            if (v1Topics.size() == 0) {
                return;
            }
            v1Sequence = 1;
            List<V1TopicEntity> copy = new ArrayList(v1Topics);
            v1Topics.clear();
            for (int i = 0; i < copy.size(); i++) {
                subscribeV1Topic(copy.get(i).getTopic());
            }
        } else if (messageVersion == MessageVersion.VERSION_2) {
            if (v2Topics.size() == 0) {
                return;
            }
            requestSeq = 0;
            List<V2TopicEntity> copy = new ArrayList(v2Topics);
            v2Topics.clear();
            for (int i = 0; i < copy.size(); i++) {
                V2TopicEntity topicEntity = copy.get(i);
                subscribeV2Topic(topicEntity.getTopic(), topicEntity.getId());
            }
        }
    }

    /**
     * The topic is recorded before sending, so it is replayed after a reconnect even if this send
     * fails. An existing entry for the same topic is replaced with the new id. Example: topic "x"
     * with v1Sequence at 1 sends "SUB x 2\n".
     */
    private void subscribeV1Topic(String topic) {
        int sequence = ++v1Sequence;
        int foundIndex = -1;
        for (int i = 0; i < v1Topics.size(); i++) {
            if (v1Topics.get(i).getTopic().equals(topic)) {
                foundIndex = i;
                break;
            }
        }
        if (foundIndex != -1) {
            v1Topics.set(foundIndex, new V1TopicEntity(topic, sequence));
        } else {
            v1Topics.add(new V1TopicEntity(topic, sequence));
        }
        String frame = "SUB " + topic + " " + sequence + "\n";
        try {
            webSocket.send(frame);
        } catch (Exception e) {
            MDExceptionHandler.getInstance().handleException(e);
            notifyError(3001, e.getMessage());
        }
    }

    /**
     * The list dedupes on the (topic, id) pair, but the opcode-18 frame is sent even when the pair
     * was already present.
     */
    private void subscribeV2Topic(String topic, String id) {
        boolean isFound = false;
        for (int i = 0; i < v2Topics.size(); i++) {
            V2TopicEntity topicEntity = v2Topics.get(i);
            if (topicEntity.getTopic().equals(topic) && topicEntity.getId().equals(id)) {
                isFound = true;
                break;
            }
        }
        if (!isFound) {
            v2Topics.add(new V2TopicEntity(topic, id));
        }

        JSONArray array = new JSONArray();
        array.put(topic);
        JSONObject params = new JSONObject();
        try {
            params.put("access_token", RequestHttp.synthetizeCookie());
            params.put("room_id", id);
            params.put("events", array);
        } catch (JSONException e) {
            MDExceptionHandler.getInstance().handleException(e);
        }
        invokeSendFrame(this, params.toString(), 1, 18, ++requestSeq);
    }

    /**
     * Does nothing until connected or when the config has no such module, so the append*Topic
     * calls made before onOpen are lost. In version 1, each topic template has its placeholders
     * filled; for example, with actInfoId 42, "a.(act_info_id)" becomes "a.42". In version 2 the
     * template is used as the event name unchanged and only the room id varies: redpacketHashId
     * first, then streamId, then actInfoId.
     */
    private void publishModuleTopics(String moduleName, String redpacketHashId, String streamId) {
        if (!isConnected()) {
            return;
        }
        IMModuleEntity moduleEntity = modules.get(moduleName);
        if (moduleEntity == null || moduleEntity.getTopics() == null) {
            return;
        }
        if (messageVersion == MessageVersion.VERSION_1) {
            for (String topic : moduleEntity.getTopics()) {
                // 用实际参数替换Topic模板中的占位符
                String realTopic = topic.replace("(act_id)", activityId).replace("(act_info_id)", "" + actInfoId);
                if (!TextUtils.isEmpty(redpacketHashId)) {
                    realTopic = realTopic.replace("(redpacket_hash_id)", redpacketHashId);
                }
                if (!TextUtils.isEmpty(streamId)) {
                    realTopic = realTopic.replace("(stream)", streamId);
                }
                subscribeV1Topic(realTopic);
            }
        } else if (messageVersion == MessageVersion.VERSION_2) {
            for (String topic : moduleEntity.getTopics()) {
                if (!TextUtils.isEmpty(redpacketHashId)) {
                    subscribeV2Topic(topic, redpacketHashId);
                    continue;
                }
                if (!TextUtils.isEmpty(streamId)) {
                    subscribeV2Topic(topic, streamId);
                    continue;
                }
                subscribeV2Topic(topic, "" + actInfoId);
            }
        }
    }

    /**
     * Composes "codeString:msg", or the code string alone when msg is empty. Nothing is reported
     * while no MessageCallback is set.
     */
    private void notifyError(int code, String msg) {
        if (messageCallback == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(MDErrorCode.getCodeString(code));
        if (!TextUtils.isEmpty(msg)) {
            sb.append(":");
            sb.append(msg);
        }
        messageCallback.onError(code, sb.toString());
    }

    private void notifyLoginFailed(Exception e) {
        if (loginCallback != null) {
            loginCallback.onLoginFailed(e);
        }
    }

    /**
     * Converts the slice to whole seconds, rounding up after clamping values within 200 ms of 30 s
     * to 30000. Example: 12345 ms is sent as 13. A slice of 0 ms is not sent. The value is read
     * when this method runs, so callers may zero the counter right after it returns.
     */
    private void reportPlayTime() {
        if (activityInfo == null) {
            return;
        }
        if (playTimeMillis + 200 > 30000)
            playTimeMillis = 30000;

        float ceil = (float) Math.ceil(playTimeMillis * 1.0f / 1000);
        int playPostTime = (int) ceil;
        Log.i(getLogTag(), "send play time " + "playState = " + playState + " playTime = " + playPostTime);
        if (playPostTime <= 0) {
            Log.i(getLogTag(), "stop post playTime playTime = " + playPostTime);
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("category", "video");
            params.put("action", playLabel);
            params.put("value", playPostTime);
            params.put("label", playUrl);
            params.put("session_id", getSessionId());
            params.put("page", "/activity/" + activityId);
        } catch (Exception e) {
            MDExceptionHandler.getInstance().handleException(e);
        }
        RequestHttp.postHttpRequest(String.format("https://vendor.example/m/api/visitor-event-tracking/v1/activity/visitor/page_event?act_id=%s", activityId), params, new RequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject response) {
                Log.i(getLogTag(), "post play time result = " + response.toString());
            }

            @Override
            public void requestFailed(Exception e) {
                Log.i(getLogTag(), "post play time failed exception");
            }
        });
    }

    /**
     * Needs activityInfo and userInfo; missing user fields are only reported while the request
     * still goes out. errcode 6406 or 6403 triggers a fresh login by the same route as the first
     * one (anonymous or third-party), which in turn restarts the online timer and the IM config.
     */
    private void reportOnline() {
        if (activityInfo == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("device", "mobile");
            params.put("page", "/activity/" + activityId);
            params.put("session_id", getSessionId());
            params.put("visitor_id", userInfo.getInt("id") + "");
            params.put("avator", userInfo.getString("avatar"));
            params.put("name", userInfo.getString("nick"));
        } catch (Exception e) {
            MDExceptionHandler.getInstance().handleException(e);
        }
        RequestHttp.postHttpRequest(String.format("https://vendor.example/m/api/visitor-event-tracking/v1/activity/visitor/page_online?act_id=%s", activityId), params, new RequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject response) {
                int errCode = response.optInt("errcode");
                if (errCode == 6406 || errCode == 6403) {
                    if (getPlatformUser(Commenter.this) == null) {
                        invokeAnonymousLogin(Commenter.this);
                    } else {
                        invokeThirdPartyLogin(Commenter.this);
                    }
                }
            }

            @Override
            public void requestFailed(Exception e) {
            }
        });
    }

    public JSONObject getUserInfo() {
        return userInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    /**
     * 设置Token
     */
    public void setToken(String token) {
        this.token = token;
        RequestHttp.setToken(token);
    }

    /**
     * 通过请求服务器获取Token数据
     *
     * @param nick   昵称
     * @param avatar 头像
     */
    public void login(String nick, String avatar, LoginCallback callback) {
        this.nick = nick;
        this.avatar = avatar;
        this.loginCallback = callback;

        verifyLicense(new Callback() {
            @Override
            public void onSuccess(String response) {
                invokeLoadBaseInfo(Commenter.this, false);
            }

            @Override
            public void onError(Exception e) {
                invokeNotifyLoginFailed(Commenter.this, e);
            }
        });
    }

    /**
     * 通过第三方平台用户数据登录
     *
     * @param platformUser 第三方平台用户数据
     */
    public void loginByPlatformUser(MDPlatformUser platformUser, LoginCallback callback) {
        this.platformUser = platformUser;
        this.nick = platformUser.getNick();
        this.avatar = platformUser.getAvatarUrl();
        this.loginCallback = callback;

        verifyLicense(new Callback() {
            @Override
            public void onSuccess(String result) {
                invokeLoadBaseInfo(Commenter.this, false);
            }

            @Override
            public void onError(Exception e) {
                invokeNotifyLoginFailed(Commenter.this, e);
            }
        });
    }

    /**
     * 直接使用Token登录服务器
     */
    public void loginByToken(String token, LoginCallback callback) {
        loginCallback = callback;
        RequestHttp.setToken(token);

        verifyLicense(new Callback() {
            @Override
            public void onSuccess(String result) {
                invokeLoadBaseInfo(Commenter.this, true);
            }

            @Override
            public void onError(Exception e) {
                invokeNotifyLoginFailed(Commenter.this, e);
            }
        });
    }

    /**
     * 注销当前用户并停止定时任务
     */
    public void close() {
        logout();
        stopOnlineTimer();
        stopHeartbeat();
        stopPingTimer();
        v1Topics.clear();
        v2Topics.clear();
        loginCallback = null;
    }

    public void appendVoteTopic() {
        // The append* methods subscribe the module of that name from the IM config. Each is a
        // no-op unless connected and the module exists.
        publishModuleTopics("vote", "", "");
    }

    public void appendQuestionaireTopic() {
        publishModuleTopics("questionaire", "", "");
    }

    public void appendDonateTopic() {
        publishModuleTopics("donate", "", "");
    }

    public void appendMenuTopic() {
        publishModuleTopics("menu", "", "");
    }

    public void appendCommodityTopic() {
        publishModuleTopics("commodity", "", "");
    }

    public void appendSteamEventTopic(String streamId) {
        publishModuleTopics("steam_event", "", streamId);
    }

    public void appendLikeTopic() {
        publishModuleTopics("like", "", "");
    }

    public void appendDocTopic() {
        publishModuleTopics("doc", "", "");
    }

    public void appendAwardQARedpackTopic(String redpacketHashId) {
        publishModuleTopics("award_redpack", redpacketHashId, "");
    }

    public void appendCashQARedpackTopic(String redpacketHashId) {
        publishModuleTopics("cash_redpack", redpacketHashId, "");
    }

    public void appendDisplayQARedpackTopic() {
        publishModuleTopics("init_redpack", "", "");
    }

    /**
     * True only while a socket exists and its connection reports open.
     */
    public boolean isConnected() {
        return webSocket != null && webSocket.getConnection().isOpen();
    }

    /**
     * Posts over HTTP, not over the socket.
     */
    public void publish(String message, Callback callback) {
        if (userHashId == null) {
            if (callback != null) {
                callback.onError(new Exception("未登录！"));
            }
        } else {
            postComment(message, callback);
        }
    }

    /**
     * After this the instance cannot be reused: handlers are cleared and nulled and the worker
     * looper is quit. It does not unregister the play receiver; unsubscribe() does that.
     */
    public void destroy() {
        close();
        this.encryptedLicense = null;
        closeSocket();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }
        if (workThread != null) {
            workThread.getLooper().quit();
            workThread = null;
        }
    }

    /**
     * Reuses the existing socket. With reconnecting set, its next onOpen replays the saved topics.
     * A failure on the worker thread is reported as error 3003.
     */
    public void reconnect() {
        Log.i(getLogTag(), "reconnect");
        reconnecting = true;
        if (webSocket == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getWebSocket(Commenter.this) != null) {
                        getWebSocket(Commenter.this).reconnectBlocking();
                    }
                } catch (Exception e) {
                    MDExceptionHandler.getInstance().handleException(e);
                    invokeNotifyError(Commenter.this, 3003, e.getMessage());
                }
            }
        });
    }

    public void setOnSessionListener(OnSessionListener listener) {
        sessionListener = listener;
    }

    public void removeListener() {
        sessionListener = null;
    }

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        closeSocket();
        unregisterPlayReceiver();
        reportPlayTime();
    }

    /**
     * 设置消息回调
     */
    public void subscribe(MessageCallback callback) {
        messageCallback = callback;
    }

    public String getSession() {
        return RequestHttp.getSession();
    }

    /**
     * A reference count lets several instances share one registration: only the first registers,
     * through the application context. On API 33 and above, RECEIVER_NOT_EXPORTED limits delivery
     * to broadcasts from the app itself.
     */
    private synchronized void registerPlayReceiver() {
        if (activeRegistrations.get() == 0) {
            IntentFilter mfilter = new IntentFilter();
            mfilter.addAction("play_state_action");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(receiver, mfilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(receiver, mfilter);
            }
            activeReceiver = receiver;
            Log.i(getLogTag(), "register playReceiver");

        } else {
            Log.e(getLogTag(), "don't have to register playReceiver because you have registered");
        }
        activeRegistrations.incrementAndGet();
        Log.i(getLogTag(), "mPlayRegisterNum = " + activeRegistrations.get());
    }

    /**
     * The receiver is unregistered only when the last user releases it. Its listener is also
     * detached, and any unregister failure is ignored.
     */
    private synchronized void unregisterPlayReceiver() {
        activeRegistrations.decrementAndGet();
        Log.i(getLogTag(), "mPlayRegisterNum = " + activeRegistrations.get());
        if (activeRegistrations.get() == 0 && activeReceiver != null) {
            Log.i(getLogTag(), "unRegister playReceiver");
            try {
                context.getApplicationContext().unregisterReceiver(activeReceiver);
                PlayReceiver.setPlayListener(activeReceiver, null);
            } catch (Exception ex) {

            } finally {
                activeReceiver = null;
            }
        } else {
            Log.e(getLogTag(), "don't have to unRegister playReceiver because you still have commenter");
        }
    }

    /**
     * The static accessors and invoke* wrappers below let the anonymous callbacks, timers and
     * listener reach instance state. Each one only reads, writes or forwards a call, and the
     * setters return the value passed in.
     */
    public static String getLogTag() {
        return logTag;
    }

    public static String setServerAddress(String serverName) {
        serverAddress = serverName;
        return serverName;
    }

    public static JSONObject setUserInfo(Commenter commenter, JSONObject userInfo) {
        commenter.userInfo = userInfo;
        return userInfo;
    }

    public static String setUserHashId(Commenter commenter, String userHashId) {
        commenter.userHashId = userHashId;
        return userHashId;
    }

    public static OnSessionListener getOnSessionListener(Commenter commenter) {
        return commenter.sessionListener;
    }

    public static String setEncryptedLicense(Commenter commenter, String encryptedLicense) {
        commenter.encryptedLicense = encryptedLicense;
        return encryptedLicense;
    }

    public static JSONObject setActivityInfo(Commenter commenter, JSONObject activityInfo) {
        commenter.activityInfo = activityInfo;
        return activityInfo;
    }

    public static int setActInfoId(Commenter commenter, int actInfoId) {
        commenter.actInfoId = actInfoId;
        return actInfoId;
    }

    public static void invokeStartSession(Commenter commenter) {
        commenter.startSession();
    }

    public static void invokeFetchImConfig(Commenter commenter) {
        commenter.fetchImConfig();
    }

    public static void invokeConnect(Commenter commenter) {
        commenter.connect();
    }

    public static void invokeThirdPartyLogin(Commenter commenter) {
        commenter.thirdPartyLogin();
    }

    public static void invokeAnonymousLogin(Commenter commenter) {
        commenter.anonymousLogin();
    }

    public static void invokeStartOnlineTimer(Commenter commenter) {
        commenter.startOnlineTimer();
    }

    public static MDPlatformUser getPlatformUser(Commenter commenter) {
        return commenter.platformUser;
    }

    public static int setPlayState(Commenter commenter, int playState) {
        commenter.playState = playState;
        return playState;
    }

    public static String setPlayLabel(Commenter commenter, String playLabel) {
        commenter.playLabel = playLabel;
        return playLabel;
    }

    public static long setPlayStartTime(Commenter commenter, long playStartTime) {
        commenter.playStartTime = playStartTime;
        return playStartTime;
    }

    public static byte[] getSyncLock(Commenter commenter) {
        return commenter.syncLock;
    }

    public static int getPlayState(Commenter commenter) {
        return commenter.playState;
    }

    public static long setPlayTime(Commenter commenter, long playTime) {
        commenter.playTimeMillis = playTime;
        return playTime;
    }

    /**
     * Returns the new running total.
     */
    public static long addPlayTime(Commenter commenter, long playTime) {
        return commenter.playTimeMillis += playTime;
    }

    public static long getPlayStartTime(Commenter commenter) {
        return commenter.playStartTime;
    }

    public static Handler getMainHandler(Commenter commenter) {
        return commenter.mainHandler;
    }

    public static Runnable getPlayTimeTask(Commenter commenter) {
        return commenter.playTimeTask;
    }

    public static long getPlayTime(Commenter commenter) {
        return commenter.playTimeMillis;
    }

    public static String getPlayUrl(Commenter commenter) {
        return commenter.playUrl;
    }

    public static void invokeReportPlayTime(Commenter commenter) {
        commenter.reportPlayTime();
    }

    public static String setPlayUrl(Commenter commenter, String playUrl) {
        commenter.playUrl = playUrl;
        return playUrl;
    }

    public static JSONObject getActivityInfo(Commenter commenter) {
        return commenter.activityInfo;
    }

    /**
     * Pre-increments, so the sequence sent follows the last one used.
     */
    public static int nextRequestSeq(Commenter commenter) {
        return ++commenter.requestSeq;
    }

    public static Handler getWorkHandler(Commenter commenter) {
        return commenter.workHandler;
    }

    public static LoginCallback getLoginCallback(Commenter commenter) {
        return commenter.loginCallback;
    }

    public static MessageVersion getMessageVersion(Commenter commenter) {
        return commenter.messageVersion;
    }

    public static WebSocketClient getWebSocket(Commenter commenter) {
        return commenter.webSocket;
    }

    public static boolean isReconnectEnabled(Commenter commenter) {
        return commenter.shouldReconnect;
    }

    public static boolean isPlatformLoginNeeded(Commenter commenter) {
        return commenter.platformLoginNeeded;
    }

    public static boolean setPlatformLoginNeeded(Commenter commenter, boolean platformLoginNeeded) {
        commenter.platformLoginNeeded = platformLoginNeeded;
        return platformLoginNeeded;
    }

    public static JSONObject peekUserInfo(Commenter commenter) {
        return commenter.userInfo;
    }

    public static String assignToken(Commenter commenter, String token) {
        commenter.token = token;
        return token;
    }

    public static boolean isReconnecting(Commenter commenter) {
        return commenter.reconnecting;
    }

    public static boolean setShouldReconnect(Commenter commenter, boolean shouldReconnect) {
        commenter.shouldReconnect = shouldReconnect;
        return shouldReconnect;
    }

    public static void processText(Commenter commenter, String message) {
        commenter.processText(message);
    }

    public static MessageVersion setMessageVersion(Commenter commenter, MessageVersion messageVersion) {
        commenter.messageVersion = messageVersion;
        return messageVersion;
    }

    public static void invokeSendFrame(Commenter commenter, String jsonData, int version, int frameOpcode, int sequence) {
        commenter.sendFrame(jsonData, version, frameOpcode, sequence);
    }

    public static void invokeResubscribeTopics(Commenter commenter) {
        commenter.resubscribeTopics();
    }

    public static void invokeStartPingTimer(Commenter commenter) {
        commenter.startPingTimer();
    }

    public static String setSessionId(Commenter commenter, String sessionId) {
        commenter.sessionId = sessionId;
        return sessionId;
    }

    public static void invokeNotifyError(Commenter commenter, int code, String msg) {
        commenter.notifyError(code, msg);
    }

    public static void invokeNotifyLoginFailed(Commenter commenter, Exception e) {
        commenter.notifyLoginFailed(e);
    }

    public static void invokeParseBinary(Commenter commenter, byte[] contents) {
        commenter.parseBinaryFrames(contents);
    }

    public static void invokeSendConnect(Commenter commenter) {
        commenter.sendConnectFrame();
    }

    public static void invokePublishModuleTopics(Commenter commenter, String moduleName, String redpacketHashId, String streamId) {
        commenter.publishModuleTopics(moduleName, redpacketHashId, streamId);
    }

    public static void invokeParseModules(Commenter commenter, JSONArray modules) {
        commenter.parseModules(modules);
    }

    public static void invokeReportOnline(Commenter commenter) {
        commenter.reportOnline();
    }

    public static void invokeLoadBaseInfo(Commenter commenter, boolean forceCreateSession) {
        commenter.loadBaseInfo(forceCreateSession);
    }

    public static void invokeTrackEvent(Commenter commenter, String eventAction, String message) {
        commenter.trackEvent(eventAction, message);
    }

    /**
     * Comments from both protocol versions arrive in onCommentMessage. onOtherMessage receives the
     * reshaped JSON and derived type in version 1, or the raw JSON and its event in version 2.
     * onError receives socket and send failures.
     */
    public interface MessageCallback {
        void onCommentMessage(MessageEntity comment, String jsonMsg);

        void onOtherMessage(String jsonMsg, String serviceType);

        void onError(int code, String msg);
    }

    public interface Callback {
        void onSuccess(String response);

        void onError(Exception e);
    }

    public interface OnSessionListener {
        void onSession();
    }

    /**
     * onLoginSuccess is called with "OK" each time the socket opens, reconnects included.
     */
    public interface LoginCallback {
        void onLoginSuccess(String token);

        void onLoginFailed(Exception e);
    }

    public static class PlayReceiver extends BroadcastReceiver {
        private PlayReceiver.PlayListener listener;

        public PlayReceiver(PlayReceiver.PlayListener listener) {
            this.listener = listener;
        }

        /**
         * Reads the play_state, play_label and play_url extras from the play-state broadcast. A
         * missing state becomes -1, and an empty label becomes "live_watch_time", which
         * reportPlayTime sends as the tracking action.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            int playState = intent.getIntExtra("play_state", -1);
            String playLabel = intent.getStringExtra("play_label");
            String playUrl = intent.getStringExtra("play_url"); //播放的地址
            if (TextUtils.isEmpty(playLabel)) {
                playLabel = "live_watch_time";
            }
            if (listener != null) {
                listener.onPlayState(playState, playLabel, playUrl);
            }
        }

        /**
         * Used with null on unregister so a late broadcast no longer reaches the released
         * instance.
         */
        public static PlayReceiver.PlayListener setPlayListener(PlayReceiver receiver, PlayReceiver.PlayListener listener) {
            receiver.listener = listener;
            return listener;
        }

        public interface PlayListener {
            void onPlayState(int playState, String playLabel, String playUrl);
        }
    }
}
