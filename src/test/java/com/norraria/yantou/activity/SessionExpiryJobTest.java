/*
 * Checks how the app reacts to a dead session, in two ways. The first test moves the backend clock
 * far enough that the stored token is refused. The second feeds error replies straight into a
 * BaseObserverY. The relogin debounce lives in the static BaseApplication.lastTimestamp, which is
 * shared by every test in the process. clearDebounce therefore zeroes it before each test, so a
 * relogin can open at once. The second test's steps run in a fixed order: the later relogin checks
 * depend on the window the earlier relogin opened.
 */
package com.norraria.yantou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.model.BaseEntityY;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Util;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

/** An expired session sends the user to sign in again; how error replies are handled. */
public class SessionExpiryJobTest extends AppTest {

    /** The relogin debounce is a static that earlier tests (on their own clocks) may have set. */
    @Before
    public void clearDebounce() {
        // Zero lies before any clock value, so the next relogin reply is not treated as a repeat.
        BaseApplication.lastTimestamp = 0;
    }

    @Test
    public void expiredSessionOpensSignInOnceWithAFreshAnonymousToken() {
        startMain();
        MainActivity main = signIn("13700137000");
        String token = app().getLoginInfo().getToken();
        // 31 days in milliseconds: 31 × 24 × 3600 × 1000 = 2,678,400,000. That is more than an int
        // holds, so the 31L literal makes the whole product a long.
        backend.advanceClock(31L * 24 * 3600 * 1000);
        // Switching tab makes the app call the backend with the now-expired token, and that call
        // triggers the relogin.
        main.navigationView.setSelectedItemId(R.id.navigation_menu2);
        waitFor("sign-in screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        LoginActivity login = next(LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("is_relogin", false));
        // After sending the user to sign in, the app fetches an anonymous token. So login info
        // appears again, yet the user is not signed in and the stored token differs from the old
        // one.
        waitFor("anonymous token", () -> app().getLoginInfo() != null);
        assertFalse(Util.isLoggedIn());
        assertNotEquals(token, app().getSharedPreferencesUtil().getString("_message_token"));
        // Only one sign-in screen may be started for the expired session.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void errorRepliesToastAndSendToSignIn() {
        MainActivity main = startMain();
        // onSuccess is left empty because only the error and non-zero reply paths are exercised.
        BaseObserverY<Boolean> observer = new BaseObserverY<Boolean>(main, false) {
            @Override
            public void onSuccess(Boolean ok) {
            }
        };
        // A normal reply with ret_code 1 toasts its err_msg unchanged and opens nothing.
        observer.onNext(reply(1, "操作太频繁"));
        assertEquals("操作太频繁", ShadowToast.getTextOfLatestToast());
        // A 503 with an empty body toasts a fixed server-error text. The test idles briefly before
        // reading the toast.
        observer.onError(httpError(503, ""));
        idleFor(10);
        assertEquals("服务器内部错误，请联系管理员。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // A 500 whose JSON body carries err_msg toasts that message instead of the fixed text, and
        // it starts the sign-in screen.
        observer.onError(httpError(500, "{\"ret_code\":1,\"err_msg\":\"用户登录已失效,请重新登录......\"}"));
        idleFor(10);
        assertEquals("用户登录已失效,请重新登录......", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
        // A 401 toasts the login_err01 string and starts a screen with FLAG_ACTIVITY_CLEAR_TOP.
        observer.onError(httpError(401, ""));
        idleFor(10);
        assertEquals(main.getString(R.string.login_err01), ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(app()).getNextStartedActivity().getFlags());

        // Reply code -12 starts the sign-in screen as a relogin.
        observer.onNext(reply(-12, ""));
        assertTrue(shadowOf(app()).getNextStartedActivity().getBooleanExtra("is_relogin", false));
        // Code -10 right after -12 falls inside the debounce window, so nothing is started.
        observer.onNext(reply(-10, ""));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // After 3.1 s the window has passed, so the next relogin code (-11) opens sign-in again.
        idleFor(3100);
        observer.onNext(reply(-11, ""));
        assertTrue(shadowOf(app()).getNextStartedActivity().getBooleanExtra("is_relogin", false));
    }

    /**
     * Builds a normal reply with the given ret_code and err_msg, as the observer's onNext receives
     * it.
     */
    private static BaseEntityY<Boolean> reply(int code, String msg) {
        BaseEntityY<Boolean> r = new BaseEntityY<>();
        r.setRet_code(code);
        r.setErr_msg(msg);
        return r;
    }

    /**
     * Wraps a failed retrofit Response with the given status and JSON body in the rxjava2
     * adapter's HttpException, the form a failing call passes to onError.
     */
    private static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }
}
