/*
 * Links a FundViewHolder to its row by finding the name TextView and storing it in the holder, and
 * clears that field again in unbind.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class GPBrandAdapter$FundViewHolder_ViewBinding implements Unbinder {
  public GPBrandAdapter.FundViewHolder target;

  @UiThread
  public GPBrandAdapter$FundViewHolder_ViewBinding(GPBrandAdapter.FundViewHolder target,
      View source) {
    // The holder is kept so that unbind can reset the same holder's field.
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPBrandAdapter.FundViewHolder target = this.target;
    // The null check makes a second unbind call throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
