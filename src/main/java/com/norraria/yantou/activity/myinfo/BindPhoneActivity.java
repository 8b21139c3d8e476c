/*
 * Asks for a phone number to bind to a login, requests an SMS code for it, and then hands over to
 * MsgCodeActivity. The login info comes in the starting intent under Constant.DATA_KEY and is
 * passed on unchanged, along with the number and the type "bind_phone". Nothing leaves this screen
 * until isMobileNumber accepts the input and the send-code call succeeds.
 */
package com.norraria.yantou.activity.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.ShortMsgCodeInfo;
import com.norraria.yantou.model.WXLoginInfo;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;

import es.dmoral.toasty.Toasty;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    public EditText phoneNum;

    /**
     * Read once in initData and only forwarded. It is null if the starting intent carried no extra
     * under Constant.DATA_KEY.
     */
    public WXLoginInfo loginInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        loginInfo = (WXLoginInfo) getIntent().getSerializableExtra(Constant.DATA_KEY);
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.btn_back, R.id.text_next})
    public void onClick(View view) {
        String phoneNumber;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.text_next:
                phoneNumber = phoneNum.getText().toString();

                // Input that isMobileNumber rejects stops here with a toast, and no request is
                // made.
                if (!StringUtils.isMobileNumber(phoneNumber)) {
                    Toasty.normal(BindPhoneActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                ShortMsgCodeInfo codeInfo = new ShortMsgCodeInfo();
                // The phone number itself is sent as the user_id of the code request.
                codeInfo.setUser_id(phoneNumber);
                sendShortMsgCode(codeInfo);

                break;
            default:
        }
    }

    public final void sendShortMsgCode(ShortMsgCodeInfo codeInfo) {
        // The number as it stands when the code is requested.
        final String requestedPhone = phoneNum.getText().toString();

        // On failure the base handler runs and a toast appears, and the screen stays open. This
        // activity is not finished on success, so going back from the code screen returns here.
        HttpClient.subscribe(HttpClient.createPublicService(MyInfoService.class).sendShortMessage(codeInfo), new BaseObserverY<String>(this, true) {
            @Override
            public void showError(int errCode, String errMsg) {
                super.showError(errCode, errMsg);

                Toasty.normal(BindPhoneActivity.this, "短信验证码发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String token) {
                Toasty.normal(BindPhoneActivity.this, "短信验证码发送成功", Toast.LENGTH_SHORT).show();

                // The number captured when the request was sent is forwarded, so an edit made
                // while waiting is ignored.
                Bundle bundle = new Bundle();
                bundle.putString("PHONE_NUM", requestedPhone);
                bundle.putString("type", "bind_phone");
                bundle.putSerializable(Constant.DATA_KEY, BindPhoneActivity.this.loginInfo);
                Util.startActivityWithBundle(BindPhoneActivity.this, MsgCodeActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
