/*
 * Hosts the research section: a search banner fragment in a fixed container above a tabbed
 * ViewPager of five content pages. initView creates the banner and the five page fragments, links
 * the pager to the tab strip, reports each page change with its tab title and opens on the second
 * tab. selectTab lets other code switch pages later and depends on initView having built the tabs.
 */
package com.norraria.yantou.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norraria.yantou.R;
import com.norraria.yantou.fragment.yanjiu.ArticleFragment;
import com.norraria.yantou.fragment.yanjiu.AuthorFragment;
import com.norraria.yantou.fragment.yanjiu.DYFragment;
import com.norraria.yantou.fragment.yanjiu.TJFragment;
import com.norraria.yantou.fragment.yanjiu.TopicFragment;
import com.norraria.yantou.utils.StatusBarUtil;
import com.norraria.yantou.utils.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class YJFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_newstype)
    TabLayout mTabLayout;
    /**
     * The child fragments are created anew each time initView runs; only searchBannerFragment sits
     * outside the pager.
     */
    private SearchBannerFragment searchBannerFragment;
    private DYFragment dyFragment;
    private TJFragment tjFragment;
    private ArticleFragment articleFragment;
    private TopicFragment topicFragment;
    private AuthorFragment authorFragment;

    private FragmentManager fragmentManager;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the last selected page, updated in onPageSelected.
     */
    private int currentIndex;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yanjiu;
    }

    @Override
    public void initData() {
        super.initData();

        // Reports that this screen was shown, with MainActivity named as its host.
        Util.reportData(getActivity(), "report_0000018", "YJFragment", "MainActivity", "", "");
    }

    @Override
    public void initView(View v) {
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
        StatusBarUtil.setStatusBarMode(getActivity(), true, false);

        searchBannerFragment = new SearchBannerFragment();
        // The child fragment manager ties the banner to this fragment's lifecycle rather than the
        // activity's.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content, searchBannerFragment);
        transaction.commit();
        dyFragment = new DYFragment();
        tjFragment = new TJFragment();
        articleFragment = new ArticleFragment();
        topicFragment = new TopicFragment();
        authorFragment = new AuthorFragment();

        // Clearing first keeps the list at five entries if initView runs again on the same
        // instance.
        fragments.clear();
        // List order sets page order: 0 dyFragment, 1 tjFragment, 2 articleFragment, 3
        // topicFragment, 4 authorFragment.
        fragments.add(dyFragment);
        fragments.add(tjFragment);
        fragments.add(articleFragment);
        fragments.add(topicFragment);
        fragments.add(authorFragment);

        // Titles are matched to pages by index, so dy_type needs at least five entries or
        // getPageTitle throws.
        final String[] titles = getResources().getStringArray(R.array.dy_type);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the other pages stop at started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Builds one tab per page from getPageTitle and keeps tab and page selection in step.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The tab text is the same dy_type title, so the report carries the page name.
                String title = (String) mTabLayout.getTabAt(position).getText();
                Util.reportData(getActivity(), "report_0000019", "YJFragment", "MainActivity", "", title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Opens on page 1 (tjFragment); the pager starts at page 0, so this selection moves it and
        // fires onPageSelected, which sets currentIndex and sends the report.
        mTabLayout.getTabAt(1).select();
    }

    /**
     * position must be 0 to 4; getTabAt returns null outside that range and select then throws.
     */
    public void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
    }
}
