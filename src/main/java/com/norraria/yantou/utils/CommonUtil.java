/*
 * Static helpers for the player's controls: dp to pixel conversion, screen size and orientation,
 * entering and leaving fullscreen, and formatting play positions. hideActionBar and showActionBar
 * first resolve the hosting Activity through scanForActivity, then toggle the support action bar
 * and the window's fullscreen flag, so they do nothing when no Activity is found.
 */
package com.norraria.yantou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * 播放器控制栏用到的屏幕与时间工具
 */
public class CommonUtil {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, which gives 28 px instead of 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 当前是否竖屏
     */
    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 全屏：隐藏ActionBar和状态栏
     */
    public static void hideActionBar(Context context) {
        Activity activity = scanForActivity(context);
        // The action bar step runs only for an AppCompatActivity; a plain Activity still gets the
        // fullscreen flag below.
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 退出全屏：重新显示ActionBar和状态栏
     */
    public static void showActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 从Context（可能是ContextWrapper）中找到所在的Activity，找不到时为null
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Unwraps one layer at a time, so a context wrapped several times still reaches its
            // Activity; a chain that ends without one returns null.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 毫秒转为"mm:ss"，满一小时为"h:mm:ss"
     */
    public static String stringForTime(int timeMs) {
        // Negative positions count as zero, and integer division drops the milliseconds, so
        // 3,725,999 ms gives 3725 s, shown as 1:02:05.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
