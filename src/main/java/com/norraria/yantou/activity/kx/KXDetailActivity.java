/*
 * Shows one news item in detail and gates paid items behind a subscription purchase. initData
 * takes the item either from a "kx_id" extra, which is fetched over the network and has its
 * contents passed through DesUtils.decrypt, or from a serialized extra. Both paths end in
 * bindKxResp, which renders the full HTML for free or already-authorized items and a two-line
 * teaser plus a pay banner otherwise. initView builds the share and purchase dialogs whose views
 * the later steps reuse, and bindKxResp touches sharePictureLayout from them. A successful order
 * result reruns the same load path so the authority check is made again.
 */
package com.norraria.yantou.activity.kx;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.cp.OrderConfirmActivity;
import com.norraria.yantou.activity.cp.VipDetailActivity;
import com.norraria.yantou.activity.myinfo.DocumentActivity;
import com.norraria.yantou.adapter.CPKXPriceAdapter;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.api.YJService;
import com.norraria.yantou.customviews.ImagesLayout;
import com.norraria.yantou.db.DaoUtil;
import com.norraria.yantou.entity.UserAuthorityDetail;
import com.norraria.yantou.greendao.DaoSession;
import com.norraria.yantou.model.AddCollectInfoReq;
import com.norraria.yantou.model.GetKXDetailReq;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.ProductReq;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.model.TagBean;
import com.norraria.yantou.model.UploadTraceInfoReq;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.norraria.yantou.utils.WxShareUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KXDetailActivity extends BaseActivity {

    private static final String TAG = KXDetailActivity.class.getSimpleName();
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.kx_title)
    TextView kxTitle;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout tagFlowlayout;
    @BindView(R.id.layout_images)
    ImagesLayout layoutImages;
    @BindView(R.id.main_tag)
    TextView mainTag;
    @BindView(R.id.text_vip_des)
    TextView textVipDes;
    @BindView(R.id.pay_layout)
    RelativeLayout payLayout;

    /**
     * Current item, shared by rendering, the share actions, collecting and the share-picture
     * screen; it stays null until the first bind.
     */
    private KXSelectResp kxResp;
    /**
     * Empty string means no logged-in user; then the trace upload in bindKxResp is skipped and
     * hasAuthority receives "".
     */
    private String userId = "";
    private LinearLayout sharePyqLayout;
    private LinearLayout shareFriendLayout;
    private LinearLayout sharePictureLayout;
    private BottomSheetDialog shareDialog = null;
    private BottomSheetDialog vipDialog = null;

    RecyclerView priceRecyclerView;
    CPKXPriceAdapter priceAdapter;
    /**
     * The same list instance is handed to priceAdapter in initView, so loadProducts refills it in
     * place instead of replacing it, keeping the adapter pointed at the current data.
     */
    List<ProductBean> productList = new ArrayList<>();
    /**
     * Null until a price cell is tapped, and reset to null each time the purchase dialog opens;
     * the pay button refuses to continue while it is null.
     */
    ProductBean selectedProduct;
    /**
     * Last product returned by the server, used only to fill the price and tag labels of the
     * dialog; it is never chosen for the order on the user's behalf.
     */
    ProductBean defaultProduct;
    TextView documentText;

    private TextView dpPriceText;
    private TextView tagText;
    private ImageView cancelButton;
    private CheckBox agreementCheckBox;
    private LinearLayout payButtonLayout;
    private DaoSession daoSession;

    /**
     * Plain-text contents with any leading bracketed header cut off, shown as the teaser for
     * unpaid items.
     */
    String kxContents = "";
    List<UserAuthorityDetail> sourceList = new ArrayList<>();

    /**
     * Asks for the "kx" products matching the item's main tags, with braces already stripped by
     * the caller. An empty or null reply leaves the previous list and labels untouched. For
     * example, a three-product reply fills three grid cells, and the third product's price becomes
     * the label, such as "30/月".
     */
    private void loadProducts(String tags) {
        ProductReq req = new ProductReq();
        req.setProduct_type("kx");
        req.setProduct_context(tags);

        HttpClient.subscribe(HttpClient.createService(CPService.class).getProductInfoByContext(req),
                new BaseObserverY<List<ProductBean>>(this, false) {
            @Override
            public void onSuccess(List<ProductBean> t) {
                if (t != null && !t.isEmpty()) {
                    productList.clear();
                    for (ProductBean bean : t) {
                        productList.add(bean);
                    }
                    defaultProduct = productList.get(productList.size() - 1);
                    dpPriceText.setText(defaultProduct.getPrice() + "/月");
                    tagText.setText(defaultProduct.getShort_name());
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holds the HTML after bracketed segments are removed, so it is the text that was actually
     * loaded into the WebView.
     */
    String htmlContent = "";

    /**
     * Full rendering path for free or authorized items. The regex drops every 【…】 segment
     * non-greedily, so "【A】x【B】y" becomes "xy". The WebView shows the HTML, while the TextView
     * receives a spanned copy but stays hidden. Images come as a brace-wrapped list: braces are
     * removed, the rest is split on Constant.SEPARATOR, and at most three paths are kept, each
     * prefixed with the static host. Four paths therefore show three images, and an empty string
     * or "{}" hides the image row.
     */
    private void renderContent() {
        htmlContent = kxResp.getHtml_content();
        htmlContent = htmlContent.replaceAll("\\【.*?\\】", "");

        Spanned stringContents = Html.fromHtml(htmlContent);
        webview.setVisibility(View.VISIBLE);
        webview.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        content.setText(stringContents);
        content.setVisibility(View.GONE);
        kxTitle.setText(kxResp.getTitle());
        mainTag.setText(kxResp.getMain_tags_cn());

        setupTags();

        String images = kxResp.getImages();
        if (!StringUtils.isBlank(images) && !"{}".equals(images)) {
            layoutImages.setVisibility(View.VISIBLE);
            images = images.replace("{", "");
            images = images.replace("}", "");
            String[] imageArray = images.split(Constant.SEPARATOR);
            int count = imageArray.length;
            if (count > 3) {
                count = 3;
            }

            String[] urls = new String[count];
            layoutImages.setImageNum(count);
            for (int i = 0; i < count; i++) {
                String image = "http://api.research-app.example:8002/static" + imageArray[i];
                urls[i] = image;
            }
            layoutImages.setmUrls(urls);
        } else {
            layoutImages.setVisibility(View.GONE);
        }
    }

    /**
     * Builds up to three tag chips from parallel lists of ids and display names, both split on
     * Constant.SEPARATOR, pairing them by index. Items beyond the third are created but not added.
     * Any exception, for example a names list shorter than the ids list, is caught and logged, and
     * the flow layout then keeps whatever adapter it had. The click listener returns true, so
     * tapping a chip consumes the event and does nothing else.
     */
    private void setupTags() {
        try {
            List<TagBean> tagList = new ArrayList<>();

            String tagResp = kxResp.getSub_tags();
            String tagCnResp = kxResp.getSub_tags_cn();
            String tag = StringUtils.removeBraces(tagResp);
            if (!StringUtils.isBlank(tag)) {
                String[] tagArray = tag.split(Constant.SEPARATOR);
                String[] nameArray = tagCnResp.split(Constant.SEPARATOR);
                for (int i = 0; i < tagArray.length; i++) {
                    TagBean tagBean = new TagBean();
                    tagBean.setId(tagArray[i]);
                    tagBean.setName(nameArray[i]);
                    if (i < 3) {
                        tagList.add(tagBean);
                    }
                }
            }

            if (tagList.size() > 0) {
                LayoutInflater mInflater = LayoutInflater.from(this);

                tagFlowlayout.setAdapter(new TagAdapter<TagBean>(tagList) {

                    @Override
                    public View getView(FlowLayout parent, int position, TagBean bean) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.flowlayout_tv_kxlist,
                                tagFlowlayout, false);
                        tv.setText(bean.getName());
                        return tv;
                    }

                });

                tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            Logger.t(TAG).e(e.getLocalizedMessage());
        }
    }

    /**
     * Loads every link the page navigates to inside the same WebView instead of handing it to
     * another app.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    /**
     * Mixed content mode exists only from Lollipop on, hence the version check; JavaScript and DOM
     * storage are enabled for the loaded HTML.
     */
    private void setupWebSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Entry point for both the initial load and the reload after payment. A null response is
     * ignored. The date line combines the weekday with the date formatted as "MM月dd yyyy".
     */
    private void bindKxResp(KXSelectResp resp) {
        kxResp = resp;
        if (kxResp != null) {
            //上报
            Util.reportData(this, "report_000006", "KXDetailActivity",
                    "KXListFragment", "", resp.getKx_id());
            textTime.setText(DateUtil.getWeekDay(kxResp.getPost_time()) + " " +
                    DateUtil.formatDate(kxResp.getPost_time(), "MM月dd yyyy"));

            kxContents = kxResp.getKx_contents();
            // When contents contain "【", everything up to and including the first "】" is dropped,
            // so "【Tag】body" becomes "body". If "】" is absent, indexOf gives -1, the substring
            // starts at 0, and the text is kept whole.
            if (!StringUtils.isEmpty(kxContents) && kxContents.indexOf("【") != -1) {
                kxContents = kxContents.substring(kxContents.indexOf("】") + 1);
            }

            // Free items are rendered fully right away; paid items first need an authority check
            // against the item's main tags.
            if (!kxResp.isIs_pro()) {  //不是会员内容
                payLayout.setVisibility(View.GONE);
                renderContent();
                layoutImages.bindClickListeners();
            } else {
                //如果是会员内容，则判断是否已经购买
                sharePictureLayout.setVisibility(View.GONE);
                daoSession = BaseApplication.getDaoSession();
                DaoUtil<UserAuthorityDetail> daoUtil = new DaoUtil(UserAuthorityDetail.class, daoSession.getUserAuthorityDetailDao());

                // Main tags arrive wrapped in braces; stripping them yields the plain tag string
                // used both for the authority lookup and for the product query.
                String tags = kxResp.getMain_tags();
                if (tags.indexOf("{") != -1) {
                    tags = tags.replace("{", "");
                }

                if (tags.indexOf("}") != -1) {
                    tags = tags.replace("}", "");
                }

                //如果已经购买，显示详情；未购买，显示购买界面
                boolean isAuth = AuthorityCheck.hasAuthority("kx", tags, "", userId);
                // Unauthorized view: the teaser is cut to two lines with an ellipsis, images are
                // hidden, and the banner text fills the pay_kx_tip format with the item's Chinese
                // main tags. Products load asynchronously, so the pay banner does nothing until
                // they arrive.
                if (!isAuth) {
                    loadProducts(tags);
                    content.setText(kxContents);
                    content.setMaxLines(2);
                    content.setEllipsize(TextUtils.TruncateAt.END);
                    kxTitle.setText(kxResp.getTitle());
                    mainTag.setText(kxResp.getMain_tags_cn());
                    setupTags();
                    layoutImages.setVisibility(View.GONE);
                    payLayout.setVisibility(View.VISIBLE);
                    String tipStr = String.format(getResources().getString(R.string.pay_kx_tip), kxResp.getMain_tags_cn());
                    textVipDes.setText(tipStr);
                } else {
                    payLayout.setVisibility(View.GONE);
                    renderContent();
                    layoutImages.bindClickListeners();
                }
            }

            // A view trace is recorded only for logged-in users, whichever branch rendered the
            // item.
            if (!StringUtils.isEmpty(userId)) {
                UploadTraceInfoReq traceInfo = new UploadTraceInfoReq();
                traceInfo.setUser_id(userId);
                traceInfo.setTrace_resource_type("kx");
                traceInfo.setTrace_resource_id(kxResp.getKx_id());
                Util.uploadTraceInfo(this, traceInfo);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kxdetail;
    }

    /**
     * Reads the user first, because bindKxResp uses userId for both the authority check and the
     * trace upload. A non-empty "kx_id" extra takes priority over a serialized item.
     */
    @Override
    public void initData() {
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        }

        String kxId = getIntent().getStringExtra("kx_id");
        if (!StringUtils.isEmpty(kxId) && kxId != null) {
            loadKxDetail(kxId);
        } else {
            kxResp = (KXSelectResp) getIntent().getSerializableExtra(Constant.DATA_KEY);
            bindKxResp(kxResp);
        }
    }

    @Override
    public void initView() {
        layoutImages.setVisibility(View.GONE);
        // The client and settings are applied before any content can be bound, so the first load
        // already uses them.
        webview.setWebViewClient(webViewClient);
        setupWebSettings();

        // The share dialog is created once and reused; its three options close it before acting.
        shareDialog = DialogFactory.createShareDialog(this);
        sharePictureLayout = (LinearLayout) shareDialog.findViewById(R.id.share_picture);
        sharePictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.DATA_KEY, kxResp);
                Util.startActivityWithBundle(KXDetailActivity.this, KXDetailSharePicActivity.class,
                        bundle);
            }
        });
        shareFriendLayout = (LinearLayout) shareDialog.findViewById(R.id.share_friend);
        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                // The shared link is built from the item id, and the final flag separates the two
                // share targets: false for share_friend and true for share_pyq.
                String url = "http://api.research-app.example:8002/kx/" + kxResp.getKx_id();
                WxShareUtils.shareWebpage(KXDetailActivity.this, Constant.WX_APP_ID, url, kxResp.getTitle(),
                        kxResp.getKx_contents(), null, false);
            }
        });

        sharePyqLayout = (LinearLayout) shareDialog.findViewById(R.id.share_pyq);
        sharePyqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                String url = "http://api.research-app.example:8002/kx/" + kxResp.getKx_id();
                WxShareUtils.shareWebpage(KXDetailActivity.this, Constant.WX_APP_ID, url, kxResp.getTitle(),
                        kxResp.getKx_contents(), null, true);
            }
        });

        // Purchase dialog, also built once. Its price grid uses three columns, and tapping a cell
        // records that product and highlights the position.
        vipDialog = DialogFactory.createProPayDpDialog(this);
        RelativeLayout clubLayout = (RelativeLayout) vipDialog.findViewById(R.id.layout_club);
        if (clubLayout != null) {
            clubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Util.startActivityWithBundle(KXDetailActivity.this, VipDetailActivity.class, null);
                }
            });
        }

        priceRecyclerView = (RecyclerView) vipDialog.findViewById(R.id.price_recyclerView);
        int spanCount = 3;
        GridLayoutManager mgr = new GridLayoutManager(this, spanCount);

        priceAdapter = new CPKXPriceAdapter(this, productList);
        priceRecyclerView.setLayoutManager(mgr);
        priceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        priceRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setItemClickListener(new CPKXPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedProduct = productList.get(position);
                priceAdapter.setSelectedPosition(position);
                priceAdapter.notifyDataSetChanged();
            }
        });

        documentText = (TextView) vipDialog.findViewById(R.id.document_content);
        documentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.DATA_KEY, Constant.A_KEY);
                Util.startActivityWithBundle(KXDetailActivity.this, DocumentActivity.class, bundle);
            }
        });

        dpPriceText = vipDialog.findViewById(R.id.dp_price);
        tagText = vipDialog.findViewById(R.id.tag);

        cancelButton = vipDialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
            }
        });

        agreementCheckBox = vipDialog.findViewById(R.id.checkbox);
        payButtonLayout = (LinearLayout) vipDialog.findViewById(R.id.layout_btn);

        // The order screen opens only when the agreement box is checked and a period is selected.
        // The one selected product is sent both as a single-element list and as "open_type", with
        // request code 2000 so onActivityResult can spot the return.
        payButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreementCheckBox.isChecked()) {
                    List<ProductBean> list = new ArrayList<>();
                    if (selectedProduct == null) {
                        Toasty.normal(KXDetailActivity.this, "请选择开通周期", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        list.add(selectedProduct);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.DATA_KEY, (Serializable) list);
                    bundle.putSerializable("open_type", selectedProduct);
                    Util.startActivityForResultWithBundle(KXDetailActivity.this, OrderConfirmActivity.class,
                            bundle, 2000);
                    vipDialog.dismiss();
                } else {
                    Toasty.normal(KXDetailActivity.this, "请阅读并同意《星河会员服务协议》", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Result 2001 for request 2000 marks a completed order. The user is reread and the item
     * reloaded exactly as in initData, so bindKxResp checks authority again and can now render the
     * full content.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2000) {
            if (resultCode == 2001) {
                LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
                if (loginInfo != null) {
                    userId = loginInfo.getUser_id();
                }
                String kxId = getIntent().getStringExtra("kx_id");
                if (!StringUtils.isEmpty(kxId) && kxId != null) {
                    loadKxDetail(kxId);
                } else {
                    kxResp = (KXSelectResp) getIntent().getSerializableExtra(Constant.DATA_KEY);
                    bindKxResp(kxResp);
                }
            }
        }
    }

    /**
     * Back returns result 100 to the caller. Collecting needs a bound item and a logged-in user,
     * and sends the item id with the user id. Without a login, collect and pay both open the login
     * screen.
     */
    @OnClick({R.id.btn_back, R.id.layout_collect, R.id.layout_share, R.id.pay_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                setResult(100);
                finish();
                break;

            case R.id.layout_collect:
                if (kxResp == null) {
                    break;
                }
                if (Util.isLoggedIn()) {
                    AddCollectInfoReq postRequest = new AddCollectInfoReq();
                    postRequest.setCollect_source_id(kxResp.getKx_id());
                    postRequest.setCollect_type(Constant.KX_KEY);
                    postRequest.setUser_id(userId);

                    HttpClient.subscribe(HttpClient.createService(KXService.class).addCollectInfo(postRequest),
                            new BaseObserverY<Result>(this, false) {
                        @Override
                        public void showError(int code, String msg) {
                            super.showError(code, msg);
                            Toasty.error(BaseApplication.getAppContext(), msg).show();
                        }

                        @Override
                        public void onSuccess(Result t) {
                            Toasty.normal(BaseApplication.getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Util.startActivityWithBundle(this, LoginActivity.class, null);
                }
                break;

            case R.id.layout_share:
                shareDialog.show();
                break;

            case R.id.pay_layout:
                // The dialog opens only once products are loaded. Each opening clears the previous
                // selection, unchecks the agreement box and sets the adapter position to -1, so no
                // cell starts highlighted.
                if (Util.isLoggedIn()) {
                    if (productList == null || productList.size() == 0) {
                        return;
                    }

                    if (vipDialog != null) {
                        selectedProduct = null;
                        agreementCheckBox.setChecked(false);
                        priceAdapter.setSelectedPosition(-1);
                        priceAdapter.notifyDataSetChanged();
                        vipDialog.show();
                    }
                } else {
                    Util.startActivityWithBundle(this, LoginActivity.class, null);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches the item by id, passes its contents through DesUtils.decrypt with
     * Constant.YANKE_KEY, and then binds it, so bindKxResp always receives the contents in the
     * same form as a serialized item.
     */
    private void loadKxDetail(String id) {
        GetKXDetailReq mKXRequest = new GetKXDetailReq();
        mKXRequest.setKx_id(id);

        HttpClient.subscribe(HttpClient.createService(YJService.class).getKxDetail(mKXRequest),
                new BaseObserverY<KXSelectResp>(this, false) {
            @Override
            public void onSuccess(KXSelectResp t) {
                t.setKx_contents(DesUtils.decrypt(Constant.YANKE_KEY, t.getKx_contents()));
                bindKxResp(t);
            }
        });
    }
}
