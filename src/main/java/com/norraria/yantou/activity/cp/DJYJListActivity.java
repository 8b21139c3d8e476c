/*
 * Loads products from the server, keeps only those whose product time equals Constant.CODE_366,
 * and shows them in a vertical list. Tapping a row opens DJYJDetailActivity with that product as
 * the Intent extra. The list reloads on every resume and on pull-to-refresh. initView also builds
 * a purchase dialog holding a three-column price grid and a two-column item grid, each backed by
 * its own list.
 */
package com.norraria.yantou.activity.cp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.adapter.CPKXListMoreAdapter;
import com.norraria.yantou.adapter.CPKXPriceAdapter;
import com.norraria.yantou.adapter.CPKXitemPriceAdapter;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DJYJListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CPKXListMoreAdapter listAdapter;
    /**
     * Shared with listAdapter, so loadProducts clears and refills it in place instead of replacing
     * it.
     */
    private List<ProductBean> productList = new ArrayList<>();

    private BottomSheetDialog dialog = null;
    RecyclerView priceRecyclerView,itemRecyclerView;
    CPKXPriceAdapter priceAdapter;
    CPKXitemPriceAdapter itemPriceAdapter;
    private List<ProductBean> priceList = new ArrayList<>();
    private List<ProductBean> itemPriceList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_cp_djyj_list;
    }

    @Override
    public void initData() {

        Util.reportData(this,"report_0000015","DJYJListActivity","CPFragment","","");

    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listAdapter = new CPKXListMoreAdapter(this,productList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(listAdapter);
        listAdapter.setItemClickListener(new CPKXListMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                // The product travels as a Serializable under DATA_KEY, which DJYJDetailActivity
                // reads back.
                bundle.putSerializable(Constant.DATA_KEY,productList.get(position));

                Util.startActivityWithBundle(DJYJListActivity.this, DJYJDetailActivity.class,bundle);

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request is asynchronous; the refresh indicator is closed 800 ms later
                // whatever the response.
                loadProducts();
                smartRefreshLayout.finishRefresh(800);
            }
        });

        // The dialog is built once; both grids below are looked up inside it.
        dialog = DialogFactory.createProPayDialog(this);

        priceRecyclerView = dialog.findViewById(R.id.price_recyclerView);
        GridLayoutManager manager2 = new GridLayoutManager(this,3);
        priceAdapter = new CPKXPriceAdapter(this,priceList);
        priceRecyclerView.setLayoutManager(manager2);
        priceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        priceRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setItemClickListener(new CPKXPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        itemRecyclerView = dialog.findViewById(R.id.item_recyclerView);
        GridLayoutManager manager3 = new GridLayoutManager(this,2);
        itemPriceAdapter = new CPKXitemPriceAdapter(this,itemPriceList);
        itemRecyclerView.setLayoutManager(manager3);
        itemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        itemRecyclerView.setAdapter(itemPriceAdapter);
        itemPriceAdapter.setItemClickListener(new CPKXitemPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });


    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load also happens here, since initData only sends a report.
        loadProducts();
    }



    private void loadProducts(){

        HttpClient.subscribe(HttpClient.createService(CPService.class).getProductInfoByAu(),
                new BaseObserverY<List<ProductBean>>(this,false) {
                    @Override
                    public void onSuccess(List<ProductBean> beanList) {

                        // A null response keeps the rows currently shown.
                        if (beanList != null){
                            productList.clear();
                            for (ProductBean bean : beanList){
                                // Calling equals on the constant means a product with a null time
                                // is skipped instead of throwing.
                                if (Constant.CODE_366.equals(bean.getProduct_time())){
                                    productList.add(bean);
                                }

                            }
                            // Notified even when no product matches, so stale rows are removed.
                            listAdapter.notifyDataSetChanged();
                        }

                    }
                });

}

}
