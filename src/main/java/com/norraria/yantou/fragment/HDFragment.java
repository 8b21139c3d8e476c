/*
 * Drives the activity list screen. initView adds a child search fragment, wires the RecyclerView
 * adapter and the pull-to-refresh listeners, and initData then calls autoRefresh, whose listener
 * resets paging and calls both loadRecordData and loadBannerData. loadRecordData fetches pages
 * from HDService and replaces items on a refresh page or appends to it on a load-more page;
 * loadingMore, pageNum and total are the state shared between the listeners and that response
 * handler. loadBannerData turns KXService resources into banner slides whose clicks open a web
 * page or, for a matching in-app link, the detail screen. List clicks and detail-opening banner
 * clicks send a user who is not logged in to LoginActivity.
 */
package com.norraria.yantou.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.activity.myinfo.WebActivity;
import com.norraria.yantou.adapter.HuodongAdapter;
import com.norraria.yantou.adapter.ImageAdapter1;
import com.norraria.yantou.api.HDService;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.model.DataBean;
import com.norraria.yantou.model.GetResourceResp;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StatusBarUtil;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class HDFragment extends BaseFragment implements CustomAdapt {
    public FragmentManager fragmentManager;
    public SearchBannerFragment searchBannerFragment;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.error_layout)
    public LinearLayout mErrorLayout;
    @BindView(R.id.indicator)
    public RectangleIndicator indicator;
    @BindView(R.id.banner)
    public Banner banner;

    public HuodongAdapter huodongAdapter;
    /**
     * Handed to huodongAdapter at construction and changed in place by loadRecordData, which then
     * calls notifyDataSetChanged; item clicks index into this same list, so positions stay aligned
     * with what the adapter shows.
     */
    public List<HDBaseIno> items = new ArrayList<>();
    /**
     * True once a load-more request has been started, so the next response is appended; onRefresh
     * sets it back to false so the response replaces the list.
     */
    public boolean loadingMore = false;
    /**
     * Page requested from getLivePage, starting at 1; onRefresh resets it to 1 and every load-more
     * pull adds 1.
     */
    public int pageNum = 1;
    public int pageSize2 = 10;
    /**
     * Last getTotal() value from any response; load-more compares pageNum against it, so before
     * the first response it is 0 and no extra page is requested.
     */
    public int total = 0;

    @Override
    public void initData() {
        super.initData();
        // The error layout is visible from the start; only a refresh response that carries records
        // hides it.
        mErrorLayout.setVisibility(View.VISIBLE);
        Util.reportData(getActivity(), "report_0000025", "HDFragment", "MainActivity", "", "");
        // Fires the OnRefreshListener registered in initView, which performs the first load of
        // both the list and the banner.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_hd;
    }

    @Override
    public void initView(View contentView) {
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
        StatusBarUtil.setStatusBarMode(getActivity(), true, false);
        // 2. 创建Fragment对象
        searchBannerFragment = new SearchBannerFragment();
        // 3. 获取子FragmentManager
        fragmentManager = getChildFragmentManager();
        // 4.开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 5.将Fragment对象添加到content容器
        transaction.add(R.id.content, searchBannerFragment);
        transaction.commit();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        huodongAdapter = new HuodongAdapter(getActivity(), items);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(huodongAdapter);
        huodongAdapter.setOnItemClickListener(new HuodongAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Util.reportData(getActivity(), "report_000026", "HDFragment", "MainActivity", "", "");
                Bundle bundle = new Bundle();
                // The clicked record is passed whole under Constant.DATA_KEY; the bundle is built
                // even when the user is sent to login, where it is not passed on.
                bundle.putSerializable(Constant.DATA_KEY, (Serializable) items.get(position));
                if (Util.isLoggedIn()) {
                    Util.startActivityWithBundle(getActivity(), HDDetailActivity.class, bundle);
                } else {
                    Util.startActivityWithBundle(getActivity(), LoginActivity.class, null);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and clears loadingMore so the response replaces the
                // list instead of being appended to it.
                pageNum = 1;
                loadingMore = false;
                loadRecordData();
                loadBannerData();
                // Closes the refresh header after 800 ms whether or not the requests have
                // returned; a successful list response also calls finishRefresh.
                smartRefreshLayout.finishRefresh(800);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum advances on every pull even when no request follows: with total 3 and
                // pageNum 3, the pull makes it 4, 4 > 3, nothing is loaded and the footer just
                // closes after 500 ms.
                pageNum++;
                if (pageNum <= total) {
                    loadRecordData();
                    loadingMore = true;
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    /**
     * AutoSize hooks: returning false adapts this screen by height, and a size of 0 leaves the
     * design size to the global AutoSize setting.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    /**
     * Fetches the "HD" resources and rebuilds the banner from them; it runs on every refresh,
     * replacing the adapter and click handler each time.
     */
    public final void loadBannerData() {
        KXService kxService = HttpClient.createService(KXService.class);
        HttpClient.subscribe(kxService.getResources(Constant.APP_TYPE, "HD"), new BaseObserverY<List<GetResourceResp>>(getActivity(), false) {

            @Override
            public void onSuccess(List<GetResourceResp> resourceResps) {
                List<DataBean> datas = new ArrayList<>();
                if (resourceResps != null && resourceResps.size() > 0) {
                    for (GetResourceResp resourceResp : resourceResps) {
                        // Each slide's image address is a fixed static-host prefix followed by the
                        // resource icon path; report_000008 is logged once per resource.
                        DataBean dataBean = new DataBean("http://static-host.example:8002/static" + resourceResp.getResource_icon(), null, 1, resourceResp.getResource_type(), resourceResp.getResource_url(), resourceResp.getResource_id());
                        datas.add(dataBean);
                        Util.reportData(getActivity(), "report_000008", "CPFragment", "MainActivity", "", dataBean.resource_id);
                    }
                    // The indicator is hidden when there is exactly one slide; on a null or empty
                    // response datas stays empty and the indicator keeps whatever visibility it
                    // had.
                    if (datas.size() == 1) {
                        indicator.setVisibility(View.GONE);
                    } else {
                        indicator.setVisibility(View.VISIBLE);
                    }
                }
                banner.setAdapter(new ImageAdapter1(datas))
                        .setIndicator(new CircleIndicator(getActivity()))
                        .setOnBannerListener((data, position) -> {
                            // Reads from the datas list built in this same response, so position
                            // matches the slides given to ImageAdapter1.
                            DataBean data1 = datas.get(position);
                            Util.reportData(getActivity(), "report_000009", "CPFragment", "MainActivity", "", data1.resource_id);
                            // H5_TYPE opens WebActivity with the URL under "h5url"; APP_NAME opens
                            // the detail screen only when the URL contains "HD?"; any other type
                            // or URL does nothing beyond the report.
                            if (data1.resource_type.equals(Constant.H5_TYPE)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("h5url", data1.resource_url);
                                Util.startActivityWithBundle(getActivity(), WebActivity.class, bundle);
                            } else {
                                if (data1.resource_type.equals(Constant.APP_NAME)) {
                                    if (data1.resource_url.contains("HD?")) {
                                        // The channel id is everything after the first '?':
                                        // "HD?25" gives "25", while "HD?25&x=1" gives "25&x=1".
                                        // The detail screen gets it under "channel_id", not the
                                        // DATA_KEY record that list clicks send.
                                        int index = data1.resource_url.indexOf("?");
                                        String channel_id = data1.resource_url.substring(index+1);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("channel_id",channel_id);
                                        if(!Util.isLoggedIn()){
                                            Util.startActivityWithBundle(getActivity(), LoginActivity.class, null);
                                        }else {
                                            Util.startActivityWithBundle(getActivity(), HDDetailActivity.class, bundle);
                                        }

                                    }
                                }
                            }
                        });
                banner.setBannerRound(BannerUtils.dp2px(5));
                // Installs the layout's RectangleIndicator in place of the CircleIndicator set in
                // the chain above, with false so it stays where the layout places it instead of
                // being added into the banner.
                banner.setIndicator(indicator, false);
                banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
            }


        });
    }

    public final void loadRecordData() {
        HDService hdService = HttpClient.createService(HDService.class);
        // Requests page pageNum of pageSize2 (10) records.
        HttpClient.subscribe(hdService.getLivePage(pageSize2, pageNum), new BaseObserverY<PageInfo<List<HDBaseIno>>>(getActivity(), false) {

            @Override
            public void onSuccess(PageInfo<List<HDBaseIno>> listPageInfo) {
                // The views are null-checked because unbind sets them to null, and a response can
                // arrive after the views are gone.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                if (listPageInfo != null) {
                    // total is refreshed from every response, load-more pages included.
                    total = listPageInfo.getTotal();
                    // On a refresh page the list is cleared first. If a refresh returns 0 records,
                    // items stays empty and the error layout shows; a load-more page with 0
                    // records leaves both unchanged.
                    if (!loadingMore) {
                        items.clear();
                        huodongAdapter.notifyDataSetChanged();
                        if (mErrorLayout != null) {
                            mErrorLayout.setVisibility(listPageInfo.getRecords() != null && listPageInfo.getRecords().size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                    List<HDBaseIno> hdDataBeans = listPageInfo.getRecords();

                    // Records are appended in server order after any already shown, and the
                    // adapter is notified only when something was added.
                    if (hdDataBeans != null && hdDataBeans.size() > 0) {
                        for (HDBaseIno hdDataBean : hdDataBeans) {
                            items.add(hdDataBean);
                        }
                        huodongAdapter.notifyDataSetChanged();
                    }
                }
            }


        });
    }
}
