/*
 * Connects BYVipProListActivity to its layout: it assigns the list, refresh layout and header text
 * views to the activity's fields, and wires the buy and back buttons to the activity's onClick.
 * unbind nulls the fields and removes both listeners. Binding must happen before the activity's
 * initData or initView touch these fields.
 */
package com.norraria.yantou.activity.cp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BYVipProListActivity_ViewBinding implements Unbinder {
  public BYVipProListActivity target;

  public View viewVipBuyBtn;

  public View viewBtnBack;

  @UiThread
  public BYVipProListActivity_ViewBinding(final BYVipProListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.vipType = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'vipType'", TextView.class);
    target.vipTypeTip = Utils.findRequiredViewAsType(source, R.id.vip_type_tip, "field 'vipTypeTip'", TextView.class);
    // The buy button is looked up once and used twice, cast to TextView for the vipTypeBtn field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.vip_buy_btn, "field 'vipTypeBtn' and method 'onClick'");
    target.vipTypeBtn = Utils.castView(view, R.id.vip_buy_btn, "field 'vipTypeBtn'", TextView.class);
    viewVipBuyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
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
    BYVipProListActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.vipType = null;
    target.vipTypeTip = null;
    target.vipTypeBtn = null;

    // Removing the listeners stops the buttons from holding references to the unbound activity.
    viewVipBuyBtn.setOnClickListener(null);
    viewVipBuyBtn = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
