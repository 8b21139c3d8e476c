/*
 * Fills the name field of a SpecialSubTagAdapter.MainTagViewHolder with the TextView whose id is
 * R.id.name, and clears it again on unbind. The holder's ButterKnife.bind call creates this
 * binder, and each binding can be unbound only once.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class SpecialSubTagAdapter$MainTagViewHolder_ViewBinding implements Unbinder {
  public SpecialSubTagAdapter.MainTagViewHolder viewHolder;

  @UiThread
  public SpecialSubTagAdapter$MainTagViewHolder_ViewBinding(SpecialSubTagAdapter.MainTagViewHolder viewHolder,
      View view) {
    this.viewHolder = viewHolder;
    // findRequiredViewAsType throws if the row layout lacks R.id.name or that view is not a
    // TextView; the quoted text names the field in the error.
    viewHolder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSubTagAdapter.MainTagViewHolder viewHolder = this.viewHolder;
    // A second unbind finds the reference already nulled and fails instead of passing silently.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.viewHolder = null;
      viewHolder.name = null;
    }
  }
}
