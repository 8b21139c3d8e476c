/*
 * Attaches KXFragment's views and click handling. Twelve fields are looked up by id and cast to
 * their declared types, and six clickable views (search, add favourite, date, icon layout, delete,
 * player layout) each get a debouncing listener that passes the clicked view to target.onClick,
 * which dispatches on the view id. Each clickable view is also held in a field here so unbind can
 * detach its listener; unbind first nulls the fragment's fields and may be called only once.
 */
package com.norraria.yantou.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.norraria.yantou.customviews.MyCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class KXFragment_ViewBinding implements Unbinder {
  public KXFragment target;

  /**
   * Held only so unbind can clear the listener on the search view.
   */
  public View searchView;

  public View addFavouriteView;

  public View dateView;

  public View iconLayoutView;

  public View deleteView;

  public View playerLayoutView;

  @UiThread
  public KXFragment_ViewBinding(final KXFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // A ViewPager must exist under this id; a missing view throws and fails the whole binding.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_newstype, "field 'mTabLayout'", TabLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mCheckBoxPRO = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'mCheckBoxPRO'", MyCheckBox.class);
    target.mCheckBoxImport = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'mCheckBoxImport'", MyCheckBox.class);
    // Fetched once untyped for the listener and then cast to LinearLayout for mSearch, so a view
    // of another type throws at bind time.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.layout_search, "field 'mSearch'", LinearLayout.class);
    searchView = view;
    // Clicks on any debounced view are ignored until the re-enable posted after the previous click
    // has run, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_zixuan, "field 'mAddFavourite' and method 'onClick'");
    target.mAddFavourite = Utils.castView(view, R.id.btn_add_zixuan, "field 'mAddFavourite'", ImageView.class);
    addFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_date, "field 'mDate' and method 'onClick'");
    target.mDate = Utils.castView(view, R.id.text_date, "field 'mDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayImage = Utils.findRequiredViewAsType(source, R.id.play_image, "field 'mPlayImage'", ImageView.class);
    target.mPlayTxt = Utils.findRequiredViewAsType(source, R.id.text_palyer, "field 'mPlayTxt'", TextView.class);
    // The icon layout is both a field and a click target, so it follows the same fetch, cast and
    // listen steps.
    view = Utils.findRequiredView(source, R.id.icon_layout, "field 'iconLayout' and method 'onClick'");
    target.iconLayout = Utils.castView(view, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    iconLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_delete and player_layout have no fragment fields; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_layout, "method 'onClick'");
    playerLayoutView = view;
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
    KXFragment target = this.target;
    // Throws on a repeated unbind, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFrameLayout = null;
    target.mCheckBoxPRO = null;
    target.mCheckBoxImport = null;
    target.mSearch = null;
    target.mAddFavourite = null;
    target.mDate = null;
    target.mPlayImage = null;
    target.mPlayTxt = null;
    target.iconLayout = null;

    // Every listener is detached so the views no longer reach the fragment through target.onClick
    // after unbinding.
    searchView.setOnClickListener(null);
    searchView = null;
    addFavouriteView.setOnClickListener(null);
    addFavouriteView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    iconLayoutView.setOnClickListener(null);
    iconLayoutView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    playerLayoutView.setOnClickListener(null);
    playerLayoutView = null;
  }
}
