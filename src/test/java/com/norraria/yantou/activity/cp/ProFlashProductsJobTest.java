/*
 * Walks the PRO flash products screen. The test waits for its three products and two prices, then
 * opens the pay dialog and checks its guards. Choosing a price and ticking the box starts
 * OrderConfirmActivity for product kx_all_366. Feeding back result 2001 hides the pay bar. Opening
 * the first product then shows two tabs, of which the first lists three items, with the unpaid bar
 * still shown.
 */
package com.norraria.yantou.activity.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.fragment.cp.CPDetailFragment;
import com.norraria.yantou.model.ProductBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** PRO flash products: list and prices, the pay dialog and its result, a product's tabs. */
public class ProFlashProductsJobTest extends AppTest {

    @Test
    public void proFlashProductsListPayDialogAndProductTabs() {
        startMain();
        MainActivity main = signIn("13800138003");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_menu3);
        main.getSupportFragmentManager().executePendingTransactions();
        click(main, R.id.pro_more);
        ProKXListActivity list = next(ProKXListActivity.class);
        // All three lists must be filled before clicking, since the dialog and the items read from
        // them.
        waitFor("products and prices", () -> list.products.size() == 3 && list.itemList.size() == 3 && list.priceList.size() == 2);
        assertTrue(texts(list.recyclerView).contains("黄金PRO快讯年卡"));

        click(list, R.id.layout_btn);
        assertTrue(list.dialog.isShowing());
        // Paying with no price chosen is refused with a toast, and nothing starts.
        list.payLayout.performClick();
        assertEquals("请选择开通类别", ShadowToast.getTextOfLatestToast());
        clickItem(list.priceRecyclerView, 0, R.id.price_layout);
        list.checkBox.setChecked(true);
        list.payLayout.performClick();
        ShadowActivity.IntentForResult order = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(OrderConfirmActivity.class.getName(), order.intent.getComponent().getClassName());
        assertEquals("kx_all_366", ((ProductBean) order.intent.getSerializableExtra("open_type")).getProduct_id());
        // The pay bar stays visible while the order screen is open.
        assertEquals(View.VISIBLE, list.payLayout.getVisibility());
        // Hands the list the order screen's result 2001, as a paid order returns it, and the list
        // hides its pay bar.
        shadowOf(list).receiveResult(order.intent, 2001, new Intent());
        assertEquals(View.GONE, list.payLayout.getVisibility());

        clickItem(list.recyclerView, 0, R.id.kx_layout);
        ProKxDetailActivity1 detail = next(ProKxDetailActivity1.class);
        // Waits for both tabs and for the first tab's items, which load after the tabs are built.
        waitFor("product tabs", () -> detail.mTabLayout.getTabCount() == 2 && !((CPDetailFragment) detail.fragments.get(0)).items.isEmpty());
        assertEquals("产品介绍", detail.mTabLayout.getTabAt(1).getText().toString());
        assertEquals(3, ((CPDetailFragment) detail.fragments.get(0)).items.size());
        assertEquals(View.VISIBLE, detail.layoutUnPay.getVisibility());
    }
}
