/*
 * Connects a CPYanjiuAdapter.TopicViewHolder to its row view. The constructor finds the tag text,
 * the nested list and the clickable layout by id and stores them in the holder's fields. unbind
 * later nulls those fields so the holder no longer refers to the views.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class CPYanjiuAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  public CPYanjiuAdapter.TopicViewHolder target;

  @UiThread
  public CPYanjiuAdapter$TopicViewHolder_ViewBinding(CPYanjiuAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id, so the row
    // layout and these ids must stay in step.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPYanjiuAdapter.TopicViewHolder target = this.target;
    // Unbinding works only once: target is cleared before the fields, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.recyclerView = null;
    target.kxLayout = null;
  }
}
