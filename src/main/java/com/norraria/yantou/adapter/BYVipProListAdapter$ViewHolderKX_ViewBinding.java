/*
 * Fills ViewHolderKX's nine view fields from a flash-news row layout, including the expandable
 * text, image grid and tag flow views that bindKx drives, and clears them all on unbind. Lookup
 * happens once, in the holder's constructor via ButterKnife.bind, and unbind may run only once.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.norraria.yantou.customviews.ExpandableTextView4List;
import com.norraria.yantou.customviews.ImagesLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BYVipProListAdapter$ViewHolderKX_ViewBinding implements Unbinder {
  private BYVipProListAdapter.ViewHolderKX target;

  @UiThread
  public BYVipProListAdapter$ViewHolderKX_ViewBinding(BYVipProListAdapter.ViewHolderKX target,
      View source) {
    this.target = target;

    // kxLayout is the container that receives the row click listener in bindKx.
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // content must really be an ExpandableTextView4List in the layout; the typed lookup throws
    // otherwise, and bindKx relies on its two-argument setText and its toggle listener.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandableTextView4List.class);
    target.contentPro = Utils.findRequiredViewAsType(source, R.id.content_pro, "field 'contentPro'", TextView.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", ImagesLayout.class);
    target.tagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tagFlowlayout'", TagFlowLayout.class);
    target.proTag = Utils.findRequiredViewAsType(source, R.id.pro_tag, "field 'proTag'", TextView.class);
    target.mainTag = Utils.findRequiredViewAsType(source, R.id.main_tag, "field 'mainTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BYVipProListAdapter.ViewHolderKX target = this.target;
    // A null target means unbind already ran; the check turns a repeat call into an
    // IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kxLayout = null;
    target.time = null;
    target.title = null;
    target.content = null;
    target.contentPro = null;
    target.layoutImages = null;
    target.tagFlowlayout = null;
    target.proTag = null;
    target.mainTag = null;
  }
}
