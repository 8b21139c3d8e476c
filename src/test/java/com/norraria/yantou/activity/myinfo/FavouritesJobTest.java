/*
 * Collects two flashes from the flash list and one pushed article, checking the backend collects
 * table after each. It then opens the favourites screen and waits for each of its four tabs to
 * show the expected count. Deleting the first flash must remove one backend row and reload the
 * tab, leaving the second flash. page reaches a tab's list fragment through the pager adapter.
 */
package com.norraria.yantou.activity.myinfo;

import static com.norraria.yantou.fragment.KXTabJobsTest.kxTab;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.fragment.KXTabJobsTest;
import com.norraria.yantou.fragment.myinfo.MySCAllFragment;

import org.junit.Test;

/** The favourites, four tabs of collects, and deleting one. */
public class FavouritesJobTest extends AppTest {

    @Test
    public void collectedFlashesAndArticleShowInTheirTabsAndOneIsDeleted() {
        MainActivity main = signIn("13800138000");
        // Page 1 of the flash tab holds the flash list used here.
        RecyclerView flashes = KXTabJobsTest.page(kxTab(main), 1).getView().findViewById(R.id.recyclerView);
        // At least two rows are needed because two flashes are collected.
        waitFor("flashes", () -> flashes.getAdapter() != null && flashes.getAdapter().getItemCount() > 1);
        for (int i = 0; i < 2; i++) {
            // Scrolling first makes sure the row's view holder exists before clicking its collect
            // button.
            flashes.scrollToPosition(i);
            clickItem(flashes, i, R.id.shoucang);
            int collected = i + 1;
            // Waiting for the row count after each click keeps the two collects in order: one row,
            // then two.
            waitFor("collect " + collected, () -> backend.table("collects").size() == collected);
        }

        main.findViewById(R.id.icon_layout).performClick();
        UserCenterActivity centre = next(UserCenterActivity.class);
        click(centre, R.id.ts_layout);
        click(next(MessageCenterActivity.class), R.id.ar_layout);
        TsArListActivity pushed = next(TsArListActivity.class);
        waitRunning("pushed articles", () -> pushed.recyclerView.getAdapter().getItemCount() > 0);
        clickItem(pushed.recyclerView, 0, R.id.kx_layout);
        click(next(ArticleDetailActivity.class), R.id.layout_collect);
        // The third collect comes from the article detail, so the table must reach three.
        waitFor("article collected", () -> backend.table("collects").size() == 3);

        click(centre, R.id.sc_layout);
        MyFavouriteActivity favourites = next(MyFavouriteActivity.class);
        // Tab 0 lists all three collects, tab 1 the two flashes, and the last two tabs one and
        // none.
        int[] counts = {3, 2, 1, 0};
        for (int tab = 0; tab < counts.length; tab++) {
            favourites.mViewPager.setCurrentItem(tab);
            MySCAllFragment page = page(favourites, tab);
            int count = counts[tab];
            waitRunning("tab " + tab, () -> page.recyclerView.getAdapter().getItemCount() == count);
        }
        // The article, collected last, is expected first in tab 0.
        assertEquals("article", page(favourites, 0).collects.get(0).getCollect_type());

        favourites.mViewPager.setCurrentItem(1);
        MySCAllFragment flashTab = page(favourites, 1);
        // The second flash's id is kept; after the first is deleted it must move to position 0.
        String kept = flashTab.collects.get(1).getCollect_id();
        clickItem(flashTab.recyclerView, 0, R.id.kx_delete);
        waitFor("deleted", () -> backend.table("collects").size() == 2);
        // The tab must reload from the backend to drop to one row.
        waitRunning("flash tab reloaded", () -> flashTab.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(kept, flashTab.collects.get(0).getCollect_id());
    }

    private static MySCAllFragment page(MyFavouriteActivity favourites, int tab) {
        return (MySCAllFragment) ((FragmentPagerAdapter) favourites.mViewPager.getAdapter()).getItem(tab);
    }
}
