// Stand-in for the vendor's player SDK part com.ixtavik.yaguplayer.video.widget.media, which is
// not published: the TextureView that video is drawn into.
package com.ixtavik.yaguplayer.video.widget.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows video on a TextureView, sized to keep the video's shape inside the space it is given, and
 * tells the callbacks when its surface comes, changes, updates and goes.
 */
public class TextureRenderView extends TextureView implements IRenderView {
    /** Aspect ratio mode that fills the given space whatever the video's shape. */
    private static final int AR_MATCH_PARENT = 3;

    private final List<IRenderCallback> mCallbacks = new ArrayList<>();
    private final Holder mHolder = new Holder();
    private SurfaceTexture mSurfaceTexture;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum = 1;
    private int mVideoSarDen = 1;
    private int mVideoRotation;
    private int mAspectRatio;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurfaceTexture = surface;
                for (IRenderCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onSurfaceCreated(mHolder, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                for (IRenderCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onSurfaceChanged(mHolder, 0, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                for (IRenderCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onSurfaceDestroyed(mHolder);
                }
                mSurfaceTexture = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                for (IRenderCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onSurfaceUpdated(mHolder);
                }
            }
        });
    }

    /** A TextureView scales its content, so drawing need not wait for a resize. */
    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        requestLayout();
    }

    /** Ignored unless both parts are positive. */
    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            mVideoSarNum = videoSarNum;
            mVideoSarDen = videoSarDen;
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        mVideoRotation = degree;
        setRotation(degree);
        requestLayout();
    }

    /** 3 stretches the video over the given space; any other mode keeps its shape. */
    @Override
    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    /** A callback added while the surface exists is told of it at once. */
    @Override
    public void addRenderCallback(IRenderCallback callback) {
        mCallbacks.add(callback);
        if (mSurfaceTexture != null) {
            callback.onSurfaceCreated(mHolder, getWidth(), getHeight());
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Fits the video's display shape (size times sample aspect ratio) into the given space. A
     * quarter-turned video is measured in the swapped space, since the view is drawn rotated.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean turned = mVideoRotation == 90 || mVideoRotation == 270;
        int width = MeasureSpec.getSize(turned ? heightMeasureSpec : widthMeasureSpec);
        int height = MeasureSpec.getSize(turned ? widthMeasureSpec : heightMeasureSpec);
        if (mAspectRatio != AR_MATCH_PARENT && mVideoWidth > 0 && mVideoHeight > 0) {
            float ratio = (float) mVideoWidth * mVideoSarNum / mVideoSarDen / mVideoHeight;
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        setMeasuredDimension(width, height);
    }

    private class Holder implements ISurfaceHolder {
        @Override
        public IRenderView getRenderView() {
            return TextureRenderView.this;
        }

        @Override
        public SurfaceTexture getSurfaceTexture() {
            return mSurfaceTexture;
        }
    }
}
