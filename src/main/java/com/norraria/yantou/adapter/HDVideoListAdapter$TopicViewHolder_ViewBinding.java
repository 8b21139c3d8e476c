/*
 * Links a TopicViewHolder to its row view by finding the cover image, duration text, description
 * text and clickable layout and storing each in the holder. unbind nulls all four fields. Each
 * lookup is required, so the row layout must contain every one of these IDs.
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

public class HDVideoListAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  public HDVideoListAdapter.TopicViewHolder target;

  @UiThread
  public HDVideoListAdapter$TopicViewHolder_ViewBinding(HDVideoListAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", RoundImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // The kx_layout container is stored as activityLayout, and HDVideoListAdapter attaches the row
    // click handler to it.
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'activityLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDVideoListAdapter.TopicViewHolder target = this.target;
    // A null target means the bindings were already cleared, so repeated unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first ensures the holder's fields are released only once.
    this.target = null;

    target.imageView = null;
    target.time = null;
    target.desc = null;
    target.activityLayout = null;
  }
}
