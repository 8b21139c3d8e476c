/*
 * Connects a MyBuyVipFragment to its inflated layout. The constructor finds the refresh layout,
 * the expiry date text, the VIP layout and the buy button by id, stores them in the fragment, and
 * sends debounced clicks on the buy button and on hy_layout to the fragment's onClick. unbind
 * undoes this exactly once, clearing the fragment fields and both listeners.
 */
package com.norraria.yantou.fragment.myinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyBuyVipFragment_ViewBinding implements Unbinder {
  public MyBuyVipFragment target;

  /**
   * Kept separately from the fragment's vipBuy field so unbind can still remove the listener after
   * that field is nulled.
   */
  public View vipBuyView;

  /**
   * hy_layout has no fragment field, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  public View hyLayoutView;

  @UiThread
  public MyBuyVipFragment_ViewBinding(final MyBuyVipFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.vip_expire_date, "field 'expireDate'", TextView.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipLayout'", LinearLayout.class);
    // Looked up as a plain View first so that one lookup serves both the field cast and the
    // listener. A missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.vip_buy, "field 'vipBuy' and method 'onClick'");
    target.vipBuy = Utils.castView(view, R.id.vip_buy, "field 'vipBuy'", TextView.class);
    vipBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hy_layout, "method 'onClick'");
    hyLayoutView = view;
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
    MyBuyVipFragment target = this.target;
    // A second unbind call fails here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.expireDate = null;
    target.vipLayout = null;
    target.vipBuy = null;

    vipBuyView.setOnClickListener(null);
    vipBuyView = null;
    hyLayoutView.setOnClickListener(null);
    hyLayoutView = null;
  }
}
