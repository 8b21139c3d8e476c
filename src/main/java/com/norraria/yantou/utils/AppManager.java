/*
 * Shared stack of activities: addActivity pushes one, and appExit finishes every one not already
 * finishing, then empties the stack.
 */
package com.norraria.yantou.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理：记录打开的Activity，退出时全部关闭
 */
public class AppManager {

    public static AppManager instance = new AppManager();

    public Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        // There is no duplicate check, and nothing here removes an entry except appExit.
        activityStack.add(activity);
    }

    /**
     * 退出应用：关闭所有记录的Activity并清空堆栈
     */
    public void appExit() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
