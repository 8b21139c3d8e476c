/*
 * Walks the user centre, reached from the main screen's icon, through its rows and checks which
 * screen each click starts. It does this twice over the same rows. Signed out, each of the six
 * rows in needSignIn must start the login screen. Signed in, each must start the entry of screens
 * at the same index. opened takes one intent off the started-activity queue, so every click needs
 * exactly one matching check, in order.
 */
package com.norraria.yantou.activity.myinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.cp.BYVipProListActivity;
import com.norraria.yantou.activity.setting.PushSettingActivity;

import org.junit.Test;

/** The user centre, opened from the avatar on the search banner. */
public class UserCentreJobTest extends AppTest {

    @Test
    public void userCentreRowsOpenTheirScreensAndAskSignInWhereNeeded() {
        UserCenterActivity centre = openCentre(startMain());
        // Clicking the banner before it has a listener would start nothing, and opened would then
        // fail on a missing intent.
        waitFor("banner", () -> shadowOf(centre.imageAD).getOnClickListener() != null);
        centre.imageAD.performClick();
        assertEquals("/h5/promo.html", opened(WebActivity.class).getStringExtra("h5url"));

        // needSignIn and screens must keep the same length and order, because the signed-in loop
        // below pairs them by index i.
        int[] needSignIn = {R.id.userinfo_layout, R.id.ls_layout, R.id.sc_layout, R.id.dy_layout, R.id.buy_layout, R.id.hd_layout};
        Class<?>[] screens = {UserInfoActivity.class, MyHistoryActivity.class, MyFavouriteActivity.class, MyDYActivity.class,
                MyBuyProductActivity.class, HDCenterActivity.class};
        for (int id : needSignIn) {
            click(centre, id);
            opened(LoginActivity.class);
        }
        click(centre, R.id.ts_layout);
        opened(MessageCenterActivity.class);
        click(centre, R.id.ts_setting_layout);
        opened(PushSettingActivity.class);
        click(centre, R.id.kf_layout);
        opened(UserServiceActivity.class);
        click(centre, R.id.aboutus_layout);
        opened(AboutUsActivity.class);
        click(centre, R.id.text_buy_vip);
        opened(BYVipProListActivity.class);

        // The second centre is opened from the main screen that signIn returns, so its header
        // shows the signed-in user and the rows no longer go to login.
        UserCenterActivity signedIn = openCentre(signIn("13800138000"));
        assertEquals("13800138000", signedIn.loginText.getText().toString());
        assertEquals("您当前还未开通会员", signedIn.descText.getText().toString());
        for (int i = 0; i < needSignIn.length; i++) {
            click(signedIn, needSignIn[i]);
            opened(screens[i]);
        }
    }

    /**
     * The icon click must start UserCenterActivity, which next then returns as the live activity.
     */
    private static UserCenterActivity openCentre(MainActivity main) {
        main.findViewById(R.id.icon_layout).performClick();
        return next(UserCenterActivity.class);
    }

    /** The intent of the next screen the app started, checked to be of this class. */
    private static Intent opened(Class<?> type) {
        // getNextStartedActivity removes the intent from the queue, so two calls check two
        // different starts, not the same one twice.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
