/*
 * Wires the five views of a TJAuthorAdapter.TopicViewHolder (icon, name, description, subscribe
 * label and the clickable layout) to the views with matching ids in a row layout, and clears them
 * again on unbind. The holder's ButterKnife.bind call creates this binder, and each binding can be
 * unbound only once.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class TJAuthorAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  public TJAuthorAdapter.TopicViewHolder viewHolder;

  @UiThread
  public TJAuthorAdapter$TopicViewHolder_ViewBinding(TJAuthorAdapter.TopicViewHolder viewHolder,
      View view) {
    this.viewHolder = viewHolder;
    // Each lookup throws if its id is missing from the row layout or the view has another type;
    // the quoted text names the field in that error.
    viewHolder.imageIcon = Utils.findRequiredViewAsType(view, R.id.image_icon, "field 'imageIcon'", RoundImageView.class);
    viewHolder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    viewHolder.desc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'desc'", TextView.class);
    viewHolder.subscribe = Utils.findRequiredViewAsType(view, R.id.subscribe, "field 'subscribe'", TextView.class);
    viewHolder.kxLayout = Utils.findRequiredViewAsType(view, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TJAuthorAdapter.TopicViewHolder viewHolder = this.viewHolder;
    // The null check makes a repeated unbind fail instead of clearing an already cleared holder.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.viewHolder = null;
      viewHolder.imageIcon = null;
      viewHolder.name = null;
      viewHolder.desc = null;
      viewHolder.subscribe = null;
      viewHolder.kxLayout = null;
    }
  }
}
