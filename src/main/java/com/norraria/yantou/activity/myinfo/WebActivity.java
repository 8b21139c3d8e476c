/*
 * Hosts a WebView that shows an H5 page and exposes a JavaScript bridge named "callapp" to it.
 * Through the bridge the page can read the login identity and ask the app to open a bottom-sheet
 * purchase dialog. initView configures the WebView and builds the dialog, wiring its price grid,
 * agreement checkbox and buy button. initData loads the URL and writes the login token into the
 * page's localStorage. When the page calls openVip, loadProducts fetches products, refills the
 * shared products list and, for a logged-in user, resets the selection and shows the dialog.
 * token, userId and currentUrl are shared by the bridge method, the page-finished hook and
 * initData, and currentUrl decides which pages may read the login data.
 */
package com.norraria.yantou.activity.myinfo;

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
import com.norraria.yantou.activity.cp.OrderConfirmActivity;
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

/**
 * H5 page; the page can ask the app to open the VIP purchase dialog.
 */
public class WebActivity extends BaseActivity {

    /**
     * Filled by WebActivity_ViewBinding; it is null before binding and again after unbind.
     */
    @BindView(R.id.webview)
    public WebView webView;

    /**
     * Built once in initView; the dialog's child views below come from dialog.findViewById, not
     * from binding, and the listeners reach the dialog through the static getDialog accessor.
     */
    public BottomSheetDialog dialog = null;

    /**
     * The dialog's views are all looked up in initView and stay null until it has run.
     */
    public RelativeLayout clubLayout;
    public RecyclerView priceRecycler;
    public TextView documentContentText;

    /**
     * Show the price and name of pendingProduct after each non-empty product load.
     */
    public TextView priceText;
    public TextView productNameText;
    public ImageView cancelButton;
    /**
     * Must be ticked before the buy button continues; it is unticked every time the dialog is
     * shown.
     */
    public CheckBox agreeCheckBox;
    public LinearLayout buyButtonLayout;

    /**
     * Static, so every instance of this activity shares one reference; initData reassigns it each
     * time.
     */
    public static SharedPreferencesUtil sharedPrefs;

    /**
     * Holds the same list as products, so clearing and refilling that list followed by
     * notifyDataSetChanged redraws the grid.
     */
    public CPKXPriceAdapter adapter;

    /**
     * Product last tapped in the grid. Null means nothing is chosen, which makes the buy button
     * show a toast instead of ordering. It is reset to null after ordering and before each showing
     * of the dialog.
     */
    public ProductBean selectedProduct;

    /**
     * The one list instance the adapter holds; it is only cleared and refilled, never replaced, so
     * the adapter keeps seeing current data.
     */
    public List<ProductBean> products = new ArrayList<>();

    /**
     * Set to the last element of every non-empty response and used only for the two labels; the
     * order uses selectedProduct.
     */
    public ProductBean pendingProduct; // default product shown in the dialog

    /**
     * Empty until initData fills them; userId stays empty when the token comes from the
     * preferences fallback.
     */
    public String token = "";
    public String userId = "";

    /**
     * Last URL passed to loadUrl or reported by onPageStarted. It is volatile because getLoginInfo
     * reads it on the WebView's bridge thread while the UI thread writes it.
     */
    private volatile String currentUrl;

    /**
     * True only when the parsed host equals the fixed host exactly; a null URL, a URL without a
     * host or a different host all give false.
     */
    private static boolean isTrustedUrl(String url) {
        return url != null && "h5.example".equals(Uri.parse(url).getHost());
    }

