/*
 * Drives a home screen made of a tab strip and pager of list pages, a promotional banner, two
 * filter checkboxes, a date picker and a popup for choosing followed tags. initData sends three
 * independent requests. The main-tag reply fills the popup grid and also rebuilds the pager with
 * one KXListFragment per tab. currentFragment and currentIndex track the visible page, and the
 * checkbox and date handlers push the filter to that page. Followed-tag choices are held as
 * adapter positions in two string lists and turned into comma-joined ids on confirm. They go to
 * the server when logged in and to shared preferences otherwise, under the key the add button
 * reads back when the popup reopens.
 */
package com.norraria.yantou.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.myinfo.UserInfoActivity;
import com.norraria.yantou.activity.myinfo.WebActivity;
import com.norraria.yantou.adapter.FutureMainTagAdapter;
import com.norraria.yantou.adapter.ImageAdapter1;
import com.norraria.yantou.adapter.SpecialSubTagAdapter;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.customviews.AddZXPopWindow;
import com.norraria.yantou.customviews.DateWheelLayout;
import com.norraria.yantou.customviews.MyCheckBox;
import com.norraria.yantou.model.BaseReq;
import com.norraria.yantou.model.DataBean;
import com.norraria.yantou.model.FutureMainTagResp;
import com.norraria.yantou.model.GetConcernMainTagResp;
import com.norraria.yantou.model.GetConcernTagsResp;
import com.norraria.yantou.model.GetResourceResp;
import com.norraria.yantou.model.GetSpecialSubTagResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.model.UpdateZxReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DeviceIdUtil;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StatusBarUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ButterKnife injects the BindView fields from fragment_home. The popup, date dialog and adapters
 * are created in initView, and the network callbacks in initData update those adapters and views.
 */
public class KXFragment extends BaseFragment {

