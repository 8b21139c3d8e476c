/*
 * Hosts the main screen: a bottom navigation bar swaps four tab fragments in one container, and
 * startup fires background requests. initData checks the network first and returns early when
 * offline. Otherwise it loads the user's profile icon, gets an anonymous token when nobody is
 * logged in, loads followed tags, clears three stored filter keys, asks for storage and camera
 * permissions and starts SocketService. onResume reloads the user's authority rows into the local
 * database and restarts SocketService if it has stopped. A second back press within two seconds
 * stops the service, clears the same keys, cancels notifications and exits the app.
 */
package com.norraria.yantou.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.db.DaoUtil;
import com.norraria.yantou.entity.UserAuthorityDetail;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.fragment.CPFragment;
import com.norraria.yantou.fragment.HDFragment;
import com.norraria.yantou.fragment.KXFragment;
import com.norraria.yantou.fragment.YJFragment;
import com.norraria.yantou.greendao.DaoSession;
import com.norraria.yantou.greendao.UserAuthorityDetailDao;
import com.norraria.yantou.model.BaseReq;
import com.norraria.yantou.model.GetConcernTagsResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.UserAuthorityResp;
import com.norraria.yantou.model.UserInfoBean;
import com.norraria.yantou.service.SocketService;
import com.norraria.yantou.utils.AppManager;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.NotificationUtils;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity1 extends BaseActivity {

    /**
     * Tag for the Logger output in requestPermissions; it takes the simple name of MainActivity,
     * not of this class.
     */
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Set by the first back press and reset by a delayed task 2000 ms later; only a press while it
     * is true exits.
     */
    public boolean backPressed = false;

    public FragmentManager fragmentManager;
    /**
     * The four tab fragments are created once in initView, and navigationListener reuses these
     * same objects on every tab switch instead of creating new ones.
     */
    public KXFragment kxFragment;
    public YJFragment yjFragment;
    public HDFragment hdFragment;
    public CPFragment cpFragment;

    /**
     * Assigned only inside the loadUserAuthority callback, just before it is used to build the
     * DaoUtil.
     */
    public DaoSession daoSession;

    static {
        String wxAppId = Constant.WX_APP_ID;
    }

    /**
     * Filled by MainActivity1_ViewBinding, so it is null until binding has run.
     */
    @BindView(R.id.navigation)
    public BottomNavigationView mNavigation;
    /**
     * Shared by clearPreferences and the request callbacks, which write the token, icon and tag
     * data through it.
     */
    public SharedPreferencesUtil prefsUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        //判断网络是否连接
        if (!Util.isNetworkConnected()) {
            // The early return skips everything below: no token request, no preference clearing,
            // no permission request and no service start; onResume can still start the service
            // later.
            BaseApplication.showToast("网络连接不可用");
            return;
        }
        loadUserInfo();
        //判断当前用户是否登录
        if (!Util.isLoggedIn()) {
            // Runs only when the user is not logged in, and logs in with an empty user id, which
            // makes an anonymous identity.
            refreshToken();
        }
        //根据用户id加载关注标签数据
        loadConcernTags();

        // Assigned here so the stored values below and the request callbacks can use it.
        prefsUtil = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        //清空保存的信息
        clearPreferences();
        //动态获取权限
        requestPermissions();

        // The service is found by its fully qualified class name, so this string must match
        // SocketService's package and name.
        if (!Util.isServiceRunning(MainActivity1.this, "com.norraria.yantou.service.SocketService")) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), SocketService.class);
            startService(intent);
        }
    }

    @Override
    public void initView() {
        mNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // A null tint list makes the bar show each icon in its own drawable colors.
        mNavigation.setItemIconTintList(null);

        kxFragment = new KXFragment();
        yjFragment = new YJFragment();
        hdFragment = new HDFragment();
        cpFragment = new CPFragment();

        fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The first tab is added as the initial content; commitNow runs the transaction at once
        // rather than queuing it.
        fragmentTransaction.add(R.id.content, kxFragment);
        fragmentTransaction.commitNow();
        DialogFactory.createUpdateDialog(MainActivity1.this);
    }

    /**
     * 双击返回退出，退出时关闭服务并清除缓存
     */
    @Override
    public void onBackPressed() {

        if (backPressed) {
            // The second press within the window: the default back handling runs first, then the
            // service, stored keys and notifications are cleaned up before appExit.
            super.onBackPressed();
            //关闭服务
            Intent intent = new Intent();
            intent.setClass(this, SocketService.class);
            stopService(intent);
            //清楚缓存
            clearPreferences();
            NotificationUtils.getInstance().cancelAll();

            AppManager.getAppManager().appExit();
        } else {
            backPressed = true;
            BaseApplication.showToast(R.string.tip_double_click_exit);

            // A Handler built without a Looper runs on the current thread, here the UI thread, so
            // backPressed is cleared on that thread after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Authority is reloaded on every resume whenever login info exists, even when its user id
        // is empty.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            loadUserAuthority(loginInfo.getUser_id());
        }
        if (!Util.isServiceRunning(MainActivity1.this, "com.norraria.yantou.service.SocketService")) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), SocketService.class);
            startService(intent);
        }
    }

    /**
     * 清空保存的信息
     */
    private void clearPreferences() {
        // Created here when still null, since initData returns early when offline and leaves
        // prefsUtil unset before a back press can call this.
        if (prefsUtil == null) {
            prefsUtil = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        }

        prefsUtil.remove(Constant.IS_IMPORTANT_KEY);
        prefsUtil.remove(Constant.IS_PRO_KEY);
        prefsUtil.remove(Constant.SELECT_DATE_KEY);

    }

    /**
     * Reads fragmentManager and the fragments, so it must not fire before initView has set them.
     * menu3 opens cpFragment and menu4 opens hdFragment. An unknown id returns false, so that item
     * is not marked selected; returning true marks the tapped item selected.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            BaseFragment currentFrag;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            switch (item.getItemId()) {
                case R.id.navigation_menu1:
                    currentFrag = kxFragment;
                    break;
                case R.id.navigation_menu2:
                    currentFrag = yjFragment;
                    break;
                case R.id.navigation_menu3:
                    currentFrag = cpFragment;
                    break;
                case R.id.navigation_menu4:
                    currentFrag = hdFragment;
                    break;
                default:
                    return false;
            }
            // replace removes whatever fragment is in the container and puts the chosen one there,
            // committed at once.
            fragmentTransaction.replace(R.id.content, currentFrag);
            fragmentTransaction.commitNow();

            return true;
        }
    };



    /**
     * Stores the returned authority list in the local UserAuthorityDetail table through
     * DaoUtil.insertMultiple. A null response leaves the table untouched, and an empty list saves no
     * rows.
     */
    private void loadUserAuthority(String userId) {
        BaseReq req = new BaseReq();
        req.setUser_id(userId);
        //subscribe:开启链式调用
        HttpClient.subscribe(HttpClient.createService(CPService.class).getUserAuthorityDetail(), new BaseObserverY<List<UserAuthorityResp>>(this, false) {
            @Override
            public void onSuccess(List<UserAuthorityResp> data) {
                if (data != null) {
                    List<UserAuthorityDetail> userAuthorityDetailList = new ArrayList<>();
                    // Each response is copied field by field into the entity: begin date into url,
                    // expiry date into icon, remark into remark, product param into description,
                    // product type into code and user id into title.
                    for (UserAuthorityResp product : data) {
                        UserAuthorityDetail userAuthorityDetail = new UserAuthorityDetail();
                        userAuthorityDetail.setUrl(product.getBegin_date());
                        userAuthorityDetail.setIcon(product.getExp_date());
                        userAuthorityDetail.setRemark(product.getRemark());
                        userAuthorityDetail.setDescription(product.getProd_param());
                        userAuthorityDetail.setCode(product.getProd_type());
                        userAuthorityDetail.setTitle(product.getUser_id());
                        userAuthorityDetailList.add(userAuthorityDetail);
                    }
                    daoSession = BaseApplication.getDaoSession();
                    DaoUtil<UserAuthorityDetail> daoUtil = new DaoUtil<>(UserAuthorityDetail.class, daoSession.getUserAuthorityDetailDao());
                    daoUtil.insertMultiple(userAuthorityDetailList);
                }
            }
        });
    }

    /**
     * 如果用户没有登陆，为用户自动注册身份
     */
    private void refreshToken() {


        final BaseReq req = new BaseReq();
        // An empty user id is sent, so the server treats this as a new anonymous user.
        req.setUser_id("");
        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).login(req), new BaseObserverY<LoginInfo>(this, false) {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // The token goes under "_message_token" and the stored username is set to empty.
                prefsUtil.putString("_message_token", loginInfo.getToken());
                prefsUtil.putString(BaseApplication.USERNAME_KEY, "");
                // A fresh LoginInfo holding only the empty user id and the new token becomes the
                // app's login state and is also saved under "user_obj".
                LoginInfo loginInfo1 = new LoginInfo();
                loginInfo1.setUser_id("");
                loginInfo1.setToken(loginInfo.getToken());
                application.setLoginInfo(loginInfo1);
                Util.saveObject("user_obj", loginInfo1, prefsUtil.getSharedPreferences());
                //将用户的账号保存下来
                Util.saveAccount(MainActivity1.this, "");
            }
        });

    }

    private void loadUserInfo() {
        // Nothing is requested when there is no login info or its user id is empty.
        if (BaseApplication.getInstance().getLoginInfo() != null) {
            String user_id = BaseApplication.getInstance().getLoginInfo().getUser_id();
            if (StringUtils.isEmpty(user_id)) {
                return;
            }
            UserInfoBean userInfo = new UserInfoBean();
            userInfo.setUser_id(user_id);
            HttpClient.subscribe(HttpClient.createService(MyInfoService.class).getUserInfo(userInfo), new BaseObserverY<UserInfoBean>(this, false) {
                @Override
                public void onSuccess(UserInfoBean loginInfo) {
                    if (loginInfo != null) {
                        // Only the head image is kept, under USER_ICON_KEY.
                        prefsUtil.putString(Constant.USER_ICON_KEY, loginInfo.getHead_img());
                    }
                }
            });
        }
    }
    /**
     * 根据用户id加载数据
     */
    private void loadConcernTags() {
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        // Both checks lead to a return, so a request goes out only for a logged-in user with a
        // non-empty id.
        if (loginInfo != null) {
            if (StringUtils.isEmpty(loginInfo.getUser_id())) {
                return;
            }
        } else {
            return;
        }
        String userId = BaseApplication.getInstance().getLoginInfo().getUser_id();

        KXService kxService = HttpClient.createService(KXService.class);
        BaseReq getConcernTagsReq = new BaseReq();
        getConcernTagsReq.setUser_id(userId);
        HttpClient.subscribe(kxService.getConcernTags(getConcernTagsReq), new BaseObserverY<GetConcernTagsResp>(this, false) {
            @Override
            public void onSuccess(GetConcernTagsResp data) {
                // The global tags are replaced even when data is null; only non-null data is also
                // saved as JSON under "user_zixuan_resp".
                BaseApplication.concernTags = data;
                if (data != null) {
                    String string = new Gson().toJson(data).toString();
                    prefsUtil.putString("user_zixuan_resp", string);
                }
            }
        });
    }
    /**
     * 动态获取权限
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission result per name, and each is handled on its own. The
        // results are only logged, so the screen behaves the same whether or not access is
        // granted.
        rxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {

                        if (permission.granted) {
                            // `permission.name` is granted !
                            Logger.t(TAG).d(permission.name + " is granted.");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            Logger.t(TAG).d(permission.name + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Logger.t(TAG).d(permission.name + " is denied.");
                        }
                    }
                });
    }
}
