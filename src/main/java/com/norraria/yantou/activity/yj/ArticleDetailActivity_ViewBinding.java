/*
 * Binds the article detail screen's views to fields of ArticleDetailActivity and sends clicks on
 * five views to its single onClick method. The constructor looks up each view by id in the given
 * root and keeps the clickable views in its own fields. unbind later uses those stored views to
 * detach the listeners and also nulls the activity's fields. The constructor must therefore run
 * first, and unbind may run only once.
 */
package com.norraria.yantou.activity.yj;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.customviews.ImagesLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity, and unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public ArticleDetailActivity target;

  public View imageIconView;

  public View subscribeView;

  public View backView;

  public View collectView;

  public View shareView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the quoted field or method if the layout lacks
    // the id or the view has another type. A layout change therefore fails here rather than as a
    // later null pointer.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // image_icon is both a field and a click target. The untyped view is fetched once, cast for
    // the field, and kept in imageIconView so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.image_icon, "field 'imageIcon' and method 'onClick'");
    target.imageIcon = Utils.castView(view, R.id.image_icon, "field 'imageIcon'", RoundImageView.class);
    imageIconView = view;
    // Each debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled. It passes the clicked view through so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe' and method 'onClick'");
    target.subscribe = Utils.castView(view, R.id.subscribe, "field 'subscribe'", TextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.layoutPaied = Utils.findRequiredViewAsType(source, R.id.layout_paied, "field 'layoutPaied'", RelativeLayout.class);
    target.layoutUnpay = Utils.findRequiredViewAsType(source, R.id.layout_unpay, "field 'layoutUnpay'", RelativeLayout.class);
    target.payTip = Utils.findRequiredViewAsType(source, R.id.pay_tip, "field 'payTip'", TextView.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'imagesLayout'", ImagesLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The back, collect and share views have no field in the activity, so they are stored here
    // only for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // target doubles as the bound flag, so a repeated unbind fails here instead of clearing an
    // already cleared activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageIcon = null;
    target.desc = null;
    target.author = null;
    target.subscribe = null;
    target.content = null;
    target.layoutPaied = null;
    target.layoutUnpay = null;
    target.payTip = null;
    target.imagesLayout = null;
    target.webView = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    imageIconView.setOnClickListener(null);
    imageIconView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    backView.setOnClickListener(null);
    backView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
