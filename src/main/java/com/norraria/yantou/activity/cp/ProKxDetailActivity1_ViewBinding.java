/*
 * Connects ProKxDetailActivity1's view fields to the views under the given root and routes clicks
 * on the unpay layout and the back image to its onClick; unbind reverses this. The two clickable
 * views are kept in fields so unbind can detach their listeners.
 */
package com.norraria.yantou.activity.cp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.google.android.material.tabs.TabLayout;

public class ProKxDetailActivity1_ViewBinding implements Unbinder {
  public ProKxDetailActivity1 target;

  public View layoutUnPayView;

  public View imageBackView;

  @UiThread
  public ProKxDetailActivity1_ViewBinding(final ProKxDetailActivity1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // layout changes must keep these ids and types.
    target.topicImageView = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'topicImageView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_newstype, "field 'mTabLayout'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_unpay, "field 'layoutUnPay' and method 'onClick'");
    target.layoutUnPay = Utils.castView(view, R.id.layout_unpay, "field 'layoutUnPay'", RelativeLayout.class);
    layoutUnPayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling target.onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackView = view;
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
    ProKxDetailActivity1 target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicImageView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.title = null;
    target.desc = null;
    target.layoutUnPay = null;

    // Detaching the listeners stops these views from holding the anonymous listeners that
    // reference the activity.
    layoutUnPayView.setOnClickListener(null);
    layoutUnPayView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
