/*
 * Connects the eight views of a TSArticleListAdapter.TopicViewHolder to the views with matching
 * ids in an article row layout: the title and author views, the time, the date header, the pay
 * marker, the cover image and the clickable layout. It clears them again on unbind. The holder's
 * ButterKnife.bind call creates this binder, and each binding can be unbound only once.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class TSArticleListAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  public TSArticleListAdapter.TopicViewHolder viewHolder;

  @UiThread
  public TSArticleListAdapter$TopicViewHolder_ViewBinding(TSArticleListAdapter.TopicViewHolder viewHolder,
      View view) {
    this.viewHolder = viewHolder;
    // Each lookup throws if its id is absent or the view has another type; the quoted text names
    // the field in the error, e.g. field 'tsDate' for R.id.ts_date.
    viewHolder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    viewHolder.authorIcon = Utils.findRequiredViewAsType(view, R.id.author_icon, "field 'authorIcon'", RoundImageView.class);
    viewHolder.author = Utils.findRequiredViewAsType(view, R.id.author, "field 'author'", TextView.class);
    viewHolder.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
    viewHolder.tsDate = Utils.findRequiredViewAsType(view, R.id.ts_date, "field 'tsDate'", TextView.class);
    // The field imageViewPay is looked up by R.id.imageview_need_pay, so renaming either side must
    // keep the two paired.
    viewHolder.imageViewPay = Utils.findRequiredViewAsType(view, R.id.imageview_need_pay, "field 'imageViewPay'", ImageView.class);
    viewHolder.imageIcon = Utils.findRequiredViewAsType(view, R.id.image_icon, "field 'imageIcon'", RoundImageView.class);
    viewHolder.kxLayout = Utils.findRequiredViewAsType(view, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSArticleListAdapter.TopicViewHolder viewHolder = this.viewHolder;
    // Guards against a second unbind, which would otherwise try to null the fields of a holder
    // that is no longer tracked.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.viewHolder = null;
      viewHolder.title = null;
      viewHolder.authorIcon = null;
      viewHolder.author = null;
      viewHolder.time = null;
      viewHolder.tsDate = null;
      viewHolder.imageViewPay = null;
      viewHolder.imageIcon = null;
      viewHolder.kxLayout = null;
    }
  }
}
