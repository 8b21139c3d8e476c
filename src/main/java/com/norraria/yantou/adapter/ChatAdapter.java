/*
 * Renders a chat transcript with one row per MDChatContent, showing each message in one of two
 * halves of the same row layout. onBindViewHolder compares the message with two ids read from
 * SharedPreferences to decide whether it is the current user's own message. It shows that half,
 * hides the other, then fills in name, text, tag and avatar, loading the avatar with Glide. An
 * optional OnItemClickListener reports taps on the row's kxLayout by position; the class has no
 * setter, so it is assigned through the public field.
 */
package com.norraria.yantou.adapter;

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
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.model.MDChatContent;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<MDChatContent> messages;
    public Context context;
    public OnItemClickListener itemClickListener;

    /**
     * The shared-preferences helper is fetched once from the application context and read on every
     * bind for the two identity keys.
     */
    public SharedPreferencesUtil prefs;

    public ChatAdapter(Context context, List<MDChatContent> messages) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.context = context;

        prefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new TopicViewHolder(inflater.inflate(R.layout.list_item_chat, viewGroup, false));
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_layout)
        public RelativeLayout chatLayout;
        @BindView(R.id.head_icon)
        public RoundImageView headIcon;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.user_tag)
        public TextView userTag;
        @BindView(R.id.layout_tag)
        public LinearLayout layoutTag;
        @BindView(R.id.chat_content)
        public TextView chatContent;
        @BindView(R.id.chat_layout_me)
        public RelativeLayout chatLayout_me;
        @BindView(R.id.head_icon_me)
        public RoundImageView headIconMe;
        @BindView(R.id.name_me)
        public TextView nameMe;
        @BindView(R.id.chat_content_me)
        public TextView chatContentMe;
        @BindView(R.id.article_layout)
        public LinearLayout kxLayout;

        public TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        TopicViewHolder topicViewHolder = (TopicViewHolder) viewHolder;
        // The ids are read on each bind rather than cached, so a change to the stored ids shows at
        // the next rebind. Both strings are used directly with equals, so the helper must return
        // non-null values.
        String userid = prefs.getString("mudu_userid");

        MDChatContent message = messages.get(position);
        String commentUserID = prefs.getString("commentUserID");
        // A message counts as the user's own when its userid, turned into a string, equals the
        // stored id, or its username equals the stored comment id. For example, a stored "42"
        // matches userid 42.
        if (userid.equals(String.valueOf(message.getUserid()))
                || commentUserID.equals(message.getUsername())) {
            // Both halves live in one recycled view, so each branch sets both visibilities;
            // setting only one would leave a stale half showing.
            topicViewHolder.chatLayout.setVisibility(View.GONE);
            topicViewHolder.chatLayout_me.setVisibility(View.VISIBLE);
            topicViewHolder.nameMe.setText(message.getUsername());
            topicViewHolder.chatContentMe.setText(message.getMessage());
            topicViewHolder.userTag.setText(message.getTitle());
            // The own avatar URL is loaded as given, and Glide shows ic_launcher if the load
            // fails.
            Glide.with(context).load(message.getAvatar())
                    .error(R.drawable.ic_launcher)
                    .into(topicViewHolder.headIconMe);
        } else {
            topicViewHolder.chatLayout.setVisibility(View.VISIBLE);
            topicViewHolder.chatLayout_me.setVisibility(View.GONE);
            // A title that StringUtils.isEmpty reports as empty hides the tag area. Otherwise the
            // area is shown again explicitly, because a recycled row may have hidden it.
            if (StringUtils.isEmpty(message.getTitle())) {
                topicViewHolder.layoutTag.setVisibility(View.GONE);
            } else {
                topicViewHolder.layoutTag.setVisibility(View.VISIBLE);
                topicViewHolder.userTag.setText(message.getTitle());
            }
            topicViewHolder.name.setText(message.getUsername());
            topicViewHolder.chatContent.setText(message.getMessage());

            String headIcon = message.getAvatar();
            if (headIcon != null && !headIcon.contains("http")) {
                headIcon = "http://" + headIcon;
            }
            Glide.with(context).load(headIcon)
                    .error(R.drawable.ic_launcher)
                    .into(topicViewHolder.headIcon);
        }

        // The handler captures the position at bind time; rows bound while no listener is set get
        // no handler from this bind.
        if (itemClickListener != null) {
            topicViewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
