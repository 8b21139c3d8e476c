/*
 * Opens the H5 promo page from the user centre banner twice, first signed out and then signed in.
 * It checks what WebActivity loads and what JavaScript it evaluates, and calls the methods it
 * registers as "callapp". Signed out, getLoginInfo is an empty user, a "|" and the message token
 * kept in shared preferences, and openVip starts login. Signed in, it pairs the user with the
 * login token, and openVip shows a VIP dialog whose buy button starts order confirmation only
 * after the terms box is checked and a price row is picked.
 */
package com.norraria.yantou.activity.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.cp.OrderConfirmActivity;
import com.norraria.yantou.model.ProductBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The H5 page: loaded from the h5 host, given the token, and its JS bridge "callapp". */
public class WebPageJobTest extends AppTest {

    @Test
    public void h5PageLoadsWithTheTokenAndItsBridgeOpensTheVipOrder() {
        WebActivity anonymous = openBanner(startMain());
        assertEquals("http://h5.example:8002/static/h5/promo.html", shadowOf(anonymous.webView).getLastLoadedUrl());
        String anonymousToken = app().getSharedPreferencesUtil().getString("_message_token");
        // The token injected under 'LOGIN_STATUS_TOKEN' must be the same one getLoginInfo returns
        // below, so the page and the bridge agree.
        assertTrue(shadowOf(anonymous.webView).getLastEvaluatedJavascript().contains("'LOGIN_STATUS_TOKEN','" + anonymousToken + "'"));
        assertSame(anonymous, shadowOf(anonymous.webView).getJavascriptInterface("callapp"));
        assertEquals("|" + anonymousToken, anonymous.getLoginInfo());
        anonymous.openVip("vip", "");
        // peek leaves the intent queued, so next can still take the login screen afterwards.
        waitFor("sign-in asked", () -> shadowOf(app()).peekNextStartedActivity() != null);
        next(LoginActivity.class);

        WebActivity web = openBanner(signIn("13800138000"));
        assertEquals("13800138000|" + app().getLoginInfo().getToken(), web.getLoginInfo());
        web.openVip("vip", "");
        waitFor("VIP dialog", () -> web.dialog.isShowing());
        assertEquals(2, web.products.size());
        // Three presses check the buy rules in order: first refused for the unchecked terms, then
        // refused for no period, and only after row 0's price_layout is picked does the third
        // press start OrderConfirmActivity.
        web.buyButtonLayout.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请阅读并同意"));
        web.agreeCheckBox.setChecked(true);
        web.buyButtonLayout.performClick();
        assertEquals("请选择开通期限", ShadowToast.getTextOfLatestToast());
        clickItem(web.priceRecycler, 0, R.id.price_layout);
        web.buyButtonLayout.performClick();
        // The chosen product travels as a serializable ProductBean under "open_type", and it must
        // be product 0 of the dialog with type "hy".
        ProductBean product = (ProductBean) next(OrderConfirmActivity.class).getIntent().getSerializableExtra("open_type");
        assertEquals(web.products.get(0).getProduct_id(), product.getProduct_id());
        assertEquals("hy", product.getProduct_type());
    }

    /**
     * Same route as in the user centre test: icon, centre, wait for the banner's listener, click,
     * then the started WebActivity.
     */
    private static WebActivity openBanner(MainActivity main) {
        main.findViewById(R.id.icon_layout).performClick();
        UserCenterActivity centre = next(UserCenterActivity.class);
        waitFor("banner", () -> shadowOf(centre.imageAD).getOnClickListener() != null);
        centre.imageAD.performClick();
        return next(WebActivity.class);
    }
}
