package com.norraria.yantou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences存取工具，所有值保存在同一个文件中
 */
public class SharedPreferencesUtil {

    /** 保存文件名 */
    public static final String FILE_NAME = "yantou";

    public SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 取得工具对象；它只包着应用的SharedPreferences，不持有别的状态
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /**
     * 未保存时返回空串
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回0
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * 未保存时返回false
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 字符串列表以JSON保存；未保存时返回空列表
     */
    public List<String> getList(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() { }.getType());
    }

    public void putList(String key, List<String> list) {
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
