/*
 * Sets TopicFragment's error layout, list and refresh layout fields from views found by id under
 * the root view, and nulls them on unbind; calling unbind twice throws IllegalStateException.
 */
package com.norraria.yantou.fragment.yanjiu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TopicFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null once unbind has run.
   */
  public TopicFragment target;

  @UiThread
  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    // Throws if any id is absent or the view has another type, so the layout must contain all
    // three views.
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat unbind fails the null check.
    this.target = null;

    target.mErrorLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
