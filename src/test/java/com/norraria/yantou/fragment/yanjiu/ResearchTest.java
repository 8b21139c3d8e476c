package com.norraria.yantou.fragment.yanjiu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.fragment.YJFragment;

/** Base of the research tab's job tests: opens the tab's pages as a user would. */
public abstract class ResearchTest extends AppTest {

    /** Opens the research tab (bottom item navigation_menu2) and swipes to its page of this type. */
    protected static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_menu2);
        idleFor(100);
        YJFragment yj = (YJFragment) main.getSupportFragmentManager().findFragmentByTag("fragment1");
        ViewPager pager = yj.getView().findViewById(R.id.viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        int position = 0;
        while (!type.isInstance(pages.getItem(position))) {
            position++;
        }
        yj.selectTab(position);
        idleFor(1000);
        return type.cast(pages.getItem(position));
    }

    /** Waits until the list holds at least this many rows, and lays them out. */
    protected static RecyclerView rows(RecyclerView list, int count) {
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        idleFor(100);
        return list;
    }
}
