/*
 * Attaches a DocumentActivity to its layout. It stores the PDF view and the title in the activity
 * and sends back-button taps through a debouncing listener to onClick. On unbind it clears both
 * fields and the listener, and it throws if the bindings were already cleared.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.github.barteksc.pdfviewer.PDFView;

public class DocumentActivity_ViewBinding implements Unbinder {
    public DocumentActivity activity;

    public View btnBackView;

    @UiThread
    public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
        this.activity = target;

        // Both lookups fail at bind time if a view is absent or has another type. initData calls
        // title.setText, so this constructor must have run before it.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView = view;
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
        DocumentActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;

            target.pdfView = null;
            target.title = null;

            btnBackView.setOnClickListener(null);
            btnBackView = null;

        }
    }
}
