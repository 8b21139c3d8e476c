/*
 * Binds PushSettingActivity's two toggles, settings layout and four labels from the source view
 * and routes four clickable views to its onClick. Every view is required, so a layout without one
 * of these ids fails in the constructor. unbind nulls the bound fields, removes the click
 * listeners and throws if called a second time.
 */
package com.norraria.yantou.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class PushSettingActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public PushSettingActivity target;

    /**
     * Clickable views kept here only so unbind can remove their listeners.
     */
    public View backView;
    public View alertTypeView;
    public View startTimeView;
    public View endTimeView;

    @UiThread
    public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {

        this.target = target;

        // Each lookup checks both the id and the view type, so a missing view or a wrong type
        // fails at binding time rather than on first use.
        target.pushBtn = Utils.findRequiredViewAsType(source, R.id.push_btn, "field 'pushBtn'", ToggleButton.class);
        target.pushTimesBtn = Utils.findRequiredViewAsType(source, R.id.push_times_btn, "field 'pushTimesBtn'", ToggleButton.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.push_layout, "field 'settingLayout'", LinearLayout.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'endTime'", TextView.class);
        target.endTimeTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'endTimeTip'", TextView.class);
        target.txtNotificationMode = Utils.findRequiredViewAsType(source, R.id.txt_notification_mode,
                "field 'txtNotificationMode'", TextView.class);

        // Bound for clicks only; these views are not stored in the activity.
        backView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");

        // All four debounced listeners call the same onClick, which tells the views apart by id.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        alertTypeView = Utils.findRequiredView(source, R.id.alert_type, "method 'onClick'");

        // On the alert-type row, onClick starts PushVoiceSettingActivity for a result.
        alertTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        startTimeView = Utils.findRequiredView(source, R.id.start_time, "method 'onClick'");

        // On the start-time row, onClick sets selectedTimeType to 0 before showing the picker.
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        endTimeView = Utils.findRequiredView(source, R.id.end_time, "method 'onClick'");

        // On the end-time row, the same path runs with selectedTimeType set to 1.
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        PushSettingActivity settingActivity = target;

        // A second unbind throws because the first one cleared target.
        if (settingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            // Only the fields bound here are cleared; the dialog views found in initView are left
            // as they are.
            settingActivity.pushBtn = null;
            settingActivity.pushTimesBtn = null;
            settingActivity.settingLayout = null;
            settingActivity.startTime = null;
            settingActivity.endTime = null;
            settingActivity.endTimeTip = null;
            settingActivity.txtNotificationMode = null;

            // Listeners are removed before the references are dropped, so the views no longer call
            // into the activity.
            backView.setOnClickListener(null);
            backView = null;

            alertTypeView.setOnClickListener(null);
            alertTypeView = null;

            startTimeView.setOnClickListener(null);
            startTimeView = null;

            endTimeView.setOnClickListener(null);
            endTimeView = null;
        }
    }

}
