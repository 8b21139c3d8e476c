/*
 * Shows products in a RecyclerView, one inflated row per element of the supplied list.
 * onCreateViewHolder inflates the row and TopicViewHolder binds its views. onBindViewHolder fills
 * them from the product at that position, choosing between an expiry date and an expired state,
 * and between a bought layout and an unbought one with a yearly price. The list is kept by
 * reference, so the item count follows what that list holds at the time. A listener set through
 * setItemClickListener before binding receives clicks from three child views, with the row
 * position.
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

public class MyBuyYJListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<BuyProductResp> products;
    public Context context;
    public MyBuyYJListAdapter.OnItemClickListener itemClickListener;
    public LayoutInflater inflater;

    public MyBuyYJListAdapter(Context context, List<BuyProductResp> products) {
        this.inflater = LayoutInflater.from(context);
        this.products = products;
        this.context = context;
    }


    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself, while the parent's
        // layout params are still applied.
        View view = inflater.inflate(R.layout.list_item_mybuy_yj, parent, false);
        TopicViewHolder viewHolder = new TopicViewHolder(view);
        return viewHolder;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return products.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        BuyProductResp product = products.get(position);

        viewHolder.tag.setText(product.getProduct_name());
        viewHolder.desc.setText(product.getDescription());
        // The product counts as current when DateUtil reports its expiry date is not before today.
        // The repay view is then made INVISIBLE, which keeps its space, and the date is shown as
        // yyyy-MM-dd followed by the expiry suffix.
        if(DateUtil.isNotBeforeToday(product.getExp_date())){
            viewHolder.repay.setVisibility(View.INVISIBLE);
            viewHolder.expTime.setText(DateUtil.formatDate(product.getExp_date(),"yyyy-MM-dd") + "到期");
        }else{
            viewHolder.repay.setVisibility(View.VISIBLE);
            viewHolder.expTime.setText("已到期");
        }

        // Both layouts are set on every bind because a recycled holder keeps the visibility from
        // its previous item. Exactly one layout ends up visible.
        if(product.isIs_buy()) {
            viewHolder.buyLayout.setVisibility(View.VISIBLE);
            viewHolder.unbuyLayout.setVisibility(View.GONE);
        }else{
            viewHolder.buyLayout.setVisibility(View.GONE);
            viewHolder.unbuyLayout.setVisibility(View.VISIBLE);
            // The price is followed by a per-year suffix: a price of 99 shows as 99/年.
            viewHolder.price.setText( product.getPrice()+ "/年");
        }
        // The image path from the model is appended to a fixed server prefix, and the launcher
        // icon is shown if loading fails.
        Glide.with(context).load("http://images.example:8002/static"+product.getProduct_big_img()).error(R.drawable.ic_launcher).into(viewHolder.image);
        // Listeners are attached only if one was set before this row was bound. All three views
        // report the same position, so the receiver tells them apart by the view passed in.
        if (itemClickListener != null) {
            viewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });
            viewHolder.open.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });
            viewHolder.repay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated binding class, so they hold
     * views only after construction.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag)
        public TextView tag;

        @BindView(R.id.repay)
        public TextView repay;

        @BindView(R.id.exp_time)
        public TextView expTime;

        @BindView(R.id.image)
        public RoundImageView image;

        @BindView(R.id.desc)
        public TextView desc;

        @BindView(R.id.buy_layout)
        public RelativeLayout buyLayout;

        @BindView(R.id.buy)
        public TextView open;

        @BindView(R.id.price)
        public TextView price;

        @BindView(R.id.unbuy_layout)
        public RelativeLayout unbuyLayout;

        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked child view and the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
