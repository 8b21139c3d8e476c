/*
 * Lists KXSelectResp items as rows with a tag, a title, a friendly post time and the content text.
 * onBindViewHolder formats the time through DateUtil, cuts a leading bracketed header off the
 * content and wires row clicks to the optional listener along with the index. This adapter keeps
 * no Context; only the inflater is built from it.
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

import com.norraria.yantou.R;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.StringUtils;

import java.util.List;

public class CPProKuaixunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;

    public List<KXSelectResp> items;

    /**
     * Set through setItemClickListener before rows bind. Rows bound while it is null get no click
     * handler.
     */
    public OnItemClickListener itemClickListener;

    public CPProKuaixunAdapter(Context context, List<KXSelectResp> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicViewHolder topicViewHolder = new TopicViewHolder(inflater.inflate(R.layout.list_item_cp_prokx, parent,false));

        return topicViewHolder;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final @SuppressLint("RecyclerView") int position) {
        TopicViewHolder viewHolder = ((TopicViewHolder)holder);
        KXSelectResp kxItem = items.get(position);
        viewHolder.tag.setText(kxItem.getMain_tags_cn());
        viewHolder.title.setText(kxItem.getTitle());
        String s = DateUtil.formatFriendlyTime(kxItem.getPost_time());
        viewHolder.time.setText(s);

        // The local name context holds the content string, not an Android Context.
        String context = kxItem.getKx_contents();

        // strip the leading 【...】 header from the content
        if(!StringUtils.isEmpty(context)){
            // For "【Title】Body" the text becomes "Body". With 【 but no 】, indexOf gives -1, so
            // substring(0) keeps the whole text. Only the first 】 counts, so "【A】B】C" becomes
            // "B】C".
            if(context.indexOf("【")!=-1){
                context = context.substring(context.indexOf("】")+1);
            }
        }

        viewHolder.desc.setText(context);

        if(null != itemClickListener){
            viewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at this bind, not the holder's current adapter
                    // position.
                    itemClickListener.onItemClick(v,position);
                }
            });
        }

    }

    public interface  OnItemClickListener{
        void onItemClick(View view, int position);
    }



    public class TopicViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tag)
        public TextView tag;

        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.desc)
        public TextView desc;

        @BindView(R.id.time)
        public TextView time;

        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;



        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
