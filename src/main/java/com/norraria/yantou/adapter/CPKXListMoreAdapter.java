/*
 * Shows a list of ProductBean entries, one row per product, with name, description, yearly price
 * and a remote image loaded through Glide. onCreateViewHolder inflates a TopicViewHolder for every
 * view type and onBindViewHolder casts back to it, so adding another holder type means changing
 * both. Row taps go to the OnItemClickListener set through setItemClickListener, which receives
 * the bound position.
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

public class CPKXListMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ProductBean> products;
    private Context context;

    private OnItemClickListener itemClickListener;

    /**
     * The caller's list is kept by reference, so changes to it show only after the caller notifies
     * the adapter.
     */
    public CPKXListMoreAdapter(Context context, List<ProductBean> productList) {
        inflater = LayoutInflater.from(context);
        this.products = productList;
        this.context = context;

    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_cp_prokx_more, parent, false));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The suppressed lint check concerns the position parameter captured by the click listener
     * below; that listener reports the bind-time position.
     */
    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        final ProductBean product = products.get(position);

        viewHolder.tag.setText(product.getProduct_name());
        viewHolder.desc.setText(product.getDescription());
        // The price is shown as a currency sign, the raw price and a per-year suffix, so a price
        // of 199 renders as ¥199/年.
        viewHolder.price.setText("¥" + product.getPrice() + "/年");

        String imageurl = "http://images.example:8002/static" + product.getProduct_big_img();
        Glide.with(context)
                .load(imageurl)
                .error(R.drawable.ic_launcher)
                .into(viewHolder.image);

        // If no listener is set at bind time the row gets no click handler, and
        // setItemClickListener does not rebind existing rows.
        if (itemClickListener != null) {
            viewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }


    public class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.image)
        RoundImageView image;
        @BindView(R.id.kx_layout)
        LinearLayout kxLayout;

        public TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

}
