/*
 * Shows the user's favourites as four swipeable tabs, each a MySCAllFragment built with a type
 * code ("all", "kx", "yj", "hd"). initView fills the fragment list and the titles array in
 * matching order and hands both to a FragmentPagerAdapter on the ViewPager. It then links the
 * TabLayout so the tab labels come from getPageTitle. The back button, wired through the view
 * binding, finishes the activity.
 */
package com.norraria.yantou.activity.myinfo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.fragment.myinfo.MySCAllFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyFavouriteActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_mybuytype)
    TabLayout mTabLayout;

    /**
     * Index-aligned with titles: the adapter reads fragments.get(i) and titles[i] by the same
     * position, so the two must keep the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_favourite;
    }

    @Override
    public void initView() {
        titles = new String[]{"综合", "快讯" , "研究" , "活动"};
        // Cleared first so that running initView again does not append a second set of four
        // fragments.
        fragments.clear();
        fragments.add(MySCAllFragment.newInstance("all"));
        fragments.add(MySCAllFragment.newInstance("kx"));
        fragments.add(MySCAllFragment.newInstance("yj"));
        fragments.add(MySCAllFragment.newInstance("hd"));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches
        // RESUMED, while neighbouring pages kept by the pager stop at STARTED.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);

            }

            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) { }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick()
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
