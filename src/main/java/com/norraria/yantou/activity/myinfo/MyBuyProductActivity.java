/*
 * Shows four purchase-list fragments as swipeable tabs. initView creates the fragments and puts
 * them in a list in the same order as the titles array, then hands both to a FragmentPagerAdapter
 * that reads its page count, pages and tab titles straight from them. setupWithViewPager builds
 * the tabs from those titles, and the back button finishes the screen.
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
import com.norraria.yantou.fragment.myinfo.MyBuyHDFragment;
import com.norraria.yantou.fragment.myinfo.MyBuyKXFragment;
import com.norraria.yantou.fragment.myinfo.MyBuyVipFragment;
import com.norraria.yantou.fragment.myinfo.MyBuyYJFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyBuyProductActivity extends BaseActivity {

    public MyBuyProductActivity() {
    }

    /**
     * Entry i pairs with titles[i], because getItem and getPageTitle look up the same position;
     * both must keep the same length and order, four entries each.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = null;
    MyBuyKXFragment kxFragment;
    MyBuyYJFragment yjFragment;
    MyBuyHDFragment hdFragment;
    MyBuyVipFragment vipFragment;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_mybuytype)
    TabLayout mTabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybuy;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titles = new String[]{"PRO快讯", "研究", "活动", "会员"};
        hdFragment = new MyBuyHDFragment();
        kxFragment = new MyBuyKXFragment();
        vipFragment = new MyBuyVipFragment();
        yjFragment = new MyBuyYJFragment();
        // Clearing first keeps the list at four entries if initView runs again on this instance.
        fragments.clear();
        fragments.add(kxFragment);
        fragments.add(yjFragment);
        fragments.add(hdFragment);
        fragments.add(vipFragment);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed, while the
        // other pages stop at started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Delegates to the default, which detaches rather than removes the fragment, so
                // the same instances from the list come back when a page returns.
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
        // Tabs take their text from getPageTitle, so tab 0 shows titles[0] above kxFragment and
        // tab 3 shows titles[3] above vipFragment.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
