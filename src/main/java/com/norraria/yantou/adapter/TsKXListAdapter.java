/*
 * Shows a list of KXSelectResp items in a RecyclerView, one list_item_ts_kx row per item.
 * onCreateViewHolder inflates a row, and KXViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills in the title, stars, colours, content, linked area, up to three
 * images, up to three sub-tags and a day header from the item at that position. Two pieces of
 * adapter state outlive a single bind: expandStates remembers per position whether expandable
 * content was opened, and lastDate holds the date used for the header decision. Clicks on five
 * views go to one OnItemClickListener, which only takes effect for rows bound after it is set.
 */
package com.norraria.yantou.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norraria.yantou.R;
import com.norraria.yantou.customviews.ExpandableTextView;
import com.norraria.yantou.customviews.ExpandableTextView4List;
import com.norraria.yantou.customviews.ImagesLayout;
import com.norraria.yantou.customviews.SimpleRatingBar;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.TagBean;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.StringUtils;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TsKXListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * The caller's list, read by position. The adapter stores the reference, so changes to the
     * list appear only after the caller notifies the adapter.
     */
    public List<KXSelectResp> dataList;
    public Context context;
    public TsKXListAdapter.OnItemClickListener onItemClickListener;

    public TsKXListAdapter(Context context, List<KXSelectResp> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public KXViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        return new KXViewHolder(inflater.inflate(R.layout.list_item_ts_kx, parent, false));
    }

    public void setOnItemClickListener(TsKXListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Expansion state keyed by adapter position: 0 means collapsed and 1 means expanded. A
     * position that was never toggled reads as 0. Rows are recycled, so this map, not the view,
     * keeps the state.
     */
    public SparseIntArray expandStates = new SparseIntArray();

    /**
     * Date compared with each new row to decide whether that row shows its date header. Before the
     * comparison it is set to the date of the list item just before that row, so headers follow
     * list order, not bind order.
     */
    public String lastDate = "";
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        KXViewHolder kxViewHolder = (KXViewHolder) holder;
        try {
            KXSelectResp resp = dataList.get(position);
            kxViewHolder.title.setText(resp.getTitle());
            final int stars = resp.getStars();
            kxViewHolder.simpleRatingBar.setStars(stars, resp.getTitle());
            kxViewHolder.star.setText(""+resp.getStars());
            // Four stars or more switch both the title and the time to the important colour. For
            // example, 4 gives kx_title_important for both, while 3 gives kx_title for the title
            // and kx_time for the time. Both branches set both colours, so a recycled row never
            // keeps the previous item's colour.
            if(stars >= 4) {
                kxViewHolder.title.setTextColor(context.getResources().getColor(R.color.kx_title_important));
                kxViewHolder.time.setTextColor(context.getResources().getColor(R.color.kx_title_important));
            } else {
                kxViewHolder.title.setTextColor(context.getResources().getColor(R.color.kx_title));
                kxViewHolder.time.setTextColor(context.getResources().getColor(R.color.kx_time));
            }
            kxViewHolder.time.setText(DateUtil.formatFriendlyTime(resp.getPost_time()));
            resp.isIs_collected();

            String contentText = resp.getKx_contents();
            // Drops a leading bracketed heading: "【A】body" becomes "body". Only the first "】"
            // counts. If "【" is present but "】" is not, indexOf returns -1 and substring(0) keeps
            // the whole text. Empty content skips this step and is passed on unchanged.
            if(!StringUtils.isEmpty(contentText)) {
                if(contentText.indexOf("【") != -1) {
                    contentText = contentText.substring(contentText.indexOf("】") + 1);
                }
            }

            // Pro items show the text in the plain contentPro view, with the pro icon and tip
            // visible, and never read expandStates. Other items use the expandable content view
            // and hide those three views.
            if(resp.isIs_pro()) { //会员可见
                kxViewHolder.content.setVisibility(View.GONE);
                kxViewHolder.contentPro.setVisibility(View.VISIBLE);
                kxViewHolder.contentPro.setText(contentText);
                kxViewHolder.imagePro.setVisibility(View.VISIBLE);
                kxViewHolder.proTipLayout.setVisibility(View.VISIBLE);

                // flag gets the main tag's display name with a fixed suffix appended. A null name
                // appears as "null" because of string concatenation.
                kxViewHolder.flag.setText(resp.getMain_tags_cn() + "会员专属");
            } else { //大家可见
                kxViewHolder.content.setVisibility(View.VISIBLE);
                kxViewHolder.contentPro.setVisibility(View.GONE);
                kxViewHolder.imagePro.setVisibility(View.GONE);
                kxViewHolder.proTipLayout.setVisibility(View.GONE);
                // The stored state is restored before the text is set, so a recycled row opens
                // collapsed (0, the default) or expanded (1) as the user last left that position.
                int status = expandStates.get(position, 0);
                switch (status) {
                    case 0:
                        kxViewHolder.content.setText(contentText, false);
                        break;
                    case 1:
                        kxViewHolder.content.setText(contentText, true);
                        break;
                }
                // The listener is replaced on every bind. It records the state under the holder's
                // adapter position at toggle time, so the state follows the item the row shows at
                // that moment.
                kxViewHolder.content.setToggleListener(new ExpandableTextView.OnToggleListener() {
                    @Override
                    public void onToggle(boolean isExpanded) {
                        expandStates.put(holder.getAdapterPosition(), isExpanded ? 1 : 0);
                    }
                });
            }

            //绑定快讯
            if (StringUtils.isEmpty(resp.getRelated_content())) {
                // The linked area is only shown or hidden here; relativeLinkText is not filled in
                // this method.
                kxViewHolder.relativeLinkLayout.setVisibility(View.GONE);
            } else {
                kxViewHolder.relativeLinkLayout.setVisibility(View.VISIBLE);
            }

            kxViewHolder.mainTag.setText(resp.getMain_tags_cn());

            String kxImages = resp.getImages();
            // A blank string or the literal "{}" means the item has no images. Otherwise the
            // braces are stripped, the rest is split on Constant.SEPARATOR, and at most three
            // parts are kept. For example, five parts give size 3, and urls holds parts 0 to 2,
            // each prefixed with the media server's static path. The view is given the image count
            // before the URLs.
            if(StringUtils.isBlank(kxImages)
                    || "{}".equals(kxImages)) {

                kxViewHolder.layoutImages.setVisibility(View.GONE);

            } else {
                kxViewHolder.layoutImages.setVisibility(View.VISIBLE);
                kxImages = kxImages.replace("{","").replace("}","");
                String[] images = kxImages.split(Constant.SEPARATOR);
                int size = images.length;
                if (size > 3) size = 3;
                String[] urls = new String[size];
                kxViewHolder.layoutImages.setImageNum(size);
                for (int i = 0; i < size; i++) {
                    urls[i] = "http://media.example:8002/static" + images[i];
                }
                kxViewHolder.layoutImages.setmUrls(urls);
            }

            //编辑Tag
            List<TagBean> tags = new ArrayList<>();
            // Sub-tag ids and display names are split the same way and paired by index, and only
            // the first three pairs are kept. The loop still reads a name for every id. If the
            // names run out, an ArrayIndexOutOfBoundsException ends the loop and is logged here,
            // and the pairs gathered so far are shown. A null subTags_cn with non-blank ids fails
            // the same way.
            try {
                String subTags = resp.getSub_tags();
                String subTags_cn = resp.getSub_tags_cn();
                subTags = StringUtils.removeBraces(subTags);
                if (!StringUtils.isBlank(subTags)) {
                    String[] stags = subTags.split(Constant.SEPARATOR);
                    String[] stags_cn = subTags_cn.split(Constant.SEPARATOR);
                    for (int i = 0; i < stags.length; i++) {
                        TagBean tagBean = new TagBean();
                        tagBean.setId(stags[i]);
                        tagBean.setName(stags_cn[i]);
                        if(i < 3) { //最多显示3个
                            tags.add(tagBean);
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.e(ex.getLocalizedMessage());
            }

            // A new TagAdapter is built on each bind. Each tag view is inflated from
            // flowlayout_tv_kxlist and shows the tag name. The tag click listener returns true for
            // every tag and does nothing else.
            if (tags.size() > 0) {
                kxViewHolder.tagFlowlayout.setVisibility(View.VISIBLE);
                TagAdapter<TagBean> tagAdapter = new TagAdapter<TagBean>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, TagBean item) {
                        TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_tv_kxlist,
                                kxViewHolder.tagFlowlayout, false);
                        tv.setText(item.getName());
                        return tv;
                    }
                };
                kxViewHolder.tagFlowlayout.setAdapter(tagAdapter);
                kxViewHolder.tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        return true;
                    }
                });
            } else {
                kxViewHolder.tagFlowlayout.setVisibility(View.GONE);
            }

            //处理当前列表的日期
            lastDate = position > 0
                    ? DateUtil.formatDate(dataList.get(position - 1).getExcuete_time(), "yyyy年MM月dd日")
                    : "";
            // Both dates are formatted to day precision, so items from the same day compare equal.
            // For example, if items 3 and 4 share a day, row 4 hides its header, and row 3 shows
            // one only if item 2 falls on another day. Row 0 has no predecessor and is compared
            // with an empty string.
            String currentDate = DateUtil.formatDate(resp.getExcuete_time(), "yyyy年MM月dd日");
            if(!currentDate.equals(lastDate)) {
                kxViewHolder.tsDate.setText(currentDate);
                kxViewHolder.tsDate.setVisibility(View.VISIBLE);
            } else {
                kxViewHolder.tsDate.setVisibility(View.GONE);
            }
            // Stored after the decision is made. The next bind overwrites it with its own
            // predecessor's date before comparing.
            lastDate = currentDate;

            // Listeners are attached only if onItemClickListener was set before this bind. All
            // five report the position captured at bind time, and the view argument tells the
            // receiver which part of the row was tapped.
            if (onItemClickListener != null) {
                kxViewHolder.layoutImages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                kxViewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                kxViewHolder.imageFenxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                kxViewHolder.imageShoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                kxViewHolder.relativeLinkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
        } catch (Exception ex) {
            // Any exception in the steps above is logged and ends this bind early, so the later
            // views keep whatever the recycled row showed before.
            Logger.e(ex.getLocalizedMessage());
        }
    }

    /**
     * The single callback for every clickable part of a row. view is the tapped view, and position
     * is the row's position at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class KXViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.star)
        public TextView star;
        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;
        @BindView(R.id.kx_post_time)
        public TextView time;

        @BindView(R.id.simpleRatingBar)
        public SimpleRatingBar simpleRatingBar;
        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.content_pro)
        public TextView contentPro;
        @BindView(R.id.content)
        public ExpandableTextView4List content;

        @BindView(R.id.layout_images)
        public ImagesLayout layoutImages;
        @BindView(R.id.tag_flowlayout)
        public TagFlowLayout tagFlowlayout;

        @BindView(R.id.main_tag)
        public TextView mainTag;
        @BindView(R.id.flag)
        public TextView flag;

        @BindView(R.id.fenxiang)
        public ImageView imageFenxiang;
        @BindView(R.id.shoucang)
        public ImageView imageShoucang;
        @BindView(R.id.image_pro)
        public ImageView imagePro;
        @BindView(R.id.pro_tip_layout)
        public RelativeLayout proTipLayout;

        //绑定的快讯
        @BindView(R.id.relative_link_layout)
        public RelativeLayout relativeLinkLayout;
        @BindView(R.id.relative_link)
        public TextView relativeLinkText;

        @BindView(R.id.ts_date)
        public TextView tsDate;

        public KXViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
