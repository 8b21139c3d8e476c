/*
 * Checks the live path from the backend to the news flash pages. MainActivity asks for
 * SocketService, openSocket builds that service and waits for its websocket, and backend.addFlash
 * then pushes a flash that the open pages insert at the top. The first test turns voice on and
 * starts the PlayService the push asks for, with media info registered so its player can play. The
 * second moves the view pager until pages lose their views and checks which pages still take a
 * pushed flash.
 */
package com.norraria.yantou.fragment;

import static com.norraria.yantou.fragment.KXTabJobsTest.items;
import static com.norraria.yantou.fragment.KXTabJobsTest.kxTab;
import static com.norraria.yantou.fragment.KXTabJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.service.PlayService;
import com.norraria.yantou.service.SocketService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A flash added on the backend arrives over SocketService's websocket, and its voice plays (own class: it adds flashes). */
public class LivePushJobTest extends AppTest {

    @Test
    public void livePushInsertsFlashAtTopAndPlaysItsVoiceWhenOn() {
        KXFragment kx = kxTab(startMain());
        KXListFragment all = page(kx, 1);
        KXListFragment gold = page(kx, 2);
        waitFor("综合 page", () -> items(all).size() == 8);
        // openSocket takes the next started service intent, so it must run before anything else
        // starts a service.
        openSocket();

        backend.addFlash("101", "金价盘中刷新历史新高", "现货黄金盘中最高触及2450美元/盎司。", 5, false);
        waitFor("pushed flash", () -> "金价盘中刷新历史新高".equals(items(all).get(0).getTitle()));
        assertEquals("现货黄金盘中最高触及2450美元/盎司。", items(all).get(0).getKx_contents());
        // The push is inserted, not merged: 8 loaded plus 1 gives 9.
        assertEquals(9, items(all).size());
        // The flash with main tag "101" also tops the 黄金 page, so one push reaches every page it
        // belongs to.
        assertEquals("金价盘中刷新历史新高", items(gold).get(0).getTitle());
        // With voice off the push starts no service.
        assertNull("voice broadcast is off", shadowOf(app()).getNextStartedService());

        // This click turns voice on, so the next push must start PlayService.
        click(kx.getActivity(), R.id.player_layout);
        backend.addFlash("101", "金价回落", "现货黄金回落至2430美元/盎司。", 4, false);
        waitFor("second pushed flash", () -> "金价回落".equals(items(all).get(0).getTitle()));
        Intent play = shadowOf(app()).getNextStartedService();
        assertEquals(PlayService.class.getName(), play.getComponent().getClassName());
        assertEquals("http://app.example:8002/static/voice/kx.wav", play.getStringExtra("mp3_url"));
        // Two pages took the flash, yet only one PlayService start may be queued.
        assertNull("played once, not once per page", shadowOf(app()).getNextStartedService());
        // ShadowMediaPlayer needs media info for the URL, here 2000 ms long with a 10 ms prepare
        // delay, or the player cannot prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra("mp3_url")), new ShadowMediaPlayer.MediaInfo(2000, 10));
        PlayService service = Robolectric.buildService(PlayService.class, play).create().startCommand(0, 1).get();
        idleFor(100);
        assertTrue(service.player.isPlaying());
    }

    /** Signed out, following nothing: after 黄金 → 原油 → 外汇 the 自选 page's view is gone, and it leaves the push alone; a tag page whose view is gone still takes it. */
    @Test
    public void pageWhoseViewIsGoneLeavesThePushAlone() {
        KXFragment kx = kxTab(startMain());
        waitFor("综合 page", () -> items(page(kx, 1)).size() == 8);
        openSocket();
        // After moving from page 2 to 4 with 500 ms idle each, the followed page at index 0 must
        // have no view, which the next line checks.
        for (int i = 2; i <= 4; i++) {
            kx.mViewPager.setCurrentItem(i);
            idleFor(500);
        }
        assertNull(page(kx, 0).getView());
        backend.addFlash("103", "欧元兑美元升破1.10", "欧元兑美元日内涨0.6%。", 4, false);
        waitFor("pushed flash on 外汇", () -> "欧元兑美元升破1.10".equals(items(page(kx, 4)).get(0).getTitle()));

        assertNull("黄金's view is gone too", page(kx, 2).getView());
        backend.addFlash("101", "金价跌破2400美元", "现货黄金日内跌1.2%。", 4, false);
        // Page 2 has no view to check, so the second broadcast intent is taken as the sign that
        // the second flash arrived.
        waitFor("pushed flash", () -> shadowOf(app()).getBroadcastIntents().size() == 2);
        idleFor(100);
        kx.mViewPager.setCurrentItem(2);
        idleFor(500);
        // Once page 2 is shown again, the flash it took while viewless is at its top.
        assertEquals("金价跌破2400美元", items(page(kx, 2)).get(0).getTitle());
    }

    /** Starts SocketService as MainActivity asked and waits for its websocket. */
    private static void openSocket() {
        // The intent comes off the queue and must be the SocketService start that MainActivity
        // asked for.
        Intent socket = shadowOf(app()).getNextStartedService();
        assertEquals(SocketService.class.getName(), socket.getComponent().getClassName());
        Robolectric.buildService(SocketService.class, socket).create().startCommand(0, 1);
        // client is a static field, so the test reads the websocket the service opened without
        // holding the service.
        waitFor("websocket open", () -> SocketService.client.isOpen());
    }
}
