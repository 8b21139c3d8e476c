/*
 * Picks a playback engine adapter class by name at runtime and creates it as an IPlayerManager.
 * The engine chosen through setPlayEngine is kept in static state and read by every later
 * getPlayManager call. A missing adapter class or a failed instantiation yields null, so callers
 * must check the result.
 */
package com.ixtavik.yaguplayer.video;

import android.util.Log;

/**
 *  播放核心引擎的工厂类，请在初始化player之前处理好
 */
public class MuduPlayerFactory {
    private static Class<?> sPlayerManager;
    private static MuduEngineType engineType;

    private static Class<?> getEnginePlayerAdapter() {
        try {
            return Class.forName("com.ixtavik.yaguplayer.MuduEnginePlayerAdapter");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Class<?> getEngineV2PlayerAdapter() {
        try {
            return Class.forName("com.ixtavik.yaguplayer.MuduEngineV2PlayerAdapter");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static IPlayerManager getPlayManager() {
        if(engineType == MuduEngineType.ENGINE){
            sPlayerManager = getEnginePlayerAdapter();
        } else if(engineType == MuduEngineType.ENGINE_V2){
            sPlayerManager = getEngineV2PlayerAdapter();
        } else {
            sPlayerManager = getEnginePlayerAdapter();
            if (null == sPlayerManager) {
                sPlayerManager = getEngineV2PlayerAdapter();
            }
        }
        if (null == sPlayerManager) {
            Log.e(MuduPlayerFactory.class.getSimpleName(), "请导入播放器内核引擎！！！");
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; instantiation errors are printed and
            // end in the null return below.
            return (IPlayerManager) sPlayerManager.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setPlayEngine (MuduEngineType type) {
        engineType = type;
    }
}
