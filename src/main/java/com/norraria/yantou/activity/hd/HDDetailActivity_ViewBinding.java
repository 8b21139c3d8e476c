/*
 * Binds an HDDetailActivity's view fields to views found by id under a source view, and sends
 * clicks on three views to the activity's onClick. Each lookup throws if the id is missing, or if
 * the view is not of the expected class, and the message names the field. The three clickable
 * views are kept in this object's fields because unbind must detach their listeners later. unbind
 * clears target first and throws if it is already null, so it can run only once for each binding.
 */
package com.norraria.yantou.activity.hd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.google.android.material.tabs.TabLayout;
import com.ixtavik.yaguplayer.video.widget.media.MuduVideoView;

public class HDDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means the bindings have already been
   * cleared.
   */
  public HDDetailActivity target;

  /**
   * Kept only so unbind can remove its listener; the same view is also cast into
   * target.statusText.
   */
  public View statusTextView;

  /**
   * The back and share buttons have no field on the target, so these references are the only way
   * unbind can reach their listeners.
   */
  public View btnBackView;

  public View btnShareView;

  @UiThread
  public HDDetailActivity_ViewBinding(final HDDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error thrown when the view is absent or of another
    // class.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", MuduVideoView.class);
    target.mLayoutController = Utils.findRequiredViewAsType(source, R.id.layout_controller, "field 'mLayoutController'", CustomController.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imageZhibo = Utils.findRequiredViewAsType(source, R.id.image_zhibo, "field 'imageZhibo'", ImageView.class);
    target.layoutZhibo = Utils.findRequiredViewAsType(source, R.id.layout_zhibo, "field 'layoutZhibo'", RelativeLayout.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.layoutSeeTimes = Utils.findRequiredViewAsType(source, R.id.layout_see_times, "field 'layoutSeeTimes'", RelativeLayout.class);
    target.hdTitle = Utils.findRequiredViewAsType(source, R.id.hd_title, "field 'hdTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
    // viewSplit and view are bound as plain View, so no class check is made for them.
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
    target.tabNewstype = Utils.findRequiredViewAsType(source, R.id.tab_newstype, "field 'tabNewstype'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.idToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'idToolbar'", Toolbar.class);
    target.layoutMudu = Utils.findRequiredViewAsType(source, R.id.layout_mudu, "field 'layoutMudu'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // zhiboStatus is filled from the text_zhibo id, not from an id matching its own name.
    target.zhiboStatus = Utils.findRequiredViewAsType(source, R.id.text_zhibo, "field 'zhiboStatus'", TextView.class);
    target.layoutStatusBar = Utils.findRequiredViewAsType(source, R.id.layout_status_bar, "field 'layoutStatusBar'", LinearLayout.class);
    target.imageStatusIcon = Utils.findRequiredViewAsType(source, R.id.image_status_icon, "field 'imageStatusIcon'", ImageView.class);
    target.statusLabel = Utils.findRequiredViewAsType(source, R.id.status_label, "field 'statusLabel'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view both fills a field and
    // gets a listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.status_text, "field 'statusText' and method 'onClick'");
    target.statusText = Utils.castView(view, R.id.status_text, "field 'statusText'", TextView.class);
    statusTextView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has finished,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views call the same target.onClick, which has to tell them apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    btnShareView = view;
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
    // The field is copied and nulled before anything is cleared, so a second unbind fails at the
    // check instead of clearing again.
    HDDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mLayoutController = null;
    target.toolbarTitle = null;
    target.imageZhibo = null;
    target.layoutZhibo = null;
    target.times = null;
    target.layoutSeeTimes = null;
    target.hdTitle = null;
    target.layoutTitle = null;
    target.time = null;
    target.layoutTime = null;
    target.viewSplit = null;
    target.tabNewstype = null;
    target.viewpager = null;
    target.idToolbar = null;
    target.layoutMudu = null;
    target.view = null;
    target.zhiboStatus = null;
    target.layoutStatusBar = null;
    target.imageStatusIcon = null;
    target.statusLabel = null;
    target.statusText = null;

    // Removing the listeners drops the anonymous listeners that still refer to target.
    statusTextView.setOnClickListener(null);
    statusTextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
