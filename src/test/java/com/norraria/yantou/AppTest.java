package com.norraria.yantou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.norraria.yantou.activity.AppStart;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.cp.VipDetailActivity;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.activity.myinfo.MsgCodeActivity;
import com.norraria.yantou.activity.myinfo.WebActivity;
import com.norraria.yantou.fragment.HDFragment;
import com.norraria.yantou.service.SocketService;
import com.norraria.yantou.utils.AppManager;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import server.Backend;
import tv.ixtavik.commentlib.Commenter;
import tv.ixtavik.commentlib.RequestHttp;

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
     * Each test is a new start of the app's process, but the JVM keeps the app's static fields from
     * the test before: they start anew here, as in a new process.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        HttpClient.retrofit = null;
        HttpClient.publicRetrofit = null;
        HttpClient.prefs = null;
        BaseApplication.concernTags = null;
        BaseApplication.lastTimestamp = 0;
        AuthorityCheck.session = null;
        if (SocketService.client != null) {
            SocketService.client.close();
            SocketService.client = null;
        }
        Util.waitDialog = null;
        Util.accounts = new ArrayList<>();
        AppManager.instance = new AppManager();
        WebActivity.sharedPrefs = null;
        VipDetailActivity.sharedPrefs = null;
        setStatic(Commenter.class, "license", "");
        setStatic(Commenter.class, "serverAddress", "");
        setStatic(Commenter.class, "licenseValidated", false);
        setStatic(Commenter.class, "activeRegistrations", new AtomicInteger(0));
        setStatic(RequestHttp.class, "sessionCookie", null);
        setStatic(RequestHttp.class, "token", null);
        setStatic(tv.ixtavik.commentlib.utils.CommonUtil.class, "data", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // AsyncTasks run one at a time; one left waiting on the last test's main looper must not
        // hold up this test's
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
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
        ((EditText) code.findViewById(R.id.code)).setText(backend.smsCode(phone));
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

    /** As waitFor, but the clock runs on meanwhile, as refresh animations and delayed posts need. */
    protected static void waitRunning(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            idleFor(100);
            return condition.getAsBoolean();
        });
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

    /** Scrolls the row at this position into the laid-out list, then clicks the view with this id in it. */
    protected static void clickItem(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        idleFor(100);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        View view = row.itemView.findViewById(id);
        assertNotNull("no view " + list.getResources().getResourceEntryName(id) + " in row " + position, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the events tab (navigation_menu4) and waits for its first page of events. */
    protected static HDFragment eventsTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_menu4);
        idleFor(1000);
        HDFragment tab = (HDFragment) main.getSupportFragmentManager().findFragmentByTag("fragment3");
        waitFor("events", () -> !tab.items.isEmpty());
        return tab;
    }

    /**
     * Signs in with this phone, taps the event with this channel id in the events tab and returns the
     * detail screen once its detail has loaded. The events' stream plays for 60 s in the player.
     */
    protected static HDDetailActivity openEvent(String phone, int channelId) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://app.example:8002/static/hd/live.m3u8"),
                new ShadowMediaPlayer.MediaInfo(60000, 100));
        startMain();
        HDFragment tab = eventsTab(signIn(phone));
        int position = 0;
        while (tab.items.get(position).getChannelId() != channelId) {
            position++;
        }
        clickItem(tab.recyclerView, position, R.id.activity_layout);
        HDDetailActivity detail = next(HDDetailActivity.class);
        waitFor("event detail", () -> detail.getMenu() != null);
        return detail;
    }

    /**
     * Answers the image picker that the caller opened last, as the picker does: a picture written
     * to the app's files comes back as the one picked. Returns that file.
     */
    @SuppressWarnings("unchecked")
    protected static File pickPicture(Activity caller) {
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), request.getComponent().getClassName());
        File file = new File(app().getFilesDir(), "picked" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        // the picker returns the pictures it was given as picked, with the new one
        ArrayList<ImageItem> items = new ArrayList<>();
        if (request.getSerializableExtra(ImageGridActivity.EXTRAS_IMAGES) != null) {
            items.addAll((ArrayList<ImageItem>) request.getSerializableExtra(ImageGridActivity.EXTRAS_IMAGES));
        }
        items.add(item);
        shadowOf(caller).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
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
