/*
 * Shows ArticleBean entries as fixed-width RecyclerView rows, each with a cover image, a title and
 * the publisher's name. onCreateViewHolder inflates list_item_topic_content and sets each row's
 * width from the screen width. onBindViewHolder fills the views and loads the cover through Glide.
 * Taps on a row's layout go to the registered OnItemClickListener with the bound position.
 */
package com.norraria.yantou.adapter;

import android.annotation.SuppressLint;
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
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.Util;

import java.util.List;

public class TopicContentAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<ArticleBean> articles;
    public OnItemClickListener onItemClickListener;
    public Context context;

    public class TopicContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_activity)
        public RoundImageView imageView;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.author)
        public TextView author;
        @BindView(R.id.topic_layout)
        public LinearLayout topicLayout;
        @BindView(R.id.time)
        public TextView time;

        public TopicContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list is held by reference, so the caller must notify the adapter after changing it.
     */
    public TopicContentAdapter(Context context, List<ArticleBean> articles){
        this.inflater = LayoutInflater.from(context);
        this.articles = articles;
        this.context = context;
    }

    @Override
    public TopicContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicContentViewHolder holder = new TopicContentViewHolder(inflater.inflate(R.layout.list_item_topic_content,parent,false));

        // Each item takes three fifths of the screen width.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.topicLayout.getLayoutParams();
        // The cast works only while topicLayout is the root of the inflated item, because
        // inflating with the parent and false gives the root the parent's layout params. The width
        // is computed with float math and then integer division: a 1080-pixel screen gives
        // (int)(3240.0F) = 3240, and 3240 / 5 = 648. Setting it at creation means recycled holders
        // keep the width.
        layoutParams.width = (int) (Util.getScreenWidth() * 3.0F) / 5;
        holder.topicLayout.setLayoutParams(layoutParams);

        return holder;
    }

    /**
     * Only rows bound after this call get a click handler.
     */
    public void setOnItemClickListener (OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicContentViewHolder viewHolder = (TopicContentViewHolder)holder;
        final ArticleBean item = articles.get(position);
        viewHolder.title.setText(item.getTitle());
        viewHolder.author.setText(item.getPuber_name());
        // The upload time is formatted into the time view, but the next line hides that view on
        // every bind.
        viewHolder.time.setText(DateUtil.formatFriendlyTime(item.getUpload_time()));
        viewHolder.time.setVisibility(View.GONE);

        // The homepage drawable shows while the cover loads, and the launcher icon replaces it if
        // the load fails; the cover path is appended to a fixed base URL.
        Glide.with(context).load("http://api.example:8002/static" + item
                .getCover_img()).placeholder(R.drawable.homepage).error(R.drawable.ic_launcher).into(
                viewHolder.imageView);

        if(onItemClickListener != null){
            viewHolder.topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound, not the row's position
                    // at click time.
                    onItemClickListener.onItemClick(v,position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
