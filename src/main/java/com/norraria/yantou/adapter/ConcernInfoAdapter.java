/*
 * Displays a mixed feed of FeedBean entries, each either an article row or a topic row holding a
 * horizontal strip of articles. getItemViewType maps the entry's type string to 1 for "ar", 2 for
 * "tp" and 0 for anything else. onCreateViewHolder inflates the matching holder for that number,
 * and onBindViewHolder dispatches to bindArticle or bindTopic by the same number, so all three
 * must agree. Article taps and the topic more button report to an optional OnItemClickListener,
 * while taps inside a topic strip open the article detail screen directly.
 */
package com.norraria.yantou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.FeedBean;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConcernInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<FeedBean> datas;
    public Context context;
    public OnItemClickListener itemClickListener;

    public ConcernInfoAdapter(Context context, List<FeedBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.datas = data;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {

        RecyclerView.ViewHolder viewHolder = null;
        switch (position) {
            case 1:
                viewHolder = new ViewHolderArticle(inflater.inflate(R.layout.list_item_article, viewGroup, false));
                break;
            case 2:
                viewHolder = new ViewHolderTopic(inflater.inflate(R.layout.list_item_topic, viewGroup, false));
                break;
            default:
                // Type 0 gets an empty plain View that onBindViewHolder never fills, so an unknown
                // feed type takes a blank row. The anonymous subclass is needed because
                // RecyclerView.ViewHolder is abstract.
                viewHolder = new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
                };
                break;
        }

        return viewHolder;

    }

    public class ViewHolderArticle extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.author_icon)
        public RoundImageView authorIcon;
        @BindView(R.id.author)
        public TextView author;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.imageview_need_pay)
        public ImageView imageNeedPay;
        @BindView(R.id.image_icon)
        public RoundImageView imageIcon;
        @BindView(R.id.article_layout)
        public LinearLayout kxLayout;

        public ViewHolderArticle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public final void bindArticle(ViewHolderArticle holder, FeedBean feed, final int position) {
        ViewHolderArticle viewHolder = holder;
        String str;

        viewHolder.title.setText(feed.getTitle());
        viewHolder.author.setText(feed.getPuber_name());
        str = DateUtil.formatFriendlyDate(feed.getUpload_time());
        viewHolder.time.setText(str);

        str = feed.getPuber_head_img();
        // The image path is appended to a fixed static-media base with no separator added, so the
        // path itself must supply any leading slash.
        String headIconUrl = "http://media.example:8002/static" + str;
        // Glide falls back to ic_launcher when a load fails, here and for the cover image below.
        Glide.with(context).load(headIconUrl).error(R.drawable.ic_launcher).into(viewHolder.authorIcon);
        str = feed.getCover_img();
        String articleUrl = "http://media.example:8002/static" + str;
        Glide.with(context).load(articleUrl).error(R.drawable.ic_launcher).into(viewHolder.imageIcon);

        // Pro authors always show the pay badge. Otherwise the badge is hidden first and shown
        // again only for a price that parses above zero: "9.9" shows it, while "0" or an empty
        // price leaves it hidden. Hiding it first matters because holders are recycled.
        if (feed.isIs_author_pro()) {
            viewHolder.imageNeedPay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageNeedPay.setVisibility(View.GONE);
            str = feed.getPrice();
            if (!StringUtils.isEmpty(str)) {
                double price = Double.parseDouble(str);
                if (price > 0) {
                    viewHolder.imageNeedPay.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imageNeedPay.setVisibility(View.GONE);
                }
            }
        }

        // Clicks report the position from bind time; when no listener is set, this bind adds no
        // handler.
        if (itemClickListener != null) {
            viewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

    }

    /**
     * Takes effect for rows bound afterwards, because both bind methods check the field at bind
     * time.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public class ViewHolderTopic extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView topicTitle;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.topic_more)
        public ImageView moreImgview;

        public ViewHolderTopic(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public final void bindTopic(ViewHolderTopic holder, FeedBean feed, final int position) {
        ViewHolderTopic viewHolder = holder;

        viewHolder.topicTitle.setText(feed.getTitle());
        // Each bind makes a new list and TopicContentAdapter. The strip's click handler indexes
        // this same list, so the position it gets lines up with the items shown.
        final List<ArticleBean> articles = new ArrayList<>();
        TopicContentAdapter topicAdapter = new TopicContentAdapter(context, articles);
        // HORIZONTAL with reverseLayout false lays the topic's articles out in list order in a
        // single horizontally scrolling strip.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
        viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        viewHolder.recyclerView.setAdapter(topicAdapter);

        topicAdapter.setOnItemClickListener(new TopicContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle data = new Bundle();
                data.putSerializable(Constant.DATA_KEY, (Serializable) articles.get(position));
                Util.startActivityWithBundle(context, ArticleDetailActivity.class, data);
            }
        });
        if (itemClickListener != null) {
            viewHolder.moreImgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

        // A null slice leaves the strip empty. Otherwise articles are added after the adapter is
        // attached, and notifyDataSetChanged redraws it.
        if (feed.getArticle_select_ret_slice() != null) {
            for (ArticleBean feedBean : feed.getArticle_select_ret_slice()) {
                articles.add(feedBean);
            }
            topicAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        String typeStr = datas.get(position).getType();
        if (typeStr.equals("ar")) {
            type = 1;
        } else if (typeStr.equals("tp")) {
            type = 2;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        FeedBean feed = datas.get(position);

        // Each cast below holds only because onCreateViewHolder built the holder for this same
        // type number.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                bindArticle((ViewHolderArticle) viewHolder, feed, position);
                break;
            case 2:
                bindTopic((ViewHolderTopic) viewHolder, feed, position);
                break;
            default:
                break;
        }

    }

    /**
     * Both article rows and topic more buttons report through this interface, so the receiver can
     * tell them apart only by the view or by looking up the feed entry at that position.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
