/*
 * Shows four introduction pages in a ViewPager. onCreate sets activity_guide, then initViewPager
 * inflates the pages and attaches the adapter. The activity registers itself for page changes, but
 * all three callbacks do nothing.
 */
package com.norraria.yantou.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norraria.yantou.R;
import com.norraria.yantou.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener{

    public ViewPager viewPager;
    public GuideViewPagerAdapter adapter;
    public List<View> pageViews;

    @SuppressLint("InflateParams")
    public final void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<>();
        // Pages are inflated with no parent, which is why InflateParams is suppressed; the order
        // of these four adds is the swipe order.
        pageViews.add(inflater.inflate(R.layout.what_new_one, null));
        pageViews.add(inflater.inflate(R.layout.what_new_two, null));
        pageViews.add(inflater.inflate(R.layout.what_new_three, null));
        pageViews.add(inflater.inflate(R.layout.what_new_four, null));

        adapter = new GuideViewPagerAdapter(pageViews, this);
        // Needs setContentView(R.layout.activity_guide) to have run first, as onCreate does;
        // otherwise the lookup returns null and setAdapter throws.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViewPager();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
