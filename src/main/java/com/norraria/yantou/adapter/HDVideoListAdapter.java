/*
 * Displays HDVideo items as list_item_video cards that show a cover image, the video name and a
 * formatted duration. The cover is loaded with Glide using the context passed to the constructor.
 * Taps anywhere on the card layout go to the OnItemClickListener, but only if it was set before
 * the row was bound. The list passed in is used as is, and its size drives getItemCount.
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
import com.norraria.yantou.model.HDVideo;
import com.norraria.yantou.utils.DateUtil;

import java.util.List;

public class HDVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<HDVideo> videos;
    public OnItemClickListener itemClickListener;
    public Context context;

    public HDVideoListAdapter(Context context, List<HDVideo> videos) {
        inflater = LayoutInflater.from(context);
        this.videos = videos;
        // The context is kept for Glide.with in onBindViewHolder, and the inflater is built from
        // the same context.
        this.context = context;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_video, parent, false));
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The annotation silences the lint check that flags using the position argument inside the
     * click listener below.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        HDVideo item = videos.get(position);
        viewHolder.desc.setText(item.getVideoName());
        // The raw duration is turned into display text by DateUtil.formatDuration before it is
        // shown.
        viewHolder.time.setText(DateUtil.formatDuration(item.getDuration()));
        // Each bind starts a new Glide load into the recycled image view, so the cover always
        // follows the current item.
        Glide.with(context).load(item.getCoverUrl()).into(viewHolder.imageView);
        if (itemClickListener != null) {
            // The handler goes on the whole card layout, so a tap anywhere on the card counts as a
            // click on the item.
            viewHolder.activityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This passes the position captured at bind time, not one looked up when the
                    // tap happens.
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        public RoundImageView imageView;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.desc)
        public TextView desc;
        @BindView(R.id.kx_layout)
        public LinearLayout activityLayout;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
