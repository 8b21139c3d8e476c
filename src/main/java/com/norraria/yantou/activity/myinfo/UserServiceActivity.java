/*
 * Offers three actions on a customer-service screen: back, a copy row that opens
 * SinglePhotoViewActivity with the "add_wx" flag set, and an advice row. The advice row goes to
 * AdviseActivity when a user is logged in, and to LoginActivity otherwise.
 */
package com.norraria.yantou.activity.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.SinglePhotoViewActivity;
import com.norraria.yantou.utils.Util;

public class UserServiceActivity extends BaseActivity {
    @BindView(R.id.webchat)
    TextView webchat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userservice;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_back,
            R.id.text_copy,
            R.id.advise_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            // The flag travels in the bundle under "add_wx" and tells SinglePhotoViewActivity
            // which content to show.
            case R.id.text_copy: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("add_wx", true);
                Util.startActivityWithBundle(UserServiceActivity.this,
                        SinglePhotoViewActivity.class, bundle);

                break;
            }
            case R.id.advise_layout: {
                // A logged-out user is sent to LoginActivity, and the return skips the
                // AdviseActivity launch below.
                if (!Util.isLoggedIn()) {
                    Util.startActivityWithBundle(UserServiceActivity.this, LoginActivity.class, null);
                    return;
                }
                Util.startActivityWithBundle(UserServiceActivity.this, AdviseActivity.class, null);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
