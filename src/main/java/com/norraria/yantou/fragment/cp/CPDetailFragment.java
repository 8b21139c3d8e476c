/*
 * Shows one configured detail section whose content kind comes from the dataType argument: a
 * refreshable list of flash items fetched from the server, plain text, a remote image or a web
 * page. newInstance packs the type, a main tag and a GetSetInfoResp into the arguments, and
 * initData reads them back, makes the matching view visible and records the logged-in user id. For
 * the list kind, onResume and pull-to-refresh both call loadList, which rebuilds the shared items
 * list from the server with decrypted contents and notifies the adapter. Item clicks are routed by
 * the id of the clicked child view to detail screens, a photo viewer, a share action or a collect
 * request.
 */
package com.norraria.yantou.fragment.cp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.PhotoViewActivity;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.myinfo.WebActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.activity.yj.AuthorDetailActivity;
import com.norraria.yantou.activity.yj.TopicDetailActivity1;
import com.norraria.yantou.adapter.KXListAdapter;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.AddCollectInfoReq;
import com.norraria.yantou.model.GetSetInfoResp;
import com.norraria.yantou.model.KXSelectReq;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PROKXDetailReq;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.norraria.yantou.utils.WxShareUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class CPDetailFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.image_desc)
    public ImageView imageView;
    @BindView(R.id.webview)
    public WebView webView;

    /**
     * Built in initView over items; every list change made by loadList is followed by
     * notifyDataSetChanged on it.
     */
    public KXListAdapter adapter;
    /**
     * Filled only by loadList's success callback, which clears and refills this same list object;
     * click positions index into it.
     */
    public List<KXSelectResp> items = new ArrayList<>();

    public boolean refreshing;

    public String dataType = "";
    public String mainTag = "";
    /**
     * Stays empty when no user is logged in; it is sent as the user in authority checks and
     * collect requests.
     */
    public String userId = "";

    /**
     * Supplies set_context (text, image path or page URL, depending on dataType) and set_param
     * (JSON query parameters for the list).
     */
    public GetSetInfoResp setInfo;

    public int page3;

    /**
     * The arguments must carry all three values because initData reads them back under these same
     * keys; setInfo travels as a Serializable.
     */
    public static CPDetailFragment newInstance(String dataType, String mainTag, GetSetInfoResp setInfo) {
        CPDetailFragment fragment = new CPDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_type", dataType);
        bundle.putString("main_tag", mainTag);
        bundle.putSerializable("data", setInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cp_detail;
    }

    @Override
    public void initData() {
        super.initData();

        // The bound views must already be set when this runs, since each branch below touches one
        // of them.
        dataType = getArguments().getString("data_type");
        mainTag = getArguments().getString("main_tag");
        setInfo = (GetSetInfoResp) getArguments().getSerializable("data");

        // Only one branch can match, so at most one of the four content views is made visible
        // here; an unmatched type makes none visible.
        if (dataType.equals(Constant.API_KEY)) {
            refreshLayout.setVisibility(View.VISIBLE);
        } else if (dataType.equals(Constant.CONTEXT_KEY)) {
            content.setVisibility(View.VISIBLE);
            content.setText(setInfo.getSet_context());
        } else if (dataType.equals(Constant.IMAGE_KEY)) {
            imageView.setVisibility(View.VISIBLE);
            // set_context holds a path appended to the static file base; if the load fails, the
            // launcher icon is shown instead.
            Glide.with(getActivity()).load("http://api.example:8002/static" + setInfo.getSet_context())
                    .error(R.drawable.ic_launcher).into(imageView);
        } else if (dataType.equals(Constant.HTML_KEY)) {
            webView.setVisibility(View.VISIBLE);
            WebSettings webSettings = webView.getSettings();
            // The custom client below handles SSL errors, and caching is off, so each load fetches
            // the page from the network.
            webView.setWebViewClient(webViewClient);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webView.loadUrl(setInfo.getSet_context());
        }

        // Without a login, userId keeps its empty default.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        }
    }

    @Override
    public void initView(View view) {
        SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new KXListAdapter(getActivity(), items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // One listener serves every clickable child of a row: the clicked view's id picks the
        // action and position picks the item.
        adapter.setOnItemClickListener(new KXListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                KXSelectResp devDoc = items.get(position);

                int id = view.getId();
                Bundle bundle = null;
                if (id == R.id.kx_layout) {
                    bundle = new Bundle();
                    bundle.putSerializable(Constant.DATA_KEY, devDoc);
                    Util.startActivityWithBundle(getActivity(), KXDetailActivity.class, bundle);
                } else if (id == R.id.layout_images) {
                    boolean allow = true;
                    // Only pro items need an authority check; all other items are allowed.
                    if (devDoc.isIs_pro()) {
                        // Braces are stripped before the check, so a value like {a,b} is passed on
                        // as a,b.
                        String mainTags = devDoc.getMain_tags();
                        if (mainTags.indexOf("{") != -1) {
                            mainTags = mainTags.replace("{", "");
                        }
                        if (mainTags.indexOf("}") != -1) {
                            mainTags = mainTags.replace("}", "");
                        }
                        allow = AuthorityCheck.hasAuthority("kx", mainTags, "", userId);
                    }

                    if (allow) {
                        // The images field is brace-wrapped and joined by the separator; a value
                        // with no separator yields a single entry.
                        String[] images = devDoc.getImages()
                                .replace("{", "")
                                .replace("}", "")
                                .split(Constant.SEPARATOR);
                        // show at most three images
                        int size = images.length;
                        // With five images the array has length 3 and only the first three get
                        // URLs; with two images it has length 2.
                        String[] photoUrls;
                        if (size > 3) {
                            photoUrls = new String[3];
                        } else {
                            photoUrls = new String[size];
                        }
                        for (int index = 0; index < photoUrls.length; index++) {
                            photoUrls[index] = "http://api.example:8002/static" + images[index];
                        }
                        Bundle parameters = new Bundle();
                        parameters.putStringArray(Constant.DATA_KEY, photoUrls);
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtras(parameters);
                        startActivity(intent);
                    }
                } else if (id == R.id.relative_link_layout) {
                    // Native links open an in-app screen chosen by page_type and pass the target
                    // as an id; other links open the target as an H5 page in WebActivity.
                    boolean isnative = devDoc.isIsnative();
                    String connect = devDoc.getTarget_connect();
                    // An empty target makes the click do nothing.
                    if (StringUtils.isEmpty(connect)) {
                        return;
                    }

                    if (isnative) {
                        String pageType = devDoc.getPage_type();
                        if ("WZ".equals(pageType)) {
                            bundle = new Bundle();
                            bundle.putString("article_id", connect);
                            Util.startActivityWithBundle(getActivity(), ArticleDetailActivity.class, bundle);
                        } else if ("ZT".equals(pageType)) {
                            bundle = new Bundle();
                            bundle.putString("topic_id", connect);
                            Util.startActivityWithBundle(getActivity(), TopicDetailActivity1.class, bundle);
                        } else if ("ZZ".equals(pageType)) {
                            bundle = new Bundle();
                            bundle.putString("author_id", connect);
                            Util.startActivityWithBundle(getActivity(), AuthorDetailActivity.class, bundle);
                        } else if ("KX".equals(pageType)) {
                            bundle = new Bundle();
                            bundle.putString("kx_id", connect);
                            Util.startActivityWithBundle(getActivity(), KXDetailActivity.class, bundle);
                        } else if ("HD".equals(pageType)) {
                            // Only targets containing HD? are handled, and the part after the
                            // question mark becomes the channel id, so HD?42 yields 42; any other
                            // HD target is ignored.
                            if (connect.contains("HD?")) {
                                int index = connect.indexOf("?");
                                connect = connect.substring(index + 1);

                                bundle = new Bundle();
                                bundle.putString("channel_id", connect);

                                // Channel detail needs a login; without one the login screen opens
                                // and the channel id is dropped.
                                if (!Util.isLoggedIn()) {
                                    Util.startActivityWithBundle(getActivity(), LoginActivity.class, null);
                                } else {
                                    Util.startActivityWithBundle(getActivity(), HDDetailActivity.class, bundle);
                                }
                            }
                        }
                    } else {
                        connect = devDoc.getTarget_connect();

                        bundle = new Bundle();
                        bundle.putString("h5url", connect);
                        Util.startActivityWithBundle(getActivity(), WebActivity.class, bundle);
                    }
                } else if (id == R.id.fenxiang) {
                    // The share link joins the base address directly with the item id, and the
                    // title and contents, already decrypted by loadList, become the share text.
                    String href = "http://api.example:8002" + devDoc.getKx_id();
                    WxShareUtils.shareWebpageWithImage(getActivity(), Constant.WX_APP_ID, href,
                            devDoc.getTitle(), devDoc.getKx_contents(), null, false);
                } else if (id == R.id.shoucang) {
                    // Collecting needs a login; otherwise the login screen opens and no request is
                    // sent.
                    if (!Util.isLoggedIn()) {
                        Util.startActivityWithBundle(getActivity(), LoginActivity.class, null);
                    } else {
                        AddCollectInfoReq addCollectInfoReq = new AddCollectInfoReq();
                        addCollectInfoReq.setCollect_source_id(devDoc.getKx_id());
                        addCollectInfoReq.setCollect_type(Constant.KX_KEY);
                        addCollectInfoReq.setUser_id(userId);

                        KXService kxService = HttpClient.createService(KXService.class);
                        // On failure the server's message is shown as an error toast, and on
                        // success a short toast appears; the list is not reloaded either way.
                        HttpClient.subscribe(kxService.addCollectInfo(addCollectInfoReq),
                                new BaseObserverY<Result>(getActivity(), false) {
                                    @Override
                                    public void showError(int code, String msg) {
                                        super.showError(code, msg);
                                        Toasty.error(BaseApplication.getAppContext(), msg).show();
                                    }

                                    @Override
                                    public void onSuccess(Result resp) {
                                        Toasty.normal(BaseApplication.getAppContext(),
                                                "收藏成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
            }
        });

        // Resets page3 and reloads the list; the spinner is closed on a fixed 800 ms delay rather
        // than from the response callback.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page3 = 1;
                loadList();
                refreshing = false;
                CPDetailFragment.this.refreshLayout.finishRefresh(800);
            }
        });
    }

    /**
     * Builds the query from mainTag and from the sub tags parsed out of setInfo's set_param JSON,
     * then replaces the list contents with the server's results.
     */
    public void loadList() {
        KXSelectReq kxSelectReq = new KXSelectReq();
        List<String> mainTags = new ArrayList<>();
        mainTags.add(mainTag);
        kxSelectReq.setMain_tags(mainTags);

        String _parames = setInfo.getSet_param();
        // set_param must be JSON that maps onto PROKXDetailReq; its sub_tags, when present,
        // becomes a one-element list, and otherwise the list is sent empty.
        PROKXDetailReq proKxDetailReq = new Gson().fromJson(_parames, PROKXDetailReq.class);

        List<String> subtags = new ArrayList<>();
        if (proKxDetailReq.getSub_tags() != null) {
            subtags.add(proKxDetailReq.getSub_tags());
            kxSelectReq.setSub_tags(subtags);
        }

        kxSelectReq.setUser_id(userId);

        KXService kxService = HttpClient.createService(KXService.class);
        // Only the main and sub tag lists vary here; the other selectKx arguments are fixed as
        // empty strings and 0.
        HttpClient.subscribe(kxService.selectKx("", mainTags, subtags, "", 0),
                new BaseObserverY<List<KXSelectResp>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<KXSelectResp> resp3) {
                        // Clearing first means every load replaces the list, and a null response
                        // leaves it empty.
                        items.clear();
                        if (resp3 != null) {
                            for (KXSelectResp doc : resp3) {
                                // Contents are decrypted with the YANKE key before being stored,
                                // so the adapter and the share action see plain text.
                                String desContext = DesUtils.decrypt(Constant.YANKE_KEY, doc.getKx_contents());
                                doc.setKx_contents(desContext);
                                items.add(doc);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the list kind fetches data, and it does so on every resume, so returning to this
        // screen refreshes the list.
        if (dataType.equals(Constant.API_KEY)) {
            loadList();
        }
    }

    /**
     * Used by the HTML branch of initData; only the SSL callback changes behaviour, and the other
     * callbacks keep the default handling.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the web view stop loading a page whose certificate reports an SSL
            // error.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };
}
