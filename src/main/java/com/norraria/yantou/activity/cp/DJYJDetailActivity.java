/*
 * Shows the detail page for the one product passed in the launching Intent. initData fills the
 * header and builds one tab page for each set-info entry fetched from the server. initView builds
 * a bottom-sheet purchase dialog, and loadProductPrices fills its price grid each time onResume
 * runs. The dialog's selection state (selectedProduct, the adapter's selected position and the
 * agreement checkbox) is reset on resume and on each tap of the purchase entry, so the buy button
 * only goes ahead after a fresh choice. onResume relies on priceAdapter and checkBox, which only
 * initView creates.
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
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.myinfo.DocumentActivity;
import com.norraria.yantou.adapter.CPKXPriceAdapter;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.fragment.cp.DJYJDetailFragment;
import com.norraria.yantou.model.GetSetInfoReq;
import com.norraria.yantou.model.GetSetInfoResp;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.ProductReq;
import com.norraria.yantou.utils.AuthorityCheck;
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

public class DJYJDetailActivity extends BaseActivity {


    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.topic_image)
    ImageView topicImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_newstype)
    TabLayout mTabLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.simple_desc)
    TextView desc;

    @BindView(R.id.layout_unpay)
    RelativeLayout layoutUnPay;

    /**
     * One DJYJDetailFragment per set-info entry, in tab order; cleared and refilled when the
     * set-info request succeeds, then read by the pager adapter and the page listener.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Purchase bottom sheet built once in initView; the dialog views below are looked up inside it
     * rather than bound to the activity layout.
     */
    private BottomSheetDialog dialog = null;


    /**
     * Views inside the purchase dialog, found with dialog.findViewById in initView, so they are
     * null until initView has run.
     */
    TextView documentContentView;
    RelativeLayout layoutClub;

    RecyclerView priceRecyclerView;
    CPKXPriceAdapter priceAdapter;
    TextView tagView;
    TextView dpPriceView;
    ImageView cancelBtn;
    CheckBox checkBox;

    LinearLayout buttonLayout;

    /**
     * Price options for the dialog grid; this same list instance is handed to priceAdapter, so it
     * is cleared and refilled in place and never reassigned.
     */
    private List<ProductBean> productList = new ArrayList<>();

    /**
     * Option tapped in the dialog; null means nothing is chosen, and the buy button then refuses
     * to continue.
     */
    private ProductBean selectedProduct;
    /**
     * Product received from the caller; its name, description, image path, context and type drive
     * the header and both server requests.
     */
    private ProductBean product;

    /**
     * Last entry of the price list, whose price and name fill the dialog's summary labels.
     */
    private ProductBean defaultProduct;

    private int currentPage;

    /**
     * Fragment of the visible tab: page 0 after loading, then updated on each page selection; null
     * when the server returned no entries.
     */
    private DJYJDetailFragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cp_djyjdetail;
    }

    @Override
    public void initData() {
        // Expects a ProductBean stored under Constant.DATA_KEY, as DJYJListActivity does; the
        // lines below dereference it directly.
        product = (ProductBean) getIntent().getSerializableExtra(Constant.DATA_KEY);
        Util.reportData(this, "report_0000016", "DJYJDetailActivity", "DJYJListActivity", "", "");

        title.setText(product.getProduct_name());
        desc.setText(product.getDescription());

        // The image address is a fixed static prefix followed by the product's big-image path;
        // ic_launcher is shown if loading fails.
        String URL = "http://api.example:8002/static" + product.getProduct_big_img();
        Glide.with(this).load(URL)
                .error(R.drawable.ic_launcher).into(topicImageView);

        GetSetInfoReq req = new GetSetInfoReq();
        // Set-info entries are looked up by the product's context value, which is also passed to
        // every fragment.
        req.setSet_key(product.getProduct_context());
        HttpClient.subscribe(HttpClient.createService(CPService.class).getSetInfo(req),
                new BaseObserverY<List<GetSetInfoResp>>(this, false) {

                    @Override
                    public void onSuccess(final List<GetSetInfoResp> setInfoList) {

                        // A null response leaves the pager without an adapter and the tabs empty.
                        if (setInfoList != null) {
                            fragments.clear();
                            for (int i = 0; i < setInfoList.size(); i++) {

                                DJYJDetailFragment fragment = DJYJDetailFragment.newInstance(setInfoList.get(i).getSet_type(), product.getProduct_context(), setInfoList.get(i));
                                fragments.add(fragment);
                            }
                            // The page listener is attached after the adapter, so page 0 has to be
                            // recorded here; an empty list leaves this null.
                            currentFragment = fragments.isEmpty() ? null : (DJYJDetailFragment) fragments.get(0);
                            // Fragments are created up front, so getItem returns the same
                            // instances that currentFragment points to; with this behavior flag
                            // only the visible page's fragment is moved to RESUMED.
                            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


                                @Override
                                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                                    super.destroyItem(container, position, object);
                                }

                                @Override
                                public int getCount() {
                                    // Same size as fragments, because exactly one fragment was
                                    // added per entry.
                                    return setInfoList.size();
                                }

                                @Override
                                public Fragment getItem(int position) {
                                    return fragments.get(position);
                                }

                                @Override
                                public CharSequence getPageTitle(int position) {
                                    // setupWithViewPager below uses these titles to label one tab
                                    // per page.
                                    return setInfoList.get(position).getSet_title();
                                }
                            });

                            mTabLayout.setupWithViewPager(mViewPager);
                            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    currentPage = position;
                                    // The cast holds because fragments only ever receives
                                    // DJYJDetailFragment instances.
                                    currentFragment = (DJYJDetailFragment) fragments.get(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            mTabLayout.selectTab(mTabLayout.getTabAt(0));

                        }

                    }

                });


    }

    @Override
    public void initView() {
        setupAppBarListener();
        //报告弹窗的dialog
        dialog = DialogFactory.createProPayDpDialog(this);
        //报告内容文字
        documentContentView = dialog.findViewById(R.id.document_content);
        // The document link in the dialog opens DocumentActivity with Constant.A_KEY as its data.
        documentContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.DATA_KEY, Constant.A_KEY);
                Util.startActivityWithBundle(DJYJDetailActivity.this, DocumentActivity.class, bundle);
            }
        });
        //立即认购
        layoutClub = dialog.findViewById(R.id.layout_club);
        layoutClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The club entry opens VipDetailActivity with no extras.
                Util.startActivityWithBundle(DJYJDetailActivity.this, VipDetailActivity.class, null);
            }
        });

        //获取弹窗的价格
        priceRecyclerView = dialog.findViewById(R.id.price_recyclerView);
        // Price options are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this,3);

        // The adapter starts with an empty productList; loadProductPrices fills it later.
        priceAdapter = new CPKXPriceAdapter(this,productList);
        priceRecyclerView.setLayoutManager(manager);
        priceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        priceRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setItemClickListener(new CPKXPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Marks the tapped cell and redraws every cell so the earlier highlight clears.
                // For example, tapping position 2 after position 0 leaves only cell 2 highlighted
                // and sets selectedProduct to productList.get(2).
                priceAdapter.setSelectedPosition(position);
                priceAdapter.notifyDataSetChanged();
                selectedProduct = productList.get(position);

            }
        });

        dpPriceView = dialog.findViewById(R.id.dp_price);
        tagView = dialog.findViewById(R.id.tag);

        cancelBtn = dialog.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        checkBox = dialog.findViewById(R.id.checkbox);

        buttonLayout = dialog.findViewById(R.id.layout_btn);
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The agreement checkbox is checked before the selection: checked with nothing
                // chosen shows a toast and keeps the dialog open, while unchecked only shows the
                // agreement toast.
                if (checkBox.isChecked()) {

                    ArrayList<ProductBean> list = new ArrayList<>();

                    if (selectedProduct == null){

                        Toasty.normal(DJYJDetailActivity.this,"请选择开通周期",0).show();
                        return;
                    }

                    // OrderConfirmActivity receives a one-item list under DATA_KEY and the same
                    // product again under "open_type".
                    list.add(selectedProduct);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.DATA_KEY,list);
                    bundle.putSerializable("open_type",selectedProduct);
                    Util.startActivityWithBundle(DJYJDetailActivity.this,OrderConfirmActivity.class,bundle);
                    dialog.dismiss();

                }else{
                    Toasty.normal(DJYJDetailActivity.this,"请阅读并同意《对冲研投YClub会员服务协议》",0).show();
                }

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

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back controls close the page; image_back is clickable only through the
            // binding's listener.
            case R.id.btn_back:
            case R.id.image_back:
                finish();
                break;
            case R.id.layout_unpay:
                // The report is sent before the login check, so taps by logged-out users are
                // recorded too.
                Util.reportData(this, "report_0000017", "DJYJDetailActivity", "DJYJListActivity", "", product.getProduct_id());
                if (!Util.isLoggedIn()) {
                    Util.startActivityWithBundle(this, LoginActivity.class, null);
                    return;
                }

                if (dialog != null) {
                    // Clearing the choice each time the dialog opens stops an option picked in an
                    // earlier opening from reaching the order; -1 means no cell is highlighted.
                    selectedProduct = null;
                    checkBox.setChecked(false);
                    priceAdapter.setSelectedPosition(-1);
                    priceAdapter.notifyDataSetChanged();


                    dialog.show();

                }

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //已有权限时隐藏购买入口
        if (AuthorityCheck.hasAuthority("ar","", "au0322",
                BaseApplication.getInstance().getLoginUserId())) {
            layoutUnPay.setVisibility(View.GONE);
        }


        // Prices are fetched again on every resume, so returning from login or the order screen
        // refreshes the grid.
        loadProductPrices(product);


        // The cleared highlight is only redrawn when the price request succeeds with a non-null
        // list and calls notifyDataSetChanged.
        selectedProduct = null;
        priceAdapter.setSelectedPosition(-1);
        checkBox.setChecked(false);


    }

    /**
     * 获取产品的价格
     */
    private void loadProductPrices(ProductBean product){

        // Prices are requested by the product's type and context.
        ProductReq req = new ProductReq();
        req.setProduct_type(product.getProduct_type());
        req.setProduct_context(product.getProduct_context());
        HttpClient.subscribe(HttpClient.createService(CPService.class).getProductInfoByContext(req),
                new BaseObserverY<List<ProductBean>>(this,false) {
                    @Override
                    public void onSuccess(List<ProductBean> beanList) {

                        // A null response keeps the previously loaded options.
                        if (beanList != null){
                            productList.clear();

                            for (ProductBean bean : beanList){

                                productList.add(bean);

                            }

                            if (!productList.isEmpty()) {
                                // The last option is the default: with three options, index 2
                                // supplies the price, shown with "/月" appended, and the tag name.
                                defaultProduct = productList.get(productList.size() - 1);

                                dpPriceView.setText(defaultProduct.getPrice()+ "/月");
                                tagView.setText(defaultProduct.getProduct_name());
                            }

                            // Called even when the list is empty, so cells from an earlier load
                            // disappear.
                            priceAdapter.notifyDataSetChanged();

                        }

                    }
                });


    }

    /**
     * 监听appbar，折叠隐藏状态下显示的标题和toolbar，滚动展开时动态隐藏
     */
    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows more negative as the bar
                // collapses; with a 400 px header the toolbar appears once the offset reaches
                // -200.
                if (verticalOffset <= -headLayout.getHeight() / 2) {
                    //折叠，显示标题以及状态栏
                    toolbar.setVisibility(View.VISIBLE);
                    StatusBarUtil.setStatusBarMode(DJYJDetailActivity.this, true, true);
                } else {
                    toolbar.setVisibility(View.GONE);
                    //展开，隐藏状态栏
                    StatusBarUtil.setTransparentStatusBar(DJYJDetailActivity.this);
                    StatusBarUtil.setStatusBarMode(DJYJDetailActivity.this, false, true);
                }
            }

        });
    }


}
