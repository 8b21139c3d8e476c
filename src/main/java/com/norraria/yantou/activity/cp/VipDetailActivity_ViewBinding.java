/*
 * Binds VipDetailActivity's views: the constructor fills webView from the source view and sends
 * back-button clicks to target.onClick through a debouncing listener. unbind drops those
 * references and the listener.
 */
package com.norraria.yantou.activity.cp;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class VipDetailActivity_ViewBinding implements Unbinder {
  public VipDetailActivity activity;

  public View backButtonView;

  @UiThread
  public VipDetailActivity_ViewBinding(final VipDetailActivity target, View source) {
    activity = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButtonView = view;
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
    VipDetailActivity target = activity;
    // activity is nulled on the first unbind, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.webView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
