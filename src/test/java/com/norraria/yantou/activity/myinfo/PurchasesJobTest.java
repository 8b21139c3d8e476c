/*
 * Signs in and buys three products through the offer dialog of the user centre's banner page:
 * flash product 101, event 102 and VIP. Each purchase is confirmed as paid in the backend. The
 * purchases screen is then checked tab by tab, and each tab's list must be filled from the backend
 * before its item is opened. The flash tab shows four products with only the first bought. The
 * research tab shows one unbought item. The event tab shows event 102, and the VIP tab shows an
 * expiry date.
 */
package com.norraria.yantou.activity.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.cp.DJYJListActivity;
import com.norraria.yantou.activity.cp.OrderConfirmActivity;
import com.norraria.yantou.activity.cp.ProKXListActivity;
import com.norraria.yantou.activity.cp.VipDetailActivity;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.model.BuyProductResp;
import com.norraria.yantou.utils.Constant;

import java.util.Objects;

import org.junit.Test;

/** My purchases: flash products, research, events and VIP, each tab from its own call. */
public class PurchasesJobTest extends AppTest {

    @Test
    public void boughtProductsShowInTheirTabsAndOpenTheirScreens() {
        MainActivity main = signIn("13800138000");
        main.findViewById(R.id.icon_layout).performClick();
        UserCenterActivity centre = next(UserCenterActivity.class);
        waitFor("banner", () -> shadowOf(centre.imageAD).getOnClickListener() != null);
        centre.imageAD.performClick();
        WebActivity web = next(WebActivity.class);
        // Flash product 101 is bought first; the flash tab check below looks for it at position 0.
        buy(web, "kx", "101");
        buy(web, "hd", "102");
        buy(web, "vip", "");

        click(centre, R.id.buy_layout);
        MyBuyProductActivity purchases = next(MyBuyProductActivity.class);
        // Four flash products are expected; only the first, with parameter 101, is marked bought.
        waitRunning("flash products", () -> purchases.kxFragment.products.size() == 4);
        BuyProductResp gold = purchases.kxFragment.products.get(0);
        assertTrue(gold.isIs_buy());
        assertEquals("101", gold.getProd_param());
        assertFalse(purchases.kxFragment.products.get(1).isIs_buy());
        // Tapping buy on the unbought row must open the flash product list with that same product
        // in the intent.
        clickItem(purchases.kxFragment.recyclerView, 1, R.id.buy);
        assertEquals(purchases.kxFragment.products.get(1),
                next(ProKXListActivity.class).getIntent().getSerializableExtra(Constant.DATA_KEY));

        purchases.mViewPager.setCurrentItem(1);
        waitRunning("research", () -> purchases.yjFragment.buyProducts.size() == 1);
        // The single research item "au0322" is listed but not bought.
        assertEquals("au0322", purchases.yjFragment.buyProducts.get(0).getProd_param());
        assertFalse(purchases.yjFragment.buyProducts.get(0).isIs_buy());
        clickItem(purchases.yjFragment.recyclerView, 0, R.id.buy);
        next(DJYJListActivity.class);

        purchases.mViewPager.setCurrentItem(2);
        waitRunning("events", () -> purchases.hdFragment.hdList.size() == 1);
        // The event bought above, channel 102, must be the only entry in the event tab.
        assertEquals(102, purchases.hdFragment.hdList.get(0).getChannelId());
        clickItem(purchases.hdFragment.recyclerView, 0, R.id.activity_layout);
        next(HDDetailActivity.class);

        purchases.mViewPager.setCurrentItem(3);
        // The VIP tab is loaded once its expiry text starts with the validity prefix.
        waitRunning("VIP", () -> purchases.vipFragment.expireDate.getText().toString().startsWith("有效期 "));
        click(purchases, R.id.vip_buy);
        next(VipDetailActivity.class);
    }

    /** Buys the product the H5 page offers through the app's bridge, and lets the pay service confirm it. */
    private static void buy(WebActivity web, String type, String context) {
        // Opens the page's offer dialog for the given type, with context as its parameter.
        web.openVip(type, context);
        waitFor(type + " prices", () -> web.dialog.isShowing());
        // The agreement box is ticked before the first price and the buy button are clicked.
        web.agreeCheckBox.setChecked(true);
        clickItem(web.priceRecycler, 0, R.id.price_layout);
        web.buyButtonLayout.performClick();
        // The latest order id is read before paying, so a new order shows as a change;
        // Objects.equals also handles a missing first order.
        String before = backend.lastOrderId();
        click(next(OrderConfirmActivity.class), R.id.pay);
        waitFor(type + " order", () -> !Objects.equals(before, backend.lastOrderId()));
        // Marks the new order as paid in the backend, so the purchase counts as confirmed.
        backend.setPaid(backend.lastOrderId());
    }
}
