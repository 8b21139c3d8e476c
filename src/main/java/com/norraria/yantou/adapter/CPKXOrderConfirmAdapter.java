/*
 * Shows ProductBean entries in an order-confirmation list, choosing one of three row layouts by
 * each product's type. getItemViewType turns the type string into 1, 2 or 3, and
 * onCreateViewHolder inflates the matching layout into one shared holder class. onBindViewHolder
 * fills in the name, term and image and wires row clicks. The list passed in is kept as is, so the
 * adapter must be notified after it changes.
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

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.model.ProductBean;

import java.util.List;

public class CPKXOrderConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    public List<ProductBean> products;


    /**
     * No setter exists here, so this field is assigned directly, before rows bind. Rows bound
     * while it is null get no click handler.
     */
    public  OnItemClickListener itemClickListener;

    public CPKXOrderConfirmAdapter(Context context, List<ProductBean> products) {
        this.inflater = LayoutInflater.from(context);
        this.products = products;
        this.context = context;
    }

    @Override
    public ViewHolderOrder onCreateViewHolder(ViewGroup parent, int viewType) {

        // All three layouts feed ViewHolderOrder, so each must hold the tag, desc, image and
        // kx_layout ids. getItemViewType yields only 1, 2 or 3, so the null return is not reached
        // through it.
        switch (viewType){
            case 1:
                ViewHolderOrder hyOrderConfirm = new ViewHolderOrder(inflater.inflate(R.layout.list_item_hy_order_confirm, parent,false));
                return hyOrderConfirm;
            case 2:
                ViewHolderOrder order = new ViewHolderOrder(inflater.inflate(R.layout.list_item_cp_prokx_order_confirm, parent,false));
                return  order;
            case 3:
                ViewHolderOrder hdOrderConfirm = new ViewHolderOrder(inflater.inflate(R.layout.list_item_hd_order_confirm, parent,false));
                return  hdOrderConfirm;
                default:
                    break;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive: "hy" gives 1, "hd" gives 3 and anything else
        // gives 2. A null type throws NullPointerException.
        ProductBean product = products.get(position);
        String product_type = product.getProduct_type();
        if(product_type.equals("hy")){
            return  1;
        }else if(product_type.equals("hd")){
            return  3;
        }else{
            return  2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolderOrder viewHolder = ((ViewHolderOrder)holder);
        ProductBean product = products.get(position);
        viewHolder.tag.setText(product.getProduct_name());
        viewHolder.desc.setText("开通期限: "+product.getProduct_context_time());

        try {
            // The image path is appended to a fixed static prefix, and the launcher icon is shown
            // if the load fails. An exception thrown while starting the load is only printed.
            Glide.with(context).load("http://app.example:8002/static"+product.getProduct_big_img()).error(R.drawable.ic_launcher).into(viewHolder.image);
        }catch (Exception e){
            e.printStackTrace();
        }


        // The click reports the position captured at this bind, not the holder's current position.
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



    public class ViewHolderOrder extends RecyclerView.ViewHolder{


        @BindView(R.id.tag)
        public TextView tag;

        @BindView(R.id.desc)
        public TextView desc;

        @BindView(R.id.image)
        public RoundImageView image;

        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;


        public ViewHolderOrder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
