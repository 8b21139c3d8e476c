/*
 * Connects KXDetailActivity to its layout. The constructor finds each annotated view by id in the
 * source view, casts it to the field's type, and stores it on the activity. It also wires the pay
 * layout, back, collect and share views to the activity's single onClick through debouncing
 * listeners. The four clickable views are kept so unbind can detach their listeners. unbind must
 * run at most once: it clears every field and listener, and a second call throws.
 */
package com.norraria.yantou.activity.kx;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.norraria.yantou.customviews.ImagesLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class KXDetailActivity_ViewBinding implements Unbinder {
    private KXDetailActivity target;

    private View viewBtnBack;
    private View viewPayLayout;
    private View viewLayoutCollect;
    private View viewLayoutShare;

    @UiThread
    public KXDetailActivity_ViewBinding(final KXDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that failure.
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
        target.kxTitle = Utils.findRequiredViewAsType(source, R.id.kx_title, "field 'kxTitle'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tagFlowlayout'", TagFlowLayout.class);
        target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", ImagesLayout.class);
        target.mainTag = Utils.findRequiredViewAsType(source, R.id.main_tag, "field 'mainTag'", TextView.class);
        target.textVipDes = Utils.findRequiredViewAsType(source, R.id.text_vip_des, "field 'textVipDes'", TextView.class);
        // pay_layout is both a bound field and a click target, so it is found once and then cast,
        // while the other three clickable views are only looked up for their listeners.
        view = Utils.findRequiredView(source, R.id.pay_layout, "field 'payLayout' and method 'onClick'");
        target.payLayout = Utils.castView(view, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
        viewPayLayout = view;
        // The debouncing listener forwards a click to target.onClick, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onClick'");
        viewLayoutCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share, "method 'onClick'");
        viewLayoutShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the field reset, so a repeated call hits the null check and
        // throws instead of resetting twice.
        KXDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTime = null;
        target.kxTitle = null;
        target.content = null;
        target.webview = null;
        target.tagFlowlayout = null;
        target.layoutImages = null;
        target.mainTag = null;
        target.textVipDes = null;
        target.payLayout = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // listener classes.
        viewPayLayout.setOnClickListener(null);
        viewPayLayout = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewLayoutCollect.setOnClickListener(null);
        viewLayoutCollect = null;
        viewLayoutShare.setOnClickListener(null);
        viewLayoutShare = null;
    }
}
