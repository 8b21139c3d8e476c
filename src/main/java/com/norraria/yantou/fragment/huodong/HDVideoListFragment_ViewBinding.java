/*
 * Binds the three views that HDVideoListFragment marks with @BindView by finding them in the
 * inflated layout, and releases them again on unbind.
 */
package com.norraria.yantou.fragment.huodong;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HDVideoListFragment_ViewBinding implements Unbinder {
    public HDVideoListFragment target;

    @UiThread
    public HDVideoListFragment_ViewBinding(HDVideoListFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the layout lacks the id, so the fragment's view fields are
        // non-null once this constructor finishes.
        target.mBottomView = Utils.findRequiredView(source,R.id.bottom_view, "field 'mBottomView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HDVideoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a second unbind fail at the check above. The nulled fields
        // are why the fragment null-checks smartRefreshLayout in late callbacks.
        this.target = null;
        target.mBottomView=null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
