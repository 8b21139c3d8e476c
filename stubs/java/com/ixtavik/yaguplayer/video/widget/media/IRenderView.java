// Stand-in for the vendor's player SDK part com.ixtavik.yaguplayer.video.widget.media, which is
// not published: a view video frames are drawn into.
package com.ixtavik.yaguplayer.video.widget.media;

import android.graphics.SurfaceTexture;

/**
 * A view that shows video and reports its drawing surface to callbacks.
 */
public interface IRenderView {

    /** True when the player should wait for the view to take the video size before drawing. */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    /** Rotates the picture by the given degrees. */
    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    /**
     * The surface of a render view, as callbacks receive it.
     */
    interface ISurfaceHolder {

        IRenderView getRenderView();

        SurfaceTexture getSurfaceTexture();
    }

    interface IRenderCallback {

        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);

        /** A new frame has reached the surface. */
        void onSurfaceUpdated(ISurfaceHolder holder);
    }
}
