/*
 * Shows a subscription feed page in one of three states: a login prompt, a list of followed feed
 * items, or a fallback of hot authors and one hot topic when nothing followed comes back. onResume
 * picks the state from the login check and, when logged in, starts the refresh layout; its refresh
 * listener resets to page 1 and calls loadConcernInfo, and load-more advances the page.
 * loadConcernInfo merges up to four typed feed groups into the shared feeds list through addFeeds,
 * or falls back to loadAuthors and loadTopics when all groups are null. Item clicks rebuild
 * article or topic beans from the clicked feed and open detail screens.
 */
package com.norraria.yantou.fragment.yanjiu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.activity.yj.AuthorDetailActivity;
import com.norraria.yantou.activity.yj.TopicDetailActivity1;
import com.norraria.yantou.adapter.ConcernInfoAdapter;
import com.norraria.yantou.adapter.TJAuthorAdapter;
import com.norraria.yantou.adapter.TopicContentAdapter;
import com.norraria.yantou.api.YJService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.fragment.YJFragment;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.AuthorBean;
import com.norraria.yantou.model.ConcerFeedInfo;
import com.norraria.yantou.model.ConcernInfoBean;
import com.norraria.yantou.model.FeedBean;
import com.norraria.yantou.model.GetConcernInfoReq;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.TopicBean;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DYFragment extends BaseFragment {
    @BindView(R.id.dingyue_layout)
    public LinearLayout dingyueLayout;
    @BindView(R.id.undingyue)
    public LinearLayout unDingyueLayout;
    @BindView(R.id.unlogin)
    public LinearLayout unLoginLayout;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.topic_title)
    public TextView topicTitle;
    @BindView(R.id.dingyue_recyclerView)
    public RecyclerView dingyueRecyclerView;
    @BindView(R.id.topic_recyclerView)
    public RecyclerView recyclerViewTopic;
    @BindView(R.id.undingyue_scrollView)
    public ScrollView undingyueScrollView;
    @BindView(R.id.author_recyclerView)
    public RecyclerView recyclerViewAuthor;
    /**
     * Backing lists handed to the adapters in initView; they are only cleared and refilled in
     * place, never reassigned, so each adapter keeps seeing the same instance.
     */
    public List<AuthorBean> authors = new ArrayList<>();
    public List<ArticleBean> articles = new ArrayList<>();
    public List<FeedBean> feeds = new ArrayList<>();
    public TopicContentAdapter topicAdapter;
    public TJAuthorAdapter authorAdapter;
    public ConcernInfoAdapter concernAdapter;
    /**
     * First hot topic from loadTopics; a click on any article in the topic strip opens this whole
     * topic, whatever the position.
     */
    public TopicBean topic;
    // True while a further page is requested, so the loaded feeds are kept
    public boolean isLoadingMore = false;
    /**
     * 1-based page number sent as the request's current page; reset to 1 on refresh and in
     * onResume.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Total from the last successful response; load-more compares the page number against it to
     * decide whether to request.
     */
    public int total = 0;
    /**
     * Refreshed from the login info on each load; if the login info is null it keeps its previous
     * value.
     */
    public String userId = "";
    public boolean showMoreBtn = true;
    @BindView(R.id.content_layout)
    public LinearLayout contentLayout;
    @BindView(R.id.topic_more_1)
    public ImageView topMoreBtn;
    @BindView(R.id.author_more)
    public ImageView authorMoreBtn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dingyue;
    }

    /**
     * The flag travels in the fragment arguments under the key that initView reads back, so it is
     * available again when the fragment is recreated from its arguments.
     */
    public static DYFragment newInstance(boolean showMoreBtn) {
        DYFragment fragment = new DYFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_more_btn", showMoreBtn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View view) {
        // Both the arguments and the base-class arguments must be non-null, or the flag stays at its
        // default of true and both more buttons remain visible.
        Bundle args = getArguments();
        if (arguments != null) {
            if (args != null) {
                showMoreBtn = args.getBoolean("show_more_btn");
                if (!showMoreBtn) {
                    topMoreBtn.setVisibility(View.GONE);
                    authorMoreBtn.setVisibility(View.GONE);
                }
            }
        }
        // Authors are listed vertically, while the topic strip further down scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        authorAdapter = new TJAuthorAdapter(getActivity(), authors);
        recyclerViewAuthor.setLayoutManager(layoutManager);
        recyclerViewAuthor.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAuthor.setAdapter(authorAdapter);
        authorAdapter.setOnItemClickListener(new TJAuthorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle extras = new Bundle();
                // The cast is needed because putSerializable takes a Serializable; it throws
                // ClassCastException at runtime if AuthorBean does not implement it.
                extras.putSerializable(Constant.DATA_KEY, (Serializable) authors.get(position));
                Util.startActivityWithBundle(getActivity(), AuthorDetailActivity.class, extras);
            }
        });

        topicAdapter = new TopicContentAdapter(getActivity(), articles);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTopic.setLayoutManager(manager);
        recyclerViewTopic.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTopic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new TopicContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle extras = new Bundle();
                extras.putSerializable(Constant.DATA_KEY, topic);
                Util.startActivityWithBundle(getActivity(), TopicDetailActivity1.class, extras);
            }
        });
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        concernAdapter = new ConcernInfoAdapter(getActivity(), feeds);
        dingyueRecyclerView.setLayoutManager(layoutManager1);
        dingyueRecyclerView.setItemAnimator(new DefaultItemAnimator());
        dingyueRecyclerView.setAdapter(concernAdapter);
        concernAdapter.setItemClickListener(new ConcernInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // One listener serves both clickable parts of a feed row by switching on the
                // clicked child's id; any other id does nothing.
                switch (view.getId()) {
                    case R.id.article_layout:
                        FeedBean bean = feeds.get(pos);
                        // Copies only the fields the feed item carries into a fresh ArticleBean;
                        // every other ArticleBean field keeps its default.
                        ArticleBean articleBean = new ArticleBean();
                        articleBean.setArticle_id(bean.getArticle_id());
                        articleBean.setTitle(bean.getTitle());
                        articleBean.setPuber_head_img(bean.getPuber_head_img());
                        articleBean.setSummary(bean.getSummary());
                        articleBean.setPuber_id(bean.getPuber_id());
                        articleBean.setHtml(bean.getHtml());
                        articleBean.setHtml_pro(bean.getHtml_pro());
                        articleBean.setPrice(bean.getPrice());
                        articleBean.setIs_author_pro(bean.isIs_author_pro());
                        articleBean.setPuber_name(bean.getPuber_name());
                        articleBean.setCover_img(bean.getCover_img());
                        Bundle extras = new Bundle();
                        extras.putSerializable(Constant.DATA_KEY, articleBean);
                        // Extra flag telling the detail screen that it was opened from this
                        // subscription list.
                        extras.putBoolean("is_from_dylist", true);
                        Util.startActivityWithBundle(getActivity(), ArticleDetailActivity.class, extras);
                        break;
                    case R.id.topic_more:
                        bean = feeds.get(pos);
                        // This local topic shadows the field of the same name, so the hot topic
                        // stored by loadTopics is left unchanged.
                        TopicBean topic = new TopicBean();
                        topic.setTopic_id(bean.getTopic_id());
                        topic.setSummary(bean.getSummary());
                        topic.setCover_img(bean.getCover_img());
                        topic.setArticle_count(bean.getArticle_count());
                        topic.setTitle(bean.getTitle());
                        topic.setLatest_update_time(bean.getLatest_update_time());
                        extras = new Bundle();
                        extras.putSerializable(Constant.DATA_KEY, topic);
                        Util.startActivityWithBundle(getActivity(), TopicDetailActivity1.class, extras);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and clears the load-more flag so the next successful response
                // rebuilds the feeds instead of appending to them.
                page = 1;
                loadConcernInfo(page);
                isLoadingMore = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the check, e.g. with total 3 and page 3 it becomes 4,
                // no request is sent, and the footer still closes after 500 ms.
                page++;
                if (page <= total) {
                    loadConcernInfo(page);
                    isLoadingMore = true;
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    /**
     * Requests one page of followed feeds for the logged-in user; it returns without any request
     * when no user id is known. The result either replaces or extends feeds depending on
     * isLoadingMore.
     */
    public final void loadConcernInfo(final int page) {
        Logger.d("execute getConcernInfo start...");
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null)
            userId = loginInfo.getUser_id();
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        GetConcernInfoReq req = new GetConcernInfoReq();
        req.setCurrent(page);
        req.setUser_id(userId);
        req.setSize(pageSize);
        HttpClient.subscribe(HttpClient.createService(YJService.class).getConcernInfo(req), new BaseObserverY<ConcernInfoBean>(getActivity(), false) {
            @Override
            public void showError(int code, String msg) {
                // Stops the refresh spinner on failure as well; refreshLayout is null-checked
                // because unbind sets it to null.
                super.showError(code, msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(ConcernInfoBean bean) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                Logger.d("execute getConcernInfo end.");
                if (bean != null) {
                    // Stored before the branch so that load-more can compare against it even when
                    // the page turns out empty.
                    total = bean.getTotal();
                    // All four groups null means nothing followed: the fallback lists are shown
                    // only for a fresh load, so an empty further page leaves the current feed on
                    // screen.
                    if (bean.getFeed0() == null && bean.getFeed1() == null && bean.getFeed2() == null && bean.getFeed3() == null) {
                        if (!isLoadingMore) {
                            Logger.d("execute getConcernInfo result1...");
                            if (undingyueScrollView != null)
                                undingyueScrollView.setVisibility(View.VISIBLE);
                            dingyueLayout.setVisibility(View.GONE);
                            loadAuthors();
                            loadTopics();
                        }
                    } else {
                        Logger.d("execute getConcernInfo result2...");
                        if (undingyueScrollView != null)
                            undingyueScrollView.setVisibility(View.GONE);
                        if (dingyueLayout != null)
                            dingyueLayout.setVisibility(View.VISIBLE);
                        total = bean.getTotal();
                        // A first page rebuilds the list; later pages append after the items
                        // already shown.
                        if (!isLoadingMore) {
                            feeds.clear();
                        }
                        // Groups are appended in fixed order feed0 to feed3, so that order decides
                        // display order within each page.
                        ConcerFeedInfo feed0 = bean.getFeed0();
                        if (feed0 != null)
                            addFeeds(feed0);
                        ConcerFeedInfo feed1 = bean.getFeed1();
                        if (feed1 != null)
                            addFeeds(feed1);
                        ConcerFeedInfo feed2 = bean.getFeed2();
                        if (feed2 != null)
                            addFeeds(feed2);
                        ConcerFeedInfo feed3 = bean.getFeed3();
                        if (feed3 != null)
                            addFeeds(feed3);
                        // One notify after all four groups, because addFeeds itself does not tell
                        // the adapter.
                        concernAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Appends every item of one feed group to feeds, stamping it with the group type when that
     * type is ar or tp; items of any other type keep the type they arrived with. Null or empty
     * data adds nothing.
     */
    public final void addFeeds(ConcerFeedInfo feedInfo) {
        List<FeedBean> data = feedInfo.getData();
        if (data != null && feedInfo.getData().size() > 0) {
            for (FeedBean bean : data) {
                if (feedInfo.getType().equals("ar"))
                    bean.setType("ar");
                else if (feedInfo.getType().equals("tp"))
                    bean.setType("tp");
                feeds.add(bean);
            }
        }
    }

    /**
     * Replaces the authors with the hot-author list; a null result leaves the list and adapter
     * untouched, while an empty list clears it.
     */
    public final void loadAuthors() {
        HttpClient.subscribe(HttpClient.createService(YJService.class).getHotAuthors(), new BaseObserverY<List<AuthorBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<AuthorBean> bean1) {
                if (bean1 != null) {
                    authors.clear();
                    for (AuthorBean item1 : bean1) {
                        authors.add(item1);
                    }
                    authorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Uses only the first hot topic: its title fills the header and its selected articles replace
     * the strip. A null or empty result changes nothing, and a topic without an article slice
     * leaves the strip empty.
     */
    public final void loadTopics() {
        HttpClient.subscribe(HttpClient.createService(YJService.class).getHotTopics(), new BaseObserverY<List<TopicBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<TopicBean> bean1) {
                if (bean1 != null && !bean1.isEmpty()) {
                    topic = bean1.get(0);
                    topicTitle.setText(topic.getTitle());
                    articles.clear();
                    if (topic.getArticle_select_ret_slice() != null) {
                        for (ArticleBean item1 : topic.getArticle_select_ret_slice()) {
                            articles.add(item1);
                        }
                    }
                    topicAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Both more buttons switch a tab in the parent fragment, which must be a YJFragment or the
     * cast throws ClassCastException.
     */
    @OnClick({R.id.topic_more_1, R.id.unlogin, R.id.author_more})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.topic_more_1:
                YJFragment yjFragment1 = (YJFragment) getParentFragment();
                yjFragment1.selectTab(3);
                break;
            case R.id.unlogin:
                Util.startActivityWithBundle(getActivity(), LoginActivity.class, null);
                break;
            case R.id.author_more:
                YJFragment yjFragment2 = (YJFragment) getParentFragment();
                yjFragment2.selectTab(4);
                break;
        }
    }

    /**
     * Runs on every return to the fragment, so a login made elsewhere takes effect here. When
     * logged in, autoRefresh fires the refresh listener and thus loads page 1. When logged out,
     * the login prompt is shown together with the hot authors and topic.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        if (Util.isLoggedIn()) {
            refreshLayout.autoRefresh();
            if (undingyueScrollView != null)
                undingyueScrollView.setVisibility(View.GONE);
            unDingyueLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            unLoginLayout.setVisibility(View.GONE);
        } else {
            if (undingyueScrollView != null)
                undingyueScrollView.setVisibility(View.VISIBLE);
            dingyueLayout.setVisibility(View.GONE);
            unDingyueLayout.setVisibility(View.GONE);
            unLoginLayout.setVisibility(View.VISIBLE);
            loadAuthors();
            loadTopics();
        }
    }
}
