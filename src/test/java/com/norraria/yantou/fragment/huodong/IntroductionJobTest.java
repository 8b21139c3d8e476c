/*
 * Opens event 101's detail, finds its HDIntroduceFragment, and waits until the fragment's WebView
 * has been given HTML through loadDataWithBaseURL. It then checks that this HTML contains the
 * event's introduction text.
 */
package com.norraria.yantou.fragment.huodong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.activity.hd.HDDetailActivity;

import org.junit.Test;

/** The introduction tab loads the event's rich-text page into its WebView. */
public class IntroductionJobTest extends AppTest {

    @Test
    public void introductionTabShowsTheRichTextPage() {
        HDDetailActivity detail = openEvent("13800138000", 101);
        HDIntroduceFragment intro = (HDIntroduceFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HDIntroduceFragment).findFirst().get();
        // The WebView shadow records the last loadDataWithBaseURL call; it stays null until the
        // introduction has arrived and been loaded.
        waitFor("introduction", () -> shadowOf(intro.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(intro.webView).getLastLoadDataWithBaseURL().data.contains("本场活动由示例研究院主办"));
    }
}
