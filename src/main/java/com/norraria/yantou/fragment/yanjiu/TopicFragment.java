/*
 * Shows a paged list of topics with pull-to-refresh and load-more, fetching pages of pageSize
 * entries. initView binds the adapter to the shared topics list and sets the listeners, initData
 * loads the first page, and loadTopics handles every request. Its success callback either replaces
 * or extends topics depending on the loading flag, then redraws the list and closes the refresh
 * header. Tapping a row opens the topic detail screen with that TopicBean.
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
import com.norraria.yantou.activity.yj.TopicDetailActivity1;
import com.norraria.yantou.adapter.YanjiuTopicListAdapter;
import com.norraria.yantou.api.YJService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.model.PageReq;
import com.norraria.yantou.model.TopicBean;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//主题列表
public class TopicFragment extends BaseFragment {
    @BindView(R.id.error_layout)
    public LinearLayout mErrorLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    /**
     * Reads the same topics list instance, so changes appear after notifyDataSetChanged.
     */
    public YanjiuTopicListAdapter adapter;

    /**
     * False makes the next response replace topics; true makes it append.
     */
    public boolean loading = false;
    public List<TopicBean> topics = new ArrayList<>();
    public int page = 1;
    //数据总数
    public int total = 0;
    /**
     * Sent as the PageReq size on every request.
     */
    public int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void initData() {
        super.initData();
        loadTopics(page); //加载默认
    }

    @Override
    public void initView(View view) {
        mErrorLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TopicFragment.this.getActivity());
        adapter = new YanjiuTopicListAdapter(TopicFragment.this.getActivity(), topics);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new YanjiuTopicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped list entry is passed to the detail screen under Constant.DATA_KEY.
                TopicBean topic = topics.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.DATA_KEY, topic);
                Util.startActivityWithBundle(TopicFragment.this.getActivity(), TopicDetailActivity1.class, bundle);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike the load-more path, refresh does not close its header here; loadTopics'
                // onSuccess calls finishRefresh.
                page = 1;
                loadTopics(page);
                loading = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Requests a page only while page does not exceed total, but page advances either
                // way. For example, total 1 at page 1 gives page 2 and no request.
                if (page <= total) {
                    loadTopics(page);
                    loading = true;
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    //加载主题列表
    public final void loadTopics(int current) {
        PageReq pageReq = new PageReq();
        pageReq.setCurrent(current);
        pageReq.setSize(pageSize);
        BaseObserverY<PageInfo<List<TopicBean>>> observer = new BaseObserverY<PageInfo<List<TopicBean>>>(getActivity(), false) {
            @Override
            public void onSuccess(PageInfo<List<TopicBean>> data) {
                // A null body or null record list leaves topics and total unchanged, but the
                // refresh header is still closed below.
                if(data != null && data.getRecords() != null) {
                    total = data.getTotal();
                    if (!loading){
                        topics.clear();
                        if (mErrorLayout != null) {
                            // On replace, the error layout shows when this page has no records, as
                            // with an empty first page.
                            mErrorLayout.setVisibility(data.getRecords().size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                    // Records are appended in response order after any existing topics.
                    for (TopicBean bean : data.getRecords()) {
                        topics.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                }
                // refreshLayout is set to null by unbind, so it is checked before use.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(500);
                }
            }
        };
        HttpClient.subscribe(HttpClient.createService(YJService.class).getTopicInfo(pageReq), observer);
    }
}
