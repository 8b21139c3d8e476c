/*
 * Connects a ConcernInfoAdapter.ViewHolderTopic to a topic row. The constructor finds the title,
 * the nested article list and the more button by id, and unbind nulls them.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class ConcernInfoAdapter$ViewHolderTopic_ViewBinding implements Unbinder {
  public ConcernInfoAdapter.ViewHolderTopic target;

  @UiThread
  public ConcernInfoAdapter$ViewHolderTopic_ViewBinding(ConcernInfoAdapter.ViewHolderTopic target,
      View source) {
    this.target = target;

    // topicTitle is found under R.id.title, the same id the article row uses for its title; the
    // two are in different row layouts.
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'topicTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.moreImgview = Utils.findRequiredViewAsType(source, R.id.topic_more, "field 'moreImgview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernInfoAdapter.ViewHolderTopic target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitle = null;
    target.recyclerView = null;
    target.moreImgview = null;
  }
}
