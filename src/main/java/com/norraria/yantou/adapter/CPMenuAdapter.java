/*
 * Lists GetResourceResp entries as menu rows, each with a title and an icon. onCreateViewHolder
 * inflates a single menu row layout, and onBindViewHolder fills it from the resource at that
 * index. A click on the row's layout is passed to the optional listener together with the index.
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
import com.norraria.yantou.model.GetResourceResp;

import java.util.List;

public class CPMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;

    public Context context;

    public List<GetResourceResp> resources;

    /**
     * Set through setItemClickListener before rows bind. A row bound while it is null stays
     * without a click handler until it is rebound.
     */
    public OnItemClickListener itemClickListener;

    public CPMenuAdapter(Context context, List<GetResourceResp> resources) {
        this.inflater = LayoutInflater.from(context);
        this.resources = resources;
        this.context = context;
    }


    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicViewHolder topicViewHolder = new TopicViewHolder(inflater.inflate(R.layout.list_item_cp_menu, parent,false));

        return topicViewHolder;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return resources.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        TopicViewHolder viewHolder = ((TopicViewHolder)holder);
        GetResourceResp resource = resources.get(position);
        viewHolder.title.setText(resource.getResource_context());

        // The icon path is appended to a fixed static prefix, and the launcher icon is shown
        // instead when the load fails.
        Glide.with(context).load("http://app.example:8002/static"+resource.getResource_icon()).error(R.drawable.ic_launcher).into(viewHolder.image);


        // The handler keeps the position from this bind, so after inserts or removals it stays
        // correct only if the affected rows are rebound.
        if(null != itemClickListener){
            viewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });
        }

    }

    public interface  OnItemClickListener{
        void onItemClick(View view, int position);
    }



    public class TopicViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.title)
        public TextView title;


        @BindView(R.id.image)
        public RoundImageView image;

        /**
         * Bound to menu_layout even though it is named kxLayout. The click handler attaches here,
         * so a tap anywhere in that layout counts.
         */
        @BindView(R.id.menu_layout)
        public LinearLayout kxLayout;




        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
