/*
 * Shows the detail screen for one product passed in through the launching intent, with a
 * collapsing header, a tabbed pager of detail pages and a bottom-sheet price dialog for picking a
 * plan. initData fills the header and requests the product's set list, building one
 * CPDetailFragment per set behind the tabs. initView builds the price dialog once, and onResume
 * reloads the product list into productList, the list the dialog's grid adapter reads.
 * selectedProduct is shared state: loading, tapping a grid cell and opening the dialog all change
 * it, and the buy button sends it to OrderConfirmActivity. onResume relies on product having been
 * read in initData.
 */
package com.norraria.yantou.activity.cp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.myinfo.DocumentActivity;
import com.norraria.yantou.adapter.CPKXPriceAdapter;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.fragment.cp.CPDetailFragment;
import com.norraria.yantou.model.GetSetInfoReq;
import com.norraria.yantou.model.GetSetInfoResp;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.ProductReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StatusBarUtil;
import com.norraria.yantou.utils.Util;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ProKxDetailActivity extends BaseActivity {

    @BindView(R.id.image_topic)
    public ImageView topicImageView;
    @BindView(R.id.text_title_topic)
    public TextView title;
    @BindView(R.id.text_desc)
    public TextView desc;
    @BindView(R.id.collapsingToolbarLayout)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.head_layout)
    public RelativeLayout headLayout;
    @BindView(R.id.appBarLayout)
    public com.google.android.material.appbar.AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tab_CpDetail)
    public TabLayout mTabLayout;
    @BindView(R.id.viewpager_CpDetail)
    public ViewPager mViewPager;
    @BindView(R.id.btn_back)
    public ImageButton backBtn;

    /**
     * These views live inside priceDialog rather than the activity layout, so initView looks them
     * up on the dialog instead of binding them.
     */
    public TextView documentText;
    public TextView priceText;
    public TextView tagText;
    public ImageView cancelImage;
    public LinearLayout buttonLayout;
    public RelativeLayout clubLayout;
    public CheckBox agreeCheckBox;

    /**
     * Index i holds the page for set i of the response, so pager positions map straight to
     * fragments.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public CPDetailFragment currentFragment;

    /**
     * Changed only by onPageSelected, so it stays 0 until the user moves off the first page.
     */
    public int selectedPage;

    public CPKXPriceAdapter priceAdapter;
    public RecyclerView priceRecyclerView;
    public ProductBean product;
    public BottomSheetDialog priceDialog = null;
    public ProductBean selectedProduct;
    /**
     * The same instance is handed to priceAdapter, so it is only cleared and refilled in place;
     * replacing it would leave the adapter showing the old list.
     */
    public List<ProductBean> productList = new ArrayList<>();
    public List setInfoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cp_kxdetail;
    }

    @Override
    public void initData() {
        // product must be non-null here, because the header, the set request and every onResume
        // reload read from it.
        product = (ProductBean) getIntent().getSerializableExtra(Constant.DATA_KEY);
        title.setText(product.getShort_name());
        desc.setText(product.getDescription());
        Glide.with(this).load("http://res.example:8002/static" + product.getProduct_big_img()).error(R.drawable.ic_launcher).into(topicImageView);
        final GetSetInfoReq setInfoReq = new GetSetInfoReq();
        // The set key is "kx_" plus the product context, e.g. context "abc" gives "kx_abc".
        setInfoReq.setSet_key("kx_" + product.getProduct_context());
        HttpClient.subscribe(HttpClient.createService(CPService.class).getSetInfo(setInfoReq), new BaseObserverY<List<GetSetInfoResp>>(this, false) {
            @Override
            public void onSuccess(List<GetSetInfoResp> list) {
                // A null or empty response leaves the pager without an adapter and no tabs are
                // shown.
                if (list != null && !list.isEmpty()) {
                    setInfoList.clear();
                    // Clearing first means a repeated response rebuilds the pages instead of
                    // appending duplicates.
                    fragments.clear();
                    for (int i = 0; i < list.size(); i++) {
                        // Each fragment gets its set's type, the product context and the whole set
                        // entry.
                        fragments.add(CPDetailFragment.newInstance(list.get(i).getSet_type(), product.getProduct_context(), list.get(i)));
                    }
                    // ViewPager does not call onPageSelected for its starting page, so the first
                    // fragment is set here by hand. The response holds at least one set here.
                    currentFragment = (CPDetailFragment) fragments.get(0);
                    // With this behavior only the visible page reaches the resumed state; the
                    // other fragments are held at started.
                    mViewPager.setAdapter(
                            new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                                @Override
                                public int getCount() {
                                    // Uses the response size, which matches fragments because
                                    // exactly one fragment was built per entry.
                                    return list.size();
                                }

                                @Override
                                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                                    super.destroyItem(container, position, object);
                                }

                                @Override
                                public Fragment getItem(int position) {
                                    return fragments.get(position);
                                }

                                @Override
                                public CharSequence getPageTitle(int position) {
                                    // The tab label comes from the set title of the same index.
                                    return list.get(position).getSet_title();
                                }
                            }
                    );
                    // setupWithViewPager builds tabs from the adapter's page titles, so it has to
                    // run after setAdapter.
                    mTabLayout.setupWithViewPager(mViewPager);
                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            selectedPage = position;
                            // Keeps currentFragment in step with the visible page; the cast holds
                            // because every entry is a CPDetailFragment.
                            currentFragment = (CPDetailFragment) fragments.get(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Selects the first tab, matching the fragment already stored in
                    // currentFragment.
                    mTabLayout.selectTab(mTabLayout.getTabAt(0));
                }
            }
        });
    }

    @Override
    public void initView() {
        initAppBar();
        // The dialog is created once and reused for every opening, so its listeners are attached
        // only here.
        priceDialog = DialogFactory.createProPayDpDialog(this);
        priceRecyclerView = (RecyclerView) priceDialog.findViewById(R.id.price_recyclerView);
        // Three columns, e.g. five plans fill one row of three and one of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        priceAdapter = new CPKXPriceAdapter(this, productList);
        priceRecyclerView.setLayoutManager(gridLayoutManager);
        priceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        priceRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setItemClickListener(new CPKXPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped cell and keeps selectedProduct on the same index; the full
                // refresh redraws the old and new highlight.
                priceAdapter.setSelectedPosition(position);
                selectedProduct = productList.get(position);
                priceAdapter.notifyDataSetChanged();
            }
        });
        priceText = (TextView) priceDialog.findViewById(R.id.dp_price);
        tagText = (TextView) (priceDialog.findViewById(R.id.tag));

        cancelImage = (ImageView) priceDialog.findViewById(R.id.btn_cancel);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceDialog.dismiss();
            }
        });
        agreeCheckBox = (CheckBox) (priceDialog.findViewById(R.id.checkbox));
        buttonLayout = (LinearLayout) (priceDialog.findViewById(R.id.layout_btn));
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout goes ahead only after the agreement box is ticked; otherwise a short
                // toast is shown and the dialog stays open.
                if (agreeCheckBox.isChecked()) {
                    // The chosen product is sent twice: as a one-item list under DATA_KEY and by
                    // itself under "open_type".
                    ArrayList<ProductBean> params = new ArrayList<>();
                    params.add(selectedProduct);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.DATA_KEY, params);
                    bundle.putSerializable("open_type", selectedProduct);
                    Util.startActivityWithBundle(ProKxDetailActivity.this, OrderConfirmActivity.class, bundle);
                    // Dismissing after starting the order screen means returning shows the detail
                    // page, not the old dialog.
                    priceDialog.dismiss();
                } else {
                    Toasty.normal(ProKxDetailActivity.this, "请阅读并同意《示例俱乐部会员服务协议》", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clubLayout = (RelativeLayout) priceDialog.findViewById(R.id.layout_club);
        // Opens VipDetailActivity with an empty bundle.
        clubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Util.startActivityWithBundle(ProKxDetailActivity.this, VipDetailActivity.class, bundle);
            }
        });
        documentText = (TextView) priceDialog.findViewById(R.id.document_content);
        documentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes TYPE_C so DocumentActivity knows which document to show.
                bundle.putString(Constant.DATA_KEY, Constant.TYPE_C);
                Util.startActivityWithBundle(ProKxDetailActivity.this, DocumentActivity.class, bundle);
            }
        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    /**
     * Both back controls close the screen; layout_unpay opens the price dialog.
     */
    @OnClick({R.id.btn_back, R.id.image_back, R.id.layout_unpay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.image_back:
                finish();
                break;
            case R.id.layout_unpay:
                // reset the selection before showing the price dialog
                selectedProduct = productList.isEmpty() ? null : productList.get(productList.size() - 1);
                agreeCheckBox.setChecked(false);
                // Position -1 matches no cell, so no grid item is highlighted on opening.
                priceAdapter.setSelectedPosition(-1);
                priceAdapter.notifyDataSetChanged();
                priceDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the order or membership screens refreshes
        // the plans and the default selection.
        loadProducts(product.getProduct_context());
    }

    public final void loadProducts(String context) {
        ProductReq productReq = new ProductReq();
        productReq.setProduct_type("kx");
        productReq.setProduct_context(context);
        HttpClient.subscribe(HttpClient.createService(CPService.class).getProductInfoByContext(productReq),
                new BaseObserverY<List<ProductBean>>(this, false) {
                    @Override
                    public void onSuccess(List<ProductBean> list) {
                        // A null response keeps the old list; an empty one clears the grid but
                        // leaves the old price and tag text.
                        if (list != null) {
                            productList.clear();
                            for (ProductBean item : list) {
                                // Items are copied into the existing list instead of swapping
                                // lists, so priceAdapter keeps reading current data.
                                productList.add(item);
                            }
                            // The last product in the response is the default shown in the dialog,
                            // e.g. price 30 gives "30/月", when the response has at least one item.
                            if (!productList.isEmpty()) {
                                selectedProduct = productList.get(productList.size() - 1);
                                priceText.setText(selectedProduct.getPrice() + "/月");
                                tagText.setText(selectedProduct.getShort_name());
                            }
                            // Runs even when the list is empty, so the grid is cleared too.
                            priceAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public final void initAppBar() {
        // The offset is 0 when the header is fully expanded and grows more negative as it
        // collapses.
        appBarLayout.addOnOffsetChangedListener(new com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int i) {
                // 扣掉图片高度的一半
                if (i <= -headLayout.getHeight() / 2) {
                    toolbar.setVisibility(View.VISIBLE);
                    StatusBarUtil.setStatusBarMode(ProKxDetailActivity.this, true, true);
                } else {
                    toolbar.setVisibility(View.GONE);
                    StatusBarUtil.setTransparentStatusBar(ProKxDetailActivity.this);
                    StatusBarUtil.setStatusBarMode(ProKxDetailActivity.this, false, true);
                }
            }
        });
    }
}
