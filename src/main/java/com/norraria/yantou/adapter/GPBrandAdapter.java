/*
 * Lists Brands names in RecyclerView rows that reuse the list_item_maintag layout, and reports
 * taps on a name to an OnItemClickListener along with the row's position. The brands, inflater and
 * itemClickListener fields are public and are not set anywhere in this class. Callers therefore
 * have to assign brands and inflater before the list is laid out, because onCreateViewHolder and
 * getItemCount read them directly.
 */
package com.norraria.yantou.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norraria.yantou.R;
import com.norraria.yantou.model.Brands;

import java.util.List;

public class GPBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Brands> brands;
    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;

    @NonNull
    @Override
    public FundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FundViewHolder(inflater.inflate(R.layout.list_item_maintag, parent, false));
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FundViewHolder fundViewHolder = (FundViewHolder) holder;
        Brands brand = brands.get(position);
        fundViewHolder.name.setText(brand.getBrandname());
        // A click handler is set only when a listener exists at bind time, so rows bound earlier
        // have no handler.
        if (itemClickListener != null) {
            fundViewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This reports the position captured when the row was bound, not the position
                    // looked up at tap time.
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    public class FundViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        public TextView name;

        public FundViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
