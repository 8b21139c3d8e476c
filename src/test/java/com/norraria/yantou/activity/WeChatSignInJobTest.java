/*
 * Follows sign-in through WeChat by handing WXEntryActivity the SendAuth reply that WeChat would
 * send. On the first reply for an auth code, the user binds a phone by SMS code, and the backend
 * records the binding. A later reply with the same code signs the user straight in to
 * MainActivity. The last part clears the static Retrofit clients, as after a fresh process. It
 * then checks that the session made by the WeChat sign-in still reaches later calls, here the
 * profile screen.
 */
package com.norraria.yantou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.myinfo.BindPhoneActivity;
import com.norraria.yantou.activity.myinfo.MsgCodeActivity;
import com.norraria.yantou.activity.myinfo.UserCenterActivity;
import com.norraria.yantou.activity.myinfo.UserInfoActivity;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.norraria.yantou.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sign-in through WeChat, and binding a phone to a WeChat account on its first sign-in. */
public class WeChatSignInJobTest extends AppTest {

    private static final String PHONE = "13500135000";

    @Test
    public void firstWeChatSignInBindsAPhoneAndTheNextOneSignsStraightIn() {
        startMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.checkBox.setChecked(true);
        click(login, R.id.webchat_login);
        // The test device has no WeChat app, so the button only toasts. The reply is injected
        // below by weChatReplies.
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());

        // An auth code with no binding yet leads to the bind-phone screen, and the entry screen
        // finishes.
        WXEntryActivity entry = weChatReplies("wxcode1");
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        assertTrue(entry.isFinishing());
        bind.phoneNum.setText(PHONE);
        click(bind, R.id.text_next);
        waitFor("code screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        MsgCodeActivity code = next(MsgCodeActivity.class);
        ((EditText) code.findViewById(R.id.code)).setText(backend.smsCode(PHONE));
        waitFor("bound", () -> shadowOf(app()).peekNextStartedActivity() != null);
        next(MainActivity.class);
        assertEquals(PHONE, app().getLoginInfo().getUser_id());
        // The test expects the stored open_id to be the auth code with an o_ prefix.
        assertEquals("o_wxcode1", backend.table("wx_bindings").get(0).get("open_id").getAsString());

        // Opening the login screen leaves the user signed out, as the next assertion checks, so
        // the second WeChat reply must sign in by itself.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertFalse(Util.isLoggedIn());
        weChatReplies("wxcode1");
        next(MainActivity.class);
        assertEquals(PHONE, app().getLoginInfo().getUser_id());
        // The stored token must be the one in the new session's login info.
        assertEquals(app().getLoginInfo().getToken(), app().getSharedPreferencesUtil().getString("_message_token"));

        // WeChat answers after the app's process has gone, so its sign-in is the first call: the
        // session still goes with the calls after it
        HttpClient.retrofit = null;
        // With both clients null, the WeChat sign-in call is the first to build them. The profile
        // check then shows that the token still goes with later calls.
        HttpClient.publicRetrofit = null;
        weChatReplies("wxcode1");
        next(MainActivity.class).findViewById(R.id.icon_layout).performClick();
        click(next(UserCenterActivity.class), R.id.userinfo_layout);
        TextView tel = next(UserInfoActivity.class).findViewById(R.id.tel);
        waitFor("profile", () -> PHONE.equals(tel.getText().toString()));
    }

    /** WeChat hands its sign-in reply with this code to the app's entry screen, as it does after consent. */
    private static WXEntryActivity weChatReplies(String authCode) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = authCode;
        // The entry screen handles the reply as it would after the user's consent. The wait lasts
        // until that handling has started the next screen.
        entry.onResp(resp);
        waitFor("WeChat sign-in reply", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return entry;
    }
}
