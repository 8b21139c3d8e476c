/*
 * Shows a list of FutureMainTagResp tags as selectable text items in a RecyclerView and tracks
 * their selection in a boolean array that runs in parallel with the list, index for index. Callers
 * change selection through toggleChecked, setChecked or setAllChecked, each of which rebinds every
 * row. They read the selection back as list positions from getCheckedPositions. onBindViewHolder
 * uses the array to choose the checked or unchecked background and text color for each row. It
 * also passes taps on the name to the registered OnItemClickListener.
 */
package com.norraria.yantou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.model.FutureMainTagResp;

import java.util.ArrayList;
import java.util.List;

public class FutureMainTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnItemClickListener itemClickListener;
    public LayoutInflater inflater;
    public List<FutureMainTagResp> tags;
    /**
     * Holds one flag per tag at the same index as tags. It is allocated from tags.size() in the
     * constructor and again in clearChecked.
     */
    public boolean[] checkedStates ;

    public FutureMainTagAdapter(Context context, List<FutureMainTagResp> tags) {
        inflater = LayoutInflater.from(context);
        this.tags = tags;
        checkedStates = new boolean[tags.size()];
    }

    /**
     * Returns list indexes, not tag data. For example, flags {false, true, true} give [1, 2], and
     * an empty list gives an empty result.
     */
    public List<Integer> getCheckedPositions() {
        List<Integer> checkedIds = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            if (checkedStates[i])
                checkedIds.add(i);
        }
        return checkedIds;
    }

    @NonNull
    @Override
    public MainTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainTagViewHolder(inflater.inflate(R.layout.list_item_maintag, parent, false));
    }

    public void clearChecked() {
        // A new array starts all false, so every tag becomes unchecked. There is no
        // notifyDataSetChanged here, so rows already on screen keep their colors until they are
        // bound again.
        checkedStates = new boolean[tags.size()];
    }

    public void setAllChecked(boolean checked) {
        // The loop starts at index 1, so the flag at index 0 keeps whatever value it had before.
        for (int i = 1; i < tags.size(); i++) {
            checkedStates[i] = checked;
        }
        notifyDataSetChanged();
    }

    public void toggleChecked(int position) {
        // notifyDataSetChanged rebinds all rows, so the changed flag shows up as the checked or
        // unchecked style.
        checkedStates[position] = !checkedStates[position];
        notifyDataSetChanged();
    }

    public void setChecked(int position, boolean checked) {
        checkedStates[position] = checked;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void onPositionChanged(int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainTagViewHolder mainTagViewHolder = (MainTagViewHolder) holder;
        // The item is looked up through getAdapterPosition rather than the position argument, and
        // the same index is used for the flag lookup further down.
        FutureMainTagResp mainTagResp = tags.get(holder.getAdapterPosition());
        mainTagViewHolder.name.setText(mainTagResp.getP_tag_name());

        if (itemClickListener != null) {
            // The listener is attached only if one was registered before this bind. Rows bound
            // earlier do not get one when setOnItemClickListener is called later.
            mainTagViewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, so it reflects where the holder
                    // sits at that moment.
                    itemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }

        if (checkedStates[holder.getAdapterPosition()]) {
            mainTagViewHolder.name.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.bg_kind_checked));
            mainTagViewHolder.name.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.text_list_checked));
        } else {
            mainTagViewHolder.name.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.bg_kind_unchecked));
            mainTagViewHolder.name.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.text_list_unchecked));
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MainTagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        public TextView name;

        public MainTagViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
