/*
 * Connects SearchResultActivity's annotated fields and click handler to views in the inflated
 * layout, and later undoes that. The constructor looks up each required view by id, casts it into
 * the matching target field, and attaches debouncing click listeners. Those listeners forward
 * clicks on the search field and the cancel button to target.onClick. unbind clears the fields and
 * listeners and can run only once; a second call throws IllegalStateException.
 */
package com.norraria.yantou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.google.android.material.tabs.TabLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  public SearchResultActivity target;

  /**
   * Kept so unbind can still detach the listener after the target's own field has been cleared.
   */
  public View searchEditTextView;

  public View cancelView;

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing. The search field gets
    // both a field binding and a click listener routed to onClick.
    view = Utils.findRequiredView(source, R.id.et_username, "field 'searchEditText' and method 'onClick'");
    target.searchEditText = Utils.castView(view, R.id.et_username, "field 'searchEditText'", EditText.class);
    searchEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'noDataLayout'", FrameLayout.class);
    target.newsType = Utils.findRequiredViewAsType(source, R.id.tab_newstype, "field 'newsType'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be nulled first, which marks the binding as cleared
    // for any later call.
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.contentLayout = null;
    target.noDataLayout = null;
    target.newsType = null;
    target.recyclerView = null;

    searchEditTextView.setOnClickListener(null);
    searchEditTextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
