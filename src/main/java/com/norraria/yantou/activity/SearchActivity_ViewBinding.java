/*
 * Binds SearchActivity's two tag layouts and its search box to views in the given root, and routes
 * clicks on the cancel and delete views to SearchActivity.onClick. The clickable views are kept so
 * unbind can detach their listeners. Unbind clears the fields and listeners and works only once; a
 * second call throws.
 */
package com.norraria.yantou.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {

    public SearchActivity target;

    /**
     * Kept only so unbind can remove the click listeners it set here.
     */
    public View cancelView;
    public View deleteView;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {

        this.target = target;

        target.mSearchFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'mSearchFlowLayout'",
                TagFlowLayout.class);

        target.mHotSearchFlowLayout = Utils.findRequiredViewAsType(source, R.id.hotsearch_flowlayout, "field 'mHotSearchFlowLayout'",
                TagFlowLayout.class);

        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'searchEditText'",
                EditText.class);

        View view;

        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelView = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous one
        // has finished, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.image_delete, "method 'onClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // target is set to null below, so any later unbind call ends here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSearchFlowLayout = null;
        target.mHotSearchFlowLayout = null;
        target.searchEditText = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
