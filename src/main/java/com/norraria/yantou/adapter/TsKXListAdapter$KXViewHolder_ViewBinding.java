/*
 * Connects each view field of TsKXListAdapter.KXViewHolder to its view inside an inflated row, and
 * clears those fields again. The holder's constructor calls ButterKnife.bind, which finds this
 * class by the holder's class name plus the _ViewBinding suffix and runs the constructor below.
 * That must happen before onBindViewHolder touches any field. unbind reverses the work and may run
 * only once per binding. Field names do not always match the ids: time reads kx_post_time, and
 * imageFenxiang reads fenxiang.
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

public class TsKXListAdapter$KXViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding fills. It becomes null in unbind, and that null is how
     * a repeated unbind is detected.
     */
    public TsKXListAdapter.KXViewHolder target;

    @UiThread
    public TsKXListAdapter$KXViewHolder_ViewBinding(TsKXListAdapter.KXViewHolder kXViewHolder, View view) {
        this.target = kXViewHolder;
        kXViewHolder.star = Utils.findRequiredViewAsType(view, R.id.star, "field 'star'", TextView.class);
        kXViewHolder.kxLayout = Utils.findRequiredViewAsType(view, R.id.kx_layout, "field 'kxLayout'", LinearLayout.class);
        kXViewHolder.time = Utils.findRequiredViewAsType(view, R.id.kx_post_time, "field 'time'", TextView.class);

        kXViewHolder.simpleRatingBar = Utils.findRequiredViewAsType(view, R.id.simpleRatingBar, "field 'simpleRatingBar'", SimpleRatingBar.class);
        kXViewHolder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);

        kXViewHolder.contentPro = Utils.findRequiredViewAsType(view, R.id.content_pro, "field 'contentPro'", TextView.class);
        // content must be an ExpandableTextView4List, because the adapter calls its two-argument
        // setText and setToggleListener.
        kXViewHolder.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", ExpandableTextView4List.class);

        kXViewHolder.layoutImages = Utils.findRequiredViewAsType(view, R.id.layout_images, "field 'layoutImages'", ImagesLayout.class);

        kXViewHolder.tagFlowlayout = Utils.findRequiredViewAsType(view, R.id.tag_flowlayout, "field 'tagFlowlayout'", TagFlowLayout.class);
        kXViewHolder.mainTag = Utils.findRequiredViewAsType(view, R.id.main_tag, "field 'mainTag'", TextView.class);
        kXViewHolder.flag = Utils.findRequiredViewAsType(view, R.id.flag, "field 'flag'", TextView.class);

        kXViewHolder.imageFenxiang = Utils.findRequiredViewAsType(view, R.id.fenxiang, "field 'imageFenxiang'", ImageView.class);
        kXViewHolder.imageShoucang = Utils.findRequiredViewAsType(view, R.id.shoucang, "field 'imageShoucang'", ImageView.class);
        kXViewHolder.imagePro = Utils.findRequiredViewAsType(view, R.id.image_pro, "field 'imagePro'", ImageView.class);
        kXViewHolder.proTipLayout = Utils.findRequiredViewAsType(view, R.id.pro_tip_layout, "field 'proTipLayout'", RelativeLayout.class);

        kXViewHolder.relativeLinkLayout = Utils.findRequiredViewAsType(view, R.id.relative_link_layout, "field 'relativeLinkLayout'", RelativeLayout.class);
        kXViewHolder.relativeLinkText = Utils.findRequiredViewAsType(view, R.id.relative_link, "field 'relativeLinkText'", TextView.class);

        kXViewHolder.tsDate = Utils.findRequiredViewAsType(view, R.id.ts_date, "field 'tsDate'", TextView.class);
    }

    @Override //butterknife.Unbinder
    @CallSuper
    public void unbind() {
        TsKXListAdapter.KXViewHolder kXViewHolder = this.target;
        if (kXViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        kXViewHolder.star = null;
        kXViewHolder.kxLayout = null;
        kXViewHolder.time = null;
        kXViewHolder.simpleRatingBar = null;
        kXViewHolder.title = null;

        kXViewHolder.contentPro = null;
        kXViewHolder.content = null;

        kXViewHolder.layoutImages = null;

        kXViewHolder.tagFlowlayout = null;
        kXViewHolder.mainTag = null;
        kXViewHolder.flag = null;

        kXViewHolder.imageFenxiang = null;
        kXViewHolder.imageShoucang = null;
        kXViewHolder.imagePro = null;
        kXViewHolder.proTipLayout = null;

        kXViewHolder.relativeLinkLayout = null;
        kXViewHolder.relativeLinkText = null;

        kXViewHolder.tsDate = null;
    }
}
