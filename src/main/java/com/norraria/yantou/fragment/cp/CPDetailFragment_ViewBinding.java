/*
 * Connects CPDetailFragment's view fields to the inflated layout and clears them again. The
 * constructor looks up each of the five views by id in the source view and casts it to the field's
 * type, so a missing or mistyped view fails at bind time. unbind may run once: it drops the target
 * first and then nulls every field, and a second call throws IllegalStateException.
 */
package com.norraria.yantou.fragment.cp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CPDetailFragment_ViewBinding implements Unbinder {
    public CPDetailFragment target;

    @UiThread
    public CPDetailFragment_ViewBinding(CPDetailFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_desc, "field 'imageView'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CPDetailFragment target = this.target;
        // target is null only after an earlier unbind, which is how a repeated call is detected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.content = null;
        target.imageView = null;
        target.webView = null;
    }
}
