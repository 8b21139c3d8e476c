/*
 * Binds the title, image and kxLayout fields of CPMenuAdapter.TopicViewHolder to views in an
 * inflated menu row and releases them. All the lookups happen in the constructor. unbind nulls the
 * fields and throws on a second call.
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

public class CPMenuAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  public CPMenuAdapter.TopicViewHolder target;

  @UiThread
  public CPMenuAdapter$TopicViewHolder_ViewBinding(CPMenuAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundImageView.class);
    // kxLayout is filled from the menu_layout id, not kx_layout, matching the BindView annotation
    // on the holder.
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPMenuAdapter.TopicViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.image = null;
    target.kxLayout = null;
  }
}
