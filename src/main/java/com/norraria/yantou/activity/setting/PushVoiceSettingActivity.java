/*
 * Shows which of two notification modes is selected and hands the user's choice back to the
 * calling screen. On start it reads the "notification_mode" integer from shared preferences and
 * shows the check mark for mode 0 (voice row) or mode 1 (zd row). Tapping a row moves the check
 * mark, sets result code 501 with the chosen mode in the "notification_mode" extra, and closes the
 * screen. This activity never writes the preference itself; whatever receives result 501 decides
 * what to do with the value.
 */
package com.norraria.yantou.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.utils.SharedPreferencesUtil;

public class PushVoiceSettingActivity extends BaseActivity {

    @BindView(R.id.alert_voice)
    public ImageView voiceCheckBox;
    @BindView(R.id.alert_zd)
    public ImageView zdCheckBox;

    public SharedPreferencesUtil preferencesUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pushvoice_setting;
    }

    @Override
    public void initData() {
        preferencesUtil = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        // Only 0 and 1 are handled; any other stored value leaves both check marks in whatever
        // visibility the layout gives them.
        int mode = preferencesUtil.getInt("notification_mode");
        if (0 == mode) {
            voiceCheckBox.setVisibility(View.VISIBLE);
            zdCheckBox.setVisibility(View.GONE);

        } else if (1 == mode) {
            zdCheckBox.setVisibility(View.VISIBLE);
            voiceCheckBox.setVisibility(View.GONE);

        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_back, R.id.zd_layout, R.id.voice_layout})
    public void onClick(View view) {
        Intent intent;
        // Back closes the screen without calling setResult, so the caller receives no mode; when
        // nothing was set earlier, Android reports RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.btn_back:
                break;
            case R.id.voice_layout:
                voiceCheckBox.setVisibility(View.VISIBLE);
                zdCheckBox.setVisibility(View.GONE);
                intent = new Intent();
                // 0 here is the same value initData treats as the voice mode, so the caller gets
                // the stored-mode numbering.
                intent.putExtra("notification_mode",0);
                setResult(501,intent);
                break;
            case R.id.zd_layout:
                zdCheckBox.setVisibility(View.VISIBLE);
                voiceCheckBox.setVisibility(View.GONE);
                intent = new Intent();
                intent.putExtra("notification_mode",1);
                setResult(501,intent);
                break;
            // Unknown ids return before finish(), so only the three bound views close the screen.
            default:
                return;
        }
        this.finish();
    }
}
