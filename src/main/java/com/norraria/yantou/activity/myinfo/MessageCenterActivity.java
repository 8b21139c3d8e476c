/*
 * Shows the message center screen: getLayoutId supplies the layout resource, and taps that the
 * generated binding routes to onClick either close the screen or open one of two list screens,
 * chosen by the clicked view's id.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.utils.Util;

public class MessageCenterActivity extends BaseActivity {

    public MessageCenterActivity() {
    }

    @BindView(R.id.redian)
    TextView redian;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @OnClick
    public void onClick(View view) {
        // The binding attaches this handler to five views, but only btn_back, kx_layout and
        // ar_layout have cases here; a tap on any other bound id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.kx_layout:
                // Passes no bundle, so the list screen starts without extras.
                Util.startActivityWithBundle(this, TsKXListActivity.class, null);

                break;
            case R.id.ar_layout:
                Util.startActivityWithBundle(this, TsArListActivity.class, null);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
