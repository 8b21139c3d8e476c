/*
 * Links a BindPhoneActivity to its layout. The phone field is looked up and stored in the
 * activity, and taps on the back and next views go through debouncing listeners to the activity's
 * onClick, which switches on the view id. unbind reverses this by clearing the field and both
 * listeners, and it throws if called once already cleared.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    public BindPhoneActivity activity;

    public View btnBackView;
    public View nextView;

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.activity = target;

        // Binding fails at once if edit_phone is absent or is not an EditText.
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneNum'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.text_next, "method 'onClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Setting activity to null first is what makes any later unbind call throw.
            this.activity = null;

            target.phoneNum = null;

            btnBackView.setOnClickListener(null);
            btnBackView = null;

            nextView.setOnClickListener(null);
            nextView = null;

        }
    }
}
