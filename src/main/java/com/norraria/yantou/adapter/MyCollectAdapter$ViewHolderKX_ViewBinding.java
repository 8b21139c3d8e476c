/*
 * Holds the fourteen view references of MyCollectAdapter.ViewHolderKX, the richest row type, and
 * releases them on unbind. The constructor looks up each id in the inflated row, checks its type
 * and stores it in the holder field that bindKx later fills with text, images and tags. A missing
 * id or a mismatched view class fails at bind time, when the holder is created, not later when
 * data is shown. unbind nulls the target first and then every field, so the holder no longer keeps
 * the row's views alive and a second unbind throws.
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

public class MyCollectAdapter$ViewHolderKX_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  public MyCollectAdapter.ViewHolderKX target;

  @UiThread
  public MyCollectAdapter$ViewHolderKX_ViewBinding(MyCollectAdapter.ViewHolderKX target, View source) {
    this.target = target;

    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
    // This row takes its time from kx_post_time, while the article and activity rows read
    // R.id.time, so the KX layout must define that id.
    target.time = Utils.findRequiredViewAsType(source, R.id.kx_post_time, "field 'time'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", SimpleRatingBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Must be an ExpandableTextView4List, because bindKx calls its two-argument setText and
    // installs a toggle listener on it.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandableTextView4List.class);
    target.imagePro = Utils.findRequiredViewAsType(source, R.id.image_pro, "field 'imagePro'", ImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.contentPro = Utils.findRequiredViewAsType(source, R.id.content_pro, "field 'contentPro'", TextView.class);
    // proTipLayout, imagePro, flag and contentPro are shown only for pro items in bindKx; content
    // is shown for the other items.
    target.proTipLayout = Utils.findRequiredViewAsType(source, R.id.pro_tip_layout, "field 'proTipLayout'", RelativeLayout.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", ImagesLayout.class);
    target.tagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tagFlowlayout'", TagFlowLayout.class);
    target.mainTag = Utils.findRequiredViewAsType(source, R.id.main_tag, "field 'mainTag'", TextView.class);
    // Shared id with the other row layouts; taps here reach the same onItemClick callback as taps
    // on kxLayout.
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.kx_delete, "field 'textDelete'", TextView.class);
    target.textCollectTime = Utils.findRequiredViewAsType(source, R.id.collect_time, "field 'textCollectTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectAdapter.ViewHolderKX target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference here makes the guard above throw on any repeated call.
    this.target = null;

    target.kxLayout = null;
    target.time = null;
    target.simpleRatingBar = null;
    target.title = null;
    target.content = null;
    target.imagePro = null;
    target.flag = null;
    target.contentPro = null;
    target.proTipLayout = null;
    target.layoutImages = null;
    target.tagFlowlayout = null;
    target.mainTag = null;
    target.textDelete = null;
    target.textCollectTime = null;
  }
}
