/*
 * Launch screen that decides where the app goes first. onCreate reads two stored flags. On first
 * run it sends the user to GuideActivity and finishes. Otherwise it shows the splash layout, then
 * either shows the agreement dialog (not yet agreed) or calls startSplash directly. Agreeing
 * stores the flag and calls startSplash, which fades the splash in and opens MainActivity when the
 * fade ends. fetchUserInfo logs in with an empty user id and stores the returned token; both of
 * its call sites run it only while Util.isLoggedIn() is false.
 */
package com.norraria.yantou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.myinfo.DocumentActivity;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.dialog.AgreementDialog;
import com.norraria.yantou.model.BaseReq;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.utils.AppManager;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StatusBarUtil;
import com.norraria.yantou.utils.Util;
import com.orhanobut.logger.Logger;

/**
 * 启动页
 */

public class AppStart extends Activity {

    public static final String TAG = AppStart.class.getSimpleName();
    public SharedPreferencesUtil sharedPrefsUtil;
    public BaseApplication application;
    /**
     * Copy of AGREE_DOCUMENT_KEY taken once in onCreate; the agree button writes the preference
     * but does not update this field.
     */
    public boolean agreed = false;
    /**
     * Built only on the non-first-run path, so it stays null after the redirect to GuideActivity,
     * as do the four views below.
     */
    public AgreementDialog agreementDialog;
    public TextView document1View;
    public TextView document2View;
    public TextView cancelView;
    public TextView agreeView;

    /**
     * 以空用户请求登录并保存返回的token
     */
    public final void fetchUserInfo() {

        // The request carries an empty user id, so the token obtained is not tied to any phone
        // number or account.
        BaseReq baseReq = new BaseReq();
        baseReq.setUser_id("");
        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).login(baseReq),
                new BaseObserverY<LoginInfo>(this, false) {

                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        // On success the token goes to preferences under "_message_token" and the
                        // stored username is blanked. A fresh LoginInfo holding only the empty id
                        // and this token then replaces the application's login info and is saved
                        // as "user_obj".
                        sharedPrefsUtil.putString("_message_token", loginInfo.getToken());
                        sharedPrefsUtil.putString(BaseApplication.USERNAME_KEY, "");
                        LoginInfo info = new LoginInfo();
                        info.setUser_id("");
                        info.setToken(loginInfo.getToken());
                        application.setLoginInfo(info);
                        // 把登录信息持久化到本地
                        Util.saveObject("user_obj",
                                info,
                                sharedPrefsUtil.getSharedPreferences());
                        Util.saveAccount(AppStart.this, "");
                    }
                });
    }

    public final void startSplash(final View splashView) {
        //目前是先登录后进入主页面
        if (!Util.isLoggedIn()) {
            fetchUserInfo();
        }
        Util.reportData(this,
                "report_000001",
                "AppStart",
                "",
                "",
                "");
        // 渐变展示启动屏
        AlphaAnimation aa = new AlphaAnimation(.6f, 1.0f);
        // Opacity goes from 0.6 to 1.0 over 1500 ms, so the splash is never fully transparent and
        // MainActivity opens about 1.5 s after the fade starts.
        aa.setDuration(1500);
        splashView.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // Finishing here removes the launch screen from the back stack, so Back from
                // MainActivity does not return to it.
                Intent intent = new Intent(AppStart.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //关闭整个应用
        AppManager.getAppManager().appExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d("app starting...");
        application = BaseApplication.getInstance();
        sharedPrefsUtil = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        agreed = sharedPrefsUtil.getBoolean(BaseApplication.AGREE_DOCUMENT_KEY);
        // The login starts this early only when the user has already agreed; otherwise it waits
        // until agree is tapped and startSplash runs.
        if (!Util.isLoggedIn() && agreed) {
            fetchUserInfo();
        }
        StatusBarUtil.setTransparentStatusBar(this);
        //选择活动加入活动管理
        AppManager.getAppManager().addActivity(this);
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        boolean isFirstRun = spUtil.getBoolean(BaseApplication.FIRST_RUN_KEY);
        // The flag is cleared before leaving, so the guide appears once; the next launch takes the
        // else branch and reaches the agreement dialog or the splash.
        if (isFirstRun) {
            spUtil.putBoolean(BaseApplication.FIRST_RUN_KEY, false);
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            final View splashView = View.inflate(this, R.layout.app_start, null);
            setContentView(splashView);
            agreementDialog = DialogFactory.createAgreementDialog(this);
            // Not cancelable, so Back or a tap outside cannot dismiss it; the only ways out are
            // the agree and cancel views.
            agreementDialog.setCancelable(false);
            // These ids are looked up in the dialog's own views, not in the splash layout.
            document1View = agreementDialog.findViewById(R.id.document1);
            document2View = agreementDialog.findViewById(R.id.document2);

            document1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Both document links open DocumentActivity; only the value under DATA_KEY
                    // differs, TYPE_B here and TYPE_C for the second link.
                    bundle.putString(Constant.DATA_KEY, Constant.TYPE_B);
                    Util.startActivityWithBundle(AppStart.this, DocumentActivity.class, bundle);
                }
            });

            document2View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.DATA_KEY, Constant.TYPE_C);
                    Util.startActivityWithBundle(AppStart.this, DocumentActivity.class, bundle);
                }
            });

            cancelView = agreementDialog.findViewById(R.id.cancel);
            agreeView = agreementDialog.findViewById(R.id.agree);

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel exits through AppManager without storing anything, so the dialog is
                    // shown again on the next launch.
                    AppManager.getAppManager().appExit();
                    agreementDialog.dismiss();
                }
            });

            agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is saved before the splash starts, so later launches skip the
                    // dialog and go straight to startSplash.
                    sharedPrefsUtil.putBoolean(BaseApplication.AGREE_DOCUMENT_KEY, true);
                    agreementDialog.dismiss();
                    startSplash(splashView);
                }
            });


            // Example: with agreed false on a later launch, the dialog shows and nothing else
            // happens until a button is tapped; with agreed true, the 1.5 s fade begins at once.
            if (!agreed) {
                agreementDialog.show();
            } else {
                startSplash(splashView);
            }

        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
