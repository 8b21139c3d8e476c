/*
 * Opens the push settings screen from the user centre and checks that each control is stored. The
 * switch is checked in the backend's jpush_sets table, which needPush reads for this device's
 * code, and in local preferences. Quiet hours and alert mode are checked in local preferences
 * only. The order matters: the switch must be on before settingLayout is visible. Each pick opens
 * and confirms the shared time dialog. The alert mode screen's result is handed to the settings
 * screen by hand through receiveResult. Turning push off hides the layout again, and reopening the
 * screen shows the last saved start time.
 */
package com.norraria.yantou.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.myinfo.UserCenterActivity;
import com.norraria.yantou.utils.DeviceIdUtil;
import com.norraria.yantou.utils.SharedPreferencesUtil;

import org.junit.Test;

/** Push settings: the switch sent with the device code, quiet hours kept locally, the alert mode. */
public class PushSettingsJobTest extends AppTest {

    /**
     * needPush matches device_code against this value, so if it differs from the code the screen
     * sends, needPush stays -1 and every wait on it times out.
     */
    private static final String DEVICE = DeviceIdUtil.hashDeviceId("", "5f3a9c0e7b21d846");

    @Test
    public void pushSwitchQuietHoursAndAlertModeAreSet() {
        startMain().findViewById(R.id.icon_layout).performClick();
        UserCenterActivity centre = next(UserCenterActivity.class);
        click(centre, R.id.ts_setting_layout);
        PushSettingActivity settings = next(PushSettingActivity.class);
        SharedPreferencesUtil prefs = app().getSharedPreferencesUtil();
        // Waiting for 0 rather than -1 requires that merely opening the screen already stored an
        // off setting at the backend.
        waitFor("switch shown off", () -> needPush() == 0);
        settings.pushBtn.performClick();
        waitFor("push on", () -> needPush() == 1);
        assertEquals(View.VISIBLE, settings.settingLayout.getVisibility());
        assertEquals(1, prefs.getInt("is_receive_push"));
        settings.pushTimesBtn.performClick();
        assertTrue(prefs.getBoolean("is_silence_push"));

        assertEquals("23:00", settings.startTime.getText().toString());
        assertEquals("08:00", settings.endTime.getText().toString());
        // With the default 23:00 to 08:00 the end is before the start, so the tip shows. A 06:00
        // start puts 08:00 after it and hides the tip. A 05:30 end is before 06:00 again and shows
        // it.
        assertEquals(View.VISIBLE, settings.endTimeTip.getVisibility());
        pick(settings, R.id.start_time, 6, 0);
        assertEquals("06:00", settings.startTime.getText().toString());
        assertEquals(View.GONE, settings.endTimeTip.getVisibility());
        pick(settings, R.id.end_time, 5, 30);
        assertEquals("05:30", settings.endTime.getText().toString());
        assertEquals(View.VISIBLE, settings.endTimeTip.getVisibility());
        // Hours and minutes are stored as separate keys: the 06:00 start gives beginHour 6 and the
        // 05:30 end gives endMin 30.
        assertEquals(6, prefs.getInt("beginHour"));
        assertEquals(30, prefs.getInt("endMin"));
        // The start is left at 00:30 so the reopen check at the end has a midnight-hour value to
        // read back.
        pick(settings, R.id.start_time, 0, 30);

        click(settings, R.id.alert_type);
        PushVoiceSettingActivity mode = next(PushVoiceSettingActivity.class);
        click(mode, R.id.zd_layout);
        // zd_layout sets the mode and finishes with a result, and receiveResult passes that code
        // and intent to the settings screen, which then shows the vibrate label and stores
        // notification_mode 1.
        shadowOf(settings).receiveResult(mode.getIntent(), shadowOf(mode).getResultCode(), shadowOf(mode).getResultIntent());
        assertEquals("震动", settings.txtNotificationMode.getText().toString());
        assertEquals(1, prefs.getInt("notification_mode"));

        settings.pushBtn.performClick();
        waitFor("push off", () -> needPush() == 0);
        assertEquals(View.GONE, settings.settingLayout.getVisibility());
        // a quiet time from the midnight hour is shown as saved when the screen opens again
        click(centre, R.id.ts_setting_layout);
        assertEquals("00:30", next(PushSettingActivity.class).startTime.getText().toString());
    }

    /** Opens the time wheels from this row, turns them to the time and confirms. */
    private static void pick(PushSettingActivity settings, int row, int hour, int minute) {
        click(settings, row);
        assertTrue(settings.timeDialog.isShowing());
        ((NumberPicker) settings.timeWheel.getChildAt(0)).setValue(hour);
        ((NumberPicker) settings.timeWheel.getChildAt(1)).setValue(minute);
        settings.okButton.performClick();
    }

    /** This device's need_push at the backend, -1 before it has a setting. */
    private static int needPush() {
        // findFirst takes the first jpush_sets row with this device's code, so a second row for
        // the same device is never looked at.
        return backend.table("jpush_sets").stream().filter(s -> DEVICE.equals(s.get("device_code").getAsString()))
                .map((JsonObject s) -> s.get("need_push").getAsInt()).findFirst().orElse(-1);
    }
}
