/*
 * Binds a MsgCodeActivity to its layout. It fills the code input, phone text and send text fields
 * and sends clicks on the send text and the back button to the activity's onClick. unbind, allowed
 * once, nulls the three fields and detaches both listeners.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.maning.pswedittextlibrary.MNPasswordEditText;

public class MsgCodeActivity_ViewBinding implements Unbinder {

  private MsgCodeActivity target;

  private View backButton;

  private View sendMsgCodeButton;

  @UiThread
  public MsgCodeActivity_ViewBinding(MsgCodeActivity target, View source) {
    this.target = target;

    View view;
    target.msgCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'msgCode'", MNPasswordEditText.class);
    target.telTextView = Utils.findRequiredViewAsType(source, R.id.tel, "field 'telTextView'", TextView.class);
    // send_msgcode is both a field and a click target, so it is looked up once and then cast to
    // TextView. castView throws if the view at that id is another type, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.send_msgcode, "field 'sendTextView' and method 'onClick'");
    target.sendTextView = Utils.castView(view, R.id.send_msgcode, "field 'sendTextView'", TextView.class);
    sendMsgCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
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
    MsgCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.msgCode = null;
    target.telTextView = null;
    target.sendTextView = null;

    sendMsgCodeButton.setOnClickListener(null);
    sendMsgCodeButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
