/*
 * Connects the seven view fields of MyBuyARListAdapter.TopicViewHolder to views in its row, and
 * releases them again. The constructor looks up each view by id with a type check and keeps the
 * holder. unbind nulls the same fields and the holder, so the two lists must match.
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

public class MyBuyARListAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  public MyBuyARListAdapter.TopicViewHolder target;

  @UiThread
  public MyBuyARListAdapter$TopicViewHolder_ViewBinding(MyBuyARListAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws an exception quoting the field text. kxLayout
    // comes from article_layout, and both authorIcon and imageIcon must be RoundImageView.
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
    MyBuyARListAdapter.TopicViewHolder target = this.target;
    // target is already null after the first call, so a second unbind throws.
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
