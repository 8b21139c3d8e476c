/*
 * Receives push messages over a WebSocket and rebroadcasts them inside the app. Each text frame
 * carries a prefix and a JSON body. Update and insert messages are parsed, their contents
 * decrypted and sent as a broadcast, and when voice playback is enabled their audio is handed to
 * PlayService. When the connection closes, the client reconnects on a new thread unless no
 * activity is started.
 */
package com.norraria.yantou.websocket;

import android.content.Intent;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.service.PlayService;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;

public class WebSocketClient extends org.java_websocket.client.WebSocketClient {
    public static final String TAG = WebSocketClient.class.getSimpleName();

    public WebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Logger.t(TAG).d("opened connection");
        // if you plan to refuse connection based on ip or httpfields overload:
        // onWebsocketHandshakeReceivedAsClient
    }

    public String connectPrefix = "connect msg:";
    public String updatePrefix = "update msg:";
    public String insertPrefix = "Insert msg:";

    @Override
    public void onMessage(String message) {
        try {
            String jsonMsg = "";
            if (!StringUtils.isEmpty(message)) {
                // The JSON body is the text after the prefix; for "update msg:{...}" the
                // 11-character prefix is cut off. A connect message is parsed but not broadcast.
                if (message.startsWith(connectPrefix)) {
                    jsonMsg = message.substring(connectPrefix.length());
                    KXSelectResp connectonResp = new Gson().fromJson(jsonMsg, KXSelectResp.class);
                } else if (message.startsWith(updatePrefix)) {
                    jsonMsg = message.substring(updatePrefix.length());
                    KXSelectResp updateResp = new Gson().fromJson(jsonMsg, KXSelectResp.class);
                    broadcastResponse(updateResp);
                } else if (message.startsWith(insertPrefix)) {
                    jsonMsg = message.substring(insertPrefix.length());
                    KXSelectResp insertResp = new Gson().fromJson(jsonMsg, KXSelectResp.class);
                    broadcastResponse(insertResp);
                }
            }
        } catch (Exception ex) {
            // Any failure while parsing or broadcasting is logged, and the message is dropped.
            Logger.t(TAG).e(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // The codecodes are documented in class org.java_websocket.framing.CloseFrame
        Logger.t(TAG).d("close connection: ");
        Logger.t(TAG).i("Connection closed by " + (remote ? "remote peer" : "us")
                + " Code: " + code + " Reason: " + reason);
        // A started-activity count of zero is treated as background, and no reconnect happens
        // then.
        boolean appInBackground = BaseApplication.getInstance().getStartedActivityCount() == 0;
        if (appInBackground) {
            return;
        }
        // The reconnect runs on its own thread, and each close stores a new thread in the field.
        clientThread = new WebSocketClienThread();
        clientThread.start();
    }

    @Override
    public void onError(Exception ex) {
        Logger.t(TAG).d("connection exception: " + ex.getLocalizedMessage());
        // if the error is fatal then onClose will be called additionally
    }

    public WebSocketClienThread clientThread;

    public class WebSocketClienThread extends Thread {
        @Override
        public void run() {
            super.run();
            reconnect();
            try {
                // The one-second sleep comes after reconnect returns, so it does not delay the
                // attempt; it only delays the end of the thread.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void broadcastResponse(KXSelectResp kxSelectResp) {
        // The contents field is decrypted with a fixed key and replaced in place, so receivers of
        // the broadcast get the decrypted text.
        String decrypt = DesUtils.decrypt(Constant.YANKE_KEY, kxSelectResp.getKx_contents());
        kxSelectResp.setKx_contents(decrypt);

        Intent intent = new Intent();
        intent.setAction(Constant.PUSH_KX_TAG);
        intent.putExtra(Constant.PUSH_DATA_TAG, kxSelectResp);
        BaseApplication.getAppContext().sendBroadcast(intent); // 发送广播

        // 语音播报开启时播放快讯的语音
        if (BaseApplication.getInstance().getSharedPreferencesUtil().getBoolean("is_play") && !StringUtils.isEmpty(kxSelectResp.getVoice())) {
            Intent playIntent = new Intent(BaseApplication.getAppContext(), PlayService.class);
            playIntent.putExtra("mp3_url", "http://app.example:8002/static" + kxSelectResp.getVoice());
            BaseApplication.getAppContext().startService(playIntent);
        }
    }

}
