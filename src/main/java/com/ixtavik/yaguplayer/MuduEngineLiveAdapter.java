/*
 * Wraps an IjkMediaPlayer behind the live player interfaces and renders its video into a
 * TextureRenderView. The constructor builds the player and then the view, whose surface callbacks
 * attach a Surface to the player when the view creates one and release it when the view is
 * destroyed. Each startPlay resets the player, reapplies options, reattaches the surface and
 * reinstalls the internal listeners before an asynchronous prepare, and mPreparedListener then
 * calls start. mCurrentState is shared by public calls and player callbacks. A pause captures the
 * view into a bitmap, which is redrawn onto a recreated surface while paused and recycled once new
 * frames arrive.
 */
package com.ixtavik.yaguplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixtavik.yaguplayer.live.ILivePlayManager;
import com.ixtavik.yaguplayer.live.ILivePlayer;
import com.ixtavik.yaguplayer.video.widget.media.IMediaController;
import com.ixtavik.yaguplayer.video.widget.media.IRenderView;
import com.ixtavik.yaguplayer.video.widget.media.TextureRenderView;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;
import tv.danmaku.ijk.media.muduplayer.IjkMediaPlayer;

public class MuduEngineLiveAdapter implements ILivePlayManager,ILivePlayer {

    private static final String TAG = MuduEngineLiveAdapter.class.getSimpleName();

    /**
     * 播放状态
     */
    public static final int STATE_ERROR              = -1;
    public static final int STATE_IDLE               = 0;
    public static final int STATE_PREPARING          = 1;
    public static final int STATE_PREPARED           = 2;
    public static final int STATE_PLAYING            = 3;
    public static final int STATE_PAUSED             = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private Context mContext;

    // all possible internal states
    private int mCurrentState = STATE_IDLE; //内部状态

    private IMediaController mMediaController;

    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Sample aspect ratio numerator and denominator as last reported by the player; they are
     * handed to the view only when both are non-zero.
     */
    private int mVideoSarNum;
    private int mVideoSarDen;

    private AudioManager mAudioManager;

    private TextureRenderView mRenderView;
    /**
     * Surface wrapped around the view's SurfaceTexture; it is kept so startPlay can reattach it
     * after a reset, and released both by onSurfaceDestroyed and by destroy.
     */
    private Surface mRenderSurface;
    /**
     * Frame captured at pause time; it stays null until pause or a post-seek render fills it, and
     * is recycled whenever the state is no longer paused.
     */
    private Bitmap mFullPauseBitmap;
    private IjkMediaPlayer mIjkMediaPlayer;

    private ILivePlayer.LiveListener mLiveListener;


