/*
 * Binds the four view fields of CPKXOrderConfirmAdapter.ViewHolderOrder to views in an inflated
 * row and releases them again. ButterKnife.bind in the holder's constructor creates this binder,
 * and its constructor does all the lookups at once. unbind then clears the holder and may run only
 * once.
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

public class CPKXOrderConfirmAdapter$ViewHolderOrder_ViewBinding implements Unbinder {
  public CPKXOrderConfirmAdapter.ViewHolderOrder target;

  @UiThread
  public CPKXOrderConfirmAdapter$ViewHolderOrder_ViewBinding(
      CPKXOrderConfirmAdapter.ViewHolderOrder target, View source) {
    this.target = target;

    // Each lookup throws, citing the quoted field description, if the id is missing from the row
    // or holds a view of another type.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundImageView.class);
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPKXOrderConfirmAdapter.ViewHolderOrder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any later unbind call hit the exception above.
    this.target = null;

    target.tag = null;
    target.desc = null;
    target.image = null;
    target.kxLayout = null;
  }
}
