/*
 * Binds the tag, title, desc, time and kxLayout fields of CPProKuaixunAdapter.TopicViewHolder to
 * views in an inflated row and releases them. ButterKnife.bind in the holder's constructor creates
 * this binder, which does all five lookups at once. unbind clears target first, so a second call
 * throws.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class CPProKuaixunAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  public CPProKuaixunAdapter.TopicViewHolder target;

  @UiThread
  public CPProKuaixunAdapter$TopicViewHolder_ViewBinding(CPProKuaixunAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the quoted field, so the row layout
    // must hold all five ids.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPProKuaixunAdapter.TopicViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tag = null;
    target.title = null;
    target.desc = null;
    target.time = null;
    target.kxLayout = null;
  }
}
