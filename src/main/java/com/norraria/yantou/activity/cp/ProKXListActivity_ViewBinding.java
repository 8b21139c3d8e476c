/*
 * Butterknife binding for ProKXListActivity: binds the refresh layout and main list into the
 * activity's fields and sends clicks on btn_back and the activity's layout_btn to target.onClick
 * through debounced listeners. The dialog's views, including its own layout_btn, are not bound
 * here. unbind clears the fields and listeners and throws if called twice.
 */
package com.norraria.yantou.activity.cp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProKXListActivity_ViewBinding implements Unbinder {
  public ProKXListActivity target;

  public View backView;

  /**
   * Kept so unbind can remove its listener; this is the activity's purchase button, distinct from
   * the dialog's payLayout.
   */
  public View payLayoutView;

  @UiThread
  public ProKXListActivity_ViewBinding(final ProKXListActivity target, View source) {
    this.target = target;

    View view;
    // Both fields must exist in source, since initView uses them right away.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_btn, "method 'onClick'");
    payLayoutView = view;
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
    ProKXListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
  }
}
