/*
 * Shows a mixed list of search results in a RecyclerView, choosing a row layout by the runtime
 * class of each entry. getItemViewType maps HDBaseIno to 1, TopicBean to 2, ArticleBean to 3 and
 * KXBean to 4. onCreateViewHolder inflates the layout and holder for that number, and
 * onBindViewHolder casts the entry and hands it to the matching bind method. The bind methods fill
 * views, load images with Glide and forward clicks to the optional itemClickListener, which must
 * already be set when a row is bound for that row to report clicks. expandStates is shared between
 * bindKx and the toggle callbacks it installs.
 */
package com.norraria.yantou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.model.KXBean;
import com.norraria.yantou.model.TagBean;
import com.norraria.yantou.model.TopicBean;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索的结果适配器
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Expand flag for KXBean texts: 1 means expanded, and 0 or no entry means collapsed. Entries
     * are keyed by adapter position, so they follow positions rather than items.
     */
    public SparseIntArray expandStates = new SparseIntArray();

    public Context context;
    /**
     * Entries of the four bean classes in display order. The adapter keeps this same list object,
     * so callers that change it must notify the adapter.
     */
    public List<Object> items;
    /**
     * Created once from the constructor's context and reused for every row and every tag view.
     */
    public LayoutInflater inflater;

    public SearchResultAdapter(Context context, List<Object> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    /**
     * 绑定活动
     */
    public final void bindActivity(ViewHolderActivity viewHolder, HDBaseIno item, int position) {
        viewHolder.title.setText(item.getChannelName());
        viewHolder.time.setText(item.getStartTime());

        // Glide loads the banner asynchronously into the RoundImageView, and binding continues
        // without waiting.
        Glide.with(this.context).load(item.getBanner()).into(viewHolder.imageView);

        String statusStr = "";
        double price = item.getPrice();
        // A zero or negative price hides the price block. A positive one is shown with a yuan sign
        // in Java's double formatting, so 9.9 gives "￥9.9" and 10 gives "￥10.0".
        if (price > 0) {
            viewHolder.priceLayout.setVisibility(View.VISIBLE);
            viewHolder.price.setText("￥" + price);
        } else {
            viewHolder.priceLayout.setVisibility(View.GONE);
        }
        //直播状态
        String liveShowstatus = item.getLiveShowstatus();
        // Maps the four status constants to label strings. An empty or unrecognised status leaves
        // statusStr empty, which clears the label.
        if (!StringUtils.isEmpty(liveShowstatus)) {
            if (liveShowstatus.equals(Constant.STATUS_0)) {
                statusStr = this.context.getString(R.string.hd_yugao);
            } else if (liveShowstatus.equals(Constant.STATUS_1)) {
                statusStr = this.context.getString(R.string.hd_unzhibo);
            } else if (liveShowstatus.equals(Constant.STATUS_2)) {
                statusStr = this.context.getString(R.string.hd_zhibo);
            } else if (liveShowstatus.equals(Constant.STATUS_3)) {
                statusStr = this.context.getString(R.string.hd_huifang);
            }
        }
        viewHolder.textStatus.setText(statusStr);

        // Null becomes "" so equals can be called. STATUS_0 and STATUS_1 share one icon but use
        // different backgrounds, and a status matching none of the four leaves the background and
        // icon as they were.
        String liveShowstatus1 = item.getLiveShowstatus() == null ? "" : item.getLiveShowstatus();
        if (liveShowstatus1.equals(Constant.STATUS_0)) {
            viewHolder.zhiboLayout.setBackgroundResource(R.drawable.bg_hd_yugao);
            viewHolder.imageZhibo.setImageResource(R.drawable.icon_yugao);
        } else if (liveShowstatus1.equals(Constant.STATUS_1)) {
            viewHolder.zhiboLayout.setBackgroundResource(R.drawable.bg_hd_zhibo);
            viewHolder.imageZhibo.setImageResource(R.drawable.icon_yugao);
        } else if (liveShowstatus1.equals(Constant.STATUS_2)) {
            viewHolder.zhiboLayout.setBackgroundResource(R.drawable.bg_hd_zhibo);
            viewHolder.imageZhibo.setImageResource(R.drawable.icon_zhibo);
        } else if (liveShowstatus1.equals(Constant.STATUS_3)) {
            viewHolder.zhiboLayout.setBackgroundResource(R.drawable.bg_hd_huifang);
            viewHolder.imageZhibo.setImageResource(R.drawable.icon_huifang);
        }

        // Concatenating with "" turns the view count into text.
        viewHolder.times.setText("" + item.getPv());

        // The handler is attached only if a listener exists at bind time. On click it calls the
        // listener current at that moment with the position passed to this bind.
        if (null != itemClickListener) {
            viewHolder.activityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    /**
     * 绑定文章
     */
    public final void bindArticle(ViewHolderArticle viewHolder, ArticleBean item, int position) {
        /**是否需要显示购买*/
        String price = item.getPrice();
        // The price is a string. It must be non-empty and parse to a number above zero to show the
        // pay marker, so "12.5" shows it and "0" hides it.
        if (!StringUtils.isEmpty(price) && Double.parseDouble(price) > 0) {
            viewHolder.imageNeedPay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageNeedPay.setVisibility(View.GONE);
        }

        viewHolder.title.setText(item.getTitle());
        viewHolder.author.setText(item.getPuber_name());
        // Image paths from the bean are appended to a fixed static base address, and if loading
        // fails Glide shows the launcher icon instead.
        Glide.with(context).load("http://app.example:8002/static" + item.getPuber_head_img()).error(R.drawable.ic_launcher).into(viewHolder.authorIcon);
        // The upload time is turned into relative wording by DateUtil.formatFriendlyDate before
        // display.
        String timeStr = DateUtil.formatFriendlyDate(item.getUpload_time());
        viewHolder.time.setText(timeStr);

        Glide.with(context).load("http://app.example:8002/static" + item.getCover_img()).error(R.drawable.ic_launcher).into(viewHolder.imageIcon);

        if (null != itemClickListener) {
            viewHolder.articleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    /**
     * 绑定主题
     */
    public final void bindTopic(ViewHolderTopic holder, TopicBean item, int position) {
        holder.topicTitle.setText(item.getTitle());
        // contents starts empty and is shared by the inner adapter and the click callback below,
        // so both see the articles added at the end of this method.
        final List<ArticleBean> contents = new ArrayList<>();

        // A new inner adapter, horizontal layout manager and animator are created on every bind,
        // replacing whatever the recycled holder's RecyclerView showed before.
        final TopicContentAdapter adapter = new TopicContentAdapter(context, contents);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        holder.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TopicContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here position is the index in the inner list, and it shadows the outer row
                // position. The tapped ArticleBean goes to ArticleDetailActivity under
                // Constant.DATA_KEY, and the cast requires ArticleBean to be Serializable.
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.DATA_KEY, (Serializable) contents.get(position));
                Util.startActivityWithBundle(SearchResultAdapter.this.context, ArticleDetailActivity.class, bundle);
            }
        });

        if (null != itemClickListener) {
            // The more button reports the outer row position through the adapter-wide listener.
            holder.moreImgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }

        List<ArticleBean> articleBeans = item.getContentData();
        // Articles are copied in after the inner adapter is attached, so notifyDataSetChanged is
        // needed for them to appear. A null article list leaves the inner list empty.
        if (null != articleBeans) {
            for (int i = 0; i < articleBeans.size(); i++) {
                ArticleBean articleBean = articleBeans.get(i);
                contents.add(articleBean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds a KXBean row: stars, colouring, time, decrypted text, optional images, up to three
     * sub-tags and click targets. Everything runs in one try block, so an exception stops binding
     * at that point, leaving earlier views updated and later ones as the previous bind left them.
     */
    public final void bindKx(KXViewHolder holder, KXBean item, int position) {
        try {
            holder.title.setText(item.getTitle());
            int starStr = item.getStars();
            holder.simpleRatingBar.setStars(starStr, item.getTitle());
            holder.star.setText(item.getStars() + "");

            // Four stars or more switch title and time to the important colour, so 4 and 5 use it
            // and 3 uses the normal colour. Both branches set a colour because holders are reused.
            if (starStr >= 4) {
                holder.title.setTextColor(context.getResources().getColor(R.color.kx_title_important));
                holder.time.setTextColor(context.getResources().getColor(R.color.kx_title_important));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.kx_title));
                holder.time.setTextColor(context.getResources().getColor(R.color.kx_title));
            }

            // The post time is turned into relative wording by DateUtil.formatFriendlyTime.
            String timeStr = DateUtil.formatFriendlyTime(item.getPost_time());
            holder.time.setText(timeStr);

            item.isIs_collected();

            String contentStr = item.getKx_contents();

            // The stored text is decrypted with DesUtils using Constant.YANKE_KEY before any
            // display or trimming.
            String str = DesUtils.decrypt(Constant.YANKE_KEY, contentStr);
            /**去掉开头用【】括起来的信息*/
            if (!StringUtils.isEmpty(str)) {
                // If the text contains 【 anywhere, everything up to and including the first 】 is
                // dropped, so "【X】body" becomes "body". If 】 is missing, indexOf gives -1, the
                // start index becomes 0 and the text is kept whole.
                if (str.indexOf("【") != -1) {
                    str = str.substring(str.indexOf("】") + 1);
                }
            }

            boolean isVip = item.isIs_pro();
            // Pro items show the text in the plain contentPro view along with the pro image and
            // tip, and the flag reads the main tag names plus a fixed suffix. Other items show the
            // expandable content and hide the pro views.
            if (isVip) {
                holder.content.setVisibility(View.GONE);
                holder.contentPro.setVisibility(View.VISIBLE);
                holder.contentPro.setText(str);
                holder.imagePro.setVisibility(View.VISIBLE);
                holder.proTipLayout.setVisibility(View.VISIBLE);
                holder.flag.setText(item.getMain_tags_cn() + "会员专属");
            } else {
                holder.content.setVisibility(View.VISIBLE);
                holder.contentPro.setVisibility(View.GONE);
                holder.imagePro.setVisibility(View.GONE);
                holder.proTipLayout.setVisibility(View.GONE);

                // The saved state decides whether the expandable text starts expanded (1) or
                // collapsed (0 or no entry).
                int state = expandStates.get(position, 0);
                switch (state) {
                    case 0:
                        holder.content.setText(str, false);
                        break;
                    case 1:
                        holder.content.setText(str, true);
                        break;
                }
                holder.content.setToggleListener(new ExpandableTextView.OnToggleListener() {
                    @Override
                    public void onToggle(boolean isExpand) {
                        // getAdapterPosition is read at toggle time rather than using the captured
                        // position, so the state is stored under the row's current position.
                        expandStates.put(holder.getAdapterPosition(), isExpand ? 1 : 0);
                    }
                });
            }

            String relative = item.getRelated_content();
            // An empty related-content string hides the link row. Otherwise the text is shown.
            if (StringUtils.isEmpty(relative)) {
                holder.relativeLinkLayout.setVisibility(View.GONE);
            } else {
                holder.relativeLinkLayout.setVisibility(View.VISIBLE);
                holder.relativeLinkText.setText(relative);
            }

            holder.mainTag.setText(item.getMain_tags_cn());

            String images = item.getImages();
            // A blank value or "{}" means there are no images. Otherwise the braces are removed,
            // the rest is split on Constant.SEPARATOR and each part becomes one URL under the
            // static base, so two parts give setImageNum(2) and a two-element URL array.
            if (StringUtils.isBlank(images) || "{}".equals(images)) {
                holder.layoutImages.setVisibility(View.GONE);
            } else {
                holder.layoutImages.setVisibility(View.VISIBLE);

                images = images.replace("{", "");
                images = images.replace("}", "");

                String[] imageArr = images.split(Constant.SEPARATOR);
                int len = imageArr.length;
                String[] urls = new String[len];
                holder.layoutImages.setImageNum(len);
                for (int i = 0; i < len; i++) {
                    urls[i] = "http://app.example:8002/static" + imageArr[i];
                }
                holder.layoutImages.setmUrls(urls);
                holder.layoutImages.bindClickListeners();
            }

            /**配置标签*/
            List<TagBean> tags = new ArrayList<>();
            String ids = item.getSub_tags();
            String names = item.getSub_tags_cn();
            // Sub-tag ids and names are parallel lists split on Constant.SEPARATOR, and the name
            // at index i labels the id at index i.
            String realTags = StringUtils.removeBraces(ids);
            if (!StringUtils.isBlank(realTags)) {
                String[] idArr = realTags.split(Constant.SEPARATOR);
                String[] nameArr = names.split(Constant.SEPARATOR);
                for (int i = 0; i < idArr.length; i++) {
                    TagBean tagBean = new TagBean();
                    tagBean.setId(idArr[i]);
                    tagBean.setName(nameArr[i]);
                    // Only the first three tags are kept, so five ids yield three tag views.
                    if (i < 3) {
                        tags.add(tagBean);
                    }
                }
            }

            if (tags.size() > 0) {
                holder.tagFlowlayout.setVisibility(View.VISIBLE);
                // The TagAdapter inflates one TextView per tag, without attaching it, and shows
                // the tag's name.
                holder.tagFlowlayout.setAdapter(new TagAdapter(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, Object tagBean) {
                        TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_tv_kxlist,
                                holder.tagFlowlayout, false);
                        tv.setText(((TagBean) tagBean).getName());
                        return tv;
                    }
                });
                // Returns true, reporting tag taps as handled, and does nothing else.
                holder.tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        return true;
                    }
                });
            } else {
                holder.tagFlowlayout.setVisibility(View.GONE);
            }

            // All four click targets report the same position, and the listener tells them apart
            // by the view it receives.
            if (null != itemClickListener) {
                holder.kxLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(view, position);
                    }
                });
                holder.imageFenxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(view, position);
                    }
                });
                holder.imageShoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(view, position);
                    }
                });
                holder.relativeLinkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(view, position);
                    }
                });
            }

        } catch (Exception e) {
            // The exception is printed and logged, and the row stays partly bound.
            e.printStackTrace();
            Logger.e(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order. An entry of any other class yields 0.
        if (items.get(position) instanceof HDBaseIno) {
            return 1;
        } else if (items.get(position) instanceof TopicBean) {
            return 2;
        } else if (items.get(position) instanceof ArticleBean) {
            return 3;
        } else if (items.get(position) instanceof KXBean) {
            return 4;
        } else
            return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Each type number inflates its own layout with the parent supplied for layout parameters
        // but not attached, as RecyclerView requires.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.list_item_activity, parent, false);
                holder = new ViewHolderActivity(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.list_item_topic, parent, false);
                holder = new ViewHolderTopic(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.list_item_article, parent, false);
                holder = new ViewHolderArticle(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.list_item_kx_search, parent, false);
                holder = new KXViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HDBaseIno hdDetailEntity = null;
        ArticleBean articleBean = null;
        TopicBean topicBean = null;
        KXBean kxBean = null;
        Object obj = items.get(position);
        // The entry is cast once by class, so only the variable matching its class is non-null,
        // and that is the one passed to the bind method chosen by getItemViewType.
        if (obj instanceof HDBaseIno) {
            hdDetailEntity = (HDBaseIno) obj;
        } else if (obj instanceof ArticleBean) {
            articleBean = (ArticleBean) obj;
        } else if (obj instanceof TopicBean) {
            topicBean = (TopicBean) obj;
        } else if (obj instanceof KXBean) {
            kxBean = (KXBean) obj;
        }

        int type = getItemViewType(position);
        switch (type) {
            case 1:
                bindActivity((ViewHolderActivity) holder, hdDetailEntity, position);
                break;
            case 2:
                bindTopic((ViewHolderTopic) holder, topicBean, position);
                break;
            case 3:
                bindArticle((ViewHolderArticle) holder, articleBean, position);
                break;
            case 4:
                bindKx((KXViewHolder) holder, kxBean, position);
                break;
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
        @BindView(R.id.image_icon)
        public RoundImageView imageIcon;
        @BindView(R.id.imageview_need_pay)
        public ImageView imageNeedPay;
        @BindView(R.id.article_layout)
        public LinearLayout articleLayout;

        public ViewHolderArticle(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields by constructing the binding class for
            // this holder.
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolderTopic extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView topicTitle;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.topic_more)
        public ImageView moreImgview;

        public ViewHolderTopic(View view) {
            super(view);
            // Fills topicTitle, recyclerView and moreImgview through the holder's binding class.
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolderActivity extends RecyclerView.ViewHolder {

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

        public ViewHolderActivity(View view) {
            super(view);
            // Fills the ten activity-row fields through the holder's binding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 快讯的类型
     */
    public class KXViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.star)
        public TextView star;
        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.simpleRatingBar)
        public SimpleRatingBar simpleRatingBar;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.content_pro)
        public TextView contentPro;
        /**
         * Its expanded or collapsed state is mirrored in expandStates by bindKx.
         */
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
        @BindView(R.id.relative_link_layout)
        public RelativeLayout relativeLinkLayout;
        @BindView(R.id.relative_link)
        public TextView relativeLinkText;

        public KXViewHolder(View view) {
            super(view);
            // Fills all KX row fields, so bindKx can use any of them once the holder exists.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        /**
         * view is the clicked view, and position is the adapter position captured when the row was
         * bound.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Null until set. The bind methods attach click handlers only when this is non-null.
     */
    public OnItemClickListener itemClickListener;

    /**
     * Replaces any earlier listener. Already-bound rows call whichever listener is current when
     * clicked, but rows bound while it was null get no handlers until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener e) {
        this.itemClickListener = e;
    }
}
