/*
 * Shows and saves the push-notification settings: whether pushes are received, whether quiet time
 * is on, its start and end, and the notification mode. initData reads the stored values into the
 * toggles and labels. initView attaches listeners that write each change to preferences; the main
 * toggle also sends its value to the server with a hashed device code. The start and end times
 * share one time-picker dialog, and selectedTimeType, set by onClick before showing it, decides
 * which end a confirmed time updates. The notification mode comes back from
 * PushVoiceSettingActivity through onActivityResult.
 */
package com.norraria.yantou.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.GetJpushSetResp;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.DeviceIdUtil;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.Util;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;

import java.util.Date;

public class PushSettingActivity extends BaseActivity {

    public SharedPreferencesUtil prefs;

    /**
     * One picker dialog is reused for both the start and the end time.
     */
    public BottomSheetDialog timeDialog;

    public TimeWheelLayout timeWheel;
    /**
     * Current quiet-time start and end in hour and minute values, kept in step with the labels and
     * saved on every confirm.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public Button okButton;
    public ImageView cancelButton;

    /**
     * Values sent to the server and stored under is_receive_push: 1 for on and 0 for off.
     */
    public int pushOnValue = 1;
    public int pushOffValue = 0;
    /**
     * Set by onClick just before the picker opens; onTimeConfirmed reads it to choose which pair
     * of fields and which label to update.
     */
    public int selectedTimeType = 0; // 0-start 1-end
    /**
     * Hour and minute joined without zero padding, so 8 and 5 give "8:5".
     */
    public String selectedTime;

    @BindView(R.id.push_btn)
    public ToggleButton pushBtn;
    @BindView(R.id.push_times_btn)
    public ToggleButton pushTimesBtn;
    @BindView(R.id.push_layout)
    public LinearLayout settingLayout;

    @BindView(R.id.text_start_time)
    public TextView startTime;
    @BindView(R.id.text_end_time)
    public TextView endTime;
    @BindView(R.id.text_tip)
    public TextView endTimeTip;
    @BindView(R.id.txt_notification_mode)
    public TextView txtNotificationMode;


    public static final String TAG = PushSettingActivity.class.getSimpleName();

    /**
     * Builds hour:minute from the wheel, parses it with TIME_PATTERN and shows the reformatted
     * result on the chosen label.
     */
    private void onTimeConfirmed(View view) {
        selectedTime = timeWheel.getSelectedHour() + ":" + timeWheel.getSelectedMinute();

        Date date = Util.parseDate(selectedTime, Constant.TIME_PATTERN);

        // Only the chosen end changes; the other end keeps its earlier value.
        if (selectedTimeType == 0) {
            startHour = timeWheel.getSelectedHour();
            startMinute = timeWheel.getSelectedMinute();

            startTime.setText(Util.formatDate(date, Constant.TIME_PATTERN));
        } else if (selectedTimeType == 1) {
            endHour = timeWheel.getSelectedHour();
            endMinute = timeWheel.getSelectedMinute();

            endTime.setText(Util.formatDate(date, Constant.TIME_PATTERN));
        }

        // Closed before the order check, so the dialog goes away whether or not the tip appears.
        timeDialog.dismiss();

        // When DateUtil.isTimeBefore reports the start not before the end, the tip is shown; the
        // times are saved either way.
        boolean isBegin = DateUtil.isTimeBefore(startHour, startMinute, endHour, endMinute);

        if (!isBegin) {
            endTimeTip.setVisibility(View.VISIBLE);

            endTime.setText(selectedTimeType == 0 ? endTime.getText().toString() : Util.formatDate(date, Constant.TIME_PATTERN));

        } else {
            endTimeTip.setVisibility(View.GONE);
        }

        // All four values are written on every confirm, so a pair with the start after the end is
        // also stored.
        prefs.putInt("beginHour", startHour);
        prefs.putInt("beginMin", startMinute);
        prefs.putInt("endHour", endHour);
        prefs.putInt("endMin", endMinute);
    }

    /**
     * Closes the picker without changing any time.
     */
    private void onTimeCancelled(View view) {
        timeDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    public void initData() {

        prefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());

        // Only a stored 1 ticks the toggle; every other value leaves it unticked.
        if (prefs.getInt("is_receive_push") == 1) {
            pushBtn.setChecked(true);
        } else {
            pushBtn.setChecked(false);
        }

        if (prefs.getBoolean("is_silence_push")) {
            pushTimesBtn.setChecked(true);
        } else {
            pushTimesBtn.setChecked(false);
        }

        // Mode 0 shows the first label and any other value shows the second; onActivityResult
        // writes the same two labels.
        txtNotificationMode.setText(prefs.getInt("notification_mode") == 0 ? "提示音" : "震动");

        // all four values 0 means not saved yet: default quiet time is 23:00 - 08:00
        int beginH = prefs.getInt("beginHour");
        int beginMin = prefs.getInt("beginMin");

        int endH = prefs.getInt("endHour");
        int endMin = prefs.getInt("endMin");

        // Because four zeros count as unsaved, a stored 00:00 to 00:00 also comes back as 23:00 to
        // 08:00.
        if (beginH == 0 && beginMin == 0 && endH == 0 && endMin == 0) {
            beginH = 23;
            endH = 8;
        }

        // Copied to the fields so a later confirm that edits one end still has the other end's
        // value for the order check and the save.
        startHour = beginH;
        startMinute = beginMin;
        endHour = endH;
        endMinute = endMin;

        // The labels go through the same parse-and-format path with TIME_PATTERN that
        // onTimeConfirmed uses.
        Date beginTmp = Util.parseDate(beginH + ":" + beginMin, Constant.TIME_PATTERN);

        startTime.setText(Util.formatDate(beginTmp, Constant.TIME_PATTERN));

        Date endTmp = Util.parseDate(endH + ":" + endMin, Constant.TIME_PATTERN);

        // The same order check as onTimeConfirmed, deciding at start-up whether the tip is shown.
        boolean isBegin = DateUtil.isTimeBefore(beginH, beginMin, endH, endMin);

        if (!isBegin) {
            endTimeTip.setVisibility(View.VISIBLE);
        } else {
            endTimeTip.setVisibility(View.GONE);
        }

        endTime.setText(Util.formatDate(endTmp, Constant.TIME_PATTERN));
    }

