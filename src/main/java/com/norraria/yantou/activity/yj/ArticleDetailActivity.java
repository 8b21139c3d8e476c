/*
 * Shows one article: its title, summary, author, avatar and body in a WebView, plus follow, share
 * and collect actions. The article comes either from a network fetch by the "article_id" extra or
 * from a serialized ArticleBean extra, and both paths end in bindArticle. bindArticle decides,
 * from the price, the is_author_pro flag and AuthorityCheck, whether to load the full HTML or only
 * the preview, and whether to show the pay or paid banner. The full HTML is downloaded with jsoup
 * on a background thread and then rewritten and loaded on the UI thread. After the page loads, an
 * injected script sends image taps to a JavaScript bridge that opens the photo viewer. Returning
 * from the purchase screen with request 2000 and result 2001 repeats the whole load so the access
 * check runs again.
 */
package com.norraria.yantou.activity.yj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.PhotoViewActivity;
import com.norraria.yantou.activity.cp.ArHdConfirmActivity;
import com.norraria.yantou.activity.cp.DJYJListActivity;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.api.YJService;
import com.norraria.yantou.customviews.ImagesLayout;
import com.norraria.yantou.db.DaoUtil;
import com.norraria.yantou.entity.UserAuthorityDetail;
import com.norraria.yantou.greendao.DaoSession;
import com.norraria.yantou.greendao.UserAuthorityDetailDao;
import com.norraria.yantou.model.AddCollectInfoReq;
import com.norraria.yantou.model.AddConcernInfoReq;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.GetArticleDetailReq;
import com.norraria.yantou.model.GetConcernInfoReq;
import com.norraria.yantou.model.GetConcernListResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.model.UploadTraceInfoReq;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.norraria.yantou.utils.WxShareUtils;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;

    @BindView(R.id.subscribe)
    public TextView subscribe;

    @BindView(R.id.image_icon)
    public RoundImageView imageIcon;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.author)
    public TextView author;

    @BindView(R.id.desc)
    public TextView desc;

    @BindView(R.id.content)
    public TextView content;

    @BindView(R.id.images_layout)
    public ImagesLayout imagesLayout;

    @BindView(R.id.layout_unpay)
    public RelativeLayout layoutUnpay;

    @BindView(R.id.layout_paied)
    public RelativeLayout layoutPaied;

    @BindView(R.id.pay_tip)
    public TextView payTip;


    /**
     * An empty value means no user is logged in. It is refreshed in initData, in onResume and
     * after a purchase result, and the login-gated actions test it.
     */
    public String userId = "";
    public DaoSession daoSession;
    /**
     * Whether the current user follows the article's publisher. bindArticle, fetchConcernStatus,
     * addConcern and removeConcern all set it, and the subscribe click uses it to choose between
     * adding and removing.
     */
    public boolean isSubscribed;
    /**
     * Stays null until bindArticle runs, and bindArticle can leave it null; the click handlers
     * return early while it is null.
     */
    public ArticleBean article;

    /**
     * Read again from the "is_from_dylist" extra on each bindArticle call; true makes the
     * subscribe button start in the subscribed state.
     */
    public boolean isFromDyList = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initData() {
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        }
        // A non-empty id wins and binds asynchronously when the response arrives. Otherwise the
        // serialized bean is bound at once; if that extra is missing, bindArticle gets null and
        // returns early, leaving the screen empty.
        String articleId = getIntent().getStringExtra("article_id");
        if (!StringUtils.isEmpty(articleId) && articleId != null) {
            fetchArticleDetail(articleId);
        } else {
            article = (ArticleBean) getIntent().getSerializableExtra(Constant.DATA_KEY);
            bindArticle(article);
        }
    }

    @Override
    public void initView() {
        // The summary text is capped at two lines and ends with an ellipsis when it is longer.
        imagesLayout.setVisibility(View.GONE);
        layoutPaied.setVisibility(View.GONE);
        content.setLines(2);
        content.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2000 is the request code used to open ArHdConfirmActivity from the pay banner. Only
        // result 2001 reloads, so that AuthorityCheck runs again and can unlock the full content.
        if (requestCode == 2000 && resultCode == 2001) {
            LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
            if (loginInfo != null) {
                userId = loginInfo.getUser_id();
            }
            String articleId = getIntent().getStringExtra("article_id");
            if (!StringUtils.isEmpty(articleId) && articleId != null) {
                fetchArticleDetail(articleId);
            } else {
                article = (ArticleBean) getIntent().getSerializableExtra(Constant.DATA_KEY);
                bindArticle(article);
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.subscribe, R.id.layout_share, R.id.layout_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.subscribe:
                // A guest is only sent to LoginActivity; onResume picks up the new userId when
                // they come back, and the tap must then be repeated.
                if (StringUtils.isEmpty(userId)) {
                    Util.startActivityWithBundle(this, LoginActivity.class, null);
                    return;
                }
                if (article == null) {
                    return;
                }
                // isSubscribed changes only in the success callbacks, so a failed request leaves
                // both the label and the next tap's direction unchanged.
                if (isSubscribed) {
                    removeConcern(Constant.AUTHOR_KEY, article.getPuber_id());
                } else {
                    addConcern(Constant.AUTHOR_KEY, article.getPuber_id());
                }
                break;
            case R.id.layout_share:
                if (article == null) {
                    return;
                }
                // Both addresses are built from a fixed server prefix: the page from the article
                // id and the preview image from the cover image path.
                String shareUrl = "http://app.example:8002/article/" + article.getArticle_id();

                String imgUrl = "http://app.example:8002/static" + article.getCover_img();

                WxShareUtils.shareWebpageWithImage(ArticleDetailActivity.this, Constant.WX_APP_ID,
                        shareUrl, article.getTitle(),  article.getSummary(), imgUrl, false);
                break;
            case R.id.layout_collect:
                if (StringUtils.isEmpty(userId)) {
                    Util.startActivityWithBundle(this, LoginActivity.class, null);
                    return;
                }
                if (article == null) {
                    return;
                }

                // Collecting changes no local state, so each tap sends another request. A failure
                // shows the server's message as an error toast, and a success shows a short toast.
                AddCollectInfoReq req = new AddCollectInfoReq();
                req.setCollect_source_id(article.getArticle_id());
                req.setCollect_type(Constant.ARTICLE_KEY);
                req.setUser_id(userId);

                HttpClient.subscribe(HttpClient.createService(KXService.class).addCollectInfo(req), new BaseObserverY<Result>(this, false) {
                    @Override
                    public void showError(int code, String msg) {
                        super.showError(code, msg);
                        Toasty.error(BaseApplication.getAppContext(), msg).show();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        Toasty.normal(BaseApplication.getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        // Only the user id is refreshed here; the article and its subscription state are not
        // reloaded on return.
        super.onResume();
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        }
    }

    /**
     * Does nothing for a guest. On success it marks the publisher as followed and updates the
     * label; on failure it leaves both untouched.
     */
    public final void addConcern(String concernType, String concernId) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        AddConcernInfoReq addConcernInfoReq = new AddConcernInfoReq();
        addConcernInfoReq.setUser_id(userId);
        addConcernInfoReq.setConcern_info_type(concernType);
        addConcernInfoReq.setConcern_info_id(concernId);
        HttpClient.subscribe(HttpClient.createService(YJService.class).addConcern(addConcernInfoReq), new BaseObserverY<Result>(this, false) {
            @Override
            public void onSuccess(Result result) {
                isSubscribed = true;
                subscribe.setText("已订阅");
                Toasty.normal(BaseApplication.getAppContext(), "订阅成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs after each page finishes loading. It attaches an onclick handler to every img element
     * that passes the image's src to window.imagelistner.openImage, so the name must match the one
     * given to addJavascriptInterface.
     */
    public final void injectImageClickScript() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(this.src);      " +
                "}  " +
                "}" +
                "})()");
    }

    /**
     * Unlike addConcern, this has no guest check; its only caller checks userId first.
     */
    public final void removeConcern(String concernType, String concernId) {
        AddConcernInfoReq addConcernInfoReq = new AddConcernInfoReq();
        addConcernInfoReq.setUser_id(userId);
        addConcernInfoReq.setConcern_info_type(concernType);
        addConcernInfoReq.setConcern_info_id(concernId);
        HttpClient.subscribe(HttpClient.createService(YJService.class).cancelConcern(addConcernInfoReq), new BaseObserverY<Result>(this, false) {
            @Override
            public void onSuccess(Result result) {
                Toasty.normal(BaseApplication.getAppContext(), "取消订阅成功", Toast.LENGTH_SHORT).show();
                subscribe.setText("+订阅");
                isSubscribed = false;
            }
        });
    }

    /**
     * On success the response is bound; on failure nothing is bound here, so article stays null
     * and the action buttons stay inert.
     */
    public final void fetchArticleDetail(String articleId) {
        GetArticleDetailReq getArticleDetailReq = new GetArticleDetailReq();
        getArticleDetailReq.setArticle_id(articleId);
        HttpClient.subscribe(HttpClient.createService(YJService.class).getArticleDetail(getArticleDetailReq), new BaseObserverY<ArticleBean>(this, false) {
            @Override
            public void onSuccess(ArticleBean articleBean) {
                bindArticle(articleBean);
            }
        });
    }

    /**
     * Fetches the user's whole list of followed authors and tests whether the article's publisher
     * id is in it. The response can arrive after bindArticle has set the label, and it then
     * overwrites that label. A null list counts as not followed, and either way the button is made
     * visible.
     */
    public final void fetchConcernStatus() {
        if (StringUtils.isEmpty(userId)) {
            return;
        }

        GetConcernInfoReq getConcernInfoReq = new GetConcernInfoReq();
        getConcernInfoReq.setUser_id(userId);

        HttpClient.subscribe(HttpClient.createService(YJService.class).getConcernList(getConcernInfoReq), new BaseObserverY<GetConcernListResp>(this, false) {
            @Override
            public void onSuccess(GetConcernListResp getConcernListResp) {
                List<String> concernList = getConcernListResp.getConcern_author_list();
                subscribe.setVisibility(View.VISIBLE);
                if (concernList != null && concernList.contains(article.getPuber_id())) {
                    subscribe.setText("已订阅");
                    isSubscribed = true;
                    return;
                }
                subscribe.setText("+订阅");
                isSubscribed = false;
            }
        });
    }

    /**
     * Written on the download thread and read inside the runOnUiThread task that follows it.
     */
    public String htmlContent = "";

    /**
     * isFull true downloads the full HTML off the main thread, because jsoup's network call cannot
     * run on the UI thread. isFull false loads the html_pro preview with " ..." appended. Either
     * way the WebView is touched only on the UI thread.
     */
    public final void loadArticleContent(final boolean isFull) {
        title.setText(article.getTitle());
        desc.setText(article.getSummary());
        author.setText(article.getPuber_name());

        // The client and the bridge are set before any content loads, so onPageFinished can inject
        // the click script and the script has "imagelistner" to call. Each call adds the interface
        // again.
        webView.setWebViewClient(webViewClient);
        configWebSettings();
        webView.addJavascriptInterface(new JavascriptInterface(ArticleDetailActivity.this),
                "imagelistner");

        Thread loadContentThread = new Thread(new Runnable() {
            @Override
            public void run() {

                if (isFull) {
                    String oriContent = null;
                    Document document = null;
                    try {
                        document = Jsoup.connect("http://app.example:8002/static" + article.getHtml()).get();

                        List<String> imageSrcList = new ArrayList<String>();
                        Elements imageElements = document.select("img[src]");
                        for (int i = 0; i < imageElements.size(); i++) {
                            String src = imageElements.get(i).attr("src");
                            imageSrcList.add(src);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (document != null) {
                        oriContent = document.toString();
                        htmlContent = oriContent;
                        try {
                            // For example, <img src="/static/a.png"> becomes <img
                            // style="max-width:100%;height:auto" src="<server
                            // prefix>/static/a.png">. This makes images fit the screen width and
                            // turns paths into absolute URLs. replaceAll reads its first argument
                            // as a regex, and none of these patterns contain special characters.
                            // Any exception restores the unmodified HTML.
                            htmlContent = oriContent.replaceAll("<img src",
                                    "<img style=\"max-width:100%;height:auto\" src");
                            htmlContent = htmlContent.replaceAll("height=\"100%pt\" width=\"100%pt\"",
                                    "");
                            htmlContent = htmlContent.replaceAll("/static/",
                                    "http://app.example:8002/static/");
                        } catch (Exception e) {
                            htmlContent = oriContent;
                            Logger.e(e.getLocalizedMessage());
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!StringUtils.isEmpty(htmlContent)) {
                                // The base URL is null, so relative paths would not resolve; that
                                // is why server paths are made absolute above.
                                webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!StringUtils.isEmpty(article.getHtml_pro())) {
                                webView.loadDataWithBaseURL(null, article.getHtml_pro() + " ...", "text/html", "UTF-8", null);
                            }
                        }
                    });
                }
            }
        });
        loadContentThread.start();

        // The avatar loads asynchronously, and the launcher icon is shown if loading fails.
        Glide.with(this).load("http://app.example:8002/static" + article.getPuber_head_img())
                .error(R.drawable.ic_launcher)
                .into(imageIcon);
    }

    /**
     * Shared by every load. Finishing a page injects the image-click script, and any SSL
     * certificate error cancels that load.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            injectImageClickScript();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        //重写这个方法
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the page or resource that has the certificate error instead of
            // showing it.
            handler.cancel();
        }

    };

    public final void configWebSettings() {
        // Mixed content mode exists only from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        //不加载缓存内容
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        //设置WebView使用广泛JavaScript
        webSettings.setJavaScriptEnabled(true);
    }

    public class JavascriptInterface {
        public Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        //点击后调用图片查看器
        @android.webkit.JavascriptInterface
        public void openImage(String uri) {
            Bundle bundle = new Bundle();
            // PhotoViewActivity receives a one-element array holding the tapped image, with its
            // tip turned off.
            bundle.putStringArray(Constant.DATA_KEY, new String[]{uri});
            bundle.putBoolean("is_show_tip", false);

            Util.startActivityWithBundle(context, PhotoViewActivity.class, bundle);
        }
    }

    /**
     * Central step for both loading paths. It stores the article, starts the follow-status check,
     * reports the view, chooses full or preview content and the banner, and uploads a trace for
     * logged-in users.
     */
    public final void bindArticle(ArticleBean article) {
        this.article = article;
        isFromDyList = getIntent().getBooleanExtra("is_from_dylist", false);
        if (this.article == null) {
            return;
        }
        // This runs asynchronously; when its response arrives it overrides the label chosen by the
        // isFromDyList branch below.
        fetchConcernStatus();
        Util.reportData(this, "report_0000022", "ArticleDetailActivity",
                "ArticleFragment", "", this.article.getArticle_id());

        if (isFromDyList) {
            subscribe.setText("已订阅");
            isSubscribed = true;
        } else {
            subscribe.setVisibility(View.GONE);
            subscribe.setText("+订阅");
            isSubscribed = false;
        }

        // A price that is missing or cannot be parsed stays 0.0. For example, "9.9" gives 9.9 and
        // gates the article, while "abc" gives 0.0, which makes it free unless is_author_pro is
        // true.
        double price = 0.0;
        boolean isFull = article.isIs_author_pro();
        try {
            price = Double.parseDouble(article.getPrice());
        } catch (Exception e) { }
        if (price > 0 || isFull) {
            daoSession = BaseApplication.getDaoSession();
            DaoUtil<UserAuthorityDetail> daoUtil = new DaoUtil<>(UserAuthorityDetail.class,
                    daoSession.getUserAuthorityDetailDao());

            // "ar" is the same type given to the product built for purchase below, so a completed
            // purchase for this article id can satisfy this check on reload.
            if (AuthorityCheck.hasAuthority("ar", this.article.getArticle_id(),
                    this.article.getPuber_id(), userId)) {
                loadArticleContent(true);
                layoutUnpay.setVisibility(View.GONE);
                layoutPaied.setVisibility(View.VISIBLE);
            } else {
                isFull = false;
                loadArticleContent(isFull);
                // For the AU0322_CODE publisher the tip keeps its layout text, and a tap on the
                // banner opens DJYJListActivity instead of the purchase flow.
                if (!Constant.AU0322_CODE.equals(this.article.getPuber_id())) {
                    payTip.setText("立即开通");
                }
                layoutUnpay.setVisibility(View.VISIBLE);
                layoutUnpay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Constant.AU0322_CODE.equals(ArticleDetailActivity.this.article.getPuber_id())) {
                            Util.startActivityWithBundle(ArticleDetailActivity.this, DJYJListActivity.class, null);
                            return;
                        }
                        // Here login is checked with Util.isLoggedIn rather than userId.
                        if (!Util.isLoggedIn()) {
                            Util.startActivityWithBundle(ArticleDetailActivity.this, LoginActivity.class, null);
                            return;
                        }

                        ProductBean product = new ProductBean();
                        product.setProduct_name(ArticleDetailActivity.this.article.getTitle());
                        product.setDescription(ArticleDetailActivity.this.article.getPuber_name());
                        product.setProduct_big_img(ArticleDetailActivity.this.article.getCover_img());
                        product.setProduct_id(ArticleDetailActivity.this.article.getArticle_id());
                        product.setProduct_type("ar");
                        product.setPrice(ArticleDetailActivity.this.article.getPrice());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("open_type", product);
                        // Request code 2000 is what onActivityResult waits for before reloading
                        // the article.
                        Util.startActivityForResultWithBundle(ArticleDetailActivity.this, ArHdConfirmActivity.class, bundle, 2000);
                    }
                });
                layoutPaied.setVisibility(View.GONE);
            }
        } else {
            // Free articles show neither banner and always load the full HTML.
            layoutPaied.setVisibility(View.GONE);
            layoutUnpay.setVisibility(View.GONE);
            isFull = true;
            loadArticleContent(isFull);
        }

        // Traces are uploaded only for logged-in users. For guests fetchConcernStatus returned
        // early, so this branch is what makes the button visible with the unsubscribed label.
        if (!StringUtils.isEmpty(userId)) {
            UploadTraceInfoReq req = new UploadTraceInfoReq();
            req.setUser_id(userId);
            req.setTrace_resource_type("article");
            req.setTrace_resource_id(this.article.getArticle_id());

            Util.uploadTraceInfo(this, req);
        } else {
            subscribe.setVisibility(View.VISIBLE);
            subscribe.setText("+订阅");
            isSubscribed = false;
        }
    }

}
