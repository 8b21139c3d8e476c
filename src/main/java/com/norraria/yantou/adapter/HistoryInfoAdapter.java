/*
 * Shows a user's browsing history as one RecyclerView list holding four kinds of row, chosen from
 * each HistoryBean's trace_resource_type: kx, live, article and topic. getItemViewType maps that
 * type to 1 to 4, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * sends the item to bindKx, bindActivity, bindArticle or bindTopic. All four share the edit-mode
 * checkbox driven by editMode and the per-position checkedStates array. They report taps through
 * one OnItemClickListener with the bind-time position. checkedStates must stay as long as items,
 * so a caller that changes the list size must call resetChecked before rows are bound again.
 */
package com.norraria.yantou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.customviews.ExpandableTextView;
import com.norraria.yantou.customviews.ExpandableTextView4List;
import com.norraria.yantou.customviews.ImagesLayout;
import com.norraria.yantou.customviews.SimpleRatingBar;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.HistoryBean;
import com.norraria.yantou.model.TagBean;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unknown resource types get view type 0, an empty placeholder row that onBindViewHolder leaves
 * untouched.
 */
public class HistoryInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * Stored as given, not copied; its size at construction or at resetChecked fixes the length of
     * checkedStates.
     */
    public List<HistoryBean> items;
    public boolean editMode = false; // 是否进入编辑模式，显示 checkbox
    public OnItemClickListener onItemClickListener; // 设置 item 的点击回调
    /**
     * Indexed by adapter position; an index at or past the length it was created with throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean[] checkedStates; // 记录每个 item 的勾选状态
    public Context context;

    public HistoryInfoAdapter(Context context, List<HistoryBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        // items must be non-null, because its size is read here; every position starts unchecked.
        checkedStates = new boolean[items.size()];
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hodler, final int position) {
        HistoryBean item = items.get(position);

        // The type is recomputed from the same item, so the cast below matches the holder
        // onCreateViewHolder made for it; type 0 matches no case, and its placeholder is left as
        // it is.
        int itemVT = getItemViewType(position);

        switch (itemVT) {
            case 1:
                bindKx((ViewHolderKX) hodler, item, position);
                break;
            case 2:
                bindActivity((ViewHolderHD) hodler, item, position);
                break;
            case 3:
                bindArticle((ViewHolderArticle) hodler, item, position);
                break;
            case 4:
                bindTopic((ViewHolderTopic) hodler, item, position);
                break;
        }
    }

    /**
     * Builds a fresh horizontal TopicContentAdapter on every bind, so a recycled row does not show
     * the previous topic's articles; the list it shows is filled only after the adapter is
     * attached.
     */
    public final void bindTopic(ViewHolderTopic hodler, HistoryBean item, final int position) {

        // 编辑模式
        if (editMode) {
            hodler.checkBox.setVisibility(View.VISIBLE);
        } else {
            hodler.checkBox.setVisibility(View.GONE);
        }
        // The saved state is applied even while the box is hidden, so it is already correct when
        // edit mode turns on.
        hodler.checkBox.setChecked(checkedStates[position]);

        hodler.topicTitle.setText(item.getTitle());

        // 设置内容的 adapter
        final List<ArticleBean> articles = new ArrayList<>();

        // articles starts empty and is handed to the adapter by reference; the loop at the end
        // fills it, and notifyDataSetChanged makes the nested list draw it.
        TopicContentAdapter mAdapter = new TopicContentAdapter(context, articles);
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        hodler.recyclerView.setLayoutManager(mLayoutManager);
        hodler.recyclerView.setItemAnimator(new DefaultItemAnimator());
        hodler.recyclerView.setAdapter(mAdapter);
        hodler.date.setText(DateUtil.formatFriendlyTime(item.getTrace_time()));

        mAdapter.setOnItemClickListener(new TopicContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.DATA_KEY, (Serializable) articles.get(position));
                Util.startActivityWithBundle(context, ArticleDetailActivity.class, bundle);
            }
        });

        // 设置 item 的点击事件
        if (onItemClickListener != null) {
            // Listeners are attached only if one was set before this bind; both the more icon and
            // the whole row report the row position captured at bind time.
            hodler.moreImgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });

            hodler.topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }


        List<ArticleBean> articleBeans = item.getArticle_select_ret_slice();
        // A null slice leaves the nested list empty and skips the refresh.
        if (item.getArticle_select_ret_slice() != null) {
            for (ArticleBean articleBean : articleBeans) {
                articles.add(articleBean);
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Fills an article row: title, author, upload time in time, browse time in date, cover and
     * author images, and a paid marker.
     */
    public final void bindArticle(ViewHolderArticle hodler, HistoryBean item, final int position) {

        // The divider is always hidden in this list.
        hodler.splitLine.setVisibility(View.GONE);

        if (editMode) {
            hodler.checkBox.setVisibility(View.VISIBLE);
        } else {
            hodler.checkBox.setVisibility(View.GONE);
        }
        hodler.checkBox.setChecked(checkedStates[position]);
        hodler.title.setText(item.getTitle());
        hodler.author.setText(item.getPuber_name());

        String publishTime = DateUtil.formatFriendlyDate(item.getUpload_time());
        String browseTime;

        // A missing or empty trace_time shows an empty date instead of being formatted.
        if (StringUtils.isEmpty(item.getTrace_time())) {
            browseTime = "";
        } else {
            browseTime = DateUtil.formatFriendlyDate(item.getTrace_time());
        }
        hodler.date.setText(browseTime);

        // The paid marker shows when the author is pro, and otherwise only when artPrice is above
        // zero: a non-pro author with artPrice 0 hides it, while artPrice 5 shows it.
        if (!item.isIs_author_pro()) {
            hodler.imageNeedPay.setVisibility(View.GONE);
            if (item.getArtPrice() > 0) {
                hodler.imageNeedPay.setVisibility(View.VISIBLE);
            } else {
                hodler.imageNeedPay.setVisibility(View.GONE);
            }
        } else {
            hodler.imageNeedPay.setVisibility(View.VISIBLE);
        }

        hodler.time.setText(publishTime);


        // Cover and head image paths are relative and get the static media prefix prepended; a
        // failed load shows the launcher icon.
        Glide.with(context).load("http://media.example:8002/static" + item.getCover_img()).error(R.drawable.ic_launcher).into(hodler.imageIcon);

        // 作者头像
        Glide.with(context).load("http://media.example:8002/static" + item.getPuber_head_img()).error(R.drawable.ic_launcher).into(hodler.authorIcon);


        if (onItemClickListener != null) {
            hodler.articleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }

    }

    /**
     * Fills a live-activity row from the channel name, start time, banner, price, live status,
     * view count pv and browse time.
     */
    public final void bindActivity(ViewHolderHD hodler, HistoryBean item, final int position) {
        if (editMode) {
            hodler.checkBox.setVisibility(View.VISIBLE);
        } else {
            hodler.checkBox.setVisibility(View.GONE);
        }
        hodler.checkBox.setChecked(checkedStates[position]);

        hodler.title.setText(item.getChannelName());
        hodler.time.setText(item.getStartTime());
        String url = item.getBanner();
        // An empty banner starts no image load. A value starting with http is loaded as it is, any
        // other value is taken as a path under the static media prefix, and a failed load shows
        // defaultbanner.
        if (!StringUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                Glide.with(context).load(url).error(R.drawable.defaultbanner).into(hodler.imageView);
            } else {
                Glide.with(context).load("http://media.example:8002/static" + url).error(R.drawable.defaultbanner).into(hodler.imageView);
            }
        }

        double price = item.getPrice();
        // A zero or negative price hides the price block. The text is a fixed prefix character
        // followed by the double's string form, so a price of 10 reads 10.0 and 9.9 reads 9.9.
        if (price > 0) {
            hodler.priceLayout.setVisibility(View.VISIBLE);
            hodler.price.setText("\uffe5" + price);
        } else {
            hodler.priceLayout.setVisibility(View.GONE);
        }

        hodler.textStatus.setText(item.getLiveShowstatus_$lableItem());
        // The status is turned into a string and compared with the Constant status values.
        // STATUS_0 gets the yugao look, STATUS_1 or STATUS_2 the zhibo look and STATUS_3 the
        // huifang look; any other value keeps the background and icon the view already had.
        String status = item.getLiveShowstatus() + "";
        if (status.equals(Constant.STATUS_0)) {
            // 预告
            hodler.zhiboLayout.setBackgroundResource(R.drawable.bg_hd_yugao);
            hodler.imageZhibo.setImageResource(R.drawable.icon_yugao);
        } else if (status.equals(Constant.STATUS_1) || status.equals(Constant.STATUS_2)) {
            // 直播
            hodler.zhiboLayout.setBackgroundResource(R.drawable.bg_hd_zhibo);
            hodler.imageZhibo.setImageResource(R.drawable.icon_zhibo);
        } else if (status.equals(Constant.STATUS_3)) {
            // 回放
            hodler.zhiboLayout.setBackgroundResource(R.drawable.bg_hd_huifang);
            hodler.imageZhibo.setImageResource(R.drawable.icon_huifang);
        }

        // pv is shown through string concatenation, so a count of 0 appears as 0 rather than
        // empty.
        hodler.times.setText(item.getPv() + "");

        if (StringUtils.isEmpty(item.getTrace_time())) {
            hodler.date.setText("");
        } else {
            hodler.date.setText(DateUtil.formatFriendlyDate(item.getTrace_time()));
        }

        if (onItemClickListener != null)
        {
            // Only the activityLayout area reports taps, with the bind-time position.
            hodler.activityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    /**
     * Fills a kx row: decrypted content, the optional pro-only treatment, rating and colours,
     * images, up to three sub-tags and the row tap.
     */
    public final void bindKx(final ViewHolderKX holder, HistoryBean item, final int position) {
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.checkBox.setChecked(checkedStates[position]);

        holder.title.setText(item.getTitle());

        String contentOld = item.getKx_contents();
        // kx_contents arrives encrypted and is decrypted with DesUtils.decrypt and
        // Constant.YANKE_KEY before any text handling.
        String contentNew = DesUtils.decrypt(Constant.YANKE_KEY, contentOld);

        // 处理【】的标签
        if (!StringUtils.isEmpty(contentNew)) {
            if (contentNew.indexOf("\u3010") != -1) {
                contentNew = contentNew.substring(contentNew.indexOf("\u3011")+1);
            }
        }

        // Pro items show the text in the plain contentPro view along with the pro image and tip,
        // and flag shows main_tags_cn followed by a fixed suffix; other items use the expandable
        // content view and hide those views.
        if (item.isIs_pro()) {
            holder.content.setVisibility(View.GONE);
            holder.contentPro.setVisibility(View.VISIBLE);
            holder.contentPro.setText(contentNew);

            holder.imagePro.setVisibility(View.VISIBLE);
            holder.proTipLayout.setVisibility(View.VISIBLE);
            holder.flag.setText(item.getMain_tags_cn() + "\u4f1a\u5458\u4e13\u5c5e");
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.contentPro.setVisibility(View.GONE);
            holder.imagePro.setVisibility(View.GONE);
            holder.proTipLayout.setVisibility(View.GONE);

            // expandedStates remembers per position whether the text was expanded: 0 or an absent
            // key draws it collapsed and 1 draws it expanded, so a recycled row keeps what the
            // user chose.
            int state = expandedStates.get(position, 0);
            switch (state) {
                case 0:
                    holder.content.setText(contentNew, false);
                    break;
                case 1:
                    holder.content.setText(contentNew, true);
                    break;
            }

            holder.content.setToggleListener(new ExpandableTextView.OnToggleListener() {
                @Override
                public void onToggle(boolean isExpanded) {
                    int arr_state = 0;
                    if (isExpanded) {
                        arr_state = 1;
                    }
                    // Saved under the holder's current adapter position, and read back at bind
                    // time under the bound position.
                    expandedStates.put(holder.getAdapterPosition(), arr_state);
                }
            });
        }

        // 星级
        int star = item.getStars();
        holder.simpleRatingBar.setStars(star, "");

        // Four stars or more switch both title and post time to the important colour: 4 or 5 gets
        // kx_title_important, while 3 gets kx_title.
        if (star >= 4) {
            holder.title.setTextColor(context.getResources().getColor(R.color.kx_title_important));
            holder.postTime.setTextColor(context.getResources().getColor(R.color.kx_title_important));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.kx_title));
            holder.postTime.setTextColor(context.getResources().getColor(R.color.kx_title));
        }
        holder.postTime.setText(DateUtil.formatFriendlyTime(item.getPost_time()));

        item.isIs_collected();
        holder.mainTag.setText(item.getMain_tags_cn());

        if (StringUtils.isEmpty(item.getTrace_time())) {
            holder.date.setText("");
        } else {
            holder.date.setText(DateUtil.formatFriendlyDate(item.getTrace_time()));
        }

        // 图片加载
        String imgUrl = item.getImages();
        // A blank value or the literal {} hides the image block. Otherwise the braces are
        // stripped, the rest is split on Constant.SEPARATOR and each part gets the static media
        // prefix, so two paths inside braces give two URLs. setImageNum runs before setmUrls, and
        // bindClickListeners comes last.
        if (StringUtils.isBlank(imgUrl) || "{}".equals(imgUrl)) {
            holder.layoutImages.setVisibility(View.GONE);
        } else {
            holder.layoutImages.setVisibility(View.VISIBLE);
            imgUrl = imgUrl.replace("{", "");
            imgUrl = imgUrl.replace("}", "");
            String[] imgs = imgUrl.split(Constant.SEPARATOR);
            int nums = imgs.length;
            String[] mUrls = new String[nums];
            holder.layoutImages.setImageNum(nums);
            for (int k = 0; k < nums; k++) {
                mUrls[k] = "http://media.example:8002/static" + imgs[k];
            }
            holder.layoutImages.setmUrls(mUrls);
            holder.layoutImages.bindClickListeners();
        }

        List<TagBean> tagBeen = new ArrayList<>();
        String[] tagsId;
        String[] tagsCn;
        String subTagsStr = item.getSub_tags();
        String subTagsStrCn = item.getSub_tags_cn();
        // Ids and names are split on the same separator and paired by index; a null name string or
        // a shorter name list gives empty names for the unmatched ids.
        subTagsStr = StringUtils.removeBraces(subTagsStr);
        if (!StringUtils.isBlank(subTagsStr)) {
            tagsId = subTagsStr.split(Constant.SEPARATOR);
            tagsCn = subTagsStrCn == null ? new String[0] : subTagsStrCn.split(Constant.SEPARATOR);
            for (int j = 0; j < tagsId.length; j++) {
                TagBean tb = new TagBean();
                tb.setId(tagsId[j]);
                tb.setName(j < tagsCn.length ? tagsCn[j] : "");
                // Only the first three tags are kept, so five ids yield the tags at indexes 0, 1
                // and 2.
                if (j < 3) {
                    tagBeen.add(tb);
                }
            }
        }


        // With no tags, the flow layout is given neither an adapter nor a listener.
        if (tagBeen.size() > 0) {
            holder.tagFlowlayout.setAdapter(new TagAdapter<TagBean>(tagBeen) {
                @Override
                public View getView(FlowLayout parent, int position, TagBean s) {
                    // Each tag is a TextView from flowlayout_tv_kxlist, inflated against the flow
                    // layout without being attached, so its layout params suit that parent.
                    TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_tv_kxlist,
                            holder.tagFlowlayout, false);
                    tv.setText(s.getName());
                    return tv;
                }
            });

            holder.tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Reports every tag tap as handled without acting on it.
                    return true;
                }
            });
        }

        // 设置 item 的点击事件
        if (onItemClickListener != null) {
            // The whole kx block reports taps with the bind-time position, if a listener was set
            // before this bind.
            holder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }

    }

    // 设置 item 的点击回调
    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    // 切换 item 的勾选状态
    public void toggleChecked(int position) {
        // Flips one entry and rebinds every row so the checkbox shows the change; position must be
        // below the length of checkedStates.
        checkedStates[position] = !checkedStates[position];
        notifyDataSetChanged();
    }

    // 重置所有 item 为未勾选的状态
    public void resetChecked() {
        // Replaces the array with a new all-false one sized to the current items, which is how
        // checkedStates catches up after the list size changes. It does not notify, so rows show
        // the cleared state only after the next rebind.
        checkedStates = new boolean[items.size()];
    }

    // 给勾选框 checkbox 设置勾选状态
    public void setChecked(int position, boolean isChecked) {
        // Sets one entry and rebinds every row; as with toggleChecked, the position must lie
        // inside the array.
        checkedStates[position] = isChecked;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        HistoryBean historyBean = items.get(position);

        // A null trace_resource_type throws NullPointerException from equals; an unlisted value
        // gives 0.
        if (historyBean.getTrace_resource_type().equals("kx")) {
            return 1;
        } else if (historyBean.getTrace_resource_type().equals("live")) {
            return 2;
        } else if (historyBean.getTrace_resource_type().equals("article")) {
            return 3;
        } else if (historyBean.getTrace_resource_type().equals("topic")) {
            return 4;
        } else {
            return 0;
        }
    }

    // item 的点击回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 设置是否进入编辑模式
    public void setEditMode(boolean editMode) {
        // Rebinds every row so that each bind method shows or hides its checkbox.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each layout pairs with the holder whose fields ButterKnife binds from it, so every id
        // that holder needs must exist in that layout.
        switch (viewType) {
            case 1:
                return new ViewHolderKX(inflater.inflate(R.layout.list_item_kx_his, parent, false));
            case 2:
                return new ViewHolderHD(inflater.inflate(R.layout.list_item_activity_his, parent, false));
            case 3:
                return new ViewHolderArticle(inflater.inflate(R.layout.list_item_article_his, parent, false));
            case 4:
                return new ViewHolderTopic(inflater.inflate(R.layout.list_item_topic_his, parent, false));
            default:
                break;
        }

        // An unknown history type gets an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public int getItemCount() {
        // Counts every item, including those of unknown type that get an empty row.
        return items.size();
    }

    public class ViewHolderTopic extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView topicTitle;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.topic_more)
        public ImageView moreImgview;
        @BindView(R.id.date)
        public TextView date;
        @BindView(R.id.checkbox)
        public CheckBox checkBox;
        @BindView(R.id.topic_layout)
        public LinearLayout topicLayout;

        public ViewHolderTopic(View view) {
            super(view);
            // ButterKnife.bind fills every @BindView field before any bind method reads them,
            // throwing if the layout lacks one of the ids.
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolderKX extends RecyclerView.ViewHolder {
        @BindView(R.id.star)
        public TextView star;
        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;
        @BindView(R.id.kx_post_time)
        public TextView postTime;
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
        @BindView(R.id.checkbox)
        public CheckBox checkBox;
        @BindView(R.id.date)
        public TextView date;

        public ViewHolderKX(View view) {
            super(view);
            // All seventeen fields are bound here, so the kx layout must provide each id.
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolderHD extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.times)
        public TextView times;
        @BindView(R.id.price_layout)
        public LinearLayout priceLayout;
        @BindView(R.id.price)
        public TextView price;
        @BindView(R.id.text_zhibo)
        public TextView textStatus;
        @BindView(R.id.image_zhibo)
        public ImageView imageZhibo;
        @BindView(R.id.layout_zhibo)
        public RelativeLayout zhiboLayout;
        @BindView(R.id.image_activity)
        public RoundImageView imageView;
        @BindView(R.id.activity_layout)
        public LinearLayout activityLayout;
        @BindView(R.id.live_date)
        public TextView date;
        @BindView(R.id.checkbox)
        public CheckBox checkBox;

        public ViewHolderHD(View view) {
            super(view);
            // Binds the twelve fields, including date from the live_date id.
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolderArticle extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.author_icon)
        public RoundImageView authorIcon;
        @BindView(R.id.author)
        public TextView author;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.date)
        public TextView date;
        @BindView(R.id.image_icon)
        public RoundImageView imageIcon;
        @BindView(R.id.article_layout)
        public LinearLayout articleLayout;
        @BindView(R.id.checkbox)
        public CheckBox checkBox;
        @BindView(R.id.imageview_need_pay)
        public ImageView imageNeedPay;
        @BindView(R.id.split_line)
        public View splitLine;

        public ViewHolderArticle(View view) {
            super(view);
            // Binds the ten fields; splitLine is kept as a plain View.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Read by bindKx and written by the toggle listener it installs; a missing key reads as 0,
     * which means collapsed.
     */
    public SparseIntArray expandedStates = new SparseIntArray();
}
