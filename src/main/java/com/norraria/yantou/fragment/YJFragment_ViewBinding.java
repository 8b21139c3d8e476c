/*
 * Binds YJFragment's pager and tab strip from its layout and fails at once if either view is
 * missing or has the wrong type. unbind nulls both fields and throws if called a second time.
 */
package com.norraria.yantou.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.google.android.material.tabs.TabLayout;

public class YJFragment_ViewBinding implements Unbinder {
  private YJFragment target;

  @UiThread
  public YJFragment_ViewBinding(YJFragment target, View source) {
    this.target = target;

    // Both views are required; ButterKnife throws with the quoted field name if an id is absent.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_newstype, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YJFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
