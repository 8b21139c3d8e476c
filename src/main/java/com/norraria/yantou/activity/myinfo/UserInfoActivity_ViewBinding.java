/*
 * Binds UserInfoActivity's views for ButterKnife: the constructor looks up seven view fields in
 * source and attaches debounced click listeners to eight views, all forwarding to target.onClick.
 * Each lookup is required, so a layout without one of these ids fails at bind time instead of
 * leaving a null field. unbind reverses both steps: it clears the activity's fields, detaches
 * every listener and drops the held views, and a second call throws.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each click view is kept in a field only so that unbind can remove its listener later.
   */
  private View viewLogout;

  private View viewBack;

  private View viewIcon;

  private View viewUsername;

  private View viewPhone;

  private View viewEmail;

  private View viewCompany;

  private View viewOffer;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.offer = Utils.findRequiredViewAsType(source, R.id.offer, "field 'offer'", TextView.class);
    // The logout row is both a bound field and a click source, so it is looked up once as a plain
    // View and then cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.layout_logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.layout_logout, "field 'logout'", LinearLayout.class);
    viewLogout = view;
    // DebouncingOnClickListener drops a second click while one is still being handled, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back button and the five row layouts are bound only for clicks, so no field in the
    // activity receives them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_layout, "method 'onClick'");
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_layout, "method 'onClick'");
    viewUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_layout, "method 'onClick'");
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_layout, "method 'onClick'");
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.offer_layout, "method 'onClick'");
    viewOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast with this exception instead of
    // touching views that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping the view tree after
    // unbinding.
    target.imageIcon = null;
    target.name = null;
    target.tel = null;
    target.email = null;
    target.company = null;
    target.offer = null;
    target.logout = null;

    // Removing each listener breaks the view's reference back to the activity through the
    // anonymous class before the held view is dropped.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewUsername.setOnClickListener(null);
    viewUsername = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewOffer.setOnClickListener(null);
    viewOffer = null;
  }
}
