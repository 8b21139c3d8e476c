/*
 * Binds the views of a DJYJDetailFragment to its fields and clears them again. The constructor
 * looks up each view by id inside the given root view and assigns it to the matching target field;
 * unbind later nulls those fields and drops the reference to the target, so it must run at most
 * once per binding.
 */
package com.norraria.yantou.fragment.cp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DJYJDetailFragment_ViewBinding implements Unbinder {
    public DJYJDetailFragment target;

    @UiThread
    public DJYJDetailFragment_ViewBinding(DJYJDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_desc, "field 'imageView'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DJYJDetailFragment target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.content = null;
        target.imageView = null;
        target.scrollView = null;
        target.webView = null;

    }
}
