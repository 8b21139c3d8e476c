// Stand-in for the vendor's player SDK part tv.danmaku.ijk.media.muduplayer (an unpublished
// ijkplayer build): the player interface and its listeners.
package tv.danmaku.ijk.media.muduplayer;

/**
 * A media player as its listeners see it.
 */
public interface IMediaPlayer {

    /** Info code whose extra is the new video rotation in degrees. */
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    long getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    /** Numerator of the sample (pixel) aspect ratio. */
    int getVideoSarNum();

    /** Denominator of the sample (pixel) aspect ratio. */
    int getVideoSarDen();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        /** Returns true when the error was handled. */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }
}
