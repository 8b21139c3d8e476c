/*
 * Connects UserCenterActivity to its layout. Five views are written into the activity's fields.
 * Fourteen views get a debouncing click listener that forwards to the activity's one onClick,
 * which tells them apart by view id. The avatar image and the buy-VIP text are both a field and a
 * click source, so each is found once and then cast. Every clicked view is also kept in a field
 * here so that unbind can remove its listener, and unbind can run only once per binding.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  public UserCenterActivity target;

  public View imageView;

  public View textBuyVipView;

  public View btnBackView;

  public View dyLayoutView;

  public View scLayoutView;

  public View tsLayoutView;

  public View buyLayoutView;

  public View tsSettingLayoutView;

  public View lsLayoutView;

  public View hdLayoutView;

  public View kfLayoutView;

  public View aboutusLayoutView;

  public View imageLayoutView;

  public View userinfoLayoutView;

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.image is not in the layout, and the description string names
    // the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.image, "field 'imageIcon' and method 'onClick'");
    // castView throws if the found view is not a RoundImageView, so a change to the view's type in
    // the layout fails here.
    target.imageIcon = Utils.castView(view, R.id.image, "field 'imageIcon'", RoundImageView.class);
    imageView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before it
    // re-enables itself on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_buy_vip, "field 'textBuyVip' and method 'onClick'");
    target.textBuyVip = Utils.castView(view, R.id.text_buy_vip, "field 'textBuyVip'", TextView.class);
    textBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imageAD is only injected here with no listener; the activity attaches its click handling
    // after the ad resources load.
    target.imageAD = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAD'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dy_layout, "method 'onClick'");
    dyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_layout, "method 'onClick'");
    scLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ts_layout, "method 'onClick'");
    tsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_layout, "method 'onClick'");
    buyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ts_setting_layout, "method 'onClick'");
    tsSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ls_layout, "method 'onClick'");
    lsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hd_layout, "method 'onClick'");
    hdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kf_layout, "method 'onClick'");
    kfLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutus_layout, "method 'onClick'");
    aboutusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_layout, "method 'onClick'");
    imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_layout, "method 'onClick'");
    userinfoLayoutView = view;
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
    UserCenterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the activity's fields and each view's listener removes the references between the
    // views and the activity.
    target.imageIcon = null;
    target.loginText = null;
    target.descText = null;
    target.textBuyVip = null;
    target.imageAD = null;

    // Each listener is cleared before its field is nulled, because that field is the only handle
    // this class keeps on the view.
    imageView.setOnClickListener(null);
    imageView = null;
    textBuyVipView.setOnClickListener(null);
    textBuyVipView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    dyLayoutView.setOnClickListener(null);
    dyLayoutView = null;
    scLayoutView.setOnClickListener(null);
    scLayoutView = null;
    tsLayoutView.setOnClickListener(null);
    tsLayoutView = null;
    buyLayoutView.setOnClickListener(null);
    buyLayoutView = null;
    tsSettingLayoutView.setOnClickListener(null);
    tsSettingLayoutView = null;
    lsLayoutView.setOnClickListener(null);
    lsLayoutView = null;
    hdLayoutView.setOnClickListener(null);
    hdLayoutView = null;
    kfLayoutView.setOnClickListener(null);
    kfLayoutView = null;
    aboutusLayoutView.setOnClickListener(null);
    aboutusLayoutView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
    userinfoLayoutView.setOnClickListener(null);
    userinfoLayoutView = null;
  }
}
