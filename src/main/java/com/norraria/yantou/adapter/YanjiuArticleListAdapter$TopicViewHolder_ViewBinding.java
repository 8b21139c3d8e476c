/*
 * Connects the seven view fields of YanjiuArticleListAdapter.TopicViewHolder to views in an
 * article row, and clears them on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by name and calls the constructor, so the fields are set before the adapter binds data.
 * The field kxLayout is read from the id article_layout.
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

public class YanjiuArticleListAdapter$TopicViewHolder_ViewBinding implements Unbinder {
    public YanjiuArticleListAdapter.TopicViewHolder target;

    @UiThread
    public YanjiuArticleListAdapter$TopicViewHolder_ViewBinding(YanjiuArticleListAdapter.TopicViewHolder topicViewHolder, View view) {
        this.target = topicViewHolder;
        topicViewHolder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        topicViewHolder.authorIcon = Utils.findRequiredViewAsType(view, R.id.author_icon, "field 'authorIcon'", RoundImageView.class);
        topicViewHolder.author = Utils.findRequiredViewAsType(view, R.id.author, "field 'author'", TextView.class);
        topicViewHolder.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
        topicViewHolder.imageViewPay = Utils.findRequiredViewAsType(view, R.id.imageview_need_pay, "field 'imageViewPay'", ImageView.class);
        topicViewHolder.imageIcon = Utils.findRequiredViewAsType(view, R.id.image_icon, "field 'imageIcon'", RoundImageView.class);
        topicViewHolder.kxLayout = Utils.findRequiredViewAsType(view, R.id.article_layout, "field 'kxLayout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        YanjiuArticleListAdapter.TopicViewHolder topicViewHolder = this.target;
        if (topicViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        topicViewHolder.title = null;
        topicViewHolder.authorIcon = null;
        topicViewHolder.author = null;
        topicViewHolder.time = null;
        topicViewHolder.imageViewPay = null;
        topicViewHolder.imageIcon = null;
        topicViewHolder.kxLayout = null;
    }
}
