/*
 * Supplies a fixed layout resource to the base fragment and leaves view setup empty, so nothing is
 * bound or loaded here.
 */
package com.norraria.yantou.fragment.cp;

import android.view.View;

import com.norraria.yantou.R;
import com.norraria.yantou.fragment.BaseFragment;

public class AllCPFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_cppro_all;
    }

    @Override
    public void initView(View view) {

    }
}
