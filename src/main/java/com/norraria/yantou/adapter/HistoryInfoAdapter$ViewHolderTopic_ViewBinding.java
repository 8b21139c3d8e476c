/*
 * Connects the six views of a HistoryInfoAdapter.ViewHolderTopic row to its public fields and
 * nulls them in unbind. topicTitle is read from the shared title id. recyclerView is the nested
 * list that bindTopic gives a horizontal layout manager and its own adapter.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class HistoryInfoAdapter$ViewHolderTopic_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null.
   */
  public HistoryInfoAdapter.ViewHolderTopic target;

  @UiThread
  public HistoryInfoAdapter$ViewHolderTopic_ViewBinding(HistoryInfoAdapter.ViewHolderTopic target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, during the holder's construction.
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'topicTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.moreImgview = Utils.findRequiredViewAsType(source, R.id.topic_more, "field 'moreImgview'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topicLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryInfoAdapter.ViewHolderTopic target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitle = null;
    target.recyclerView = null;
    target.moreImgview = null;
    target.date = null;
    target.checkBox = null;
    target.topicLayout = null;
  }
}
