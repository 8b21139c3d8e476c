/*
 * Assigns the five views of a TopicContentAdapter.TopicContentViewHolder (layout, image, title,
 * author and time) from a topic-content row layout, and clears them again on unbind. The holder's
 * ButterKnife.bind call creates this binder, and each binding can be unbound only once.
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

public class TopicContentAdapter$TopicContentViewHolder_ViewBinding implements Unbinder {
  public TopicContentAdapter.TopicContentViewHolder viewHolder;

  @UiThread
  public TopicContentAdapter$TopicContentViewHolder_ViewBinding(
      TopicContentAdapter.TopicContentViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;
    // Each lookup throws if its id is missing or the view has another type. The holder field
    // imageView is bound from R.id.image_activity.
    viewHolder.topicLayout = Utils.findRequiredViewAsType(view, R.id.topic_layout, "field 'topicLayout'", LinearLayout.class);
    viewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.image_activity, "field 'imageView'", RoundImageView.class);
    viewHolder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    viewHolder.author = Utils.findRequiredViewAsType(view, R.id.author, "field 'author'", TextView.class);
    viewHolder.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicContentAdapter.TopicContentViewHolder viewHolder = this.viewHolder;
    // This check rejects a repeated unbind.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.viewHolder = null;
      viewHolder.topicLayout = null;
      viewHolder.imageView = null;
      viewHolder.title = null;
      viewHolder.author = null;
      viewHolder.time = null;
    }
  }
}