    /**
     * Render view callbacks; every handler except onSurfaceUpdated first drops callbacks whose
     * holder belongs to another view than mRenderView.
     */
    private final IRenderView.IRenderCallback mShCallback = new IRenderView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder holder, int format, int w, int h) {
            Log.d(TAG,"onSurfaceChanged");
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }

            // Playback is restarted only when already playing, and when the view doesn't wait for
            // a resize or one side matches. Example: video 1280x720 on a 1280x600 surface matches
            // on width, so start() runs.
            boolean isValidState =  (STATE_PLAYING == mCurrentState);
            boolean hasValidSize =  !mRenderView.shouldWaitForResize() || mVideoWidth == w || mVideoHeight == h;
            if (mIjkMediaPlayer != null && isValidState && hasValidSize) {
                start();
            }
        }

        @Override
        public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height) {
            Log.d(TAG,"onSurfaceCreated");
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            // Without a SurfaceTexture, no Surface can be built, so the branch falls to
            // startPrepare instead of attaching one.
            if (mIjkMediaPlayer != null && holder.getSurfaceTexture() != null) {
                Surface surface = new Surface(holder.getSurfaceTexture());
                mRenderSurface = surface;
                Log.d(TAG,"mIjkMediaPlayer.setSurface");
                mIjkMediaPlayer.setSurface(mRenderSurface);
                // While paused, no new frame is decoded to fill a freshly created surface, so the
                // captured bitmap is drawn onto it instead.
                if (isInPlaybackState() && mCurrentState == STATE_PAUSED) {
                    showPauseCover(surface);
                }
            } else {
                startPrepare();
            }
        }

        @Override
        public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder) {
            Log.d(TAG,"onSurfaceDestroyed");
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }
            // The player is detached before the Surface is released, so it no longer holds a
            // surface that is about to become invalid.
            mIjkMediaPlayer.setSurface(null);
            if (mRenderSurface != null) {
                mRenderSurface.release();
                mRenderSurface = null;
            }
        }

        @Override
        public void onSurfaceUpdated(@NonNull IRenderView.ISurfaceHolder holder) {
            // Called once the view has new content; releasePauseCover only recycles the cover when
            // the state isn't paused.
            releasePauseCover();
        }
    };


    public MuduEngineLiveAdapter(Context context) {
        // The adapter keeps the application context, not the one passed in, which may be an
        // Activity.
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The player is built before the render view registers its callback, so the surface
        // handlers, which test mIjkMediaPlayer, find it set.
        initPlayer();
        mCurrentState = STATE_IDLE;
        initRenderView();
    }



    private void initIJKAudioOption() {
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "formatprobesize", 4096L);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        // 最大缓存时长
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 10000);
        // 重连
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        // 设置是否开启精确seek
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);


        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 4096 * 1000L);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);


        // 禁用视频解码
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vn", 1L);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 0L);

        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2L);

        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
    }

    /**
     * These options must be set before setDataSource and prepareAsync to take effect. Here they
     * are applied when the player is built in initPlayer(), and again after each reset in startPlay.
     */
    private void initIJKVideoOption(){
        // Software decoding (mediacodec 0) with an RV32 overlay; mediacodec-only options are
        // turned off to match.
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"opensles", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"framedrop",0);
        //准备完成后自动开始播放
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        //检测 http range 支持
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 1);
        //探测文件大小
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "formatprobesize", 4096L);//4*1024；
        //dns缓存清空
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        //快速处理
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_SWS,"sws_flags", "fast_bilinear");
        // vn 0 keeps video decoding on.
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vn", 0);
        //重连
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        //环路滤波
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,"skip_loop_filter", 0);
        //探测时间
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        //最大帧率
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"max-fps", 30);
        //刷新数据包
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        //缓存大小
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"max-buffer-size",512000);
        // Stream info is probed before playback so that width, height and sample aspect ratio are
        // known by the time mPreparedListener reads them.
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 1);
        // 设置是否开启精确seek
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        // Fast seeking at the format layer, alongside accurate seek above.
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
        //启用变速
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
    }



    private void initPlayer() {
        mIjkMediaPlayer = new IjkMediaPlayer(mContext);
        // Audio goes to the music stream, the same stream resume() requests focus for.
        mIjkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Every native invocation is answered with true and no other handling.
        mIjkMediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
            @Override
            public boolean onNativeInvoke(int what, Bundle args) {
                return true;
            }
        });
        initIJKVideoOption();
        //设置日志
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
    }

    private void initRenderView() {
        mRenderView = new TextureRenderView(mContext);
        mRenderView.addRenderCallback(mShCallback);
    }

    /**
     * Installs the internal listeners; startPlay calls it after each reset and before
     * setDataSource, so callbacks for the new prepare reach this adapter.
     */
    private void initVideo() {
        mIjkMediaPlayer.setScreenOnWhilePlaying(true);
        mIjkMediaPlayer.setOnPreparedListener(mPreparedListener);
        mIjkMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mIjkMediaPlayer.setOnCompletionListener(mCompletionListener);
        mIjkMediaPlayer.setOnErrorListener(mErrorListener);
        mIjkMediaPlayer.setOnInfoListener(mInfoListener);
        mIjkMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mIjkMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
    }

    private void startPrepare() {

    }

    private void releasePauseCover() {
        try {
            // The bitmap is kept while paused so a recreated surface can still show it. Exceptions
            // are printed and swallowed, so a failing recycle leaves the field as is.
            if (mCurrentState != STATE_PAUSED && mFullPauseBitmap != null && !mFullPauseBitmap.isRecycled()) {
                mFullPauseBitmap.recycle();
                mFullPauseBitmap = null;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void showPauseCover(Surface surface) {
        // Only draws while paused and only with a live bitmap and a valid surface; otherwise
        // nothing happens.
        if (mRenderView instanceof TextureRenderView && mCurrentState == STATE_PAUSED) {
            TextureRenderView renderView = (TextureRenderView) mRenderView;
            if (mFullPauseBitmap != null && !mFullPauseBitmap.isRecycled() && surface != null && surface.isValid()) {
                try {
                    // The whole bitmap is stretched over a rect the size of the view, and the
                    // canvas is locked over that same area.
                    RectF srcRect = new RectF(0, 0, renderView.getWidth(), renderView.getHeight());
                    Canvas canvas = surface.lockCanvas(new Rect(0, 0, renderView.getWidth(), renderView.getHeight()));

                    // lockCanvas can return null, in which case nothing is posted.
                    if (canvas != null) {
                        canvas.drawBitmap(mFullPauseBitmap, null, srcRect, null);
                        surface.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    private void updatePauseCover() {
        // A view with zero width or height, i.e. not laid out, yields no capture.
        if (!(mRenderView instanceof TextureRenderView) || mRenderView.getHeight() == 0 || mRenderView.getWidth() == 0) {
            return;
        }
        // An existing live bitmap is reused, so repeated pauses don't capture again until it is
        // recycled.
        if (mFullPauseBitmap == null || mFullPauseBitmap.isRecycled()) {
            try {
                TextureRenderView textureRenderView = (TextureRenderView) mRenderView;
                // RGB_565 copy of the current texture frame at view size; if capture throws, the
                // field stays null and no cover is drawn later.
                Bitmap bitmap = Bitmap.createBitmap(textureRenderView.getWidth(), textureRenderView.getHeight(), Bitmap.Config.RGB_565);
                mFullPauseBitmap = textureRenderView.getBitmap(bitmap);
            } catch (Exception ignore) {
                ignore.printStackTrace();
                mFullPauseBitmap = null;
            }
        }
    }


    @Override
    public void bindMediaController(IMediaController controller) {
        mMediaController = controller;
    }

    @Override
    public void bindRenderView() {

    }

    @Override
    public void destroy() {
        // The native player is detached from the surface before release; the surface is released
        // next, mirroring onSurfaceDestroyed.
        if (mIjkMediaPlayer != null) {
            mIjkMediaPlayer.setSurface(null);
            mIjkMediaPlayer.release();
        }
        if (mRenderSurface != null) {
            mRenderSurface.release();
            mRenderSurface = null;
        }

        // Unregistering the callback stops the view from pushing surfaces into the released
        // player.
        if (mRenderView != null && mShCallback != null) {
            mRenderView.removeRenderCallback(mShCallback);
        }
        // The state is set to IDLE before releasePauseCover, so a bitmap captured while paused is
        // now recycled, since that method keeps it only in STATE_PAUSED.
        mCurrentState = STATE_IDLE;
        releasePauseCover();
        if (mMediaController != null) {
            mMediaController = null;
        }
    }

    @Override
    public View getRenderView() {
        return mRenderView;
    }

    @Override
    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    @Override
    public boolean isInPlaybackState() {
        // True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED; false with no player or in
        // ERROR, IDLE or PREPARING.
        return (mIjkMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING);
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        // Answers from the native player, not from mCurrentState, so the two can differ, e.g.
        // during start-on-prepared before mPreparedListener runs.
        if (mIjkMediaPlayer == null) {
            return false;
        }
        if (mRenderView == null) {
            return false;
        }
        return mIjkMediaPlayer.isPlaying();
    }

    @Override
    public int pause(){
        // -201 means no player and -203 no render view; these are checked in that order here and
        // in the other commands.
        if (mIjkMediaPlayer == null) {
            return -201;
        }
        if (mRenderView == null) {
            return -203;
        }
        mIjkMediaPlayer.pause();
        // The state only moves to PAUSED from PLAYING; the cover is captured after the native
        // pause, so it holds the frame left on screen.
        if (mCurrentState == STATE_PLAYING) {
            mCurrentState = STATE_PAUSED;
            updatePauseCover();
        }
        return 1221;
    }

    @Override
    public int resume() {
        // Transient audio focus is requested first, before the checks, so it is asked for even
        // when -201 or -203 is returned.
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        if (mIjkMediaPlayer == null) {
            return -201;
        }
        if (mRenderView == null) {
            return -203;
        }
        // From a playback state start() resumes and the controller is shown; from IDLE, PREPARING
        // or ERROR the call goes to startPrepare.
        if (isInPlaybackState()) {
            start();
            if (mMediaController != null) {
                mMediaController.show();
            }
        } else {
            startPrepare();
        }
        return 1221;
    }

    @Override
    public int setAspectRatio(int aspectRatio) {
        if (mIjkMediaPlayer == null) {
            return -201;
        }
        TextureRenderView textureRenderView = mRenderView;
        if (textureRenderView == null) {
            return -203;
        }
        // Forwarded to the view as is; the value's meaning is defined by TextureRenderView.
        textureRenderView.setAspectRatio(aspectRatio);
        return 1221;
    }

    @Override
    public int setRenderRotation(ILivePlayManager.RenderRotation rotation) {
        if (mIjkMediaPlayer == null) {
            return -201;
        }
        TextureRenderView textureRenderView = mRenderView;
        if (textureRenderView == null) {
            return -203;
        }
        // The enum's rotation value is applied to the view only; the decoder isn't told.
        textureRenderView.setVideoRotation(rotation.getRotation());
        return 1221;
    }

    @Override
    public int snapShot() {
        if (mIjkMediaPlayer == null) {
            return -201;
        }
        IRenderView textureRenderView = mRenderView;
        if (textureRenderView == null) {
            return -203;
        }
        Bitmap bmp = null;
        // The bitmap stays null when the view isn't laid out, and both listeners then receive
        // null. The capture and both callbacks run synchronously on the calling thread.
        if (mRenderView instanceof TextureRenderView && mRenderView.getWidth() > 0 && mRenderView.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(mRenderView.getWidth(), mRenderView.getHeight(), Bitmap.Config.RGB_565);
            bmp = mRenderView.getBitmap(bitmap);
        }
        if (mLiveListener != null){
            mLiveListener.onSnapShotComplete(this,bmp);
        }
        if (mOnSnapShotListener!=null){
            mOnSnapShotListener.onSnapShot(bmp);
        }
        return 1221;
    }


    @Override
    public int start() {
        // After completion the native player isn't restarted directly; the call goes to
        // startPrepare instead.
        if (mCurrentState == STATE_PLAYBACK_COMPLETED) {
            startPrepare();
        } else if (isInPlaybackState()) {
            // In PREPARED, PLAYING or PAUSED the native player starts and the state becomes
            // PLAYING; in IDLE, PREPARING or ERROR nothing happens. 1221 is returned in every
            // case, and a thrown exception leaves the state unchanged.
            try {
                mIjkMediaPlayer.start();
                mCurrentState = STATE_PLAYING;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1221;
    }

    @Override
    public int startPlay(String url) {
        if (mIjkMediaPlayer == null) {
            return -201;
        }
        if (mRenderView == null) {
            return -203;
        }
        try {
            // Order matters: options must follow the reset and precede setDataSource and
            // prepareAsync. If no surface exists yet, null is attached here and onSurfaceCreated
            // attaches one later.
            mIjkMediaPlayer.reset();
            initIJKVideoOption();
            mIjkMediaPlayer.setSurface(mRenderSurface);
            initVideo();
            mIjkMediaPlayer.setDataSource(url);
            mIjkMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from setDataSource or prepareAsync returns -204; the player is then
            // left reset with options and listeners applied but no source.
            return -204;
        }
        return 1221;
    }

    @Override
    public int startPlay(Uri uri, Map<String, String> headers) {
        if (mIjkMediaPlayer == null) {
            return -201;
        }
        if (mRenderView == null) {
            return -203;
        }
        try {
            // Same sequence as startPlay(String); the headers are passed to the player together
            // with the URI.
            mIjkMediaPlayer.reset();
            initIJKVideoOption();
            mIjkMediaPlayer.setSurface(mRenderSurface);
            initVideo();
            mIjkMediaPlayer.setDataSource(mContext, uri, headers);
            mIjkMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            return -204;
        }
        return 1221;
    }


    @Override
    public int stopPlay() {
        if (mIjkMediaPlayer == null) {
            return -201;
        }
        if (mRenderView == null) {
            return -203;
        }
        // Only the native player is stopped; surface, view and listeners stay in place, so a later
        // startPlay can reuse them.
        mIjkMediaPlayer.stop();
        return 1221;
    }

    /**
     * Runs after prepareAsync; it records the size, configures the view and finally starts
     * playback.
     */
    private final IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            Log.d(TAG,"onPrepared");
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null){
                // The outer listener is told before the video size is read, so it sees the adapter
                // in PREPARED with the size values from before this prepare.
                mOnPreparedListener.onPrepared(MuduEngineLiveAdapter.this);
            }

            if (mMediaController != null) {
                mMediaController.setEnabled(true);
            }
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mVideoSarNum = mp.getVideoSarNum();
            mVideoSarDen = mp.getVideoSarDen();

            // A zero width or height, as for audio-only sources, leaves the view's video size
            // unchanged.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                mRenderView.setVideoSize(mVideoWidth, mVideoHeight);

                // The state was set to PREPARED above, so when the native player isn't playing
                // yet, the controller is shown with show(0).
                if (!mRenderView.shouldWaitForResize()) {
                    if (mCurrentState == STATE_PLAYING) {
                        if (mMediaController != null) {
                            mMediaController.show();
                        }
                    } else if (!isPlaying()
                            && mMediaController != null) {
                        mMediaController.show(0);
                    }
                }
            }

            if (mVideoSarNum != 0 && mVideoSarDen != 0) {
                mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
            }

            // Holds unless the outer onPrepared changed the state, e.g. by calling start() itself;
            // start() then moves the state to PLAYING.
            if (mCurrentState == STATE_PREPARED) {
                start();
            }
        }
    };


    private final IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            switch (arg1) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    if (mRenderView != null) {
                        // For rotation info arg2 carries the degrees, handed to the view as they
                        // are.
                        mRenderView.setVideoRotation(arg2);
                    }
                    break;

                // 10008: seek 后视频重新开始渲染
                case 10008: {
                    // While paused the old cover is dropped and the frame now on screen is
                    // captured, so a later surface recreation shows the frame after the seek
                    // rather than the one before it.
                    if (mCurrentState == STATE_PAUSED) {
                        if (mFullPauseBitmap != null && !mFullPauseBitmap.isRecycled()) {
                            mFullPauseBitmap.recycle();
                            mFullPauseBitmap = null;
                        }
                        updatePauseCover();
                    }
                    break;
                }
            }
            if (mOnInfoListener != null) {
                // Every info event, handled here or not, is forwarded to the outer listener with a
                // null fourth argument, and the event is always reported as handled.
                mOnInfoListener.onInfo(MuduEngineLiveAdapter.this,arg1,arg2, null);
            }
            return true;
        }
    };



    private final IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            Log.e(TAG, "Error: " + framework_err + "," + impl_err);
            // Any error moves the state to ERROR, after which isInPlaybackState is false and
            // start() does nothing.
            mCurrentState = STATE_ERROR;
            if (mMediaController != null) {
                mMediaController.hide();
            }
            if (mOnErrorListener!=null){
                // The outer listener's result doesn't change the return value; true is returned
                // either way.
                if (mOnErrorListener.onError(MuduEngineLiveAdapter.this,framework_err,impl_err, null)){
                    return true;
                }
            }
            return true;
        }
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                public void onCompletion(IMediaPlayer mp) {
                    // With the state COMPLETED, a later start() goes to startPrepare rather than
                    // restarting the native player.
                    mCurrentState = STATE_PLAYBACK_COMPLETED;

                    if (mMediaController != null) {
                        mMediaController.hide();
                    }
                    mAudioManager.abandonAudioFocus(null);
                    // The state is no longer PAUSED here, so any captured cover is recycled.
                    releasePauseCover();


                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(MuduEngineLiveAdapter.this);
                    }
                }
            };


    private final IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                               int sar_num, int sar_den) {
                    // Sizes are read back from the player rather than from the callback arguments;
                    // the outer listener below still gets the raw arguments.
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    mVideoSarNum = mp.getVideoSarNum();
                    mVideoSarDen = mp.getVideoSarDen();
                    // The view is resized only when both sides are non-zero, so an audio-only
                    // stream leaves its layout untouched.
                    if (mVideoWidth != 0 && mVideoHeight != 0) {
                        if (mRenderView != null) {
                            mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                            mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                        }
                        mRenderView.requestLayout();
                    }


                    if (mOnVideoSizeChangedListener != null) {
                        mOnVideoSizeChangedListener.onVideoSizeChanged(MuduEngineLiveAdapter.this,width,height,sar_num,sar_den);
                    }
                }
            };

    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                }
            };

    private final IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener =
            new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mp) {
                }
            };



    /**
     * Outer callbacks set through the setters below; each is null until set, and every dispatch
     * site checks for null before calling.
     */
    private ILivePlayer.OnPreparedListener mOnPreparedListener;

    private ILivePlayer.OnErrorListener mOnErrorListener;

    private ILivePlayer.OnInfoListener mOnInfoListener;

    private ILivePlayer.OnSnapShotListener mOnSnapShotListener;

    private ILivePlayer.OnCompleteListener mOnCompletionListener;

    private ILivePlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /**
     * Replaces any earlier listener; passing null stops the notification.
     */
    @Override
    public void setCompleteListener(ILivePlayer.OnCompleteListener onCompleteListener) {
        mOnCompletionListener = onCompleteListener;
    }

    @Override
    public void setErrorListener(ILivePlayer.OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    @Override
    public void setInfoListener(ILivePlayer.OnInfoListener onInfoListener) {
        mOnInfoListener = onInfoListener;
    }

    @Override
    public void setPrepareListener(ILivePlayer.OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    /**
     * Used by snapShot, which also notifies mLiveListener when that is set.
     */
    @Override
    public void setSnapShotListener(ILivePlayer.OnSnapShotListener onSnapShotListener) {
        mOnSnapShotListener = onSnapShotListener;
    }

    @Override
    public void setVideoSizeChangedListener(ILivePlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = onVideoSizeChangedListener;
    }
}
