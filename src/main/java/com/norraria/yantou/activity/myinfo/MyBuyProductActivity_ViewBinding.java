/*
 * Binds a MyBuyProductActivity to its layout by filling its pager and tab fields and forwarding
 * back-button clicks to its onClick; unbind undoes this once and throws if called again.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.google.android.material.tabs.TabLayout;

public class MyBuyProductActivity_ViewBinding implements Unbinder {

  private MyBuyProductActivity target;

  private View backButton;

  @UiThread
  public MyBuyProductActivity_ViewBinding(final MyBuyProductActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if the layout lacks the id or the view has another type,
    // naming the field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_mybuytype, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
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
    MyBuyProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    // Removing the listener drops the view's link to the anonymous listener, which holds a
    // reference to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
