/*
 * Connects an AdviseActivity to its inflated layout. The constructor finds the grid and the text
 * field and stores them in the activity. It then routes clicks on the back, picture and submit
 * views to the activity's single onClick, which tells them apart by view id. The three clickable
 * views are kept so unbind can detach their listeners and drop every reference.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class AdviseActivity_ViewBinding implements Unbinder {
    public AdviseActivity activity;

    public View btnBackView;
    public View selectPictureView;
    public View textSubmitView;

    @UiThread
    public AdviseActivity_ViewBinding(final AdviseActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType fails at bind time on a missing or wrongly typed view, so the
        // layout must hold gridview as a GridView and content as an EditText.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView = view;
        // DebouncingOnClickListener ignores a second click that follows the first too closely, so
        // a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.select_picture, "method 'onClick'");
        selectPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.text_submit, "method 'onClick'");
        textSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        AdviseActivity target = this.activity;
        // A null activity field marks the bindings as cleared, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;

            target.gridView = null;
            target.content = null;

            btnBackView.setOnClickListener(null);
            btnBackView = null;

            selectPictureView.setOnClickListener(null);
            selectPictureView = null;

            textSubmitView.setOnClickListener(null);
            textSubmitView = null;

        }
    }
}
