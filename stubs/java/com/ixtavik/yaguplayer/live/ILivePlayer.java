// Stand-in for the vendor's player SDK part com.ixtavik.yaguplayer.live, which is not published:
// a live player's events.
package com.ixtavik.yaguplayer.live;

import android.graphics.Bitmap;

/**
 * A live player as its listeners see it.
 */
public interface ILivePlayer {

    void setCompleteListener(OnCompleteListener listener);

    void setErrorListener(OnErrorListener listener);

    void setInfoListener(OnInfoListener listener);

    void setPrepareListener(OnPreparedListener listener);

    void setSnapShotListener(OnSnapShotListener listener);

    void setVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    interface OnPreparedListener {
        void onPrepared(ILivePlayer player);
    }

    interface OnCompleteListener {
        void onCompletion(ILivePlayer player);
    }

    interface OnErrorListener {
        /** Returns true when the error was handled; extra data may be null. */
        boolean onError(ILivePlayer player, int what, int extra, Object data);
    }

    interface OnInfoListener {
        void onInfo(ILivePlayer player, int what, int extra, Object data);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(ILivePlayer player, int width, int height, int sarNum, int sarDen);
    }

    interface OnSnapShotListener {
        void onSnapShot(Bitmap bitmap);
    }

    /** Receives player-level results such as a finished snapshot. */
    interface LiveListener {
        void onSnapShotComplete(ILivePlayer player, Bitmap bitmap);
    }
}
