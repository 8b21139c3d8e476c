/*
 * Shows ArticleBean rows in a RecyclerView. onCreateViewHolder inflates list_item_article, and the
 * TopicViewHolder fills its view fields through ButterKnife. onBindViewHolder then sets each row's
 * title, author name, readable upload time and two Glide images. getItemCount reports the size of
 * the shared beans list, so a caller that changes the list must notify the adapter. A pay marker
 * is shown for pro authors or positive prices, and a listener registered before binding receives
 * row clicks with their position.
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
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.StringUtils;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * List shared with the caller; its size drives getItemCount and each bound position indexes
     * into it.
     */
    public List<ArticleBean> beans;

    public ArticleAdapter(Context context,List<ArticleBean> beans) {
        this.inflater=LayoutInflater.from(context);
        this.beans=beans;
        this.context = context;
    }

    @Override
    public ArticleAdapter.TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same article row; passing false lets RecyclerView attach the
        // row to the parent itself.
        return new ArticleAdapter.TopicViewHolder(inflater.inflate(R.layout.list_item_article,parent, false));
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only read during onBindViewHolder, so a listener set after rows are bound reaches them only
     * once they are bound again.
     */
    public ArticleAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ArticleAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder only ever returns TopicViewHolder.
        ArticleAdapter.TopicViewHolder topicViewHolder = (ArticleAdapter.TopicViewHolder) holder;
        ArticleBean bean = beans.get(position);

        // Pay marker rule: a pro author always shows it. Otherwise it starts hidden and shows only
        // for a price above zero, so "9.9" shows it while "0" or an empty price keeps it hidden.
        if (!bean.isIs_author_pro()){
            topicViewHolder.imageNeedPay.setVisibility(View.GONE);
            String szPrice = bean.getPrice();
            if (!StringUtils.isEmpty(szPrice)){
                // The price must be numeric text here, because Double.parseDouble throws
                // NumberFormatException on anything else.
                if (Double.parseDouble(szPrice)>0){
                    topicViewHolder.imageNeedPay.setVisibility(View.VISIBLE);
                }else {
                    topicViewHolder.imageNeedPay.setVisibility(View.GONE);
                }
            }
        }else {
            topicViewHolder.imageNeedPay.setVisibility(View.VISIBLE);
        }

        topicViewHolder.title.setText(bean.getTitle());
        topicViewHolder.author.setText(bean.getPuber_name());
        // The bean holds only a relative image path, so it is appended to the static server
        // prefix; Glide shows ic_launcher if the load fails.
        String szAuthorHeadImg = "http://app.server.example:8002/static"+bean.getPuber_head_img();
        Glide.with(context).load(szAuthorHeadImg)
                .error(R.drawable.ic_launcher)
                .into(topicViewHolder.authorIcon);

        String szTime= DateUtil.formatFriendlyDate(bean.getUpload_time());
        topicViewHolder.time.setText(szTime);

        String szCoverImg = "http://app.server.example:8002/static"+bean.getCover_img();
        Glide.with(context).load(szCoverImg)
                .error(R.drawable.ic_launcher)
                .into(topicViewHolder.imageIcon);

        if (null != onItemClickListener){
            topicViewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the position captured when the row was bound; it is not read again
                    // at click time.
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    //定义一个viewHolder
    public  class TopicViewHolder extends RecyclerView.ViewHolder{

        public  TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching _ViewBinding class; the Unbinder it
            // returns is not kept.
            ButterKnife.bind(this,itemView);
        }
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
        @BindView(R.id.article_layout)
        public LinearLayout kxLayout;
    }
}
