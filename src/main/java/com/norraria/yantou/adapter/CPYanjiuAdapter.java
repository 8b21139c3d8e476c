/*
 * Shows one row per author, with the author's name and a nested vertical list of that author's
 * selected articles. Tapping an article opens the article detail screen with that article put in a
 * Bundle. onCreateViewHolder inflates every row from one layout, and onBindViewHolder builds a
 * fresh inner ArticleAdapter on each bind. An optional OnItemClickListener, set through
 * setItemClickListener, reports taps on the row's kxLayout by position. The constructor stores the
 * passed authors list as is, so callers that change it must notify the adapter.
 */
package com.norraria.yantou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.AuthorBean;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CPYanjiuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<AuthorBean> authors;
    public Context context;
    public OnItemClickListener itemClickListener;

    public CPYanjiuAdapter(Context context, List<AuthorBean> authorBeans) {
        this.inflater = LayoutInflater.from(context);
        this.authors = authorBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The view type is ignored because every row uses the same layout; attachToRoot false
        // leaves adding the view to RecyclerView.
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_cp_yanjiu, viewGroup, false));
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;
        @BindView(R.id.tag)
        public TextView tag;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;

        public TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Affects only rows bound after this call, because onBindViewHolder attaches the row click
     * handler only when this field is non-null at bind time.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return authors.size();
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        TopicViewHolder topicViewHolder = (TopicViewHolder) viewHolder;
        AuthorBean author = authors.get(position);

        topicViewHolder.tag.setText(author.getAuthor_name());
        // Each bind creates a new list and adapter. The article click handler reads from this same
        // list, so the index it receives matches what the inner adapter shows.
        final List<ArticleBean> articles = new ArrayList<>();
        ArticleAdapter mAdapter = new ArticleAdapter(context, articles);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        topicViewHolder.recyclerView.setLayoutManager(manager);
        topicViewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        topicViewHolder.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                Bundle data = new Bundle();
                data.putSerializable(Constant.DATA_KEY, (Serializable) articles.get(itemPosition));
                Util.startActivityWithBundle(context, ArticleDetailActivity.class, data);
            }
        });

        // A null slice leaves the inner list empty. Otherwise items are copied in after the
        // adapter is attached, and notifyDataSetChanged makes it redraw them.
        if (author.getArticle_select_ret_slice() != null) {
            for (ArticleBean feedBean : author.getArticle_select_ret_slice()) {
                articles.add(feedBean);
            }
            mAdapter.notifyDataSetChanged();
        }

        // When no listener is set, this bind adds no handler, and a recycled holder keeps any
        // handler an earlier bind gave it.
        if (itemClickListener != null) {
            topicViewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