    @BindView(R.id.content)
    public FrameLayout mFrameLayout;
    @BindView(R.id.btn_search)
    public LinearLayout mSearch;
    @BindView(R.id.btn_add_zixuan)
    public ImageView mAddFavourite;
    @BindView(R.id.text_date)
    public TextView mDate;
    @BindView(R.id.player_img)
    public ImageView mPlayImage;
    @BindView(R.id.player_txt)
    public TextView mPlayTxt;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.checkbox_pro)
    public MyCheckBox mCheckBoxPRO;
    @BindView(R.id.checkbox_import)
    public MyCheckBox mCheckBoxImport;
    @BindView(R.id.icon_layout)
    public LinearLayout iconLayout;

    /**
     * Child fragment placed in the R.id.content frame; the btn_delete click hides that frame but
     * leaves the fragment added.
     */
    public SearchBannerFragment searchBannerFragment;
    public FragmentManager fragmentManager;

    public FutureMainTagAdapter futureMainTagAdapter;

    public RecyclerView tslmRecyclerView;
    public SpecialSubTagAdapter specialSubTagAdapter;

    public AddZXPopWindow addZxPopWindow;

    public RecyclerView futureKindRecyclerView;

    /**
     * Sub-tags shown in the popup grid. Once loaded, index 0 is a synthetic entry with no id that
     * stands for every tag, and the server entries follow from index 1.
     */
    public ArrayList<GetSpecialSubTagResp> specialSubTags = new ArrayList<>();
    /**
     * Positions in specialSubTags chosen in the popup, stored as decimal strings such as "3".
     * Position 0 is never added, and confirm reads an empty list as every real tag.
     */
    public ArrayList<String> selectedSubIndices = new ArrayList<>();

    /**
     * Main tags for the popup grid, with the same synthetic all-entry at index 0 and the server
     * tags from index 1.
     */
    public ArrayList<FutureMainTagResp> futureMainTags = new ArrayList<>();
    /**
     * Chosen positions in futureMainTags as decimal strings. The rules match selectedSubIndices: 0
     * is never stored and empty means all.
     */
    public ArrayList<String> selectedMainIndices = new ArrayList<>();

    /**
     * Bottom-sheet date picker and its views, built once in initView and reused on each tap of the
     * date label.
     */
    public BottomSheetDialog dateDialog;
    public DateWheelLayout wheelLayout;
    public Button dateOkButton;
    public TextView todayText;
    public ImageView dateCancelView;
    /**
     * Raw value read from the wheel on the last confirm, parsed with Constant.DATETIME_PATTERN.
     */
    public String dateStr;
    public Button popupConfirmButton;
    public ImageView popupCancelView;

    public SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Mirror the two filter checkboxes. They start false and change only in the checkbox
     * listeners, which also write the matching preference.
     */
    public boolean isPRO;
    public boolean isImport;
    /**
     * 顶部导航tab
     */
    @BindView(R.id.tabs)
    public TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    /**
     * Pager titles. The fixed custom page (CATEGORY_1001) is at 0 and the comprehensive page
     * (CATEGORY_1002) is at 1. Each server main tag follows, so the tag at futureMainTags index i
     * sits at tab i + 1.
     */
    public List<FutureMainTagResp> titles = new ArrayList<>();
    /**
     * One list page per entry of titles, in the same order; both lists are cleared and refilled
     * together when the main tags arrive.
     */
    public List<Fragment> mFragments = new ArrayList<>();

    /**
     * Position and page of the visible tab, updated by onPageSelected. currentFragment stays null
     * until the main tags load, which is why the filter handlers check it.
     */
    public int currentIndex = 0;
    public KXListFragment currentFragment = null;

    /**
     * 刷新自选标签
     */
    public final void loadConcernTags() {
        // A guest or an empty id skips the request; a guest's followed tags live only in shared
        // preferences.
        if (userId != null && !userId.equals("")) {
            BaseReq baseReq = new BaseReq();
            baseReq.setUser_id(userId);
            HttpClient.subscribe(HttpClient.createService(KXService.class).getConcernTags(baseReq), new BaseObserverY<GetConcernTagsResp>(getActivity(), false) {
                @Override
                public void onSuccess(GetConcernTagsResp getConcernTagsResp) {
                    // Cached on the application even when null. The add button then falls back to
                    // the preferences copy.
                    BaseApplication.concernTags = getConcernTagsResp;
                    if (getConcernTagsResp != null) {
                        Gson gson = new Gson();
                        String respStr = gson.toJson(getConcernTagsResp).toString();
                        // The guest branch of the popup confirm writes this same key, and the add
                        // button reads it, so both paths share one stored JSON shape.
                        sharedPreferencesUtil.putString("user_zixuan_resp", respStr);
                        // Reloads the visible list page so it reflects the new followed tags.
                        currentFragment.refresh();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Set from the login info in initData. It stays null for a guest, and confirm sends it as the
     * user id of the update.
     */
    public String userId;

    @Override
    public void initData() {
        super.initData();
        // Read once per initData; a later login is not picked up until initData runs again.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        }
        // The three requests may complete in any order. Each reply only rebuilds its own lists and
        // views.
        HttpClient.subscribe(HttpClient.createService(KXService.class).getFutureMainTags(), new BaseObserverY<List<FutureMainTagResp>>(getActivity(), false) {
            @Override
            public void onSuccess(final List<FutureMainTagResp> futureMainTags1) {
                if (futureMainTags1 != null) {
                    futureMainTags.clear();
                    // Adds the synthetic entry at position 0 of the popup list; the click handlers
                    // and confirm treat that position as every tag.
                    FutureMainTagResp allTag = new FutureMainTagResp();
                    allTag.setP_tag_name("全部");
                    futureMainTags.add(allTag);
                    List<String> defaults = new ArrayList<String>();
                    for (FutureMainTagResp ftr : futureMainTags1) {
                        defaults.add(ftr.getP_tag_id());
                        futureMainTags.add(ftr);
                    }
                    // Saves every server main-tag id, in server order, under "all_main_kind".
                    sharedPreferencesUtil.putList("all_main_kind",defaults);
                    // Old check marks are dropped because positions from an earlier list may no
                    // longer point at the same tags.
                    futureMainTagAdapter.clearChecked();
                    futureMainTagAdapter.notifyDataSetChanged();

                    titles.clear();
                    // Two fixed pages come before the server tags. Page 0 is the followed-tag
                    // page, and the add button belongs to it.
                    FutureMainTagResp custom = new FutureMainTagResp();
                    custom.setP_tag_id(Constant.CATEGORY_1001);
                    custom.setP_tag_name(Constant.CATEGORY_CUSTOM);
                    FutureMainTagResp all = new FutureMainTagResp();
                    all.setP_tag_id(Constant.CATEGORY_1002);
                    all.setP_tag_name(Constant.CATEGORY_COMPREHENSIVE);
                    titles.add(custom);
                    titles.add(all);
                    for (FutureMainTagResp ftr : futureMainTags1) {
                        titles.add(ftr);
                    }
                    mFragments.clear();
                    //将Fragment放入容器中
                    for (int i = 0; i < titles.size(); i++) {
                        // Each page receives its tag id as a string argument; the first two pages
                        // get the category constants.
                        mFragments.add(KXListFragment.newInstance(titles.get(i).getP_tag_id() + ""));
                    }
                    // Points at page 0 so that later handlers have a page before any selection
                    // event fires.
                    currentFragment = (KXListFragment) mFragments.get(0);

                    // Pages belong to this fragment's child manager. With
                    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches resumed,
                    // and the others stop at started.
                    mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                        @NonNull
                        @Override
                        public Fragment getItem(int position) {
                            return mFragments.get(position);
                        }

                        @Override
                        public int getCount() {
                            // Counts titles rather than mFragments; both are filled in the same
                            // loop, so the sizes match.
                            return titles.size();
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return titles.get(position).getP_tag_name();
                        }


                        @Override
                        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                            super.destroyItem(container, position, object);
                        }
                    });
                    //将TabLayout和ViewPager关联起来
                    mTabLayout.setupWithViewPager(mViewPager);
                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            TabLayout.Tab tab = mTabLayout.getTabAt(position);
                            String title = (String) tab.getText();
                            if (StringUtils.isEmpty(title)) title = "";
                            Util.reportData(getActivity(), "report_000002", "KXFragment", "MainActivity", "", title);
                            currentIndex = position;
                            currentFragment = (KXListFragment) mFragments.get(position);
                            if (currentIndex == 0) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
                                params.rightMargin = 55;
                                mAddFavourite.setVisibility(View.VISIBLE);
                            } else {
                                mAddFavourite.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
                                params.rightMargin = 0;
                            }
                            // Every switch sends the newly shown list back to its top.
                            currentFragment.scrollToTop();//切换时回到顶部
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // The pager starts on page 0, so selecting tab 0 changes nothing. Selecting
                    // tab 1 moves to the comprehensive page, which runs onPageSelected there,
                    // makes it currentFragment and hides the add button.
                    TabLayout.Tab tab = mTabLayout.getTabAt(0);
                    mTabLayout.selectTab(tab);

                    tab = mTabLayout.getTabAt(1);
                    mTabLayout.selectTab(tab);//刷新第二页
                }
            }
        });
        HttpClient.subscribe(HttpClient.createService(KXService.class).getSpecialSubTags(), new BaseObserverY<List<GetSpecialSubTagResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<GetSpecialSubTagResp> getSpecialSubTagResps) {
                // A null reply leaves the old list and its check marks untouched.
                if (getSpecialSubTagResps != null) {
                    // Rebuilds the sub-tag list with the same all-entry at 0 and clears the check
                    // marks, since old positions may no longer match.
                    specialSubTags.clear();
                    GetSpecialSubTagResp allTag = new GetSpecialSubTagResp();
                    allTag.setTag_s_name("全部");
                    specialSubTags.add(allTag);
                    for (GetSpecialSubTagResp futureMainTag : getSpecialSubTagResps) {
                        specialSubTags.add(futureMainTag);
                    }
                    specialSubTagAdapter.clearChecked();
                    specialSubTagAdapter.notifyDataSetChanged();
                }
            }
        });
        // Fetches banner resources for this app type in the "index" slot.
        HttpClient.subscribe(HttpClient.createService(KXService.class).getResources(Constant.APP_TYPE, "index"), new BaseObserverY<List<GetResourceResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<GetResourceResp> getSpecialSubTagResps) {
                // The list stays empty when the reply is null or empty, and the banner then gets
                // an adapter with no items.
                List<DataBean> list = new ArrayList<>();
                if (getSpecialSubTagResps != null && getSpecialSubTagResps.size() > 0) {
                    for (GetResourceResp resp : getSpecialSubTagResps) {
                        // Each icon path is appended to a fixed static-server prefix, and every
                        // loaded resource is reported once as shown.
                        String url = "http://static.example:8002/static" + resp.getResource_icon();
                        DataBean dataBean = new DataBean(url, null, 100, resp.getResource_type(), resp.getResource_url(), resp.getResource_id());
                        list.add(dataBean);
                        Util.reportData(getActivity(), "report_000003", "KXFragment", "MainActivity", "index", dataBean.resource_id);
                    }

                }
                banner.setAdapter(new ImageAdapter1(list));

                banner.setIndicator(new CircleIndicator(getActivity()));
                // The click handler reads the same local list the adapter was built from, so
                // positions line up. It reports the click, then opens H5 resources in WebActivity
                // with the link under "h5url".
                banner.setOnBannerListener((data, position) -> {
                    DataBean dataBean = list.get(position);
                    Util.reportData(getActivity(), "report_000004", "KXFragment", "MainActivity", "index", dataBean.resource_id);
                    if (dataBean.resource_type.equals(Constant.H5_TYPE)) {
                        Bundle b = new Bundle();
                        b.putString("h5url", dataBean.resource_url);
                        Util.startActivityWithBundle(getActivity(), WebActivity.class, b);
                    } else if (dataBean.resource_type.equals(Constant.APP_NAME)) {

                    }
                });
                banner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        DataBean dataBean = list.get(position);

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Rounds the banner corners to 5 dp, converted to pixels.
                banner.setBannerRound(BannerUtils.dp2px(5));
            }
        });
    }

    @Override
    public void initView(View view) {
        // Sets a white status bar each time the view is built.
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
        StatusBarUtil.setStatusBarMode(getActivity(), true, false);
        // The search banner goes into the R.id.content frame through the child manager, so its
        // lifecycle follows this fragment.
        searchBannerFragment = new SearchBannerFragment();
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.content, searchBannerFragment);
        fragmentTransaction.commit();

        // Must be set before updatePlayButton and the date label below, because both read
        // preferences.
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        updatePlayButton();

        // The saved value is parsed with DATETIME_PATTERN, and the label shows that day in
        // DATE_PATTERN_CN. Today's date is used when nothing has been saved.
        String selectDate = sharedPreferencesUtil.getString(Constant.SELECT_DATE_KEY);
        if (Util.isBlank(selectDate)) { //未保存过日期
            Date now = new Date();
            mDate.setText(Util.formatDate(now, Constant.DATE_PATTERN_CN));
        } else {
            Date date = Util.parseDate(selectDate, Constant.DATETIME_PATTERN);
            mDate.setText(Util.formatDate(date, Constant.DATE_PATTERN_CN));
        }

        // Saves the new state and re-applies the filter on the visible page. No page exists before
        // the main tags load, so nothing is pushed then.
        mCheckBoxPRO.setOnStateChangeListener(new MyCheckBox.OnStateChangeListener() {
            @Override
            public void onStateChanged(View checkBox, boolean state) {
                isPRO = state;
                sharedPreferencesUtil.putBoolean(Constant.IS_PRO_KEY, isPRO);
                if (currentFragment != null) {
                    // The page number passed is one-based: the first tab sends "1". The date is
                    // the saved end-of-day value, if any.
                    currentFragment.saveFilter(sharedPreferencesUtil.getString(Constant.SELECT_DATE_KEY), isPRO, isImport, "" + (currentIndex + 1));
                }
            }
        });

        // Same flow as the PRO box, for the important filter; writing the preference before the
        // field makes no difference because both happen before saveFilter.
        mCheckBoxImport.setOnStateChangeListener(new MyCheckBox.OnStateChangeListener() {
            @Override
            public void onStateChanged(View checkBox, boolean state) {
                sharedPreferencesUtil.putBoolean(Constant.IS_IMPORTANT_KEY, state);
                isImport = state;
                if (currentFragment != null) {
                    currentFragment.saveFilter(sharedPreferencesUtil.getString(Constant.SELECT_DATE_KEY), isPRO, isImport, "" + (currentIndex + 1));
                }
            }
        });

        //日期选择
        dateDialog = DialogFactory.createDatePickerDialog(getActivity());
        // The wheel and buttons are looked up inside the dialog's content, so the dialog must be
        // created first.
        wheelLayout = dateDialog.findViewById(R.id.date_wheel);
        dateOkButton = dateDialog.findViewById(R.id.btn_ok);
        dateOkButton.setOnClickListener(v -> onDateConfirmClick(v));
        todayText = dateDialog.findViewById(R.id.text_today);
        todayText.setOnClickListener(v -> onTodayClick(v));
        dateCancelView = dateDialog.findViewById(R.id.cancel);
        dateCancelView.setOnClickListener(v -> onDateCancelClick(v));
        // The dialog can't be closed by back or an outside touch; only the confirm button or the
        // cancel icon close it.
        dateDialog.setDismissWithAnimation(true);
        dateDialog.setCancelable(false);
        dateDialog.setCanceledOnTouchOutside(false);

        //添加自选
        addZxPopWindow = new AddZXPopWindow(getActivity());
        // Opening the popup in onClick dims the window to half alpha. Every dismissal restores
        // full alpha here, whichever path closed it.
        addZxPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Util.setWindowAlpha(getActivity(), 1.0f);
            }
        });
        // Cancel discards the choices in progress, so the next opening starts again from the
        // stored followed tags.
        popupCancelView = addZxPopWindow.getContentView().findViewById(R.id.btn_cancel);
        popupCancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addZxPopWindow.dismiss();
                resetAdapterSelections();//清空所有选中之前的的数据
            }

        });
        popupConfirmButton = addZxPopWindow.getContentView().findViewById(R.id.btn_ok);
        popupConfirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses the popup first; the dismiss listener restores the window alpha while
                // the ids are built.
                List<GetConcernMainTagResp> main_tags = new ArrayList<>();
                List<GetSpecialSubTagResp> sub_tags = new ArrayList<>();
                addZxPopWindow.dismiss();
                // An empty selection means all, so every real position from 1 to size - 1 is added
                // first. For example, with futureMainTags [all, A, B, C] and nothing chosen, the
                // list becomes "1","2","3" and the ids join as "idA,idB,idC".
                int count = selectedMainIndices.size();
                if (count == 0) {//全不选
                    for (int i = 1; i < futureMainTags.size(); i++) {
                        selectedMainIndices.add("" + i);
                    }
                }
                count = selectedMainIndices.size();

                StringBuffer buffer = new StringBuffer();
                // Joins the ids in selection order, separated by commas with none trailing. It
                // also collects id and name pairs for the reply object stored for guests.
                for (int i = 0; i < count; i++) {
                    String index = selectedMainIndices.get(i);
                    buffer.append(futureMainTags.get(Integer.parseInt(index)).getP_tag_id());
                    if (i != count - 1) {
                        buffer.append(",");
                    }
                    GetConcernMainTagResp mainTag = new GetConcernMainTagResp();
                    mainTag.setP_tag_id(futureMainTags.get(Integer.parseInt(index)).getP_tag_id());
                    mainTag.setP_tag_name(futureMainTags.get(Integer.parseInt(index)).getP_tag_name());
                    main_tags.add(mainTag);
                }
                String main_tags_string = buffer.toString();

                // Same rules for the sub-tags, with P_s_id as the id.
                int count2 = selectedSubIndices.size();
                if (count2 == 0) {//全不选
                    for (int i = 1; i < specialSubTags.size(); i++) {
                        selectedSubIndices.add("" + i);
                    }
                }
                count2 = selectedSubIndices.size();
                StringBuffer buffer2 = new StringBuffer();
                for (int i = 0; i < count2; i++) {
                    String index = selectedSubIndices.get(i);
                    buffer2.append(specialSubTags.get(Integer.parseInt(index)).getP_s_id());
                    if (i != count2 - 1) {
                        buffer2.append(",");
                    }

                    GetSpecialSubTagResp subTag = new GetSpecialSubTagResp();
                    subTag.setP_s_id(specialSubTags.get(Integer.parseInt(index)).getP_s_id());
                    subTag.setTag_s_name(specialSubTags.get(Integer.parseInt(index)).getTag_s_name());
                    sub_tags.add(subTag);
                }
                String sub_tags_string = buffer2.toString();
                UpdateZxReq req = new UpdateZxReq();
                req.setUser_id(userId);//复用userId公共变量
                req.setConcern_main_tags(main_tags_string);
                req.setConcern_sub_tags(sub_tags_string);
                // When logged in, the ids go to the server. On success the stored tags are
                // reloaded and the followed-tag page is re-selected.
                if (Util.isLoggedIn()) {
                    HttpClient.subscribe(HttpClient.createService(KXService.class).updateConcernTags(req), new BaseObserverY<Result>(getActivity(), false) {
                        @Override
                        public void onSuccess(Result result) {
                            loadConcernTags();//接口返回成功后，调用刷新自选接口
                            //刷新自选页面
                            TabLayout.Tab tab = mTabLayout.getTabAt(1);
                            // Selecting tab 1 and then tab 0 makes the return to page 0 a real
                            // page change. onPageSelected then runs for it and scrolls it to the
                            // top even if it was already showing.
                            mTabLayout.selectTab(tab);
                            tab = mTabLayout.getTabAt(0);
                            mTabLayout.selectTab(tab);
                            Toasty.normal(getActivity(), "添加自选成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // A guest is identified by the device id. The request and a matching reply
                    // object are stored as JSON, and the add button reads that reply when it
                    // restores selections.
                    req.setUser_id(DeviceIdUtil.getDeviceId(getActivity()));
                    GetConcernTagsResp resp = new GetConcernTagsResp();
                    resp.setConcern_main_tags(main_tags);
                    resp.setConcern_sub_tags(sub_tags);
                    Gson gson = new Gson();
                    String reqStr = gson.toJson(req).toString();
                    String respStr = gson.toJson(resp).toString();
                    sharedPreferencesUtil.putString("user_zixuan_req", reqStr);
                    sharedPreferencesUtil.putString("user_zixuan_resp", respStr);
                    // The visible page is refreshed from the stored values, and its empty-state
                    // layout is hidden.
                    currentFragment.refresh();
                    currentFragment.hideNoDataLayout();
                    Toasty.normal(getActivity(), "添加自选成功", Toast.LENGTH_SHORT).show();
                }
                // Runs right after the request is queued. The ids were already copied into
                // strings, so clearing the lists does not change what is sent.
                resetAdapterSelections();//点击确定后清空所有选中之前的的数据
            }
        });

        //特色厂家
        tslmRecyclerView = addZxPopWindow.getContentView().findViewById(R.id.recyclerView_tslm);
        // Three-column grid bound to specialSubTags itself, so the list that initData refills
        // shows after notifyDataSetChanged.
        specialSubTagAdapter = new SpecialSubTagAdapter(getActivity(), specialSubTags);
        GridLayoutManager tslmGLM = new GridLayoutManager(getActivity(), 3);
        tslmRecyclerView.setLayoutManager(tslmGLM);
        tslmRecyclerView.setItemAnimator(new DefaultItemAnimator());
        tslmRecyclerView.setAdapter(specialSubTagAdapter);

        specialSubTagAdapter.setOnItemClickListener(new SpecialSubTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing the all-entry marks it and empties the index list, which confirm reads
                // as every tag.
                if (position == 0) {//点击全部
                    specialSubTagAdapter.setChecked(0, true);
                    specialSubTagAdapter.setAllChecked(false);
                    selectedSubIndices.clear();
                } else {
                    // Choosing a real tag unmarks the all-entry, then toggles that tag in both the
                    // adapter and the index list.
                    specialSubTagAdapter.setChecked(0, false);
                    List<Integer> checkedPositions = specialSubTagAdapter.getCheckedPositions();
                    if (selectedSubIndices.size() == 1 && checkedPositions.get(0) == position) {//如果已经是最后一个选中了就不能取消
                        return;
                    }
                    specialSubTagAdapter.toggleChecked(position);
                    if (selectedSubIndices.contains("" + position)) {
                        selectedSubIndices.remove("" + position);
                    } else {
                        selectedSubIndices.add("" + position);
                    }
                }
            }
        });

        //品种
        futureKindRecyclerView = addZxPopWindow.getContentView().findViewById(R.id.recyclerView_future_kind);
        // Three-column grid bound to futureMainTags itself, refilled by the main-tag reply in
        // initData.
        futureMainTagAdapter = new FutureMainTagAdapter(getActivity(), futureMainTags);
        GridLayoutManager flm = new GridLayoutManager(getActivity(), 3);
        futureKindRecyclerView.setLayoutManager(flm);
        futureKindRecyclerView.setItemAnimator(new DefaultItemAnimator());
        futureKindRecyclerView.setAdapter(futureMainTagAdapter);

        futureMainTagAdapter.setOnItemClickListener(new FutureMainTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same rules as the sub-tag grid: position 0 means all and empties the list; other
                // positions toggle, except that the last remaining choice cannot be removed.
                if (position == 0) {//点击全部
                    futureMainTagAdapter.setChecked(0, true);
                    futureMainTagAdapter.setAllChecked(false);
                    selectedMainIndices.clear();
                } else {
                    futureMainTagAdapter.setChecked(0, false);
                    List<Integer> checkedPositions = futureMainTagAdapter.getCheckedPositions();
                    if (selectedMainIndices.size() == 1 && checkedPositions.get(0) == position) {//如果已经是最后一个选中了就不能取消
                        return;
                    }
                    futureMainTagAdapter.toggleChecked(position);
                    if (selectedMainIndices.contains("" + position)) {
                        selectedMainIndices.remove("" + position);
                    } else {
                        selectedMainIndices.add("" + position);
                    }
                }
            }
        });

    }


    /**
     * 更新播放按钮状态(播放, 停止)
     */
    public final void updatePlayButton() {
        // The play flag lives in preferences under "is_play". The button shows stop while it is
        // true and play otherwise.
        Boolean isPlay = sharedPreferencesUtil.getBoolean("is_play");
        if (isPlay) {
            mPlayImage.setImageResource(R.drawable.stop);
            mPlayTxt.setText("停止");
        } else {
            mPlayImage.setImageResource(R.drawable.bofang);
            mPlayTxt.setText("播放");
        }
    }

    /**
     * 重置数据
     */
    public final void resetAdapterSelections() {
        // Both adapters receive -1 and lose their marks, and both index lists are emptied. That
        // leaves no choice, which confirm would treat as all.
        specialSubTagAdapter.onPositionChanged(-1);//清理选中
        specialSubTagAdapter.clearChecked();
        specialSubTagAdapter.notifyDataSetChanged();
        selectedSubIndices.clear();
        futureMainTagAdapter.onPositionChanged(-1);//清理选中
        futureMainTagAdapter.clearChecked();
        futureMainTagAdapter.notifyDataSetChanged();
        selectedMainIndices.clear();
    }

    /**
     * One handler for five views, dispatched on the view id.
     */
    @OnClick({R.id.btn_add_zixuan, R.id.btn_delete, R.id.player_layout, R.id.text_date, R.id.icon_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_layout:
                Util.startActivityWithBundle(getActivity(), UserInfoActivity.class, null);
                break;
            case R.id.text_date:
                dateDialog.show();
                break;
            case R.id.btn_add_zixuan:
                // Shows the popup, then restores the stored followed tags. A logged-in user uses
                // the cached reply, or the preferences copy when none is cached; a guest always
                // reads preferences.
                addZxPopWindow.showAtLocation(mAddFavourite, Gravity.BOTTOM, 0, 0);
                GetConcernTagsResp concernTagsResp = null;
                if (Util.isLoggedIn()) {
                    concernTagsResp = BaseApplication.concernTags;
                    if (concernTagsResp == null) {
                        String respStr = sharedPreferencesUtil.getString("user_zixuan_resp");
                        if (!StringUtils.isEmpty(respStr)) {
                            Gson gson = new Gson();
                            concernTagsResp = gson.fromJson(respStr, GetConcernTagsResp.class);
                        }
                    }
                } else {
                    String respStr = sharedPreferencesUtil.getString("user_zixuan_resp");
                    if (!StringUtils.isEmpty(respStr)) {
                        Gson gson = new Gson();
                        concernTagsResp = gson.fromJson(respStr, GetConcernTagsResp.class);
                    }
                }
                if (concernTagsResp != null) {
                    List<GetConcernMainTagResp> main_tags = concernTagsResp.getConcern_main_tags();
                    if (main_tags != null && main_tags.size() > 0) {
                        // A saved list as long as the real tags (size - 1) is shown as the
                        // all-entry alone. Otherwise ids map to positions, unknown ids are
                        // skipped, and the contains check stops a reopened popup from adding a
                        // position twice. For example, with 6 real tags, 6 saved ids mark only
                        // position 0, while 2 saved ids mark those two positions.
                        if (main_tags.size() != futureMainTags.size() - 1) {
                            Map<String, Integer> tag = new HashMap<>();
                            for (int i = 0; i < futureMainTags.size(); i++) {
                                tag.put(futureMainTags.get(i).getP_tag_id(), i);
                            }
                            for (GetConcernMainTagResp resp : main_tags) {
                                Integer index = tag.get(resp.getP_tag_id());
                                if (index == null) continue;
                                if (!selectedMainIndices.contains("" + index)) {
                                    selectedMainIndices.add("" + index);
                                    futureMainTagAdapter.setChecked(index, true);
                                }
                            }
                        } else {
                            futureMainTagAdapter.setChecked(0, true);
                        }
                    } else if (futureMainTags.size() > 0) {
                        futureMainTagAdapter.setChecked(0, true);
                    }
                    // Same restoration for the sub-tags, keyed by P_s_id.
                    List<GetSpecialSubTagResp> sub_tags = concernTagsResp.getConcern_sub_tags();
                    if (sub_tags != null && sub_tags.size() > 0) {
                        if (sub_tags.size() != specialSubTags.size() - 1) {
                            Map<String, Integer> tag2 = new HashMap<>();
                            for (int i = 0; i < specialSubTags.size(); i++) {
                                tag2.put(specialSubTags.get(i).getP_s_id(), i);
                            }
                            for (GetSpecialSubTagResp resp2 : sub_tags) {
                                Integer index2 = tag2.get(resp2.getP_s_id());
                                if (index2 == null) continue;
                                if (!selectedSubIndices.contains("" + index2)) {
                                    selectedSubIndices.add("" + index2);
                                    specialSubTagAdapter.setChecked(index2, true);
                                }
                            }
                        } else {
                            specialSubTagAdapter.setChecked(0, true);
                        }
                    } else if (specialSubTags.size() > 0) {
                        specialSubTagAdapter.setChecked(0, true);
                    }
                }
                // Dims the window behind the popup; the dismiss listener sets it back to full.
                Util.setWindowAlpha(getActivity(), 0.5f);
                break;
            case R.id.btn_delete:
                // Hides the search banner frame.
                mFrameLayout.setVisibility(View.GONE);
                break;
            case R.id.player_layout:
                //切换播放状态
                boolean isPlay = sharedPreferencesUtil.getBoolean("is_play");
                // Flips the stored flag and redraws the button. Only the change from playing to
                // stopped acts on the service here.
                sharedPreferencesUtil.putBoolean("is_play", !isPlay);
                updatePlayButton();
                if (isPlay) {//播放中就停掉service
                    BaseApplication.getInstance().stopPlayService();
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println(futureMainTags.size() + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageSelected is the only other place that sets the add button, so resuming re-syncs it
        // with the selected tab; it shows only on page 0.
        if (mTabLayout.getSelectedTabPosition() == 0) {
            mAddFavourite.setVisibility(View.VISIBLE);
        } else {
            mAddFavourite.setVisibility(View.GONE);
        }
    }

    private void onDateConfirmClick(View v) {
        // The wheel value is parsed with DATETIME_PATTERN and saved as that day's end, in the form
        // "yyyy-MM-dd 23:59:59", under SELECT_DATE_KEY. initView and the checkbox handlers read
        // that key back.
        dateStr = wheelLayout.getSelectedDate();
        Date date = Util.parseDate(dateStr, Constant.DATETIME_PATTERN);
        String saveDateStr = Util.formatDate(date, "yyyy-MM-dd") + " 23:59:59";
        String date_str = Util.formatDate(date, Constant.DATE_PATTERN_CN);
        // The label shows only the day, in DATE_PATTERN_CN.
        mDate.setText(date_str);
        sharedPreferencesUtil.putString(Constant.SELECT_DATE_KEY, saveDateStr);
        if (currentFragment != null) {
            // Sends the same one-based page number as the checkbox handlers.
            currentFragment.saveFilter(saveDateStr, isPRO, isImport, "" + (currentIndex + 1));
        }
        dateDialog.dismiss();
    }

    private void onTodayClick(View v) {
        // Only moves the wheel to today; the choice still needs the confirm button to be saved.
        DateEntity today = DateEntity.today();
        wheelLayout.setDefaultValue(today);

    }

    private void onDateCancelClick(View v) {
        dateDialog.dismiss();
    }

    @Override
    public void onStart() {
        // Banner autoplay runs only while the fragment is started.
        super.onStart();
        banner.start();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Halts the banner autoplay started in onStart.
        banner.stop();
    }

}
