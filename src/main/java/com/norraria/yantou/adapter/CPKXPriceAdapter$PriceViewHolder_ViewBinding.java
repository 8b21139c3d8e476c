/*
 * Binds the time, price, desc and priceLayout fields of CPKXPriceAdapter.PriceViewHolder to views
 * in an inflated row and releases them. The constructor, reached through ButterKnife.bind in the
 * holder, does all the lookups at once. unbind nulls the fields and throws if called a second
 * time.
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

public class CPKXPriceAdapter$PriceViewHolder_ViewBinding implements Unbinder {
  public CPKXPriceAdapter.PriceViewHolder target;

  @UiThread
  public CPKXPriceAdapter$PriceViewHolder_ViewBinding(CPKXPriceAdapter.PriceViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the quoted field.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPKXPriceAdapter.PriceViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.time = null;
    target.price = null;
    target.desc = null;
    target.priceLayout = null;
  }
}
