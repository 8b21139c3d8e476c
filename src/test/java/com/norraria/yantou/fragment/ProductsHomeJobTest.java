/*
 * Drives the products tab end to end: a user signs in, the bottom navigation switches to
 * navigation_menu3, and the test waits until CPFragment (tag "fragment2") has filled its menu,
 * banner, PRO list and author list from the backend. It then checks the banner count and the
 * signed-in texts, and taps each entry in turn, checking with next which activity starts.
 * startMain, signIn, waitFor, clickItem, click and next are inherited from AppTest.
 */
package com.norraria.yantou.fragment;

import static org.junit.Assert.assertEquals;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.cp.DJYJListActivity;
import com.norraria.yantou.activity.cp.ProKXListActivity;
import com.norraria.yantou.activity.cp.VipDetailActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.myinfo.UserCenterActivity;

import org.junit.Test;

/** The products tab: banner, menu, PRO flashes, experts, member text and its links. */
public class ProductsHomeJobTest extends AppTest {

    @Test
    public void productsTabShowsResourcesListsAndMemberTextAndLinksOn() {
        startMain();
        MainActivity main = signIn("13800138001");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_menu3);
        // The navigation switch only queues the fragment transaction; running it now lets
        // findFragmentByTag find the tab instead of returning null.
        main.getSupportFragmentManager().executePendingTransactions();
        CPFragment tab = (CPFragment) main.getSupportFragmentManager().findFragmentByTag("fragment2");
        // Polls until all four sources have answered; the menu must hold exactly four items, while
        // the PRO and author lists only need to be non-empty.
        waitFor("products home", () -> tab.menuItems.size() == 4 && tab.banner.getAdapter() != null
                && !tab.proItems.isEmpty() && !tab.authors.isEmpty());
        assertEquals(2, tab.banner.getRealCount());
        // After sign-in, loginTxt shows the signed-in user id rather than a sign-in prompt.
        assertEquals("13800138001", tab.loginTxt.getText().toString());
        assertEquals("开通会员", tab.openVip.getText().toString());

        // Taps the menu_layout of menu row 1; each next call checks that the activity started
        // after the previous step is of the given class.
        clickItem(tab.menuRecyclerView, 1, R.id.menu_layout);
        next(DJYJListActivity.class);
        clickItem(tab.proRecyclerView, 0, R.id.kx_layout);
        next(KXDetailActivity.class);
        click(main, R.id.text_open_vip);
        next(VipDetailActivity.class);
        click(main, R.id.pro_more);
        next(ProKXListActivity.class);
        click(main, R.id.yanjiu_more);
        next(DJYJListActivity.class);
        // The image view opens the user centre.
        click(main, R.id.image);
        next(UserCenterActivity.class);
    }
}
