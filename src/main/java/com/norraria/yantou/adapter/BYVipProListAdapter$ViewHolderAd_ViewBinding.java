/*
 * Binds the ad row holder's one image field to the R.id.image RoundImageView in the inflated row,
 * and nulls it again on unbind. ButterKnife.bind in the ViewHolderAd constructor creates this
 * binding.
 */
package com.norraria.yantou.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class BYVipProListAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private BYVipProListAdapter.ViewHolderAd target;

  @UiThread
  public BYVipProListAdapter$ViewHolderAd_ViewBinding(BYVipProListAdapter.ViewHolderAd target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BYVipProListAdapter.ViewHolderAd target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
