/*
 * Reports the library's playback version as a fixed string.
 */
package com.ixtavik.yaguplayer.video;

public class MuduPlayer {
    /**
     * 获取当前库的播放版本号
     */
    public static String getVersion() {
        return "1.0.165180707";
    }
}
