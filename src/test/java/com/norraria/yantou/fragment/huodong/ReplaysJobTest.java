/*
 * Opens event 109's detail and waits for the replay list fragment to fetch the event's two videos.
 * Tapping a row should then start the detail screen's MuduVideoView.
 */
package com.norraria.yantou.fragment.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.ixtavik.yaguplayer.video.widget.media.MuduVideoView;

import org.junit.Test;

/** The replays tab lists the event's videos; a tap plays one. */
public class ReplaysJobTest extends AppTest {

    @Test
    public void replaysTabListsVideosAndATapPlaysOne() {
        HDDetailActivity detail = openEvent("13800138000", 109);
        // Relies on the replay list being the first fragment the detail screen adds.
        HDVideoListFragment replays = (HDVideoListFragment) detail.getSupportFragmentManager().getFragments().get(0);
        waitFor("videos", () -> replays.videos.size() == 2);
        assertEquals("上半年市场回顾（上）", replays.videos.get(0).getVideoName());
        MuduVideoView player = detail.findViewById(R.id.video_view);
        assertFalse(player.isPlaying());
        // Taps the second video's kx_layout; the player was checked idle beforehand, so playback
        // must come from the tap.
        clickItem(replays.recyclerView, 1, R.id.kx_layout);
        waitFor("playing", () -> {
            // Each poll first idles 100 ms so the player's prepare and start callbacks can run
            // before isPlaying is checked.
            idleFor(100);
            return player.isPlaying();
        });
    }
}
