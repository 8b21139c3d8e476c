/*
 * Assigns AuthorFragment's two lists, error layout and refresh layout from views looked up by id
 * in source, each of which must exist with the stated type. unbind nulls those fields and the
 * target, so the fragment's null checks on mErrorLayout and refreshLayout protect callbacks that
 * arrive later.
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

public class AuthorFragment_ViewBinding implements Unbinder {
  public AuthorFragment target;

  @UiThread
  public AuthorFragment_ViewBinding(AuthorFragment target, View source) {
    this.target = target;

    target.recyclerViewKind = Utils.findRequiredViewAsType(source, R.id.recyclerView_kind, "field 'recyclerViewKind'", RecyclerView.class);
    target.recyclerViewAuthor = Utils.findRequiredViewAsType(source, R.id.recyclerView_author, "field 'recyclerViewAuthor'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewKind = null;
    target.recyclerViewAuthor = null;
    target.mErrorLayout = null;
    target.refreshLayout = null;
  }
}
