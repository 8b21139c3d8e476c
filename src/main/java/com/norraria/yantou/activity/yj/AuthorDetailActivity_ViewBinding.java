/*
 * Binds the author detail screen's views to fields of AuthorDetailActivity and sends clicks on the
 * subscribe, back and share views to its onClick. The constructor must run before unbind. unbind
 * nulls the activity's fields and detaches the three listeners through the views stored here, and
 * a second unbind throws.
 */
package com.norraria.yantou.activity.yj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AuthorDetailActivity_ViewBinding implements Unbinder {
  public AuthorDetailActivity target;

  public View subscribeView;

  public View backView;

  public View shareView;

  @UiThread
  public AuthorDetailActivity_ViewBinding(AuthorDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, with the quoted field name in the
    // message.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    target.article = Utils.findRequiredViewAsType(source, R.id.article, "field 'article'", TextView.class);
    target.imageViewIsPay = Utils.findRequiredViewAsType(source, R.id.imageview_left, "field 'imageViewIsPay'", ImageView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'payLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    View view;
    // subscribe is both a field and a click target. The view is fetched once, cast for the field,
    // and kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe' and method 'onClick'");
    target.subscribe = Utils.castView(view, R.id.subscribe, "field 'subscribe'", TextView.class);
    subscribeView = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled, and passes the view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btn_back and btn_share have no fields in the activity, so their views are stored only so
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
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
    AuthorDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.name = null;
    target.desc = null;
    target.updateTime = null;
    target.article = null;
    target.imageViewIsPay = null;
    target.payLayout = null;
    target.recyclerView = null;
    target.mErrorLayout = null;
    target.refreshLayout = null;
    target.subscribe = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
