/*
 * Wires SearchBannerFragment to its inflated layout. The constructor looks up the marquee and the
 * round avatar view, failing if either is missing or has the wrong type, and routes clicks on
 * icon_layout to onClick through a debouncing listener. unbind reverses this and may run only
 * once.
 */
package com.norraria.yantou.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.gongwen.marqueen.SimpleMarqueeView;

public class SearchBannerFragment_ViewBinding implements Unbinder {
  private SearchBannerFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View iconLayoutView;

  @UiThread
  public SearchBannerFragment_ViewBinding(final SearchBannerFragment target, View source) {
    this.target = target;

    View view;
    target.mSimpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mSimpleMarqueeView'", SimpleMarqueeView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_layout, "method 'onClick'");
    iconLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the user center
    // once.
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
    SearchBannerFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleMarqueeView = null;
    target.imageIcon = null;

    iconLayoutView.setOnClickListener(null);
    iconLayoutView = null;
  }
}
