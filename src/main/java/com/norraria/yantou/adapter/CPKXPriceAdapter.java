/*
 * Lists price options, one ProductBean per row, with term, price and saving, and highlights one
 * row. The highlighted index lives in selectedPosition, which is set from outside and read by
 * onBindViewHolder when it picks each row's background. Clicks go to the optional listener along
 * with the row index.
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

import com.norraria.yantou.R;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.utils.Constant;

import java.util.List;

public class CPKXPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;

    public Context context;

    public List<ProductBean> products;

    /**
     * -1 selects no row, and so does any index outside 0 to getItemCount() minus one.
     */
    public int selectedPosition  = -1;


    public  OnItemClickListener itemClickListener;

    public CPKXPriceAdapter(Context context, List<ProductBean> products) {
        this.inflater = LayoutInflater.from(context);
        this.products = products;
        this.context = context;
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PriceViewHolder priceViewHolder = new PriceViewHolder(inflater.inflate(R.layout.list_item_cp_prokx_price, parent,false));
        return priceViewHolder;
    }
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Stores the index only. Rows repaint only when rebound, so moving the selection from 1 to 3
     * needs the caller to refresh rows 1 and 3.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PriceViewHolder viewHolder = ((PriceViewHolder)holder);
        ProductBean product = products.get(position);
        viewHolder.time.setText(product.getProduct_context_time());
        // A price of 30 shows as ¥30.
        viewHolder.price.setText("¥"+product.getPrice());
        // A product_time equal to Constant.CODE_31 hides the saving, and INVISIBLE keeps its space
        // so the rows stay aligned. Otherwise a saving of 20 reads 节省¥20.
        if(product.getProduct_time().equals(Constant.CODE_31)){
            viewHolder.desc.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.desc.setVisibility(View.VISIBLE);
            viewHolder.desc.setText("节省¥"+product.getProduct_context_save());
        }

        // 选中效果
        if (this.selectedPosition == position) {

            // With selectedPosition 2, row 2 gets the checked background and every other row the
            // unchecked one. Setting a background in both branches resets recycled rows.
            viewHolder.priceLayout.setBackground(this.context.getDrawable(R.drawable.bg_cp_pro_price_checked));
        } else {
            viewHolder.priceLayout.setBackground(this.context.getDrawable(R.drawable.bg_cp_pro_price_unchecked));

        }

        // The listener must be set before rows bind. The click passes the position captured here.
        if(null != itemClickListener){
            viewHolder.priceLayout.setOnClickListener(new View.OnClickListener() {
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

 public class PriceViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.time)
        public TextView time;

        @BindView(R.id.price)
        public TextView price;

        @BindView(R.id.desc)
        public TextView desc;

     @BindView(R.id.price_layout)
     public LinearLayout priceLayout;

        public PriceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
