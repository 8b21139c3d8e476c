/*
 * Binds MyHistoryActivity's list, edit panel, select-all box, refresh layout and edit button to
 * the inflated layout. Clicks on the edit, back and delete buttons all go to the activity's
 * onClick, whose switch on view id tells them apart. unbind clears the fields and the listeners.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyHistoryActivity_ViewBinding implements Unbinder {
  private MyHistoryActivity target;

  private View editBtnView;

  private View backView;

  private View deleteView;

  /**
   * Each required view must be present with the expected type, or binding fails. text_btn is both
   * stored as editBtn and given a click listener.
   */
  @UiThread
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
    target.checkBoxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkBoxAll'", CheckBox.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.text_btn, "field 'editBtn' and method 'onClick'");
    target.editBtn = Utils.castView(view, R.id.text_btn, "field 'editBtn'", TextView.class);
    editBtnView = view;
    // Each DebouncingOnClickListener drops a click that follows too quickly on a previous one
    // before passing it to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delet, "method 'onClick'");
    deleteView = view;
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
    MyHistoryActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editLayout = null;
    target.checkBoxAll = null;
    target.refreshLayout = null;
    target.editBtn = null;

    // Listeners are removed so the kept buttons no longer call back into the cleared activity.
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
