/*
 * Connects the topic row holder of HotInfoAdapter to its inflated layout. It binds the title, the
 * nested horizontal list and the "more" icon, and unbind nulls the same three fields and may run
 * only once.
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

public class HotInfoAdapter$ViewHolderTopic_ViewBinding implements Unbinder {
  public HotInfoAdapter.ViewHolderTopic target;

  @UiThread
  public HotInfoAdapter$ViewHolderTopic_ViewBinding(HotInfoAdapter.ViewHolderTopic target,
      View source) {
    this.target = target;

    // The topic title uses the shared title id, which is looked up only inside the topic row, so
    // it cannot match the article row's title view.
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'topicTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class
        );
    target.moreImgview = Utils.findRequiredViewAsType(source, R.id.topic_more, "field 'moreImgview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotInfoAdapter.ViewHolderTopic target = this.target;
    // The target is cleared before the fields, so any call after the first finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitle = null;
    target.recyclerView = null;
    target.moreImgview = null;
  }
}
