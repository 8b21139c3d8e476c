/*
 * Attaches KXFragment1's views and click handling. Twelve fields are looked up by id and cast, and
 * four clickable views (add favourite, date, delete, player layout) each get a debouncing listener
 * that passes the clicked view to target.onClick, which must tell them apart by id. Each clickable
 * view is also kept in a field of this binder, including the two the fragment has no field for, so
 * unbind can remove their listeners after nulling the fragment's fields.
 */
package com.norraria.yantou.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.norraria.yantou.customviews.MyCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

public class KXFragment1_ViewBinding implements Unbinder {
  public KXFragment1 target;

  /**
   * Held only so unbind can detach the listener; the fragment's own reference to the same view is
   * nulled separately.
   */
  public View addFavouriteView;

  public View dateView;

  public View deleteView;

  public View playerLayoutView;

  @UiThread
  public KXFragment1_ViewBinding(final KXFragment1 target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_newstype, "field 'mTabLayout'", TabLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mCheckBoxPRO = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'mCheckBoxPRO'", MyCheckBox.class);
    target.mCheckBoxImport = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'mCheckBoxImport'", MyCheckBox.class);
    // The view is fetched once untyped, to receive the listener, and then cast for the field, so
    // one lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_add_zixuan, "field 'mAddFavourite' and method 'onClick'");
    target.mAddFavourite = Utils.castView(view, R.id.btn_add_zixuan, "field 'mAddFavourite'", ImageView.class);
    addFavouriteView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until the re-enable
    // it posts after the previous click has run, so a double tap reaches onClick once.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout is cast to the RefreshLayout interface, so whatever view has this id must
    // implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'noDataLayout'", LinearLayout.class);
    // Bound for clicks only; the fragment keeps no field for this view.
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
    KXFragment1 target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mTabLayout = null;
    target.mFrameLayout = null;
    target.mCheckBoxPRO = null;
    target.mCheckBoxImport = null;
    target.mAddFavourite = null;
    target.mDate = null;
    target.mPlayImage = null;
    target.mPlayTxt = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;

    // Listeners are removed so the views no longer reach the fragment through target.onClick after
    // unbinding.
    addFavouriteView.setOnClickListener(null);
    addFavouriteView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    playerLayoutView.setOnClickListener(null);
    playerLayoutView = null;
  }
}
