/*
 * Completes a sign-in or a phone binding with a short message code. initData reads the phone
 * number, a mode string and optional WXLoginInfo data from the launching intent, and initView
 * watches the code input. When the input is full, the code goes to the bindWechat request if the
 * mode is "bind_phone" and to the registerAndLogin request otherwise. On success, both paths store
 * the token, the phone and a LoginInfo in shared preferences and open MainActivity. The send
 * button requests a new code and restarts a countdown.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.ShortMsgCodeInfo;
import com.norraria.yantou.model.WXLoginInfo;
import com.norraria.yantou.model.WxBindPhoneReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.CountDownTimerUtils;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

public class MsgCodeActivity extends BaseActivity {

    private static final String TAG = MsgCodeActivity.class.getSimpleName();

    public MsgCodeActivity() {
    }

    @BindView(R.id.code)
    MNPasswordEditText msgCode;
    @BindView(R.id.tel)
    TextView telTextView;
    @BindView(R.id.send_msgcode)
    TextView sendTextView;

    private SharedPreferencesUtil sharedPreferencesUtil;
    private String phone;

    /**
     * initData overwrites this default with the intent extra, which is null when absent; the check
     * uses "bind_phone".equals(type), so null falls through to the login path.
     */
    private String type = "";

    /**
     * Read only on the bind_phone path, which requires the intent to carry a WXLoginInfo under
     * DATA_KEY with its wx_info set.
     */
    private WXLoginInfo wxLoginInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_code;
    }

    @Override
    public void initData() {

        sharedPreferencesUtil = BaseApplication.getInstance().getSharedPreferencesUtil();
        phone = getIntent().getStringExtra("PHONE_NUM");
        type = getIntent().getStringExtra("type");
        wxLoginInfo = (WXLoginInfo) getIntent().getSerializableExtra(Constant.DATA_KEY);
        // The phone text view keeps its layout text when the extra is missing or blank, yet phone
        // is still used as user_id in the send, login and bind requests.
        if (!StringUtils.isBlank(phone)) {
            telTextView.setText(phone);
        }
    }

    @Override
    public void initView() {
        msgCode.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String content, boolean isPWDFull) {
                if (isPWDFull) {
                    if ("bind_phone".equals(type)) {
                        WxBindPhoneReq wxBindPhoneReq = new WxBindPhoneReq();
                        wxBindPhoneReq.setUser_id(phone);
                        wxBindPhoneReq.setOpen_id(wxLoginInfo.getWx_info().getOpenid());
                        wxBindPhoneReq.setUnion_id(wxLoginInfo.getWx_info().getUnionid());
                        wxBindPhoneReq.setShort_msg(content);
                        bindWxPhone(wxBindPhoneReq);
                    } else {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setUser_id(phone);
                        loginInfo.setShort_msg(content);
                        loginByMsgCode(loginInfo);
                    }
                }
            }
        });
        // Hands the send text view to a countdown of 60 * 1000 = 60000 ms with 1000 ms ticks,
        // which is 60 ticks, started as soon as the screen opens and before any send from this
        // screen.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(sendTextView, 60 * 1000, 1000);
        countDownTimerUtils.start();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.send_msgcode:
                // Requests a fresh code for the phone from the intent and starts a new 60000 ms
                // countdown on the send button.
                ShortMsgCodeInfo shortMsgCodeInfo = new ShortMsgCodeInfo();
                shortMsgCodeInfo.setUser_id(phone);
                sendMsgCode(shortMsgCodeInfo);
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(sendTextView, 60 * 1000, 1000);
                countDownTimerUtils.start();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loginByMsgCode(LoginInfo account) {
        MyInfoService orderService = HttpClient.createPublicService(MyInfoService.class);
        // Every request here passes this activity and true to BaseObserverY; each showError
        // override calls super.showError first and then shows its own toast.
        HttpClient.subscribe(orderService.registerAndLogin(account), new BaseObserverY<LoginInfo>(this, true) {
            @Override
            public void showError(int error, String info) {
                super.showError(error, info);
                // Error code 2 shows the server's info text; any other code shows a fixed
                // login-failure message. The context is this activity in both cases.
                Toasty.normal(error == 2 ? MsgCodeActivity.this : MsgCodeActivity.this, error == 2 ? info : "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(LoginInfo loginInfo) {

                if (loginInfo == null) {
                    return;
                }
                Logger.t(TAG).d("login successfully, ");
                Util.reportData(MsgCodeActivity.this, "report_0000033", "MsgCodeActivity", "MainActivity", "", "");

                String token = loginInfo.getToken();
                // A null result returns before anything else; a result without a token returns
                // after the report call but before any preference is written, leaving this screen
                // open.
                if (token == null || token.equals("")) {
                    return;
                }
                // Stores the token under "_message_token", the phone under USERNAME_KEY and the
                // whole LoginInfo under "user_obj", and sets it on the application before
                // MainActivity opens and this screen finishes.
                sharedPreferencesUtil.putString("_message_token", token);
                sharedPreferencesUtil.putString(BaseApplication.USERNAME_KEY, phone);
                application.setLoginInfo(loginInfo);
                Util.saveObject("user_obj", loginInfo, sharedPreferencesUtil.getSharedPreferences());
                Util.saveAccount(MsgCodeActivity.this, loginInfo.getUser_id());
                Toasty.normal(MsgCodeActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                Util.startActivityWithBundle(MsgCodeActivity.this, MainActivity.class, null);
                finish();
            }
        });
    }

    private void sendMsgCode(ShortMsgCodeInfo shortMsgCodeInfo) {
        MyInfoService orderService = HttpClient.createPublicService(MyInfoService.class);
        HttpClient.subscribe(orderService.sendShortMessage(shortMsgCodeInfo), new BaseObserverY<String>(this, true) {
            @Override
            public void showError(int error, String info) {
                super.showError(error, info);
                // -1	短信验证码发送失败
                //-2	两次验证码间隔少于1分钟
                //-3	最近1小时验证码数量超过10次
                switch (error) {
                    case -1:
                        Toasty.normal(MsgCodeActivity.this, "短信验证码发送失败", Toast.LENGTH_SHORT).show();
                        break;
                    case -2:
                        Toasty.normal(MsgCodeActivity.this, "两次验证码间隔少于1分钟", Toast.LENGTH_SHORT).show();
                        break;
                    case -3:
                        Toasty.normal(MsgCodeActivity.this, "最近1小时验证码数量超过10次", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onSuccess(String info) {
                Toasty.normal(MsgCodeActivity.this, "短信验证码发送成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindWxPhone(WxBindPhoneReq req) {
        MyInfoService orderService = HttpClient.createPublicService(MyInfoService.class);
        HttpClient.subscribe(orderService.bindWechat(req), new BaseObserverY<WXLoginInfo>(this, true) {
            @Override
            public void showError(int error, String info) {
                super.showError(error, info);
                // Every bind failure, whatever its code, shows the same message about a wrong
                // code.
                Toasty.normal(MsgCodeActivity.this, "短信验证码错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(WXLoginInfo info) {
                // A null result skips storing and navigation, but the screen still finishes.
                if (info != null) {
                    sharedPreferencesUtil.putString("_message_token", info.getToken());
                    sharedPreferencesUtil.putString(BaseApplication.USERNAME_KEY, phone);
                    // WXLoginInfo is copied field by field into a new LoginInfo, so only the head
                    // image URL, nickname, user id and token are kept in the saved user object.
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setHeadimgurl(info.getHeadimgurl());
                    loginInfo.setNickname(info.getNickname());
                    loginInfo.setUser_id(info.getUser_id());
                    loginInfo.setToken(info.getToken());
                    BaseApplication.getInstance().setLoginInfo(loginInfo);
                    Util.saveObject("user_obj", loginInfo, sharedPreferencesUtil.getSharedPreferences());
                    Util.saveAccount(MsgCodeActivity.this, info.getUser_id());
                    Util.startActivityWithBundle(MsgCodeActivity.this, MainActivity.class, null);

                }
                finish();
            }
        });
    }

}
