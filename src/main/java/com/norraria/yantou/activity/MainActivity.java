/*
 * Hosts the app's main screen, where a bottom navigation bar switches among four tab fragments and
 * startup and resume fire background requests that refresh the user profile, concern tags,
 * authority records, membership info, push settings and the latest version. onCreate runs
 * initViews before initData, so prefs, the fragment list and the dialogs exist before any
 * showFragment call or network callback uses them. Request callbacks return nothing to the caller;
 * they write results into shared preferences, the greenDAO session or BaseApplication's login
 * info. When the server reports a newer version code, the update dialog downloads an APK to
 * external storage and passes it to the installer only if its package name and signatures match
 * the running app.
 */
package com.norraria.yantou.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.db.DaoUtil;
import com.norraria.yantou.dialog.UpdateDialog;
import com.norraria.yantou.dialog.WaitDialog;
import com.norraria.yantou.entity.UserAuthorityDetail;
import com.norraria.yantou.fragment.CPFragment;
import com.norraria.yantou.fragment.HDFragment;
import com.norraria.yantou.fragment.KXFragment;
import com.norraria.yantou.fragment.YJFragment;
import com.norraria.yantou.greendao.DaoSession;
import com.norraria.yantou.model.BaseReq;
import com.norraria.yantou.model.BindDeviceReq;
import com.norraria.yantou.model.GetConcernTagsResp;
import com.norraria.yantou.model.GetJpushSetResp;
import com.norraria.yantou.model.GetVersionResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.UserAuthorityResp;
import com.norraria.yantou.model.UserInfoBean;
import com.norraria.yantou.model.UserMemberInfo;
import com.norraria.yantou.service.SocketService;
import com.norraria.yantou.utils.AppManager;
import com.norraria.yantou.utils.AppUtils;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DeviceIdUtil;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.NotificationUtils;
import com.norraria.yantou.utils.ProgressListener;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StatusBarUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MainActivity extends AppCompatActivity{

    /**
     * Set by the first back press and cleared by a runnable posted 2000 ms later; a second press
     * while it is still true performs the real exit.
     */
    public boolean exitPending = false;

    public BottomNavigationView navigationView;

    /**
     * Indexed by tab position 0–3 in the order KX, YJ, CP, HD; showFragment uses the index both to
     * pick an instance and to build the "fragment" + position tag.
     */
    public List<Fragment> fragments;

    /**
     * Filled in initData, which runs after initViews, so the first showFragment(0) passes an empty
     * id to syncAuthority and that call returns without a request.
     */
    public String userId = "";

    public Fragment currentFragment;

    public Fragment previousFragment;

    public DaoSession daoSession;

    /**
     * Index of the visible tab, saved under "last_position" and restored on recreation; it starts
     * at 0, so the first showFragment(0) takes the same-position branch.
     */
    public int currentPosition;
    public SharedPreferencesUtil prefs;
    public UpdateDialog updateDialog;
    public WaitDialog waitDialog;
    public TextView waitText;

    public TextView versionText;
    public TextView updateButton;
    public String deviceId = "";
    /**
     * Relative path from the version response, appended to the fixed download base when the update
     * button is pressed; empty until checkVersion succeeds.
     */
    public String downloadUrl = "";

    /**
     * Fetches the logged-in user's profile and keeps only the head image, stored in prefs under
     * USER_ICON_KEY; with no login info or a blank id no request is sent.
     */
    public final void loadUserInfo() {
        if (BaseApplication.getInstance().getLoginInfo() == null) {
            return;
        }

        String userId = BaseApplication.getInstance().getLoginInfo().getUser_id();
        if (StringUtils.isBlank(userId)) {
            return;
        }
        UserInfoBean infoBean = new UserInfoBean();
        infoBean.setUser_id(userId);

        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).getUserInfo(infoBean), new BaseObserverY<UserInfoBean>(this, false) {
            @Override
            public void onSuccess(UserInfoBean data) {
                if (data != null) {
                    prefs.putString(Constant.USER_ICON_KEY, data.getHead_img());
                }
            }
        });
    }

    /**
     * Runs on every onResume and shows the update dialog only when the server's version code is
     * strictly greater, e.g. local 12 and server 13 prompts while 12 and 12 does not; downloadUrl
     * is refreshed either way.
     */
    public final void checkVersion() {
        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).getLatestVersion(), new BaseObserverY<GetVersionResp>(this, false) {
            @Override
            public void onSuccess(GetVersionResp data) {
                if (data != null) {
                    int localVersionCode = AppUtils.getVersionCode(MainActivity.this);
                    int versionCode = data.getVersion_code();
                    AppUtils.getVersionName(MainActivity.this);
                    String versionId = data.getVersion_id();
                    downloadUrl = data.getVersion_url();
                    if (versionCode > localVersionCode) {
                        versionText.setText(versionId);
                        // Non-cancelable so the back key cannot dismiss the prompt; it is skipped
                        // while the wait dialog is showing so a resume during a download does not
                        // stack a second prompt.
                        updateDialog.setCancelable(false);
                        if (!waitDialog.isShowing()) {
                            updateDialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the user's concern tags, keeps them in BaseApplication.concernTags and persists
     * non-null results as JSON under "user_zixuan_resp".
     */
    public final void loadConcernTags() {
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        if (StringUtils.isBlank(loginInfo.getUser_id())) {
            return;
        }
        String userId = BaseApplication.getInstance().getLoginInfo().getUser_id();
        BaseReq baseReq = new BaseReq();
        baseReq.setUser_id(userId);
        HttpClient.subscribe(HttpClient.createService(KXService.class).getConcernTags(baseReq), new BaseObserverY<GetConcernTagsResp>(this, false) {
            @Override
            public void onSuccess(GetConcernTagsResp data) {
                // Assigned before the null check, so a null response clears the in-memory tags
                // while the previously saved JSON stays in prefs.
                BaseApplication.concernTags = data;
                if (data != null) {
                    String userZixuanStr = new Gson().toJson(data);
                    prefs.putString("user_zixuan_resp", userZixuanStr);
                }
            }
        });
    }

    /**
     * 显示指定位置的Fragment
     *
     * @param position
     */
    public final void showFragment(int position) {
        // Looks up fragments by tag first, so instances the FragmentManager recreated after a
        // restore are reused instead of adding fresh ones from the fragments list.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        currentFragment = manager.findFragmentByTag("fragment" + position);
        previousFragment = manager.findFragmentByTag("fragment" + currentPosition);
        // On a real switch the old tab is hidden rather than removed, so each fragment keeps its
        // state, and the new tab is shown if already added or added under its tag otherwise.
        if (position != currentPosition) {
            if (previousFragment != null) {
                transaction.hide(previousFragment);
            }
            if (currentFragment == null) {
                currentFragment = fragments.get(position);
                transaction.add(R.id.content, currentFragment, "fragment" + position);
            } else {
                transaction.show(currentFragment);
            }
        }
        // Covers the first display: showFragment(0) with currentPosition 0 and no "fragment0" yet
        // adds it; if it already exists the transaction commits with no operations.
        if (position == currentPosition && currentFragment == null) {
            currentFragment = fragments.get(position);
            transaction.add(R.id.content, currentFragment, "fragment" + position);
        }
        transaction.commit();
        currentPosition = position;
        // Every call, including every tab tap, re-syncs authority records for the field userId; a
        // blank id skips the request.
        syncAuthority(userId);
    }

    /**
     * On KitKat and later, chooses a transparent or colored status bar from three overridable
     * hooks; with the defaults this sets white and then calls setStatusBarMode(this, true, false).
     */
    public final void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isLightStatusBar()) {
                StatusBarUtil.setTransparentStatusBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (needsStatusBarFix()) {
                StatusBarUtil.setStatusBarMode(this, true, isLightStatusBar());
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {
            Configuration newConfiguration = new Configuration();
            newConfiguration.setToDefaults();//设置默认
            resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());
        }
        return resources;
    }


    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, SocketService.class);
            stopService(intent);
            clearCachedPrefs();
            NotificationUtils.getInstance().cancelAll();
            AppManager.getAppManager().appExit();
        } else {
            exitPending = true;
            BaseApplication.showToast(R.string.tip_double_click_exit);
            // The no-argument Handler binds to the calling thread's looper, here the main thread,
            // so the reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }


    /**
     * 手机系统的字体设置改变，通知app更新
     *
     * @param newConfig 新的配置文件
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources reapplies the font scale reset before the superclass handles the
        // new configuration.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getAppManager().addActivity(this);
        initViews(savedInstanceState);
        initData();
        setupStatusBar();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentPosition = savedInstanceState.getInt("last_position");
        showFragment(currentPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVersion();
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            String userId = loginInfo.getUser_id();
            syncAuthority(userId);
            syncMemberInfo(userId);
        }
        // The service is matched by its fully qualified class name as a string, so moving or
        // renaming SocketService requires changing this literal.
        boolean isServiceRunning = Util.isServiceRunning(MainActivity.this, "com.norraria.yantou.service.SocketService");
        if (!isServiceRunning) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), SocketService.class);
            // From API 26 a service started from the app must go through startForegroundService,
            // and the platform then expects it to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 保存当前选中页面编号
        outState.putInt("last_position", currentPosition);
    }

    /**
     * Asks the server for this device's push setting; a non-null reply stores need_push under
     * "is_receive_push", and a null reply registers the device with the user id, type "Android"
     * and deviceId, which initData computes just before calling here.
     */
    public final void bindDevice(final String userId) {
        if (StringUtils.isBlank(userId)) {
            return;
        }
        BindDeviceReq bindDeviceReq = new BindDeviceReq();
        bindDeviceReq.setDevice_code(deviceId);
        BaseObserverY<GetJpushSetResp> observer = new BaseObserverY<GetJpushSetResp>(MainActivity.this,false) {
            @Override
            public void onSuccess(GetJpushSetResp data) {
                if(data != null){
                    prefs.putInt("is_receive_push",data.getNeed_push());
                }else{
                    BindDeviceReq bindDeviceReq = new BindDeviceReq();
                    bindDeviceReq.setUser_id(userId);
                    bindDeviceReq.setDevice_type("Android");
                    bindDeviceReq.setDevice_code(deviceId);
                    BaseObserverY<Boolean> observer = new BaseObserverY<Boolean>(MainActivity.this, false) {
                        @Override
                        public void onSuccess(Boolean data) {

                        }

                    };
                    HttpClient.subscribe(HttpClient.createService(MyInfoService.class).bindDevice(bindDeviceReq), observer);
                }
            }

            @Override
            public void showError(int errcode, String errmsg) {
                super.showError(errcode,errmsg);
            }
        };
        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).getJpushSet(deviceId,""), observer);
    }

    /**
     * Compares the downloaded archive with the installed app and returns false when the archive
     * cannot be parsed, its package name differs, either side has no signatures or the signature
     * arrays differ; Arrays.equals is element-wise, so count and order must match.
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo current = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            return current.signatures != null && archive.signatures != null
                    && current.signatures.length > 0
                    && Arrays.equals(current.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Drops three cached keys; it runs both in initData and on a confirmed exit.
     */
    public final void clearCachedPrefs() {
        prefs.remove(Constant.IS_IMPORTANT_KEY);
        prefs.remove(Constant.IS_PRO_KEY);
        prefs.remove(Constant.SELECT_DATE_KEY);
    }

    /**
     * Returns a color resource id, not a color value; these three hooks let a subclass change
     * setupStatusBar's result.
     */
    public int getStatusBarColor() {
        return R.color.white;
    }

    public boolean isLightStatusBar() {
        return false;
    }

    public boolean needsStatusBarFix() {
        return true;
    }

    /**
     * Replaces the local UserAuthorityDetail table with the server's list; userId only gates the
     * call, since the request itself takes no arguments.
     */
    public final void syncAuthority(final String userId) {
        if (StringUtils.isBlank(userId)) {
            return;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setUser_id(userId);
        HttpClient.subscribe(HttpClient.createService(CPService.class).getUserAuthorityDetail(), new BaseObserverY<List<UserAuthorityResp>>(MainActivity.this, false) {
            @Override
            public void onSuccess(List<UserAuthorityResp> resps) {
                if (resps != null) {
                    List<UserAuthorityDetail> uadList = new ArrayList<>();
                    // Each response field goes into a fixed column: begin date into url, expiry
                    // date into icon, product type into code and user id into title, so code
                    // reading the table must follow the same mapping.
                    for (UserAuthorityResp uar : resps) {
                        UserAuthorityDetail uad = new UserAuthorityDetail();
                        uad.setUrl(uar.getBegin_date());
                        uad.setIcon(uar.getExp_date());
                        uad.setRemark(uar.getRemark());
                        uad.setDescription(uar.getProd_param());
                        uad.setCode(uar.getProd_type());
                        uad.setTitle(uar.getUser_id());
                        uadList.add(uad);
                    }
                    daoSession = BaseApplication.getDaoSession();
                    DaoUtil daoUtil = new DaoUtil<>(UserAuthorityDetail.class, daoSession.getUserAuthorityDetailDao());
                    // All rows are deleted before inserting; an empty list leaves the table empty,
                    // while a null response leaves it untouched.
                    daoUtil.deleteAll();
                    if (resps.size() > 0) {
                        daoUtil.insertMultiple(uadList);
                    }
                }
            }
        });
    }

    /**
     * Attaches the server's membership details to the current login info and writes it back
     * through setLoginInfo; nothing changes if the reply is null or the user has logged out
     * meanwhile.
     */
    public final void syncMemberInfo(final String userId) {
        if (StringUtils.isBlank(userId)) {
            return;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setUser_id(userId);
        HttpClient.subscribe(HttpClient.createService(CPService.class).getUserMemberDetail(), new BaseObserverY<UserMemberInfo>(MainActivity.this, false) {
            @Override
            public void onSuccess(UserMemberInfo data) {
                if (data != null) {
                    LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
                    if (loginInfo != null) {
                        loginInfo.setUser_member_info(data);
                        BaseApplication.getInstance().setLoginInfo(loginInfo);
                    }
                }
            }
        });
    }

    /**
     * Starts push, reads the login user id and then returns early when offline, so in that case
     * user info, tags, cache clearing and device binding all wait for the next launch.
     */
    public void initData() {
        JPushInterface.init(this);
        BaseApplication.getInstance();
        userId = BaseApplication.getInstance().getLoginUserId();
        if (!Util.isNetworkConnected()) {
            BaseApplication.showToast("网络连接不可用");
            return;
        }
        loadUserInfo();
        loadConcernTags();
        clearCachedPrefs();
        // The hashed device id has to be ready before setAlias and bindDevice, which both send it.
        deviceId = DeviceIdUtil.hashDeviceId("", DeviceIdUtil.getDeviceId(this));
         /*set alias*/
        JPushInterface.setAlias(this, Util.currentTimeCode(), deviceId);
        bindDevice(userId);
    }


    /**
     * Builds prefs and the four tab fragments, wires the bottom navigation and creates the update
     * and wait dialogs; showFragment(0) runs only on a fresh start because the restore path shows
     * the saved tab instead.
     */
    public void initViews(Bundle savedInstanceState) {
        prefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        fragments = new ArrayList<>();
        fragments.add(new KXFragment());
        fragments.add(new YJFragment());
        fragments.add(new CPFragment());
        fragments.add(new HDFragment());
        // 设置初始化
        if (savedInstanceState == null) {
            showFragment(0);
        }
        navigationView = findViewById(R.id.navigation);
        // A null tint list draws the menu icons in their own colors rather than tinting them.
        navigationView.setItemIconTintList(null);
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.navigation_menu1:
                        showFragment(0);
                        break;
                    case R.id.navigation_menu2:
                        showFragment(1);
                        break;
                    // The third tab keeps a transparent status bar and returns early, skipping the
                    // white reset applied to the other tabs below.
                    case R.id.navigation_menu3:
                        showFragment(2);
                        StatusBarUtil.setTransparentStatusBar(MainActivity.this);
                        return true;
                    case R.id.navigation_menu4:
                        showFragment(3);
                        break;
                    default:
                        // Unknown items return true without switching fragments or touching the
                        // status bar.
                        return true;
                }
                StatusBarUtil.setStatusBarColor(MainActivity.this, R.color.white);
                StatusBarUtil.setStatusBarMode(MainActivity.this, true, false);
                return true;
            }
        });
        // The view lookups depend on the factory and the WaitDialog constructor having already set
        // their content layouts.
        updateDialog = DialogFactory.createUpdateDialog(this);
        waitDialog = new WaitDialog(this);
        waitText = waitDialog.findViewById(R.id.waiting_tv);
        versionText = updateDialog.findViewById(R.id.text_version);
        updateButton = updateDialog.findViewById(R.id.update);

        // Replaces the update prompt with the wait dialog and downloads the APK from the fixed
        // base plus downloadUrl.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                waitDialog.show();
                String url = "http://update.example:8002/static" + downloadUrl;
                HttpClient.downloadFile(url, new ProgressListener() {
                    @Override
                    public void onProgress(long progress, long total, boolean done) {
                        // Multiplies before dividing to keep integer precision, e.g. 512 of 2048
                        // bytes gives 51200 / 2048 = 25.
                        long percent= (100 * progress) / total;
                        // Progress arrives on the download thread, so the label is updated through
                        // runOnUiThread.
                        runOnUiThread(() -> waitText.setText("正在下载..." + percent + "%"));
                    }
                }, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> {
                            waitDialog.dismiss();
                            BaseApplication.showToast("下载失败");
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A non-200 status closes the wait dialog and stops without a toast,
                            // unlike the failure paths.
                            if (response == null || response.code() != 200) {
                                waitDialog.dismiss();
                                return;
                            }
                            // Writes to download/app.apk under external storage, creating the
                            // folder if needed and overwriting any earlier download.
                            String path = Environment.getExternalStorageDirectory().getPath();
                            InputStream is = response.body().byteStream();
                            File downloadDir = new File(path + "/download/");
                            if (!downloadDir.exists()) {
                                downloadDir.mkdirs();
                            }
                            File file = new File(downloadDir.getPath() + "/app.apk");
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                // Copies in 1 KB chunks; the inner finally closes both streams
                                // even when a read or write throws.
                                byte[] buf = new byte[1024];
                                int len;
                                while (-1 != (len = is.read(buf))) {
                                    fos.write(buf, 0, len);
                                }
                                fos.flush();
                            } finally {
                                fos.close();
                                is.close();
                            }
                            waitDialog.dismiss();
                            Thread.sleep(3000);
                            // The signature check gates installation; a mismatched file is deleted
                            // and nothing is shown to the user.
                            if (!isSignedAsThisApp(file)) {
                                file.delete();
                                return;
                            }
                            Util.installApk(MainActivity.this, file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(() -> {
                                waitDialog.dismiss();
                                BaseApplication.showToast("下载失败");
                            });
                        } finally {
                            // Closes the response on every path, including the early returns
                            // above.
                            if (response != null) {
                                response.close();
                            }
                        }
                    }
                });
            }
        });
    }
}
