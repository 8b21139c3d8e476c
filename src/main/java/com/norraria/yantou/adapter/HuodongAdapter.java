/*
 * Shows a list of HDBaseIno activities in a RecyclerView, each as one list_item_activity row.
 * Binding fills the name and start time and loads the banner with Glide. It shows a price only
 * when one is set and styles a status badge from the live-show status code. It also fills the view
 * count and reports clicks on the row container to a single OnItemClickListener.
 */
package com.norraria.yantou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.StringUtils;

import java.util.List;

/**
 * Only one view type exists, so every holder is a TopicViewHolder and the cast in onBindViewHolder
 * always holds.
 */
public class HuodongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HDBaseIno> activities;
    public Context context;
    public LayoutInflater inflater;
    public OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference; edits made through it need a notify call on this adapter.
     */
    public HuodongAdapter(Context context, List<HDBaseIno> activities) {
        this.inflater = LayoutInflater.from(context);
        this.activities = activities;
        this.context = context;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_activity, parent, false));
    }

    /**
     * The suppressed lint check flags the position parameter being kept past binding. The click
     * listener below captures it, so it reports the bind-time position.
     */
    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        HDBaseIno huodong = activities.get(position);
        viewHolder.title.setText(huodong.getChannelName());
        viewHolder.time.setText(huodong.getStartTime());
        String banner = huodong.getBanner();
        // With no banner, any earlier load is cleared and the default banner is shown.
        if (!StringUtils.isEmpty(banner)) {
            // A banner starting with "http" is loaded as is. Any other value is treated as a path
            // under the static prefix, e.g. "/a.png" becomes prefix + "/a.png". Both fall back to
            // defaultbanner on error.
            if (banner.startsWith("http")) {
                ((RequestBuilder) Glide.with(context).load(banner).error(R.drawable.defaultbanner)).into(viewHolder.imageView);
            } else {
                ((RequestBuilder) Glide.with(context).load("http://static-host.example:8002/static" + banner).error(R.drawable.defaultbanner)).into(viewHolder.imageView);
            }
        } else {
            // Clearing first stops a load still running for a recycled row from later replacing
            // the default image.
            Glide.with(context).clear(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.defaultbanner);
        }
        // The price group shows only for a positive price. Java prints the double with a decimal,
        // so 10 shows as "￥10.0" and 9.9 as "￥9.9".
        double price = huodong.getPrice();
        if (price > 0) {
            viewHolder.priceLayout.setVisibility(View.VISIBLE);
            viewHolder.price.setText("￥" + price);
        } else {
            viewHolder.priceLayout.setVisibility(View.GONE);
        }

        viewHolder.textStatus.setText(huodong.getLiveShowstatus_$lableItem());
        String status = huodong.getLiveShowstatus();
        // The status code picks the badge style: STATUS_0 uses the yugao background and icon,
        // STATUS_1 or STATUS_2 the zhibo pair, STATUS_3 the huifang pair.
        if (status.equals(Constant.STATUS_0)) {
            viewHolder.zhiboLayout.setBackgroundResource(R.drawable.bg_hd_yugao);
            viewHolder.imageZhibo.setImageResource(R.drawable.icon_yugao);

        } else if (status.equals(Constant.STATUS_1) || status.equals(Constant.STATUS_2)) {
            viewHolder.zhiboLayout.setBackgroundResource(R.drawable.bg_hd_zhibo);
            viewHolder.imageZhibo.setImageResource(R.drawable.icon_zhibo);
        } else if (status.equals(Constant.STATUS_3)) {
            viewHolder.zhiboLayout.setBackgroundResource(R.drawable.bg_hd_huifang);
            viewHolder.imageZhibo.setImageResource(R.drawable.icon_huifang);
        }
        // Joining with an empty string hands setText text. The int overload of setText would treat
        // the number as a string resource id.
        viewHolder.times.setText(huodong.getPv() + "");

        // Rows bound while no listener is set get no click handler.
        if (onItemClickListener != null) {
            viewHolder.activityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * Despite its name, this holds an activity row; ButterKnife fills the annotated fields from
     * the layout when it is built.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.times)
        public TextView times;
        @BindView(R.id.price_layout)
        public LinearLayout priceLayout;
        @BindView(R.id.price)
        public TextView price;
        @BindView(R.id.text_zhibo)
        public TextView textStatus;
        @BindView(R.id.image_zhibo)
        public ImageView imageZhibo;
        @BindView(R.id.layout_zhibo)
        public RelativeLayout zhiboLayout;
        @BindView(R.id.image_activity)
        public RoundImageView imageView;
        @BindView(R.id.activity_layout)
        public LinearLayout activityLayout;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Set it before rows are bound, since binding reads it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
