/*
 * Shows a scrolling feed of short news items under a banner and a row of category tabs, with
 * filters for date, a PRO flag and an importance flag, and a bottom popup for choosing followed
 * tags. initView creates prefs, adapters, the date dialog, the popup and all listeners, and
 * initData uses those objects, so initView has to run first. initData starts three requests for
 * main tags, sub tags and banner resources, and builds the tabs from the main-tag reply. Selecting
 * a tab, pulling to refresh, changing a filter and resuming all lead to loadKxList, which reads
 * the filters back from SharedPreferencesUtil and branches on currentTabId; a push either reloads
 * through it or moves the pushed item to the top. Followed tags live in
 * BaseApplication.concernTags and as JSON under the "user_zixuan_resp" pref, while the popup's
 * checked positions live in two index lists that clearTagSelections empties.
 */
package com.norraria.yantou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.myinfo.WebActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.activity.yj.AuthorDetailActivity;
import com.norraria.yantou.activity.yj.TopicDetailActivity1;
import com.norraria.yantou.adapter.FutureMainTagAdapter;
import com.norraria.yantou.adapter.ImageAdapter1;
import com.norraria.yantou.adapter.KXListAdapter;
import com.norraria.yantou.adapter.SpecialSubTagAdapter;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.customviews.AddZXPopWindow;
import com.norraria.yantou.customviews.DateWheelLayout;
import com.norraria.yantou.customviews.MyCheckBox;
import com.norraria.yantou.model.AddCollectInfoReq;
import com.norraria.yantou.model.BaseReq;
import com.norraria.yantou.model.DataBean;
import com.norraria.yantou.model.FutureMainTagResp;
import com.norraria.yantou.model.GetConcernMainTagResp;
import com.norraria.yantou.model.GetConcernTagsResp;
import com.norraria.yantou.model.GetResourceReq;
import com.norraria.yantou.model.GetResourceResp;
import com.norraria.yantou.model.GetSpecialSubTagResp;
import com.norraria.yantou.model.KXSelectConBean;
import com.norraria.yantou.model.KXSelectReq;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.model.UpdateZxReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.DeviceIdUtil;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StatusBarUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.norraria.yantou.utils.WxShareUtils;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class KXFragment1 extends BaseFragment {

    //搜索页
    public FragmentManager fragmentManager;
    /**
     * Added by initView through the child fragment manager into the R.id.content container, so it
     * lives and dies with this fragment.
     */
    public SearchBannerFragment searchBannerFragment;


    @BindView(R.id.banner)
    public Banner banner;

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    /**
     * Shows the chosen date in DATE_PATTERN_CN; it is set from the stored date at start and from
     * the wheel on confirm, and a click on it opens dateDialog.
     */
    @BindView(R.id.text_date)
    public TextView mDate;

    /**
     * Each state change is written to IS_PRO_KEY and then passed to applyFilters, which reloads
     * the first page.
     */
    @BindView(R.id.checkBox_pro)
    public MyCheckBox mCheckBoxPRO;

    /**
     * Mirrors the PRO box, but for IS_IMPORTANT_KEY; loadKxList turns the stored flag into the
     * stars argument.
     */
    @BindView(R.id.checkBox_important)
    public MyCheckBox mCheckBoxImport;

    /**
     * Icon and label next to it are driven only by the "is_play" pref through updatePlayButton.
     */
    @BindView(R.id.btn_player_layout)
    public ImageView mPlayImage;

    @BindView(R.id.tv_play)
    public TextView mPlayTxt;

    /**
     * Visible only while tab position 0 is selected; the tab listener and onResume both enforce
     * this.
     */
    @BindView(R.id.btn_add_zixuan)
    public ImageView mAddFavourite;

    /**
     * Hidden when btn_delete is clicked; nothing here shows it again.
     */
    @BindView(R.id.frame_layout)
    public FrameLayout mFrameLayout;

    /**
     * 特色细分标签
     */
    public ArrayList<GetSpecialSubTagResp> subTags = new ArrayList<>();

    /**
     * 添加自选{特色细分}
     */
    public AddZXPopWindow zxPopWindow;

    /**
     * Found in the popup's content view in initView; it closes the popup and throws away the
     * unsaved choices.
     */
    public ImageView zxCancelImage;

    /**
     * Confirms the popup choices; its handler builds the comma-joined id lists and saves them to
     * the server or to prefs.
     */
    public Button zxOkButton;

    /**
     * Three-column grid of subTags inside the popup, driven by subTagAdapter.
     */
    public RecyclerView tagRecyclerView;

    /**
     * Positions in subTags stored as decimal strings; the click handler only ever adds positions 1
     * and up, and an empty list is read on confirm as "all sub tags".
     */
    public ArrayList<String> selectedSubIndexes = new ArrayList<>();

    /**
     * 特色自选
     */
    public SpecialSubTagAdapter subTagAdapter;

    /**
     * Three-column grid of mainTags inside the popup, driven by mainTagAdapter.
     */
    public RecyclerView futureKindRecyclerView;

    /**
     * Position 0 is a synthetic "全部" entry with only a name, and the server tags follow in reply
     * order; the indexes in selectedMainIndexes point into this list.
     */
    public ArrayList<FutureMainTagResp> mainTags = new ArrayList<>();

    /**
     * Same rules as selectedSubIndexes, but for positions in mainTags.
     */
    public ArrayList<String> selectedMainIndexes = new ArrayList<>();

    /**
     * Built over the mainTags list itself, so refilling that list and calling notifyDataSetChanged
     * is enough to show new tags.
     */
    public FutureMainTagAdapter mainTagAdapter;

    //重要
    public boolean important;
    //PRO
    public boolean pro;

    /**
     * Built over kxList itself, so every change to kxList here is followed by
     * notifyDataSetChanged.
     */
    public KXListAdapter listAdapter;

    /**
     * The items on screen: loadKxList replaces or appends to it depending on loadingMore, and
     * moveKxToTop inserts pushed items at position 0.
     */
    public List<KXSelectResp> kxList = new ArrayList<>();

    /**
     * 时间日期
     */
    public BottomSheetDialog dateDialog;

    /**
     * Date wheel inside dateDialog; its selected value is read only when the OK button is pressed.
     */
    public DateWheelLayout dateWheel;

    /**
     * Calls onDateConfirmClick, which saves the date and reloads through applyFilters.
     */
    public Button dateOkButton;

    /**
     * Only moves the wheel to today; the date still has to be confirmed with the OK button.
     */
    public TextView dateTodayText;

    /**
     * Closes the dialog without changing the stored date.
     */
    public ImageView dateCancelImage;

    /*缓存的用户数据*/
    public SharedPreferencesUtil prefs;

    /*选择的日期*/
    public String selectedDate;

    /**
     * 是否正在加载更多
     */
    public boolean loadingMore = false;

    /**
     * 当前选中的标签ID
     */
    public String currentTabId = "";

    /*推送消息接收器*/
    public PushMessageBroadCastReceiver pushReceiver;

    //暂无数据
    @BindView(R.id.no_data_layout)
    public LinearLayout noDataLayout;

    /*用户id*/
    public String userId = "";

    /*未来种类*/
    public List<String> allMainKinds = new ArrayList<>();

    //从详情页返回时不重新加载数据
    public boolean shouldRefreshOnResume = true;

    /*标签*/
    public List<FutureMainTagResp> tabTags = new ArrayList<>();

    /*当前选择的第几个菜单标签*/
    public int selectedTabPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home1;
    }

    /**
     * Starts three independent requests whose replies may arrive in any order. The main-tag reply
     * both refills the popup grid and builds the tabs, and its final tab selection triggers the
     * first list load through autoRefresh. The sub-tag reply only refills the popup grid. The
     * banner reply builds the carousel. The push receiver is registered once, and allMainKinds is
     * filled from the cache at the end.
     */
    @Override
    public void initData() {
        super.initData();
        // Without a login userId keeps its "" default; onResume reads the login again each time
        // the fragment comes back.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        }

        //未来主标签
        HttpClient.subscribe(HttpClient.createService(KXService.class).getFutureMainTags(), new BaseObserverY<List<FutureMainTagResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<FutureMainTagResp> model) {
                // A null reply leaves both the popup grid and the tab row as they were.
                if (model != null) {
                    mainTags.clear();
                    // The synthetic "全部" entry at position 0 has no tag id, which is why the
                    // confirm handler's "select all" loop and its id loops start at position 1.
                    FutureMainTagResp futureMainTagResp = new FutureMainTagResp();
                    futureMainTagResp.setP_tag_name("全部");
                    mainTags.add(futureMainTagResp);

                    // This local list shadows the field of the same name. The field is filled from
                    // prefs at the end of initData and again here once the tags arrive.
                    List<String> allMainKinds = new ArrayList<>();
                    for (FutureMainTagResp futureMainTag : model) {
                        allMainKinds.add(futureMainTag.getP_tag_id());
                        mainTags.add(futureMainTag);
                    }
                    // Caching the ids lets the 综合 tab query every main tag on the next start,
                    // before this request has answered, through the prefs read at the end of
                    // initData.
                    prefs.putList("all_main_kind", allMainKinds);
                    KXFragment1.this.allMainKinds = allMainKinds;

                    // Checked positions are dropped because refilling the list can shift which tag
                    // sits at each position.
                    mainTagAdapter.clearChecked();
                    mainTagAdapter.notifyDataSetChanged();

                    //左右滑动顶部菜单
                    tabTags.clear();

                    // Two fixed tabs come first, so position 0 is always 自选 (CATEGORY_1001) and
                    // position 1 is 综合 (CATEGORY_1002); server tags start at position 2.
                    FutureMainTagResp zixuan = new FutureMainTagResp();
                    zixuan.setP_tag_id(Constant.CATEGORY_1001);
                    zixuan.setP_tag_name(Constant.CATEGORY_CUSTOM);

                    FutureMainTagResp comprehensive = new FutureMainTagResp();
                    comprehensive.setP_tag_id(Constant.CATEGORY_1002);
                    comprehensive.setP_tag_name(Constant.CATEGORY_COMPREHENSIVE);

                    tabTags.add(zixuan);
                    tabTags.add(comprehensive);

                    for (FutureMainTagResp futureMainTag : model) {
                        tabTags.add(futureMainTag);
                    }

                    for (int i = 0; i < tabTags.size(); i++) {
                        FutureMainTagResp futureMainTagResp2 = tabTags.get(i);
                        // The tag id stored on the tab is what the selection listener reads back
                        // into currentTabId, so every tab needs one.
                        TabLayout.Tab tab = mTabLayout.newTab();
                        tab.setText(futureMainTagResp2.getP_tag_name());
                        tab.setTag(futureMainTagResp2.getP_tag_id());
                        tab.setContentDescription(futureMainTagResp2.getP_tag_name());
                        mTabLayout.addTab(tab);
                    }

                    // The listener is attached only after the tabs are added, so the automatic
                    // selection of the first tab added to an empty TabLayout does not reach it.
                    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Position 0 makes room for the add button on the right with a 55 px
                            // margin; every other tab hides both the button and the no-data layout
                            // and removes the margin.
                            if (tab.getPosition() == 0) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
                                layoutParams.rightMargin = 55;
                                mAddFavourite.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                                mAddFavourite.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
                                layoutParams.rightMargin = 0;
                            }
                            // Has to be set before autoRefresh, because loadKxList picks its query
                            // branch from currentTabId.
                            currentTabId = (String) tab.getTag();
                            //上报
                            Util.reportData(getActivity(), "report_000002", "KXFragment", "MainActivity", "", currentTabId);
                            // Clearing first keeps the previous tab's items from showing while the
                            // new request is in flight.
                            kxList.clear();
                            listAdapter.notifyDataSetChanged();
                            // Runs the refresh listener set in initView, which resets the page and
                            // calls loadKxList("") for the new tab.
                            refreshLayout.autoRefresh();
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                    //默认选择第2个标签页，即【综合】
                    mTabLayout.selectTab(mTabLayout.getTabAt(1));
                }
            }
        });

        //特色细分(特色自选)主标签
        HttpClient.subscribe(HttpClient.createService(KXService.class).getSpecialSubTags(), new BaseObserverY<List<GetSpecialSubTagResp>>(getActivity(), false) {
            // Mirrors the main-tag reply: a synthetic "全部" entry at position 0, then the server
            // sub tags, and the checked state is reset.
            @Override
            public void onSuccess(List<GetSpecialSubTagResp> model) {
                if (model != null) {
                    subTags.clear();
                    GetSpecialSubTagResp subTag = new GetSpecialSubTagResp();
                    subTag.setTag_s_name("全部");
                    subTags.add(subTag);

                    for (GetSpecialSubTagResp subTag2 : model) {
                        subTags.add(subTag2);
                    }
                    subTagAdapter.clearChecked();
                    subTagAdapter.notifyDataSetChanged();
                }
            }
        });

        //轮播图资源
        GetResourceReq req = new GetResourceReq();
        req.setSource_id("index");
        req.setSource_location("head");
        req.setSource_type("app");
        // Each resource becomes one DataBean whose image path is the resource icon appended to a
        // fixed static host; every item is reported once when the banner is built. A null or empty
        // reply still gives the banner an adapter over an empty list.
        HttpClient.subscribe(HttpClient.createService(KXService.class).getResources(Constant.APP_TYPE, "index"), new BaseObserverY<List<GetResourceResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<GetResourceResp> model) {
                List<DataBean> mList = new ArrayList<>();
                if (model != null && model.size() > 0) {
                    for (GetResourceResp getResourceResp : model) {
                        DataBean bean = new DataBean("http://api.example:8002/static" + getResourceResp.getResource_icon(), null, 100, getResourceResp.getResource_type(), getResourceResp.getResource_url(), getResourceResp.getResource_id());
                        mList.add(bean);
                        //上报
                        Util.reportData(getActivity(), "report_000003", "KXFragment", "MainActivity", "index", bean.resource_id);
                    }
                }
                banner.setAdapter(new ImageAdapter1(mList));
                banner.setIndicator(new CircleIndicator(getActivity()));
                // po1 indexes mList, the same list the adapter was built from. Only the
                // "img+url+h5" type opens a page, passing resource_url to WebActivity as "h5url";
                // "img+url+app" and any other type do nothing on click.
                banner.setOnBannerListener((data, po1) -> {
                    DataBean bean = (DataBean) mList.get(po1);
                    //上报
                    Util.reportData(getActivity(), "report_000004", "KXFragment", "MainActivity", "index", bean.resource_id);
                    if (bean.resource_type.equals("img+url+h5")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("h5url", bean.resource_url);
                        Util.startActivityWithBundle(getActivity(), WebActivity.class, bundle);
                    } else if (bean.resource_type.equals("img+url+app")) {
                        //APP内标签：不做处理
                    }
                });
                banner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        DataBean bean = (DataBean) mList.get(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Rounds the banner corners by 5 dp, converted to pixels for the current screen.
                banner.setBannerRound(BannerUtils.dp2px(5));
            }
        });

        // The null check keeps one receiver registered; onDestroy unregisters it and sets the
        // field back to null, so a later initData registers a new one.
        if (pushReceiver == null) {
            pushReceiver = new PushMessageBroadCastReceiver();
            registerPushReceiver();
        }

        // Fills the 综合 query from the ids cached by an earlier run; the main-tag success callback
        // overwrites both this field and the pref with fresh ids.
        allMainKinds = prefs.getList("all_main_kind");
    }

    /**
     * prefs is created first because updatePlayButton and the stored filter reads just below use
     * it. currentTabId starts as 综合 so any load before the tabs exist queries that branch.
     */
    @Override
    public void initView(View view) {
        prefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        currentTabId = Constant.CATEGORY_1002;
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
        StatusBarUtil.setStatusBarMode(getActivity(), true, false);

        //搜索页
        searchBannerFragment = new SearchBannerFragment();
        // Using the child fragment manager ties the search fragment to this fragment's lifecycle.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content, searchBannerFragment);
        transaction.commit();

        updatePlayButton();

        //日期
        String dateStr = prefs.getString(Constant.SELECT_DATE_KEY);
        selectedDate = dateStr;
        pro = prefs.getBoolean(Constant.IS_PRO_KEY);
        important = prefs.getBoolean(Constant.IS_IMPORTANT_KEY);
        // A blank stored date only shows today's date on the label; nothing is written to prefs,
        // and loadKxList then falls back to today at 23:59:59 on its own.
        if (Util.isBlank(dateStr)) {
            //没有的话默认显示当前日期
            mDate.setText(Util.formatDate(new Date(), Constant.DATE_PATTERN_CN));
        } else {
            // Stored dates are in DATETIME_PATTERN, and the label shows them in DATE_PATTERN_CN.
            Date d = Util.parseDate(dateStr, Constant.DATETIME_PATTERN);
            mDate.setText(Util.formatDate(d, Constant.DATE_PATTERN_CN));
        }

        // Updates the field and the pref, then reloads through applyFilters, which writes all
        // three filter prefs again.
        mCheckBoxPRO.setOnStateChangeListener(new MyCheckBox.OnStateChangeListener() {
            @Override
            public void onStateChanged(View v, boolean checked) {
                pro = checked;
                prefs.putBoolean(Constant.IS_PRO_KEY, checked);
                applyFilters(selectedDate, pro, important, "" + (selectedTabPosition + 1));
            }
        });
        mCheckBoxImport.setOnStateChangeListener(new MyCheckBox.OnStateChangeListener() {
            @Override
            public void onStateChanged(View v, boolean checked) {
                prefs.putBoolean(Constant.IS_IMPORTANT_KEY, checked);
                important = checked;
                applyFilters(selectedDate, pro, important, "" + (selectedTabPosition + 1));
            }
        });

        /*日期*/
        dateDialog = DialogFactory.createDatePickerDialog(getActivity());
        dateWheel = dateDialog.findViewById(R.id.date_wheel);
        dateOkButton = dateDialog.findViewById(R.id.btn_ok);
        dateOkButton.setOnClickListener(this::onDateConfirmClick);
        dateTodayText = dateDialog.findViewById(R.id.text_today);
        dateTodayText.setOnClickListener(this::onTodayClick);
        dateCancelImage = dateDialog.findViewById(R.id.cancel);
        dateCancelImage.setOnClickListener(this::onDateCancelClick);
        dateDialog.setDismissWithAnimation(true);
        dateDialog.setCancelable(false);
        dateDialog.setCanceledOnTouchOutside(false);

        /*添加自选--特色细分(特色自选)*/
        zxPopWindow = new AddZXPopWindow(getActivity());
        zxPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复透明度
                Util.setWindowAlpha(getActivity(), 1.0f);
            }
        });
        /*取消*/
        zxCancelImage = zxPopWindow.getContentView().findViewById(R.id.btn_cancel);
        // Dropping the checks on cancel means the next opening rebuilds them from the saved tags.
        zxCancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zxPopWindow.dismiss();
                //清除
                clearTagSelections();
            }
        });

        zxOkButton = zxPopWindow.getContentView().findViewById(R.id.btn_ok);
        // An empty selection means "all", so every position from 1 up is added before the ids are
        // built. Ids are joined in selection order: with mainTags [全部, A, B, C] and selection
        // ["3", "1"] the string is "C,A"; with no selection it is "A,B,C". The sub-tag list is
        // built the same way with getP_s_id.
        zxOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GetConcernMainTagResp> tmpMainTags = new ArrayList<>();
                List<GetSpecialSubTagResp> tmpSubTags = new ArrayList<>();

                // Dismissing first also runs the dismiss listener, which restores the window
                // alpha.
                zxPopWindow.dismiss();

                //获取自选主标签
                int len = selectedMainIndexes.size();
                if (len == 0) {
                    for (int j = 1; j < mainTags.size(); j++) {
                        selectedMainIndexes.add("" + j);
                    }
                }

                int size = selectedMainIndexes.size();
                StringBuffer mainTagIdListSb = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    String index = selectedMainIndexes.get(i);
                    // The stored strings are positions, so parseInt turns them back into indexes
                    // into mainTags.
                    mainTagIdListSb.append(mainTags.get(Integer.parseInt(index)).getP_tag_id());
                    if (i != size - 1) {
                        mainTagIdListSb.append(",");
                    }

                    GetConcernMainTagResp tmp = new GetConcernMainTagResp();
                    tmp.setP_tag_id(mainTags.get(Integer.parseInt(index)).getP_tag_id());
                    tmp.setP_tag_name(mainTags.get(Integer.parseInt(index)).getP_tag_name());
                    tmpMainTags.add(tmp);
                }
                String mainTagIdList = mainTagIdListSb.toString();

                //提交自选细分标签
                int len2 = selectedSubIndexes.size();
                if (len2 == 0) {
                    for (int j = 1; j < subTags.size(); j++) {
                        selectedSubIndexes.add("" + j);
                    }
                }
                int size2 = selectedSubIndexes.size();
                StringBuffer subTagIdListSb = new StringBuffer();
                for (int i = 0; i < size2; i++) {
                    String index = selectedSubIndexes.get(i);
                    subTagIdListSb.append(subTags.get(Integer.parseInt(index)).getP_s_id());
                    if (i != size2 - 1) {
                        subTagIdListSb.append(",");
                    }

                    GetSpecialSubTagResp tmp = new GetSpecialSubTagResp();
                    tmp.setP_s_id(subTags.get(Integer.parseInt(index)).getP_s_id());
                    tmp.setTag_s_name(subTags.get(Integer.parseInt(index)).getTag_s_name());
                    tmpSubTags.add(tmp);
                }
                String subTagIdList = subTagIdListSb.toString();

                UpdateZxReq updateZxReq = new UpdateZxReq();
                updateZxReq.setUser_id(userId);
                updateZxReq.setConcern_main_tags(mainTagIdList);
                updateZxReq.setConcern_sub_tags(subTagIdList);

                // Logged-in users save to the server and reload their tags from it; logged-out
                // users keep both the request and a response-shaped copy in prefs.
                if (Util.isLoggedIn()) {
                    //已登录
                    HttpClient.subscribe(HttpClient.createService(KXService.class).updateConcernTags(updateZxReq), new BaseObserverY<Result>(getActivity(), false) {
                        @Override
                        public void onSuccess(Result model) {
                            // Stores the fresh tags in BaseApplication.concernTags and the pref,
                            // and reloads the list if the 自选 tab is current.
                            loadConcernTags();
                            //默认选择第1个标签页，即【自选】
                            TabLayout.Tab tab1 = mTabLayout.getTabAt(0);
                            // When the 自选 tab is already selected, TabLayout calls only the empty
                            // onTabReselected, so the reload then comes from loadConcernTags.
                            mTabLayout.selectTab(tab1);
                            Toasty.normal(getActivity(), "添加自选成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    //未登录
                    updateZxReq.setUser_id(DeviceIdUtil.getDeviceId(getActivity()));

                    // Saved in the same shape as the server's reply, so loadKxList and the popup
                    // can read it back with the same Gson type.
                    GetConcernTagsResp concernTagsResp = new GetConcernTagsResp();
                    concernTagsResp.setConcern_main_tags(tmpMainTags);
                    concernTagsResp.setConcern_sub_tags(tmpSubTags);

                    //本地留存
                    String strReq = new Gson().toJson(updateZxReq).toString();
                    String strResp = new Gson().toJson(concernTagsResp).toString();
                    prefs.putString("user_zixuan_req", strReq);
                    prefs.putString("user_zixuan_resp", strResp);

                    // With loadingMore false the reply replaces the list; loadKxList reads the
                    // saved tags only when the 自选 tab is current and otherwise reloads the current
                    // tab.
                    loadingMore = false;
                    loadKxList("");
                    Toasty.normal(getActivity(), "添加自选成功", Toast.LENGTH_SHORT).show();
                }

                //清除
                clearTagSelections();
            }
        });

        /*特色自选*/
        tagRecyclerView = zxPopWindow.getContentView().findViewById(R.id.recyclerView_tslm);
        // The adapter is built over subTags itself, so the sub-tag reply only has to refill that
        // list and notify.
        subTagAdapter = new SpecialSubTagAdapter(getActivity(), subTags);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        tagRecyclerView.setLayoutManager(gridLayoutManager);
        tagRecyclerView.setItemAnimator(new DefaultItemAnimator());
        tagRecyclerView.setAdapter(subTagAdapter);
        // Position 0 checks "全部", unchecks the rest and empties the selection, which confirm reads
        // as "all". Any other position unchecks "全部" and toggles itself, keeping
        // selectedSubIndexes in step. When exactly one tag is selected, clicking that same tag is
        // ignored, so the last choice cannot be removed; with ["2"] selected, clicking 2 changes
        // nothing and clicking 4 gives ["2", "4"].
        subTagAdapter.setOnItemClickListener(new SpecialSubTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    //全部
                    subTagAdapter.setChecked(0, true);
                    subTagAdapter.setAllChecked(false);
                    selectedSubIndexes.clear();
                } else {
                    subTagAdapter.setChecked(0, false);

                    List<Integer> checkedPositions = subTagAdapter.getCheckedPositions();
                    if (selectedSubIndexes.size() == 1) {
                        // Compares the adapter's first checked position with the clicked one; both
                        // describe the same single selection only while the adapter and the index
                        // list agree.
                        if (checkedPositions.get(0) == position) {
                            //单选：仅点击时忽略
                            return;
                        }
                    }

                    subTagAdapter.toggleChecked(position);
                    if (selectedSubIndexes.contains("" + position)) {
                        selectedSubIndexes.remove("" + position);
                    } else {
                        selectedSubIndexes.add("" + position);
                    }
                }
            }
        });

        /*未来*主标签*/
        futureKindRecyclerView = zxPopWindow.getContentView().findViewById(R.id.recyclerView_future_kind);
        mainTagAdapter = new FutureMainTagAdapter(getActivity(), mainTags);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 3);
        futureKindRecyclerView.setLayoutManager(gridLayoutManager2);
        futureKindRecyclerView.setItemAnimator(new DefaultItemAnimator());
        futureKindRecyclerView.setAdapter(mainTagAdapter);
        // Same rules as the sub-tag grid: position 0 means "all" and empties the list, other
        // positions toggle, and the last single selection cannot be cleared by clicking it again.
        mainTagAdapter.setOnItemClickListener(new FutureMainTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    mainTagAdapter.setChecked(0, true);
                    mainTagAdapter.setAllChecked(false);
                    selectedMainIndexes.clear();
                } else {
                    mainTagAdapter.setChecked(0, false);

                    List<Integer> checkedPositions = mainTagAdapter.getCheckedPositions();
                    if (selectedMainIndexes.size() == 1) {
                        if (checkedPositions.get(0) == position) {
                            //单选：仅点击时忽略
                            return;
                        }
                    }

                    mainTagAdapter.toggleChecked(position);
                    if (selectedMainIndexes.contains("" + position)) {
                        selectedMainIndexes.remove("" + position);
                    } else {
                        selectedMainIndexes.add("" + position);
                    }
                }
            }
        });

        /*现况*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // One vertical list over kxList; the item click handler tells its actions apart by the id
        // of the view that was clicked.
        listAdapter = new KXListAdapter(getActivity(), kxList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new KXListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // resp is read from kxList by the adapter position, so the list must not change
                // between the click and this lookup.
                final KXSelectResp resp = kxList.get(position);

                switch (v.getId()) {
                    // Request code 100 makes onActivityResult skip the next onResume reload, so
                    // the list keeps its place after the detail page closes.
                    case R.id.kx_layout:
                        //详情
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(Constant.DATA_KEY, resp);
                        Intent intent = new Intent(getActivity(), KXDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                        break;
                    // A blank target does nothing. Native links pick a screen from page_type and
                    // pass target_connect as that screen's id key; other links open target_connect
                    // in WebActivity.
                    case R.id.relative_link_layout:
                        //链接
                        boolean isnative = resp.isIsnative();
                        String target_connect = resp.getTarget_connect();
                        bundle = new Bundle();
                        if (StringUtils.isBlank(target_connect)) {
                            return;
                        }
                        if (isnative) {
                            //APP内标签
                            String page_type = resp.getPage_type();
                            if ("WZ".equals(page_type)) {
                                //文章
                                bundle.putString("article_id", target_connect);
                                Util.startActivityWithBundle(getActivity(), ArticleDetailActivity.class, bundle);
                            } else if ("ZT".equals(page_type)) {
                                //专题
                                bundle.putString("topic_id", target_connect);
                                Util.startActivityWithBundle(getActivity(), TopicDetailActivity1.class, bundle);
                            } else if ("ZZ".equals(page_type)) {
                                //作者
                                bundle.putString("author_id", target_connect);
                                Util.startActivityWithBundle(getActivity(), AuthorDetailActivity.class, bundle);
                            } else if ("KX".equals(page_type)) {
                                //快讯
                                bundle.putString("kx_id", target_connect);
                                Util.startActivityWithBundle(getActivity(), KXDetailActivity.class, bundle);
                            } else if ("HD".equals(page_type)) {
                                //互动--活动
                                if (target_connect.contains("HD?")) {
                                    //提取?之后的ID
                                    String market_id = target_connect.substring(target_connect.indexOf("?") + 1);
                                    bundle.putString("channel_id", market_id);

                                    if (Util.isLoggedIn()) {
                                        Util.startActivityWithBundle(getActivity(), HDDetailActivity.class, bundle);
                                    } else {
                                        Util.startActivityWithBundle(getActivity(), LoginActivity.class, null);
                                    }
                                }
                            }
                        } else {
                            //网页
                            String h5url = resp.getTarget_connect();
                            bundle.putString("h5url", h5url);
                            Util.startActivityWithBundle(getActivity(), WebActivity.class, bundle);
                        }
                        break;
                    // Collecting needs a login; otherwise the login screen opens. On failure the
                    // server's message is shown as an error toast.
                    case R.id.shoucang:
                        //收藏

                        if (Util.isLoggedIn()) {
                            AddCollectInfoReq req = new AddCollectInfoReq();
                            req.setCollect_source_id(resp.getKx_id());
                            req.setCollect_type(Constant.KX_KEY);
                            req.setUser_id(userId);
                            HttpClient.subscribe(HttpClient.createService(KXService.class).addCollectInfo(req), new BaseObserverY<Result>(getActivity(), false) {
                                @Override
                                public void showError(int type, String msg) {
                                    super.showError(type, msg);
                                    Toasty.error(BaseApplication.getAppContext(), msg).show();
                                }

                                @Override
                                public void onSuccess(Result model) {
                                    Toasty.normal(BaseApplication.getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            //收藏需要登录
                            Util.startActivityWithBundle(getActivity(), LoginActivity.class, null);
                        }
                        break;
                    case R.id.fenxiang:
                        //分享
                        String shareUrl = "http://api.example:8002/kx/" + resp.getKx_id();
                        WxShareUtils.shareWebpage(getActivity(), Constant.WX_APP_ID, shareUrl, resp.getTitle(), resp.getKx_contents(), null, false);
                        break;
                    default:
                        break;
                }
            }
        });

        // The list request finishes asynchronously, and its callback reads loadingMore when the
        // reply arrives, so setting it false after the call still makes the reply replace the
        // list. finishRefresh ends the animation after 800 ms whether or not the reply has
        // arrived.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // page is not declared in this class and is not read anywhere here.
                page = 1;
                loadKxList("");
                loadingMore = false;
                refreshLayout.finishRefresh(800);
            }
        });
        // The last item's kx_id is the paging cursor, so the next page starts after it. On an
        // empty list no request is made, but loadingMore is still set to true.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (kxList != null && kxList.size() > 0) {
                    final KXSelectResp thisResp = kxList.get(kxList.size() - 1);
                    loadKxList(thisResp.getKx_id());
                }
                // The reply callback reads this flag and appends instead of clearing.
                loadingMore = true;
                layout.finishLoadMore(500);
            }
        });

        if (currentTabId.equals(Constant.CATEGORY_1001)) {
            /*添加自选--特色细分(特色自选)*/
            zxPopWindow = new AddZXPopWindow(getActivity());
            zxPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //恢复透明度
                    Util.setWindowAlpha(getActivity(), 1.0f);
                }
            });
            /*取消*/
            zxCancelImage = zxPopWindow.getContentView().findViewById(R.id.btn_cancel);
            zxCancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zxPopWindow.dismiss();
                    //清除
                    clearTagSelections();
                }
            });

            zxOkButton = zxPopWindow.getContentView().findViewById(R.id.btn_ok);
            zxOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<GetConcernMainTagResp> tmpMainTags = new ArrayList<>();
                    List<GetSpecialSubTagResp> tmpSubTags = new ArrayList<>();

                    zxPopWindow.dismiss();

                    //获取自选主标签

                    int len = selectedMainIndexes.size();
                    if (len == 0) {
                        for (int j = 1; j < mainTags.size(); j++) {
                            selectedMainIndexes.add("" + j);
                        }
                    }

                    int size = selectedMainIndexes.size();
                    StringBuffer mainTagIdListSb = new StringBuffer();
                    for (int i = 0; i < size; i++) {
                        String index = selectedMainIndexes.get(i);
                        mainTagIdListSb.append(mainTags.get(Integer.parseInt(index)).getP_tag_id());
                        if (i != size - 1) {
                            mainTagIdListSb.append(",");
                        }

                        GetConcernMainTagResp tmp = new GetConcernMainTagResp();
                        tmp.setP_tag_id(mainTags.get(Integer.parseInt(index)).getP_tag_id());
                        tmp.setP_tag_name(mainTags.get(Integer.parseInt(index)).getP_tag_name());
                        tmpMainTags.add(tmp);
                    }
                    String mainTagIdList = mainTagIdListSb.toString();

                    //提交自选细分标签
                    int len2 = selectedSubIndexes.size();
                    if (len2 == 0) {
                        for (int j = 1; j < subTags.size(); j++) {
                            selectedSubIndexes.add("" + j);
                        }
                    }
                    int size2 = selectedSubIndexes.size();
                    StringBuffer subTagIdListSb = new StringBuffer();
                    for (int i = 0; i < size2; i++) {
                        String index = selectedSubIndexes.get(i);
                        subTagIdListSb.append(subTags.get(Integer.parseInt(index)).getP_s_id());
                        if (i != size2 - 1) {
                            subTagIdListSb.append(",");
                        }

                        GetSpecialSubTagResp tmp = new GetSpecialSubTagResp();
                        tmp.setP_s_id(subTags.get(Integer.parseInt(index)).getP_s_id());
                        tmp.setTag_s_name(subTags.get(Integer.parseInt(index)).getTag_s_name());
                        tmpSubTags.add(tmp);
                    }
                    String subTagIdList = subTagIdListSb.toString();

                    UpdateZxReq updateZxReq = new UpdateZxReq();
                    updateZxReq.setUser_id(userId);
                    updateZxReq.setConcern_main_tags(mainTagIdList);
                    updateZxReq.setConcern_sub_tags(subTagIdList);

                    if (Util.isLoggedIn()) {
                        //已登录
                        HttpClient.subscribe(HttpClient.createService(KXService.class).updateConcernTags(updateZxReq), new BaseObserverY<Result>(getActivity(), false) {
                            @Override
                            public void onSuccess(Result model) {
                                loadConcernTags();
                                loadKxList("");
                                Toasty.normal(getActivity(), "添加自选成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        //未登录
                        updateZxReq.setUser_id(DeviceIdUtil.getDeviceId(getActivity()));

                        GetConcernTagsResp concernTagsResp = new GetConcernTagsResp();
                        concernTagsResp.setConcern_main_tags(tmpMainTags);
                        concernTagsResp.setConcern_sub_tags(tmpSubTags);

                        //本地留存
                        String strReq = new Gson().toJson(updateZxReq).toString();
                        String strResp = new Gson().toJson(concernTagsResp).toString();
                        prefs.putString("user_zixuan_req", strReq);
                        prefs.putString("user_zixuan_resp", strResp);

                        loadKxList("");
                        noDataLayout.setVisibility(View.GONE);

                        Toasty.normal(getActivity(), "添加自选成功", Toast.LENGTH_SHORT).show();
                    }

                    //清除
                    clearTagSelections();
                }
            });
        }

        // Opens the popup from the no-data view and checks the saved tags. Logged-in users use
        // BaseApplication.concernTags, falling back to the pref JSON; logged-out users use only
        // the pref. A saved list as long as the server list minus "全部" is shown as "全部" alone.
        // Otherwise ids are mapped to positions: with mainTags [全部, A, B, C] and saved [A, C],
        // positions 1 and 3 are checked and the selection is ["1", "3"]. An empty or missing saved
        // list checks "全部".
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zxPopWindow.showAtLocation(noDataLayout, Gravity.BOTTOM, 0, 0);

                String strResp = "";
                GetConcernTagsResp tmpResp = null;
                if (Util.isLoggedIn()) {
                    //已登录
                    tmpResp = BaseApplication.concernTags;
                    if (tmpResp == null) {
                        strResp = prefs.getString("user_zixuan_resp");
                        if (!StringUtils.isBlank(strResp)) {
                            tmpResp = new Gson().fromJson(strResp, GetConcernTagsResp.class);
                        }
                    }
                } else {
                    //未登录
                    strResp = prefs.getString("user_zixuan_resp");
                    if (!StringUtils.isBlank(strResp)) {
                        tmpResp = new Gson().fromJson(strResp, GetConcernTagsResp.class);
                    }
                }

                if (tmpResp != null) {
                    List<GetConcernMainTagResp> concern_main_tags = tmpResp.getConcern_main_tags();
                    if (concern_main_tags != null && concern_main_tags.size() > 0) {
                        // A size equal to every real tag is taken as "all", which leaves the
                        // selection empty just as a click on "全部" does.
                        if (concern_main_tags.size() != mainTags.size() - 1) {
                            Map<String, Integer> map = new HashMap<>();
                            for (int i = 0; i < mainTags.size(); i++) {
                                map.put(mainTags.get(i).getP_tag_id(), i);
                            }
                            for (GetConcernMainTagResp mainTag : concern_main_tags) {
                                // Saved tag ids that are no longer present in mainTags are skipped.
                                Integer index = map.get(mainTag.getP_tag_id());
                                if (index == null) continue;
                                selectedMainIndexes.add("" + index);
                                mainTagAdapter.setChecked(index, true);
                            }
                        } else {
                            //全选
                            mainTagAdapter.setChecked(0, true);
                        }
                    } else {
                        //默认全选
                        if (mainTags.size() > 0) {
                            mainTagAdapter.setChecked(0, true);
                        }
                    }

                    List<GetSpecialSubTagResp> concern_sub_tags = tmpResp.getConcern_sub_tags();
                    if (concern_sub_tags != null && concern_sub_tags.size() > 0) {
                        if (concern_sub_tags.size() != subTags.size() - 1) {
                            Map<String, Integer> map = new HashMap<>();
                            for (int i = 0; i < subTags.size(); i++) {
                                map.put(subTags.get(i).getP_s_id(), i);
                            }
                            for (GetSpecialSubTagResp subTag : concern_sub_tags) {
                                Integer index = map.get(subTag.getP_s_id());
                                if (index == null) continue;
                                selectedSubIndexes.add("" + index);
                                subTagAdapter.setChecked(index, true);
                            }
                        } else {
                            //全选
                            subTagAdapter.setChecked(0, true);
                        }
                    } else {
                        //默认全选
                        if (subTags.size() > 0) {
                            subTagAdapter.setChecked(0, true);
                        }
                    }
                }
                // Dims the window while the popup is open; the popup's dismiss listener sets it
                // back to 1.0.
                Util.setWindowAlpha(getActivity(), 0.5f);
            }
        });
    }

    /**
     * Resets both grids to no checked position and empties both index lists, so the next opening
     * of the popup rebuilds its checks only from the saved tags.
     */
    public final void clearTagSelections() {
        subTagAdapter.onPositionChanged(-1);
        subTagAdapter.clearChecked();
        subTagAdapter.notifyDataSetChanged();
        selectedSubIndexes.clear();

        mainTagAdapter.onPositionChanged(-1);
        mainTagAdapter.clearChecked();
        mainTagAdapter.notifyDataSetChanged();
        selectedMainIndexes.clear();
    }

    /**
     * Android delivers the result before onResume, so clearing the flag here makes exactly the
     * coming onResume skip its reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            //不需要刷新首页
            shouldRefreshOnResume = false;
        }
    }

    /**
     * ButterKnife routes clicks on these four ids here; the other clickable views have listeners
     * set in initView.
     */
    @OnClick({R.id.text_date, R.id.btn_delete, R.id.btn_add_zixuan, R.id.player_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_date:
                dateDialog.show();
                break;
            case R.id.btn_delete:
                mFrameLayout.setVisibility(View.GONE);
                break;
            case R.id.player_layout:
                //播放
                boolean isPlay = prefs.getBoolean("is_play");
                prefs.putBoolean("is_play", !isPlay);
                updatePlayButton();
                if (isPlay) {
                    BaseApplication.getInstance().stopPlayService();
                }
                break;
            case R.id.btn_add_zixuan:
                //自选
                zxPopWindow.showAtLocation(mAddFavourite, Gravity.BOTTOM, 0, 0);

                String strResp = "";
                GetConcernTagsResp tmpResp = null;
                if (Util.isLoggedIn()) {
                    //已登录
                    tmpResp = BaseApplication.concernTags;
                    if (tmpResp == null) {
                        strResp = prefs.getString("user_zixuan_resp");
                        if (!StringUtils.isBlank(strResp)) {
                            tmpResp = new Gson().fromJson(strResp, GetConcernTagsResp.class);
                        }
                    }
                } else {
                    //未登录
                    strResp = prefs.getString("user_zixuan_resp");
                    if (!StringUtils.isBlank(strResp)) {
                        tmpResp = new Gson().fromJson(strResp, GetConcernTagsResp.class);
                    }
                }
                if (tmpResp != null) {
                    List<GetConcernMainTagResp> concern_main_tags = tmpResp.getConcern_main_tags();
                    if (concern_main_tags != null && concern_main_tags.size() > 0) {
                        if (concern_main_tags.size() != mainTags.size() - 1) {
                            Map<String, Integer> map = new HashMap<>();
                            for (int i = 0; i < mainTags.size(); i++) {
                                map.put(mainTags.get(i).getP_tag_id(), i);
                            }
                            for (GetConcernMainTagResp mainTag : concern_main_tags) {
                                Integer index = map.get(mainTag.getP_tag_id());
                                if (index == null) continue;
                                // The contains check stops a position from being added twice when
                                // the popup is opened again after it was closed without confirm or
                                // cancel.
                                if (!selectedMainIndexes.contains("" + index)) {
                                    selectedMainIndexes.add("" + index);
                                    mainTagAdapter.setChecked(index, true);
                                }
                            }
                        } else {
                            //全选
                            mainTagAdapter.setChecked(0, true);
                        }
                    } else {
                        //默认全选
                        if (mainTags.size() > 0) {
                            mainTagAdapter.setChecked(0, true);
                        }
                    }

                    List<GetSpecialSubTagResp> concern_sub_tags = tmpResp.getConcern_sub_tags();
                    if (concern_sub_tags != null && concern_sub_tags.size() > 0) {
                        if (concern_sub_tags.size() != subTags.size() - 1) {
                            Map<String, Integer> map = new HashMap<>();
                            for (int i = 0; i < subTags.size(); i++) {
                                map.put(subTags.get(i).getP_s_id(), i);
                            }
                            for (GetSpecialSubTagResp subTag : concern_sub_tags) {
                                Integer index = map.get(subTag.getP_s_id());
                                if (index == null) continue;
                                if (!selectedSubIndexes.contains("" + index)) {
                                    selectedSubIndexes.add("" + index);
                                    subTagAdapter.setChecked(index, true);
                                }
                            }
                        } else {
                            //全选
                            subTagAdapter.setChecked(0, true);
                        }
                    } else {
                        //默认全选
                        if (subTags.size() > 0) {
                            subTagAdapter.setChecked(0, true);
                        }
                    }
                }
                // Dims the window while the popup is open; the popup's dismiss listener sets it
                // back to 1.0.
                Util.setWindowAlpha(getActivity(), 0.5f);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every return to the fragment. It keeps the add button in step with the selected tab,
     * reads the login again because it may have changed elsewhere, and reloads the first page
     * unless the detail page has just returned.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getSelectedTabPosition gives -1 while no tab is selected, which hides the button; this
        // local is separate from the field of the same name.
        int selectedTabPosition = mTabLayout.getSelectedTabPosition();
        if (selectedTabPosition == 0) {
            mAddFavourite.setVisibility(View.VISIBLE);
        } else {
            mAddFavourite.setVisibility(View.GONE);
        }

        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        } else {
            userId = "";
        }
        // Resetting the flag makes the reload replace the list instead of appending to it.
        loadingMore = false;

        if (shouldRefreshOnResume)
            loadKxList("");

        // Reset to true on every resume, so returning from the detail page (request 100)
        // skips exactly one reload and re-arms the next.
        shouldRefreshOnResume = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The carousel only turns while the fragment is started and stops again in onStop.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on the activity, so it is unregistered from the same
        // activity; clearing the field lets initData register a new one.
        if (pushReceiver != null) {
            getActivity().unregisterReceiver(pushReceiver);
            pushReceiver = null;
        }
    }

    /**
     * Reads "is_play" each time, so the button always shows the stored state: playing shows the
     * stop icon and "停止", otherwise the play icon and "播放".
     */
    public final void updatePlayButton() {
        boolean isPlay = prefs.getBoolean("is_play");
        if (isPlay) {
            mPlayImage.setImageResource(R.drawable.stop);
            mPlayTxt.setText("停止");
        } else {
            mPlayImage.setImageResource(R.drawable.bofang);
            mPlayTxt.setText("播放");
        }
    }

    /**
     * 注册推送接收广播
     */
    public void registerPushReceiver() {
        // Only the PUSH_KX_TAG action is delivered, and RECEIVER_NOT_EXPORTED keeps other apps
        // from sending to this receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.PUSH_KX_TAG);
        ContextCompat.registerReceiver(getActivity(), pushReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 获取用户的自选标签并缓存
     */
    public final void loadConcernTags() {
        // Does nothing without a user id, so logged-out users rely only on the pref copy. On
        // success the reply goes to BaseApplication.concernTags even when null, but it is written
        // to the pref only when non-null. The list is reloaded only if the 自选 tab is current,
        // because other tabs do not use these tags.
        String id = userId;
        if (id != null && !id.equals("")) {
            BaseReq req = new BaseReq();
            req.setUser_id(userId);
            HttpClient.subscribe(HttpClient.createService(KXService.class).getConcernTags(req), new BaseObserverY<GetConcernTagsResp>(getActivity(), false) {
                @Override
                public void onSuccess(GetConcernTagsResp model) {
                    BaseApplication.concernTags = model;
                    if (model != null) {
                        String strResp = new Gson().toJson(model).toString();
                        prefs.putString("user_zixuan_resp", strResp);
                        BaseApplication.concernTags = model;
                    }
                    if (currentTabId.equals(Constant.CATEGORY_1001)) {
                        loadingMore = false;
                        loadKxList("");
                    }
                }
            });
        }
    }

    /**
     * 推送消息接收广播
     */
    public class PushMessageBroadCastReceiver extends BroadcastReceiver {
        /**
         * The private constructor means only this fragment creates the receiver, as an inner
         * instance tied to it.
         */
        private PushMessageBroadCastReceiver() {
        }

        /**
         * Reads the pushed item from the PUSH_DATA_TAG extra. 自选 reloads the first page from the
         * server, 综合 puts the item on top, and a main-tag tab puts it on top only when the pushed
         * tag matches its id; any other tab ignores the push.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals(Constant.PUSH_KX_TAG)) {
                KXSelectResp resp = (KXSelectResp) intent.getSerializableExtra(Constant.PUSH_DATA_TAG);

                // Braces are removed before the comparison, so "{12}" becomes "12"; a value
                // holding several ids, such as "{3,5}", becomes "3,5" and matches no single-tag
                // tab.
                String pushKxTag = resp.getMain_tags();
                pushKxTag = pushKxTag.replace("{", "");
                pushKxTag = pushKxTag.replace("}", "");

                if (currentTabId.equals(Constant.CATEGORY_1001)) {
                    //自选
                    loadingMore = false;
                    loadKxList("");
                } else if (currentTabId.equals(Constant.CATEGORY_1002)) {
                    //综合
                    moveKxToTop(resp);
                } else if (currentTabId.equals(pushKxTag)) {
                    //一般主标签
                    moveKxToTop(resp);
                }
            }
        }
    }

    /**
     * 调整快讯到列表顶部
     */
    public final void moveKxToTop(KXSelectResp resp) {
        // Every existing entry with the same kx_id is removed before the insert, so a repeated
        // push moves the item to the top instead of adding a second copy. The iterator's remove is
        // used because removing from kxList directly while looping over it would throw.
        Iterator<KXSelectResp> it = kxList.iterator();
        while (it.hasNext()) {
            KXSelectResp it1 = it.next();
            if (it1.getKx_id().equals(resp.getKx_id())) {
                it.remove();
            }
        }
        kxList.add(0, resp);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新数据
     *
     * @param kxId 已有的最下面的快讯ID，作为参数，用于分页；若为""，则表示第一页。查询的数据应该是在kxId之后的快讯
     */
    public void loadKxList(String kxId) {
        // Reads the filters from prefs, not from the fields, so callers must save the filters
        // before calling; applyFilters does this. kxId is the paging cursor, and "" asks for the
        // first page.
        boolean isImportant = prefs.getBoolean(Constant.IS_IMPORTANT_KEY);
        boolean isPro = prefs.getBoolean(Constant.IS_PRO_KEY);
        String dateStr = prefs.getString(Constant.SELECT_DATE_KEY);

        // With no stored date the upper time bound is the end of today, in the same "yyyy-MM-dd
        // 23:59:59" form applyFilters produces.
        if (StringUtils.isEmpty(dateStr)) {
            dateStr = Util.formatDate(new Date(), "yyyy-MM-dd") + " 23:59:59";
        }
        // The importance flag is sent as a stars value: Constant.PAGE_SIZE when set and 0
        // otherwise.
        int stars = isImportant ? Constant.PAGE_SIZE : 0;

        List<String> mainTags = new ArrayList<>();
        List<String> subTags = new ArrayList<>();

        // With PRO on, the fixed id "8000" goes into the sub-tag list first, ahead of any followed
        // sub tags.
        if (isPro) {
            subTags.add("8000");
        } else {
            subTags.remove("8000");
        }

        KXSelectReq req = new KXSelectReq();

        // The 自选 tab queries the followed tags. Logged-in users use BaseApplication.concernTags;
        // logged-out users use the pref JSON, and a blank value shows the no-data layout. In both
        // cases a missing set of tags returns before any request, and the list stays as it was.
        if (currentTabId.equals(Constant.CATEGORY_1001)) {
            //自选
            GetConcernTagsResp tmpResp = null;
            if (Util.isLoggedIn()) {
                //已登陆
                tmpResp = BaseApplication.concernTags;
            } else {
                //未登录
                String strResp = prefs.getString("user_zixuan_resp");
                if (StringUtils.isBlank(strResp) && !strResp.equals("{}")) {
                    //没有自选：显示暂无数据
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    //隐藏暂无数据
                    noDataLayout.setVisibility(View.GONE);
                    tmpResp = new Gson().fromJson(strResp, GetConcernTagsResp.class);
                }
            }
            if (tmpResp == null) {
                return;
            }

            List<GetConcernMainTagResp> concern_main_tags = tmpResp.getConcern_main_tags();
            // Followed main-tag ids go into the query in the saved order.
            if (concern_main_tags != null) {
                for (GetConcernMainTagResp tag : concern_main_tags) {
                    mainTags.add(tag.getP_tag_id());
                }
                req.setMain_tags(mainTags);
            }

            List<GetSpecialSubTagResp> concern_sub_tags = tmpResp.getConcern_sub_tags();
            if (concern_sub_tags != null) {
                for (GetSpecialSubTagResp tag : concern_sub_tags) {
                    subTags.add(tag.getP_s_id());
                }
                req.setSub_tags(subTags);
            }
            req.setSub_tags(subTags);
        } else if (currentTabId.equals(Constant.CATEGORY_1002)) {
            //综合
            for (String sid : allMainKinds) {
                mainTags.add(sid);
            }
            req.setMain_tags(mainTags);
            if (isPro) {
                req.setSub_tags(subTags);
            }
        } else {
            //一般主标签
            mainTags.add(currentTabId);
            req.setMain_tags(mainTags);
            if (isPro) {
                req.setSub_tags(subTags);
            }
        }

        req.setStars(stars);
        req.setPost_time(dateStr);
        req.setUser_id(userId);
        if (!StringUtils.isBlank(kxId)) {
            req.setKx_id(kxId);
        }

        // The query is sent as separate arguments: cursor, main-tag ids, sub-tag ids, date bound
        // and stars.
        HttpClient.subscribe(HttpClient.createService(KXService.class).selectKx(kxId, mainTags, subTags, dateStr, stars), new BaseObserverY<List<KXSelectResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<KXSelectResp> model) {
                // Without loadingMore the reply replaces the list and scrolls it back to the top;
                // with it the reply is appended after the current last item.
                if (!loadingMore) {
                    //首页或刷新：先清空数据再添加到表格
                    kxList.clear();
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }

                if (model != null) {
                    for (KXSelectResp resp : model) {
                        // Item contents arrive encrypted and are decrypted with YANKE_KEY before
                        // they are stored, so the adapter and the share action see plain text.
                        resp.setKx_contents(DesUtils.decrypt(Constant.YANKE_KEY, resp.getKx_contents()));
                        // With PRO on, items are filtered on the device as well: a reply of 20
                        // items with 6 marked is_pro adds only those 6.
                        if (isPro) {
                            if (resp.isIs_pro()) {
                                kxList.add(resp);
                            }
                        } else {
                            kxList.add(resp);
                        }
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    private void onDateCancelClick(View v) {
        dateDialog.dismiss();
    }

    /**
     * 今天
     */
    private void onTodayClick(View v) {
        // Only moves the wheel to today; the OK button is still needed to save and reload.
        DateEntity today = DateEntity.today();
        dateWheel.setDefaultValue(today);
    }

    /**
     * 应用过滤条件:自动加载数据，并将过滤条件保存到偏好设置中。
     */
    public void applyFilters(String selectedDate, boolean pro, boolean important, String tab) {
        // Turns the chosen date into an end-of-day bound: it is parsed with DATETIME_PATTERN and
        // its time replaced by 23:59:59, while an empty date is stored as "", so loadKxList falls
        // back to today. The filters are written before loadKxList runs, because it reads them
        // from prefs. autoRefresh then runs the refresh listener, which asks for the first page
        // again while showing the refresh animation. Finally the filter set is reported as JSON.
        String selectDate = "";
        if (!StringUtils.isEmpty(selectedDate)) {
            Date d = Util.parseDate(selectedDate, Constant.DATETIME_PATTERN);
            selectDate = Util.formatDate(d, "yyyy-MM-dd") + " 23:59:59";
        }

        //保存用户选择的日期+类型到偏好设置，便于查询历史数据
        prefs.putBoolean(Constant.IS_IMPORTANT_KEY, important);
        prefs.putBoolean(Constant.IS_PRO_KEY, pro);
        prefs.putString(Constant.SELECT_DATE_KEY, selectDate);

        loadingMore = false;
        loadKxList("");
        refreshLayout.autoRefresh();

        KXSelectConBean msg = new KXSelectConBean();
        msg.setDate(selectDate);
        msg.setImportant(important);
        msg.setPro(pro);
        String str = new Gson().toJson(msg);
        //上报
        Util.reportData(getActivity(), "report_000005", "KXListFragment", "MainActivity", "", str);
    }

    /**
     * 确认选择的日期
     */
    private void onDateConfirmClick(View v) {
        // The wheel's value is read as a DATETIME_PATTERN string and written raw to
        // SELECT_DATE_KEY; applyFilters then overwrites the same key with its end-of-day form
        // before it reloads.
        selectedDate = dateWheel.getSelectedDate();
        //保存新选的日期，而不是当前的日期
        Date d = Util.parseDate(selectedDate, Constant.DATETIME_PATTERN);
        mDate.setText(Util.formatDate(d, Constant.DATE_PATTERN_CN));

        prefs.putString(Constant.SELECT_DATE_KEY, selectedDate);
        applyFilters(selectedDate, pro, important, "" + (selectedTabPosition + 1));
        dateDialog.dismiss();
    }
}
