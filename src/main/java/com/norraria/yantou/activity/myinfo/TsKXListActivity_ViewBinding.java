/*
 * Connects TsKXListActivity's annotated view fields and its back-button handler to the views under
 * a given root. The constructor looks up each required id and stores it into the activity, and the
 * lookup throws if a view is missing or of the wrong type. unbind reverses this and may run once:
 * the nulled target makes a second call throw.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TsKXListActivity_ViewBinding implements Unbinder {
  private TsKXListActivity target;

  private View btnBackView;

  @UiThread
  public TsKXListActivity_ViewBinding(final TsKXListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself, so a quick
    // double tap on back reaches onClick once.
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
    TsKXListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mErrorLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
