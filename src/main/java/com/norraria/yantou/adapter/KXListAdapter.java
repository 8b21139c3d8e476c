/*
 * Fills a RecyclerView with investment-logic posts (KXSelectResp), one list_item_kx row per item,
 * and sends taps on parts of a row to one listener. onCreateViewHolder inflates the row, and
 * KXViewHolder binds its views through ButterKnife. onBindViewHolder then copies one item into
 * those views: title, star rating with its colour scheme, friendly post time, body text,
 * related-post link, up to three images and up to three sub-tags. Normal posts get expandable
 * text; pro posts get fixed text, a member banner and a permission check. Two pieces of state
 * outlive a single bind: the per-position expand flags in expandStates, and the userId read once
 * in the constructor.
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

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.customviews.ExpandableTextView;
import com.norraria.yantou.customviews.ExpandableTextView4List;
import com.norraria.yantou.customviews.ImagesLayout;
import com.norraria.yantou.customviews.SimpleRatingBar;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.TagBean;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.StringUtils;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资逻辑帖列表
 *
 */

public class KXListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;

    /**
     * Held by reference as passed in, not copied. getItemCount reads its size directly.
     */
    public List<KXSelectResp> items;

    /**
     * Optional. Click handlers are attached inside onBindViewHolder only when this is non-null, so
     * it must be set before rows bind for their views to react.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * Expand flag per adapter position, used for normal posts only. An absent position reads as 0,
     * and the values 0 and 1 are passed as false and true to content.setText.
     */
    public SparseIntArray expandStates = new SparseIntArray();

    /**
     * The logged-in user's id, or empty when BaseApplication returns no login info. It is passed
     * to AuthorityCheck for pro posts.
     */
    public String userId="";
    public KXListAdapter(Context context, List<KXSelectResp> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        // Read once here, so a login that happens after the adapter is built does not change
        // userId.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if(loginInfo!=null){
            userId = loginInfo.getUser_id();
        }
    }

    @Override
    public KXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate 参数：将xml布局转换为View树对象
        // 第一个参数：list_item_kx.xml 布局文件
        // 第二个参数：parent
        // 第三个参数：false，不把这个view对象直接添加到parent中
        return new KXViewHolder(inflater.inflate(R.layout.list_item_kx, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of items, so items must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast works because onCreateViewHolder only ever creates KXViewHolder.
        final KXViewHolder kxViewHolder = (KXViewHolder) holder;
        // Any exception thrown while filling the row is logged in the outer catch. The remaining
        // steps are skipped, and those views keep whatever an earlier bind put there.
        try {
            KXSelectResp kl = items.get(position);

            // ---------- 投资梗概 开始 ----------
            kxViewHolder.title.setText(kl.getTitle());

            // One value feeds three things: the rating bar (which also receives the title), the
            // numeric star text and the colour scheme below.
            int stars = kl.getStars();
            kxViewHolder.simpleRatingBar.setStars(stars,kl.getTitle());
            kxViewHolder.star.setText(stars+"");


            // Below 4 the title and time use the normal colours with the huiquan icon. At 4 or
            // more, for example 5, both switch to kx_title_important with the hongquan icon.
            if (stars < 4) {
                kxViewHolder.title.setTextColor(context.getResources().getColor(R.color.kx_title));
                kxViewHolder.time.setTextColor(context.getResources().getColor(R.color.kx_time));
                kxViewHolder.imageIcon.setImageResource(R.drawable.huiquan);
            } else {
                kxViewHolder.title.setTextColor(context.getResources().getColor(R.color.kx_title_important));
                kxViewHolder.time.setTextColor(context.getResources().getColor(R.color.kx_title_important));
                kxViewHolder.imageIcon.setImageResource(R.drawable.hongquan);
            }

            kxViewHolder.time.setText(DateUtil.formatFriendlyTime(kl.getPost_time()));


            kl.isIs_collected();
            String kx_contents = kl.getKx_contents();
            // Drops a leading bracketed heading, so "【Heading】body" becomes "body". If "【" is
            // present but "】" is not, indexOf returns -1, the substring starts at 0 and the text
            // is kept whole.
            if( !StringUtils.isEmpty(kx_contents) && kx_contents.indexOf("【")!=-1){
                kx_contents = kx_contents.substring(kx_contents.indexOf("】")+1);
            }
            // Pro posts show the text in contentPro along with the pro image and tip banner, and
            // hide the expandable content. The else branch does the reverse.
            if(kl.isIs_pro()){
                kxViewHolder.content.setVisibility(View.GONE);
                kxViewHolder.contentPro.setVisibility(View.VISIBLE);
                kxViewHolder.contentPro.setText(kx_contents);
                kxViewHolder.imagePro.setVisibility(View.VISIBLE);
                kxViewHolder.proTipLayout.setVisibility(View.VISIBLE);

                // The flag reads as the main tag name followed by "会员专属".
                kxViewHolder.flag.setText(kl.getMain_tags_cn()+"会员专属");

                /*需要判断是否有权限观看 有权限可以看图 简图*/
                String main_tags = kl.getMain_tags();
                // Braces are stripped before the permission check, so "{a}" becomes "a". Without
                // permission the image strip's click listeners are cleared; with it they are
                // bound.
                if(main_tags.indexOf("{")!=-1){
                    main_tags = main_tags.replace("{","");
                }
                if(main_tags.indexOf("}")!=-1){
                    main_tags =main_tags.replace("}","");
                }
                if(!AuthorityCheck.hasAuthority("kx",main_tags, "",userId)){
                    kxViewHolder.layoutImages.clearClickListeners();
                }else{
                    kxViewHolder.layoutImages.bindClickListeners();
                }


            }else{
                kxViewHolder.content.setVisibility(View.VISIBLE);
                kxViewHolder.contentPro.setVisibility(View.GONE);
                kxViewHolder.imagePro.setVisibility(View.GONE);
                kxViewHolder.proTipLayout.setVisibility(View.GONE);

                // 折叠方式
                int states = expandStates.get(position, 0);
                switch (states) {
                    case 0:
                        kxViewHolder.content.setText(kx_contents, false);
                        break;
                    case 1:
                        kxViewHolder.content.setText(kx_contents, true);
                        break;
                }
                // 记录每项的展开状态
                kxViewHolder.content.setToggleListener(new ExpandableTextView.OnToggleListener() {
                    @Override
                    public void onToggle(boolean isExpanded) {
                        // Stores the new state under the holder's current adapter position, so the
                        // next bind of that position restores the same expand state.
                        expandStates.put(holder.getAdapterPosition(), isExpanded ? 1 : 0);
                    }
                });
                // Normal posts rebind the image clicks. This undoes a clearClickListeners left by
                // a pro post bound earlier into this recycled holder.
                kxViewHolder.layoutImages.bindClickListeners();
            }


            String related_content = kl.getRelated_content();//关联帖子
            // The related-post row is hidden when the text is empty. It must be set on every bind
            // because holders are reused.
            if(StringUtils.isEmpty(related_content)){
                kxViewHolder.relativeLinkLayout.setVisibility(View.GONE);
            }else{
                kxViewHolder.relativeLinkLayout.setVisibility(View.VISIBLE);
                kxViewHolder.relativeLinkText.setText(related_content);
            }



            kxViewHolder.mainTag.setText(kl.getMain_tags_cn());
            String images = kl.getImages();
            // A blank image field or "{}" hides the strip. Otherwise the braces are stripped, the
            // rest is split on Constant.SEPARATOR and capped at three, so four paths give length
            // 3. Each path then gets the fixed media-server prefix.
            if(StringUtils.isBlank(images) || "{}".equals(images)){
                kxViewHolder.layoutImages.setVisibility(View.GONE);
            }else{
                kxViewHolder.layoutImages.setVisibility(View.VISIBLE);

                images = images.replace("{","").replace("}","");
                String[] strings = images.split(Constant.SEPARATOR);
                int length = strings.length>3 ? 3 : strings.length;
                String[] array_image = new String[length];

                kxViewHolder.layoutImages.setImageNum(length);
                for(int i=0;i<length;i++){
                    array_image[i] = "http://media.example:8002/static"+strings[i];
                }
                kxViewHolder.layoutImages.setmUrls(array_image);
            }

            /*添加子标签*/
            List<TagBean> dataTag = new ArrayList<>();
            try {
                // Ids and display names are paired by index, and only indexes 0 to 2 are added to
                // dataTag.
                String sub_tags = kl.getSub_tags();//子标签
                String sub_tags_cn = kl.getSub_tags_cn();
                sub_tags = StringUtils.removeBraces(sub_tags);
                if (!StringUtils.isBlank(sub_tags)) {
                    String[] sub_ids = sub_tags.split(Constant.SEPARATOR);
                    // If sub_tags_cn has fewer entries than sub_tags, sub_names[i] throws. The
                    // inner catch logs it, and the tags already collected are still shown.
                    String[] sub_names = sub_tags_cn.split(Constant.SEPARATOR);
                    for (int i = 0; i < sub_ids.length; i++) {
                        TagBean bean = new TagBean();
                        bean.setId(sub_ids[i]);
                        bean.setName(sub_names[i]);
                        if (i < 3) {
                            dataTag.add(bean);//最多3个
                        }
                    }
                }
            }catch (Exception e){
                Logger.e(e.getLocalizedMessage());
            }


            if(dataTag.size()>0){
                kxViewHolder.tagFlowlayout.setVisibility(View.VISIBLE);
                // A new TagAdapter is built on every bind because each row has its own tag list.
                // Tag views are inflated from flowlayout_tv_kxlist with the flow layout as parent
                // but not attached to it.
                TagAdapter<TagBean> tagAdapter = new TagAdapter<TagBean>(dataTag) {
                    @Override
                    public View getView(FlowLayout parent, int position, TagBean o) {
                        TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_tv_kxlist,
                                kxViewHolder.tagFlowlayout, false);
                        tv.setText(o.getName());
                        return tv;
                    }
                };
                kxViewHolder.tagFlowlayout.setAdapter(tagAdapter);
                kxViewHolder.tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // A tap on a tag does nothing except report it as handled.
                        return true;
                    }
                });
            }else{
                kxViewHolder.tagFlowlayout.setVisibility(View.GONE);
            }


            // ---------- 投资梗概 结束 ----------







            if (onItemClickListener != null) {
                // Every clickable part reports the same position, captured when this row was
                // bound. The listener tells the parts apart by the view it receives: images, whole
                // row, fenxiang, shoucang or the related link.
                kxViewHolder.layoutImages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(view, position);
                    }
                });
                kxViewHolder.kxLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(view, position);
                    }
                });

                kxViewHolder.imageFenxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(view, position);
                    }
                });

                kxViewHolder.imageShoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(view, position);
                    }
                });
                kxViewHolder.relativeLinkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(view, position);
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(e.getLocalizedMessage());
        }
    }

    /**
     * Receives the tapped view and the row position it was bound with.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }



    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through the matching
     * view-binding class, so every id below must exist in list_item_kx with the declared type.
     */
    public class KXViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.star)
        public TextView star;

        @BindView(R.id.kx_layout)
        public LinearLayout kxLayout;

        @BindView(R.id.image_icon)
        public ImageView imageIcon;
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

        @BindView(R.id.relative_link_layout)
        public RelativeLayout relativeLinkLayout;
        @BindView(R.id.relative_link)
        public TextView relativeLinkText;

        public KXViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
