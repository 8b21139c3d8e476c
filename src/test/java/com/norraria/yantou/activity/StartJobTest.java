package com.norraria.yantou.activity;

import static org.junit.Assert.assertTrue;

import com.norraria.yantou.AppTest;

import org.junit.Test;

/** Job 1: the launch from the launcher intent. */
public class StartJobTest extends AppTest {

    @Test
    public void firstRunShowsTheGuide() {
        launch();
        GuideActivity guide = next(GuideActivity.class);
        assertTrue(guide.viewPager.getAdapter().getCount() == 4);
    }
}
