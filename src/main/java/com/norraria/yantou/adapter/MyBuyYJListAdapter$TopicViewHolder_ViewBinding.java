/*
 * Binds the ten view fields of a MyBuyYJListAdapter.TopicViewHolder to child views of an inflated
 * row and later clears them. The constructor looks up each view by id in the source view, stores
 * it on the holder and keeps the holder as its target. unbind nulls that target and every field it
 * set, so it may run only once per binding.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class MyBuyYJListAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  public MyBuyYJListAdapter.TopicViewHolder target;

  @UiThread
  public MyBuyYJListAdapter$TopicViewHolder_ViewBinding( final MyBuyYJListAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the given
    // class, so a layout lacking any of these ten ids cannot yield a holder.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.repay = Utils.findRequiredViewAsType(source, R.id.repay, "field 'repay'", TextView.class);
    target.expTime = Utils.findRequiredViewAsType(source, R.id.exp_time, "field 'expTime'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", RelativeLayout.class);
    // The open field is bound to the id buy, not to an id matching its own name.
    target.open = Utils.findRequiredViewAsType(source, R.id.buy, "field 'open'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.unbuyLayout = Utils.findRequiredViewAsType(source, R.id.unbuy_layout, "field 'unbuyLayout'", RelativeLayout.class);
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyYJListAdapter.TopicViewHolder target = this.target;
    // A second call finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.repay = null;
    target.expTime = null;
    target.image = null;
    target.desc = null;
    target.buyLayout = null;
    target.open = null;
    target.price = null;
    target.unbuyLayout = null;
    target.kxLayout = null;
  }
}
