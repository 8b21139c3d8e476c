/*
 * The first test signs in a user who has bought a flash product and a membership, then signs in
 * again. It checks the local authority table, the device binding on the backend and in the push
 * log, the user icon and followed tags, the member id, and the foreground socket service with its
 * manifest type and permission. The second test starts with no network and checks the toast, the
 * empty device id and the double-back exit that stops the socket service.
 */
package com.norraria.yantou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.UserPayReq;
import com.norraria.yantou.service.SocketService;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's start: push alias, user info, tags, device, version, authority, member, socket. */
public class MainScreenStartJobTest extends AppTest {

    private static final String PHONE = "13900139000";

    @Test
    public void signedInStartFetchesTheUsersDataAndStartsThePushSocket() throws PackageManager.NameNotFoundException {
        startMain();
        signIn(PHONE);
        buy("kx_101_31", "kx");
        buy("hy_1_31", "hy");
        // The backend clock moves on 61 seconds before the second sign-in, and the main screen of
        // that second sign-in is the one checked.
        backend.advanceClock(61_000);
        MainActivity main = signIn(PHONE);

        // Authority is granted only for the bought product 101, not for 102.
        waitFor("authority in the local table", () -> AuthorityCheck.hasAuthority("kx", "101", "", PHONE));
        assertFalse(AuthorityCheck.hasAuthority("kx", "102", "", PHONE));
        waitFor("device bound", () -> backend.table("jpush_sets").size() == 1);
        assertEquals(main.deviceId, backend.table("jpush_sets").get(0).get("device_code").getAsString());
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.endsWith(": " + main.deviceId)));
        waitFor("user info and followed tags", () -> BaseApplication.concernTags != null
                && "/img/head.png".equals(app().getSharedPreferencesUtil().getString(Constant.USER_ICON_KEY)));
        // The member id is the bought product id without its last part: hy_1_31 gives hy_1.
        assertEquals("hy_1", app().getLoginInfo().getUser_member_info().getMember_id());
        assertEquals(SocketService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // started with startForegroundService, so the manifest gives it a type and its permission
        ServiceInfo socket = app().getPackageManager().getServiceInfo(new ComponentName(app(), SocketService.class), 0);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, socket.getForegroundServiceType());
        assertTrue(Arrays.asList(app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains("android.permission.FOREGROUND_SERVICE_DATA_SYNC"));
        assertFalse(main.updateDialog.isShowing());
    }

    @Test
    public void withoutNetworkItSaysSoAndDoubleBackLeaves() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the main screen toasts and leaves deviceId empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = startMain();
        assertEquals("网络连接不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("", main.deviceId);

        // The first press only arms the exit. Once 2.1 s have passed, the next press just arms it
        // again, so only a third press within the window finishes the screen and stops the socket
        // service.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idleFor(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(SocketService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    /** Orders the product as the signed-in user and has the pay service mark it paid. */
    private static void buy(String productId, String type) {
        // Requests pay QR codes through the app's own service client and blocks for the reply,
        // which creates the order that setPaid then marks as paid.
        UserPayReq req = new UserPayReq();
        req.setProd_id(productId);
        req.setProd_type(type);
        req.setUser_id(PHONE);
        HttpClient.createService(MyInfoService.class).getPayQrs(req).blockingFirst();
        backend.setPaid(backend.lastOrderId());
    }
}