    /**
     * Tracks the current URL, rewrites the token after each finished page on the accepted host and
     * cancels any load with an SSL error.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Defers to the default, which returns false, so the WebView loads links itself
            // instead of handing them to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded at each page start so getLoginInfo checks the page now loading, not only
            // the one first loaded in initData.
            currentUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // evaluateJavascript exists from API 19; the host check keeps the token out of
            // localStorage for pages on any other host.
            if (Build.VERSION.SDK_INT >= 19 && isTrustedUrl(url)) {
                // Repeated on every finished page so the token is in place after navigations and
                // reloads, not only from the single write in initData.
                view.evaluateJavascript("window.localStorage.setItem('LOGIN_STATUS_TOKEN','" + token + "');", null);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load for every certificate error; no path lets it proceed.
            handler.cancel();
        }
    };


    /**
     * Callable from the page as callapp.getLoginInfo(); like every bridge method it runs on a
     * WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public String getLoginInfo() {

        // Any page off the accepted host, or no URL yet, gets an empty string.
        if (!isTrustedUrl(currentUrl)) {
            return "";
        }

        // The result is userId, a bar, then token: user 42 with token abc gives "42|abc", and a
        // user whose token came only from preferences gives "|abc".
        StringBuffer sbf = new StringBuffer();

        sbf.append(userId);
        sbf.append("|");
        sbf.append(token);

        return sbf.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_detail;
    }

    @Override
    public void initData() {
        // With no "h5url" extra or an empty one, nothing is loaded, but the token script below
        // still runs.
        String h5url = getIntent().getStringExtra("h5url");

        if (!StringUtils.isEmpty(h5url)) {

            // Anything not starting with "http" (which covers "https") is treated as a path on the
            // H5 server; for example "/vip.html" becomes the static prefix followed by
            // "/vip.html".
            if (!h5url.startsWith("http")) {

                // relative path on the H5 server
                h5url = "http://h5.example:8002/static" + h5url;
                webView.loadUrl(h5url);
            } else {

                webView.loadUrl(h5url);
            }
            // Set here too so getLoginInfo has a URL to check before the first onPageStarted
            // callback arrives.
            currentUrl = h5url;
        }

        getIntent().getStringExtra(Constant.DATA_KEY);

        // login token
        sharedPrefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());

        // The in-memory login wins when it has a user id; otherwise only the token is read from
        // preferences and userId keeps its current value.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null && !StringUtils.isEmpty(loginInfo.getUser_id())) {
            token = loginInfo.getToken();
            userId = loginInfo.getUser_id();
        } else {
            sharedPrefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
            token = sharedPrefs.getString("_message_token");
        }


        // hand the token to the page through localStorage
        if (Build.VERSION.SDK_INT >= 19) {
            // Acts on whatever document the WebView holds at this moment, which is why
            // onPageFinished repeats the same write.
            webView.evaluateJavascript("window.localStorage.setItem('LOGIN_STATUS_TOKEN','" + token + "');",
                    new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String value) {
                            // called when the script has run; value is its result
                        }
                    });
        } else {
            // Below API 19 there is no evaluateJavascript, so the script is sent as a javascript:
            // URL and the page is reloaded afterwards.
            webView.loadUrl("javascript:window.localStorage.setItem('LOGIN_STATUS_TOKEN','" + token + "');");
            webView.reload();
        }
    }


    @Override
    public void initView() {

        WebSettings webSettings = webView.getSettings();

        // The client sees only loads started after it is set, so URL tracking, token rewriting and
        // SSL cancelling apply from here on.
        webView.setWebViewClient(webViewClient);

        // enable the DOM storage API
        webSettings.setDomStorageEnabled(true);

        // no cache, always load from the network
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptEnabled(true); // required by the page and the "callapp" bridge

        // Exposes both @JavascriptInterface methods of this class, getLoginInfo and openVip, to
        // page scripts as window.callapp.
        webView.addJavascriptInterface(this, "callapp");
        // The prompt handler only defers to the default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        // The dialog's layout must contain every id looked up below; a missing one yields null and
        // the following setOnClickListener call fails.
        dialog = DialogFactory.createVipPayDialog(this);

        clubLayout = dialog.findViewById(R.id.layout_club);
        // Tapping the club area only closes the dialog.
        clubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(WebActivity.this).dismiss();
            }
        });

        documentContentText = dialog.findViewById(R.id.document_content);
        // Opens DocumentActivity with Constant.A_KEY under DATA_KEY; the dialog stays open behind
        // it.
        documentContentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.DATA_KEY, Constant.A_KEY);
                Util.startActivityWithBundle(WebActivity.this, DocumentActivity.class, bundle);
            }
        });

        priceRecycler = dialog.findViewById(R.id.price_recyclerView);

        // Price items are laid out in three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        adapter = new CPKXPriceAdapter(this, products);

        priceRecycler.setLayoutManager(layoutManager);
        priceRecycler.setItemAnimator(new DefaultItemAnimator());
        priceRecycler.setAdapter(adapter);

        // A tap records the position for the adapter's highlight and makes products.get(position)
        // the product the buy button orders, so position must index the list the adapter shows.
        adapter.setItemClickListener(new CPKXPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getAdapter(WebActivity.this).setSelectedPosition(position);
                getAdapter(WebActivity.this).notifyDataSetChanged();

                setSelectedProduct(WebActivity.this, (ProductBean) getProducts(WebActivity.this).get(position));
            }
        });

        priceText = dialog.findViewById(R.id.dp_price);

        TextView labelText = dialog.findViewById(R.id.label);

        productNameText = dialog.findViewById(R.id.tag);

        TabLayout tabLayout = dialog.findViewById(R.id.tab_type);

        cancelButton = dialog.findViewById(R.id.btn_cancel);
        // Closes the dialog without clearing the selection; the selection is cleared when the
        // dialog is next shown.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(WebActivity.this).dismiss();
            }
        });

        agreeCheckBox = dialog.findViewById(R.id.checkbox);

        buyButtonLayout = dialog.findViewById(R.id.layout_btn);
        // Checks run in order: agreement ticked, then a product selected, and only then is the
        // order screen opened.
        buyButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeCheckBox.isChecked()) {

                    if (getSelectedProduct(WebActivity.this) == null) {
                        // Shown when no grid item has been tapped; pendingProduct does not count
                        // as a selection.
                        Toasty.normal(WebActivity.this, "\u8bf7\u9009\u62e9\u5f00\u901a\u671f\u9650", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // OrderConfirmActivity receives the chosen product twice: in a one-element
                    // list under DATA_KEY and on its own under "open_type".
                    ArrayList<ProductBean> products = new ArrayList<>();

                    products.add(getSelectedProduct(WebActivity.this));

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.DATA_KEY, products);
                    bundle.putSerializable("open_type", getSelectedProduct(WebActivity.this));
                    Util.startActivityWithBundle(WebActivity.this, OrderConfirmActivity.class, bundle);

                    // Cleared after launching the order screen so a later opening of the dialog
                    // starts with nothing chosen.
                    setSelectedProduct(WebActivity.this, null);

                    getDialog(WebActivity.this).dismiss();

                } else {
                    // Shown when the agreement box is unticked; nothing is launched and the dialog
                    // stays open.
                    Toasty.normal(WebActivity.this,
                            "\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u300a\u5bf9\u51b2\u7814\u6295YClub\u4f1a\u5458\u670d\u52a1\u534f\u8bae\u300b",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The binding class forwards back-button clicks here; finishing the activity closes the page.
     */
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Callable as callapp.openVip(type, context) from a background thread. "vip" becomes type "hy"
     * with context "hy_1", whatever context was passed. "yj" becomes "zl" and keeps its context.
     * Any other type, null included, passes through unchanged; for example openVip("vip", "x")
     * requests hy with hy_1.
     */
    @JavascriptInterface
    public void openVip(String type, String context) {
        if ("vip".equals(type)) {
            type = "hy";
            context = "hy_1";
        }

        if ("yj".equals(type)) {
            type = "zl";
        }

        loadProducts(type, context);
    }

