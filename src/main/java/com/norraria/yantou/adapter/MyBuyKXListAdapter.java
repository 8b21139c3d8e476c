/*
 * Lists the user's purchased products (BuyProductResp), one list_item_mybuy_kx row per item. For
 * each item onBindViewHolder shows the name and description. It adds an expiry line that depends
 * on whether the expiry date has passed, and either the bought panel or the unbought panel with a
 * yearly price. It also loads the product's large image with Glide. Taps on the row, the open text
 * and the repay text all go to one OnItemClickListener with the row position.
 */
package com.norraria.yantou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.model.BuyProductResp;
import com.norraria.yantou.utils.DateUtil;

import java.util.List;

/**
 * 我购买的投资逻辑列表
 *
 */

public class MyBuyKXListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;

    public List<BuyProductResp> items;

    /**
     * Optional. Click handlers are attached only when this is set before a row binds.
     */
    public OnItemClickListener onItemClickListener;

    public MyBuyKXListAdapter(Context context, List<BuyProductResp> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_mybuy_kx, parent, false));
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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

        topicViewHolder.tag.setText(product.getProduct_name());
        topicViewHolder.desc.setText(product.getDescription());
        String endDate = product.getExp_date();
        String mshow="";
        // When DateUtil.isNotBeforeToday accepts endDate, repay is hidden with INVISIBLE, which
        // keeps its space. expTime then shows the date as yyyy-MM-dd plus "到期". Otherwise repay is
        // shown and expTime reads "已到期".
        if (DateUtil.isNotBeforeToday(endDate)) {
            topicViewHolder.repay.setVisibility(View.INVISIBLE);
            mshow = DateUtil.formatDate(product.getExp_date(),"yyyy-MM-dd")+"到期";
            topicViewHolder.expTime.setText(mshow);
        } else {
            topicViewHolder.repay.setVisibility(View.VISIBLE);
            topicViewHolder.expTime.setText("已到期");
        }

        boolean isBuy = product.isIs_buy();
        // is_buy picks exactly one of the two panels. The price is written only on the unbought
        // side, so a price of 199 shows "199/年".
        if(isBuy){
            topicViewHolder.buyLayout.setVisibility(View.VISIBLE);
            topicViewHolder.unbuyLayout.setVisibility(View.GONE);
        }else{
            topicViewHolder.buyLayout.setVisibility(View.GONE);
            topicViewHolder.unbuyLayout.setVisibility(View.VISIBLE);
            topicViewHolder.price.setText(product.getPrice()+"/年");
        }

        // The fixed media-server prefix is joined with the product's relative image path. If
        // loading fails, Glide shows ic_launcher instead.
        String productBigImg = "http://media.example:8002/static"
                + product.getProduct_big_img();
        Glide.with(context)
                .load(productBigImg)
                .error(R.drawable.ic_launcher).into(topicViewHolder.image);


        if (onItemClickListener != null) {
            // All three handlers report the same bound position. The listener tells the row, the
            // open text and the repay text apart by the view it receives.
            topicViewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
            topicViewHolder.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
            topicViewHolder.repay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }



    /**
     * ButterKnife.bind fills these fields through MyBuyKXListAdapter$TopicViewHolder_ViewBinding,
     * so each id must exist in list_item_mybuy_kx with the declared type.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;

        @BindView(R.id.tag)
        public TextView tag;
        @BindView(R.id.desc)
        public TextView desc;
        @BindView(R.id.repay)
        public TextView repay;
        @BindView(R.id.exp_time)
        public TextView expTime;
        @BindView(R.id.image)
        public RoundImageView image;

        @BindView(R.id.buy_layout)
        public RelativeLayout buyLayout;
        @BindView(R.id.buy)
        public TextView open;
        @BindView(R.id.unbuy_layout)
        public RelativeLayout unbuyLayout;
        @BindView(R.id.price)
        public TextView price;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
