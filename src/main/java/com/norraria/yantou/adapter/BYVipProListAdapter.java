/*
 * Renders a mixed feed of FeedInfo items, choosing among article, flash-news and ad rows from each
 * item's type string, with a blank view for anything else. onBindViewHolder dispatches to one bind
 * method per row type. The article and flash-news binders first refresh memberType from the
 * logged-in user, so guest and member users see different pay markers, content and tags. The
 * expanded state of member flash-news text is kept in expandStates across view recycling, and
 * every row type reports taps through one shared OnItemClickListener, passing the position the row
 * was bound at.
 */
package com.norraria.yantou.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.customviews.ExpandableTextView;
import com.norraria.yantou.customviews.ExpandableTextView4List;
import com.norraria.yantou.customviews.ImagesLayout;
import com.norraria.yantou.model.FeedBean;
import com.norraria.yantou.model.FeedInfo;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.TagBean;
import com.norraria.yantou.model.UserMemberInfo;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BYVipProListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * feeds is the caller's list held by reference; getItemCount and every bind read it directly,
     * so edits to it must be followed by adapter notifications.
     */
    private List<FeedInfo> feeds;
    private Context context;
    /**
     * Starts as the guest role and is overwritten only by updateMemberType.
     */
    private String memberType=Constant.HY_0_KEY;

    public BYVipProListAdapter(Context context, List<FeedInfo> list) {
        inflater = LayoutInflater.from(context);
        this.feeds = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type numbers returned here are the same ones onCreateViewHolder and
        // onBindViewHolder switch on, so a new feed type needs a matching case in all three. For
        // example, "kx" gives 2, which inflates list_item_byvip_kx and is bound by bindKx.
        String type = feeds.get(position).getType();
        if( type.equals("ar") ){//文章
            return 1;
        }else if( type.equals("kx") ){//快讯
            return 2;
        }else if( type.equals("hd") ){//活动 广告
            return 3;
        }
        return 0;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder=null;
        switch (i){
            case 1:
                holder = new ViewHolderArticle(inflater.inflate(R.layout.list_item_byvip_article, viewGroup, false));
                break;
            case 2:
                holder = new ViewHolderKX(inflater.inflate(R.layout.list_item_byvip_kx, viewGroup, false));
                break;
            case 3:
                holder = new ViewHolderAd(inflater.inflate(R.layout.list_item_ad, viewGroup, false));
                break;
            default:
                // Unknown types get an empty View holder; onBindViewHolder has no case 0, so such
                // rows stay blank.
                holder = new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {};
                break;
        }
        return holder;
    }

    // expand state per position: 1 expanded, 0 collapsed
    private SparseIntArray expandStates = new SparseIntArray();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Re-reads the type through getItemViewType, so the casts below match the holder that
        // onCreateViewHolder built for the same type.
        FeedInfo info = feeds.get(position);
        switch (getItemViewType(position)) {
            case 1:
                bindArticle((ViewHolderArticle) viewHolder,info,position);
                break;
            case 2:
                bindKx((ViewHolderKX) viewHolder,info,position);
                break;
            case 3:
                bindAd((ViewHolderAd) viewHolder,info,position);
                break;

        }

    }
    private void bindAd(ViewHolderAd viewHolder, FeedInfo info, final int position) {
        FeedBean feedBean = info.getData();
        // The cover path is appended to a fixed static image prefix; Glide shows the launcher icon
        // if loading fails.
        String imageurl = "http://images.example:8002/static" + feedBean.getCover_img();
        Glide.with(context)
                .load(imageurl)
                .error(R.drawable.ic_launcher)
                .into(viewHolder.imageView);

        // The listener is attached only when one exists at bind time, and the callback reports the
        // position captured here, not the holder's current adapter position.
        if (itemClickListener != null) {
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }
    private void bindArticle(final ViewHolderArticle viewHolder, FeedInfo info, final int position) {
        FeedBean feedBean = info.getData();
        boolean isAuthor=feedBean.isIs_author_pro();
        String title = feedBean.getTitle();
        viewHolder.title.setText(title);
        String authorName = feedBean.getPuber_name();
        viewHolder.author.setText(authorName);
        String dataTime = feedBean.getUpload_time();
        dataTime = DateUtil.formatFriendlyTime(dataTime);
        viewHolder.time.setText(dataTime);

        String imageurl = "http://images.example:8002/static" + feedBean.getCover_img();
        Glide.with(context)
                .load(imageurl)
                .error(R.drawable.ic_launcher)
                .into(viewHolder.imageIcon);

        // The same image prefix is reused for the publisher's head image shown in authorIcon.
        imageurl = "http://images.example:8002/static" + feedBean.getPuber_head_img();
        Glide.with(context)
                .load(imageurl)
                .error(R.drawable.ic_launcher)
                .into(viewHolder.authorIcon);
        // The member role is re-read on every bind, so a login change is picked up by the next
        // rows bound.
        updateMemberType();

        // Pay marker rules: for a guest, a pro author always shows it; otherwise it shows only
        // when the price parses to more than zero, so "9.9" shows it while "0" or an empty price
        // hides it. For the member role it is hidden. For any other role, the visibility left from
        // this recycled view's previous binding is kept.
        if(memberType.equals(Constant.HY_0_KEY)){//用户角色 游客
            if(!isAuthor){//不是pro账号
                viewHolder.imageNeedPay.setVisibility(View.GONE);
                String price=feedBean.getPrice();
                if(!StringUtils.isEmpty(price)){
                    // A price that is not a number throws NumberFormatException here.
                    double dprice=Double.parseDouble(price);
                    if(dprice>0){
                        viewHolder.imageNeedPay.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.imageNeedPay.setVisibility(View.GONE);
                    }
                }
            }
            else {//是pro账号
                viewHolder.imageNeedPay.setVisibility(View.VISIBLE);
            }
        }else if(memberType.equals(Constant.HY_1_KEY)){
            viewHolder.imageNeedPay.setVisibility(View.GONE);
        }

        if (itemClickListener != null) {
            viewHolder.articleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    private void updateMemberType() {
        // Keeps the previous memberType when there is no login info or the member id is empty, so
        // once set it does not fall back to the guest value.
        LoginInfo info= BaseApplication.getInstance().getLoginInfo();
        if(info!=null) {
            UserMemberInfo infoMember = info.getUser_member_info();
            if (infoMember != null && !StringUtils.isEmpty(infoMember.getMember_id())) {
                memberType = infoMember.getMember_id();
            }
        }
    }

    private void bindKx(final ViewHolderKX viewHolder, FeedInfo info, final int position) {
        FeedBean feedBean = info.getData();
        String title = feedBean.getTitle();
        viewHolder.title.setText(title);

        // The flash text arrives encrypted and is decrypted by DesUtils with Constant.YANKE_KEY
        // before display.
        String sourceEncode = feedBean.getKx_contents();
        String strKx = DesUtils.decrypt(Constant.YANKE_KEY, sourceEncode);
        // drop the bracketed prefix up to the closing bracket
        if(!StringUtils.isEmpty(strKx)) {
            // For example, "【Title】body" becomes "body". If there is no closing bracket, indexOf
            // gives -1, the substring starts at 0 and the text is kept whole.
            if( strKx.indexOf("【")!=-1 ){
                strKx=strKx.substring(strKx.indexOf("】")+1);
            }
        }
        updateMemberType();

        if(memberType.equals(Constant.HY_0_KEY)){//用户角色 游客
            // Guests see the plain text view and a tag made of the main tag names followed by PRO.
            // The tag flow stays hidden even if sub tags are set further down.
            viewHolder.contentPro.setVisibility(View.VISIBLE);
            viewHolder.content.setVisibility(View.GONE);
            viewHolder.contentPro.setText(strKx);
            viewHolder.proTag.setVisibility(View.VISIBLE);
            viewHolder.mainTag.setVisibility(View.GONE);
            viewHolder.tagFlowlayout.setVisibility(View.GONE);
            viewHolder.proTag.setText(feedBean.getMain_tags_cn()+"PRO");
        }else if(memberType.equals(Constant.HY_1_KEY)){//用户角色 会员


            viewHolder.contentPro.setVisibility(View.GONE);
            viewHolder.content.setVisibility(View.VISIBLE);

            // Positions never toggled read as 0, so they start collapsed; the second setText
            // argument selects expanded or collapsed.
            int state = expandStates.get(position, 0);
            switch (state){
                case 0:
                    viewHolder.content.setText(strKx, false);
                    break;
                case 1:
                    viewHolder.content.setText(strKx, true);
                    break;
            }
            viewHolder.content.setToggleListener(new ExpandableTextView.OnToggleListener() {
                @Override
                public void onToggle(boolean isExpanded) {
                    // getAdapterPosition is read at toggle time, so the stored key follows the
                    // holder's current position rather than the one captured at bind.
                    expandStates.put(viewHolder.getAdapterPosition(), isExpanded ? 1 : 0);
                }
            });

            viewHolder.proTag.setVisibility(View.GONE);
            viewHolder.mainTag.setVisibility(View.VISIBLE);
            viewHolder.tagFlowlayout.setVisibility(View.VISIBLE);

            String tag=feedBean.getMain_tags_cn();
            viewHolder.mainTag.setText(tag);

        }
        String strTime=feedBean.getPost_time();
        strTime= DateUtil.formatFriendlyTime(strTime);
        viewHolder.time.setText(strTime);

        // Images arrive as a brace-wrapped list joined by Constant.SEPARATOR, and blank or "{}"
        // hides the grid. Otherwise the braces are removed and each piece gets the image prefix,
        // so two names separated by SEPARATOR yield two URLs and an image count of 2.
        String images = feedBean.getImages();
        String[] imagesUrl = null;
        if (StringUtils.isBlank(images) || "{}".equals(images)) {
            viewHolder.layoutImages.setVisibility(View.GONE);
        } else {
            viewHolder.layoutImages.setVisibility(View.VISIBLE);
            images = images.replace("{", "");
            images = images.replace("}", "");
            String[] imgStrs =  images.split(Constant.SEPARATOR);
            imagesUrl = new String[imgStrs.length];
            viewHolder.layoutImages.setImageNum(imgStrs.length);
            for (int i = 0; i < imgStrs.length; i++) {
                imagesUrl[i] = "http://images.example:8002/static" + imgStrs[i];
            }
            viewHolder.layoutImages.setmUrls(imagesUrl);//图片展示部分
        }

        List<TagBean> tagBeanList = new ArrayList<>();
        String subTags = feedBean.getSub_tags();
        String subTagsCN = feedBean.getSub_tags_cn();
        subTags= StringUtils.removeBraces(subTags);
        // Ids and the names from getSub_tags_cn are split with the same separator and paired by
        // index, and a missing name becomes an empty string. Only the first three tags are kept,
        // so five ids produce three chips.
        if (!StringUtils.isBlank(subTags)) {
            String[] tags = subTags.split(Constant.SEPARATOR);
            String[] tagscn = subTagsCN.split(Constant.SEPARATOR);
            for (int i = 0; i < tags.length; i++) {
                TagBean tag = new TagBean();
                tag.setId(tags[i]);
                tag.setName(i < tagscn.length ? tagscn[i] : "");
                if(i<3) {
                    tagBeanList.add(tag);
                }
            }
        }
        if( tagBeanList.size()>0 ) {
            viewHolder.tagFlowlayout.setAdapter(new TagAdapter(tagBeanList) {
                @Override
                public View getView(FlowLayout parent, int pos, Object o) {
                    TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_tv_kxlist,
                            viewHolder.tagFlowlayout, false);
                    tv.setText(((TagBean) o).getName());
                    return tv;
                }
            });

            viewHolder.tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }
            });
        } else {
            // With no sub tags the flow layout is hidden, overriding the member branch that showed
            // it.
            viewHolder.tagFlowlayout.setVisibility(View.GONE);
        }

        // The image grid and the whole row both report the same bind-time position to the
        // listener.
        if (itemClickListener != null) {
            viewHolder.layoutImages.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    itemClickListener.onItemClick(arg0, position);
                }
            });
            viewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    /**
     * The fields are package-private so the matching ViewBinding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolderArticle extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.author_icon)
        RoundImageView authorIcon;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.image_icon)
        RoundImageView imageIcon;
        @BindView(R.id.imageview_need_pay)
        ImageView imageNeedPay;
        @BindView(R.id.split_line)
        View splitLine;
        @BindView(R.id.article_layout)
        LinearLayout articleLayout;

        public ViewHolderArticle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    /**
     * The content view must be the list variant of the expandable text, because bindKx uses its
     * setText(text, expanded) and its toggle listener.
     */
    class ViewHolderKX extends RecyclerView.ViewHolder {
        @BindView(R.id.kx_layout)
        LinearLayout kxLayout;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        ExpandableTextView4List content;
        @BindView(R.id.content_pro)
        TextView contentPro;
        @BindView(R.id.layout_images)
        ImagesLayout layoutImages;
        @BindView(R.id.tag_flowlayout)
        TagFlowLayout tagFlowlayout;
        @BindView(R.id.pro_tag)
        TextView proTag;
        @BindView(R.id.main_tag)
        TextView mainTag;
        public ViewHolderKX(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    /**
     * Holds only the ad image; bindAd loads the cover into it and attaches the click.
     */
    class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        RoundImageView imageView;
        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    @Override
    public int getItemCount() {
        return feeds.size();
    }

    /**
     * Setting the listener does not rebind visible rows; rows bound earlier keep whatever click
     * handler they already had.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * Read at bind time by every bind method; null means rows get no click handlers.
     */
    private OnItemClickListener itemClickListener;
}
