/*
 * Shows a pull-to-refresh list of news items for one category, which is passed in when the
 * fragment is created. loadData builds each query from the category, the filter preferences
 * written by saveFilter (important, pro and date) and, for CATEGORY_1001, the saved tag selection;
 * it decrypts each item's contents before the adapter shows them. For CATEGORY_1001, initView also
 * builds a bottom popup where tag positions are picked; on confirm they become comma-joined ids
 * that are sent to the server for logged-in users or kept as JSON in preferences for guests. A
 * broadcast receiver, registered in initData and unregistered in onDestroy, reloads the list or
 * inserts pushed items at the top. initData reads prefs and the tag adapters that initView
 * creates, so initView has to run first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.norraria.yantou.adapter.KXListAdapter;
import com.norraria.yantou.adapter.SpecialSubTagAdapter;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.customviews.AddZXPopWindow;
import com.norraria.yantou.model.AddCollectInfoReq;
import com.norraria.yantou.model.BaseReq;
import com.norraria.yantou.model.FutureMainTagResp;
import com.norraria.yantou.model.GetConcernMainTagResp;
import com.norraria.yantou.model.GetConcernTagsResp;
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
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.norraria.yantou.utils.WxShareUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * State shared across the callbacks: items is the list the adapter renders, kxType picks the query
 * branch, and loadMore decides whether the next response replaces or extends items.
 */
