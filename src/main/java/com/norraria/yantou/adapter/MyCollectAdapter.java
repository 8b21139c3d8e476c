/*
 * Lists a user's collected items in a RecyclerView with three row kinds, chosen by each
 * GetCollectResp's collect_type: "kx" gives type 1, "article" 2, "activity" 3, and any other value
 * 0. onCreateViewHolder inflates the layout and holder class for the type. onBindViewHolder works
 * out the same type again and hands the item to bindKx, bindArticle or bindActivity. The
 * expandStates map is shared between bindKx and the toggle listeners it installs, so a row's
 * expanded text survives recycling. Taps on a row body and on its delete label both go to one
 * OnItemClickListener together with the position captured at bind time.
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

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.customviews.ExpandableTextView;
import com.norraria.yantou.customviews.ExpandableTextView4List;
import com.norraria.yantou.customviews.ImagesLayout;
import com.norraria.yantou.customviews.SimpleRatingBar;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.GetCollectResp;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.TagBean;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.StringUtils;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Expand state per adapter position for kx rows: the toggle listener stores 1 when collapsed
     * is reported true and 0 otherwise, and positions never toggled read as 0. Keys are positions,
     * not item ids.
     */
    public SparseIntArray expandStates = new SparseIntArray();

    /**
     * Held by reference, not copied; getItemCount and each bind read it directly, so changes to it
     * only show after the matching notify call.
     */
    public List<GetCollectResp> collects;
    public LayoutInflater inflater;
    public Context context;

    /**
     * Each click handler reads this field when tapped, but handlers are attached only if it was
     * non-null at bind time, so set it before rows are bound.
     */
    public MyCollectAdapter.OnItemClickListener onItemClickListener;



    public void setOnItemClickListener(MyCollectAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * context serves the Glide loads and the colour lookups; inflater is built once from it for
     * every row and tag view.
     */
    public MyCollectAdapter(Context context, List<GetCollectResp> collects) {
        this.inflater = LayoutInflater.from(context);
        this.collects = collects;
        this.context = context;
    }
    /**
     * 定义一个回掉借口
     */
    public interface OnItemClickListener {
        /**
         * view is the tapped view itself, so the receiver can tell the row body from the delete
         * label by its id.
         */
        void onItemClick(View view, int position);
    }


    @Override
    public int getItemCount() {
        // collects must be non-null; the constructor stores it without a check.
        return collects.size();
    }

    @Override
    public int getItemViewType(int position) {

        GetCollectResp collect = collects.get(position);

        // A null collect_type throws NullPointerException here. Any string other than the three
        // listed, for example "other", returns 0 and gets an empty row.
        if (collect.getCollect_type().equals("kx")) {
            return 1;
        } else if (collect.getCollect_type().equals("article")) {
            return 2;
        } else if (collect.getCollect_type().equals("activity")) {
            return 3;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GetCollectResp collect = collects.get(position);
        // The same type the holder was created for, so each cast below matches the class built in
        // onCreateViewHolder.
        int type = getItemViewType(position);

        switch (type) {

            case 1:
                bindKx((ViewHolderKX) holder, collect, position);
                break;

            case 2:
                bindArticle((ViewHolderYJ) holder, collect, position);
                break;

            case 3:
                bindActivity((ViewHolderHD) holder, collect, position);
                break;

            // Type 0 rows hold a bare View and have nothing to bind.
            default:
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case 1:
                // attachToRoot is false because RecyclerView attaches the row itself; passing
                // parent still gives the row layout params suited to it.
                holder =  new ViewHolderKX(inflater.inflate(R.layout.list_item_mycollect_kx, parent, false));
                break;
            case 2:
                holder = new ViewHolderYJ(inflater.inflate(R.layout.list_item_mycollect_article, parent, false));
                break;
            case 3:
                holder =   new ViewHolderHD(inflater.inflate(R.layout.list_item_mycollect_activity, parent, false));
                break;
            default:
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass wrapping
                // a plain View for unknown types.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) { };
                break;
        }


        return holder;
    }

    /**
     * Sets the collect time and click handlers. Unlike the other two row kinds, the time is
     * formatted with formatUtcTime, not formatFriendlyDate.
     */
    public final void bindActivity(ViewHolderHD viewHolderHD, GetCollectResp collect, final int position) {

        collect.getActivity_select_info();

        viewHolderHD.textCollectTime.setText(DateUtil.formatUtcTime(collect.getCollect_time()));

        // position is final and captured now, so both handlers report the position this row was
        // bound at.
        if (onItemClickListener != null) {
            viewHolderHD.activityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });

            viewHolderHD.textDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * Fills an article row: title, author, upload time, cover, author avatar, paid marker and
     * collect time. Both images load through Glide from the media host prefix plus the relative
     * path in the bean, with ic_launcher shown on error. There is no try/catch here, so a null
     * article or a bad price throws out of onBindViewHolder.
     */
    public final void bindArticle(ViewHolderYJ holder, GetCollectResp collect, final int position) {

        ArticleBean articleSelectRet = collect.getArticle_select_ret();
        holder.title.setText(articleSelectRet.getTitle());
        holder.author.setText(articleSelectRet.getPuber_name());

        String aDouble = articleSelectRet.getUpload_time();
        String stringDate = DateUtil.formatFriendlyDate(aDouble);

        holder.time.setText(stringDate);

        Glide.with(context).load("http://media.example:8002/static" + articleSelectRet.getCover_img()).error(R.drawable.ic_launcher).into(holder.imageIcon);
        Glide.with(context).load("http://media.example:8002/static" + articleSelectRet.getPuber_head_img()).error(R.drawable.ic_launcher).into(holder.authorIcon);

        // The marker is always shown for a pro author. Otherwise it is shown only when price
        // parses above zero: "9.9" gives VISIBLE, "0" gives GONE, and an empty price keeps the
        // GONE set just above.
        if (articleSelectRet.isIs_author_pro()) {
            holder.imageNeedPay.setVisibility(View.VISIBLE);
        } else {

            holder.imageNeedPay.setVisibility(View.GONE);

            String strPrice = articleSelectRet.getPrice();

            if  (!StringUtils.isEmpty(strPrice)) {

                // A price that is not a number throws NumberFormatException here.
                Double price = Double.parseDouble(strPrice);
                if (price > 0) {
                    holder.imageNeedPay.setVisibility(View.VISIBLE);
                } else {
                    holder.imageNeedPay.setVisibility(View.GONE);
                }
            }
        }

        holder.textCollectTime.setText(DateUtil.formatFriendlyDate(collect.getCollect_time()));

        if (onItemClickListener != null) {
            holder.articleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            holder.textDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * Fills a kx row: title, decrypted text, pro or plain layout, stars and colours, times, main
     * tag, images, sub-tags and click handlers. The whole body is in one try, so any exception is
     * logged and stops binding at that step, and the views after it keep what the last bind put
     * there.
     */
    public final void bindKx(final ViewHolderKX holder, GetCollectResp collect, final int position) {

        KXSelectResp kxSelectInfo = collect.getKx_select_info();

        try {

            holder.title.setText(kxSelectInfo.getTitle());

            // Contents arrive encrypted and are decrypted with the fixed key in Constant before
            // any display.
            String guts = DesUtils.decrypt(Constant.YANKE_KEY, kxSelectInfo.getKx_contents());

            // Drops everything up to and including the first 】 when a 【 is present, so "【tag】body"
            // becomes "body". If there is no 】, indexOf gives -1, plus 1 is 0, and the whole
            // string is kept.
            if (!StringUtils.isEmpty(guts) && guts.indexOf("【") != -1) {
                guts = guts.substring(guts.indexOf("】") + 1);
            }

            // Pro items show the text in the plain contentPro view with the lock image and tip
            // bar, and the flag reads the main tag name followed by the 会员专属 suffix.
            if (kxSelectInfo.isIs_pro()) {

                holder.content.setVisibility(View.GONE);
                holder.contentPro.setVisibility(View.VISIBLE);
                holder.contentPro.setText(guts);
                holder.imagePro.setVisibility(View.VISIBLE);

                holder.proTipLayout.setVisibility(View.VISIBLE);

                holder.flag.setText(kxSelectInfo.getMain_tags_cn() + "会员专属");

            } else {

                holder.content.setVisibility(View.VISIBLE);
                holder.contentPro.setVisibility(View.GONE);
                holder.imagePro.setVisibility(View.GONE);

                holder.proTipLayout.setVisibility(View.GONE);

                // Default 0 for rows never toggled; any other stored value matches no case and
                // leaves the text unset.
                int bl = expandStates.get(position, 0);

                switch (bl) {
                    case 0:
                        holder.content.setText(guts, false);
                        break;
                    case 1:
                        holder.content.setText(guts, true);
                        break;
                }

                // Replaced on every bind. It writes under getAdapterPosition() at toggle time,
                // while the read above uses the bound position.
                holder.content.setToggleListener(new ExpandableTextView.OnToggleListener() {
                    @Override
                    public void onToggle(boolean collapsed) {
                        expandStates.put(holder.getAdapterPosition(), collapsed ? 1 : 0);
                    }
                });

            }

            int stars = kxSelectInfo.getStars();
            holder.simpleRatingBar.setStars(stars,"");
            // Both branches set the colours because a recycled holder keeps the previous row's
            // colours: 4 or 5 stars give kx_title_important, 3 or fewer give kx_title.
            if (stars >= 4) {
                holder.title.setTextColor(context.getResources().getColor(R.color.kx_title_important));
                holder.time.setTextColor(context.getResources().getColor(R.color.kx_title_important));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.kx_title));
                holder.time.setTextColor(context.getResources().getColor(R.color.kx_title));
            }

            String dateStr = DateUtil.formatFriendlyDate(kxSelectInfo.getPost_time());
            holder.time.setText(dateStr);

            kxSelectInfo.isIs_collected();

            holder.textCollectTime.setText(DateUtil.formatFriendlyDate(collect.getCollect_time()));


            holder.mainTag.setText(kxSelectInfo.getMain_tags_cn());

            String images = kxSelectInfo.getImages();

            // A blank value or "{}" hides the image strip. Otherwise the braces are stripped and
            // the rest split on Constant.SEPARATOR, which String.split reads as a regex. Two
            // entries give setImageNum(2) and two URLs, each the media host prefix plus its path.
            if (!StringUtils.isBlank(images) && !"{}".equals(images)) {

                holder.layoutImages.setVisibility(View.VISIBLE);

                images = images.replace("{", "");
                images = images.replace("}", "");

                String[] split = images.split(Constant.SEPARATOR);

                String[] urls = new String[split.length];

                // The count is set before the URLs and click bindings that follow.
                holder.layoutImages.setImageNum(split.length);

                for (int pp = 0; pp < split.length; pp++) {
                    urls[pp] = "http://media.example:8002/static" + split[pp];
                }

                holder.layoutImages.setmUrls(urls);
                holder.layoutImages.bindClickListeners();

            } else {
                holder.layoutImages.setVisibility(View.GONE);
            }

            List<TagBean> data = new ArrayList<>();
            String tags = kxSelectInfo.getSub_tags();
            String tagsDesc = kxSelectInfo.getSub_tags_cn();

            // Sub-tag ids come brace-wrapped like images; the Chinese names are split as they are,
            // without removing braces.
            tags = StringUtils.removeBraces(tags);

            if (!StringUtils.isBlank(tags)) {
                String[] split = tags.split(Constant.SEPARATOR);
                String[] desc = StringUtils.isBlank(tagsDesc) ? new String[0] : tagsDesc.split(Constant.SEPARATOR);

                // Ids and names are paired by index, and the loop stops at the shorter list. Only
                // the first three pairs are kept, so 5 ids with 4 names build 4 tags and show 3.
                // Blank names give no tags at all.
                for (int i = 0; i < split.length && i < desc.length; i++) {
                    TagBean tagBean = new TagBean();

                    tagBean.setId(split[i]);
                    tagBean.setName(desc[i]);

                    if (data.size() < 3) {
                        data.add(tagBean);
                    }
                }
            }


            if (data.size() > 0) {

                holder.tagFlowlayout.setVisibility(View.VISIBLE);
                // A fresh TagAdapter on every bind, so the tags always match the current item.
                holder.tagFlowlayout.setAdapter(new TagAdapter<TagBean>(data) {

                    @Override
                    public View getView(FlowLayout parent, int position, TagBean o) {
                        // Each tag view is inflated with the flow layout as parent for its layout
                        // params, but not attached, since the flow layout adds it itself.
                        TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_tv_kxlist, holder.tagFlowlayout, false);
                        tv.setText(o.getName());
                        return tv;
                    }
                });

                // Tag taps do nothing beyond returning true.
                holder.tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        return true;
                    }
                });
            } else {
                holder.tagFlowlayout.setVisibility(View.GONE);
            }

            if (onItemClickListener != null) {
                holder.kxLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                holder.textDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }

        } catch (Exception e) {
            // Only the exception message is logged, under this class's simple name as tag.
            Logger.t(MyCollectAdapter.class.getSimpleName()).e(e.getLocalizedMessage());
        }
    }

    /**
     * Row holder for kx items. It is an inner, non-static class, so each holder keeps a reference
     * to this adapter.
     */
    public class ViewHolderKX extends RecyclerView.ViewHolder {

        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;

        @BindView(R.id.kx_post_time)
        public TextView time;
        @BindView(R.id.simpleRatingBar)
        public SimpleRatingBar simpleRatingBar;
        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.content)
        public ExpandableTextView4List content;

        @BindView(R.id.image_pro)
        public ImageView imagePro;

        @BindView(R.id.flag)
        public TextView flag;

        @BindView(R.id.content_pro)
        public TextView contentPro;

        @BindView(R.id.pro_tip_layout)
        public RelativeLayout proTipLayout;

        @BindView(R.id.layout_images)
        public ImagesLayout layoutImages;

        @BindView(R.id.tag_flowlayout)
        public TagFlowLayout tagFlowlayout;

        @BindView(R.id.main_tag)
        public TextView mainTag;

        @BindView(R.id.kx_delete)
        public TextView textDelete;

        @BindView(R.id.collect_time)
        public TextView  textCollectTime;

        public ViewHolderKX(View itemView) {
            super(itemView);
            // Runs after super so itemView is set; it fills every @BindView field through
            // MyCollectAdapter$ViewHolderKX_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Row holder for article items, filled by bindArticle.
     */
    public class ViewHolderYJ extends RecyclerView.ViewHolder {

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

        @BindView(R.id.article_layout)
        public LinearLayout articleLayout;

        @BindView(R.id.kx_delete)
        public TextView textDelete;

        @BindView(R.id.collect_time)
        public TextView  textCollectTime;

        @BindView(R.id.imageview_need_pay)
        public ImageView imageNeedPay;


        /**
         * 构造函数
         * @param itemView View对象，RecyclerView自动创建传递进来，保存视图布局元素
         */
        public ViewHolderYJ(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Row holder for activity items. bindActivity writes only textCollectTime and attaches the
     * click handlers.
     */
    public class ViewHolderHD extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.times)
        public TextView times;

        @BindView(R.id.activity_layout)
        public LinearLayout activityLayout;

        @BindView(R.id.kx_delete)
        public TextView textDelete;

        @BindView(R.id.collect_time)
        public TextView  textCollectTime;


        /**
         * 构造函数
         * @param itemView View对象，RecyclerView自动创建传递进来，保存视图布局元素
         */
        public ViewHolderHD(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
