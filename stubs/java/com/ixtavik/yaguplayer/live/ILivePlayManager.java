// Stand-in for the vendor's player SDK part com.ixtavik.yaguplayer.live, which is not published:
// the control side of a live player.
package com.ixtavik.yaguplayer.live;

import android.net.Uri;
import android.view.View;

import com.ixtavik.yaguplayer.video.widget.media.IMediaController;

import java.util.Map;

/**
 * Starts, stops and shows a live stream. The int-returning calls return a status code.
 */
public interface ILivePlayManager {

    void bindMediaController(IMediaController controller);

    void bindRenderView();

    /** The view the stream is drawn into. */
    View getRenderView();

    void destroy();

    boolean isError();

    boolean isInPlaybackState();

    boolean isPaused();

    boolean isPlaying();

    int pause();

    int resume();

    int start();

    int startPlay(String url);

    int startPlay(Uri uri, Map<String, String> headers);

    int stopPlay();

    /** Captures the current picture for the snapshot listeners. */
    int snapShot();

    int setAspectRatio(int aspectRatio);

    int setRenderRotation(RenderRotation rotation);

    /**
     * A turn of the picture, clockwise.
     */
    enum RenderRotation {
        ROTATION_0(0),
        ROTATION_90(90),
        ROTATION_180(180),
        ROTATION_270(270);

        private final int rotation;

        RenderRotation(int rotation) {
            this.rotation = rotation;
        }

        /** The turn in degrees. */
        public int getRotation() {
            return rotation;
        }
    }
}
