/*
 * Connects an AuthorAdapter.TopicViewHolder to the views of its author row. The constructor finds
 * each id in the inflated source view and stores the typed view in the holder field of the same
 * name. unbind sets those fields to null and can succeed only once per instance.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class AuthorAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  public AuthorAdapter.TopicViewHolder target;

  @UiThread
  public AuthorAdapter$TopicViewHolder_ViewBinding(AuthorAdapter.TopicViewHolder target, View source
  ) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", RoundImageView.class);
    // The field named imageNeedPay is looked up under the imageview_left id, so the layout must
    // define that id for the marker image.
    target.imageNeedPay = Utils.findRequiredViewAsType(source, R.id.imageview_left, "field 'imageNeedPay'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", TextView.class);
    // Any missing id or wrong view class makes the constructor throw instead of leaving a field
    // null.
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorAdapter.TopicViewHolder target = this.target;
    // Calling unbind again after it has cleared target throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.imageNeedPay = null;
    target.name = null;
    target.desc = null;
    target.updateTime = null;
    target.subscribe = null;
    target.kxLayout = null;
  }
}
