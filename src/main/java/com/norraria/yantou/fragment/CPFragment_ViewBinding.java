/*
 * Connects CPFragment to its layout. The constructor looks up each required view by id, stores it
 * in the fragment's fields, and routes clicks on five views to the fragment's onClick through
 * debouncing listeners. The clickable views are also kept in this object's fields, so unbind can
 * detach their listeners and null every reference. After unbind, the binding cannot be used again.
 */
package com.norraria.yantou.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public class CPFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public CPFragment target;

    public View imageView;

    public View openVipView;

    public View proMoreView;

    public View yanjiuMoreView;

    public View userInfoView;

    @UiThread
    public CPFragment_ViewBinding(final CPFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has a different type. The
        // string names the field for that error message.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RectangleIndicator.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // The image view is both a field and a click target, so it is looked up once, then cast,
        // and the same view receives the listener.
        view = Utils.findRequiredView(source, R.id.image, "field 'imageIcon' and method 'onClick'");
        target.imageIcon = Utils.castView(view, R.id.image, "field 'imageIcon'", RoundImageView.class);
        imageView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap does not open two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView, "field 'menuRecyclerView'", RecyclerView.class);
        target.proRecyclerView = Utils.findRequiredViewAsType(source, R.id.pro_recyclerView, "field 'proRecyclerView'", RecyclerView.class);
        target.yjRecyclerView = Utils.findRequiredViewAsType(source, R.id.yanjiu_recyclerView, "field 'yjRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.text_open_vip, "field 'openVip' and method 'onClick'");
        target.openVip = Utils.castView(view, R.id.text_open_vip, "field 'openVip'", TextView.class);
        openVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.loginTxt = Utils.findRequiredViewAsType(source, R.id.login_txt, "field 'loginTxt'", TextView.class);
        target.descTxt = Utils.findRequiredViewAsType(source, R.id.desc_txt, "field 'descTxt'", TextView.class);
        // pro_more, yanjiu_more and userinfo are click targets only and have no matching fragment
        // field.
        view = Utils.findRequiredView(source, R.id.pro_more, "method 'onClick'");
        proMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.yanjiu_more, "method 'onClick'");
        yanjiuMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo, "method 'onClick'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CPFragment target = this.target;
        // A second call throws, so unbind must run exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields lets the destroyed view hierarchy be collected while
        // the fragment lives on.
        target.indicator = null;
        target.banner = null;
        target.imageIcon = null;
        target.menuRecyclerView = null;
        target.proRecyclerView = null;
        target.yjRecyclerView = null;
        target.openVip = null;
        target.loginTxt = null;
        target.descTxt = null;

        // Each kept view has its listener removed, so it no longer holds a reference to the
        // fragment.
        imageView.setOnClickListener(null);
        imageView = null;
        openVipView.setOnClickListener(null);
        openVipView = null;
        proMoreView.setOnClickListener(null);
        proMoreView = null;
        yanjiuMoreView.setOnClickListener(null);
        yanjiuMoreView = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
    }
}
