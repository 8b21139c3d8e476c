package com.norraria.yantou.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /** 中国大陆手机号：1开头的11位数字 */
    public static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为null或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为null、空串或只有空白字符
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否为正确的手机号码
     */
    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE_PATTERN.matcher(str.trim()).matches();
    }

    /**
     * 去掉标签串两边的花括号，例如"{8001,8002}"变为"8001,8002"；null原样返回
     */
    public static String removeBraces(String str) {
        if (str == null) {
            return null;
        }
        return str.replace("{", "").replace("}", "");
    }
}
