/*
 * Shows AuthorBean entries as RecyclerView rows with a name, a description and a round head image
 * loaded through Glide. Each row inflates list_item_author_tj and reaches its views through
 * TopicViewHolder, which ButterKnife fills. Taps on a row's kx_layout go to the registered
 * OnItemClickListener with the row's position.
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
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.model.AuthorBean;

import java.util.List;

public class TJAuthorAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<AuthorBean> authors;
    public OnItemClickListener onItemClickListener;
    public Context context;

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_icon)
        public RoundImageView imageIcon;

        @BindView(R.id.name)
        public TextView name;

        @BindView(R.id.desc)
        public TextView desc;

        @BindView(R.id.subscribe)
        public TextView subscribe;

        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the context for the Glide loads, and keeps the list by reference, so a change to the
     * list shows only after the caller notifies the adapter.
     */
    public TJAuthorAdapter(Context context, List<AuthorBean> authors){
        this.inflater = LayoutInflater.from(context);
        this.authors = authors;
        this.context = context;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_author_tj,parent,false));
    }

    /**
     * Affects only rows bound after this call, since onBindViewHolder attaches the click handler
     * only when a listener is set.
     */
    public void setOnItemClickListener (OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return authors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder)holder;
        final AuthorBean item = authors.get(position);
        viewHolder.name.setText(item.getAuthor_name());
        viewHolder.desc.setText(item.getAuthor_desc());
        // The head-image path from the bean is appended to a fixed base URL; if the load fails,
        // the launcher icon is shown instead.
        Glide.with(context).load("http://api.example:8002/static" + item
                .getAuthor_head_img()).error(R.drawable.ic_launcher).into(
                viewHolder.imageIcon);

        if(onItemClickListener != null){
            viewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    onItemClickListener.onItemClick(v,position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