public class KXListFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<KXSelectResp> items = new ArrayList<>();
    private int page2;
    private KXListAdapter kxListAdapter;
    /**
     * Set from the fragment arguments in initView; loadData can overwrite it with CATEGORY_1002
     * when the host's second tab is selected, and nothing here sets it back.
     */
    private String kxType = "";
    /**
     * Refreshed from the login info on each onResume and left empty when logged out; it goes into
     * every selectKx call and into the collect and tag update requests.
     */
    private String userId = "";
    /**
     * When false, the next successful loadData response clears items before adding; when true it
     * appends. Pull-to-refresh, onResume, saveFilter and a loadData call with an empty id all set
     * it back to false.
     */
    private boolean loadMore = false;
    private SharedPreferencesUtil prefs;

    private ArrayList<GetSpecialSubTagResp> subTags = new ArrayList<>();
    /**
     * Holds adapter positions as strings such as "2", not tag ids; position 0 is the placeholder
     * for all tags, and an empty list is read as all tags when the popup is confirmed.
     */
    private ArrayList<String> selectedSubTags = new ArrayList<>();
    private RecyclerView subTagRecyclerView;
    private SpecialSubTagAdapter subTagAdapter;

    /**
     * Index 0 is always a placeholder added in initData, so the server's main tags sit at
     * positions 1 to size-1, and selectedMainTags refers to these positions.
     */
    private ArrayList<FutureMainTagResp> mainTags = new ArrayList<>(); //期货主题
    private ArrayList<String> selectedMainTags = new ArrayList<>();
    private RecyclerView futureTagRecyclerView;
    private FutureMainTagAdapter futureTagAdapter;

    private ImageView cancelImage;
    private Button confirmButton;
    /**
     * Loaded in initData from the all_main_kind preference; the CATEGORY_1002 branch of loadData
     * sends every entry as a main tag.
     */
    private List<String> allMainKinds = new ArrayList<>(); //所有主标签

    private AddZXPopWindow zxPopWindow;

    private PushMessageBroadCastReceiver pushReceiver;
    /**
     * onActivityResult clears this after returning from the detail screen with request 100, so the
     * following onResume skips one reload and keeps the scroll position; onResume then sets it
     * back to true.
     */
    private boolean resumeRefresh = true;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * Receives pushed items while registered and routes each one by the fragment's category.
     */
    public class PushMessageBroadCastReceiver extends BroadcastReceiver {
        private PushMessageBroadCastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the PUSH_KX_TAG action is handled. The braces are stripped from the item's
            // main_tags, so a value like "{X}" becomes "X" and can be compared directly with
            // kxType.
            if (intent.getAction().equals(Constant.PUSH_KX_TAG)) {
                KXSelectResp pushKxResp = (KXSelectResp) intent.getSerializableExtra(Constant.PUSH_DATA_TAG);
                String mainTags = pushKxResp.getMain_tags();
                mainTags = mainTags.replace("{","");
                mainTags = mainTags.replace("}","");
                // CATEGORY_1001 reloads the whole first page instead of inserting, and only while
                // the view exists; CATEGORY_1002 takes every pushed item; any other category takes
                // only items whose stripped tag string equals kxType exactly, so a multi-tag value
                // such as "{a,b}" never matches.
                if (kxType.equals(Constant.CATEGORY_1001)) {
                    if (getView() != null) loadData("");
                } else if (kxType.equals(Constant.CATEGORY_1002)) {
                    insertItemAtTop(pushKxResp);
                } else if (kxType.equals(mainTags)){
                    insertItemAtTop(pushKxResp);
                }
            }
        }
    }

    /**
     * The category travels in the arguments bundle under "kx_type" so it survives fragment
     * recreation; initView reads it back from there.
     */
    public static KXListFragment newInstance(String kxType) {
        KXListFragment fragment = new KXListFragment();
        Bundle args = new Bundle();
        args.putString("kx_type", kxType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads the first page and also starts the refresh layout's refresh.
     */
    public void refresh() {
        loadData("");
        refreshLayout.autoRefresh();
    }

    //注册广播
    public void registerPushReceiver() {
        // Registered on the host activity, so onDestroy has to unregister it from that same
        // activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.PUSH_KX_TAG);
        getActivity().registerReceiver(pushReceiver, filter);//注册 自定义广播接收器
    }

    public void scrollToTop() {
        if (recyclerView != null)recyclerView.scrollToPosition(0);
    }

    public void hideNoDataLayout() {
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kxlist;
    }

    @Override
    public void initData() {
        super.initData();
        // The null check keeps a repeated initData from registering a second receiver; onDestroy
        // sets the field back to null after unregistering.
        if (pushReceiver == null) {
            pushReceiver = new PushMessageBroadCastReceiver();
            registerPushReceiver(); //接收推送广播
        }

        //获取所有主标签
        allMainKinds = prefs.getList("all_main_kind");
        //获取当前用户的id
        LoginInfo info = BaseApplication.getInstance().getLoginInfo();
        if (info != null)userId = info.getUser_id();

        // The tag lists are fetched only for CATEGORY_1001, the only category for which initView
        // creates futureTagAdapter and subTagAdapter.
        if (kxType.equals(Constant.CATEGORY_1001))
        {
            //请求期货主题
            HttpClient.subscribe(HttpClient.createService(KXService.class).getFutureMainTags(),
                    new BaseObserverY<List<FutureMainTagResp>>(getActivity(), false) {

                        @Override
                        public void onSuccess(List<FutureMainTagResp> obj) {
                            if (obj != null) {
                                // The placeholder is inserted first so that server tags start at
                                // position 1; the confirm handler and the popup restore both rely
                                // on this offset of one.
                                mainTags.clear();
                                FutureMainTagResp hyTags1 = new FutureMainTagResp();
                                hyTags1.setP_tag_name("全部");
                                mainTags.add(hyTags1);
                                for (FutureMainTagResp item : obj) {
                                    mainTags.add(item);
                                }
                                // Clearing the checks drops any marks that pointed at positions in
                                // the previous list before the adapter redraws.
                                futureTagAdapter.clearChecked();
                                futureTagAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            //请求副标签
            HttpClient.subscribe(HttpClient.createService(KXService.class).getSpecialSubTags(),
                    new BaseObserverY<List<GetSpecialSubTagResp>>(getActivity(), false) {

                        @Override
                        public void onSuccess(List<GetSpecialSubTagResp> obj) {
                            if (obj != null) {
                                // Same layout as the main tags: the placeholder is at 0 and the
                                // server sub tags follow from position 1.
                                subTags.clear();
                                GetSpecialSubTagResp specialSubTagResp = new GetSpecialSubTagResp();
                                specialSubTagResp.setTag_s_name("全部");
                                subTags.add(specialSubTagResp);
                                for (GetSpecialSubTagResp item : obj) {
                                    subTags.add(item);
                                }
                                // Resets the checked sub tag items for the new list.
                                subTagAdapter.clearChecked();//重置选中的subTag项
                                subTagAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    public void initView(View view) {
        // Read from the arguments set by newInstance; a fragment created without them has no
        // category to query.
        kxType = getArguments().getString("kx_type");

        prefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The adapter is given the same items list, so loadData and insertItemAtTop only change
        // that list and then notify the adapter.
        kxListAdapter = new KXListAdapter(getActivity(), items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(kxListAdapter);
        kxListAdapter.setOnItemClickListener(new KXListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked row comes from items by position, and the id of the tapped child
                // view picks the action.
                KXSelectResp resp = items.get(position);
                switch (v.getId()) {
                    case R.id.fenxiang:
                        //分享微信
                        String url = "http://share.example:8002/kx/" + resp.getKx_id();
                        WxShareUtils.shareWebpage(getActivity(), Constant.WX_APP_ID, url, resp.getTitle(), resp.getKx_contents(), null, false);
                        break;
                    case R.id.kx_layout:
                        //跳转快讯详情
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(Constant.DATA_KEY, resp);
                        Intent intent = new Intent(getActivity(), KXDetailActivity.class);
                        intent.putExtras(bundle);
                        // Request code 100 is what onActivityResult checks to skip the reload on
                        // the next resume.
                        startActivityForResult(intent, 100);
                        break;
                    case R.id.shoucang:
                        // Collecting requires login; otherwise the login screen opens and no
                        // request is sent.
                        if (!Util.isLoggedIn()) {
                            Util.startActivityWithBundle(getActivity(), LoginActivity.class, null);
                            return;
                        }
                        //添加收藏
                        AddCollectInfoReq req = new AddCollectInfoReq();
                        req.setCollect_source_id(resp.getKx_id());
                        req.setCollect_type(Constant.KX_KEY);
                        req.setUser_id(userId);
                        HttpClient.subscribe(HttpClient.createService(KXService.class).addCollectInfo(req),
                                new BaseObserverY<Result>(getActivity(), false) {

                                    @Override
                                    public void showError(int code, String msg) {
                                        super.showError(code, msg);
                                        Toasty.error(BaseApplication.getAppContext(), msg).show();
                                    }

                                    @Override
                                    public void onSuccess(Result obj) {
                                        Toasty.normal(BaseApplication.getAppContext(), "收藏成功", Toasty.LENGTH_SHORT).show();
                                    }
                                });
                        break;
                    case R.id.relative_link_layout:
                        // Rows with an empty link do nothing. Native links use page_type to choose
                        // the detail screen and pass the link text as that screen's id; other
                        // links open as a web page.
                        boolean isnative = resp.isIsnative();
                        String target_connect = resp.getTarget_connect();
                        if (StringUtils.isEmpty(target_connect))return;
                        if (isnative) {
                            String page_type = resp.getPage_type();
                            if ("WZ".equals(page_type)) { //文章
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("article_id", target_connect);
                                Util.startActivityWithBundle(getActivity(), ArticleDetailActivity.class, bundle2);
                            } else if ("ZT".equals(page_type)) { //主题
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("topic_id", target_connect);
                                Util.startActivityWithBundle(getActivity(), TopicDetailActivity1.class, bundle2);
                            } else if ("ZZ".equals(page_type)) { //作者
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("author_id", target_connect);
                                Util.startActivityWithBundle(getActivity(), AuthorDetailActivity.class, bundle2);
                            } else if ("KX".equals(page_type)) { //快讯
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("kx_id", target_connect);
                                Util.startActivityWithBundle(getActivity(), KXDetailActivity.class, bundle2);
                            } else if ("HD".equals(page_type)) {//活动
                                // Only links containing "HD?" are handled; the text after the
                                // first "?" becomes the channel id, so "HD?42" gives "42". The
                                // detail screen opens only for logged-in users.
                                if (target_connect.contains("HD?")) {
                                    int index = target_connect.indexOf("?");
                                    String channelId = target_connect.substring(index + 1);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("channel_id", channelId);
                                    if (!Util.isLoggedIn()) {
                                        Util.startActivityWithBundle(getActivity(), LoginActivity.class, null);
                                        return;
                                    }
                                    Util.startActivityWithBundle(getActivity(), HDDetailActivity.class, bundle2);
                                }
                            }
                        } else {
                            String h5url = resp.getTarget_connect();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("h5url", h5url);
                            Util.startActivityWithBundle(getActivity(), WebActivity.class, bundle2);
                        }
                        break;
                }
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // loadData("") sets loadMore to false by itself; finishRefresh(800) ends the
                // animation after 800 ms whether or not the response has arrived.
                page2 = 1;
                loadData("");
                loadMore = false;
                refreshLayout.finishRefresh(800);
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The last item's id is the paging cursor. loadMore is set to true right after the
                // call but before the asynchronous response, so onSuccess appends. When the list
                // is empty no request is sent, but loadMore still becomes true.
                if (items != null && items.size() > 0) {
                    KXSelectResp resp = items.get(items.size() - 1);
                    loadData(resp.getKx_id());
                }
                loadMore = true;
                refreshlayout.finishLoadMore(500);
            }
        });
        // The popup, its buttons and both tag grids exist only for CATEGORY_1001; for other
        // categories these fields stay null.
        if (kxType.equals(Constant.CATEGORY_1001)) {
            //保存自选框
            zxPopWindow = new AddZXPopWindow(getActivity());
            zxPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the window dimming applied when the no-data layout opens the popup.
                    Util.setWindowAlpha(getActivity(), 1f);
                }
            });
            cancelImage = zxPopWindow.getContentView().findViewById(R.id.btn_cancel);
            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zxPopWindow.dismiss();
                    // Cancelling discards the positions picked in this session so the next opening
                    // starts from the saved state.
                    resetTagSelections();
                }
            });
            confirmButton = zxPopWindow.getContentView().findViewById(R.id.btn_ok);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<GetConcernMainTagResp> concernMainTags = new ArrayList<>();
                    List<GetSpecialSubTagResp> concernSubTags = new ArrayList<>();
                    zxPopWindow.dismiss();
                    //添加自选
                    String subTagIds = "";
                    // An empty main selection means all tags: positions 1 to size-1 are filled in
                    // and the placeholder is skipped. With four server tags (size 5) this adds "1"
                    // to "4".
                    if (selectedMainTags.size() == 0) {
                        //全选
                        for (int i = 1; i < mainTags.size(); i ++) {
                            selectedMainTags.add(i + "");
                        }
                    }
                    int size = selectedMainTags.size();
                    StringBuffer buffer = new StringBuffer();
                    // Each stored position is turned back into its tag id, and the ids are joined
                    // with commas, so positions "2" and "4" give "id2,id4". The id and name of
                    // each tag are also copied into concernMainTags for the guest cache.
                    for (int i = 0; i < size; i ++) {
                        String pos = selectedMainTags.get(i);
                        buffer.append((mainTags.get(Integer.parseInt(pos))).getP_tag_id());
                        if (i != size - 1) {
                            buffer.append(",");
                        }

                        GetConcernMainTagResp getConcernMainTagResp = new GetConcernMainTagResp();
                        getConcernMainTagResp.setP_tag_id(mainTags.get(Integer.parseInt(pos)).getP_tag_id());
                        getConcernMainTagResp.setP_tag_name(mainTags.get(Integer.parseInt(pos)).getP_tag_name());
                        concernMainTags.add(getConcernMainTagResp);
                    }
                    String mainTagIds = buffer.toString();

                    // Sub tags follow the same rule: an empty selection expands to every real
                    // position, skipping the placeholder.
                    if (selectedSubTags.size() == 0) {
                        for (int i = 1; i < subTags.size(); i ++) {
                            selectedSubTags.add(i + "");
                        }
                    }
                    int size2 = selectedSubTags.size();
                    buffer = new StringBuffer();
                    // Builds the comma-joined sub tag ids and the id-name list in the same way as
                    // the main tags.
                    for (int i = 0; i < size2; i ++) {
                        String pos = selectedSubTags.get(i);
                        buffer.append((subTags.get(Integer.parseInt(pos))).getP_s_id());
                        if (i != size2 - 1) {
                            buffer.append(",");
                        }

                        GetSpecialSubTagResp getSpecialSubTagResp = new GetSpecialSubTagResp();
                        getSpecialSubTagResp.setP_s_id(subTags.get(Integer.parseInt(pos)).getP_s_id());
                        getSpecialSubTagResp.setTag_s_name(subTags.get(Integer.parseInt(pos)).getTag_s_name());
                        concernSubTags.add(getSpecialSubTagResp);
                    }
                    subTagIds = buffer.toString();
                    UpdateZxReq req = new UpdateZxReq();
                    req.setUser_id(userId);
                    req.setConcern_main_tags(mainTagIds);
                    req.setConcern_sub_tags(subTagIds);
                    // Logged-in users send the update to the server, and on success the cached
                    // tags and the list are reloaded. Guests store the request and the tag lists
                    // as JSON, keyed by device id, under user_zixuan_req and user_zixuan_resp;
                    // loadData and the popup later read user_zixuan_resp.
                    if (Util.isLoggedIn()) { //登陆用户是userId;
                        HttpClient.subscribe(HttpClient.createService(KXService.class).updateConcernTags(req),
                                new BaseObserverY<Result>(getActivity(), false) {

                                    @Override
                                    public void onSuccess(Result obj) {
                                        loadConcernTags(); //刷新自选框
                                        loadData("");
                                        Toasty.normal(getActivity(), "添加自选成功", Toasty.LENGTH_SHORT).show();
                                    }
                                });
                    } else {
                        String deviceId = DeviceIdUtil.getDeviceId(getActivity());
                        req.setUser_id(deviceId);

                        GetConcernTagsResp concernTagsResp = new GetConcernTagsResp();
                        concernTagsResp.setConcern_main_tags(concernMainTags);
                        concernTagsResp.setConcern_sub_tags(concernSubTags);

                        String jsonReq = new Gson().toJson(req).toString();
                        String jsonResp = new Gson().toJson(concernTagsResp).toString();
                        prefs.putString("user_zixuan_req", jsonReq);
                        prefs.putString("user_zixuan_resp", jsonResp);
                        loadData("");
                        // The guest now has saved tags, so the no-data prompt is hidden before the
                        // reload.
                        noDataLayout.setVisibility(View.GONE);
                        Toasty.normal(getActivity(), "添加自选成功", Toasty.LENGTH_SHORT).show();
                    }
                    // Runs on both paths once the request is built, so the next popup session
                    // starts with empty selections.
                    resetTagSelections();
                }
            });
            subTagRecyclerView = zxPopWindow.getContentView().findViewById(R.id.recyclerView_tslm);
            subTagAdapter = new SpecialSubTagAdapter(getActivity(), subTags);
            // Three-column grid for the sub tags inside the popup.
            GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 3);
            subTagRecyclerView.setLayoutManager(layoutManager1);
            subTagRecyclerView.setItemAnimator(new DefaultItemAnimator());
            subTagRecyclerView.setAdapter(subTagAdapter);
            subTagAdapter.setOnItemClickListener(new SpecialSubTagAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // Tapping position 0 checks the all-tags item alone and clears the specific
                    // picks; the empty list is expanded to every tag on confirm.
                    if (pos == 0) {
                        subTagAdapter.setChecked(0, true);
                        subTagAdapter.setAllChecked(false);
                        selectedSubTags.clear();
                    } else {
                        subTagAdapter.setChecked(0, false);
                        List<Integer> checkedPositions = subTagAdapter.getCheckedPositions();
                        // Tapping the only remaining selection again returns early, so at least
                        // one specific tag stays selected.
                        if (selectedSubTags.size() == 1 && checkedPositions.get(0) == pos) return;
                        subTagAdapter.toggleChecked(pos);
                        // The string position is toggled in the list so that the list matches the
                        // adapter's check marks.
                        if (selectedSubTags.contains(pos + "")) {
                            selectedSubTags.remove(pos + "");
                        } else {
                            selectedSubTags.add(pos + "");
                        }
                    }
                }
            });

            futureTagRecyclerView = zxPopWindow.getContentView().findViewById(R.id.recyclerView_future_kind);
            // Same selection rules as the sub tag grid: position 0 means all, other positions
            // toggle, and the last remaining pick cannot be cleared.
            futureTagAdapter = new FutureMainTagAdapter(getActivity(), mainTags);
            GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 3);
            futureTagRecyclerView.setLayoutManager(layoutManager2);
            futureTagRecyclerView.setItemAnimator(new DefaultItemAnimator());
            futureTagRecyclerView.setAdapter(futureTagAdapter);
            futureTagAdapter.setOnItemClickListener(new FutureMainTagAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    if (pos == 0) {
                        futureTagAdapter.setChecked(0, true);
                        futureTagAdapter.setAllChecked(false);
                        selectedMainTags.clear();
                    } else {
                        futureTagAdapter.setChecked(0, false);
                        List<Integer> checkedList = futureTagAdapter.getCheckedPositions();
                        if (selectedMainTags.size() == 1 && checkedList.get(0) == pos) return;
                        futureTagAdapter.toggleChecked(pos);
                        if (selectedMainTags.contains(pos + "")) {
                            selectedMainTags.remove(pos + "");
                        } else {
                            selectedMainTags.add(pos + "");
                        }
                    }
                }
            });
        }
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the popup and then checks the items that match the saved selection.
                zxPopWindow.showAtLocation(noDataLayout, Gravity.BOTTOM, 0, 0);
                GetConcernTagsResp savedResp = null;
                // Logged-in users read the application cache and fall back to the stored JSON;
                // guests read only the stored JSON. When nothing is saved, no item is checked.
                if (Util.isLoggedIn()) {
                    savedResp = BaseApplication.concernTags;
                    if (savedResp == null) {
                        String jsonResp = prefs.getString("user_zixuan_resp");
                        if (!StringUtils.isEmpty(jsonResp)) {
                            savedResp = (new Gson()).fromJson(jsonResp, GetConcernTagsResp.class);
                        }
                    }
                } else {
                    String jsonResp = prefs.getString("user_zixuan_resp");
                    if (!StringUtils.isEmpty(jsonResp)) {
                        savedResp = (new Gson()).fromJson(jsonResp, GetConcernTagsResp.class);
                    }
                }
                if (savedResp != null) {
                    List<GetConcernMainTagResp> concernMainTags = savedResp.getConcern_main_tags();
                    if (concernMainTags != null && concernMainTags.size() > 0) {
                        // If the saved count equals the number of real tags (size-1), only the
                        // all-tags item is checked. Otherwise a map from id to position checks
                        // each saved tag, and saved ids no longer in the list are skipped.
                        // Example: with 5 server tags, 2 saved tags are checked one by one, while
                        // 5 saved tags check only position 0.
                        if (concernMainTags.size() != mainTags.size() - 1) {
                            Map<String, Integer> map = new HashMap<>();
                            for (int i = 0; i < mainTags.size(); i ++) {
                                map.put(mainTags.get(i).getP_tag_id(), i);
                            }
                            for (GetConcernMainTagResp item : concernMainTags) {
                                Integer pos = map.get(item.getP_tag_id());
                                if (pos == null) continue;
                                selectedMainTags.add(pos + "");
                                futureTagAdapter.setChecked(pos, true);
                            }
                        } else {
                            futureTagAdapter.setChecked(0, true);
                        }
                    } else {
                        // A saved but empty main tag list is shown as all tags.
                        if (mainTags.size() > 0) {
                            futureTagAdapter.setChecked(0, true);
                        }
                    }
                    List<GetSpecialSubTagResp> concernSubTags = savedResp.getConcern_sub_tags();
                    if (concernSubTags != null && concernSubTags.size() > 0) {
                        // Sub tags are restored with the same count test and id-to-position map as
                        // the main tags.
                        if (concernSubTags.size() != subTags.size() - 1) {
                            Map<String, Integer> map = new HashMap<>();
                            for (int i = 0; i < subTags.size(); i ++) {
                                map.put(subTags.get(i).getP_s_id(), i);
                            }
                            for (GetSpecialSubTagResp item : concernSubTags) {
                                Integer pos = map.get(item.getP_s_id());
                                if (pos == null) continue;
                                selectedSubTags.add(pos + "");
                                subTagAdapter.setChecked(pos, true);
                            }
                        } else {
                            subTagAdapter.setChecked(0, true);
                        }
                    } else {
                        if (subTags.size() > 0) {
                            subTagAdapter.setChecked(0, true);
                        }
                    }
                }
                // Dims the host window while the popup is open; onDismiss sets it back to 1.
                Util.setWindowAlpha(getActivity(), 0.5f);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the detail screen opened with request code 100 stops the next onResume
        // from reloading and resetting the list.
        if (requestCode == 100) {//详情返回到此刻
            resumeRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state can change while the fragment is paused, so userId is read again on each
        // resume.
        LoginInfo info = BaseApplication.getInstance().getLoginInfo();
        if (info != null)userId = info.getUser_id();
        else userId = "";
        loadMore = false;
        // The flag is consumed once and then set back to true, so only the resume right after the
        // detail screen skips the reload.
        if (resumeRefresh) {
            loadData("");
        }
        resumeRefresh = true;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy while the activity is still available, then clears
        // the field so the receiver is never unregistered twice.
        if (pushReceiver != null) {
            getActivity().unregisterReceiver(pushReceiver);
            pushReceiver = null;
        }
        super.onDestroy();
    }

    //将推送插入到最前面(去重)
    private void insertItemAtTop(KXSelectResp item) {
        // Any existing item with the same id is removed first, so a repeated push moves that item
        // to the top instead of adding a copy.
        Iterator<KXSelectResp> it = items.iterator();
        while (it.hasNext()) {
            //删除当前的节点
            if (it.next().getKx_id().equals(item.getKx_id())) {
                it.remove();
            }
        }
        //添加到第一个
        items.add(0, item);
        kxListAdapter.notifyDataSetChanged();
    }

    /**
     * 取消重置选择项
     */
    private void resetTagSelections() {
        //重置副标签样式
        subTagAdapter.onPositionChanged(-1);
        subTagAdapter.clearChecked();
        subTagAdapter.notifyDataSetChanged();
        selectedSubTags.clear();
        //重置期货标签样式
        futureTagAdapter.onPositionChanged(-1);
        futureTagAdapter.clearChecked();
        futureTagAdapter.notifyDataSetChanged();
        selectedMainTags.clear();
    }

    /**
     * A non-blank date is parsed with DATETIME_PATTERN, cut to its day and given the time
     * 23:59:59, so any time on that day becomes "yyyy-MM-dd 23:59:59". A blank date stores an
     * empty string, which loadData reads as today.
     */
    public void saveFilter(String dateString, boolean savePro, boolean isImportant, String type) {
        String saveDate = "";
        if (!StringUtils.isBlank(dateString)) {
            Date selectDate = Util.parseDate(dateString, Constant.DATETIME_PATTERN);
            String storeDate = Util.formatDate(selectDate, "yyyy-MM-dd");
            saveDate = storeDate + " 23:59:59";
        }
        //保存到本地存储
        prefs.putBoolean(Constant.IS_IMPORTANT_KEY, isImportant);
        prefs.putBoolean(Constant.IS_PRO_KEY, savePro);
        prefs.putString(Constant.SELECT_DATE_KEY, saveDate);

        // Resetting loadMore makes the reload replace the list; the new filter is then sent as
        // JSON through Util.reportData.
        loadMore = false;
        loadData("");
        refreshLayout.autoRefresh();
        //上报数据
        KXSelectConBean req = new KXSelectConBean();
        req.setDate(saveDate);
        req.setImportant(isImportant);
        req.setPro(savePro);
        String data = new Gson().toJson(req);
        Util.reportData(getActivity(), "report_000005", "KXListFragment", "MainActivity", "", data);
    }

    public void loadData(String lastKxId) {
        // An empty cursor means a first-page load, so the response must replace items rather than
        // append to them.
        if (StringUtils.isEmpty(lastKxId)) loadMore = false;
        // The tab layout is looked up in the host activity; when its second tab (index 1) is
        // selected, kxType is switched to CATEGORY_1002 for this and every later call.
        TabLayout newsTypeTabLayout = getActivity().findViewById(R.id.tab_newstype);
        if (newsTypeTabLayout != null) {
            int selPos = newsTypeTabLayout.getSelectedTabPosition();
            if (selPos == 1) {
                kxType = Constant.CATEGORY_1002;
            }
        }

        //重要,pro,日期
        boolean isImportantSelected = prefs.getBoolean(Constant.IS_IMPORTANT_KEY);
        boolean isProSelected = prefs.getBoolean(Constant.IS_PRO_KEY);
        String selectDate = prefs.getString(Constant.SELECT_DATE_KEY);
        String time = "";
        // Without a saved date, the query covers items up to the end of the current day.
        if (StringUtils.isBlank(selectDate)) {
            Date currSel = new Date();
            String storeDate = Util.formatDate(currSel, "yyyy-MM-dd");
            time = storeDate + " 23:59:59";
        } else {
            time = selectDate;
        }
        // stars stays 0 unless the important filter is on, in which case it is set to
        // Constant.PAGE_SIZE.
        int stars = 0;
        if (isImportantSelected)
            stars = Constant.PAGE_SIZE;
        List<String> mainTags = new ArrayList<>(); //主标签
        List<String> subTags =  new ArrayList<>(); //副标签
        // The pro filter adds the fixed sub tag "8000" ahead of any saved sub tags.
        if (isProSelected) {
            subTags.add("8000");
        } else {
            subTags.remove("8000");
        }
        KXSelectReq req = new KXSelectReq();
        // CATEGORY_1001 queries only the saved tags: the application cache for logged-in users and
        // the stored JSON for guests. With nothing saved the method returns without a request and
        // the list stays unchanged.
        if (kxType.equals(Constant.CATEGORY_1001)) { //自选
            GetConcernTagsResp savedResp = null;
            if (Util.isLoggedIn()) {
                savedResp = BaseApplication.concernTags;
            } else {
                String jsonResp = prefs.getString("user_zixuan_resp");
                if (StringUtils.isEmpty(jsonResp) && !jsonResp.equals("{}")) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    savedResp = (new Gson()).fromJson(jsonResp, GetConcernTagsResp.class);
                }
            }
            if (savedResp == null) {
                return;
            }
            // Saved main tag ids are copied in their saved order; saved sub tag ids are appended
            // after the pro tag when it is present.
            List<GetConcernMainTagResp> concernMainTags = savedResp.getConcern_main_tags();
            if (concernMainTags != null) {
                for (GetConcernMainTagResp item : concernMainTags) {
                    mainTags.add(item.getP_tag_id());
                }
                req.setMain_tags(mainTags);
            }
            List<GetSpecialSubTagResp> concernSubTags = savedResp.getConcern_sub_tags();
            if (concernSubTags != null) {
                for (GetSpecialSubTagResp item : concernSubTags) {
                    subTags.add(item.getP_s_id());
                }
                req.setSub_tags(subTags);
            }
            req.setSub_tags(subTags);
        } else if(kxType.equals(Constant.CATEGORY_1002)) {
            // CATEGORY_1002 sends every known main kind, and sends the sub tags only when the pro
            // filter is on.
            for (String item : allMainKinds) {
                mainTags.add(item);
            }
            req.setMain_tags(mainTags);
            if (isProSelected) {
                req.setSub_tags(subTags);
            }
        } else { //一般分类
            // Any other category is sent as its own single main tag.
            mainTags.add(kxType);
            req.setMain_tags(mainTags);
            if (isProSelected) {
                req.setSub_tags(subTags);
            }
        }

        // The paging cursor is set on req only when one was given.
        req.setStars(stars);
        req.setPost_time(time);
        req.setUser_id(userId);
        //作为加载更多的分页起始
        if (!StringUtils.isEmpty(lastKxId)) {
            req.setKx_id(lastKxId);
        }

        // selectKx receives the cursor, both tag lists, the end time and the stars value as
        // separate arguments.
        HttpClient.subscribe(HttpClient.createService(KXService.class).selectKx(lastKxId, mainTags, subTags, time, stars),
                new BaseObserverY<List<KXSelectResp>>(getActivity(), false) {

                    @Override
                    public void onSuccess(List<KXSelectResp> obj) {
                        // A non-paging load clears the list and scrolls to the top before adding
                        // the new page.
                        if (!loadMore) {
                            items.clear();
                            if (recyclerView != null)recyclerView.scrollToPosition(0);
                        }
                        if (obj != null) {
                            for (KXSelectResp item : obj) {
                                //解密
                                item.setKx_contents(DesUtils.decrypt(Constant.YANKE_KEY, item.getKx_contents()));
                                // With the pro filter on, only items flagged as pro are kept, so a
                                // page can show fewer rows than the server returned.
                                if (isProSelected) {
                                    if (item.isIs_pro()) items.add(item); //pro只返回专业版的
                                } else {
                                    items.add(item); //非pro显示所有
                                }
                            }
                        }
                        // One full notify covers the replace and append cases alike.
                        kxListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Runs only when a user id is present; the result replaces BaseApplication.concernTags, which
     * loadData and the popup restore read for logged-in users.
     */
    private void loadConcernTags() {
        if (userId != null && !userId.equals("")) {
            BaseReq req = new BaseReq();
            req.setUser_id(userId);
            HttpClient.subscribe(HttpClient.createService(KXService.class).getConcernTags(req),
                    new BaseObserverY<GetConcernTagsResp>(getActivity(), false) {

                        @Override
                        public void onSuccess(GetConcernTagsResp obj) {
                            BaseApplication.concernTags = obj;
                        }
                });
        }
    }


}
