/*
 * Binds PushVoiceSettingActivity to its layout and undoes that binding in the ButterKnife manner.
 * The constructor looks up the two check-mark ImageViews by id and assigns them straight into the
 * activity's public fields. It also looks up the back button and the two row layouts and routes
 * their clicks through debouncing listeners to the activity's single onClick. Those three views
 * are kept in fields so unbind can detach their listeners later. unbind clears everything it set,
 * and a second call throws.
 */
package com.norraria.yantou.activity.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class PushVoiceSettingActivity_ViewBinding implements Unbinder {
  public PushVoiceSettingActivity target;

  public View btnBackView;

  public View voiceLayoutView;

  public View zdLayoutView;

  @UiThread
  public PushVoiceSettingActivity_ViewBinding(final PushVoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView; the
    // quoted text only names the field in that error.
    target.voiceCheckBox = Utils.findRequiredViewAsType(source, R.id.alert_voice, "field 'voiceCheckBox'", ImageView.class);
    target.zdCheckBox = Utils.findRequiredViewAsType(source, R.id.alert_zd, "field 'zdCheckBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // double tap cannot run onClick (and finish) twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout, "method 'onClick'");
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zd_layout, "method 'onClick'");
    zdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so any later unbind
    // call hits the IllegalStateException check.
    PushVoiceSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.voiceCheckBox = null;
    target.zdCheckBox = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    zdLayoutView.setOnClickListener(null);
    zdLayoutView = null;
  }
}
