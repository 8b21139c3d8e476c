/*
 * Login screen offering an SMS-code flow by phone number and a WeChat authorization request, both
 * gated by the consent checkbox. BaseActivity.onCreate first runs initView, which builds the tip
 * text with two tappable document titles. It then runs initData, which may send a login with an
 * empty user id and clears any stored login. Button clicks reach onClick through
 * LoginActivity_ViewBinding, and a valid number leads to a code request whose success opens
 * MsgCodeActivity.
 */
package com.norraria.yantou.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.myinfo.DocumentActivity;
import com.norraria.yantou.activity.myinfo.MsgCodeActivity;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.BaseReq;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.ShortMsgCodeInfo;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import es.dmoral.toasty.Toasty;

/**
 * 登录页面
 *
 */

public class LoginActivity extends BaseActivity {

     @BindView(R.id.tip)
     public TextView tipTextView;

     @BindView(R.id.phone_num)
     public EditText phoneNum;

     @BindView(R.id.checkbox)
     public CheckBox checkBox;

     public SharedPreferencesUtil sharedPrefs;

     @Override
     public int getLayoutId() {
          return R.layout.activity_login;
     }

     @Override
     public void initData() {
          // Must be set here, because autoLogin's success callback writes through this field.
          sharedPrefs = BaseApplication.getInstance().getSharedPreferencesUtil();
          //如果是重新登录
          if (getIntent().getBooleanExtra("is_relogin", false)) {
               autoLogin();
          }
          getString(R.string.action_doing);
          Util.reportData(this, "report_0000032", "LoginActivity", "MainActivity", "", "");
          //用户登出
          if (Util.isLoggedIn()) {
               //把登录信息清除
               BaseApplication.concernTags = null;
               BaseApplication.getInstance().setLoginInfo(null);
               sharedPrefs.putString(Constant.USER_ICON_KEY, "");
               Util.saveObject("user_obj", null, sharedPrefs.getSharedPreferences());
          }
     }

     @Override
     public void initView() {
          //着重强调文档
          SpannableStringBuilder ssb = new SpannableStringBuilder();
          // The span offsets below count characters of this string. The prefix is 14 characters,
          // and the first bracketed title occupies 14..23. Index 24 holds the joining character,
          // and the second title occupies 25..36, ending the 37-character string. Editing the text
          // means recomputing all six ranges.
          String str = "登录注册即代表您已阅读并同意《示例应用隐私政策》和《示例应用用户使用协议》";
          ssb.append(str);
          // Tapping the first title opens DocumentActivity with TYPE_C; updateDrawState removes
          // the underline, so only the color spans mark the link.
          ClickableSpan clickableSpan = new ClickableSpan() {
               @Override
               public void onClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.DATA_KEY, Constant.TYPE_C);
                    Util.startActivityWithBundle(LoginActivity.this, DocumentActivity.class, bundle);
               }

