/*
 * Binds the three views of a ViewHolderTopic by id and releases them in unbind, which throws if it
 * is called a second time.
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

public class SearchResultAdapter$ViewHolderTopic_ViewBinding implements Unbinder {
  public SearchResultAdapter.ViewHolderTopic target;

  @UiThread
  public SearchResultAdapter$ViewHolderTopic_ViewBinding(SearchResultAdapter.ViewHolderTopic target,
      View source) {
    this.target = target;

    // The shared id title is stored in the field topicTitle, and topic_more is stored in
    // moreImgview.
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'topicTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.moreImgview = Utils.findRequiredViewAsType(source, R.id.topic_more, "field 'moreImgview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.ViewHolderTopic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitle = null;
    target.recyclerView = null;
    target.moreImgview = null;
  }
}
