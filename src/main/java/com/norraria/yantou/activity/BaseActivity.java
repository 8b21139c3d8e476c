/*
 * Base for screens built from a fixed layout with ButterKnife fields. onCreate sets the layout
 * from getLayoutId, registers with AppManager and binds views, then calls initView, initData and
 * setupStatusBar in that order. Subclasses tune the status bar by overriding the three hook
 * methods, and getResources pins the font scale.
 */
package com.norraria.yantou.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.utils.AppManager;
import com.norraria.yantou.utils.StatusBarUtil;

/**
 * 公共Activity
 *
 */

public abstract class BaseActivity extends AppCompatActivity {

    public BaseApplication application;

    /**
     * 字体大小不随系统设置缩放
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any non-default font scale is reset to 1 on the shared Configuration; for example a
        // system setting of 1.3 would otherwise render 14sp text at about 18sp.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }



    /**
     * 是否设置状态栏模式，默认true
     */
    public boolean isStatusBarEnabled(){
        return true;
    }

    /**
     * 是否是浅色状态栏, 默认false
     */
    public boolean isLightStatusBar(){
        return false;
    }

    /**
     * 状态栏颜色
     */
    public int getStatusBarColor(){
        // Returns a color resource id, not a color value; it is passed unchanged to StatusBarUtil.
        return R.color.white;
    }

    /**
     * 初始化状态栏
     */
    public final void setupStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A light bar gets a transparent background and ignores getStatusBarColor; the mode
            // call below runs only when isStatusBarEnabled is true.
            if (isLightStatusBar()){
                StatusBarUtil.setTransparentStatusBar(this);
            }else{
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isStatusBarEnabled()){
                StatusBarUtil.setStatusBarMode(this, true, isLightStatusBar());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = BaseApplication.getInstance();
        // The layout must be set before ButterKnife.bind looks up the annotated views, and both
        // must finish before initView and initData touch those fields.
        setContentView(getLayoutId());
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        initView();
        initData();
        setupStatusBar();
    }

    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
