/*
 * Shows the installed version name and two links that open DocumentActivity with a document type;
 * the back button closes the screen. initData writes into versionText, so it relies on initView
 * having looked the view up first.
 */
package com.norraria.yantou.activity.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.utils.AppUtils;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.Util;

/**
 * 关于我们: the app name and version, with links to the user agreement and the privacy policy.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    public TextView versionText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        versionText = findViewById(R.id.text_version);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.document1).setOnClickListener(this);
        findViewById(R.id.document2).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // For a version name of 1.2.0 the text reads "版本 1.2.0".
        versionText.setText("版本 " + AppUtils.getVersionName(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.document1:
                openDocument(Constant.TYPE_B);
                break;
            case R.id.document2:
                openDocument(Constant.TYPE_C);
                break;
            default:
                break;
        }
    }

    /**
     * Opens DocumentActivity on TYPE_B (user agreement) or TYPE_C (privacy policy).
     */
    public void openDocument(String type) {
        // The type travels in the bundle under Constant.DATA_KEY.
        Bundle bundle = new Bundle();
        bundle.putString(Constant.DATA_KEY, type);
        Util.startActivityWithBundle(this, DocumentActivity.class, bundle);
    }
}
