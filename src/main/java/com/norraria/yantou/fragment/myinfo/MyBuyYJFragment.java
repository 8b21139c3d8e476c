/*
 * Shows the logged-in user's purchases in two lists: products of type "zl" in one RecyclerView,
 * and products of type "ar" rebuilt as ArticleBean rows in a second. loadData uses the adapters
 * that initView creates, so initView has to run first. initData then starts the first load, and
 * pull-to-refresh repeats it. loadData clears the zl list and sends two independent requests, and
 * the zl success handler chains loadBuyList, so unbought items are appended after bought ones.
 * Taps on a row's buy or repay button open DJYJListActivity, and taps on an article open
 * ArticleDetailActivity.
 */
package com.norraria.yantou.fragment.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.cp.DJYJListActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.adapter.MyBuyYJListAdapter;
import com.norraria.yantou.adapter.YanjiuArticleListAdapter;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.BuyProductResp;
import com.norraria.yantou.model.GetMyBuyReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyBuyYJFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView_ar)
    public RecyclerView arRecyclerView;

    @BindView(R.id.yj_title_layout)
    public LinearLayout yjTitleLayout;
    @BindView(R.id.ar_title_layout)
    public LinearLayout arTitleLayout;

    /**
     * Holds bought products (is_buy true) followed by unbought ones (is_buy false). The adapter
     * reads this same list object, so the list is mutated in place and never reassigned.
     */
    public MyBuyYJListAdapter buyAdapter;
    public List<BuyProductResp> buyProducts = new ArrayList<>();

    /**
     * Each entry is built from an "ar" product in loadData rather than fetched as an article.
     */
    public YanjiuArticleListAdapter articleAdapter;
    public List<ArticleBean> articles = new ArrayList<>();

    public MyBuyYJFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mybuy_yj;
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void initView(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        buyAdapter = new MyBuyYJListAdapter(getActivity(), buyProducts);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(buyAdapter);
        buyAdapter.setItemClickListener(new MyBuyYJListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the buy and repay buttons react, and any other view id is ignored. Both
                // open the same screen, passing the whole BuyProductResp under Constant.DATA_KEY.
                switch (view.getId()) {
                    case R.id.buy:
                    case R.id.repay:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(Constant.DATA_KEY, buyProducts.get(position));
                        Util.startActivityWithBundle(getActivity(), DJYJListActivity.class, bundle);
                        break;
                }
            }
        });

        articleAdapter = new YanjiuArticleListAdapter(getActivity(), articles);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        arRecyclerView.setLayoutManager(layoutManager1);
        arRecyclerView.setItemAnimator(new DefaultItemAnimator());
        arRecyclerView.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new YanjiuArticleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击文章
                Bundle resBundle = new Bundle();
                // The article id is the product's prod_param, copied into ArticleBean by
                // loadData's ar handler.
                resBundle.putSerializable("article_id", articles.get(position).getArticle_id());
                Util.startActivityWithBundle(getActivity(), ArticleDetailActivity.class, resBundle);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh rebuilds both lists from scratch through loadData.
                loadData();
            }
        });
    }

    /**
     * 加载 zl 类型中未购买的产品列表
     */
    public final void loadBuyList(String userId) {
        GetMyBuyReq myBuyReq = new GetMyBuyReq();
        myBuyReq.setUser_id(userId);
        myBuyReq.setProduct_type("zl");
        MyInfoService service = HttpClient.createService(MyInfoService.class);
        HttpClient.subscribe(service.getMyUnbuyProducts(myBuyReq), new BaseObserverY<List<BuyProductResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<BuyProductResp> prodList) {
                if (null != prodList) {
                    for (BuyProductResp product : prodList) {
                        product.setIs_buy(false);
                        buyProducts.add(product);
                    }
                    buyAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(500);
            }

        });
    }

    /**
     * 请求数据
     */
    public final void loadData() {
        // Cleared before the login check, so a logged-out user sees an empty list instead of stale
        // purchases. The article list is cleared only when the ar request succeeds.
        buyProducts.clear();
        buyAdapter.notifyDataSetChanged();
        if (!Util.isLoggedIn()) {
            return;
        }
        // userId is effectively final, which lets the zl success handler pass it on to
        // loadBuyList.
        String userId = BaseApplication.getInstance().getLoginUserId();
        GetMyBuyReq myBuyReq = new GetMyBuyReq();
        myBuyReq.setUser_id(userId);
        myBuyReq.setProduct_type("zl");
        MyInfoService service = HttpClient.createService(MyInfoService.class);
        HttpClient.subscribe(service.getMyProducts(myBuyReq), new BaseObserverY<List<BuyProductResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<BuyProductResp> prodList) {
                if (null != prodList) {
                    // The zl header and list become visible once a non-null response arrives, and
                    // this handler never hides them again.
                    yjTitleLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);

                    for (BuyProductResp product : prodList) {
                        product.setIs_buy(true);
                        buyProducts.add(product);
                    }
                    buyAdapter.notifyDataSetChanged();
                }
                // Runs even when prodList is null, so unbought products still load.
                loadBuyList(userId);
                // All three success handlers end the refresh with a 500 ms delay, whichever
                // response arrives first.
                refreshLayout.finishRefresh(500);
            }

        });

        GetMyBuyReq buyReq = new GetMyBuyReq();
        buyReq.setUser_id(userId);
        buyReq.setProduct_type("ar");
        MyInfoService buyService = HttpClient.createService(MyInfoService.class);
        HttpClient.subscribe(buyService.getMyProducts(buyReq), new BaseObserverY<List<BuyProductResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<BuyProductResp> prodList) {
                if (null != prodList) {
                    arTitleLayout.setVisibility(View.VISIBLE);
                    arRecyclerView.setVisibility(View.VISIBLE);

                    // Cleared inside the handler rather than in loadData, so the old articles stay
                    // on screen until the new response arrives.
                    articles.clear();
                    for (BuyProductResp product : prodList) {
                        ArticleBean articleBean = new ArticleBean();
                        articleBean.setTitle(product.getProduct_name());
                        articleBean.setPuber_name(product.getDescription());
                        articleBean.setPuber_head_img(product.getProduct_small_img());
                        articleBean.setPost_time(product.getProduct_context_time());
                        articleBean.setCover_img(product.getProduct_big_img());
                        // Concatenating with an empty string turns the price into the String that
                        // setPrice takes.
                        articleBean.setPrice(product.getPrice()+"");
                        articleBean.setArticle_id(product.getProd_param());
                        articles.add(articleBean);
                    }
                    articleAdapter.notifyDataSetChanged();
                } else {
                    arTitleLayout.setVisibility(View.GONE);
                    arRecyclerView.setVisibility(View.GONE);
                }
                refreshLayout.finishRefresh(500);
            }

        });

    }
}
