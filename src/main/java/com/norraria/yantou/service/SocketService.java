/*
 * Keeps one WebSocket connection open from a started service, and on Android 8.0 and later briefly
 * promotes the service to the foreground. Every start command closes any existing connection and
 * opens a new one to a fixed address. The connection is held in a static field that other classes
 * can reach, and onDestroy closes it. Binding is not supported, because onBind returns null.
 */
package com.norraria.yantou.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.norraria.yantou.R;
import com.norraria.yantou.websocket.WebSocketClient;
import com.orhanobut.logger.Logger;

import java.net.URI;

/**
 * socket 服务
 */
public class SocketService extends Service {
    public static final String TAG = SocketService.class.getSimpleName();

    public static WebSocketClient client;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 进行8.0的适配
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("socmsg", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(notificationChannel);

                Notification notification = new Notification.Builder(getApplicationContext(), "socmsg").build();
                // A minimal notification on the low-importance "socmsg" channel lets the service
                // enter the foreground with id 1. The delayed runnable, posted on the main thread
                // where service callbacks run, leaves the foreground state and removes that
                // notification after 1000 ms.
                startForeground(1, notification);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        stopForeground(true);
                        // 删除Notification使用
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.t(TAG).i("onDestroy...");
        try {
            // Any exception here is swallowed, including a null client when no start command has
            // run, so the service still finishes destroying.
            client.close();
            client = null;
        } catch (Exception e) {}
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.t(TAG).i("onStartCommand...");
        try {
            if (client != null) {
                client.close();
                client = null;
            }
            client = new WebSocketClient(new URI("ws://socket.example:8002/ws?username=websocket&password=YOUR_PASSWORD"));

            client.connect();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
