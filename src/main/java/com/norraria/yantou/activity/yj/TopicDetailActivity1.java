/*
 * Shows one topic's header and a paged list of its articles, and lets the user subscribe to or
 * share the topic. onCreate binds the views, then setupList wires the list, the app bar and the
 * refresh callbacks. After that, initData finds the topic: it fetches it by the "topic_id" extra,
 * or else reads a serialized TopicBean from the intent. bindTopic stores it in topicBean, fills
 * the header and requests the first page of articles. The article-loading code shares page,
 * loadMore, totalCount and articleList, and the adapter draws articleList directly. After each
 * subscription response, the two subscribe views get new labels and click listeners.
 */
package com.norraria.yantou.activity.yj;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.adapter.ArticleAdapter;
import com.norraria.yantou.api.YJService;
import com.norraria.yantou.model.AddConcernInfoReq;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.GetArticleByTopic;
import com.norraria.yantou.model.GetConcernInfoReq;
import com.norraria.yantou.model.GetConcernListResp;
import com.norraria.yantou.model.GetTopicDetailReq;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.model.TopicBean;
import com.norraria.yantou.model.UploadTraceInfoReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StatusBarUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.norraria.yantou.utils.WxShareUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情页面
 */
public class TopicDetailActivity1 extends AppCompatActivity {

    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.head_layout)
    public LinearLayout headLayout;
    @BindView(R.id.collLayout)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.topic_image)
    public ImageView topicImageView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btn_back)
    public ImageButton backBtn;
    @BindView(R.id.dingyue_btn)
    public TextView dingyueBtn;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.article)
    public TextView articleCount;
    @BindView(R.id.simple_desc)
    public TextView simpleDesc;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.update_time)
    public TextView updateTime;
    @BindView(R.id.topic_label)
    public TextView subscribe;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    /**
     * Draws articleList itself, so loadArticles changes that list in place and then calls
     * notifyDataSetChanged.
     */
    public ArticleAdapter adapter;
    public List<ArticleBean> articleList = new ArrayList<>();
    /**
     * Read by the loadArticles response handler: false clears articleList before adding the page,
     * true appends the page to what is already shown.
     */
    public boolean loadMore = false;
    /**
     * One-based page number sent to the server. Refresh resets it to 1 and load-more increments
     * it.
     */
    public int page = 1;
    /**
     * Set from PageInfo.getTotal() on each successful article response; the load-more listener
     * compares page against it.
     */
    public int totalCount = 0;
    /**
     * Sent as the request size, so each call asks for at most 10 articles.
     */
    public int pageSize = 10;
    /**
     * Stays null until bindTopic receives a topic; loadArticles and onClick check for null before
     * they use it.
     */
    public TopicBean topicBean;
    /**
     * An empty string means no user is logged in; bindTopic then skips the concern-status lookup
     * and the trace upload.
     */
    public String userId = "";

    /**
     * 处理列表，点击事件，刷新事件，更新数据
     */
    public void setupList() {
        // The app bar listener dereferences topicBean only once the header is scrolled past
        // halfway, and by then bindTopic has normally set it.
        setupAppBarListener();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new ArticleAdapter(TopicDetailActivity1.this,articleList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Opens ArticleDetailActivity with the tapped article serialized under Constant.DATA_KEY.
        adapter.setOnItemClickListener(new ArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle data = new Bundle();
                data.putSerializable(Constant.DATA_KEY, articleList.get(position));
                Util.startActivityWithBundle(TopicDetailActivity1.this,ArticleDetailActivity.class, data);
            }
        });
        //处理顶部状态栏
        setupStatusBar();
        // Pull-to-refresh returns to page 1 in replace mode, so the list is rebuilt from the first
        // page.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            loadArticles(page);
            loadMore = false;
        });
        // page grows before the check, and when it passes totalCount no request is made.
        // finishLoadMore(1000) still runs in both cases, so the footer always closes; for example,
        // with totalCount 2 and page 2, a pull sets page to 3 and sends nothing.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            if (page <= totalCount) {
                loadArticles(page);
                loadMore = true;
            }
            refreshlayout.finishLoadMore(1000);
        });
    }

    /**
     * With the default hooks below (transparent true, dark mode false), API 19 and later get a
     * transparent status bar and no dark-mode call.
     */
    public final void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            // 使用沉浸状态栏，限4.4以上手机
            if (isStatusBarTransparent()) {
                StatusBarUtil.setTransparentStatusBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            // 状态栏背景为浅色时将字体、icon颜色设为深色
            if (isStatusBarDarkMode()) {
                StatusBarUtil.setStatusBarMode(this, true, isStatusBarTransparent());
            }
        }
    }

    public final void setupAppBarListener() {
        //添加AppBarLayout的监听事件，监听其偏移量
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset is 0 when the header is fully expanded and becomes more negative as
            // it collapses; the header's state is decided by comparing it with half of
            // headLayout's height.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 完全折叠时保持当前状态
                if (verticalOffset != 0 && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    return;
                }
                if (verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle("");
                    backBtn.setVisibility(View.GONE);
                    dingyueBtn.setVisibility(View.GONE);
                } else if (verticalOffset <= -headLayout.getHeight() / 2) {
                    //设置折叠标题的文字颜色
                    collapsingToolbarLayout.setTitle(topicBean.getTitle());
                    collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.topic_title));//折叠后标题颜色
                    collapsingToolbarLayout.setExpandedTitleColor(getResources().
                            getColor(android.R.color.transparent));//展开时标题全透明
                    backBtn.setVisibility(View.VISIBLE);
                    dingyueBtn.setVisibility(View.VISIBLE);
                    // Leaves full-screen mode and resets system UI flags before the status bar is
                    // recolored to getStatusBarColor().
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    StatusBarUtil.setStatusBarMode(TopicDetailActivity1.this, true, false);
                    StatusBarUtil.setStatusBarColor(TopicDetailActivity1.this, getStatusBarColor());
                } else {
                    // Between fully expanded and half-collapsed, the status bar is transparent
                    // again and the collapsed title and buttons are hidden.
                    StatusBarUtil.setTransparentStatusBar(TopicDetailActivity1.this);
                    StatusBarUtil.setStatusBarMode(TopicDetailActivity1.this, false, true);
                    collapsingToolbarLayout.setTitle("");
                    backBtn.setVisibility(View.GONE);
                    dingyueBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Status-bar settings read by setupStatusBar and the app bar listener; they are not final, so
     * a subclass can override them.
     */
    public boolean isStatusBarDarkMode() {
        return false;
    }

    public boolean isStatusBarTransparent() {
        return true;
    }

    public int getStatusBarColor() {
        return R.color.white;
    }

    public void initData() {
        // userId is filled before bindTopic runs, because bindTopic checks it to decide whether to
        // load the concern status.
        LoginInfo userInfo = BaseApplication.getInstance().getLoginInfo();
        if (userInfo != null) {
            userId = userInfo.getUser_id();
        }
        // A non-empty topic_id extra takes priority and loads the topic from the server; otherwise
        // the serialized bean is used, and if that is absent too, bindTopic gets null and the page
        // stays empty.
        String topicId = getIntent().getStringExtra("topic_id");
        if (!StringUtils.isEmpty(topicId) && topicId != null) {
            loadTopicById(topicId);
        } else {
            TopicBean topicBean = (TopicBean) getIntent().getSerializableExtra(Constant.DATA_KEY);
            bindTopic(topicBean);
        }
    }

    /**
     * Fetches the topic detail for the given id and passes the returned bean to bindTopic.
     */
    public final void loadTopicById(String topicId) {
        GetTopicDetailReq req = new GetTopicDetailReq();
        req.setTopic_id(topicId);
        HttpClient.subscribe(HttpClient.createService(YJService.class).getTopicDetail(req),
                new BaseObserverY<TopicBean>(this,false) {
                    @Override
                    public void onSuccess(TopicBean topicBean) {
                        bindTopic(topicBean);
                    }
                });
    }

    /**
     * Must run before any article loading, since loadArticles returns without a request while
     * topicBean is null. The cover image URL is the static base with getCover_img() appended, and
     * it falls back to ic_launcher on error. The count and update-time texts come from format
     * string resources.
     */
    public final void bindTopic(TopicBean topicBean) {
        this.topicBean = topicBean;
        if (this.topicBean != null) {
            Util.reportData(this, "report_0000023","TopicDetailActivity1","TopicFragment", "",topicBean.getTopic_id());
            loadArticles(page);
            Glide.with(this)
                    .load("http://media.example:8002/static" + topicBean.getCover_img())
                    .error(R.drawable.ic_launcher)
                    .into(topicImageView);
            String count = String.format(getResources().getString(R.string.article_count), topicBean.getArticle_count());
            articleCount.setText(count);
            title.setText(topicBean.getTitle());
            simpleDesc.setText(topicBean.getSummary());
            String upd = String.format(getResources().getString(R.string.update_time), DateUtil.formatFriendlyTime(topicBean.getLatest_update_time()));
            updateTime.setText(upd);
            // Runs only for a logged-in user: it starts the subscription-state lookup and uploads
            // a view trace of type "topic" for this topic id.
            if (!StringUtils.isEmpty(userId)) {
                loadConcernStatus();
                UploadTraceInfoReq uploadTraceInfoReq = new UploadTraceInfoReq();
                uploadTraceInfoReq.setUser_id(userId);
                uploadTraceInfoReq.setTrace_resource_type("topic");
                uploadTraceInfoReq.setTrace_resource_id(topicBean.getTopic_id());
                Util.uploadTraceInfo(this, uploadTraceInfoReq);
            }
        }
    }

    /**
     * Asks for the user's concern list and looks for this topic's id in getConcern_topic_list().
     * If the id is missing or the list is null, nothing changes and the views keep their current
     * text and handlers.
     */
    public final void loadConcernStatus() {
        GetConcernInfoReq req = new GetConcernInfoReq();
        req.setUser_id(userId);
        HttpClient.subscribe(HttpClient.createService(YJService.class).getConcernList(req),
                new BaseObserverY<GetConcernListResp>(this,false) {
                    @Override
                    public void onSuccess(GetConcernListResp resp) {
                        List<String> concernTopicList = resp.getConcern_topic_list();
                        // 如果已订阅
                        if (concernTopicList != null && concernTopicList.contains(topicBean.getTopic_id())) {
                            subscribe.setText("已订阅");
                            dingyueBtn.setText("已订阅");
                            // setOnClickListener replaces the listener that the view binding
                            // installed, so from now on these two views no longer go through
                            // onClick's login check.
                            subscribe.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    unsubscribeTopic(Constant.TOPIC_KEY, topicBean.getTopic_id());
                                }
                            });
                            dingyueBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    unsubscribeTopic(Constant.TOPIC_KEY, topicBean.getTopic_id());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Sends an add-concern request of the given type; on success it shows a toast and reloads the
     * concern status, and that reload switches the views to the subscribed text and handlers.
     */
    public final void subscribeTopic(String type, String topicId) {
        AddConcernInfoReq req = new AddConcernInfoReq();
        req.setUser_id(userId);
        req.setConcern_info_type(type);
        req.setConcern_info_id(topicId);
        HttpClient.subscribe(HttpClient.createService(YJService.class).addConcern(req),
                new BaseObserverY<Result>(this,false) {
                    @Override
                    public void onSuccess(Result result) {
                        Toasty.normal(BaseApplication.getAppContext(), "订阅成功", Toast.LENGTH_SHORT).show();
                        loadConcernStatus();
                    }
                });
    }

    /**
     * Sends a cancel-concern request. On success both views read "+订阅" and are re-bound to call
     * subscribeTopic directly, so the next tap subscribes again without passing through onClick.
     */
    public final void unsubscribeTopic(String type, String topicId) {
        AddConcernInfoReq req = new AddConcernInfoReq();
        req.setUser_id(userId);
        req.setConcern_info_type(type);
        req.setConcern_info_id(topicId);
        HttpClient.subscribe(HttpClient.createService(YJService.class).cancelConcern(req),
                new BaseObserverY<Result>(this,false) {
                    @Override
                    public void onSuccess(Result result) {
                        Toasty.normal(BaseApplication.getAppContext(), "取消订阅成功", Toast.LENGTH_SHORT).show();
                        subscribe.setText("+订阅");
                        dingyueBtn.setText("+订阅");
                        dingyueBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                subscribeTopic(Constant.TOPIC_KEY, topicBean.getTopic_id());
                            }
                        });
                        subscribe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                subscribeTopic(Constant.TOPIC_KEY, topicBean.getTopic_id());
                            }
                        });
                    }
                });
    }

    /**
     * Requests one page of the current topic's articles. On success it stores the total, clears or
     * appends according to loadMore, and refreshes the adapter.
     */
    public final void loadArticles(int page) {
        if (this.topicBean == null) {
            return;
        }
        GetArticleByTopic req = new GetArticleByTopic();
        req.setCurrent(page);
        req.setSize(pageSize);
        req.setTopic_id(topicBean.getTopic_id());
        HttpClient.subscribe(HttpClient.createService(YJService.class).getArticlesByTopic(req),
                new BaseObserverY<PageInfo<List<ArticleBean>>>(this,false) {
                    @Override
                    public void onSuccess(PageInfo<List<ArticleBean>> page) {
                        if (page != null && page.getRecords() != null) {
                            totalCount = page.getTotal();
                            if (!loadMore) {
                                articleList.clear();
                            }
                            for (ArticleBean articleBean : page.getRecords()) {
                                articleList.add(articleBean);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Outside the null check, so the refresh indicator stops even when the
                        // response carries no records.
                        refreshLayout.finishRefresh(500);
                    }
                });
    }

    /**
     * The back views close the screen. The subscribe views need a topic and a logged-in user, or
     * else they open LoginActivity. Share sends the topic's web page, title, summary and cover
     * image to WeChat.
     */
    @OnClick({R.id.btn_back, R.id.image_back, R.id.dingyue_btn, R.id.image_share,R.id.topic_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.image_back:
                finish();
                break;
            case R.id.topic_label:
            case R.id.dingyue_btn:
                if (topicBean == null) {
                    break;
                }
                if (Util.isLoggedIn()) {
                    subscribeTopic(Constant.TOPIC_KEY, topicBean.getTopic_id());
                } else {
                    Util.startActivityWithBundle(this, LoginActivity.class, null);
                }
                break;
            case R.id.image_share:
                if (topicBean == null) {
                    break;
                }
                // The share link and the thumbnail use the same host as the cover image loaded in
                // bindTopic.
                String url = "http://media.example:8002/topic/" + topicBean.getTopic_id();
                WxShareUtils.shareWebpageWithImage(this, Constant.WX_APP_ID, url, topicBean.getTitle(),
                        topicBean.getSummary(), "http://media.example:8002/static" + topicBean.getCover_img(),false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before setupList uses them, and setupList must
        // create the adapter and refresh listeners before initData starts requests whose handlers
        // use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        setupList();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginInfo userInfo = BaseApplication.getInstance().getLoginInfo();
        if (userInfo != null) {
            userId = userInfo.getUser_id();
        }
    }
}
