/*
 * Connects ArHdConfirmActivity to its layout: the constructor looks up five views and assigns them
 * to the activity's fields. It also attaches click listeners on the back and pay buttons, both
 * routed to the activity's onClick. unbind reverses each step.
 */
package com.norraria.yantou.activity.cp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class ArHdConfirmActivity_ViewBinding implements Unbinder {
  public ArHdConfirmActivity target;

  public View viewBtnBack;

  public View viewPay;

  @UiThread
  public ArHdConfirmActivity_ViewBinding(final ArHdConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so the layout must contain every bound id.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundImageView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which limits a double tap on pay to
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    viewPay = view;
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
    ArHdConfirmActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.desc = null;
    target.image = null;
    target.totalPrice = null;
    target.price = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
