/*
 * Holds the view references for MyCollectAdapter.ViewHolderHD, the activity row, and clears them
 * again on unbind. ButterKnife.bind in that holder's constructor reaches this class by its name.
 * The constructor fills six fields through Utils.findRequiredViewAsType, which fails at once if
 * the row layout lacks an id or holds the wrong view type. unbind clears the target reference
 * before the fields, so a second call throws IllegalStateException instead of silently running
 * again.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class MyCollectAdapter$ViewHolderHD_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; that null is how a repeated unbind is
   * detected.
   */
  public MyCollectAdapter.ViewHolderHD target;

  @UiThread
  public MyCollectAdapter$ViewHolderHD_ViewBinding(MyCollectAdapter.ViewHolderHD target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
    // kx_delete is the same id the other two row layouts use for their delete label.
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.kx_delete, "field 'textDelete'", TextView.class);
    target.textCollectTime = Utils.findRequiredViewAsType(source, R.id.collect_time, "field 'textCollectTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectAdapter.ViewHolderHD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.title = null;
    target.time = null;
    target.times = null;
    target.activityLayout = null;
    target.textDelete = null;
    target.textCollectTime = null;
  }
}
