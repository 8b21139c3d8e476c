/*
 * Connects TopicDetailActivity1's view fields to views found by id in a source layout, and sends
 * clicks on five views to the activity's onClick. The constructor looks up every view as required
 * and casts it to its field type. For the back button, subscribe button, topic label, back image
 * and share image, it keeps the view and installs a debouncing listener that calls target.onClick.
 * unbind undoes this by nulling the activity fields and removing those listeners; it works only
 * once and throws if called again.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TopicDetailActivity1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    public TopicDetailActivity1 target;

    /**
     * Kept so unbind can still remove the listener after the activity's own fields are nulled.
     * image_back and image_share have no activity field, so this class holds the only reference to
     * those two views.
     */
    public View viewBackBtn;

    public View viewDingyueBtn;

    public View viewTopicLabel;

    public View viewImageBack;

    public View viewImageShare;

    @UiThread
    public TopicDetailActivity1_ViewBinding(final TopicDetailActivity1 target, View source) {
        this.target = target;

        View view;
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.topicImageView = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'topicImageView'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The lookup and the cast are done in two steps because the same view is needed both as a
        // field and as the place to attach the click listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        viewBackBtn = view;
        // Uses ButterKnife's DebouncingOnClickListener to filter rapid repeated clicks, then
        // forwards the clicked view so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dingyue_btn, "field 'dingyueBtn' and method 'onClick'");
        target.dingyueBtn = Utils.castView(view, R.id.dingyue_btn, "field 'dingyueBtn'", TextView.class);
        viewDingyueBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.articleCount = Utils.findRequiredViewAsType(source, R.id.article, "field 'articleCount'", TextView.class);
        target.simpleDesc = Utils.findRequiredViewAsType(source, R.id.simple_desc, "field 'simpleDesc'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topic_label, "field 'subscribe' and method 'onClick'");
        target.subscribe = Utils.castView(view, R.id.topic_label, "field 'subscribe'", TextView.class);
        viewTopicLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        // These two views are bound only to onClick, so they are found without a cast and no
        // activity field is assigned.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        viewImageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_share, "method 'onClick'");
        viewImageShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before anything else, so a second call fails at the null check instead
        // of clearing the fields twice.
        TopicDetailActivity1 target = this.target;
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
        target.subscribe = null;
        target.refreshLayout = null;

        // Removing the listeners drops the inner-class references to the activity that the views
        // would otherwise keep.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewDingyueBtn.setOnClickListener(null);
        viewDingyueBtn = null;
        viewTopicLabel.setOnClickListener(null);
        viewTopicLabel = null;
        viewImageBack.setOnClickListener(null);
        viewImageBack = null;
        viewImageShare.setOnClickListener(null);
        viewImageShare = null;
    }
}
