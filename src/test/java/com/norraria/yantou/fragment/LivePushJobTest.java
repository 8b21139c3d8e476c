package com.norraria.yantou.fragment;

import static com.norraria.yantou.fragment.KXTabJobsTest.items;
import static com.norraria.yantou.fragment.KXTabJobsTest.kxTab;
import static com.norraria.yantou.fragment.KXTabJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.service.SocketService;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 15: a flash added on the backend arrives over SocketService's websocket (own class: it adds a flash). */
public class LivePushJobTest extends AppTest {

    @Test
    public void livePushInsertsFlashAtTop() {
        KXFragment kx = kxTab(startMain());
        KXListFragment all = page(kx, 1);
        KXListFragment gold = page(kx, 2);
        waitFor("综合 page", () -> items(all).size() == 8);
        Intent socket = shadowOf(app()).getNextStartedService();
        assertEquals(SocketService.class.getName(), socket.getComponent().getClassName());
        Robolectric.buildService(SocketService.class, socket).create().startCommand(0, 1);
        waitFor("websocket open", () -> SocketService.client.isOpen());

        backend.addFlash("101", "金价盘中刷新历史新高", "现货黄金盘中最高触及2450美元/盎司。", 5, false);
        waitFor("pushed flash", () -> "金价盘中刷新历史新高".equals(items(all).get(0).getTitle()));
        assertEquals("现货黄金盘中最高触及2450美元/盎司。", items(all).get(0).getKx_contents());
        assertEquals(9, items(all).size());
        assertEquals("金价盘中刷新历史新高", items(gold).get(0).getTitle());
    }

}
