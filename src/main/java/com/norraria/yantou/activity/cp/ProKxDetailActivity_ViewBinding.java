/*
 * Connects ProKxDetailActivity's view fields (app bar, collapsing toolbar, toolbar, back button,
 * header layout, pager, tabs, title, description and image) to the views under the given root.
 * Clicks on the back button, the unpay layout and the back image all go to the activity's onClick.
 * unbind clears those fields and listeners and may be called only once.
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

public class ProKxDetailActivity_ViewBinding implements Unbinder {
  public ProKxDetailActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  public View backBtnView;

  public View layoutUnPayView;

  public View imageBackView;

  @UiThread
  public ProKxDetailActivity_ViewBinding(final ProKxDetailActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.topicImageView = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'topicImageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // This view is both assigned to backBtn and wired to onClick, so its id must exist and the
    // view must be an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_newstype, "field 'mTabLayout'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // Here layout_unpay is only wired for clicks; no field of the activity receives it, so it is
    // looked up without a type check.
    view = Utils.findRequiredView(source, R.id.layout_unpay, "method 'onClick'");
    layoutUnPayView = view;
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
    ProKxDetailActivity target = this.target;
    // Guards against unbinding twice; target is set to null before the fields are cleared.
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

    // Removing the listeners drops the anonymous listeners' references to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    layoutUnPayView.setOnClickListener(null);
    layoutUnPayView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
