/*
 * Hosts one DYFragment in the content container and closes on back: initView creates the fragment
 * with newInstance(false) and adds it in a single committed transaction.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.fragment.yanjiu.DYFragment;

public class MyDYActivity extends BaseActivity {

    public MyDYActivity() {
    }

    private FragmentManager fragmentManager;
    private DYFragment dyFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dingyue;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        dyFragment = DYFragment.newInstance(false);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content,dyFragment);
        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached on a later main-thread pass, after initView returns.
        transaction.commit();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
