/*
 * Sets up process-wide state when the app process starts: it stores itself in the static instance
 * so the static helpers (toasts, getAppContext, getDaoSession) can reach it, records the first-run
 * flag, loads the saved login from shared preferences, opens the database, and starts counting
 * started activities. Static getters return null until onCreate has run. The login held here lives
 * only in memory until a caller persists it. The WeChat API object is created on first use and
 * then kept.
 */
package com.norraria.yantou;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norraria.yantou.greendao.DaoSession;
import com.norraria.yantou.greendao.UserAuthorityDetailDao;
import com.norraria.yantou.model.GetConcernTagsResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.service.PlayService;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.CrashHandler;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：全局的登录信息、数据库会话和偏好设置
 */
public class BaseApplication extends Application {

    /** 登录用户名（手机号）的偏好键 */
    public static final String USERNAME_KEY = "username";
    /** 是否已同意用户协议的偏好键 */
    public static final String AGREE_DOCUMENT_KEY = "agree_document";
    /** 是否首次运行的偏好键 */
    public static final String FIRST_RUN_KEY = "first_run";

    /** 用户关注的标签（自选） */
    public static GetConcernTagsResp concernTags;
    /** 上一次跳转重新登录的时间（毫秒），用于去抖 */
    public static long lastTimestamp;

    public static BaseApplication instance;
    public static DaoSession daoSession;

    public LoginInfo loginInfo;
    public IWXAPI wxApi;
    public int startedActivityCount;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static void showToast(int resId) {
        Toast.makeText(instance, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that showToast, getInstance and getAppContext work for everything that runs
        // after this; before this line they see null.
        instance = this;
        CrashHandler.getInstance().init(this);
        // 没有记录时即为首次运行，AppStart据此打开引导页
        if (!getSharedPreferencesUtil().getSharedPreferences().contains(FIRST_RUN_KEY)) {
            // The flag is written only when the key is absent, so a value stored later is not
            // overwritten on the next start.
            getSharedPreferencesUtil().putBoolean(FIRST_RUN_KEY, true);
        }
        refresh();
        // The static daoSession stays null until this line, so getDaoSession must not be called
        // earlier in start-up.
        initDatabase();
        // Application.onCreate runs before any activity starts, so the counter starts at zero with
        // nothing missed.
        registerActivityLifecycleCallbacks(new ActivityCounter());
    }

    /**
     * 打开数据库并建立DaoSession；首次打开时建表
     */
    public final void initDatabase() {
        // Version 1 and no onUpgrade override: the table is created only when the database file is
        // first created.
        DatabaseOpenHelper helper = new DatabaseOpenHelper(this, "yantou.db", 1) {
            @Override
            public void onCreate(Database db) {
                // Passing false omits IF NOT EXISTS; this runs only on a new file, so the table
                // cannot exist yet.
                UserAuthorityDetailDao.createTable(db, false);
            }
        };
        // Opening the writable database creates the file on first run, which triggers the onCreate
        // above.
        Database db = helper.getWritableDb();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(UserAuthorityDetailDao.class, new DaoConfig(db, UserAuthorityDetailDao.class));
        // With the Session identity scope, loading the same key twice in this session returns the
        // same entity object.
        daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * 从偏好设置读回登录时保存的"user_obj"
     */
    public void refresh() {
        // The key must match the one used when the login was saved.
        loginInfo = (LoginInfo) Util.loadObject("user_obj", getSharedPreferencesUtil().getSharedPreferences());
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /**
     * 只改内存中的登录信息；持久化由调用方用Util.saveObject("user_obj", ...)完成
     */
    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * 当前用户id，未登录时为空串（不叫getUserId：ContextWrapper已有隐藏的int getUserId()）
     */
    public String getLoginUserId() {
        return loginInfo != null ? loginInfo.getUser_id() : "";
    }

    public SharedPreferencesUtil getSharedPreferencesUtil() {
        return SharedPreferencesUtil.getInstance(this);
    }

    /**
     * 处于started状态的Activity数；为0时应用在后台
     */
    public int getStartedActivityCount() {
        return startedActivityCount;
    }

    /**
     * 微信SDK接口，首次使用时创建并注册Constant.WX_APP_ID
     */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, false);
            // Registration happens once per process, because the created object is cached in
            // wxApi.
            wxApi.registerApp(Constant.WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * 停止语音播报服务
     */
    public void stopPlayService() {
        stopService(new Intent(this, PlayService.class));
    }

    /**
     * 统计started状态的Activity
     */
    public class ActivityCounter implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            // Counts up on start and down on stop. When activity A opens B, B starts before A
            // stops, so the count goes 1 to 2 to 1 and never drops to 0 in between.
            startedActivityCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
