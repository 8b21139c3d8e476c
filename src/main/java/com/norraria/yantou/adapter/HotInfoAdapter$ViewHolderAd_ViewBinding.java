/*
 * Connects the ad row holder of HotInfoAdapter to its inflated layout. The constructor finds the
 * image and container views under the row and stores them in the holder. unbind clears those
 * fields again and may run only once per binding.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class HotInfoAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  public HotInfoAdapter.ViewHolderAd target;

  @UiThread
  public HotInfoAdapter$ViewHolderAd_ViewBinding(HotInfoAdapter.ViewHolderAd target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the row or has another view type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", RoundImageView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotInfoAdapter.ViewHolderAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.adLayout = null;
  }
}
