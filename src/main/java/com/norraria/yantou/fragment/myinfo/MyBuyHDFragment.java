/*
 * Lists the HD activities the user has paid for, one page at a time, and opens HDDetailActivity
 * for a tapped entry. page, total and loadingMore are shared by the refresh listener, the
 * load-more listener and the response callback in loadHdPage. A refresh resets them so the next
 * response replaces hdList, while a load-more request makes the response append. Records from
 * getPayRecordPage flow into hdList, which HuodongAdapter renders.
 */
package com.norraria.yantou.fragment.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.adapter.HuodongAdapter;
import com.norraria.yantou.api.HDService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.HDBaseIno;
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

public class MyBuyHDFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_layout)
    public LinearLayout mErrorLayout;

    public HuodongAdapter adapter;

    /**
     * Tells the next onSuccess whether to append to hdList (true) or to clear it first (false).
     */
    public boolean loadingMore = false;
    public int page = 1;
    /**
     * Taken from each response's getTotal and compared with page to stop further load-more
     * requests; it is 0 until the first response.
     */
    public int total = 0;
    public int pageSize = 10;
    public List<HDBaseIno> hdList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mybuy_hd;
    }

    @Override
    public void initData() {
        super.initData();
        mErrorLayout.setVisibility(View.GONE);
        // autoRefresh fires the OnRefreshListener set in initView, so the first page loads through
        // the same path as a pull-down; the listener must be registered before this runs.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new HuodongAdapter(getActivity(), hdList);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        //点击活动
        adapter.setOnItemClickListener(new HuodongAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped activity is passed to HDDetailActivity under Constant.DATA_KEY.
                bundle.putSerializable(Constant.DATA_KEY, hdList.get(position));
                Util.startActivityWithBundle(getActivity(), HDDetailActivity.class, bundle);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新逻辑
                page = 1;
                loadingMore = false;
                loadHdPage();
                // The delayed finish closes the indicator even if no success callback comes;
                // onSuccess may close it sooner.
                smartRefreshLayout.finishRefresh(800);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                page++;
                // page is incremented even when no request is sent. Example: with total 3 and page
                // 3, the next pull gives page 4, which fails page <= total, so nothing loads and
                // only the indicator closes.
                if (page <= total) {
                    loadHdPage();
                    // Set after the request is issued; onSuccess reads it to append this page
                    // instead of clearing the list.
                    loadingMore = true;
                }
                refreshLayout.finishLoadMore(500);
            }
        });

    }

    /*
     * 查询活动列表
     */
    public final void loadHdPage() {
        HDService service = HttpClient.createService(HDService.class);
        BaseObserverY<PageInfo<List<HDBaseIno>>> returnObs = new BaseObserverY<PageInfo<List<HDBaseIno>>>(getActivity(), false) {
            @Override
            public void onSuccess(PageInfo<List<HDBaseIno>> data) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                if (data == null)
                    return;
                // A null body returns before this line, leaving total, the list and the adapter
                // unchanged.
                total = data.getTotal();
                // The list is cleared only for refresh-driven loads, so page 1 replaces the list
                // and later pages extend it.
                if (!loadingMore)
                    hdList.clear();
                List<HDBaseIno> hdBaseInfos = data.getRecords();
                if (hdBaseInfos != null && hdBaseInfos.size() > 0) {
                    for (HDBaseIno hd : hdBaseInfos) {
                        hdList.add(hd);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The page size is passed first, then the one-based page number.
        HttpClient.subscribe(service.getPayRecordPage(pageSize, page), returnObs);
    }

}
