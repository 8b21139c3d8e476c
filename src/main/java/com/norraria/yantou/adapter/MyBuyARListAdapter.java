/*
 * Adapter for a list of bought products (BuyProductResp), each shown in a list_item_article row.
 * onCreateViewHolder inflates the row with the inflater field and wraps it in TopicViewHolder,
 * whose fields ButterKnife fills. onBindViewHolder reads the item at the given position and, as
 * written, sets nothing on the holder.
 */
package com.norraria.yantou.adapter;

import android.annotation.SuppressLint;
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

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.model.BuyProductResp;

import java.util.List;

/**
 * 文章列表
 *
 */

public class MyBuyARListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;

    /**
     * Read directly by getItemCount and onBindViewHolder, and held by reference.
     */
    public List<BuyProductResp> items;

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the row to the parent itself.
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_article, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        BuyProductResp product = items.get(position);

    }



    /**
     * ButterKnife.bind fills the annotated fields through
     * MyBuyARListAdapter$TopicViewHolder_ViewBinding, so every listed id must exist in
     * list_item_article with the declared type.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.article_layout)
        public LinearLayout kxLayout;

        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.author_icon)
        public RoundImageView authorIcon;
        @BindView(R.id.author)
        public TextView author;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.image_icon)
        public RoundImageView imageIcon;

        @BindView(R.id.imageview_need_pay)
        public ImageView imageNeedPay;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