    @Override
    public void initView() {

        // Ticked before the listener is attached, so this call sends nothing to the server.
        pushBtn.setChecked(true);
        // Switching shows or hides the settings layout, sends the value to the server and stores
        // it locally; the local write happens whatever the server replies.
        pushBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    settingLayout.setVisibility(View.VISIBLE);

                    setNeedPush(PushSettingActivity.this, getPushOnValue(PushSettingActivity.this));

                    getPrefs(PushSettingActivity.this).putInt("is_receive_push", getPushOnValue(PushSettingActivity.this));
                } else {
                    settingLayout.setVisibility(View.GONE);

                    setNeedPush(PushSettingActivity.this, getPushOffValue(PushSettingActivity.this));

                    getPrefs(PushSettingActivity.this).putInt("is_receive_push", getPushOffValue(PushSettingActivity.this));
                }
            }
        });

        // The quiet-time switch is stored locally only; nothing is sent to the server.
        pushTimesBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                getPrefs(PushSettingActivity.this).putBoolean("is_silence_push", isChecked);
            }
        });

        // 时间选择对话框
        timeDialog = DialogFactory.createTimePickerDialog(this);

        timeWheel = timeDialog.findViewById(R.id.time_wheel);

        // The wheel spans the whole day, from 00:00 to 23:59.
        TimeEntity start = new TimeEntity();
        start.setHour(0);
        start.setMinute(0);

        TimeEntity end = new TimeEntity();
        end.setHour(23);
        end.setMinute(59);

        timeWheel.setRange(start, end);

        okButton = timeDialog.findViewById(R.id.btn_ok);
        // Confirm and cancel go through onTimeConfirmed and onTimeCancelled.
        okButton.setOnClickListener(view -> onTimeConfirmed(view));

        cancelButton = timeDialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(view -> onTimeCancelled(view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only request 500 with result 501 is handled; any other pair is ignored.
        if (resultCode == 501 && requestCode == 500) { // result from PushVoiceSettingActivity
            // A missing extra counts as mode 0; mode 0 is shown and stored as 0, and any other
            // value is stored as 1, so a mode of 2 is saved as 1.
            int notificationMode = data.getIntExtra("notification_mode", 0);

            if (notificationMode == 0) {
                txtNotificationMode.setText("提示音");

                prefs.putInt("notification_mode", 0);
            } else {
                txtNotificationMode.setText("震动");

                prefs.putInt("notification_mode", 1);
            }
        }

    }


    @OnClick({R.id.btn_back, R.id.alert_type, R.id.start_time, R.id.end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_type: //提醒方式
                // Request code 500 is the one onActivityResult matches.
                Intent intent = new Intent(this, PushVoiceSettingActivity.class);
                startActivityForResult(intent, 500);
                break;
            case R.id.btn_back:
                this.finish();
                break;
            // Both rows open the same dialog; selectedTimeType must be set before show so the
            // confirm handler updates the right end.
            case R.id.start_time:
                selectedTimeType = 0;
                timeDialog.show();
                break;
            case R.id.end_time:
                selectedTimeType = 1;
                timeDialog.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the push flag together with a device code that DeviceIdUtil.hashDeviceId derives from
     * the device id.
     */
    public final void setNeedPush(int toggle) {
        String androidId = DeviceIdUtil.getDeviceId(this);
        String deviceCode = DeviceIdUtil.hashDeviceId("", androidId);

        GetJpushSetResp setResp = new GetJpushSetResp();

        setResp.setNeed_push(toggle);
        setResp.setDevice_code(deviceCode);

        // On success it only logs, and only when the reply is non-null; failures are left to
        // BaseObserverY, and the preference the caller already wrote is not changed back.
        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).updateJpushSet(setResp),
                new BaseObserverY<Boolean>(this, false) {
            @Override
            public void onSuccess(Boolean data) {

                if (data != null) {
                    Logger.t(TAG).d("推送设置成功");
                }

            }
        });
    }


    /**
     * Static accessors used by the anonymous listeners; the static setNeedPush forwards to the
     * instance method.
     */
    public static int getPushOnValue(PushSettingActivity activity) {
        return activity.pushOnValue;
    }

    public static void setNeedPush(PushSettingActivity activity, int pushOnValue) {
        activity.setNeedPush(pushOnValue);
    }

    public static SharedPreferencesUtil getPrefs(PushSettingActivity activity) {
        return activity.prefs;
    }

    public static int getPushOffValue(PushSettingActivity activity) {
        return activity.pushOffValue;
    }

    public static String getTag() {
        return TAG;
    }
}
