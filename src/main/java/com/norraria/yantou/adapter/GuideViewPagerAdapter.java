/*
 * Pages through a fixed list of prepared guide views inside a ViewPager. Each view is added to the
 * container when the pager requests it and removed when the pager destroys it. The page view
 * itself is returned as the page key, and isViewFromObject matches it by identity. On the last
 * page, start_btn opens MainActivity and finishes the hosting activity. No pager state is saved or
 * restored.
 */
package com.norraria.yantou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.MainActivity;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    public List<View> pages;
    public Activity activity;

    public GuideViewPagerAdapter(List<View> pages, Activity activity) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the container's child is removed; the view stays in pages, so instantiateItem can
        // add it again later.
        container.removeView(pages.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);
        // Only the final page gets the button handler, so that page's layout must contain
        // start_btn.
        if (position == pages.size() - 1) {
            Button startBtn = view.findViewById(R.id.start_btn);
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startMainActivity();
                }
            });
        }
        return view;
    }

    @Override
    public int getCount() {
        // A null list is treated as having zero pages.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state across recreation, and
        // restoreState below ignores whatever it receives.
        return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }


    public final void startMainActivity() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing the guide activity takes it off the back stack, so Back from MainActivity does
        // not return to the guide.
        activity.finish();
    }

}
