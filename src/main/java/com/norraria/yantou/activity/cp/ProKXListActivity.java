/*
 * Lists the "kx" membership products and sells access through a bottom-sheet dialog. loadProducts
 * fills three lists from two requests: products (product_time equal to Constant.CODE_366) for the
 * main list, itemList (CODE_31) for a two-column grid in the dialog, and priceList (all "kx_all"
 * offers) for a three-column price grid. The activity's layout_btn opens the dialog. There the
 * user picks a price, ticks the agreement box and taps pay, which sends the products and the
 * chosen offer to OrderConfirmActivity with request code 2000. A result of 2001, or existing
 * authority found in onResume, hides the purchase buttons.
 */
package com.norraria.yantou.activity.cp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.myinfo.DocumentActivity;
import com.norraria.yantou.adapter.CPKXListMoreAdapter;
import com.norraria.yantou.adapter.CPKXPriceAdapter;
import com.norraria.yantou.adapter.CPKXitemPriceAdapter;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.ProductReq;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ProKXListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Rows of the main list; filled only by loadProducts, and also changed in place when a price
     * is chosen in the dialog.
     */
    public List<ProductBean> products = new ArrayList<>();
    public CPKXListMoreAdapter listAdapter;
    public BottomSheetDialog dialog = null;

    public RelativeLayout clubLayout;
    public TextView documentContent;
    public RecyclerView priceRecyclerView;
    public CPKXPriceAdapter priceAdapter;
    public ImageView cancelButton;
    public CheckBox checkBox;
    public List<ProductBean> priceList = new ArrayList<>();
    /**
     * Index into priceList of the tapped price cell, or -1 when none is chosen; reset to -1 each
     * time the dialog opens.
     */
    public int selectedIndex = -1;
    public ProductBean selectedProduct;
    /**
     * The pay button inside the dialog; it shares the id R.id.layout_btn with the activity's own
     * purchase button, which is looked up separately with findViewById.
     */
    public LinearLayout payLayout;

    public RecyclerView itemRecyclerView;
    public CPKXitemPriceAdapter itemPriceAdapter;
    public List<ProductBean> itemList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cp_prolist;
    }

    @Override
    public void initData() {
        Util.reportData(ProKXListActivity.this, "report_0000011", "ProKXListActivity","CPFragment","","");
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listAdapter = new CPKXListMoreAdapter(this, products);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(listAdapter);
        listAdapter.setItemClickListener(new CPKXListMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.DATA_KEY, products.get(position));
                Util.startActivityWithBundle(ProKXListActivity.this, ProKxDetailActivity1.class, bundle);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadProducts();
                // Ends the refresh animation after 800 ms without waiting for the requests started
                // by loadProducts, which update the lists whenever they return.
                smartRefreshLayout.finishRefresh(800);
            }
        });

        // All the views below come from the dialog's layout, so the dialog must exist before they
        // are looked up.
        dialog = DialogFactory.createProPayDialog(ProKXListActivity.this);
        clubLayout = dialog.findViewById(R.id.layout_club);
        clubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Util.startActivityWithBundle(ProKXListActivity.this, VipDetailActivity.class, bundle);
            }
        });
        documentContent = dialog.findViewById(R.id.document_content);
        documentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.DATA_KEY, Constant.TYPE_C);
                Util.startActivityWithBundle(ProKXListActivity.this, DocumentActivity.class, bundle);
            }
        });
        priceRecyclerView = dialog.findViewById(R.id.price_recyclerView);
        // Three columns, so e.g. five offers fill two rows.
        GridLayoutManager priceLayoutManager = new GridLayoutManager(this, 3);
        priceAdapter = new CPKXPriceAdapter(this, priceList);
        priceRecyclerView.setLayoutManager(priceLayoutManager);
        priceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        priceRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setItemClickListener(new CPKXPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only records the choice; nothing is checked until the pay button is tapped.
                priceAdapter.setSelectedPosition(position);
                priceAdapter.notifyDataSetChanged();
                selectedIndex = position;
            }
        });
        cancelButton = dialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        checkBox = dialog.findViewById(R.id.checkbox);
        payLayout = (LinearLayout) dialog.findViewById(R.id.layout_btn);
        payLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.getInstance().getLoginInfo() != null) {
                    // A price must be chosen first, then the agreement box must be ticked. Either
                    // failure shows a toast and keeps the dialog open, because return skips the
                    // dismiss below.
                    if (selectedIndex == -1) {
                        Toasty.normal(ProKXListActivity.this, "请选择开通类别", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedProduct = priceList.get(selectedIndex);
                    if (!checkBox.isChecked()) {
                        Toasty.normal(ProKXListActivity.this, "请阅读并同意《示例平台会员服务协议》", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    ArrayList<ProductBean> list = new ArrayList<>();
                    // Writes the chosen offer's price and duration into the main list's own
                    // objects, not copies, so the rows keep these values afterwards; e.g. choosing
                    // an offer priced "98" makes every entry carry "98".
                    for (ProductBean data : products) {
                        data.setPrice(selectedProduct.getPrice());
                        data.setProduct_context_time(selectedProduct.getProduct_context_time());
                        list.add(data);
                    }
                    bundle.putSerializable(Constant.DATA_KEY, list);
                    bundle.putSerializable("open_type", selectedProduct);
                    // Request code 2000 pairs with the check in onActivityResult;
                    // OrderConfirmActivity answers with 2001 after a successful payment.
                    Util.startActivityForResultWithBundle(ProKXListActivity.this, OrderConfirmActivity.class, bundle, 2000);
                } else {
                    Util.startActivityWithBundle(ProKXListActivity.this, LoginActivity.class, null);
                }
                // Reached after starting either the order screen or login, so the dialog closes in
                // both cases.
                dialog.dismiss();
            }
        });

        itemRecyclerView = dialog.findViewById(R.id.item_recyclerView);
        GridLayoutManager itemLayoutManager = new GridLayoutManager(this, 2);
        itemPriceAdapter = new CPKXitemPriceAdapter(this, itemList);
        itemRecyclerView.setLayoutManager(itemLayoutManager);
        itemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        itemRecyclerView.setAdapter(itemPriceAdapter);
        itemPriceAdapter.setItemClickListener(new CPKXitemPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides both views with id layout_btn: the dialog's pay button and the activity's button
        // that opens the dialog.
        if (requestCode == 2000 && resultCode == 2001) {
            payLayout.setVisibility(View.GONE);
            findViewById(R.id.layout_btn).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.layout_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_btn:
                Util.reportData(ProKXListActivity.this, "report_0000012", "ProKXListActivity","CPFragment","","");
                // Login is checked before the dialog is reset and shown, so a user who is not
                // logged in never sees it.
                if(!Util.isLoggedIn()) {
                    Util.startActivityWithBundle(ProKXListActivity.this, LoginActivity.class, null);
                    return;
                }
                if (dialog != null) {
                    // Clears the previous selection and agreement tick so each opening starts with
                    // nothing chosen.
                    selectedIndex = -1;
                    checkBox.setChecked(false);
                    priceAdapter.setSelectedPosition(-1);
                    priceAdapter.notifyDataSetChanged();
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hide the purchase button when the user already has access
        boolean hasAuthority = AuthorityCheck.hasAuthority("kx", "kx_all", "", BaseApplication.getInstance().getLoginUserId());
        if (hasAuthority) {
            payLayout.setVisibility(View.GONE);
            findViewById(R.id.layout_btn).setVisibility(View.GONE);
        }

        loadProducts();
    }

    public final void loadProducts() {
        // The two requests run independently and may finish in either order. Each clears only its
        // own lists before refilling, so repeated calls on every resume and pull to refresh
        // replace items rather than duplicate them.
        HttpClient.subscribe(HttpClient.createService(CPService.class).getProductInfoByKx(), new BaseObserverY<List<ProductBean>>(this, false) {
            @Override
            public void onSuccess(List<ProductBean> productList) {
                // A null response leaves the lists as they were.
                if (productList != null) {
                    products.clear();
                    for (ProductBean data : productList) {
                        // One response feeds both lists: products whose product_time is CODE_366
                        // go to products, CODE_31 go to itemList, and any other value goes to
                        // neither.
                        if (Constant.CODE_366.equals(data.getProduct_time())) {
                            products.add(data);
                        }
                    }
                    listAdapter.notifyDataSetChanged();

                    itemList.clear();
                    for (ProductBean data : productList) {
                        if (Constant.CODE_31.equals(data.getProduct_time())) {
                            itemList.add(data);
                        }
                    }
                    itemPriceAdapter.notifyDataSetChanged();
                }
            }
        });

        ProductReq productReq = new ProductReq();
        // The offers for the price grid are requested by product type "kx_all".
        productReq.setProduct_type("kx_all");
        HttpClient.subscribe(HttpClient.createService(CPService.class).getProductInfoByContextAll(productReq), new BaseObserverY<List<ProductBean>>(this, false) {
            @Override
            public void onSuccess(List<ProductBean> detailList) {
                if (detailList != null) {
                    priceList.clear();
                    for (ProductBean data : detailList) {
                        priceList.add(data);
                    }
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