               @Override
               public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
               }
          };
          // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end offset would join the span;
          // the builder is not edited afterwards, so only the ranges matter.
          ssb.setSpan(clickableSpan, 14, 24, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
          ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4369E5")), 14, 24, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
          ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#FFFFFF")), 14, 24, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

          // Tapping the second title opens DocumentActivity with TYPE_B, again without an
          // underline.
          ClickableSpan clickableSpan2 = new ClickableSpan() {
               @Override
               public void onClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.DATA_KEY, Constant.TYPE_B);
                    Util.startActivityWithBundle(LoginActivity.this, DocumentActivity.class, bundle);
               }

               @Override
               public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
               }
          };
          ssb.setSpan(clickableSpan2, 25, 37, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
          ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4369E5")), 25, 37, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
          ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#FFFFFF")), 25, 37, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
          tipTextView.setText(ssb);
          //点击事件生效
          tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
     }

     @Override
     public boolean isStatusBarEnabled() {
          // Together with isLightStatusBar returning true, this makes setupStatusBar set a
          // transparent bar and skip setStatusBarMode.
          return false;
     }

     @Override
     public boolean isLightStatusBar() {
          return true;
     }

     /**
      * 重新登录时以空用户获取token
      */
     public final void autoLogin() {
          // 登录验证
          BaseReq baseReq = new BaseReq();
          // This is the same empty-id login as AppStart.fetchUserInfo. On success the token is
          // stored under "_message_token" and the username is cleared. A LoginInfo with the empty
          // id and the token is then set on application and saved as "user_obj".
          baseReq.setUser_id("");
          HttpClient.subscribe(HttpClient.createService(MyInfoService.class).login(baseReq),
              new BaseObserverY<LoginInfo>(this, false) {

                   @Override
                   public void onSuccess(LoginInfo loginInfo) {
                        sharedPrefs.putString("_message_token", loginInfo.getToken());
                        sharedPrefs.putString(BaseApplication.USERNAME_KEY, "");
                        LoginInfo info = new LoginInfo();
                        info.setUser_id("");
                        info.setToken(loginInfo.getToken());
                        application.setLoginInfo(info);
                        // 把登录信息持久化到本地
                        Util.saveObject("user_obj",
                            info,
                            sharedPrefs.getSharedPreferences());
                        Util.saveAccount(LoginActivity.this, "");
                   }
              });
     }

     /**
      * 发送短信验证码
      */
     public final void sendMsgCode(ShortMsgCodeInfo shortMsgCodeInfo) {
          final String sentPhone = phoneNum.getText().toString();
          HttpClient.subscribe(HttpClient.createPublicService(MyInfoService.class).
                          sendShortMessage(shortMsgCodeInfo),
                  new BaseObserverY<String>(this, true) {

                       @Override
                       public void showError(int code, String msg) {
                            // After the base handling, code -1 shows a send-failure toast and -2 a
                            // toast for a resend within a minute; other codes get only the base
                            // handling.
                            super.showError(code, msg);
                            if (code == -1) {
                                 Toasty.normal(LoginActivity.this, "短信验证码发送失败", Toast.LENGTH_SHORT)
                                     .show();
                            } else if (code == -2) {
                                 Toasty.normal(LoginActivity.this, "两次验证码间隔少于1分钟", Toast.LENGTH_SHORT)
                                     .show();
                            }
                       }

                       @Override
                       public void onSuccess(String info) {
                            Toasty.normal(LoginActivity.this, "短信验证码发送成功", Toast.LENGTH_SHORT).show();
                            // The number is read from the field when the request is sent, and
                            // passed on to MsgCodeActivity as "PHONE_NUM".
                            Bundle bundle = new Bundle();
                            bundle.putString("PHONE_NUM", sentPhone);
                            Util.startActivityWithBundle(LoginActivity.this, MsgCodeActivity.class, bundle);
                       }
                  });
     }

     @Override
     public void onDestroy() {
          super.onDestroy();
     }

     @Override
     public void onPause() {
          super.onPause();
     }

     @Override
     public void onResume() {
          super.onResume();
     }

     @OnClick({R.id.webchat_login, R.id.btn_back, R.id.send_msgcode, R.id.btn_delete})
     public void onClick(View v) {
          switch (v.getId()) {
               case R.id.btn_back:
                    finish();
                    break;
               case R.id.webchat_login:
                    // WeChat login proceeds only with the consent box checked; otherwise the same
                    // consent toast as the SMS path is shown.
                    if (checkBox.isChecked()) {
                         loginWithWechat();
                    } else {
                         Toasty.normal(LoginActivity.this, "请阅读并同意《示例应用隐私政策》和《示例应用用户使用协议》", Toast.LENGTH_SHORT).show();
                    }
                    break;
               case R.id.send_msgcode:
                    String phone = phoneNum.getText().toString();
                    // The number is validated before consent is checked, so an invalid number
                    // shows the number error even when the box is unchecked.
                    if (StringUtils.isMobileNumber(phone)) {
                         if (checkBox.isChecked()) {
                              ShortMsgCodeInfo shortMsgCodeInfo = new ShortMsgCodeInfo();
                              // The phone number itself is sent as the request's user id.
                              shortMsgCodeInfo.setUser_id(phone);
                              sendMsgCode(shortMsgCodeInfo);
                         } else {
                              Toasty.normal(LoginActivity.this, "请阅读并同意《示例应用隐私政策》和《示例应用用户使用协议》", Toast.LENGTH_SHORT).show();
                         }
                    } else {
                         Toasty.normal(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                    break;
               case R.id.btn_delete:
                    // This only empties the field; a code request already sent is not affected.
                    phoneNum.setText("");
                    break;
          }
     }

     /**
      * 微信登录
      */
     public final void loginWithWechat() {
          IWXAPI api = BaseApplication.getInstance().getWxApi();
          // A null API handle and a missing WeChat app both lead to the not-installed toast.
          if (api != null && api.isWXAppInstalled()) {
               // send oauth request
               final SendAuth.Req req = new SendAuth.Req();
               // Requests the user-info scope; state is a fixed string sent along with the
               // request.
               req.scope = "snsapi_userinfo";
               req.state = "wechat_sdk_demo_test";
               api.sendReq(req);
          } else {
               Toast.makeText(LoginActivity.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
          }
     }
}
