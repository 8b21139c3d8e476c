/*
 * Lists ProductBean entries that can be subscribed to singly, showing a name, a monthly price and
 * an icon in each row. onCreateViewHolder inflates the same row layout for every item, and
 * onBindViewHolder fills it from the product at that index. A click on the row's layout goes to
 * the optional listener together with the index.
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
import com.norraria.yantou.model.ProductBean;

import java.util.List;

public class CPKXitemPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;

    public Context context;

    public List<ProductBean> products;


    /**
     * Assigned through setItemClickListener. Rows bound before that get no click handler.
     */
    public  OnItemClickListener itemClickListener;

    public CPKXitemPriceAdapter(Context context, List<ProductBean> products) {
        this.inflater = LayoutInflater.from(context);
        this.products = products;
        this.context = context;
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PriceViewHolder priceViewHolder = new PriceViewHolder(inflater.inflate(R.layout.list_item_cp_prokx_item_price, parent,false));
        return priceViewHolder;
    }
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        PriceViewHolder viewHolder = ((PriceViewHolder)holder);
        ProductBean product = products.get(position);
        viewHolder.tag.setText(product.getProduct_name());
        // A context price of 15 reads 单独订阅15元/月, and a null price appears as the text null.
        viewHolder.price.setText("单独订阅"+product.getProduct_context_price()+"元/月");

        // The icon path is appended to a fixed static prefix, and the launcher icon stands in when
        // loading fails.
        Glide.with(context).load("http://app.example:8002/static"+product.getProduct_icon()).error(R.drawable.ic_launcher).into(viewHolder.image);

        if(null != itemClickListener){
            viewHolder.priceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at this bind, which stays correct only while
                    // every change to products rebinds the rows.
                    itemClickListener.onItemClick(v,position);
                }
            });
        }

    }

    public interface  OnItemClickListener{
        void onItemClick(View view, int position);
    }

 public class PriceViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.image)
        public RoundImageView image;

        @BindView(R.id.price)
        public TextView price;

        @BindView(R.id.tag)
     public TextView tag;

     @BindView(R.id.price_layout)
     public LinearLayout priceLayout;

        public PriceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
