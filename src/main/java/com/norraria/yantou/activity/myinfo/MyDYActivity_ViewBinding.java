/*
 * Binds only the back button of a MyDYActivity, forwarding its clicks to onClick; there are no
 * view fields to fill.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class MyDYActivity_ViewBinding implements Unbinder {

  private MyDYActivity target;

  private View backButton;

  @UiThread
  public MyDYActivity_ViewBinding(final MyDYActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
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
    MyDYActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // With no view fields to null, unbind only detaches the back listener, so the view no longer
    // points to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
