/*
 * Binds UserServiceActivity's views for ButterKnife: one text field and three click views, whose
 * debounced listeners all forward to target.onClick. Every lookup is required, so a layout without
 * one of these ids fails at bind time. unbind clears the field, detaches the three listeners and
 * drops the held views, and it throws if called a second time.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class UserServiceActivity_ViewBinding implements Unbinder {
  private UserServiceActivity target;

  /**
   * The three click views are held only so that unbind can remove their listeners.
   */
  private View viewBack;

  private View viewCopy;

  private View viewAdvise;

  @UiThread
  public UserServiceActivity_ViewBinding(final UserServiceActivity target, View source) {
    this.target = target;

    View view;
    target.webchat = Utils.findRequiredViewAsType(source, R.id.webchat, "field 'webchat'", TextView.class);
    // The back button, copy text and advice row are bound only for clicks, so none of them is a
    // field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    // The debounced listener lets only one click through while a click is being handled, which
    // keeps a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.advise_layout, "method 'onClick'");
    viewAdvise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServiceActivity target = this.target;
    // target is cleared before the views, so a repeated unbind throws instead of acting on views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webchat = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewAdvise.setOnClickListener(null);
    viewAdvise = null;
  }
}
