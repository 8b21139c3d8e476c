/*
 * Shows the results of a keyword search received in the launching intent. initData sends the term
 * through KXService.search and copies every returned KXBean, ArticleBean, TopicBean and HDBaseIno
 * into two lists: allResults keeps the full set, and displayedResults is the list the
 * SearchResultAdapter draws. The tab listener in initView rebuilds displayedResults from
 * allResults by type. The item click listener reads displayedResults by position to open a detail
 * screen or add a collect entry. A new search from the text field saves the term to the stored
 * history, which onResume reloads, and starts a fresh instance of this same activity.
 */
package com.norraria.yantou.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.myinfo.WebActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.activity.yj.AuthorDetailActivity;
import com.norraria.yantou.activity.yj.TopicDetailActivity1;
import com.norraria.yantou.adapter.SearchResultAdapter;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.model.AddCollectInfoReq;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.model.KXBean;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.model.SearchReq;
import com.norraria.yantou.model.SearchResp;
import com.norraria.yantou.model.TopicBean;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.BeanPropertiesUtil;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.ImmSolftManager;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.google.android.material.tabs.TabLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.et_username)
    public EditText searchEditText;
    @BindView(R.id.content_layout)
    public LinearLayout contentLayout;
    @BindView(R.id.nodata_layout)
    public FrameLayout noDataLayout;
    @BindView(R.id.tab_newstype)
    public TabLayout newsType;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * The adapter gets this exact list instance in initView, and the list is only ever cleared and
     * refilled, never reassigned, so the adapter always sees current content after
     * notifyDataSetChanged.
     */
    public List<Object> displayedResults = new ArrayList<>();

    /**
     * Unfiltered copy of the last response, kept in group order (KXBean, then ArticleBean,
     * TopicBean, HDBaseIno), so tab switches can filter locally without a second request.
     */
    public List<Object> allResults = new ArrayList<>();

    public SearchResultAdapter adapter;

    /**
     * Previous search terms: onResume replaces this list with the one stored under "hisSearch",
     * and each new search adds to it.
     */
    public List<String> searchHistory = new ArrayList<>();

    /**
     * Obtained in initData and used to read and write the "hisSearch" list.
     */
    public SharedPreferencesUtil sharedPrefs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initData() {
        sharedPrefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        // If the intent carries no term (empty per StringUtils.isEmpty), no request is made and
        // both result lists stay empty.
        String searchInfo = getIntent().getStringExtra(Constant.DATA_KEY);
        if (!StringUtils.isEmpty(searchInfo)) {
            searchEditText.setText(searchInfo);
            SearchReq searchReq = new SearchReq();
            searchReq.setSearch_info(searchInfo);
            // The search runs asynchronously through HttpClient.subscribe; onSuccess below fills
            // both lists when the response arrives.
            HttpClient.subscribe(HttpClient.createService(KXService.class).search(searchInfo), new BaseObserverY<SearchResp>(this, false) {
                @Override
                public void onSuccess(SearchResp data) {
                    if (data != null) {
                        // The search term is reported together with the two screen names, but only
                        // when a response body arrived.
                        Util.reportData(SearchResultActivity.this, "report_0000029", "SearchResultActivity", "SearchActivity", "", searchInfo);
                        // Both lists are cleared before refilling, so a repeated response never
                        // duplicates entries.
                        displayedResults.clear();
                        allResults.clear();
                        // Each group is appended in turn and a null group is skipped, so the "all"
                        // tab lists every KXBean first, then articles, topics and HDBaseIno items.
                        List<KXBean> kx = data.getKx();
                        if (kx != null) {
                            for (KXBean kx1 : kx) {
                                displayedResults.add(kx1);
                                allResults.add(kx1);
                            }
                        }

                        List<ArticleBean> article = data.getArticle();
                        if (article != null) {
                            for (ArticleBean articleBean : article) {
                                displayedResults.add(articleBean);
                                allResults.add(articleBean);
                            }
                        }
                        List<TopicBean> topic = data.getTopic();
                        if (topic != null) {
                            for (TopicBean topicBean : topic) {
                                // Each topic gets a new list holding its articles as content data;
                                // a null or empty slice yields an empty list rather than null.
                                List<ArticleBean> articleBeans = new ArrayList<>();
                                List<ArticleBean> list = topicBean.getArticle_select_ret_slice();
                                if (list != null && list.size() > 0) {
                                    for (ArticleBean article1 : list) {
                                        articleBeans.add(article1);
                                    }
                                }
                                topicBean.setContentData(articleBeans);
                                displayedResults.add(topicBean);
                                allResults.add(topicBean);
                            }
                        }
                        List<HDBaseIno> live = data.getLive();
                        if (live != null) {
                            for (HDBaseIno hdBaseIno : live) {
                                displayedResults.add(hdBaseIno);
                                allResults.add(hdBaseIno);
                            }
                        }
                    }
                    // Runs even when data is null, redrawing whatever the lists hold. The adapter
                    // is created in initView, so this callback relies on initView having run
                    // first.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public void initView() {
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; without one the
                // touch is ignored.
                Drawable drawable = searchEditText.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                final int action = event.getAction();
                // Only the finger lift is checked, so a press and drag ending elsewhere is judged
                // where it ends.
                if (action != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Hit test for the right drawable: x must lie within the drawable's intrinsic
                // width left of the right padding. Example: width 600, padding 20 and drawable 40
                // give a threshold of 540, so a release at x=560 clears the text and x=500 does
                // not.
                if (event.getX() > searchEditText.getWidth() - searchEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    searchEditText.setText("");
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual.
                return false;
            }
        });
        // Moves focus to the content layout rather than leaving it on the search field.
        contentLayout.requestFocus();
        newsType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to: 0 all, 1 KXBean, 2 ArticleBean, 3 TopicBean, 4 HDBaseIno.
                // Any other position leaves displayedResults empty, because the list is cleared
                // before the switch.
                int position = tab.getPosition();
                displayedResults.clear();
                switch (position) {
                    case 0:
                        for (Object hdBaseIno : allResults) {
                            displayedResults.add(hdBaseIno);
                        }
                        break;
                    case 1:
                        for (Object hdBaseIno : allResults) {
                            if (hdBaseIno instanceof KXBean) {
                                displayedResults.add(hdBaseIno);
                            }
                        }
                        break;
                    case 2:
                        for (Object hdBaseIno : allResults) {
                            if (hdBaseIno instanceof ArticleBean) {
                                displayedResults.add(hdBaseIno);
                            }
                        }
                        break;
                    case 3:
                        for (Object hdBaseIno : allResults) {
                            if (hdBaseIno instanceof TopicBean) {
                                displayedResults.add(hdBaseIno);
                            }
                        }
                        break;
                    case 4:
                        for (Object hdBaseIno : allResults) {
                            if (hdBaseIno instanceof HDBaseIno) {
                                displayedResults.add(hdBaseIno);
                            }
                        }
                        break;
                }
                // After refiltering, the adapter is told to redraw the shared list.
                adapter.notifyDataSetChanged();
            }

            // Unselecting and reselecting a tab change nothing; the list stays as the last
            // selection filtered it.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The empty-state layout is hidden at setup; nothing in this class makes it visible again.
        noDataLayout.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The adapter wraps displayedResults, so both filtering and the search callback only need
        // to mutate that list and notify.
        adapter = new SearchResultAdapter(this, displayedResults);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes the filtered displayedResults, not allResults, so it matches the row
                // as currently shown. The clicked view's id then picks the action.
                Object hdBaseIno = displayedResults.get(pos);
                Bundle b = null;
                switch (view.getId()) {
                    case R.id.kx_layout:
                        b = new Bundle();
                        // Builds the KXSelectResp passed to KXDetailActivity: three flags are set
                        // directly, then BeanPropertiesUtil copies the rest. A failure is only
                        // printed, and the partly filled object is still sent.
                        KXSelectResp kxSelectResp = new KXSelectResp();
                        try {
                            kxSelectResp.setIs_pro(((KXBean) hdBaseIno).isIs_pro());
                            kxSelectResp.setIsnative(((KXBean) hdBaseIno).isIsnative());
                            kxSelectResp.setIs_collected(((KXBean) hdBaseIno).getIs_collected());
                            BeanPropertiesUtil.copyProperties(((KXBean) hdBaseIno), kxSelectResp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The content is decrypted with DesUtils and Constant.YANKE_KEY before it
                        // goes into the bundle, so the detail screen gets the decrypted text.
                        String decrypt = DesUtils.decrypt(Constant.YANKE_KEY, kxSelectResp.getKx_contents());
                        kxSelectResp.setKx_contents(decrypt);
                        b.putSerializable(Constant.DATA_KEY, kxSelectResp);
                        Util.startActivityWithBundle(SearchResultActivity.this, KXDetailActivity.class, b);
                        break;
                    case R.id.article_layout:
                        // If the row is not an ArticleBean, null goes into the bundle and
                        // ArticleDetailActivity is still started.
                        ArticleBean articleBean = null;
                        if (hdBaseIno instanceof ArticleBean) {
                            articleBean = (ArticleBean) hdBaseIno;
                        }
                        b = new Bundle();
                        b.putSerializable(Constant.DATA_KEY, articleBean);
                        Util.startActivityWithBundle(SearchResultActivity.this, ArticleDetailActivity.class, b);
                        break;
                    case R.id.activity_layout:
                        // Same pattern as the article case: a row that is not an HDBaseIno sends
                        // null to HDDetailActivity.
                        HDBaseIno hdBaseIno2 = null;
                        if (hdBaseIno instanceof HDBaseIno) {
                            hdBaseIno2 = (HDBaseIno) hdBaseIno;
                        }
                        b = new Bundle();
                        b.putSerializable(Constant.DATA_KEY, hdBaseIno2);
                        Util.startActivityWithBundle(SearchResultActivity.this, HDDetailActivity.class, b);
                        break;
                    case R.id.relative_link_layout:
                        // Link rows are KXBean items. isnative chooses between an in-app screen
                        // picked by page_type and WebActivity, which gets target_connect under
                        // "h5url".
                        KXBean kxBean = (KXBean) hdBaseIno;
                        b = null;
                        Class cls = null;
                        boolean isnative = kxBean.isIsnative();
                        String target_connect = kxBean.getTarget_connect();
                        // WZ, ZT, ZZ and KX pass target_connect as article_id, topic_id, author_id
                        // or kx_id to their detail activities.
                        if (isnative) {
                            String page_type = kxBean.getPage_type();
                            if ("WZ".equals(page_type)) {
                                b = new Bundle();
                                b.putString("article_id", target_connect);
                                cls = ArticleDetailActivity.class;
                            } else if ("ZT".equals(page_type)) {
                                b = new Bundle();
                                b.putString("topic_id", target_connect);
                                cls = TopicDetailActivity1.class;
                            } else if ("ZZ".equals(page_type)) {
                                b = new Bundle();
                                b.putString("author_id", target_connect);
                                cls = AuthorDetailActivity.class;
                            } else if ("KX".equals(page_type)) {
                                b = new Bundle();
                                b.putString("kx_id", target_connect);
                                cls = KXDetailActivity.class;
                            } else if ("HD".equals(page_type)) {
                                //HD?channel_id
                                if (target_connect.contains("HD?")) {
                                    // Everything after the first "?" becomes channel_id; for
                                    // example, "HD?42" gives "42". Without a login, the login
                                    // screen opens instead and the channel is not passed on.
                                    int i = target_connect.indexOf("?");
                                    String substring = target_connect.substring(i + 1);
                                    b = new Bundle();
                                    b.putString("channel_id", substring);
                                    if (!Util.isLoggedIn()) {
                                        Util.startActivityWithBundle(SearchResultActivity.this, LoginActivity.class, null);
                                        return;
                                    }
                                    cls = HDDetailActivity.class;
                                } else {
                                    // An HD target without "HD?", like any unknown page_type
                                    // below, returns without navigating.
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            target_connect = kxBean.getTarget_connect();
                            b = new Bundle();
                            b.putString("h5url", target_connect);
                            cls = WebActivity.class;
                        }
                        Util.startActivityWithBundle(SearchResultActivity.this, cls, b);
                        break;
                    case R.id.topic_more:
                        // The whole TopicBean is passed to TopicDetailActivity1 rather than an id.
                        TopicBean topicBean = (TopicBean) hdBaseIno;
                        b = new Bundle();
                        b.putSerializable(Constant.DATA_KEY, topicBean);
                        Util.startActivityWithBundle(SearchResultActivity.this, TopicDetailActivity1.class, b);
                        break;
                    case R.id.shoucang:
                        // The collect request carries the user id from the application's login
                        // info, the item's kx_id and Constant.KX_KEY as the type. Only success
                        // shows a toast here; other outcomes are left to BaseObserverY.
                        String userId = BaseApplication.getInstance().getLoginInfo().getUser_id();
                        AddCollectInfoReq addCollectInfoReq = new AddCollectInfoReq();
                        String kx_id = ((KXBean) hdBaseIno).getKx_id();
                        addCollectInfoReq.setCollect_source_id(kx_id);
                        addCollectInfoReq.setCollect_type(Constant.KX_KEY);
                        addCollectInfoReq.setUser_id(userId);
                        HttpClient.subscribe(HttpClient.createService(KXService.class).addCollectInfo(addCollectInfoReq), new BaseObserverY<Result>(SearchResultActivity.this, false) {
                            @Override
                            public void onSuccess(Result data) {
                                Toasty.normal(BaseApplication.getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions return false so the
                // editor's default behavior runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ImmSolftManager immSolftManager = new ImmSolftManager(SearchResultActivity.this);
                    immSolftManager.setKeyboardVisible(false);
                    String s = view.getText().toString();
                    // The term is added and the whole list saved only when it is not already
                    // present, so the history holds no duplicates.
                    if (searchHistory == null || !searchHistory.contains(s)) {
                        searchHistory.add(s);
                        sharedPrefs.putList("hisSearch", searchHistory);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.DATA_KEY, s);
                    // Starts a new SearchResultActivity with the term instead of reloading this
                    // one; this instance is not finished here.
                    Util.startActivityWithBundle(SearchResultActivity.this, SearchResultActivity.class, bundle);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            // The cancel button closes the screen.
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is reloaded on every resume so terms saved by other screens are seen. A missing
        // stored list becomes an empty list, so later add calls have a target.
        searchHistory = sharedPrefs.getList("hisSearch");
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }

    }
}
