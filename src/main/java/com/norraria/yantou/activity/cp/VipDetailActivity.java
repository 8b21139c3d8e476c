/*
 * Shows a membership web page in a WebView and lets that page, through a JavaScript bridge named
 * callapp, read the user id and token and ask the app to open a purchase bottom sheet. initData
 * takes the token from the in-memory login info or, failing that, from shared preferences, and
 * writes it into the page's localStorage. initView sets up the WebView and wires the sheet's price
 * grid, agreement checkbox and buy button. openVip maps the page's type codes and requests
 * products; the result fills the grid and opens the sheet, or starts the login screen. A grid tap
 * sets selectedProduct, which the buy button passes on to order confirmation.
 */
package com.norraria.yantou.activity.cp;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.myinfo.DocumentActivity;
import com.norraria.yantou.adapter.CPKXPriceAdapter;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.ProductReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class VipDetailActivity extends BaseActivity {
    @BindView(R.id.webview)
    public WebView webView;

    /**
     * Built once in initView and reused each time openVip shows it; every sheet view below is
     * looked up from this dialog.
     */
    public BottomSheetDialog dialog = null;
    public RecyclerView priceRecyclerView;
    public CPKXPriceAdapter priceAdapter;
    /**
     * Handed to the price adapter at construction, so requestProducts refills this same list in
     * place and then calls notifyDataSetChanged.
     */
    public List<ProductBean> priceList = new ArrayList<>();
    /**
     * Null means no term is chosen: set by grid taps, cleared after a purchase and whenever the
     * sheet reopens, and the buy button refuses while it is null.
     */
    public ProductBean selectedProduct;
    /**
     * Last item of the latest product list; only fills the price and tag labels and is never
     * selected on its own.
     */
    public ProductBean defaultProduct;
    public TextView priceText;
    public TextView tagText;
    public ImageView cancelButton;
    public CheckBox agreeCheckBox;
    public LinearLayout buyLayout;
    public RelativeLayout clubLayout;
    public TextView documentText;
    public String token = "";
    /**
     * Stays empty unless the in-memory login info has a user id.
     */
    public String userId = "";
    /**
     * Volatile because it is written on the UI thread (onPageStarted, onResume) and read in
     * getLoginInfo, which WebView calls on its JavaScript bridge thread.
     */
    private volatile String currentUrl;

    public static SharedPreferencesUtil sharedPrefs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_detail;
    }


    public WebViewClient webViewClient = new WebViewClient(){

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded at every page start, including navigation away, so getLoginInfo checks the
            // page now loading rather than the first one.
            currentUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
        //关于https
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            handler.cancel();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // With the default handling the WebView loads the link itself, so followed links stay
            // inside this view and update currentUrl.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    @Override
    public void initData(){
        getIntent().getStringExtra(Constant.DATA_KEY);
        sharedPrefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        LoginInfo info= BaseApplication.getInstance().getLoginInfo();
        // In-memory login with a non-empty user id wins; otherwise only the stored token is used
        // and userId keeps its previous value.
        if(info!=null&&!StringUtils.isEmpty(info.getUser_id())){
            token =  info.getToken();
            userId=info.getUser_id();
        }else {
            sharedPrefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
            String tokens =  sharedPrefs.getString("_message_token");
            token=tokens;
        }
        // evaluateJavascript exists from KitKat on; older versions run the same script as a
        // javascript: URL and then reload the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Stores the token in the loaded page's localStorage under LOGIN_STATUS_TOKEN; the
            // script's return value is ignored.
            String setCookieScript = "window.localStorage.setItem('LOGIN_STATUS_TOKEN','" + token + "');";
            webView.evaluateJavascript(setCookieScript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }else {
            String setCookieScript = "javascript:window.localStorage.setItem('LOGIN_STATUS_TOKEN','" + token + "');";
            webView.loadUrl(setCookieScript);
            webView.reload();
        }
    }

    @Override
    public void initView() {
        final WebSettings settings=webView.getSettings();
        webView.setWebViewClient(webViewClient);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        // Exposes this activity's @JavascriptInterface methods, getLoginInfo and openVip, to the
        // page as window.callapp.
        webView.addJavascriptInterface(this,"callapp");
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        // The layout returned here must contain every id looked up below, or the following
        // setOnClickListener calls fail on null.
        dialog = DialogFactory.createVipPayDialog(this);
        clubLayout=dialog.findViewById(R.id.layout_club);
        clubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog(VipDetailActivity.this).dismiss();
            }
        });
        documentText=(TextView)dialog.findViewById(R.id.document_content);
        documentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString(Constant.DATA_KEY, Constant.A_KEY);
                Util.startActivityWithBundle(VipDetailActivity.this, DocumentActivity.class, bundle);
            }
        });
        priceRecyclerView = (RecyclerView) dialog.findViewById(R.id.price_recyclerView);
        // Prices are laid out three per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        priceAdapter = new CPKXPriceAdapter(this, priceList);
        priceRecyclerView.setLayoutManager(mLayoutManager);
        priceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        priceRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setItemClickListener(new CPKXPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the tapped cell and records the product at the same index of
                // priceList, which is the list the adapter renders.
                getPriceAdapter(VipDetailActivity.this).setSelectedPosition(position);
                getPriceAdapter(VipDetailActivity.this).notifyDataSetChanged();
                setSelectedProduct(VipDetailActivity.this, (ProductBean) getPriceList(VipDetailActivity.this).get(position));
            }
        });
        priceText = (TextView) dialog.findViewById(R.id.dp_price);
        TextView labelText = (TextView) dialog.findViewById(R.id.label);
        tagText = (TextView) dialog.findViewById(R.id.tag);
        final TabLayout tabLayout =(TabLayout) dialog.findViewById(R.id.tab_type);
        cancelButton=( ImageView) dialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog(VipDetailActivity.this).dismiss();
            }
        });
        agreeCheckBox=(CheckBox)dialog.findViewById(R.id.checkbox);
        buyLayout=(LinearLayout)dialog.findViewById(R.id.layout_btn);
        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreement is checked before the selection, so an unchecked box shows the
                // agreement toast even when no term is chosen.
                if(agreeCheckBox.isChecked()){
                    if(getSelectedProduct(VipDetailActivity.this)==null){
                        Toasty.normal(VipDetailActivity.this, "请选择开通期限",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Order confirmation receives a one-element list under DATA_KEY and the same
                    // product again under "open_type".
                    ArrayList<ProductBean> list=new ArrayList<>();
                    list.add(getSelectedProduct(VipDetailActivity.this));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.DATA_KEY, list);
                    bundle.putSerializable("open_type", getSelectedProduct(VipDetailActivity.this));
                    Util.startActivityWithBundle(VipDetailActivity.this, OrderConfirmActivity.class, bundle);
                    // Cleared after launching, so coming back to this sheet requires choosing a
                    // term again.
                    setSelectedProduct(VipDetailActivity.this, null);
                    getDialog(VipDetailActivity.this).dismiss();

                }else{
                    Toasty.normal(VipDetailActivity.this, "请阅读并同意《示例俱乐部会员服务协议》",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        webView.loadUrl("http://app.example:8002/vip");
        // loadUrl is asynchronous and onPageStarted fires later, so the URL is recorded now to let
        // getLoginInfo answer the page as soon as it calls.
        currentUrl = "http://app.example:8002/vip";
    }
    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @JavascriptInterface
    public String getLoginInfo(){
      // only the app's own VIP pages get the login, not a page navigated to from them
      if (currentUrl == null || !"app.example".equals(Uri.parse(currentUrl).getHost())) {
        return "";
      }
      // Returns userId and token joined by "|", e.g. userId "42" and token "abc" give "42|abc";
      // with only a stored token the result starts with "|".
      return new StringBuffer().append(userId).append("|").append(token).toString();
    }

    @JavascriptInterface
    public void openVip(String vip_type,String product_context){
        // "vip" becomes type "hy" with context forced to "hy_1"; "yj" becomes "zl" and keeps the
        // page's context; any other type passes through unchanged.
        if("vip".equals(vip_type)){
            vip_type="hy";
            product_context="hy_1";
        }
        else if("yj".equals(vip_type)){
            vip_type="zl";
        }
        // Returns at once; the sheet appears later from the request callback.
        requestProducts(vip_type,product_context);
    }

    private void requestProducts(final String product_type,final String product_context){

        ProductReq req = new ProductReq();
        req.setProduct_type(product_type);
        req.setProduct_context(product_context);
        CPService endService= HttpClient.createService(CPService.class);
        HttpClient.subscribe(endService.getProductInfoByContext(req), new BaseObserverY<List<ProductBean>>(this,false) {
            @Override
            public void onSuccess(List<ProductBean> result) {
                // A null or empty result changes nothing: the old list stays and no sheet or login
                // screen is shown.
                if(result!=null&&!result.isEmpty()){
                    getPriceList(VipDetailActivity.this).clear();
                    for(ProductBean entity:result){
                        getPriceList(VipDetailActivity.this).add(entity);
                    }
                    // The last product becomes the default, e.g. with three items index 2, and its
                    // price is shown with a per-month suffix.
                    defaultProduct=(ProductBean) getPriceList(VipDetailActivity.this).get(getPriceList(VipDetailActivity.this).size()-1);
                    priceText.setText(defaultProduct.getPrice()+"/月");
                    tagText.setText(defaultProduct.getProduct_name());
                    // Position -1 leaves no cell highlighted.
                    getPriceAdapter(VipDetailActivity.this).setSelectedPosition(-1);
                    getPriceAdapter(VipDetailActivity.this).notifyDataSetChanged();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Without a login the list is still refreshed but only the login
                            // screen opens; the sheet stays hidden.
                            if(!Util.isLoggedIn()){

                                Util.startActivityWithBundle(VipDetailActivity.this, LoginActivity.class, null);

                            }
                            else{
                                if (getDialog(VipDetailActivity.this) !=null) {
                                    // Selection, highlight and agreement are reset on each opening
                                    // so earlier choices never carry over.
                                    setSelectedProduct(VipDetailActivity.this, null);
                                    getPriceAdapter(VipDetailActivity.this).setSelectedPosition(-1);
                                    getPriceAdapter(VipDetailActivity.this).notifyDataSetChanged();
                                    agreeCheckBox.setChecked(false);
                                    getDialog(VipDetailActivity.this).show();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * These static accessors simply read or write the given activity's fields, letting the
     * anonymous listeners reach them through VipDetailActivity.this.
     */
    public static BottomSheetDialog getDialog(VipDetailActivity activity){
        return activity.dialog;
    }

    public static CPKXPriceAdapter getPriceAdapter(VipDetailActivity activity){
        return activity.priceAdapter;
    }

    public static ProductBean getSelectedProduct(VipDetailActivity activity){
        return activity.selectedProduct;
    }

    /**
     * Returns the value just stored, which may be null.
     */
    public static ProductBean setSelectedProduct(VipDetailActivity activity,ProductBean product){
        activity.selectedProduct = product;
        return activity.selectedProduct;
    }

    /**
     * Raw List, so callers cast each element back to ProductBean.
     */
    public static  List getPriceList(VipDetailActivity activity){
        return activity.priceList;
    }

    public static ProductBean getDefaultProduct(VipDetailActivity activity){
        return activity.defaultProduct;
    }

    public static ProductBean setDefaultProduct(VipDetailActivity activity,ProductBean defaultProduct){
        activity.defaultProduct = defaultProduct;
        return activity.defaultProduct;
    }




}
