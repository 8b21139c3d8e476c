/*
 * Drives the event detail screen through two journeys against the test backend. The first opens
 * live event 106 and checks the tabs, pause and resume, seeking, fullscreen and the share dialog.
 * It then checks that registration appears only after a long idle, and that watch-start and
 * watch-end reports reach the backend. It ends by rebuilding the screen from state saved while the
 * share dialog showed. The second books preview 101 through its confirm dialog, then opens event
 * 107 from the banner and follows its price to the order confirmation. The two helpers scan
 * backend tables that the waits poll.
 */
package com.norraria.yantou.activity.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.cp.ArHdConfirmActivity;
import com.norraria.yantou.dialog.BookConfirmDialog;
import com.norraria.yantou.fragment.HDFragment;
import com.norraria.yantou.model.ProductBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The event detail: tabs by status, player, registration, reports, share, booking, purchase. */
public class EventDetailJobTest extends AppTest {

    @Test
    public void liveEventPlaysRegistersAndReportsTheWatch() {
        HDDetailActivity detail = openEvent("13800138000", 106);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < detail.tabNewstype.getTabCount(); i++) {
            tabs.add(detail.tabNewstype.getTabAt(i).getText().toString());
        }
        // The tab titles are compared as an exact ordered list, so adding or reordering a tab
        // fails here.
        assertEquals(List.of("评论", "简介", "视频"), tabs);
        // Polls in 100 ms idle steps so the player's clock can advance until playback has really
        // begun.
        waitFor("playing", () -> {
            idleFor(100);
            return detail.mVideoView.isPlaying();
        });
        // Report ids are matched by exact string against the backend's reports table.
        waitFor("watch start report", () -> reported("report_000038"));

        // The same button toggles playback: the first click pauses and the second resumes.
        click(detail, R.id.iv_start);
        assertFalse(detail.mVideoView.isPlaying());
        click(detail, R.id.iv_start);
        assertTrue(detail.mVideoView.isPlaying());
        SeekBar bar = detail.findViewById(R.id.progress);
        // A bar value of 50 is expected to land near 30000 ms, with the 1000 ms tolerance given in
        // the assertion below.
        bar.setProgress(50);
        // Calls the stop-tracking callback directly as the end of a drag; the position check below
        // depends on it.
        detail.mLayoutController.onStopTrackingTouch(bar);
        idleFor(10);
        assertEquals(30000, detail.mVideoView.getCurrentPosition(), 1000);

        click(detail, R.id.iv_fullscreen);
        assertNotNull(detail.findViewById(R.id.full_id));
        // The first back press only leaves fullscreen; the screen must stay open.
        detail.onBackPressed();
        assertNull(detail.findViewById(R.id.full_id));
        assertFalse(detail.isFinishing());

        click(detail, R.id.btn_share);
        // The title is read now so it can be compared with the rebuilt dialog at the end.
        String shareTitle = ((ShareHDDialog) detail.getSupportFragmentManager().findFragmentByTag("hdshare")).titleText.getText().toString();
        Bundle turnedState = new Bundle();
        // State is saved while the share dialog is still showing; the rebuild below uses this
        // bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, turnedState);

        // Registration must not happen on opening; it is expected only after the 10000 ms idle
        // below.
        assertFalse(registered("106"));
        idleFor(10000);
        waitFor("registration", () -> registered("106"));

        // With fullscreen already left, this second back press finishes the screen.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The lifecycle is driven by hand through destroy, because the watch-end report is awaited
        // from that teardown.
        instrumentation.callActivityOnPause(detail);
        instrumentation.callActivityOnStop(detail);
        instrumentation.callActivityOnDestroy(detail);
        waitFor("watch end report", () -> reported("report_000039"));

        // the screen was turned while the share dialog showed: the dialog comes back with its event
        HDDetailActivity turned = Robolectric.buildActivity(HDDetailActivity.class, detail.getIntent()).setup(turnedState).get();
        // The dialog is looked up under the same tag it was shown with before the rebuild.
        ShareHDDialog share = (ShareHDDialog) turned.getSupportFragmentManager().findFragmentByTag("hdshare");
        assertEquals(shareTitle, share.titleText.getText().toString());
    }

    @Test
    public void previewIsBookedAndTheBannerEventAsksToBeBought() {
        startMain();
        HDFragment tab = eventsTab(signIn("13800138001"));
        clickItem(tab.recyclerView, 0, R.id.activity_layout);
        HDDetailActivity preview = next(HDDetailActivity.class);
        // The expected text begins with a space and is compared exactly.
        waitFor("preview", () -> " 预约".equals(preview.statusText.getText().toString()));
        click(preview, R.id.status_text);
        waitFor("booking", () -> ShadowDialog.getLatestDialog() instanceof BookConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("booked", () -> "已预约".equals(preview.statusText.getText().toString()));
        // The first subscription row must carry channel 101, the event at list position 0.
        assertEquals("101", backend.table("subscriptions").get(0).get("channelId").getAsString());

        waitFor("banner", () -> tab.banner.getAdapter() != null);
        // Autoplay is stopped so it cannot move the banner away from item 1 before the click.
        tab.banner.stop();
        tab.banner.setCurrentItem(1, false);
        RecyclerView pages = (RecyclerView) tab.banner.getViewPager2().getChildAt(0);
        // The idle lets the pages lay out; without it the view holder at position 1 can be null.
        idleFor(100);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        HDDetailActivity priced = next(HDDetailActivity.class);
        assertEquals("107", priced.getIntent().getStringExtra("channel_id"));
        waitFor("price", () -> "购买¥:29.9".equals(priced.statusText.getText().toString()));
        click(priced, R.id.status_text);
        ArHdConfirmActivity confirm = next(ArHdConfirmActivity.class);
        // The product id is expected to be "hd_" plus the channel id, so channel 107 gives
        // "hd_107".
        assertEquals("hd_107", ((ProductBean) confirm.getIntent().getSerializableExtra("open_type")).getProduct_id());
    }

    /**
     * True when any registration row's channelId, read as a string, equals the given id.
     */
    private static boolean registered(String channelId) {
        return backend.table("registrations").stream().anyMatch(r -> channelId.equals(r.get("channelId").getAsString()));
    }

    /**
     * True when any report row has exactly this report_id.
     */
    private static boolean reported(String id) {
        return backend.table("reports").stream().anyMatch(r -> id.equals(r.get("report_id").getAsString()));
    }
}
