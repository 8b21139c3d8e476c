/*
 * Pays for orders end to end against the fake backend. The order screen creates the order and asks
 * WeChat to pay. WXPayEntryActivity receives WeChat's answer and shows the result, and the app
 * then re-syncs authority with the backend. The order screen is expected to finish with result
 * 2001 on resume once authority is there. The first test shows that WeChat's success alone unlocks
 * nothing. Only after backend.setPaid does the next answer bring authority for every PRO flash.
 * The second test runs the same path for a single article bought from its own screen.
 */
package com.norraria.yantou.activity.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Paying an order: the order call, WeChat's answer, the authority re-sync, result 2001. */
public class PayOrderJobTest extends AppTest {

    @Test
    public void orderUnlocksOnlyOnceTheBackendMarksItPaid() {
        startMain();
        MainActivity main = signIn("13800138006");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_menu3);
        main.getSupportFragmentManager().executePendingTransactions();
        click(main, R.id.pro_more);
        ProKXListActivity list = next(ProKXListActivity.class);
        // The list has loaded its two prices.
        waitFor("prices", () -> list.priceList.size() == 2);
        click(list, R.id.layout_btn);
        // Picks the first price, which the order below carries as product kx_all_366.
        clickItem(list.priceRecyclerView, 0, R.id.price_layout);
        list.checkBox.setChecked(true);
        list.payLayout.performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        ActivityController<OrderConfirmActivity> order = Robolectric.buildActivity(OrderConfirmActivity.class, started.intent).setup();
        click(order.get(), R.id.pay);
        // The pay call fails locally because WeChat is not installed. By then the backend already
        // holds the order, so lastOrderId finds it.
        waitFor("WeChat pay request", () -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        String orderId = backend.lastOrderId();
        assertEquals("kx_all_366", stored(orderId).get("prod_id").getAsString());

        // WeChat's success for an order the backend was not told of: the order stays unpaid, content locked
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        wx.onResp(payResp());
        // The pay screen shows success as soon as WeChat reports it, before the backend agrees.
        assertTrue(wx.payDialog.isShowing());
        assertEquals("支付成功", wx.statusText.getText().toString());
        waitFor("pay report", () -> backend.table("reports").stream()
                .anyMatch(r -> "report_0000031".equals(r.get("report_id").getAsString())));
        // Gives any delayed authority sync time to run, so the locked check below is meaningful.
        idleFor(500);
        assertEquals("unpaid", stored(orderId).get("status").getAsString());
        assertFalse(AuthorityCheck.hasAuthority("kx", "kx_all", "", "13800138006"));

        backend.setPaid(orderId);
        // A new WeChat success after the backend marks the order paid makes the app re-sync
        // authority, which the wait then sees.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(payResp());
        waitFor("authority re-synced", () -> AuthorityCheck.hasAuthority("kx", "kx_all", "", "13800138006"));
        // Pausing and resuming drives the order screen's resume path, where it finishes with the
        // result code the list expects.
        order.pause().resume();
        assertTrue(order.get().isFinishing());
        assertEquals(2001, shadowOf(order.get()).getResultCode());
        click(main, R.id.pro_more);
        ProKXListActivity paid = next(ProKXListActivity.class);
        // Once paid, the list hides both its pay bar and its open button.
        assertEquals(View.GONE, paid.payLayout.getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.layout_btn).getVisibility());
        // all varieties: a PRO flash of any tag opens unlocked
        Intent flash = new Intent(app(), KXDetailActivity.class).putExtra("kx_id", "18");
        KXDetailActivity detail = Robolectric.buildActivity(KXDetailActivity.class, flash).setup().get();
        // The flash's content is loaded into the WebView before the pay bar's visibility is
        // checked, so the check runs after the authority decision.
        waitFor("PRO flash", () -> shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.GONE, detail.findViewById(R.id.pay_layout).getVisibility());
    }

    @Test
    public void paidArticleOrderOnTheSingleProductScreenUnlocksTheArticle() {
        startMain();
        signIn("13800138007");
        Intent intent = new Intent(app(), ArticleDetailActivity.class).putExtra("article_id", "ar04");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // The article shows its unpaid bar only after its price has loaded.
        waitFor("priced article", () -> article.layoutUnpay.getVisibility() == View.VISIBLE);
        article.layoutUnpay.performClick();
        Intent started = shadowOf(article).getNextStartedActivityForResult().intent;
        ActivityController<ArHdConfirmActivity> confirm = Robolectric.buildActivity(ArHdConfirmActivity.class, started).setup();
        click(confirm.get(), R.id.pay);
        waitFor("WeChat pay request", () -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ar04", stored(backend.lastOrderId()).get("prod_id").getAsString());

        backend.setPaid(backend.lastOrderId());
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(payResp());
        // Authority for an article is checked by its id and a second value, here a02, with the
        // signed-in phone.
        waitFor("article unlocked", () -> AuthorityCheck.hasAuthority("ar", "ar04", "a02", "13800138007"));
        confirm.pause().resume();
        assertEquals(2001, shadowOf(confirm.get()).getResultCode());
    }

    /** WeChat's answer to a pay request: success. */
    private static PayResp payResp() {
        PayResp resp = new PayResp();
        // errCode 0 is WeChat's success code. The transaction id is any value.
        resp.errCode = 0;
        resp.transaction = "t1";
        return resp;
    }

    /** The backend's row of the order. */
    private static JsonObject stored(String orderId) {
        // findFirst().get() throws when no row has this order_id, which fails the test.
        return backend.table("orders").stream().filter(o -> orderId.equals(o.get("order_id").getAsString())).findFirst().get();
    }
}
