// Stand-in for the vendor's player SDK part com.ixtavik.yaguplayer.video.widget.media, which is
// not published: the controller a MuduVideoView drives.
package com.ixtavik.yaguplayer.video.widget.media;

import android.view.View;
import android.widget.MediaController;

/**
 * Playback controls attached to a video view.
 */
public interface IMediaController {

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    /** Gives the controls the player they operate. */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show();

    /** Shows the controls; 0 keeps them up until hide(). */
    void show(int timeout);
}
