package com.norraria.yantou.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.norraria.yantou.BaseApplication;

/**
 * 通知栏工具
 */
public class NotificationUtils {

    public static NotificationUtils instance = new NotificationUtils();

    public static NotificationUtils getInstance() {
        return instance;
    }

    /**
     * 清除本应用发出的所有通知
     */
    public void cancelAll() {
        NotificationManager manager = (NotificationManager) BaseApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
