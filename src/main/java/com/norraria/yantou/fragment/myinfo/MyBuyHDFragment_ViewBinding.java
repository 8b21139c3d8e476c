/*
 * Binds MyBuyHDFragment's error layout, list and refresh layout from the inflated layout by id,
 * and nulls them again on unbind.
 */
package com.norraria.yantou.fragment.myinfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyBuyHDFragment_ViewBinding implements Unbinder {
    public MyBuyHDFragment target;

    @UiThread
    public MyBuyHDFragment_ViewBinding(MyBuyHDFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so all
        // three fields are set once construction succeeds.
        target.mErrorLayout = Utils.findRequiredViewAsType(source,R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBuyHDFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared first, so a repeated unbind throws at the check above instead of
        // silently clearing fields twice.
        this.target = null;
        target.mErrorLayout=null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
