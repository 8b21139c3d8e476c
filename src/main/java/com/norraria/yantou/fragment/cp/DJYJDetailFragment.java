/*
 * Shows one configured section whose kind comes from the dataType argument: a paged, refreshable
 * article list, plain text, a scrollable image or a web page. newInstance packs the type, a main
 * tag and a GetSetInfoResp, and initData reads them and makes the matching view visible. For the
 * list kind, onResume and pull-to-refresh load page 1 and replace the list, while load-more asks
 * for the next page and appends it; the appending flag, read by loadPage's callback, decides
 * between the two. Tapping an article opens its detail screen with the whole article object.
 */
package com.norraria.yantou.fragment.cp;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.adapter.YanjiuArticleListAdapter;
import com.norraria.yantou.api.YJService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.DJYBReq;
import com.norraria.yantou.model.DJYBTagDetailReq;
import com.norraria.yantou.model.GetSetInfoResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.Util;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DJYJDetailFragment extends BaseFragment {
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.image_desc)
    public ImageView imageView;
    @BindView(R.id.webview)
    public WebView webView;

    public YanjiuArticleListAdapter adapter;
    /**
     * Shared with the adapter built in initView; loadPage's callback either clears and refills it
     * or appends to it.
     */
    public List<ArticleBean> articles = new ArrayList<>();

    public String dataType = "";
    public GetSetInfoResp setInfo;

    /**
     * False means the next successful load replaces the list; true means the new records are added
     * to the end.
     */
    public boolean appending = false;
    /**
     * Current page, starting at 1; refresh and onResume reset it, and each load-more raises it.
     */
    public int page4 = 1;
    /**
     * Last total reported by the server; load-more requests a page only while the page number
     * stays at or below this value.
     */
    public int total = 0;
    /**
     * Number of articles requested per page.
     */
    public int pageSize3 = 10;

    public static DJYJDetailFragment newInstance(String dataType, String mainTag, GetSetInfoResp setInfo) {
        DJYJDetailFragment fragment = new DJYJDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_type", dataType);
        bundle.putString("main_tag", mainTag);
        bundle.putSerializable("data", setInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_djyj_detail;
    }

    @Override
    public void initData() {
        super.initData();

        dataType = getArguments().getString("data_type");
        String mainTag = getArguments().getString("main_tag");
        setInfo = (GetSetInfoResp) getArguments().getSerializable("data");

        // At most one content view is made visible; the image kind also shows its enclosing scroll
        // view.
        if (dataType.equals(Constant.API_KEY)) {
            refreshLayout.setVisibility(View.VISIBLE);
        } else if (dataType.equals(Constant.CONTEXT_KEY)) {
            content.setVisibility(View.VISIBLE);
            content.setText(setInfo.getSet_context());
        } else if (dataType.equals(Constant.IMAGE_KEY)) {
            scrollView.setVisibility(View.VISIBLE);
            scrollView.findFocus();
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load("http://api.example:8002/static" + setInfo.getSet_context())
                    .error(R.drawable.ic_launcher).into(imageView);
        } else if (dataType.equals(Constant.HTML_KEY)) {
            webView.setVisibility(View.VISIBLE);
            WebSettings webSettings = webView.getSettings();
            webView.setWebViewClient(webViewClient);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webView.loadUrl(setInfo.getSet_context());
        }

        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            String userId = loginInfo.getUser_id();
        }
    }

    @Override
    public void initView(View view) {
        SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new YanjiuArticleListAdapter(getActivity(), articles);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new YanjiuArticleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArticleBean articleDoc = articles.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.DATA_KEY, articleDoc);
                Util.startActivityWithBundle(getActivity(), ArticleDetailActivity.class, bundle);
            }
        });

        // Pull-to-refresh goes back to page 1 and turns off appending, so the result replaces the
        // list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page4 = 1;
                loadPage(page4);
                appending = false;
            }
        });

        // page4 is raised before the check, so with total 5 and page4 at 5 it becomes 6 and no
        // request is made; it keeps rising on later attempts. The spinner closes after 1000 ms in
        // both cases.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page4++;
                if (page4 <= total) {
                    loadPage(page4);
                    appending = true;
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Sends the page number and size together with tag and author ids parsed from the set_param
     * JSON, then merges the returned records into articles.
     */
    public final void loadPage(int page) {
        DJYBReq djybReq = new DJYBReq();
        djybReq.setCurrent(page);
        djybReq.setSize(pageSize3);

        String _parames = setInfo.getSet_param();
        DJYBTagDetailReq tagDetailReq = new Gson().fromJson(_parames, DJYBTagDetailReq.class);
        djybReq.setTag_ids(tagDetailReq.getTag_ids());
        djybReq.setAuthor_ids(tagDetailReq.getAuthor_ids());

        YJService yjService = HttpClient.createService(YJService.class);
        HttpClient.subscribe(yjService.getDjybArticles(djybReq),
                new BaseObserverY<PageInfo<List<ArticleBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(PageInfo<List<ArticleBean>> resp3) {
                        // A null response or null records leaves the list and total unchanged, but
                        // the refresh spinner is still closed below.
                        if (resp3 != null) {
                            if (resp3.getRecords() != null) {
                                total = resp3.getTotal();

                                if (!appending) {
                                    articles.clear();
                                }

                                for (ArticleBean doc : resp3.getRecords()) {
                                    articles.add(doc);
                                }

                                adapter.notifyDataSetChanged();
                            }
                        }

                        // refreshLayout can be null by the time the callback runs, so it is
                        // checked before the spinner is closed.
                        if (DJYJDetailFragment.this.refreshLayout != null) {
                            DJYJDetailFragment.this.refreshLayout.finishRefresh(500);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resetting the page and the flag makes every resume reload page 1 and replace the list
        // instead of appending.
        page4 = 1;
        appending = false;
        if (dataType.equals(Constant.API_KEY)) {
            loadPage(page4);
        }
    }

    /**
     * Used only by the HTML branch; SSL errors cancel the load, and the other callbacks keep the
     * default behaviour.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };
}
