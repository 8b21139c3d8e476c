/*
 * Shows a list of author tag names in a RecyclerView, with one optional checked position drawn in
 * the checked color and all the others in the unchecked color. Each row's layout reports clicks to
 * a listener, if one was set before binding, together with the bound position. setCheckedPosition
 * only stores the index, so the caller must notify the adapter before the colors change on screen.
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
import com.norraria.yantou.model.AuthorTagBean;

import java.util.List;

public class AuthorKindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 means nothing is checked, because no bound position can be negative.
     */
    public int checkedPosition = -1;

    public Context context;
    public LayoutInflater inflater;
    public List<AuthorTagBean> kinds;

    public AuthorKindAdapter(Context context, List<AuthorTagBean> kinds) {
        this.inflater=LayoutInflater.from(context);
        this.kinds = kinds;
        this.context = context;
    }

    @Override
    public AuthorKindAdapter.TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AuthorKindAdapter.TopicViewHolder(inflater.inflate(R.layout.list_item_author_kind,parent, false));
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public AuthorKindAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AuthorKindAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Stores the index without range checks or refresh; an index past the list end simply matches
     * no row.
     */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
    }

    @Override
    public int getItemCount() {
        return kinds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AuthorKindAdapter.TopicViewHolder topicViewHolder = (AuthorKindAdapter.TopicViewHolder) holder;
        AuthorTagBean authorTagBean = kinds.get(position);
        topicViewHolder.kind.setText(authorTagBean.getTag_name());
        // Every row sets its color in both branches, so a recycled view never keeps the highlight
        // from an earlier position; for example, with checkedPosition 2 only the third tag is
        // drawn as checked.
        if (position == getCheckedPosition()){
            topicViewHolder.kind.setTextColor(context.getResources().getColor(R.color.author_kind_checked)); //选中
        }else {
            topicViewHolder.kind.setTextColor(context.getResources().getColor(R.color.author_kind_unchecked)); //未选中
        }

        if (null != onItemClickListener){
            topicViewHolder.kindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time, which callers usually pass back
                    // to setCheckedPosition.
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    //定义一个viewHolder
    public  class TopicViewHolder extends RecyclerView.ViewHolder{

        public  TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        @BindView(R.id.kind)
        public TextView kind;
        @BindView(R.id.kind_layout)
        public LinearLayout kindLayout;
    }
}
