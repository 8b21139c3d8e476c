/*
 * Lists the logged-in user's collected items page by page, filtered by the collect type given to
 * newInstance, and lets the user open or remove each one. Loading starts from initData through
 * autoRefresh and runs again on every onResume. Pull-to-refresh resets to page 1, and load-more
 * advances the page. The inherited page, isLoading and offset fields are shared across these
 * callbacks, and isLoading decides whether a response replaces the collects list or is appended to
 * it. Deleting an item triggers another refresh, so the list is rebuilt from the server.
 */
package com.norraria.yantou.fragment.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.adapter.MyCollectAdapter;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.CancelCollectReq;
import com.norraria.yantou.model.GetCollectReq;
import com.norraria.yantou.model.GetCollectResp;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class MySCAllFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public MyCollectAdapter collectAdapter;
    public List<GetCollectResp> collects = new ArrayList<>();

    /**
     * Set from the "collect_type" argument in initData and mapped to the request type in
     * loadCollects.
     */
    public String collectType = "";

    public MySCAllFragment() {
    }

    /**
     * This is the only place the collect_type argument is set. A fragment made with the plain
     * constructor has no arguments, and initData would then throw when it calls getString on a
     * null Bundle.
     */
    public static MySCAllFragment newInstance(String collectType) {
        MySCAllFragment fragment = new MySCAllFragment();
        Bundle args = new Bundle();
        args.putString("collect_type", collectType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mysc_all;
    }

    @Override
    public void initData() {
        super.initData();
        collectType = getArguments().getString("collect_type");
        // autoRefresh fires the refresh listener set in initView, which does the actual loading.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initView(View view) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting isLoading makes the next response replace the list instead of
                // appending to it.
                page = 1;
                isLoading = false;
                loadCollects();
                // Closes the spinner after 800 ms whether or not the request has returned.
                refreshLayout.finishRefresh(800);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances even when no request is sent, so repeated pulls past the limit
                // keep raising it until a refresh resets it to 1.
                page++;
                //底部可以再加载
                if (page <= offset) {
                    loadCollects();
                    // The success handler reads isLoading when the response arrives; true there
                    // means the page is appended rather than replacing the list.
                    isLoading = true;
                }
                refreshLayout.finishLoadMore(800);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        collectAdapter = new MyCollectAdapter(getActivity(), collects);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener(new MyCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle resBundle = new Bundle();
                // The adapter reports which child view was tapped, and its id picks the action.
                // Other ids do nothing.
                switch (view.getId()) {
                    case R.id.article_layout:
                        //点击文章
                        ArticleBean articleBean = collects.get(position).getArticle_select_ret();
                        resBundle.putSerializable(Constant.DATA_KEY, articleBean);
                        Util.startActivityWithBundle(getActivity(), ArticleDetailActivity.class, resBundle);
                        break;
                    case R.id.kx_layout:
                        //点击看点
                        KXSelectResp selectResp = collects.get(position).getKx_select_info();
                        // The stored kx contents are overwritten with the output of
                        // DesUtils.decrypt before the object is handed to KXDetailActivity.
                        selectResp.setKx_contents(DesUtils.decrypt(Constant.YANKE_KEY, selectResp.getKx_contents()));
                        resBundle.putSerializable(Constant.DATA_KEY, selectResp);
                        Util.startActivityWithBundle(getActivity(), KXDetailActivity.class, resBundle);
                        break;
                    case R.id.kx_delete:
                        //取消收藏
                        String collectId = collects.get(position).getCollect_id();
                        deleteCollect(collectId);
                        break;

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 and replaces the list with the server's current data.
        page = 1;
        isLoading = false;
        loadCollects();
    }

    public final void deleteCollect(String collectId) {
        CancelCollectReq req = new CancelCollectReq();
        req.setCollect_id(collectId);
        KXService service = HttpClient.createService(KXService.class);
        HttpClient.subscribe(service.cancelCollect(req), new BaseObserverY<Result>(getActivity(), false) {
            @Override
            public void onSuccess(Result result) {
                Toasty.normal(BaseApplication.getAppContext(), "删除收藏成功", Toast.LENGTH_SHORT).show();
                // Refreshing after a delete rebuilds the list from page 1 without the removed
                // item.
                refreshLayout.autoRefresh();
            }

            @Override
            public void showError(int code, String message) {
                super.showError(code, message);
                // Shows the server's message as an error toast in addition to the base handling.
                Toasty.error(BaseApplication.getAppContext(), message).show();
            }
        });
    }

    public final void loadCollects() {

        // Without login info no request is sent, and the list keeps its current content.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        String userId = "";
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
            GetCollectReq collectReq = new GetCollectReq();
            collectReq.setUser_id(userId);

            String type = "";
            // "all" and any unrecognised value send an empty type, "kx" is sent as is, "yj"
            // becomes "article" and "hd" becomes "activity".
            if (collectType.equals("all")) {
                type = "";
            } else if (collectType.equals("kx")) {
                type = "kx";
            } else if (collectType.equals("yj")) {
                type = "article";
            } else if (collectType.equals("hd")) {
                type = "activity";
            }
            KXService service = HttpClient.createService(KXService.class);
            // Requests one page of pageSize items at the current page number.
            HttpClient.subscribe(service.getCollectPage(type, page, pageSize), new BaseObserverY<PageInfo<List<GetCollectResp>>>(getActivity(), false) {
                @Override
                public void onSuccess(PageInfo<List<GetCollectResp>> pageStat) {
                    if (null != pageStat) {
                        if (pageStat.getRecords() != null) {
                            // offset is updated from every response that has records, so the
                            // load-more limit follows the latest total.
                            offset = pageStat.getTotal();
                            //如果不是加载更多，则清空积压的数据
                            if (!isLoading) {
                                collects.clear();
                            }
                            for (GetCollectResp collectResp : pageStat.getRecords()) {
                                collects.add(collectResp);
                            }
                            collectAdapter.notifyDataSetChanged();
                        }
                    }
                    // Runs even when the page or its records are null, which ends any refresh
                    // still showing.
                    refreshLayout.finishRefresh(500);
                }

            });
        }
    }
}
