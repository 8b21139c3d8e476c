/*
 * Checks the events tab while signed out and then signed in. The banner must show two real pages,
 * and one load-more must bring the list to 12 items. A tap on an event then leads to login. After
 * sign-in, a tap opens the detail screen carrying the same channel as the tapped row.
 */
package com.norraria.yantou.activity.hd;

import static org.junit.Assert.assertEquals;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.fragment.HDFragment;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.utils.Constant;

import org.junit.Test;

/** The events tab: pages of events from the backend, the banner, a tap that needs sign-in. */
public class EventListJobTest extends AppTest {

    @Test
    public void eventsTabPagesEventsAndATapNeedsSignIn() {
        HDFragment tab = eventsTab(startMain());
        waitFor("banner", () -> tab.banner.getAdapter() != null);
        assertEquals(2, tab.banner.getRealCount());
        tab.smartRefreshLayout.autoLoadMore();
        // Idles in 100 ms steps so the second page's response and list update can run before each
        // check.
        waitFor("second page", () -> {
            idleFor(100);
            return tab.items.size() == 12;
        });
        clickItem(tab.recyclerView, 0, R.id.activity_layout);
        // Signed out, the tap must start the login screen instead of the detail.
        next(LoginActivity.class);

        HDFragment signedIn = eventsTab(signIn("13800138000"));
        clickItem(signedIn.recyclerView, 1, R.id.activity_layout);
        HDDetailActivity detail = next(HDDetailActivity.class);
        HDBaseIno tapped = (HDBaseIno) detail.getIntent().getSerializableExtra(Constant.DATA_KEY);
        // The detail must receive the item at position 1, not the first one.
        assertEquals(signedIn.items.get(1).getChannelId(), tapped.getChannelId());
    }
}
