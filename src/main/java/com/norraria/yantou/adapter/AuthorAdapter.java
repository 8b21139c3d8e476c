/*
 * Lists AuthorBean rows in a RecyclerView from list_item_author. Each row gets a pro marker, the
 * author's name and description, and a subscribe label that is disabled once the user follows the
 * author. It also shows a formatted latest-update line and a Glide-loaded head image. Clicks on
 * the row and on its subscribe label go to one listener, which is attached only if it was set
 * before binding. The authors list is shared with the caller, who must notify the adapter after
 * changing it.
 */
package com.norraria.yantou.adapter;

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
import com.norraria.yantou.model.AuthorBean;
import com.norraria.yantou.utils.DateUtil;

import java.util.List;

public class AuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Backing list held by reference; getItemCount and every bound position read it directly.
     */
    public List<AuthorBean> authors;

    public AuthorAdapter(Context context,List<AuthorBean> authors) {
        this.inflater=LayoutInflater.from(context);
        this.authors=authors;
        this.context = context;
    }

    @Override
    public AuthorAdapter.TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AuthorAdapter.TopicViewHolder(inflater.inflate(R.layout.list_item_author,parent, false));
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Checked only during binding, so rows bound before this listener is set stay without click
     * handlers until they are bound again.
     */
    public AuthorAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AuthorAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return authors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AuthorAdapter.TopicViewHolder topicViewHolder = (AuthorAdapter.TopicViewHolder) holder;
        AuthorBean bean = authors.get(position);

        // The pro flag alone decides the marker; both branches set visibility explicitly, so a
        // recycled row never keeps the previous author's state.
        if (bean.isPro()){
            topicViewHolder.imageNeedPay.setVisibility(View.VISIBLE);
        } else {
            topicViewHolder.imageNeedPay.setVisibility(View.GONE);
        }
        topicViewHolder.name.setText(bean.getAuthor_name());
        topicViewHolder.desc.setText(bean.getAuthor_desc());

        // A followed author shows the subscribed text with the label disabled, so its click
        // listener set below does not fire; an author not yet followed re-enables it for recycled
        // rows.
        if (bean.isConcern()){
            topicViewHolder.subscribe.setText("已订阅");
            topicViewHolder.subscribe.setClickable(false);
            topicViewHolder.subscribe.setEnabled(false);
        }else {
            topicViewHolder.subscribe.setText("+订阅");
            topicViewHolder.subscribe.setClickable(true);
            topicViewHolder.subscribe.setEnabled(true);
        }

        String szTime= DateUtil.formatFriendlyDate(bean.getLatest_update_time());
        // The update_time resource is a format template whose single slot takes the readable time
        // string.
        String szTemp = String.format((context.getResources().getString(R.string.update_time)),szTime);
        topicViewHolder.updateTime.setText(szTemp);

        // The relative head image path is appended to the static prefix; homepage shows while
        // loading and ic_launcher shows on failure.
        String szHeadImg = "http://app.server.example:8002/static"+bean.getAuthor_head_img();
        Glide.with(context).load(szHeadImg)
                .placeholder(R.drawable.homepage)
                .error(R.drawable.ic_launcher)
                .into(topicViewHolder.imageIcon);

        if (null != onItemClickListener){
            topicViewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            // The same callback serves the subscribe label and the whole row, so the listener must
            // use the view argument to tell them apart.
            topicViewHolder.subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    //定义一个viewHolder
    public  class TopicViewHolder extends RecyclerView.ViewHolder{

        public  TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields through
            // AuthorAdapter$TopicViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
        @BindView(R.id.image_icon)
        public RoundImageView imageIcon;
        @BindView(R.id.imageview_left)
        public ImageView imageNeedPay;

        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.desc)
        public TextView desc;
        @BindView(R.id.update_time)
        public TextView updateTime;
        @BindView(R.id.subscribe)
        public TextView subscribe;
        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;

    }
}
