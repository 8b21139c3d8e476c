/*
 * Opens a flash detail from the flash tab's list page and checks its web content, its backend
 * trace, collecting, both share paths and the image viewer. It then builds a second detail from an
 * id alone and walks the VIP sheet's checks up to the order confirmation screen, which receives
 * the chosen product.
 */
package com.norraria.yantou.activity;

import static com.norraria.yantou.fragment.KXTabJobsTest.assertStarted;
import static com.norraria.yantou.fragment.KXTabJobsTest.items;
import static com.norraria.yantou.fragment.KXTabJobsTest.kxTab;
import static com.norraria.yantou.fragment.KXTabJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.cp.OrderConfirmActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.kx.KXDetailSharePicActivity;
import com.norraria.yantou.customviews.ImagesLayout;
import com.norraria.yantou.fragment.KXListFragment;
import com.norraria.yantou.model.ProductBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A flash's detail screen, opened from the list or by its id. */
public class KXDetailJobTest extends AppTest {

    @Test
    public void flashDetailFromListAndByIdKeepsTheAuthorityCheck() {
        startMain();
        // page index 1 of the flash tab is the list fragment. Waiting for all eight items means
        // the backend page has loaded before item 5 is read.
        KXListFragment all = page(kxTab(signIn("13800138021")), 1);
        waitFor("综合 page", () -> items(all).size() == 8);
        assertEquals("25", items(all).get(5).getKx_id());
        clickItem(all.getView().findViewById(R.id.recyclerView), 5, R.id.kx_layout);
        KXDetailActivity detail = next(KXDetailActivity.class);
        // For this flash the pay layout stays hidden, unlike the flash opened by id further on.
        assertEquals(View.GONE, detail.findViewById(R.id.pay_layout).getVisibility());
        assertEquals("<p>本周国内黄金ETF合计净流入资金超过20亿元。</p>",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        // Opening the detail stores a browsing trace on the backend whose resource id is the
        // flash's id, 25.
        waitFor("trace", () -> backend.table("traces").stream()
                .anyMatch(t -> "25".equals(t.get("trace_resource_id").getAsString())));

        click(detail, R.id.layout_collect);
        waitFor("collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same share dialog is reused. The friend share only toasts because the app it needs
        // is missing, and reopening the sheet lets the picture share start its own screen.
        click(detail, R.id.layout_share);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_friend).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.layout_share);
        share.findViewById(R.id.share_picture).performClick();
        assertStarted(KXDetailSharePicActivity.class);
        ((ImagesLayout) detail.findViewById(R.id.layout_images)).imageViews[1].performClick();
        // Tapping the second image starts the photo viewer at index 1, with every image URL passed
        // in the data array.
        Intent photos = assertStarted(PhotoViewActivity.class);
        assertEquals(1, photos.getIntExtra("current_index", -1));
        assertEquals("http://api.research-app.example:8002/static/img/cover2.png", photos.getStringArrayExtra("data")[1]);

        // Given only kx_id, the screen loads the flash itself. For id 18 the pay layout becomes
        // visible and the content is clipped to two lines.
        Intent byId = new Intent(app(), KXDetailActivity.class).putExtra("kx_id", "18");
        KXDetailActivity pro = Robolectric.buildActivity(KXDetailActivity.class, byId).setup().get();
        waitFor("pay layout", () -> pro.findViewById(R.id.pay_layout).getVisibility() == View.VISIBLE);
        assertEquals(2, ((TextView) pro.findViewById(R.id.content)).getMaxLines());
        // The sheet's prices arrive asynchronously, so the click is repeated inside the wait. Each
        // pass reads the newest dialog until its price text appears.
        waitFor("VIP sheet with the prices", () -> {
            click(pro, R.id.pay_layout);
            TextView price = ShadowDialog.getLatestDialog().findViewById(R.id.dp_price);
            return price != null && "98/月".equals(price.getText().toString());
        });
        Dialog vip = ShadowDialog.getLatestDialog();
        vip.findViewById(R.id.layout_btn).performClick();
        // The buy button refuses first for the unchecked agreement, then for a missing period. It
        // starts the order confirmation only when both are set.
        assertEquals("请阅读并同意《星河会员服务协议》", ShadowToast.getTextOfLatestToast());
        vip.findViewById(R.id.checkbox).performClick();
        vip.findViewById(R.id.layout_btn).performClick();
        assertEquals("请选择开通周期", ShadowToast.getTextOfLatestToast());
        clickItem(vip.findViewById(R.id.price_recyclerView), 0, R.id.price_layout);
        vip.findViewById(R.id.layout_btn).performClick();
        ProductBean chosen = (ProductBean) assertStarted(OrderConfirmActivity.class).getSerializableExtra("open_type");
        // Price row 0 is the product kx_103_366, passed on as the open_type extra.
        assertEquals("kx_103_366", chosen.getProduct_id());
    }
}
