/*
 * Lists the user's activity records page by page, with pull-to-refresh and load-more. A refresh
 * resets to page 1 and replaces hdList, while load-more raises pageNum and appends; isLoadMore
 * tells loadData's response handler which of the two to do. The adapter is built over hdList
 * itself, so the screen shows that list after notifyDataSetChanged, and tapping an item opens its
 * details.
 */
package com.norraria.yantou.activity.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.adapter.HuodongAdapter;
import com.norraria.yantou.api.HDService;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HDCenterActivity extends BaseActivity {

    public HuodongAdapter adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public List<HDBaseIno> hdList = new ArrayList<>();

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.mErrorLayout)
    public LinearLayout mErrorLayout;
    /**
     * When false the next response replaces hdList; when true it appends.
     */
    public boolean isLoadMore = false;
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Holds getTotal from the last response and serves only as the upper bound for pageNum when
     * loading more.
     */
    public int totalCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hd_center;
    }

    @Override
    public void initData() {
        mErrorLayout.setVisibility(View.GONE);

        // autoRefresh triggers the OnRefreshListener set in initView, and that listener makes the
        // first request.
        smartRefreshLayout.autoRefresh();

        Util.reportData(this, "report_0000025", "HDCenterActivity", "UserCenterActivity", "", "");
    }

    @Override
    public void initView() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        adapter = new HuodongAdapter(this, hdList);

        recyclerView.setLayoutManager(lm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HuodongAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The record is passed to HDDetailActivity as a Serializable, so the cast throws
                // unless the item type implements it.
                bundle.putSerializable(Constant.DATA_KEY, (Serializable) hdList.get(position));
                Util.startActivityWithBundle(HDCenterActivity.this, HDDetailActivity.class, bundle);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                isLoadMore = false;
                loadData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {// 加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum goes up even when no request follows, and only a refresh resets it. With
                // totalCount 3 and pageNum 3, the pull makes it 4, 4 > 3, and nothing is fetched.
                pageNum++;

                if (pageNum <= totalCount) {
                    loadData();
                    isLoadMore = true;
                }

                // The load-more indicator closes after 500 ms whether or not a request was sent.
                refreshLayout.finishLoadMore(500);
            }
        });
    }


    /**
     * Requests page pageNum of size pageSize. On success it ends the refresh animation and stores
     * the total. It then clears hdList unless isLoadMore is set, appends the records, and notifies
     * the adapter only when the page had records.
     */
    public final void loadData() {
        HttpClient.subscribe(HttpClient.createService(HDService.class).getMyRecordPage(pageSize, pageNum), new BaseObserverY<PageInfo<List<HDBaseIno>>>(this, false) {
            @Override
            public void onSuccess(PageInfo<List<HDBaseIno>> reportInfoPageInfo) {
                smartRefreshLayout.finishRefresh();

                if (reportInfoPageInfo != null) {
                    totalCount = reportInfoPageInfo.getTotal();

                    if (!isLoadMore) {
                        hdList.clear();
                    }

                    List<HDBaseIno> reportInfoList = reportInfoPageInfo.getRecords();
                    if (reportInfoList != null && reportInfoList.size() > 0) {
                        for (HDBaseIno hdInfo : reportInfoList) {
                            hdList.add(hdInfo);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
