/*
 * Links a MainTagViewHolder to its row view by finding the name TextView and storing it in the
 * holder, and clears that link again in unbind.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class FutureMainTagAdapter$MainTagViewHolder_ViewBinding implements Unbinder {
  public FutureMainTagAdapter.MainTagViewHolder target;

  @UiThread
  public FutureMainTagAdapter$MainTagViewHolder_ViewBinding(FutureMainTagAdapter.MainTagViewHolder target,
      View source) {
    // The holder is kept here so that unbind can later null out the same holder's view field.
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FutureMainTagAdapter.MainTagViewHolder target = this.target;
    // A null target means unbind has already run, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
