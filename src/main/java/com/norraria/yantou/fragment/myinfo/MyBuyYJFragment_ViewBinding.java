/*
 * Attaches a MyBuyYJFragment to its layout. It finds the two RecyclerViews, the refresh layout and
 * the two section header layouts by id and stores them in the fragment's fields, and unbind nulls
 * those same fields. No click listeners are set here; the fragment wires its own in initView.
 */
package com.norraria.yantou.fragment.myinfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyBuyYJFragment_ViewBinding implements Unbinder {
  public MyBuyYJFragment target;

  @UiThread
  public MyBuyYJFragment_ViewBinding(MyBuyYJFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all five views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.arRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_ar, "field 'arRecyclerView'", RecyclerView.class);
    target.yjTitleLayout = Utils.findRequiredViewAsType(source, R.id.yj_title_layout, "field 'yjTitleLayout'", LinearLayout.class);
    target.arTitleLayout = Utils.findRequiredViewAsType(source, R.id.ar_title_layout, "field 'arTitleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyYJFragment target = this.target;
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.arRecyclerView = null;
    target.yjTitleLayout = null;
    target.arTitleLayout = null;
  }
}
