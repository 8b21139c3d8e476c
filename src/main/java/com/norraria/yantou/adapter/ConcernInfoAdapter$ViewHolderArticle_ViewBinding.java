/*
 * Connects a ConcernInfoAdapter.ViewHolderArticle to an article row. The constructor finds the
 * title, author name and icon, time, pay badge, cover image and clickable layout by id. unbind
 * nulls these fields so the holder stops referring to the views.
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

public class ConcernInfoAdapter$ViewHolderArticle_ViewBinding implements Unbinder {
  public ConcernInfoAdapter.ViewHolderArticle target;

  @UiThread
  public ConcernInfoAdapter$ViewHolderArticle_ViewBinding(ConcernInfoAdapter.ViewHolderArticle target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.authorIcon = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'authorIcon'", RoundImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The pay badge is found under imageview_need_pay and kxLayout under article_layout. These
    // ids, not the field names, must exist in the layout, or the lookup throws.
    target.imageNeedPay = Utils.findRequiredViewAsType(source, R.id.imageview_need_pay, "field 'imageNeedPay'", ImageView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", RoundImageView.class);
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.article_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernInfoAdapter.ViewHolderArticle target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.authorIcon = null;
    target.author = null;
    target.time = null;
    target.imageNeedPay = null;
    target.imageIcon = null;
    target.kxLayout = null;
  }
}
