/*
 * Attaches a MySCAllFragment to its layout by finding the refresh layout and RecyclerView by id
 * and storing them in the fragment, and clears both fields on unbind. It sets no listeners; the
 * fragment adds its own in initView.
 */
package com.norraria.yantou.fragment.myinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MySCAllFragment_ViewBinding implements Unbinder {
  public MySCAllFragment target;

  @UiThread
  public MySCAllFragment_ViewBinding(MySCAllFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySCAllFragment target = this.target;
    // A second unbind call throws here because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
