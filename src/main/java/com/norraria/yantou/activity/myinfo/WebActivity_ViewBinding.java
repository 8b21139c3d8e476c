/*
 * Binds WebActivity's WebView and back button from the source view and clears them again on
 * unbind. The constructor must run before the activity touches webView, and unbind may be called
 * only once.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class WebActivity_ViewBinding implements Unbinder {

    public WebActivity target;

    public View backView;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);

        backView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");

        // The debounced listener forwards back-button clicks to WebActivity.onClick, which
        // finishes the activity.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        WebActivity webActivity = target;

        // A second unbind throws because the first one set target to null.
        if (webActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            webActivity.webView = null;

            backView.setOnClickListener(null);
            backView = null;
        }
    }

}
