/*
 * Binds the views of DYFragment to its fields by resource id and routes clicks on the login prompt
 * and both more buttons to DYFragment.onClick through debounced listeners. The constructor must
 * run against the inflated layout before the fragment touches any of these views. unbind then
 * nulls every bound field and detaches the three listeners, after which those fields read as null
 * in the fragment.
 */
package com.norraria.yantou.fragment.yanjiu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class DYFragment_ViewBinding implements Unbinder {
  public DYFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  public View unLoginView;

  public View topMoreView;

  public View authorMoreView;

  @UiThread
  public DYFragment_ViewBinding(final DYFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // quoted field in the message.
    target.unDingyueLayout = Utils.findRequiredViewAsType(source, R.id.undingyue, "field 'unDingyueLayout'", LinearLayout.class);
    View view;
    // Looked up as a plain View and then cast, so the same view both fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.unlogin, "field 'unLoginLayout' and method 'onClick'");
    target.unLoginLayout = Utils.castView(view, R.id.unlogin, "field 'unLoginLayout'", LinearLayout.class);
    unLoginView = view;
    // The debounced listener forwards to the fragment's single onClick, which tells the three
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.recyclerViewAuthor = Utils.findRequiredViewAsType(source, R.id.author_recyclerView, "field 'recyclerViewAuthor'", RecyclerView.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    target.recyclerViewTopic = Utils.findRequiredViewAsType(source, R.id.topic_recyclerView, "field 'recyclerViewTopic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.dingyueLayout = Utils.findRequiredViewAsType(source, R.id.dingyue_layout, "field 'dingyueLayout'", LinearLayout.class);
    target.undingyueScrollView = Utils.findRequiredViewAsType(source, R.id.undingyue_scrollView, "field 'undingyueScrollView'", ScrollView.class);
    target.dingyueRecyclerView = Utils.findRequiredViewAsType(source, R.id.dingyue_recyclerView, "field 'dingyueRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.topic_more_1, "field 'topMoreBtn' and method 'onClick'");
    target.topMoreBtn = Utils.castView(view, R.id.topic_more_1, "field 'topMoreBtn'", ImageView.class);
    topMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.author_more, "field 'authorMoreBtn' and method 'onClick'");
    target.authorMoreBtn = Utils.castView(view, R.id.author_more, "field 'authorMoreBtn'", ImageView.class);
    authorMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the fragment's fields first, then detaches the listeners; a second call throws because
   * target was already set to null by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    DYFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unDingyueLayout = null;
    target.unLoginLayout = null;
    target.contentLayout = null;
    target.recyclerViewAuthor = null;
    target.topicTitle = null;
    target.recyclerViewTopic = null;
    target.refreshLayout = null;
    target.dingyueLayout = null;
    target.undingyueScrollView = null;
    target.dingyueRecyclerView = null;
    target.topMoreBtn = null;
    target.authorMoreBtn = null;

    unLoginView.setOnClickListener(null);
    unLoginView = null;
    topMoreView.setOnClickListener(null);
    topMoreView = null;
    authorMoreView.setOnClickListener(null);
    authorMoreView = null;
  }
}
