/*
 * Shows one product's detail screen. The intent's ProductBean fills the title, description and
 * banner image, and a set-info request builds one CPDetailFragment tab per returned entry. A
 * bottom-sheet price dialog lets a logged-in user pick a plan and go on to order confirmation.
 * initData builds the tabs, initView builds the dialog and its handlers once, onResume refetches
 * the price list and clears any pick, and onClick opens the dialog after a report and a login
 * check. The fields product, priceList, selectedProduct, priceAdapter and agreeCheckBox are shared
 * by these steps, and onResume and onClick assume initView has already created the dialog views.
 */
package com.norraria.yantou.activity.cp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.norraria.yantou.fragment.cp.CPDetailFragment;
import com.norraria.yantou.model.GetSetInfoReq;
import com.norraria.yantou.model.GetSetInfoResp;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.ProductReq;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProKxDetailActivity1 extends BaseActivity {


    @BindView(R.id.desc)
    public TextView desc;
    @BindView(R.id.topic_image)
    public ImageView topicImageView;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tab_newstype)
    public TabLayout mTabLayout;

    @BindView(R.id.title)
    public TextView title;

    /**
     * Holds one CPDetailFragment per set-info entry, in set_order order; the pager adapter and the
     * page listener both index into it by position.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Tracks the fragment of the selected page: the first entry after loading (null when there are
     * none), then updated on each page change.
     */
    public CPDetailFragment currentFragment;
    public int selectedPage;
    /**
     * Backs the three-column price grid in the dialog; its selected position is -1 whenever no
     * plan is chosen.
     */
    public CPKXPriceAdapter priceAdapter;
    /**
     * Plan the user tapped in the price grid; null means nothing is chosen, and the buy button
     * refuses to continue in that state.
     */
    public ProductBean selectedProduct;

    /**
     * Product passed in through the intent under Constant.DATA_KEY; when it is absent, initData,
     * onResume and the unpay click all stop early.
     */
    public ProductBean product;


    @BindView(R.id.layout_unpay)
    public RelativeLayout layoutUnPay;

    public BottomSheetDialog priceDialog  = null ;
    public RecyclerView priceRecyclerView;

    public TextView priceTextView;
    public TextView productNameTextView;
    public ImageView cancelImageView;
    public LinearLayout buyLayout;

    public CheckBox agreeCheckBox;

    public RelativeLayout clubLayout;

    /**
     * Filled by loadProducts and shown by priceAdapter; it is cleared and refilled in place, so
     * the list object handed to the adapter in initView is never swapped for another.
     */
    public List<ProductBean> priceList = new ArrayList<>();
    /**
     * Last entry of the latest price list, whose price and name are written into the dialog
     * header.
     */
    public ProductBean defaultProduct;
    public TextView documentTextView;
    public List setInfos = new ArrayList();




    @Override
    public int getLayoutId() {
        return  R.layout.activity_cp_kxdetail;
    }

    @Override
    public void initData() {


        // A missing extra means nothing is shown and no set-info request is made, so the pager
        // never gets an adapter.
        product = (ProductBean)getIntent().getSerializableExtra(Constant.DATA_KEY);
        if(product == null)
        {
            return ;
        }

        Util.reportData(this,"report_0000013","ProKxDetailActivity1","ProKXListActivity","","");

        title.setText(product.getShort_name());

        desc.setText(product.getDescription());

        // Builds the image address by appending getProduct_big_img to a fixed server prefix, and
        // falls back to the launcher icon if loading fails.
        Glide.with(this)
                .load("http://images.example:8002/static"+product.getProduct_big_img())
                .error(R.drawable.ic_launcher).into(topicImageView);

        GetSetInfoReq getSetInfoReq = new GetSetInfoReq();
        // The set key is "kx_" plus the product context, e.g. context "abc" gives "kx_abc".
        getSetInfoReq.setSet_key("kx_"+product.getProduct_context());


        HttpClient.subscribe(HttpClient.createService(CPService.class).getSetInfo(getSetInfoReq), new BaseObserverY<List<GetSetInfoResp>>(this,false) {
            @Override
            public void onSuccess(List<GetSetInfoResp> setInfoRespList) {

                if( setInfoRespList != null )
                {
                    // Sorts in place by numeric set_order before the tabs are built, so tab order
                    // follows set_order rather than the response order.
                    sortByOrder(setInfoRespList);
                    // Both lists are cleared first so a repeated response does not append
                    // duplicate tabs.
                    setInfos.clear();
                    fragments.clear();
                    for (int i = 0; i < setInfoRespList.size(); i++) {
                        fragments.add(CPDetailFragment.newInstance(setInfoRespList.get(i).getSet_type(),product.getProduct_context(),setInfoRespList.get(i)));
                    }
                    // 设置viewpager中展示的fragment
                    currentFragment = fragments.isEmpty() ? null : (CPDetailFragment) fragments.get(0);
                    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page's fragment
                    // resumed; the others are held at STARTED.
                    mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                        @Override
                        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                            super.destroyItem(container, position, object);
                        }

                        @Override
                        public int getCount() {
                            // Equals fragments.size(), since exactly one fragment was created per
                            // entry above.
                            return setInfoRespList.size();
                        }

                        @Override
                        public Fragment getItem(int position) {
                            return fragments.get(position);
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            // Tab titles come from set_title, which setupWithViewPager reads when
                            // it creates the tabs.
                            return setInfoRespList.get(position).getSet_title();
                        }
                    });

                    // 关联tablayout和viewpager
                    mTabLayout.setupWithViewPager(mViewPager);
                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int i) {
                            // 当前选中的页面发生改变时调用
                            selectedPage = i;

                            // The cast holds because every element added above is a
                            // CPDetailFragment.
                            currentFragment = (CPDetailFragment) fragments.get(i);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });

                    // 默认显示第一页
                    mTabLayout.selectTab(mTabLayout.getTabAt(0));
                }
            }
        });

    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    public boolean isFitsSystemWindows() {
        return true;
    }

    @Override
    public void initView() {
        // The dialog and every view inside it are looked up only here; onResume and onClick later
        // reuse agreeCheckBox, priceAdapter and priceDialog and would fail if this had not run
        // first.
        priceDialog = DialogFactory.createProPayDpDialog(this);
        priceRecyclerView = priceDialog.findViewById(R.id.price_recyclerView);
        // Lays out three price options per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);


        priceAdapter = new CPKXPriceAdapter(this, priceList);

        priceRecyclerView.setLayoutManager(gridLayoutManager);
        priceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        priceRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setItemClickListener(new CPKXPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the highlighted cell and redraws the whole grid so the previous
                // highlight is cleared.
                priceAdapter.setSelectedPosition(position);
                priceAdapter.notifyDataSetChanged();

                // position indexes priceList, the same list the adapter was given.
                selectedProduct = priceList.get(position);
            }
        });

        priceTextView = priceDialog.findViewById(R.id.dp_price);
        productNameTextView = priceDialog.findViewById(R.id.tag);

        cancelImageView = priceDialog.findViewById(R.id.btn_cancel);
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceDialog.dismiss();
            }
        });

        agreeCheckBox = priceDialog.findViewById(R.id.checkbox);

        buyLayout = priceDialog.findViewById(R.id.layout_btn);

        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks the agreement box first, then a chosen plan; either failure shows a toast
                // and leaves the dialog open.
                if( agreeCheckBox.isChecked() )
                {
                    ArrayList<ProductBean> products = new ArrayList<>();
                    if( selectedProduct == null )
                    {

                        Toasty.normal(ProKxDetailActivity1.this,"请选择开通周期",Toast.LENGTH_SHORT).show();

                        return ;
                    }
                    products.add(selectedProduct);
                    Bundle bundle = new Bundle();
                    // The order screen receives a one-element list under DATA_KEY and the same
                    // product again under "open_type".
                    bundle.putSerializable(Constant.DATA_KEY,products);
                    bundle.putSerializable("open_type",selectedProduct);
                    Util.startActivityWithBundle(ProKxDetailActivity1.this,OrderConfirmActivity.class,bundle);
                    priceDialog.dismiss();
                }
                else
                {
                    Toasty.normal(ProKxDetailActivity1.this,"请阅读并同意《示例俱乐部会员服务协议》",Toast.LENGTH_SHORT).show();
                }


            }
        });

        clubLayout = priceDialog.findViewById(R.id.layout_club);

        clubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // Opens VipDetailActivity with an empty bundle.
                Util.startActivityWithBundle(ProKxDetailActivity1.this,VipDetailActivity.class,bundle);

            }
        });



        documentTextView = priceDialog.findViewById(R.id.document_content);
        documentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                bundle.putString(Constant.DATA_KEY, Constant.TYPE_C);

                Util.startActivityWithBundle(ProKxDetailActivity1.this,DocumentActivity.class,bundle);

            }
        });

    }

    /**
     * Sorts the list in place in ascending order of set_order parsed as an int, and returns the
     * same list. For orders "2", "10", "1" the result is 1, 2, 10, not the string order. A null or
     * non-numeric set_order makes Integer.parseInt throw NumberFormatException.
     */
    public final List<GetSetInfoResp> sortByOrder(List<GetSetInfoResp> infoList){
        Collections.sort(infoList, new Comparator<GetSetInfoResp>() {
            @Override
            public int compare(GetSetInfoResp orderModel1, GetSetInfoResp orderModel2) {
                return Integer.compare(Integer.parseInt(orderModel1.getSet_order()), Integer.parseInt(orderModel2.getSet_order()));
            }
        });

        return infoList;
    }

    @OnClick({R.id.image_back,R.id.layout_unpay})
    public void onClick(View view) {
        // image_back closes the screen; layout_unpay leads to the price dialog.
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.layout_unpay:


                if( product == null )
                {
                    break;
                }
                // The report is sent only when a product exists, with the product id as the last
                // argument.
                Util.reportData(this,"report_0000014","ProKxDetailActivity1","ProKXListActivity","",product.getProduct_id());

                // A user who is not logged in is sent to LoginActivity, and the dialog is not
                // shown.
                if( !Util.isLoggedIn() )
                {
                    Util.startActivityWithBundle(this, LoginActivity.class,null);
                    return ;
                }

                if( priceDialog != null )
                {
                    // Clears any earlier pick, the agreement tick and the grid highlight, so each
                    // opening starts with nothing chosen.
                    selectedProduct = null;

                    agreeCheckBox.setChecked(false);
                    priceAdapter.setSelectedPosition(-1);
                    priceAdapter.notifyDataSetChanged();
                    priceDialog.show();
                }


                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        String token = BaseApplication.getInstance().getLoginUserId();
        // Hides the unpay layout when AuthorityCheck grants access for this product context.
        // Nothing here shows it again, so it stays hidden for the rest of this activity's life.
        if( product != null && AuthorityCheck.hasAuthority("kx",product.getProduct_context(),"",token) )
        {
            layoutUnPay.setVisibility(View.GONE);
        }

        // Resets the pick on every resume, e.g. after returning from order confirmation.
        selectedProduct = null;
        priceAdapter.setSelectedPosition(-1);

        if( product == null )
        {
            return ;
        }

        // Refetches prices on each resume so the dialog reflects the latest list.
        loadProducts(product.getProduct_context());

        agreeCheckBox.setChecked(false);

    }

    /**
     * Requests "kx" products for the given context and replaces priceList with the result. A null
     * response leaves the previous list untouched, while an empty one clears it without changing
     * the header.
     */
    public final void loadProducts(String product_content) {

        ProductReq productReq = new ProductReq();
        productReq.setProduct_type("kx");
        productReq.setProduct_context(product_content);
        HttpClient.subscribe(HttpClient.createService(CPService.class).getProductInfoByContext(productReq), new BaseObserverY<List<ProductBean>>(this,false) {
            @Override
            public void onSuccess(List<ProductBean> products) {

                if( products != null )
                {
                    priceList.clear();
                    for( ProductBean productBean : products )
                    {
                        priceList.add(productBean);
                    }
                    if( !priceList.isEmpty() )
                    {
                        // The header shows the last product; e.g. a price of 30 is shown as
                        // "30/月".
                        defaultProduct = priceList.get(priceList.size()-1);
                        priceTextView.setText(defaultProduct.getPrice()+"/月");
                        productNameTextView.setText(defaultProduct.getProduct_name());
                    }
                    priceAdapter.notifyDataSetChanged();
                }


            }
        });


    }
}
