/*
 * Connects an AuthorKindAdapter.TopicViewHolder to its kind text and the layout that contains it,
 * by id lookup in the source view. unbind sets both fields to null and can succeed only once.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class AuthorKindAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  public AuthorKindAdapter.TopicViewHolder target;

  @UiThread
  public AuthorKindAdapter$TopicViewHolder_ViewBinding(AuthorKindAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    target.kind = Utils.findRequiredViewAsType(source, R.id.kind, "field 'kind'", TextView.class);
    // Both lookups are required, so a row layout without either id makes construction throw.
    target.kindLayout = Utils.findRequiredViewAsType(source, R.id.kind_layout, "field 'kindLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorKindAdapter.TopicViewHolder target = this.target;
    // A repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kind = null;
    target.kindLayout = null;
  }
}
