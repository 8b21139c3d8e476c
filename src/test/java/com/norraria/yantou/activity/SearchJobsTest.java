/*
 * The first test waits for the hot-word marquee on the flash tab, taps it into a search screen
 * filled with the shown word, then taps the bar's icon into the user center. The second test
 * covers history: an empty query starts nothing, repeated terms are stored once, and new search
 * screens show the stored list reversed until the delete icon clears it. It then checks the result
 * tabs, opens each kind of result into its detail screen, and searches by an author's name.
 */
package com.norraria.yantou.activity;

import static com.norraria.yantou.fragment.KXTabJobsTest.assertStarted;
import static com.norraria.yantou.fragment.KXTabJobsTest.kxTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.myinfo.UserCenterActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.activity.yj.TopicDetailActivity1;
import com.norraria.yantou.fragment.SearchBannerFragment;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.model.KXBean;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.TopicBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The hot-word marquee, the search screen and its results. */
public class SearchJobsTest extends AppTest {

    @Test
    public void hotWordsMarqueeOpensSearch() {
        SearchBannerFragment bar = kxTab(startMain()).searchBannerFragment;
        SimpleMarqueeView<?> marquee = bar.getView().findViewById(R.id.marqueeView);
        // Waiting for all 19 words means the marquee is filled before its current word is tapped.
        waitFor("hot words", () -> marquee.getChildCount() == 19);
        SearchActivity search = openSearch(marquee);
        assertEquals("2025年下半年黄金展望", search.searchEditText.getText().toString());
        assertEquals(19, search.mHotSearchFlowLayout.getChildCount());
        assertTrue(texts(search.mHotSearchFlowLayout).contains("降息预期下的黄金配置策略"));
        // The idle lets the icon's click start its screen before the check.
        bar.getView().findViewById(R.id.icon_layout).performClick();
        idleFor(100);
        assertStarted(UserCenterActivity.class);
    }

    @Test
    public void searchKeepsHistoryAndListsResultsThatOpenTheirDetails() {
        SimpleMarqueeView<?> marquee = kxTab(startMain()).searchBannerFragment.getView().findViewById(R.id.marqueeView);
        waitFor("hot words", () -> marquee.getChildCount() > 0);
        SearchActivity search = openSearch(marquee);
        search.searchEditText.setText("");
        // An empty query starts no results screen.
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(app()).getNextStartedActivity());
        search.searchEditText.setText("黄金");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = assertStarted(SearchResultActivity.class);
        // A repeated 黄金 search and a tap on hot word 0 leave the history as 黄金 once and then that
        // hot word, in insertion order.
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.mHotSearchFlowLayout.getChildAt(0).performClick();
        assertEquals(List.of("黄金", "2025年下半年黄金展望"), app().getSharedPreferencesUtil().getList("hisSearch"));
        // each new search screen keeps the stored order and shows it newest first
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, search.getIntent()).setup().get();
        assertEquals(List.of("2025年下半年黄金展望", "黄金"), texts(again.mSearchFlowLayout));
        again.searchEditText.setText("原油");
        again.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertStarted(SearchResultActivity.class);
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class, search.getIntent()).setup().get();
        assertEquals(List.of("原油", "2025年下半年黄金展望", "黄金"), texts(third.mSearchFlowLayout));
        // After 原油 the stored list runs oldest first while the screen shows it reversed.
        assertEquals(List.of("黄金", "2025年下半年黄金展望", "原油"), app().getSharedPreferencesUtil().getList("hisSearch"));
        third.mSearchFlowLayout.getChildAt(0).performClick();
        // Tapping a history chip searches that word, passed as the data extra.
        assertEquals("原油", assertStarted(SearchResultActivity.class).getStringExtra("data"));
        click(third, R.id.image_delete);
        assertTrue(app().getSharedPreferencesUtil().getList("hisSearch").isEmpty());
        assertEquals(0, third.mSearchFlowLayout.getChildCount());

        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        // The all tab holds 14 results. Tab 1 has 9 flashes, tab 2 starts with article ar01, tab 3
        // with topic t02, and tab 4 has 2 items.
        waitFor("results", () -> found.displayedResults.size() == 14);
        found.newsType.getTabAt(1).select();
        assertTrue(found.displayedResults.size() == 9 && found.displayedResults.get(0) instanceof KXBean);
        found.newsType.getTabAt(2).select();
        assertEquals("ar01", ((ArticleBean) found.displayedResults.get(0)).getArticle_id());
        found.newsType.getTabAt(3).select();
        assertEquals("t02", ((TopicBean) found.displayedResults.get(0)).getTopic_id());
        found.newsType.getTabAt(4).select();
        assertEquals(2, found.displayedResults.size());
        // Going back to tab 0 restores the mixed list that the positions below index into.
        found.newsType.getTabAt(0).select();

        // In the mixed list the 9 flashes take positions 0 to 8, so article ar01 sits at 9, a
        // topic at 11 and an activity at 12. Each is clicked on its own layout.
        clickItem(found.recyclerView, 0, R.id.kx_layout);
        KXSelectResp kx = (KXSelectResp) assertStarted(KXDetailActivity.class).getSerializableExtra("data");
        assertEquals("现货黄金本周累计上涨1.8%，录得连续第三周上涨。", kx.getKx_contents());
        clickItem(found.recyclerView, 9, R.id.article_layout);
        assertEquals("ar01", ((ArticleBean) assertStarted(ArticleDetailActivity.class).getSerializableExtra("data")).getArticle_id());
        clickItem(found.recyclerView, 11, R.id.topic_more);
        assertStarted(TopicDetailActivity1.class);
        clickItem(found.recyclerView, 12, R.id.activity_layout);
        // channelId is joined with an empty string so that it compares as text.
        assertEquals("101", ((HDBaseIno) assertStarted(HDDetailActivity.class).getSerializableExtra("data")).getChannelId() + "");

        Intent author = new Intent(app(), SearchResultActivity.class).putExtra("data", "陈思远");
        // Searching an author's name returns only that author's article, ar02.
        SearchResultActivity byAuthor = Robolectric.buildActivity(SearchResultActivity.class, author).setup().get();
        waitFor("the author's articles", () -> byAuthor.displayedResults.size() == 1);
        assertEquals("ar02", ((ArticleBean) byAuthor.displayedResults.get(0)).getArticle_id());
    }

    /** Taps the marquee's shown hot word. */
    private static SearchActivity openSearch(SimpleMarqueeView<?> marquee) {
        // Taps whichever word the marquee shows at the moment.
        marquee.getCurrentView().performClick();
        return next(SearchActivity.class);
    }
}
