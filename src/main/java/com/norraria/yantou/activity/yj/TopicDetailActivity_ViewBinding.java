/*
 * Connects twelve view fields of TopicDetailActivity to views found by id in a source layout, and
 * unbind sets those same fields back to null. Each lookup is required and cast to the field's
 * type. Unlike TopicDetailActivity1_ViewBinding, it installs no click listeners and binds no
 * refresh layout or topic label. unbind works only once: the second call throws because target is
 * already null.
 */
package com.norraria.yantou.activity.yj;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public TopicDetailActivity target;

    @UiThread
    public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.topicImageView = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'topicImageView'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.dingyueBtn = Utils.findRequiredViewAsType(source, R.id.dingyue_btn, "field 'dingyueBtn'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.articleCount = Utils.findRequiredViewAsType(source, R.id.article, "field 'articleCount'", TextView.class);
        target.simpleDesc = Utils.findRequiredViewAsType(source, R.id.simple_desc, "field 'simpleDesc'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target before nulling the fields, so calling unbind again hits the null check and
        // throws instead of running twice.
        TopicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.headLayout = null;
        target.collapsingToolbarLayout = null;
        target.topicImageView = null;
        target.toolbar = null;
        target.backBtn = null;
        target.dingyueBtn = null;
        target.recyclerView = null;
        target.articleCount = null;
        target.simpleDesc = null;
        target.title = null;
        target.updateTime = null;
    }
}
