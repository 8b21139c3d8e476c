/*
 * Binds the single WebView of an HDIntroduceFragment by id, throwing if the layout lacks it;
 * unbind nulls that field and the target reference, and a second unbind throws.
 */
package com.norraria.yantou.fragment.huodong;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class HDIntroduceFragment_ViewBinding implements Unbinder {
    public HDIntroduceFragment target;

    @UiThread
    public HDIntroduceFragment_ViewBinding(HDIntroduceFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HDIntroduceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
