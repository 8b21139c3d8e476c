/*
 * Handles the result of a WeChat login request made through the IWXAPI. onCreate passes the intent
 * to the SDK, which calls back onResp. A successful auth code is posted to the server. The reply
 * either sends a user without a user id to phone binding, or stores the token, user id and login
 * info and opens the main screen. The activity finishes after the server reply, and also on failed
 * or cancelled responses.
 */
package com.norraria.yantou.wxapi;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.myinfo.BindPhoneActivity;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.WXLoginInfo;
import com.norraria.yantou.model.WxLoginReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

/**
 * 微信客户端回调activity示例
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
	public IWXAPI api;
    public SharedPreferencesUtil prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The SDK is created before handleIntent; prefs is read only in the server reply, not
        // during handleIntent itself.
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, false);
		api.handleIntent(getIntent(), this);

        prefs = BaseApplication.getInstance().getSharedPreferencesUtil();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK looks at the response type; every other error code falls through to
		// finish().
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			switch (resp.getType()){
		      // Type 1 is cast to SendAuth.Resp and its code is sent to the server; the activity
		      // stays open until the reply arrives.
		      case 1:
		         String code = ((SendAuth.Resp) resp).code ;
		         WxLoginReq wxLoginReq = new WxLoginReq();
		         wxLoginReq.setCode(code);
		         loginWithWx(wxLoginReq);
		         Logger.t(WXEntryActivity.class.getSimpleName()).d(code.toString() + "");
		         return;
		      // break leaves only the inner switch, so type 2 falls through into the outer cases
		      // and finishes. Any other type returns and leaves the activity open.
		      case 2:
		         break;
		      default:
		         return;
			}
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
		case BaseResp.ErrCode.ERR_USER_CANCEL:
		default:
				finish();
		  }
	}

    public final void loginWithWx(WxLoginReq wxLoginReq){
        HttpClient.subscribe(HttpClient.createPublicService(MyInfoService.class)
                .loginWithWechat(wxLoginReq), new BaseObserverY<WXLoginInfo>(this,true) {
            @Override
            public void onSuccess(WXLoginInfo loginInfo) {
                Bundle bundle = new Bundle();
                String userId = loginInfo.getUser_id();
                // An empty user id sends the whole reply to BindPhoneActivity under DATA_KEY.
                if(StringUtils.isEmpty(userId)){
                    bundle.putSerializable(Constant.DATA_KEY, loginInfo);
                    Util.startActivityWithBundle(WXEntryActivity.this, BindPhoneActivity.class, bundle);
                }else{
                    String authToken = loginInfo.getToken();
                    // With a user id but an empty token, nothing is stored and no screen opens;
                    // the activity still finishes below.
                    if(!StringUtils.isEmpty(authToken)){
                        // Token and user id go to preferences first. Then the LoginInfo object is
                        // built and saved both in memory and serialized under "user_obj".
                        prefs.putString("_message_token", authToken);
                        prefs.putString(BaseApplication.USERNAME_KEY, userId);

                        LoginInfo loginUser  = new LoginInfo();
                        // Avatar and nickname come from the nested wx info object of the reply.
                        loginUser.setHeadimgurl(loginInfo.getWx_info().getHeadimgurl());
                        loginUser.setNickname(loginInfo.getWx_info().getNickname());
                        loginUser.setUser_id(userId);
                        loginUser.setToken(loginInfo.getToken());
                        BaseApplication.getInstance().setLoginInfo(loginUser);
                        Util.saveObject("user_obj", loginUser, prefs.getSharedPreferences());

                        Util.saveAccount(WXEntryActivity.this, userId);
                        Util.startActivityWithBundle(WXEntryActivity.this, MainActivity.class, null);
                    }
                }
                WXEntryActivity.this.finish();
            }

            @Override
            public void showError(int code, String error) {
                // On error the activity finishes and the error message is shown as a toast.
                super.showError(code, error);
                WXEntryActivity.this.finish();
                Toasty.normal(WXEntryActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        } );
    }

}
