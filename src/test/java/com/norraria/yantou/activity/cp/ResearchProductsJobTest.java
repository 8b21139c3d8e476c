/*
 * Opens a research product and its paging. The list holds one product, and its detail screen has
 * three tabs. The first tab loads 10 articles with a total of 2, and loading more brings the 11th.
 * Resuming reloads page 1. The price dialog refuses to go on until the agreement is ticked and a
 * period is chosen, in that order. It then opens OrderConfirmActivity for zl_au0322_366.
 */
package com.norraria.yantou.activity.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.fragment.cp.DJYJDetailFragment;
import com.norraria.yantou.model.ProductBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Research products: the list, a product's tabs, its authority check and price dialog. */
public class ResearchProductsJobTest extends AppTest {

    @Test
    public void researchProductOpensItsTabsAndPriceDialogLeadsToTheOrder() {
        startMain();
        MainActivity main = signIn("13800138004");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_menu3);
        main.getSupportFragmentManager().executePendingTransactions();
        click(main, R.id.yanjiu_more);
        DJYJListActivity list = next(DJYJListActivity.class);
        waitFor("research products", () -> list.recyclerView.getAdapter().getItemCount() == 1);
        clickItem(list.recyclerView, 0, R.id.kx_layout);

        DJYJDetailActivity detail = next(DJYJDetailActivity.class);
        waitFor("tabs", () -> detail.mTabLayout.getTabCount() == 3);
        // Takes the first tab's fragment from the pager's adapter to read its article list.
        DJYJDetailFragment all = (DJYJDetailFragment) ((FragmentPagerAdapter) detail.mViewPager.getAdapter()).getItem(0);
        // First page: 10 articles, with total 2.
        waitFor("articles", () -> all.articles.size() == 10 && all.total == 2);
        all.refreshLayout.autoLoadMore();
        // The second page adds one article, for 11.
        waitRunning("second page", () -> all.articles.size() == 11);
        all.onResume();
        // Resuming goes back to the first page, so the list shrinks to 10 again.
        waitFor("page 1 again on resume", () -> all.articles.size() == 10);
        assertEquals("宏观", detail.mTabLayout.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, detail.layoutUnPay.getVisibility());

        click(detail, R.id.layout_unpay);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        detail.buttonLayout.performClick();
        // The agreement check comes first, so an unticked box is refused before the period is
        // looked at.
        assertEquals("请阅读并同意《对冲研投YClub会员服务协议》", ShadowToast.getTextOfLatestToast());
        detail.checkBox.setChecked(true);
        detail.buttonLayout.performClick();
        assertEquals("请选择开通周期", ShadowToast.getTextOfLatestToast());
        // The first price is expected to map to product zl_au0322_366.
        clickItem(detail.priceRecyclerView, 0, R.id.price_layout);
        detail.buttonLayout.performClick();
        OrderConfirmActivity order = next(OrderConfirmActivity.class);
        assertEquals("zl_au0322_366", ((ProductBean) order.getIntent().getSerializableExtra("open_type")).getProduct_id());
    }
}
