/*
 * Shows a list of TopicBean items in a RecyclerView, one list_item_yanjiu_topic row per item.
 * TopicViewHolder gets its views through ButterKnife when the row is created. onBindViewHolder
 * fills in the title, summary, article count and update time from string templates, then loads the
 * cover with Glide. A tap on the row layout goes to OnItemClickListener if one was set before the
 * bind.
 */
package com.norraria.yantou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.model.TopicBean;
import com.norraria.yantou.utils.DateUtil;

import java.util.List;

public class YanjiuTopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public List<TopicBean> topics;
    public Context context;
    public OnItemClickListener onItemClickListener;

    public YanjiuTopicListAdapter(Context context, List<TopicBean> topics) {
        this.inflater = LayoutInflater.from(context);
        this.topics = topics;
        this.context = context;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_yanjiu_topic, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        //设置文章标题
        TopicBean bean = topics.get(position);
        topicViewHolder.title.setText(bean.getTitle());
        topicViewHolder.content.setText(bean.getSummary());

        //文章数量绑定
        String count = String.format(context.getResources().getString(R.string.article_count), bean.getArticle_count());
        // The count comes from formatting the article_count string resource with getArticle_count,
        // so that resource's placeholder must accept the count's type.
        topicViewHolder.article.setText(count);

        //更新时间
        String updateTime = String.format(context.getResources().getString(R.string.update_time),
                DateUtil.formatFriendlyTime(bean.getLatest_update_time()));
        // latest_update_time feeds this label and also the cover's Glide signature below. The
        // signature adds the time to the cache key, so a new update time makes Glide fetch the
        // cover again instead of reusing the cached image. homepage shows while loading, and
        // ic_launcher shows on error.
        topicViewHolder.updateTime.setText(updateTime);

        //设置图片路径
        Glide.with(context)
                .load("http://media.example:8002/static"+bean.getCover_img())
                .placeholder(R.drawable.homepage)
                .error(R.drawable.ic_launcher)
                .signature(new ObjectKey(bean.getLatest_update_time()))
                .into(topicViewHolder.image);

        // The row-wide listener reports the position captured at bind time. It is attached only if
        // a listener already exists.
        if(onItemClickListener != null) {
            topicViewHolder.topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_layout)
        public LinearLayout topicLayout;

        @BindView(R.id.image)
        public RoundImageView image;

        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.content)
        public TextView content;

        @BindView(R.id.article)
        public TextView article;

        @BindView(R.id.update_time)
        public TextView updateTime;

        public TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
