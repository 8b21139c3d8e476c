/*
 * Shows a paged list of articles with pull-to-refresh and load-more, and opens a detail screen for
 * a tapped item. initData fetches page 1. The refresh listener resets page to 1 and the load-more
 * listener advances it, and both go through loadArticles. Each response either replaces or extends
 * the shared articles list depending on isLoadMore, then the adapter is told to redraw. page,
 * total and isLoadMore are the state these callbacks share.
 */
package com.norraria.yantou.fragment.yanjiu;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.adapter.ArticleAdapter;
import com.norraria.yantou.api.YJService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.model.PageReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.error_layout)
    public LinearLayout mErrorLayout;

    public ArticleAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it is changed in place rather than
     * replaced, so the adapter and this fragment see the same items.
     */
    public List<ArticleBean> articles = new ArrayList<>();

    /**
     * page is the 1-based page last requested, total is the value from the latest response that
     * bounds load-more, and isLoadMore picks whether a response appends (true) or replaces
     * (false).
     */
    public int page = 1;
    public int total = 0;
    public int pageSize = 10;
    public boolean isLoadMore = false;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_article;
    }


    @Override
    public void initView(View view) {
        mErrorLayout.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new ArticleAdapter(getActivity(), articles);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped article goes out as a Serializable extra under Constant.DATA_KEY, so
                // the cast needs ArticleBean to be Serializable at runtime.
                bundle.putSerializable(Constant.DATA_KEY, (Serializable) articles.get(position));
                Util.startActivityWithBundle(getActivity(), ArticleDetailActivity.class, bundle);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page and clears isLoadMore, so the response
                // replaces the list instead of appending to it.
                page = 1;
                loadArticles(page);
                isLoadMore = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before it is compared with total: with total 3 and page 3, page
                // becomes 4 and no request is sent. finishLoadMore(1000) ends the indicator after
                // 1000 ms either way.
                page++;
                if (page <= total) {
                    loadArticles(page);
                    isLoadMore = true;
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first fetch uses page's starting value of 1, with isLoadMore false, so the list is
        // replaced.
        loadArticles(page);
    }

    /**
     * Builds a PageReq for the given page with pageSize items and subscribes to the article
     * service; onSuccess below merges the result.
     */
    public final void loadArticles(int current) {
        PageReq req = new PageReq();
        req.setCurrent(current);
        req.setSize(pageSize);

        YJService service = HttpClient.createService(YJService.class);
        HttpClient.subscribe(service.getArticleInfo(req), new BaseObserverY<PageInfo<List<ArticleBean>>>(getActivity(), false) {
            @Override
            public void onSuccess(PageInfo<List<ArticleBean>> articleGroup) {
                // A null response or null records leaves the list untouched but still ends the
                // refresh indicator.
                if (articleGroup != null && articleGroup.getRecords() != null) {
                    // The null checks guard the bound views, which unbind sets back to null.
                    if (mErrorLayout != null)
                        mErrorLayout.setVisibility(articleGroup.getRecords().size() > 0 ? View.GONE : View.VISIBLE);
                    total = articleGroup.getTotal();
                    // Without the load-more flag the new page replaces the current items; with it
                    // the records are appended after them.
                    if (!isLoadMore)
                        articles.clear();
                    // The loop variable shadows the field, so the add must name
                    // ArticleFragment.this.articles.
                    for (ArticleBean articles : articleGroup.getRecords()) {
                        ArticleFragment.this.articles.add(articles);
                    }
                    adapter.notifyDataSetChanged();
                }
                if (refreshLayout != null)
                    refreshLayout.finishRefresh(500);
            }
        });
    }
}
