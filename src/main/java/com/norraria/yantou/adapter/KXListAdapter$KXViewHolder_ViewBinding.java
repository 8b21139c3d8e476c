/*
 * Connects each view field of KXListAdapter.KXViewHolder to its view in a list_item_kx row, and
 * later releases those references. The constructor looks up every field by resource id in the
 * source view, checks its type, and keeps the holder. unbind clears the same fields and the stored
 * holder. The two lists must stay in step, so a field added to one needs the same entry in the
 * other.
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

public class KXListAdapter$KXViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public KXListAdapter.KXViewHolder target;

  @UiThread
  public KXListAdapter$KXViewHolder_ViewBinding(KXListAdapter.KXViewHolder target, View source) {
    this.target = target;

    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", TextView.class);
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.kx_post_time, "field 'time'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", SimpleRatingBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contentPro = Utils.findRequiredViewAsType(source, R.id.content_pro, "field 'contentPro'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandableTextView4List.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", ImagesLayout.class);
    target.tagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tagFlowlayout'", TagFlowLayout.class);
    target.mainTag = Utils.findRequiredViewAsType(source, R.id.main_tag, "field 'mainTag'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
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
    KXListAdapter.KXViewHolder target = this.target;
    // Reading target and then nulling it makes unbind single-use, so a second call finds null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer keeps the row's views reachable through its
    // fields.
    target.star = null;
    target.kxLayout = null;
    target.imageIcon = null;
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
