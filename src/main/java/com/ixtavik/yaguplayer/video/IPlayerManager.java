/*
 * Declares what a playback engine adapter offers the player: setting up a source from a URI with
 * request headers, looping and a cache directory, then playback control, position and buffering
 * queries, display binding, video dimensions, network speed and playback rate. The factory creates
 * implementations by reflection.
 */
package com.ixtavik.yaguplayer.video;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;

public interface IPlayerManager {

    void start();

    void pause();

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    void setBufferedPercentage(int percentage);

    void seekTo(long time);

    boolean isPlaying();

    int getAudioSessionId();

    /**
     * Reports setup failure by throwing IOException.
     */
    void initVideoPlayer(Context context, Uri uri, Map<String, String> header, boolean isLooping, String cacheDir) throws IOException;

    void release();

    void setDisplay(SurfaceHolder holder);

    /**
     * 播放器所在activity的surface的canvas是否支持lockCanvas(ANativeWindow_lock)
     */
    boolean isSurfaceSupportLockCanvas();

    IMediaPlayer getMediaPlayer();

    int getVideoSarNum();

    int getVideoSarDen();

    int getVideoWidth();

    int getVideoHeight();

    /**
     * 获取到当前速度
     */
    long getNetSpeed();

    void setSpeed(float speed);

    void setPTSInterval(int sec);
}
