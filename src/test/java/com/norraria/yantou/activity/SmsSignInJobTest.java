/*
 * Drives sign-in by SMS code against the fake backend. One test signs in and checks that the
 * backend's users table now holds the phone. The other walks the refusals in order: a short
 * number, the unticked agreement box, a resend within a minute, and the hourly code limit. In that
 * test the app's resend countdown and the backend's own clock are advanced separately. Both must
 * move, or one side still refuses the resend.
 */
package com.norraria.yantou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.myinfo.MsgCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by SMS code. */
public class SmsSignInJobTest extends AppTest {

    /**
     * OTHER is used only by the refusal test, so its send history and limits stay apart from
     * PHONE's.
     */
    private static final String PHONE = "13800138000";
    private static final String OTHER = "13800138001";

    @Test
    public void smsCodeSignsInAndOpensTheMainScreen() {
        startMain();
        signIn(PHONE);
        assertFalse(app().getLoginInfo().getToken().isEmpty());
        assertTrue(backend.table("users").stream().anyMatch(u -> PHONE.equals(u.get("mtel").getAsString())));
    }

    @Test
    public void badNumberUntickedBoxAndCodeLimitsAreRefused() {
        startMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits, one short of a mobile number, so the code is refused before any call.
        login.phoneNum.setText("1380013800");
        login.checkBox.setChecked(true);
        click(login, R.id.send_msgcode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        login.phoneNum.setText(OTHER);
        login.checkBox.setChecked(false);
        click(login, R.id.send_msgcode);
        assertEquals("请阅读并同意《示例应用隐私政策》和《示例应用用户使用协议》", ShadowToast.getTextOfLatestToast());

        login.checkBox.setChecked(true);
        click(login, R.id.send_msgcode);
        waitFor("code screen", () -> "短信验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        MsgCodeActivity code = next(MsgCodeActivity.class);
        TextView resend = code.findViewById(R.id.send_msgcode);
        assertFalse(resend.isEnabled());
        // A second send from the login screen within the minute reaches the backend, which refuses
        // it with the interval toast.
        click(login, R.id.send_msgcode);
        waitFor("resend refused", () -> "两次验证码间隔少于1分钟".equals(ShadowToast.getTextOfLatestToast()));

        // Moves the app's timers past the minute so the resend button is enabled again. The next
        // line moves the backend clock by the same amount.
        idleFor(60_000);
        backend.advanceClock(60_000);
        assertTrue(resend.isEnabled());
        // Seeds nine earlier sends for OTHER, so this resend runs into the hourly limit.
        backend.smsSentEarlier(OTHER, 9);
        click(code, R.id.send_msgcode);
        // The resend button is disabled as soon as it is clicked, before the backend's refusal
        // arrives.
        assertFalse(resend.isEnabled());
        waitFor("hourly limit", () -> "最近1小时验证码数量超过10次".equals(ShadowToast.getTextOfLatestToast()));
    }
}
