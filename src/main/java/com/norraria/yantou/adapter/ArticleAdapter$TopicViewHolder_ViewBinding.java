/*
 * Connects an ArticleAdapter.TopicViewHolder to the views of its row. The constructor looks up
 * each id in the inflated source view and stores the typed view in the holder's public field of
 * the same name. unbind later sets those same fields to null, so the holder no longer points at
 * the views. Construction must happen before the holder is filled with data, and unbind can
 * succeed only once for each instance.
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

public class ArticleAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance fills; it is set in the constructor and cleared by unbind,
   * so null means the bindings were already released.
   */
  public ArticleAdapter.TopicViewHolder target;

  @UiThread
  public ArticleAdapter$TopicViewHolder_ViewBinding(ArticleAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another class, the lookup
    // throws instead of leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.authorIcon = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'authorIcon'", RoundImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", RoundImageView.class);
    target.imageNeedPay = Utils.findRequiredViewAsType(source, R.id.imageview_need_pay, "field 'imageNeedPay'", ImageView.class);
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.article_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.TopicViewHolder target = this.target;
    // A second unbind call on the same instance finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.authorIcon = null;
    target.author = null;
    target.time = null;
    target.imageIcon = null;
    target.imageNeedPay = null;
    target.kxLayout = null;
  }
}
