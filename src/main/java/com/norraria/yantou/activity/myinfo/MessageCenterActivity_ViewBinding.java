/*
 * Connects a MessageCenterActivity to its layout. The constructor stores the redian text view in
 * the activity and attaches a debouncing click listener to each of five views, every one
 * forwarding to the activity's single onClick, which branches on the clicked view's id. Each
 * clicked view is kept in its own field so unbind can detach exactly those listeners and drop the
 * references.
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

public class MessageCenterActivity_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; unbind treats null here as the already-cleared marker
   * and throws when it sees it.
   */
  private MessageCenterActivity target;

  private View backButton;

  private View arLayout;

  private View hdLayout;

  private View kxLayout;

  private View systemLayout;

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, with the quoted field or method name in
    // the message, so a layout change surfaces as soon as the screen binds.
    target.redian = Utils.findRequiredViewAsType(source, R.id.redian, "field 'redian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // finished handling the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.ar_layout, "method 'onClick'");
    arLayout = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.hd_layout, "method 'onClick'");
    hdLayout = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.kx_layout, "method 'onClick'");
    kxLayout = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.system_layout, "method 'onClick'");
    systemLayout = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redian = null;

    backButton.setOnClickListener(null);
    backButton = null;
    arLayout.setOnClickListener(null);
    arLayout = null;
    hdLayout.setOnClickListener(null);
    hdLayout = null;
    kxLayout.setOnClickListener(null);
    kxLayout = null;
    systemLayout.setOnClickListener(null);
    systemLayout = null;
  }
}
