/*
 * Supplies the shared fragment_2 layout id to BaseFragment and performs no view setup, as initView
 * is empty.
 */
package com.norraria.yantou.fragment.cp;

import android.view.View;

import com.norraria.yantou.R;
import com.norraria.yantou.fragment.BaseFragment;

public class JSCPFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_2;
    }

    @Override
    public void initView(View view) {

    }
}
