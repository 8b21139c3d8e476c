/*
 * Drives the VIP page and the JS bridge it exposes to its WebView. Called while anonymous, openVip
 * asks for sign-in. Once signed in, the bridge gives the page the user id and token, and stops
 * giving them after navigation to another host. openVip then shows the price sheet. Its buy button
 * needs the agreement ticked and a period chosen, then opens OrderConfirmActivity for hy_1_366 and
 * closes the sheet.
 */
package com.norraria.yantou.activity.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.model.ProductBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The VIP page, its JS bridge, the price sheet and its guards, on to the order. */
public class VipPageJobTest extends AppTest {

    @Test
    public void vipPageBridgeOpensThePriceSheetAndTheOrder() {
        VipDetailActivity page = openVipPage(startMain());
        // The page loads the VIP URL from the app's settings.
        assertEquals("http://app.example:8002/vip", shadowOf(page.webView).getLastLoadedUrl());
        // Calls the bridge method directly, as the page's script would.
        page.openVip("vip", "hy_1");
        waitFor("sign-in asked", () -> shadowOf(app()).peekNextStartedActivity() != null);
        next(LoginActivity.class);

        page = openVipPage(signIn("13800138002"));
        // The bridge returns the user id and the token, joined by "|".
        assertEquals("13800138002|" + app().getLoginInfo().getToken(), page.getLoginInfo());
        // After the page starts loading another host, the bridge returns an empty string instead
        // of the user id and token.
        page.webViewClient.onPageStarted(page.webView, "http://share.example:8002/s/1", null);
        assertEquals("", page.getLoginInfo());
        page.openVip("vip", "hy_1");
        // page was reassigned above, so the lambda needs this unchanging copy to capture.
        VipDetailActivity vip = page;
        waitFor("price sheet", () -> vip.dialog.isShowing());
        assertEquals(2, vip.priceList.size());
        vip.buyLayout.performClick();
        assertEquals("请阅读并同意《示例俱乐部会员服务协议》", ShadowToast.getTextOfLatestToast());
        vip.agreeCheckBox.setChecked(true);
        vip.buyLayout.performClick();
        assertEquals("请选择开通期限", ShadowToast.getTextOfLatestToast());
        // The second price, at index 1, is expected to map to product hy_1_366.
        clickItem(vip.priceRecyclerView, 1, R.id.price_layout);
        vip.buyLayout.performClick();
        OrderConfirmActivity order = next(OrderConfirmActivity.class);
        assertEquals("hy_1_366", ((ProductBean) order.getIntent().getSerializableExtra("open_type")).getProduct_id());
        // Opening the order closes the price sheet.
        assertFalse(vip.dialog.isShowing());
    }

    private static VipDetailActivity openVipPage(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_menu3);
        main.getSupportFragmentManager().executePendingTransactions();
        click(main, R.id.text_open_vip);
        return next(VipDetailActivity.class);
    }
}