    public final void loadProducts(String type, String context) {
        // The response replaces products only when it is non-null and non-empty, so an empty
        // result keeps the old list and shows no dialog.
        ProductReq request = new ProductReq();

        request.setProduct_type(type);
        request.setProduct_context(context);

        HttpClient.subscribe(HttpClient.createService(CPService.class).getProductInfoByContext(request),
                new BaseObserverY<List<ProductBean>>(this, false) {
            @Override
            public void onSuccess(List<ProductBean> data) {

                if (data != null && !data.isEmpty()) {
                    // Cleared and refilled in place rather than replaced, so the adapter's
                    // reference stays valid.
                    getProducts(WebActivity.this).clear();

                    for (ProductBean product : data) {
                        getProducts(WebActivity.this).add(product);
                    }

                    // the last product is shown by default
                    setPendingProduct(WebActivity.this,
                            (ProductBean) getProducts(WebActivity.this).get(getProducts(WebActivity.this).size() - 1));

                    // The label is the price followed by a fixed suffix; a price of "30" shows
                    // "30/" plus that suffix.
                    priceText.setText(getPendingProduct(WebActivity.this).getPrice() + "/\u6708");
                    productNameText.setText(getPendingProduct(WebActivity.this).getProduct_name());

                    getAdapter(WebActivity.this).setSelectedPosition(-1); // reset the selection
                    getAdapter(WebActivity.this).notifyDataSetChanged();

                    // The dialog and login screen are started on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A logged-out user is sent to LoginActivity instead of seeing the
                            // dialog; the list and labels are still updated.
                            if (!Util.isLoggedIn()) {
                                Util.startActivityWithBundle(WebActivity.this, LoginActivity.class, null);
                            } else {
                                // Before each showing, the selection, the grid highlight and the
                                // agreement tick are cleared, so every opening starts with nothing
                                // chosen and nothing agreed.
                                if (getDialog(WebActivity.this) != null) {

                                    setSelectedProduct(WebActivity.this, null);

                                    getAdapter(WebActivity.this).setSelectedPosition(-1); // reset the selection
                                    getAdapter(WebActivity.this).notifyDataSetChanged();

                                    agreeCheckBox.setChecked(false);

                                    getDialog(WebActivity.this).show();
                                }
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * Static accessors the listeners and callbacks above use to reach instance fields; each reads
     * or writes the field of the given activity, and each setter returns the value it stored.
     */
    public static BottomSheetDialog getDialog(WebActivity activity) {
        return activity.dialog;
    }

    public static CPKXPriceAdapter getAdapter(WebActivity activity) {
        return activity.adapter;
    }

    public static ProductBean getSelectedProduct(WebActivity activity) {
        return activity.selectedProduct;
    }

    public static ProductBean setSelectedProduct(WebActivity activity, ProductBean selectedProduct) {
        activity.selectedProduct = selectedProduct;
        return selectedProduct;
    }

    /**
     * Returns a raw List, so callers cast elements to ProductBean, as the listeners above do.
     */
    public static List getProducts(WebActivity activity) {
        return activity.products;
    }

    public static ProductBean getPendingProduct(WebActivity activity) {
        return activity.pendingProduct;
    }

    public static ProductBean setPendingProduct(WebActivity activity, ProductBean pendingProduct) {
        activity.pendingProduct = pendingProduct;
        return pendingProduct;
    }

}
