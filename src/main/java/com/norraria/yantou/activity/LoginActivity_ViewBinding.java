/*
 * Connects LoginActivity's fields and click handler to views under a given root. The constructor
 * fills tipTextView, phoneNum and checkBox and routes clicks on four views to target.onClick;
 * unbind reverses all of it. The four View fields keep those views so their listeners can be
 * removed later.
 */
package com.norraria.yantou.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;

public class LoginActivity_ViewBinding implements Unbinder {
	public LoginActivity target;

	public View backButtonView;
	public View wechatLoginView;
	public View sendMsgCodeView;
	public View deleteButtonView;

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing or the view has another type, so a
		// layout change fails here instead of later with a null field.
		target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipTextView'", TextView.class);
		target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
		backButtonView = view;
		// DebouncingOnClickListener drops a click arriving within the debounce window of the
		// previous one, so a quick double tap does not call onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.webchat_login, "method 'onClick'");
		wechatLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.send_msgcode, "method 'onClick'");
		sendMsgCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
		deleteButtonView = view;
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
		LoginActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tipTextView = null;
		target.phoneNum = null;
		target.checkBox = null;

		// Each listener captures the activity as target, so the listeners are removed to stop the
		// views from keeping the activity reachable.
		backButtonView.setOnClickListener(null);
		backButtonView = null;
		wechatLoginView.setOnClickListener(null);
		wechatLoginView = null;
		sendMsgCodeView.setOnClickListener(null);
		sendMsgCodeView = null;
		deleteButtonView.setOnClickListener(null);
		deleteButtonView = null;
	}
}
