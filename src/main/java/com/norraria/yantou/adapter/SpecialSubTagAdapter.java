/*
 * Shows sub-tag names as RecyclerView rows that can each be checked, keeping one checked flag per
 * row in a boolean array parallel to items. Callers change the flags through setChecked,
 * toggleChecked, setAllChecked or clearChecked and read them back with getCheckedPositions.
 * onBindViewHolder turns each flag into a checked or unchecked background and text color. Taps on
 * a row's name go to the registered OnItemClickListener with the row's current position.
 */
package com.norraria.yantou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.model.GetSpecialSubTagResp;

import java.util.ArrayList;
import java.util.List;

public class SpecialSubTagAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<GetSpecialSubTagResp> items;
    /**
     * Indexed by item position, so it must be at least as long as items for getCheckedPositions
     * and onBindViewHolder to work. It is sized from items only in the constructor and in
     * clearChecked.
     */
    public boolean[] checked;
    public SpecialSubTagAdapter.OnItemClickListener onItemClickListener;

    /**
     * Scans the items in order, so the result is ascending; e.g. flags {true, false, true} give
     * [0, 2]. An empty items list gives an empty result.
     */
    public List<Integer> getCheckedPositions() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if(checked[i]) {
                list.add(i);
            }
        }
        return list;
    }

    public class MainTagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        public TextView name;

        public MainTagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SpecialSubTagAdapter(Context context, List<GetSpecialSubTagResp> items){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        // A new boolean array is all false, so every row starts unchecked.
        checked = new boolean[items.size()];
    }

    @Override
    public SpecialSubTagAdapter.MainTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SpecialSubTagAdapter.MainTagViewHolder viewHolder = new SpecialSubTagAdapter.MainTagViewHolder(inflater.inflate(R.layout.list_item_maintag,parent,false));
        return viewHolder;
    }

    /**
     * Replaces the array rather than clearing it, which also resizes it to the current item count.
     * No notify call is made, so rows on screen keep their old look until they are rebound.
     */
    public void clearChecked() {
        checked = new boolean[items.size()];
    }

    // The item at index 0 keeps its current state.
    public void setAllChecked(boolean isSelect) {
        for(int i = 1; i < items.size(); ++i)
            checked[i] = isSelect;
        notifyDataSetChanged();
    }

    /**
     * A position outside the array throws ArrayIndexOutOfBoundsException. notifyDataSetChanged
     * rebinds every row so the new color shows.
     */
    public void toggleChecked(int position) {
        checked[position] = !checked[position];
        notifyDataSetChanged();
    }

    public void setChecked(int position, boolean isSelect) {
        checked[position] = isSelect;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Takes effect only for rows bound after this call, because onBindViewHolder attaches the
     * click handler only when a listener is present.
     */
    public void setOnItemClickListener (SpecialSubTagAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void onPositionChanged(int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecialSubTagAdapter.MainTagViewHolder viewHolder = (SpecialSubTagAdapter.MainTagViewHolder)holder;
        // Uses the holder's current adapter position rather than the position argument, both for
        // the item and for its checked flag.
        final GetSpecialSubTagResp item = items.get(holder.getAdapterPosition());
        viewHolder.name.setText(item.getTag_s_name());

        if(onItemClickListener != null){
            viewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows the row if the row has
                    // moved since it was bound.
                    onItemClickListener.onItemClick(v,holder.getAdapterPosition());
                }
            });
        }

        // Each branch sets both the background and the text color, because a recycled holder may
        // still show the other state.
        if(checked[holder.getAdapterPosition()]) {
            viewHolder.name.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.bg_kind_checked));
            viewHolder.name.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.text_list_checked));
        } else {
            viewHolder.name.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.bg_kind_unchecked));
            viewHolder.name.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.text_list_unchecked));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
