/*
 * Binds the image, price, tag and priceLayout fields of CPKXitemPriceAdapter.PriceViewHolder to
 * views in an inflated row and releases them. ButterKnife.bind in the holder's constructor creates
 * this binder, and its constructor looks up every view at once. unbind clears the holder and may
 * run only once.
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

public class CPKXitemPriceAdapter$PriceViewHolder_ViewBinding implements Unbinder {
  public CPKXitemPriceAdapter.PriceViewHolder target;

  @UiThread
  public CPKXitemPriceAdapter$PriceViewHolder_ViewBinding(
      CPKXitemPriceAdapter.PriceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has another
    // type, so the row layout needs all four ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPKXitemPriceAdapter.PriceViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.image = null;
    target.price = null;
    target.tag = null;
    target.priceLayout = null;
  }
}
