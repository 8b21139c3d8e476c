/*
 * Finds the product row's name, description, price, image and container views for
 * CPKXListMoreAdapter.TopicViewHolder, assigns them to its fields, and nulls those fields on
 * unbind.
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

public class CPKXListMoreAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private CPKXListMoreAdapter.TopicViewHolder target;

  @UiThread
  public CPKXListMoreAdapter$TopicViewHolder_ViewBinding(CPKXListMoreAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from list_item_cp_prokx_more, or bound to a different view class, makes this
    // lookup throw while the holder is built.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundImageView.class);
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPKXListMoreAdapter.TopicViewHolder target = this.target;
    // The holder is released once; calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.desc = null;
    target.price = null;
    target.image = null;
    target.kxLayout = null;
  }
}
