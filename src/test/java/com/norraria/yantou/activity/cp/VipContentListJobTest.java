/*
 * Browses the VIP content list. It waits for a first page of 9 items with more pages, and loading
 * more adds items. A flash item opens KXDetailActivity with the same kx_id. A PRO picture item
 * opens nothing for a user without the product. An article item opens ArticleDetailActivity with
 * its article_id. The buy button asks an anonymous user to sign in, and once signed in it opens
 * VipDetailActivity. openList reaches the list from the third bottom tab, through the fourth menu
 * entry.
 */
package com.norraria.yantou.activity.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.fragment.CPFragment;
import com.norraria.yantou.model.FeedInfo;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.StringUtils;

import org.junit.Test;

/** The VIP content list: pages of shows, items open their details, the buy button. */
public class VipContentListJobTest extends AppTest {

    @Test
    public void vipContentListPagesOpensDetailsAndBuyNeedsSignIn() {
        BYVipProListActivity list = openList(startMain());
        // The first page holds 9 items, and a total above 1 means there is another page to load.
        waitFor("first page", () -> list.feedList.size() == 9 && list.total > 1);
        idleFor(100);
        list.refreshLayout.autoLoadMore();
        waitFor("second page", () -> {
            // Idles inside the condition so the clock keeps moving while the wait polls for the
            // second page.
            idleFor(100);
            return list.feedList.size() > 9;
        });

        int kx = indexOf(list, "kx");
        clickItem(list.recyclerView, kx, R.id.kx_layout);
        KXSelectResp flash = (KXSelectResp) next(KXDetailActivity.class).getIntent().getSerializableExtra(Constant.DATA_KEY);
        assertEquals(list.feedList.get(kx).getData().getKx_id(), flash.getKx_id());
        int pro = indexOf(list, "pics");
        clickItem(list.recyclerView, pro, R.id.layout_images);
        // For a user without the product, a PRO picture item starts no screen.
        assertNull("PRO pictures open without the product", shadowOf(app()).getNextStartedActivity());
        int ar = indexOf(list, "ar");
        clickItem(list.recyclerView, ar, R.id.article_layout);
        assertEquals(list.feedList.get(ar).getData().getArticle_id(),
                next(ArticleDetailActivity.class).getIntent().getStringExtra("article_id"));
        // The buy button sends an anonymous user to sign in. After signing in, the same button
        // opens the VIP detail page.
        click(list, R.id.vip_buy_btn);
        next(LoginActivity.class);

        click(openList(signIn("13800138005")), R.id.vip_buy_btn);
        next(VipDetailActivity.class);
    }

    private static BYVipProListActivity openList(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_menu3);
        main.getSupportFragmentManager().executePendingTransactions();
        CPFragment tab = (CPFragment) main.getSupportFragmentManager().findFragmentByTag("fragment2");
        // The menu must hold its four entries before index 3, the last one, can be clicked.
        waitFor("menu", () -> tab.menuItems.size() == 4);
        clickItem(tab.menuRecyclerView, 3, R.id.menu_layout);
        return next(BYVipProListActivity.class);
    }

    /**
     * Returns the first index whose item type equals the argument. The argument "pics" also
     * matches any PRO item with images, because && binds tighter than ||. For example, a PRO flash
     * with images matches "pics" even though its type differs. When nothing matches, it throws
     * AssertionError, so the test fails with the missing type.
     */
    private static int indexOf(BYVipProListActivity list, String type) {
        for (int i = 0; i < list.feedList.size(); i++) {
            FeedInfo item = list.feedList.get(i);
            if (type.equals(item.getType()) || "pics".equals(type) && item.getData().isIs_pro() && !StringUtils.isEmpty(item.getData().getImages())) {
                return i;
            }
        }
        throw new AssertionError("no " + type + " item");
    }
}
