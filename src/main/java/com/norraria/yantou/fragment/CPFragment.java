/*
 * Shows a product page made of a banner of product resources, a grid menu of product links, a list
 * of selected news items and a list of authors, plus the user's login and membership block.
 * initView wires the two list adapters over proItems and authors. initData loads the banner and
 * the menu once per view, while onResume reloads the news and authors and refreshes the avatar and
 * membership text each time the page is shown again. Each loader subscribes through HttpClient,
 * fills the shared lists in onSuccess and then notifies its adapter. Banner and menu taps build an
 * activity class name from a resource string and start that activity.
 */
package com.norraria.yantou.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.cp.DJYJListActivity;
import com.norraria.yantou.activity.cp.ProKXListActivity;
import com.norraria.yantou.activity.cp.VipDetailActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.myinfo.UserCenterActivity;
import com.norraria.yantou.activity.myinfo.WebActivity;
import com.norraria.yantou.adapter.CPMenuAdapter;
import com.norraria.yantou.adapter.CPProKuaixunAdapter;
import com.norraria.yantou.adapter.CPYanjiuAdapter;
import com.norraria.yantou.adapter.ImageAdapter1;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.model.AuthorBean;
import com.norraria.yantou.model.DataBean;
import com.norraria.yantou.model.GetResourceResp;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.UserMemberInfo;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StatusBarUtil;
import com.norraria.yantou.utils.Util;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class CPFragment extends BaseFragment implements CustomAdapt {
    @BindView(R.id.indicator)
    public RectangleIndicator indicator;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.image)
    public RoundImageView imageIcon;
    @BindView(R.id.menu_recyclerView)
    public RecyclerView menuRecyclerView;
    @BindView(R.id.pro_recyclerView)
    public RecyclerView proRecyclerView;
    @BindView(R.id.yanjiu_recyclerView)
    public RecyclerView yjRecyclerView;
    @BindView(R.id.text_open_vip)
    public TextView openVip;
    @BindView(R.id.login_txt)
    public TextView loginTxt;
    public CPMenuAdapter menuAdapter;
    @BindView(R.id.desc_txt)
    public TextView descTxt;

    public CPProKuaixunAdapter proAdapter;
    public CPYanjiuAdapter yanjiuAdapter;
    /**
     * These lists are handed to the adapters in initView and are cleared and refilled in place by
     * the loaders. The adapters therefore rely on keeping these same list instances, and replacing
     * a field would detach it from its adapter.
     */
    public List<KXSelectResp> proItems = new ArrayList<>();
    public List<AuthorBean> authors = new ArrayList<>();
    public List<GetResourceResp> menuItems = new ArrayList<>();

    @Override
    public void initView(View v) {
        StatusBarUtil.setTransparentStatusBar(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        proAdapter = new CPProKuaixunAdapter(getActivity(), proItems);
        proRecyclerView.setLayoutManager(mLayoutManager);
        proRecyclerView.setItemAnimator(new DefaultItemAnimator());
        proRecyclerView.setAdapter(proAdapter);
        proAdapter.setItemClickListener(new CPProKuaixunAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped item itself under Constant.DATA_KEY, so KXSelectResp must be
                // Serializable.
                bundle.putSerializable(Constant.DATA_KEY, (KXSelectResp)proItems.get(position));
                Util.startActivityWithBundle(getActivity(), KXDetailActivity.class, bundle);
            }
        });


        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
        yanjiuAdapter = new CPYanjiuAdapter(getActivity(), authors);
        yjRecyclerView.setLayoutManager(mLayoutManager1);
        yjRecyclerView.setItemAnimator(new DefaultItemAnimator());
        yjRecyclerView.setAdapter(yanjiuAdapter);
        yanjiuAdapter.setItemClickListener(new CPYanjiuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // Fixed size and disabled nested scrolling make both lists scroll with the outer page
        // rather than on their own.
        proRecyclerView.setHasFixedSize(true);
        proRecyclerView.setNestedScrollingEnabled(false);
        yjRecyclerView.setHasFixedSize(true);
        yjRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cp;
    }

    @Override
    public void initData() {
        super.initData();
        Util.reportData(getActivity(), "report_000007", "CPFragment", "MainActivity", "", "");


        // Banner and menu are loaded here, once per view. The news and authors are loaded in
        // onResume instead.
        loadProducts();
        loadProductList("product", "keylist");
    }


    public final void loadProducts() {

        // Fetches resources of kind product for this app type. Each one becomes a banner DataBean
        // whose image address is the server's static path followed by the resource icon path.
        HttpClient.subscribe(HttpClient.createService(KXService.class).getResources(Constant.APP_TYPE, "product"), new BaseObserverY<List<GetResourceResp>>(getActivity(), false) {


            @Override
            public void onSuccess(List<GetResourceResp> respList) {
                List<DataBean> items = new ArrayList<>();
                // On a null or empty result, items stays empty and the banner is still given an
                // empty adapter.
                if (respList != null && respList.size() > 0) {
                    for (GetResourceResp resourceResp : respList) {
                        DataBean item = new DataBean("http://server.example:8002/static" + resourceResp.getResource_icon(), null, 1, resourceResp.getResource_type(), resourceResp.getResource_url(), resourceResp.getResource_id());
                        items.add(item);

                        // Sends one report per item shown, carrying its resource id.
                        Util.reportData(getActivity(), "report_000008", "CPFragment", "MainActivity", "", item.resource_id);
                    }
                    // Hides the indicator view when there is only one slide, as when one resource
                    // gives a size of 1.
                    if (items.size() == 1) {
                        indicator.setVisibility(View.GONE);
                    }
                }
                banner.setAdapter(new ImageAdapter1(items));
                banner.setIndicator(new CircleIndicator(getActivity()));
                // The click handler closes over items, so position indexes the same list that
                // built the adapter.
                banner.setOnBannerListener((data, position) -> {
                    DataBean item = items.get(position);
                    Util.reportData(getActivity(), "report_000009", "CPFragment", "MainActivity", "", item.resource_id);
                    // H5 items open their url in WebActivity. App items name an activity class
                    // under the cp package by simple name; for example, a resource_url of
                    // VipDetailActivity gives com.norraria.yantou.activity.cp.VipDetailActivity.
                    // An unknown name is caught and only logged, so the tap does nothing, and
                    // other types are ignored.
                    if (item.resource_type.equals(Constant.H5_TYPE)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("h5url", item.resource_url);
                        Util.startActivityWithBundle(getActivity(), WebActivity.class, bundle);
                    } else if (item.resource_type.equals(Constant.APP_NAME)) {
                        try {
                            Class<?> profile = Class.forName("com.norraria.yantou.activity.cp." + item.resource_url);
                            Util.startActivityWithBundle(getActivity(), profile, null);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                banner.setBannerRound(BannerUtils.dp2px(5));
                // Replaces the CircleIndicator set above with the layout's own indicator view. The
                // false flag keeps that view where the layout placed it instead of adding it to
                // the banner.
                banner.setIndicator(indicator, false);
                banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
            }
        });
    }

    public final void loadAuthors() {
        // Replaces the author list as a whole. A null response leaves the previous authors on
        // screen.
        HttpClient.subscribe(HttpClient.createService(CPService.class).getProductAuthorShowList(), new BaseObserverY<List<AuthorBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<AuthorBean> respList) {
                if (respList != null) {
                    authors.clear();
                    for (AuthorBean sResp : respList) {
                        authors.add(sResp);
                    }
                    yanjiuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void loadKxSelects() {
        HttpClient.subscribe(HttpClient.createService(CPService.class).getKxShowList(), new BaseObserverY<List<KXSelectResp>>(getActivity(), false) {

            @Override
            public void onSuccess(List<KXSelectResp> resps) {
                if (resps != null) {
                    proItems.clear();
                    for (KXSelectResp sResp : resps) {
                        // kx_contents arrives encrypted and is decrypted with Constant.YANKE_KEY
                        // before the adapter sees it. Each item is modified in place.
                        sResp.setKx_contents(DesUtils.decrypt(Constant.YANKE_KEY, sResp.getKx_contents()));
                        proItems.add(sResp);
                    }
                    proAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void loadProductList(String key, String listKey) {
        // Rebuilds the menu only for a non-empty response. The grid gets one column per item, so
        // all items share a single row; for example, four resources give four columns.
        HttpClient.subscribe(HttpClient.createService(KXService.class).getResources(Constant.APP_TYPE, "productlist"), new BaseObserverY<List<GetResourceResp>>(getActivity(), false) {


            @Override
            public void onSuccess(List<GetResourceResp> respList) {
                if (respList != null && respList.size() > 0) {
                    menuItems.clear();

                    for (GetResourceResp item : respList) {
                        menuItems.add(item);
                    }

                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), respList.size());
                    // A new adapter and layout manager are created on each successful load rather
                    // than reusing the previous ones.
                    menuAdapter = new CPMenuAdapter(getActivity(), menuItems);
                    menuRecyclerView.setLayoutManager(mLayoutManager);
                    menuRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    menuRecyclerView.setAdapter(menuAdapter);
                    menuAdapter.setItemClickListener(new CPMenuAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            GetResourceResp item = menuItems.get(position);

                            try {
                                // The resource url is trimmed before building the class name, so
                                // surrounding spaces in the server value do not break the lookup.
                                // A missing class is logged and the tap is ignored.
                                Class<?> profile = Class.forName("com.norraria.yantou.activity.cp." + item.getResource_url().trim());
                                Util.startActivityWithBundle(getActivity(), profile, null);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    menuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @OnClick({R.id.text_open_vip, R.id.image, R.id.userinfo,R.id.pro_more, R.id.yanjiu_more})
    public void onClick(View view) {
        // bundle stays null, so each case starts its activity without extras.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.text_open_vip:
                Util.reportData(getActivity(), "report_0000010", "CPFragment", "MainActivity", "", "");
                Util.startActivityWithBundle(getActivity(), VipDetailActivity.class, bundle);
                break;
            // The avatar image and the user info area open the same screen.
            case R.id.image:
            case R.id.userinfo:
                Util.startActivityWithBundle(getActivity(), UserCenterActivity.class, bundle);
                break;
            case R.id.pro_more:
                Util.startActivityWithBundle(getActivity(), ProKXListActivity.class, bundle);
                break;
            case R.id.yanjiu_more:
                Util.startActivityWithBundle(getActivity(), DJYJListActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so the avatar, news and authors reflect changes made
        // elsewhere.
        Util.loadUserAvatar(getActivity(), imageIcon);

        loadKxSelects();
        loadAuthors();

        LoginInfo info = BaseApplication.getInstance().getLoginInfo();
        // When logged in, the user id goes into loginTxt and the membership text depends on
        // member_id. Without member info or a member id, the method returns early and the texts
        // keep whatever they showed before.
        if (info != null) {
            UserMemberInfo memberInfo = info.getUser_member_info();
            if (memberInfo == null) {
                return;
            }

            DateUtil.formatDate(memberInfo.getMember_exp(), "yyyy-MM-dd");
            loginTxt.setText(info.getUser_id());

            String memberId = memberInfo.getMember_id();
            if (memberId == null) {
                return;
            }
            // hy_0 shows the open-membership prompts, hy_1 shows the renewal text and tier
            // description, and any other id leaves the texts unchanged.
            if (memberId.equals("hy_0")) {
                openVip.setText("开通会员");
                descTxt.setText("开通会员获取期货资讯");
                return;
            }
            if (memberId.equals("hy_1")) {
                openVip.setText("立即续费");
                descTxt.setText("YClub白银会员");
            }
            return;
        }
        // When logged out, all three texts are reset to the sign-in and open-membership prompts.
        openVip.setText("开通会员");
        loginTxt.setText("登录/注册");
        descTxt.setText("开通会员获取期货资讯");

    }

}
