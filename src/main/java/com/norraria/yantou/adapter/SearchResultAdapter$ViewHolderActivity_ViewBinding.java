/*
 * Binds the ten views of a ViewHolderActivity by resource id and later releases them. The
 * constructor assigns each view found under source to its field on target. unbind nulls those
 * fields and the target reference, and throws if the bindings were already cleared.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class SearchResultAdapter$ViewHolderActivity_ViewBinding implements Unbinder {
  public SearchResultAdapter.ViewHolderActivity target;

  @UiThread
  public SearchResultAdapter$ViewHolderActivity_ViewBinding(
      SearchResultAdapter.ViewHolderActivity target, View source) {
    this.target = target;

    // A required lookup throws, citing the quoted field name, if the id is missing from source or
    // the view is not of the requested class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // Field names differ from their ids here: textStatus comes from text_zhibo, zhiboLayout from
    // layout_zhibo and imageView from image_activity.
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_zhibo, "field 'textStatus'", TextView.class);
    target.imageZhibo = Utils.findRequiredViewAsType(source, R.id.image_zhibo, "field 'imageZhibo'", ImageView.class);
    target.zhiboLayout = Utils.findRequiredViewAsType(source, R.id.layout_zhibo, "field 'zhiboLayout'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_activity, "field 'imageView'", RoundImageView.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.ViewHolderActivity target = this.target;
    // A null target means unbind already ran, and clearing this.target first makes any later call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.times = null;
    target.priceLayout = null;
    target.price = null;
    target.textStatus = null;
    target.imageZhibo = null;
    target.zhiboLayout = null;
    target.imageView = null;
    target.activityLayout = null;
  }
}
