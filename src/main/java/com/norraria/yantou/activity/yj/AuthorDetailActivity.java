/*
 * Shows one author's profile above a paged, pull-to-refresh list of that author's articles, and
 * lets the user subscribe, unsubscribe or share the author. initData gets the author either by id
 * from the server or from a serialized bean in the intent. Both paths end in bindAuthor, which
 * fills the header, starts the first article load and reports the visit. page, total and
 * isLoadingMore are shared by the refresh and load-more listeners and by the loadArticles
 * callback, which either replaces or appends to the list the adapter shows. isConcern mirrors the
 * subscribe label and decides whether a tap adds or cancels the subscription.
 */
package com.norraria.yantou.activity.yj;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.adapter.ArticleAdapter;
import com.norraria.yantou.api.YJService;
import com.norraria.yantou.model.AddConcernInfoReq;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.AuthorBean;
import com.norraria.yantou.model.GetAuthorArticleReq;
import com.norraria.yantou.model.GetAuthorDetailReq;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.model.UploadTraceInfoReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.norraria.yantou.utils.WxShareUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class AuthorDetailActivity extends BaseActivity {
    @BindView(R.id.image_icon)
    public RoundImageView imageIcon;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.desc)
    public TextView desc;
    @BindView(R.id.update_time)
    public TextView updateTime;
    @BindView(R.id.article)
    public TextView article;
    @BindView(R.id.imageview_left)
    public ImageView imageViewIsPay;
    @BindView(R.id.layout_pay)
    public RelativeLayout payLayout;
    @BindView(R.id.error_layout)
    public LinearLayout mErrorLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.subscribe)
    public TextView subscribe;

    /**
     * Set from the bound author and flipped only when an add or cancel request succeeds, then read
     * by onClick to choose which request to send.
     */
    public boolean isConcern;
    public ArticleAdapter adapter;
    public List<ArticleBean> articles = new ArrayList<>();
    /**
     * When true, the next article response is appended. When false, it replaces the list and
     * updates the empty-state layout.
     */
    public boolean isLoadingMore = false;
    /**
     * The page number starts at 1, is reset by pull-to-refresh and is advanced by load-more.
     */
    public int page = 1;
    /**
     * Taken from the latest page response and compared with page before load-more asks for another
     * page.
     */
    public int total = 0;
    public int pageSize = 10;
    public AuthorBean author;
    public String userId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_detail;
    }

    @Override
    public void initData() {
        // userId is read before an author can be bound because bindAuthor uses it to decide
        // whether to upload a trace.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        }
        String authorId = getIntent().getStringExtra("author_id");
        // A non-blank author_id extra wins and triggers a server fetch. Otherwise the author comes
        // serialized under DATA_KEY and may be null, in which case bindAuthor leaves the header
        // empty and loads no articles.
        if (!StringUtils.isBlank(authorId) && authorId != null) {
            loadAuthor(authorId);
        } else {
            AuthorBean authorBean = (AuthorBean) getIntent().getSerializableExtra(Constant.DATA_KEY);
            bindAuthor(authorBean);
        }
    }

    public final void loadAuthor(String authorId) {
        GetAuthorDetailReq getAuthorDetailReq = new GetAuthorDetailReq();
        getAuthorDetailReq.setAuthor_id(authorId);
        HttpClient.subscribe(HttpClient.createService(YJService.class).getAuthorDetail(getAuthorDetailReq), new BaseObserverY<AuthorBean>(AuthorDetailActivity.this, false) {
            @Override
            public void onSuccess(AuthorBean data) {
                bindAuthor(data);
            }
        });
    }

    public final void loadArticles(int page) {
        // Without a bound author there is no id to query, so no request is made.
        if(author == null){
            return;
        }
        GetAuthorArticleReq getArticlesByTopicReq = new GetAuthorArticleReq();
        getArticlesByTopicReq.setAuthor_id(author.getAuthor_id());
        getArticlesByTopicReq.setCurrent(page);
        getArticlesByTopicReq.setSize(this.pageSize);

        HttpClient.subscribe(HttpClient.createService(YJService.class).getArticlesByAuthor(getArticlesByTopicReq), new BaseObserverY<PageInfo<List<ArticleBean>>>(AuthorDetailActivity.this, false) {
            @Override
            public void onSuccess(PageInfo<List<ArticleBean>> data) {
                // A null response or record list leaves the list untouched, but the refresh
                // indicator is still closed below.
                if (data != null && data.getRecords() != null) {
                    total = data.getTotal();
                    // On a refresh or first load the list is cleared before appending. The error
                    // layout shows only when this page has no records, so an author with no
                    // articles gets an empty list and a visible error layout.
                    if (!isLoadingMore) {
                        articles.clear();
                        if (AuthorDetailActivity.this.mErrorLayout != null) {
                            AuthorDetailActivity.this.mErrorLayout.setVisibility(data.getRecords().size() > 0 ? View.GONE : View.VISIBLE);
                        }

                    }
                    for (ArticleBean item : data.getRecords()) {
                        articles.add(item);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Closes the pull-to-refresh indicator after 500 ms whether or not records came
                // back.
                refreshLayout.finishRefresh(500);
            }
        });
    }

    public final void bindAuthor(AuthorBean authorBean) {
        // The field is assigned even when null, which makes later share, subscribe and article
        // loads do nothing.
        this.author = authorBean;

        if (this.author != null) {
            Util.reportData(AuthorDetailActivity.this,"report_0000024",
                    "AuthorDetailActivity",
                    "AuthorFragment","",this.author.getAuthor_id());
            // The label and isConcern are set together so that onClick's toggle matches what the
            // user sees.
            if (this.author.isConcern()) {
                subscribe.setText("已订阅");
                isConcern = true;
            } else {
                subscribe.setText("+订阅");
                isConcern = false;
            }
            // payLayout is hidden in both branches; only the pro icon differs, and it is visible
            // when isPro is true.
            if (this.author.isPro()) {
                payLayout.setVisibility(View.GONE);
                imageViewIsPay.setVisibility(View.VISIBLE);
            } else {
                imageViewIsPay.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
            }
            name.setText(this.author.getAuthor_name());
            desc.setText(this.author.getAuthor_desc());
            String articleCount = String.format(getResources()
                    .getString(R.string.article_count_1), this.author.getArticle_number());
            article.setText(articleCount);
            updateTime.setText(DateUtil.formatUtcTime(this.author.getLatest_update_time()));
            // The head image path is appended to the media server's static prefix, and a failed
            // load shows the launcher icon.
            Glide.with(AuthorDetailActivity.this)
                    .load("http://media.example:8002/static" + this.author.getAuthor_head_img())
                    .error(R.drawable.ic_launcher)
                    .into(imageIcon);
            // Loads the page currently held in page, which is 1 unless paging has already moved
            // on.
            loadArticles(page);
            // The trace is uploaded only for a logged-in user, with the author as the traced
            // resource.
            if (!StringUtils.isBlank(userId)) {
                final UploadTraceInfoReq req = new UploadTraceInfoReq();
                req.setUser_id(userId);
                req.setTrace_resource_type("author");
                req.setTrace_resource_id(this.author.getAuthor_id());
                Util.uploadTraceInfo(AuthorDetailActivity.this, req);
            }
        }
    }

    @Override
    public void initView() {
        //加载ViewData
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AuthorDetailActivity.this);
        // The adapter shares the articles list by reference, and loadArticles mutates that list in
        // place, so notifyDataSetChanged is enough to redraw it.
        adapter = new ArticleAdapter(AuthorDetailActivity.this, articles);
        //在前面我们已经得到了Context类型的上下文，
        //和用于存放数据的列表
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置为垂直布局，这也是默认的
        //设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked article is picked by position from the shared list and passed to the
                // article detail screen under DATA_KEY.
                bundle.putSerializable(Constant.DATA_KEY, articles.get(position));
                Util.startActivityWithBundle(AuthorDetailActivity.this, ArticleDetailActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // isLoadingMore is cleared only after the request starts. The callback reads the
                // flag when the response arrives, so a response handled after this line replaces
                // the list rather than appending to it.
                page = 1;
                loadArticles(page);
                isLoadingMore = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is incremented before the check. With total 3 and page 3, page becomes 4,
                // fails page <= total, and no request is made, yet page stays 4. The indicator
                // closes after 1000 ms either way.
                page++;
                if (page <= total) {
                    loadArticles(page);
                    isLoadingMore = true;
                }
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * The share and subscribe branches dereference author, so they do nothing until an author has
     * been bound.
     */
    @OnClick({R.id.btn_back, R.id.btn_share, R.id.subscribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // A logged-in tap adds or cancels the subscription according to isConcern, and the
            // label changes only when the server call succeeds. A logged-out tap opens the login
            // screen instead.
            case R.id.subscribe:
                if (author == null) {
                    break;
                }
                if (Util.isLoggedIn()) {
                    if (isConcern) {
                        removeConcern(Constant.AUTHOR_KEY, author.getAuthor_id());
                    } else {
                        addConcern(Constant.AUTHOR_KEY, author.getAuthor_id());
                    }
                } else {
                    Util.startActivityWithBundle(AuthorDetailActivity.this, LoginActivity.class, null);
                }
                break;
            case R.id.btn_share:
                if (author == null) {
                    break;
                }
                // The shared link points at the author's page on the media server, and the
                // thumbnail uses the same static image path as the header.
                String shareUrl = "http://media.example:8002" + "/author/" + author.getAuthor_id();
                WxShareUtils.shareWebpageWithImage(AuthorDetailActivity.this, Constant.WX_APP_ID, shareUrl,
                        author.getAuthor_name(), author.getAuthor_desc(), "http://media.example:8002/static" + author.getAuthor_head_img(), false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the login so that a user who logged in from the subscribe prompt has their id
        // used in later requests. A null login keeps the previous userId.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        }
    }

    public final void addConcern(String objType, String objId) {
        AddConcernInfoReq req = new AddConcernInfoReq();
        req.setUser_id(userId);
        req.setConcern_info_type(objType);
        req.setConcern_info_id(objId);
        // Only a successful response flips isConcern and the label, so a failed request leaves the
        // screen showing the old state.
        HttpClient.subscribe(HttpClient.createService(YJService.class).addConcern(req), new BaseObserverY<Result>(AuthorDetailActivity.this, false) {
            @Override
            public void onSuccess(Result data) {
                isConcern = true;
                subscribe.setText("已订阅");
                Toasty.normal(BaseApplication.getAppContext(), "订阅成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void removeConcern(String objType, String objId) {
        AddConcernInfoReq req = new AddConcernInfoReq();
        req.setUser_id(userId);
        req.setConcern_info_type(objType);
        req.setConcern_info_id(objId);
        // Cancelling builds the same request type as adding and sends it through the cancel
        // endpoint. On success the label is reset to the unsubscribed text.
        HttpClient.subscribe(HttpClient.createService(YJService.class).cancelConcern(req), new BaseObserverY<Result>(AuthorDetailActivity.this, false) {
            @Override
            public void onSuccess(Result data) {
                Toasty.normal(BaseApplication.getAppContext(), "取消订阅成功", Toast.LENGTH_SHORT).show();
                subscribe.setText("+订阅");
                isConcern = false;
            }
        });
    }
}
