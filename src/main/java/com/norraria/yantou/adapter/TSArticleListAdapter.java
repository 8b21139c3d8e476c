/*
 * Binds ArticleBean entries to list_item_ts_article rows showing the title, the publisher's name
 * and head image, a friendly upload time, the cover image, a pay marker and a day header. Row
 * views come from TopicViewHolder, which ButterKnife fills. onBindViewHolder reads the previous
 * article in the list to decide whether the header shows. Taps on a row's kx_layout go to the
 * registered OnItemClickListener with the bound position.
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

/**
 * Lists articles under date headers. A header shows when a row's date differs from the row above.
 */
public class TSArticleListAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    public String lastDate = "";
    public LayoutInflater inflater;
    public List<ArticleBean> articles;
    public OnItemClickListener onItemClickListener;
    public Context context;

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.author_icon)
        public RoundImageView authorIcon;
        @BindView(R.id.author)
        public TextView author;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.ts_date)
        public TextView tsDate;
        @BindView(R.id.imageview_need_pay)
        public ImageView imageViewPay;
        @BindView(R.id.image_icon)
        public RoundImageView imageIcon;
        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the list by reference, so the header comparison uses the same order the caller keeps.
     */
    public TSArticleListAdapter(Context context, List<ArticleBean> articles){
        this.inflater = LayoutInflater.from(context);
        this.articles = articles;
        this.context = context;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_ts_article,parent,false));
    }

    public void setOnItemClickListener (OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * SuppressLint("RecyclerView") silences lint's warning about keeping the position argument,
     * which the click listener below captures.
     */
    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder)holder;
        final ArticleBean item = articles.get(position);
        viewHolder.title.setText(item.getTitle());
        viewHolder.author.setText(item.getPuber_name());
        // The publisher's head-image path is appended to a fixed base URL; a failed load shows the
        // launcher icon.
        Glide.with(context).load("http://api.example:8002/static" + item
                .getPuber_head_img()).error(R.drawable.ic_launcher).into(
                viewHolder.authorIcon);

        // The marker starts hidden on every bind, so a recycled row never keeps the state of an
        // earlier row.
        viewHolder.imageViewPay.setVisibility(View.GONE);
        // An article from a pro author always shows the marker; any other article shows it only
        // for a price above zero. E.g. a price of "12.5" shows the marker, "0" hides it, and a
        // price that StringUtils.isEmpty accepts leaves it hidden. A price that is not a number
        // makes parseDouble throw NumberFormatException.
        if(!item.isIs_author_pro()){
            viewHolder.imageViewPay.setVisibility(View.GONE);
            String str_price = item.getPrice();
            if(!StringUtils.isEmpty(str_price)){
                if(Double.parseDouble(str_price) > 0){
                    viewHolder.imageViewPay.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.imageViewPay.setVisibility(View.GONE);
                }
            }
        }else{
            viewHolder.imageViewPay.setVisibility(View.VISIBLE);
        }

        viewHolder.time.setText(DateUtil.formatFriendlyDate(item.getUpload_time()));
        Glide.with(context).load("http://api.example:8002/static" + item
                .getCover_img()).error(R.drawable.ic_launcher).into(
                viewHolder.imageIcon);

        // The date header is shown only when it differs from the previous item's date.
        String tsDate = DateUtil.formatDate(item.getExcuete_time(), "yyyy年MM月dd日");
        // Compares against the previous item in the list, not the row bound before, so the result
        // holds whichever rows RecyclerView binds first or rebinds. E.g. articles on days A, A, B
        // give headers on rows 0 and 2 only. Row 0 is compared with an empty string, so its header
        // shows whenever its date formats to text.
        String prevDate = position > 0 ? DateUtil.formatDate(
                articles.get(position - 1).getExcuete_time(), "yyyy年MM月dd日") : "";
        if(!tsDate.equals(prevDate)){
            viewHolder.tsDate.setText(tsDate);
            viewHolder.tsDate.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tsDate.setVisibility(View.GONE);
        }
        // Records the date of the row bound last.
        lastDate = tsDate;

        if(onItemClickListener != null){
            // The handler is attached to kxLayout, so the listener receives that layout as v,
            // along with the position captured at bind time.
            viewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
