/*
 * Shows the user's products of type "kx" in a single list, purchased ones first, then unpurchased
 * ones. loadPurchased empties the list, fetches the purchased products, marks them bought and then
 * chains fetchUnpurchased, which appends the remaining products marked not bought. Both requests
 * fill the products list rendered by MyBuyKXListAdapter, and pull-to-refresh restarts the chain
 * from loadPurchased. Tapping a row's buy or repay control opens ProKXListActivity for that
 * product.
 */
package com.norraria.yantou.fragment.myinfo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.cp.ProKXListActivity;
import com.norraria.yantou.adapter.MyBuyKXListAdapter;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.fragment.BaseFragment;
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

public class MyBuyKXFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    /**
     * Purchased entries come before unpurchased ones because the second request is started only
     * from the first one's callback.
     */
    public List<BuyProductResp> products = new ArrayList<>();

    public MyBuyKXListAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mybuy_prokx;
    }

    @Override
    public void initData() {
        super.initData();
        loadPurchased();
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new MyBuyKXListAdapter(getActivity(), products);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBuyKXListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // The listener receives the tapped child view; only the buy and repay ids open the
                // list activity, and any other id is ignored.
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.buy:
                    case R.id.repay:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(Constant.DATA_KEY, products.get(postion));
                        Util.startActivityWithBundle(getActivity(), ProKXListActivity.class, bundle);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPurchased();
            }
        });
    }

    /*
     * 拉取未购买情况
     * */
    public final void fetchUnpurchased(String userId) {
        // This appends without clearing, so it must follow loadPurchased, which has already
        // emptied the list and added the purchased entries.
        GetMyBuyReq req = new GetMyBuyReq();
        req.setUser_id(userId);
        req.setProduct_type("kx");
        MyInfoService service = HttpClient.createService(MyInfoService.class);
        HttpClient.subscribe(service.getMyUnbuyProducts(req), new BaseObserverY<List<BuyProductResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<BuyProductResp> data) {
                if (data != null) {
                    for (BuyProductResp prod : data) {
                        // is_buy false marks these rows as not owned, the reverse of
                        // loadPurchased.
                        prod.setIs_buy(false);
                        products.add(prod);
                    }
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(500);
            }
        });
    }

    /*
     * 拉取已购买情况
     * */
    public final void loadPurchased() {
        // Clearing and notifying happen before the login check, so a logged-out user sees an empty
        // list.
        products.clear();
        adapter.notifyDataSetChanged();
        if (!Util.isLoggedIn()) {
            return;
        }
        // Declared final so the callback can pass the same user id to fetchUnpurchased.
        final String userId = BaseApplication.getInstance().getLoginUserId();
        GetMyBuyReq req = new GetMyBuyReq();
        req.setUser_id(userId);
        req.setProduct_type("kx");
        MyInfoService service = HttpClient.createService(MyInfoService.class);
        HttpClient.subscribe(service.getMyProducts(req), new BaseObserverY<List<BuyProductResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<BuyProductResp> data) {
                if (data != null) {
                    for (BuyProductResp prod : data) {
                        prod.setIs_buy(true);
                        products.add(prod);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Called even when the purchased list is null, so unpurchased products still
                // appear. Example: 2 purchased and 3 unpurchased give 5 rows, the first 2 with
                // is_buy true.
                fetchUnpurchased(userId);
                // The field is null after unbind; the check skips finishing the indicator in that
                // case.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(500);
                }
            }
        });
    }
}
