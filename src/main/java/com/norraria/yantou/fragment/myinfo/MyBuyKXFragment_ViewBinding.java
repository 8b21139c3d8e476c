/*
 * Binds MyBuyKXFragment's list and refresh layout by id from the inflated layout, and nulls both
 * again when unbind is called.
 */
package com.norraria.yantou.fragment.myinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyBuyKXFragment_ViewBinding implements Unbinder {
    public MyBuyKXFragment target;

    @UiThread
    public MyBuyKXFragment_ViewBinding(MyBuyKXFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Looking up by the RefreshLayout interface type lets the fragment keep its field typed as
        // that interface.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBuyKXFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared first, so a second unbind throws at the check above.
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
