/*
 * Shows a paged list of pushed articles and opens a detail screen for the tapped one. initData
 * sets the title and calls autoRefresh. The refresh listener then resets page to 1 and calls
 * loadArticles, and the load-more listener advances page. loadArticles fetches one page, and its
 * success callback either replaces or extends the articles list, depending on isLoadMore. The
 * adapter was built over that same list instance, so the callback then notifies it. The error
 * layout is shown only when a first-page load returns no usable data.
 */
package com.norraria.yantou.activity.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.adapter.TSArticleListAdapter;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表
 */
public class TsArListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;

    private TSArticleListAdapter adapter;

    private boolean isLoadMore = false;
    /**
     * The adapter is given this very list, so it must be changed in place with clear and add
     * rather than reassigned. Each change needs adapter.notifyDataSetChanged to show.
     */
    private List<ArticleBean> articles = new ArrayList<>();
    /**
     * Page number sent as the current request parameter; a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Taken from the last response's getTotal and compared against page before any further page is
     * requested. It starts at 0, so a load-more before any response sends no request.
     */
    private int total = 0;
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ts_list;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new TSArticleListAdapter(this, articles);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TSArticleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter displays, so the bean handed to
                // ArticleDetailActivity is the one on the tapped row.
                bundle.putSerializable(Constant.DATA_KEY, articles.get(position));
                Util.startActivityWithBundle(TsArListActivity.this, ArticleDetailActivity.class, bundle);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadArticles(page);
                // onSuccess reads this flag to decide between clearing the list and appending to
                // it. A refresh must leave it false so the new first page replaces the old rows.
                isLoadMore = false;
                // The spinner is closed on a fixed 500 ms delay whether or not the response has
                // arrived. onSuccess calls finishRefresh(500) again.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised even when no request follows. For example, with total 3 and page
                // 3, a pull makes page 4, sends nothing and only closes the footer.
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
        title.setText("文章推送");
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    private void loadArticles(int current){
        MyInfoService myInfoService= HttpClient.createService(MyInfoService.class);
        HttpClient.subscribe(myInfoService.getJpushTaskArticles(pageSize, current,"WZ"), new BaseObserverY<PageInfo<List<ArticleBean>>>(this, false) {
            @Override
            public void onSuccess(PageInfo<List<ArticleBean>> data) {
                // A null body or null records leaves the rows already shown untouched.
                if(null != data&&data.getRecords()!=null){
                    if(mErrorLayout != null){
                        mErrorLayout.setVisibility(View.GONE);
                    }
                    total = data.getTotal();
                    // On refresh the old rows are dropped before the new page is added. On load
                    // more the page is appended after them.
                    if(!isLoadMore){
                        articles.clear();
                    }
                    for(ArticleBean resp : data.getRecords()){
                        articles.add(resp);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty load-more keeps the existing rows visible, so the error layout is
                    // only shown for a first page.
                    if(!isLoadMore&&mErrorLayout != null){
                        mErrorLayout.setVisibility(View.VISIBLE);
                    }
                }
                refreshLayout.finishRefresh(500);
            }
        });
    }

}
