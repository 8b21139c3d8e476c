/*
 * Wraps an IjkMediaPlayer behind the IPlayerManager interface. initVideoPlayer creates the player,
 * picks a data source from the URI scheme and applies either an audio-only or a video option set.
 * The playback and query methods then forward to that player. Each forwarding method checks the
 * field for null, so before initVideoPlayer and after release they do nothing or return fixed
 * defaults. The buffered percentage is never read from the player; it is whatever the caller last
 * stored through setBufferedPercentage.
 */
package com.ixtavik.yaguplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.SurfaceHolder;

import com.ixtavik.yaguplayer.video.IPlayerManager;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;
import tv.danmaku.ijk.media.muduplayer.IjkMediaPlayer;

public class MuduEnginePlayerAdapter implements IPlayerManager {
    /**
     * Created in initVideoPlayer and set back to null by release; null means no player exists.
     */
    private IjkMediaPlayer mIjkMediaPlayer;
    /**
     * Zero until setBufferedPercentage is called; nothing in this class updates it from player
     * events.
     */
    private int mCurrentBufferPercentage;
    /**
     * Application context taken from the caller's context; it is used both to build the player and
     * to open resource and content URIs.
     */
    private Context mAppContext;

    @Override
    public int getAudioSessionId() {
        return mIjkMediaPlayer != null ? mIjkMediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return mCurrentBufferPercentage;
    }

    @Override
    public long getCurrentPosition() {
        return mIjkMediaPlayer !=null ? mIjkMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mIjkMediaPlayer != null ? mIjkMediaPlayer.getDuration() : 0;
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mIjkMediaPlayer;
    }

    @Override
    public long getNetSpeed() {
        // Reports the player's TCP read speed, or 0 when there is no player.
        return mIjkMediaPlayer != null ? mIjkMediaPlayer.getTcpSpeed() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mIjkMediaPlayer != null ? mIjkMediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public int getVideoSarDen() {
        // Both parts of the sample aspect ratio default to 1 rather than 0, so a num/den ratio
        // read with no player is 1:1 instead of a division by zero.
        return mIjkMediaPlayer != null ? mIjkMediaPlayer.getVideoSarDen() : 1;
    }

    @Override
    public int getVideoSarNum() {
        return mIjkMediaPlayer != null ? mIjkMediaPlayer.getVideoSarNum() : 1;
    }

    @Override
    public int getVideoWidth() {
        return mIjkMediaPlayer != null ? mIjkMediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public void initVideoPlayer(Context context, Uri uri, Map<String, String> headers,
                                boolean isAudioOnly, String manifestString) throws IOException {
        // A new player is created on every call, using the application context.
        mAppContext = context.getApplicationContext();
        mIjkMediaPlayer = new IjkMediaPlayer(mAppContext);
        mIjkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The listener returns true for every native invoke event and does nothing else with it.
        mIjkMediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
            @Override
            public boolean onNativeInvoke(int i, Bundle bundle) {
                return true;
            }
        });
        // The data source depends on the URI scheme: android.resource URIs are served from memory
        // by RawDataSourceProvider, and content URIs go through an opened file descriptor. Any
        // other scheme, including none, is passed with the given headers.
        if(uri != null){
            if(uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_ANDROID_RESOURCE)){
                // The provider reads the whole resource into a byte array on its first getSize
                // call, so a large resource costs its full size in memory.
                final RawDataSourceProvider rawDataSourceProvider = RawDataSourceProvider.create(mAppContext, uri);
                mIjkMediaPlayer.setDataSource(rawDataSourceProvider);
            }else if(uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)){
                // If the content descriptor cannot be opened, the error is passed to the caller as
                // an IOException.
                ParcelFileDescriptor videoFD = null;
                // The descriptor is closed in finally once setDataSource has returned, whether it
                // succeeded or threw.
                try {
                    videoFD = mAppContext.getContentResolver()
                            .openFileDescriptor(uri, "r");
                    FileDescriptor fd = videoFD.getFileDescriptor();
                    mIjkMediaPlayer.setDataSource(fd);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Other failures, such as a null descriptor from the resolver, are wrapped, so
                    // callers only handle IOException.
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                } finally {
                    if (videoFD != null) {
                        try {
                            videoFD.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }else{
                mIjkMediaPlayer.setDataSource(mAppContext, uri, headers);
            }
        }else{
            // A null URI still gets a data source: the empty path.
            mIjkMediaPlayer.setDataSource("");
        }
        // Static call that limits native logging to errors; it is not tied to this instance.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
        // Audio-only and video use separate option sets, and the manifest string is applied only
        // for video.
        if(isAudioOnly){
            initIJKAudioOption();
        }else{
            initIJKVideoOption();
            // These run after initIJKVideoOption, so the find_stream_info 0 set here overrides the
            // 1 set there. Moving them earlier would lose that override.
            if(manifestString !=null){
                mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "iformat", "ijklas");
                mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 0);
                mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "manifest_string", manifestString);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return mIjkMediaPlayer != null && mIjkMediaPlayer.isPlaying();
    }

    /**
     * Constant true, whether or not a player exists.
     */
    @Override
    public boolean isSurfaceSupportLockCanvas() {
        return true;
    }

    @Override
    public void pause() {
        if(mIjkMediaPlayer != null){
            mIjkMediaPlayer.pause();
        }
    }

    @Override
    public void release() {
        if(mIjkMediaPlayer != null){
            mIjkMediaPlayer.release();
            // Clearing the field turns every later call into a no-op or a default until
            // initVideoPlayer runs again.
            mIjkMediaPlayer = null;
        }
    }

    @Override
    public void seekTo(long time) {
        if(mIjkMediaPlayer != null){
            mIjkMediaPlayer.seekTo(time);
        }
    }

    @Override
    public void setBufferedPercentage(int percentage) {
        // Stored as given, with no range check.
        mCurrentBufferPercentage = percentage;
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if(mIjkMediaPlayer != null){
            mIjkMediaPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void setPTSInterval(int interval) {
        if(mIjkMediaPlayer != null){
            mIjkMediaPlayer.setPTSInterval(interval);
        }
    }

    @Override
    public void setSpeed(float speed) {
        // Zero and negative speeds are ignored, and any exception from the player is printed and
        // swallowed.
        if(speed > 0){
            try {
                if(mIjkMediaPlayer != null){
                    mIjkMediaPlayer.setSpeed(speed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void start() {
        if(mIjkMediaPlayer != null){
            mIjkMediaPlayer.start();
        }
    }

    /**
     * Video option set: mediacodec 0 leaves MediaCodec decoding off, output uses an RV32 overlay,
     * and playback starts on its own once prepared. It also caps playback at 30 fps, limits the
     * buffer to 512000 bytes, enables accurate and fast seeking and HTTP reconnect, and turns on
     * soundtouch.
     */
    private void initIJKVideoOption() {
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "formatprobesize", 4096);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_SWS, "sws_flags", "fast_bilinear");
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vn", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);
        // A very small analyzeduration together with the 4096-byte probe size keeps format probing
        // short.
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 512000);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags","fastseek");
        // 设置soundtouch
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
    }

    /**
     * Audio option set: vn 1 disables the video stream, and start-on-prepared 0 makes playback
     * wait for start(). Packet buffering is off, min-frames is 2, max_cached_duration is 10000 and
     * the buffer limit is 4096000 bytes.
     */
    private void initIJKAudioOption() {
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "formatprobesize", 4096);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 10000);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"enable-accurate-seek",1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 4096000);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vn", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2);
        // 设置soundtouch
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
    }
}
