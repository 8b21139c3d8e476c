/*
 * Feeds one RecyclerView with a mixed list of FeedInfo entries, choosing a row layout from each
 * entry's type code. getItemViewType maps the code to a number. onCreateViewHolder inflates the
 * matching holder and onBindViewHolder sends the holder to the bind method for that number.
 * Article and ad rows load pictures with Glide from a fixed static-file prefix. Topic rows build
 * their own horizontal list of ArticleBean items. Clicks on a row's main view are reported through
 * one shared OnItemClickListener with the row position.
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
import com.bumptech.glide.RequestBuilder;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.FeedBean;
import com.norraria.yantou.model.FeedInfo;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The same int codes, 1 to 3 plus 0 for unknown, link getItemViewType, onCreateViewHolder and
 * onBindViewHolder; changing one mapping means changing all three.
 */
public class HotInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, so later edits to it must be followed by a notify
     * call on this adapter.
     */
    public List<FeedInfo> feedInfos;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Read at bind time; rows bound while it is null get no click handler, so set it before the
     * list is shown.
     */
    public OnItemClickListener onItemClickListener;
    public HotInfoAdapter(Context context, List<FeedInfo> list) {
        inflater = LayoutInflater.from(context);
        feedInfos = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return feedInfos.size();
    }

    //添加返回类型的判断
    @Override
    public int getItemViewType(int position) {
        // Example: type "tp" fails the "ar" test and matches the second, giving 2, so the row uses
        // list_item_topic. Any code other than these three gives 0.
        if (feedInfos.get(position).getType().equals("ar"))
            return 1;
        else if (feedInfos.get(position).getType().equals("tp"))
            return 2;
        else if (feedInfos.get(position).getType().equals("ad"))
            return 3;
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedInfo feedInfo = feedInfos.get(position);
        // The type is worked out again from the entry, which matches the holder's type as long as
        // the list was not changed without notifying. Type 0 rows are left unbound.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 1:
                bindArticleItem((ViewHolderArticle) holder, feedInfo, position);
                break;
            case 2:
                bindTopicItem((ViewHolderTopic) holder, feedInfo, position);
                break;
            case 3:
                bindAdItem((ViewHolderAd) holder, feedInfo, position);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is the value getItemViewType returned for some position.
        switch (viewType) {
            case 1:
                viewHolder = new ViewHolderArticle(inflater.inflate(R.layout.list_item_article, parent,
                        false));
                break;
            case 2:
                viewHolder = new ViewHolderTopic(inflater.inflate(R.layout.list_item_topic, parent,
                        false));
                break;
            case 3:
                viewHolder = new ViewHolderAd(inflater.inflate(R.layout.list_item_ad, parent,
                        false));
                break;
            default:
                // Unknown types get an empty row with no size, so the row is skipped.
                View emptyView = new View(parent.getContext());
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                viewHolder = new RecyclerView.ViewHolder(emptyView) {
                };
                break;
        }
        return viewHolder;
    }

    /**
     * Holder for type 1 rows. ButterKnife fills the annotated fields from list_item_article when
     * it is built.
     */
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

        public ViewHolderArticle(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderTopic extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView topicTitle;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.topic_more)
        public ImageView moreImgview;

        public ViewHolderTopic(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public RoundImageView imageView;
        @BindView(R.id.ad_layout)
        public LinearLayout adLayout;

        public ViewHolderAd(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills an article row: title, author name, avatar, relative upload time and cover. The avatar
     * and cover are loaded from the static prefix plus the stored path, with the launcher icon on
     * error.
     */
    public final void bindArticleItem(@NonNull ViewHolderArticle holder, FeedInfo feedInfo, int position) {
        FeedBean detail = feedInfo.getData();
        holder.title.setText(detail.getTitle());
        holder.author.setText(detail.getPuber_name());
        ((RequestBuilder) Glide.with(context).load("http://static-host.example:8002/static" + detail.getPuber_head_img()).error(R.drawable.ic_launcher)).into(holder.authorIcon);
        holder.time.setText(DateUtil.formatFriendlyDate(detail.getUpload_time()));
        ((RequestBuilder) Glide.with(context).load("http://static-host.example:8002/static" + detail.getCover_img()).error(R.drawable.ic_launcher)).into(holder.imageIcon);
        // The paid marker shows for a pro author. Otherwise it depends on price: "12.5" parses to
        // 12.5 > 0 and shows it, while "0" hides it. An empty price leaves it hidden.
        if (detail.isIs_author_pro()) {
            holder.imageNeedPay.setVisibility(View.VISIBLE);
        } else {
            holder.imageNeedPay.setVisibility(View.GONE);
            String price = detail.getPrice();
            if (!StringUtils.isEmpty(price)) {
                double _price = Double.parseDouble(price);
                if (_price > 0) {
                    holder.imageNeedPay.setVisibility(View.VISIBLE);
                } else holder.imageNeedPay.setVisibility(View.GONE);
            }
        }

        // The listener reports the position captured at bind time, not the holder's current
        // position.
        if (onItemClickListener != null) {
            holder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }

    }

    /**
     * Fills a topic row: sets the title and attaches a fresh horizontal TopicContentAdapter to the
     * nested list on every bind. That adapter is backed by articleBeanList, which is filled from
     * the entry afterwards.
     */
    public final void bindTopicItem(@NonNull ViewHolderTopic holder, FeedInfo feedInfo, int position) {
        FeedBean feedBean = feedInfo.getData();
        holder.topicTitle.setText(feedBean.getTitle());
        // This list is shared by the nested adapter and its click listener below, so a clicked
        // index maps straight to the bean passed on.
        List<ArticleBean> articleBeanList = new ArrayList<>();
        TopicContentAdapter topicContentAdapter = new TopicContentAdapter(context, articleBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        holder.recyclerView.setAdapter(topicContentAdapter);

        // The position here is the index inside the nested list and shadows the outer row
        // position. The clicked ArticleBean is put in a Bundle under Constant.DATA_KEY and
        // ArticleDetailActivity is opened with it.
        topicContentAdapter.setOnItemClickListener(new TopicContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.DATA_KEY, articleBeanList.get(position));
                Util.startActivityWithBundle(context, ArticleDetailActivity.class, bundle);
            }
        });

        // Only the "more" icon reports to the outer listener, passing the outer row position.
        if (onItemClickListener != null) {
            holder.moreImgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }

        // A topic with no article slice keeps an empty nested list. Otherwise the beans are copied
        // in and the nested adapter is told its data changed.
        if (feedBean.getArticle_select_ret_slice() != null) {
            for (ArticleBean articleBean : feedBean.getArticle_select_ret_slice()) {
                articleBeanList.add(articleBean);
            }
            topicContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills an ad row with the cover image from the static prefix, falling back to the launcher
     * icon. The click handler goes on the image itself rather than the container.
     */
    public final void bindAdItem(@NonNull ViewHolderAd holder, FeedInfo feedInfo, int position) {
        FeedBean feedBean = feedInfo.getData();
        ((RequestBuilder) Glide.with(context).load("http://static-host.example:8002/static" + feedBean.getCover_img()).error(R.drawable.ic_launcher)).into(holder.imageView);
        if (onItemClickListener != null) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }

    }

    /**
     * Callback for row clicks: the clicked view and the row position bound at the time.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
