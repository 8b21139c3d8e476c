/*
 * Wires DJYJDetailActivity's annotated fields to views under the given root and sends clicks on
 * the back button, the purchase entry and image_back to the activity's onClick. unbind clears
 * those fields and listeners. Each lookup is required, so a missing id throws instead of leaving a
 * null field. The three clicked views are kept here only so that unbind can detach their
 * listeners.
 */
package com.norraria.yantou.activity.cp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class DJYJDetailActivity_ViewBinding implements Unbinder {
  private DJYJDetailActivity target;

  private View backBtnView;

  private View layoutUnPayView;

  /**
   * image_back has no field on the activity, so this is the only reference to it.
   */
  private View imageBackView;

  @UiThread
  public DJYJDetailActivity_ViewBinding(DJYJDetailActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.topicImageView = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'topicImageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found once, then cast into the field and also reused for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing wrapper filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_newstype, "field 'mTabLayout'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.simple_desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_unpay, "field 'layoutUnPay' and method 'onClick'");
    target.layoutUnPay = Utils.castView(view, R.id.layout_unpay, "field 'layoutUnPay'", RelativeLayout.class);
    layoutUnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackView = view;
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
    DJYJDetailActivity target = this.target;
    // target is nulled first, so a second unbind call fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.topicImageView = null;
    target.toolbar = null;
    target.backBtn = null;
    target.headLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.title = null;
    target.desc = null;
    target.layoutUnPay = null;

    // Detaching listeners drops the views' references to the activity through the anonymous
    // classes.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    layoutUnPayView.setOnClickListener(null);
    layoutUnPayView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
