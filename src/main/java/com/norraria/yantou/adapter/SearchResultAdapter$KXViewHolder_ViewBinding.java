/*
 * Fills the view fields of a KXViewHolder from an inflated item view and clears them again. The
 * constructor finds each of the seventeen views by resource id inside source and stores it in the
 * matching public field of target, so the holder's fields are usable as soon as construction
 * returns. unbind reverses this by nulling every field and dropping target, and it succeeds only
 * once per instance.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.norraria.yantou.customviews.ExpandableTextView4List;
import com.norraria.yantou.customviews.ImagesLayout;
import com.norraria.yantou.customviews.SimpleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchResultAdapter$KXViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  public SearchResultAdapter.KXViewHolder target;

  @UiThread
  public SearchResultAdapter$KXViewHolder_ViewBinding(SearchResultAdapter.KXViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, and the quoted field name goes into the error message.
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", TextView.class);
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", SimpleRatingBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contentPro = Utils.findRequiredViewAsType(source, R.id.content_pro, "field 'contentPro'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandableTextView4List.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", ImagesLayout.class);
    target.tagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tagFlowlayout'", TagFlowLayout.class);
    target.mainTag = Utils.findRequiredViewAsType(source, R.id.main_tag, "field 'mainTag'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    // Field and id names differ here: fenxiang feeds imageFenxiang, shoucang feeds imageShoucang
    // and, below, relative_link feeds relativeLinkText.
    target.imageFenxiang = Utils.findRequiredViewAsType(source, R.id.fenxiang, "field 'imageFenxiang'", ImageView.class);
    target.imageShoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'imageShoucang'", ImageView.class);
    target.imagePro = Utils.findRequiredViewAsType(source, R.id.image_pro, "field 'imagePro'", ImageView.class);
    target.proTipLayout = Utils.findRequiredViewAsType(source, R.id.pro_tip_layout, "field 'proTipLayout'", RelativeLayout.class);
    target.relativeLinkLayout = Utils.findRequiredViewAsType(source, R.id.relative_link_layout, "field 'relativeLinkLayout'", RelativeLayout.class);
    target.relativeLinkText = Utils.findRequiredViewAsType(source, R.id.relative_link, "field 'relativeLinkText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and this.target cleared before any view is released, so a repeated call
    // sees null and throws IllegalStateException.
    SearchResultAdapter.KXViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the holder keeps no references to the views of the released
    // layout.
    target.star = null;
    target.kxLayout = null;
    target.time = null;
    target.simpleRatingBar = null;
    target.title = null;
    target.contentPro = null;
    target.content = null;
    target.layoutImages = null;
    target.tagFlowlayout = null;
    target.mainTag = null;
    target.flag = null;
    target.imageFenxiang = null;
    target.imageShoucang = null;
    target.imagePro = null;
    target.proTipLayout = null;
    target.relativeLinkLayout = null;
    target.relativeLinkText = null;
  }
}
