/*
 * Connects the article row holder of HotInfoAdapter to its inflated layout. The constructor looks
 * up the title, author, time, paid-marker, cover and container views under the row and stores each
 * in the matching holder field. unbind sets every one of those fields back to null and drops the
 * target, so a later second call to unbind throws instead of clearing twice.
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

public class HotInfoAdapter$ViewHolderArticle_ViewBinding implements Unbinder {
  public HotInfoAdapter.ViewHolderArticle target;

  @UiThread
  public HotInfoAdapter$ViewHolderArticle_ViewBinding(HotInfoAdapter.ViewHolderArticle target,
      View source) {
    this.target = target;

    // Each lookup searches only below source, the inflated list_item_article row. A missing id or
    // a view of the wrong class fails at once, with the quoted field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.authorIcon = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'authorIcon'", RoundImageView.class
        );
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.imageNeedPay = Utils.findRequiredViewAsType(source, R.id.imageview_need_pay, "field 'imageNeedPay'", ImageView.class
        );
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", RoundImageView.class);
    // The holder field named kxLayout is bound to the article_layout id; the adapter attaches the
    // row's click handler to it.
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.article_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotInfoAdapter.ViewHolderArticle target = this.target;
    // A null target means unbind already ran for this binding, so the second call is rejected.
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
