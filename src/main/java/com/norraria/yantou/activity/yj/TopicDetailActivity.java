/*
 * Shows a topic taken from the launching intent in a collapsing header with cover image, title,
 * summary, article count and update time, above an article list. initData fills the header from
 * the serialized TopicBean and keeps it in topic. initView sets up the list and an app bar offset
 * listener. Once the header has scrolled half its height away, that listener shows the topic title
 * in the collapsed toolbar along with the back and subscribe buttons, and it hides them again when
 * the header scrolls back.
 */
package com.norraria.yantou.activity.yj;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.adapter.ArticleAdapter;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.TopicBean;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.StatusBarUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.article_count)
    public TextView articleCount;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.simple_desc)
    public TextView simpleDesc;
    @BindView(R.id.update_time)
    public TextView updateTime;
    @BindView(R.id.topic_imageview)
    public ImageView topicImageView;
    @BindView(R.id.dingyue_btn)
    public TextView dingyueBtn;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.back_btn)
    public ImageButton backBtn;
    @BindView(R.id.headLayout)
    public LinearLayout headLayout;
    public ArticleAdapter adapter;
    public List<ArticleBean> articles = new ArrayList<>();
    public TopicBean topic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initData() {
        // Without a topic extra the header stays empty and topic stays null, which the offset
        // listener handles by using an empty title.
        TopicBean topicBean = (TopicBean)getIntent().getSerializableExtra(Constant.DATA_KEY);
        if(topicBean != null){
            topic = topicBean;
            // The cover path is appended to the media server's static prefix, and a failed load
            // falls back to the launcher icon.
            Glide.with(TopicDetailActivity.this)
                    .load("http://media.example:8002/static" +topicBean.getCover_img())
                    .error(R.drawable.ic_launcher)
                    .into(topicImageView);
            String articleCount1 = String.format(getResources().getString(R.string.article_count), topicBean.getArticle_count());
            articleCount.setText(articleCount1);
            title.setText(topic.getTitle());
            simpleDesc.setText(topic.getSummary());
            // The latest update time is converted by DateUtil and then inserted into the
            // update_time string resource.
            String updateTimeStr = String.format(getResources().getString(R.string.update_time), DateUtil.formatUtcTime(topic.getLatest_update_time()));
            updateTime.setText(updateTimeStr);
        }
    }

    @Override
    public void initView() {
        //加载ViewData
        setupAppBarListener();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TopicDetailActivity.this);
        // The adapter shows the articles list by reference, so items added to that list appear
        // after a notify call.
        adapter = new ArticleAdapter(TopicDetailActivity.this, articles);
        //在前面我们已经得到了Context类型的上下文，
        //和用于存放数据的列表
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置为垂直布局，这也是默认的
        //设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        ArticleBean articleBean = new ArticleBean();
        adapter.notifyDataSetChanged();
        StatusBarUtil.setTransparentStatusBar(TopicDetailActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The switch point is half the head layout's height. With a 400 px headLayout the
            // threshold is -200, so an offset of -250 shows the collapsed title and both buttons,
            // while -150 clears the title and hides them.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset始终是负值，verticalOffset的绝对值达到appBarLayout的总高度时collapsingToolbarLayout就完全折叠了
                if (verticalOffset <= -(TopicDetailActivity.this.headLayout.getHeight()/2))
                {
                    TopicDetailActivity.this.collapsingToolbarLayout.setTitle(TopicDetailActivity.this.topic != null ? TopicDetailActivity.this.topic.getTitle() : "");
                    TopicDetailActivity.this.collapsingToolbarLayout.setCollapsedTitleTextColor(TopicDetailActivity.this.getResources().getColor(R.color.topic_title));
                    // With the expanded title transparent, the topic name is visible only while
                    // the toolbar is collapsed.
                    TopicDetailActivity.this.collapsingToolbarLayout.setExpandedTitleColor(TopicDetailActivity.this.getResources().getColor(android.R.color.transparent));
                    TopicDetailActivity.this.backBtn.setVisibility(View.VISIBLE);
                    //显示小标题
                    TopicDetailActivity.this.dingyueBtn.setVisibility(View.VISIBLE);
                } else {
                    TopicDetailActivity.this.collapsingToolbarLayout.setTitle("");
                    TopicDetailActivity.this.backBtn.setVisibility(View.GONE);
                    //隐藏小标题
                    TopicDetailActivity.this.dingyueBtn.setVisibility(View.GONE);
                }
            }
        });
    }
}
