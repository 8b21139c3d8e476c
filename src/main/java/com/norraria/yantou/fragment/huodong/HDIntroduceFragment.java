/*
 * Shows an activity's rich-text introduction in a WebView. initData reads the HDBaseIno argument,
 * asks the hosting HDDetailActivity for its menu, and, if one exists, configures the WebView and
 * downloads the menu's rich-text URL. The download callback runs off the UI thread, reads the
 * whole body, widens images to fit, and hands the HTML back to the UI thread to load. Without a
 * menu nothing is loaded and the view stays blank.
 */
package com.norraria.yantou.fragment.huodong;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.model.HDDetailMenus;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HDIntroduceFragment extends BaseFragment {

    public HDBaseIno activityInfo;

    @BindView(R.id.webview)
    public WebView webView;

    public HDDetailMenus menus;

    /**
     * The activity info travels as a Serializable under the key data and is read back in initData.
     */
    public static HDIntroduceFragment newInstance(HDBaseIno data) {
        HDIntroduceFragment mInstance = new HDIntroduceFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        mInstance.setArguments(args);
        return mInstance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hd_introduce;
    }

    @Override
    public void initData() {
        super.initData();
        getArguments().getString("data_type");
        //用户信息
        BaseApplication.getInstance().getLoginInfo();
        activityInfo = (HDBaseIno) getArguments().getSerializable("data");

        // The host must be an HDDetailActivity; any other host makes this cast throw.
        HDDetailActivity activity = (HDDetailActivity) getActivity();
        menus = activity.getMenu();
        if (menus == null) {
            return;
        }
        WebSettings webSetting = webView.getSettings();
        webView.setWebViewClient(webViewClient);
        // With no cache and DOM storage on, each visit renders fresh content, and scripts in it
        // can use local storage.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);

        HttpClient.downloadFile(menus.getRichTextUrl(), null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    try {
                        InputStream inputStream = response.body().byteStream();
                        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        // Copies the stream 1024 bytes at a time until read returns -1 at the end
                        // of the body.
                        while ((len = inputStream.read(buffer)) != -1) {
                            outSteam.write(buffer, 0, len);
                        }
                        // Decoded with the platform default charset.
                        String data = new String(outSteam.toByteArray());
                        // Adds a max-width style to every img tag written as <img src, so images
                        // scale down to the WebView width; tags with other attributes before src
                        // are left as they are.
                        final String html = data.replaceAll("<img src", "<img style=\"max-width:100%;height:auto\" src");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the response even if reading or parsing fails.
                        response.close();
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
    }


    // WebViewClient主要帮助WebView处理各种通知、请求事件
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Super returns false, so the WebView follows link clicks itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that load instead of proceeding.
            handler.cancel();
        }
    };


    @Override
    public void onResume() {
        super.onResume();
    }
}
