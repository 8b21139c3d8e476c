/*
 * Shows a list of ArticleBean items in a RecyclerView, one list_item_article row per item.
 * TopicViewHolder gets its views through ButterKnife when the row is created. onBindViewHolder
 * then sets the title and author, loads the author's head image and the cover with Glide, decides
 * whether the pay icon appears, and formats the upload time. A click on the row layout is passed
 * to OnItemClickListener, which must be set before a row is bound for that row to report clicks.
 */
package com.norraria.yantou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.norraria.yantou.utils.StringUtils;

import java.util.List;

public class YanjiuArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public List<ArticleBean> articles;
    public Context context;
    public OnItemClickListener onItemClickListener;

    public YanjiuArticleListAdapter(Context context, List<ArticleBean> articles) {
        this.inflater = LayoutInflater.from(context);
        this.articles = articles;
        this.context = context;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_article, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Suppresses the lint warning about capturing the position parameter in the click listener
     * below.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        //设置文章标题
        ArticleBean bean = articles.get(position);
        topicViewHolder.title.setText(bean.getTitle());

        //评论作者信息
        topicViewHolder.author.setText(bean.getPuber_name());
        // The author image path is appended to the media server's static path. ic_launcher is
        // shown if loading fails.
        Glide.with(context)
                .load("http://media.example:8002/static" + bean.getPuber_head_img())
                .error(R.drawable.ic_launcher)
                .into(topicViewHolder.authorIcon);

        //是否需要付费
        topicViewHolder.imageViewPay.setVisibility(View.GONE);
        // The icon starts hidden. If the author is pro, it is always shown. Otherwise it appears
        // only when price parses to a number above 0: "9.9" shows it, while "0", a negative value
        // or NaN hides it. An empty price leaves it hidden. A non-numeric price makes parseDouble
        // throw NumberFormatException out of this method.
        if(!bean.isIs_author_pro()) {
            topicViewHolder.imageViewPay.setVisibility(View.GONE);
            String prize = bean.getPrice(); //如果没有prize，则不显示
            if(!StringUtils.isEmpty(prize)) {
                double price = Double.parseDouble(prize);
                if(!(price > 0.0)) {
                    topicViewHolder.imageViewPay.setVisibility(View.GONE);
                } else {
                    topicViewHolder.imageViewPay.setVisibility(View.VISIBLE);
                }
            }
        } else {
            topicViewHolder.imageViewPay.setVisibility(View.VISIBLE);
        }

        //更新时间
        topicViewHolder.time.setText(DateUtil.formatFriendlyDate(bean.getUpload_time()));

        //设置图片路径
        Glide.with(context)
                .load("http://media.example:8002/static" + bean.getCover_img())
                .error(R.drawable.ic_launcher)
                .into(topicViewHolder.imageIcon);

        // The listener is attached only if one was set before this bind. It reports the position
        // captured when the row was bound.
        if(onItemClickListener != null) {
            topicViewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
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
        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.author_icon)
        public RoundImageView authorIcon;
        @BindView(R.id.author)
        public TextView author;

        @BindView(R.id.time)
        public TextView time;

        @BindView(R.id.imageview_need_pay)
        public ImageView imageViewPay;

        @BindView(R.id.image_icon)
        public RoundImageView imageIcon;

        @BindView(R.id.article_layout)
        public LinearLayout kxLayout;

        public TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
