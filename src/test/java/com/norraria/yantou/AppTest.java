package com.norraria.yantou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.norraria.yantou.activity.AppStart;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.myinfo.MsgCodeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.Backend;

/**
 * Base of the job tests: the stand-in backend runs for the test class (a fresh store each class),
 * and the app is driven from its launcher intent, as a device would start it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The device's id, which the app sends with each call. */
    @Before
    public void deviceId() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d846");
    }

    /**
     * A start of a user who has seen the guide and agreed before: AppStart fetches the anonymous
     * token, fades, and opens MainActivity with its first tab filled.
     */
    protected static MainActivity startMain() {
        app().getSharedPreferencesUtil().putBoolean(BaseApplication.FIRST_RUN_KEY, false);
        app().getSharedPreferencesUtil().putBoolean(BaseApplication.AGREE_DOCUMENT_KEY, true);
        launch();
        waitFor("anonymous token", () -> !app().getSharedPreferencesUtil().getString("_message_token").isEmpty());
        idleFor(1600);
        return next(MainActivity.class);
    }

    /** Signs in by SMS code through LoginActivity and MsgCodeActivity, which open MainActivity. */
    protected static MainActivity signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneNum.setText(phone);
        login.checkBox.setChecked(true);
        click(login, R.id.send_msgcode);
        waitFor("SMS code screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        MsgCodeActivity code = next(MsgCodeActivity.class);
        ((android.widget.EditText) code.findViewById(R.id.code)).setText(backend.smsCode(phone));
        waitFor("sign-in", () -> shadowOf(app()).peekNextStartedActivity() != null);
        MainActivity main = next(MainActivity.class);
        assertEquals(phone, app().getLoginInfo().getUser_id());
        return main;
    }

    /** The application, as the manifest names it. */
    protected static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Starts the app through the manifest's MAIN/LAUNCHER intent. */
    protected static AppStart launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity", intent);
        assertEquals(AppStart.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppStart.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (network replies arrive on it), or fails. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper's clock run on (animations, delayed posts). */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The next activity the app started: checks its class, then creates, starts and resumes it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Clicks the view with this id in the activity. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
