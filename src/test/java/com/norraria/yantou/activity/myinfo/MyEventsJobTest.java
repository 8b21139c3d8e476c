/*
 * Joins an event by opening its detail and idling until one registration row exists. It then opens
 * the user's events list from the user centre. The list must hold only that event, and tapping it
 * must open the detail with the same channel.
 */
package com.norraria.yantou.activity.myinfo;

import static org.junit.Assert.assertEquals;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.fragment.HDFragment;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.utils.Constant;

import org.junit.Test;

/** My events: the events the user joined, each opening its detail. */
public class MyEventsJobTest extends AppTest {

    @Test
    public void aJoinedEventIsListedAndOpensItsDetail() {
        MainActivity main = signIn("13800138000");
        HDFragment events = eventsTab(main);
        // The first event is remembered before the tap so its channel can be compared later.
        HDBaseIno joined = events.items.get(0);
        clickItem(events.recyclerView, 0, R.id.activity_layout);
        next(HDDetailActivity.class);
        // Registration is expected only after staying 10000 ms in the detail; exactly one row must
        // appear.
        idleFor(10000);
        waitFor("registered", () -> backend.table("registrations").size() == 1);

        main.findViewById(R.id.icon_layout).performClick();
        click(next(UserCenterActivity.class), R.id.hd_layout);
        HDCenterActivity mine = next(HDCenterActivity.class);
        // The list must reach exactly one entry whose channel equals the joined event's.
        waitRunning("my events", () -> mine.hdList.size() == 1);
        assertEquals(joined.getChannelId(), mine.hdList.get(0).getChannelId());
        clickItem(mine.recyclerView, 0, R.id.activity_layout);
        HDDetailActivity detail = next(HDDetailActivity.class);
        assertEquals(joined.getChannelId(), ((HDBaseIno) detail.getIntent().getSerializableExtra(Constant.DATA_KEY)).getChannelId());
    }
}
