/*
 * Wires an HDCenterActivity to its inflated layout. The constructor looks up the error layout, the
 * list and the refresh container and stores them in the activity's fields, then routes back-button
 * clicks to the activity's onClick. unbind reverses this once by nulling those fields and
 * detaching the listener.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HDCenterActivity_ViewBinding implements Unbinder {
  private HDCenterActivity target;

  private View backButton;

  @UiThread
  public HDCenterActivity_ViewBinding(final HDCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout has no view with that id or the view has another
    // type. The quoted field name goes into the message, so a renamed id fails at bind time rather
    // than later as a null field.
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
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
    HDCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind call throw at the check above
    // instead of running twice.
    this.target = null;

    target.mErrorLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
