/*
 * Connects the six view fields of YanjiuTopicListAdapter.TopicViewHolder to views in a topic row,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor finds this class by name
 * and runs the constructor, so the fields are set before the adapter fills them. After unbind, the
 * holder's fields are null.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class YanjiuTopicListAdapter$TopicViewHolder_ViewBinding implements Unbinder {
    public YanjiuTopicListAdapter.TopicViewHolder target;

    @UiThread
    public YanjiuTopicListAdapter$TopicViewHolder_ViewBinding(YanjiuTopicListAdapter.TopicViewHolder topicViewHolder, View view) {
        this.target = topicViewHolder;
        topicViewHolder.topicLayout = Utils.findRequiredViewAsType(view, R.id.topic_layout, "field 'topicLayout'", LinearLayout.class);
        topicViewHolder.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", RoundImageView.class);
        topicViewHolder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        topicViewHolder.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
        topicViewHolder.article = Utils.findRequiredViewAsType(view, R.id.article, "field 'article'", TextView.class);
        topicViewHolder.updateTime = Utils.findRequiredViewAsType(view, R.id.update_time, "field 'updateTime'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        YanjiuTopicListAdapter.TopicViewHolder topicViewHolder = this.target;
        if (topicViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        topicViewHolder.topicLayout = null;
        topicViewHolder.image = null;
        topicViewHolder.title = null;
        topicViewHolder.content = null;
        topicViewHolder.article = null;
        topicViewHolder.updateTime = null;
    }
}
