/*
 * Walks the research tab's pages as a user would: DYFragment (subscriptions), TJFragment
 * (recommended), ArticleFragment, TopicFragment and AuthorFragment. page, from ResearchTest,
 * selects the tab and swipes to the page of the given class; rows waits until the list's adapter
 * holds at least the given count and lays the rows out. Each test checks the first page, then
 * calls autoLoadMore and checks the grown count. Sign-in state changes what the pages show: hot
 * picks and login prompts while signed out, followed content and subscribe marks after.
 */
package com.norraria.yantou.fragment.yanjiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.myinfo.MyDYActivity;
import com.norraria.yantou.activity.myinfo.UserCenterActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.model.FeedInfo;

import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The research tab's pages, each filled and paged from its call. */
public class ResearchListsJobTest extends ResearchTest {

    /** Hot authors and topic while signed out or following none; the followed feed after. */
    @Test
    public void subscriptionsShowHotPicksUntilSomethingIsFollowed() {
        DYFragment dy = page(startMain(), DYFragment.class);
        // Signed out, the page shows five hot authors and a hot topic with three items.
        rows(dy.recyclerViewAuthor, 5);
        waitFor("hot topic", () -> dy.topicAdapter.getItemCount() == 3);
        assertEquals("美联储降息周期", dy.topicTitle.getText().toString());
        // The signed-out prompt opens the login screen.
        dy.unLoginLayout.performClick();
        next(LoginActivity.class);

        // This user follows no one, so the hot authors stay and unDingyueLayout is shown.
        MainActivity main = signIn("13800000019");
        DYFragment none = page(main, DYFragment.class);
        rows(none.recyclerViewAuthor, 5);
        assertEquals(View.VISIBLE, none.unDingyueLayout.getVisibility());
        // Subscribes to the first author from the authors page; rows(…, 1) only waits until that
        // row exists.
        clickItem(rows(page(main, AuthorFragment.class).recyclerViewAuthor, 1), 0, R.id.subscribe);
        waitFor("subscribed", () -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening the subscriptions page after subscribing switches it to the followed feed: ten
        // rows, and one more after loading the next page.
        DYFragment feed = page(main, DYFragment.class);
        rows(feed.dingyueRecyclerView, 10);
        assertEquals(View.VISIBLE, feed.dingyueLayout.getVisibility());
        feed.refreshLayout.autoLoadMore();
        idleFor(1000);
        rows(feed.dingyueRecyclerView, 11);
        // Every feed item comes from au0322, the author just followed.
        assertTrue(feed.feeds.stream().allMatch(f -> "au0322".equals(f.getPuber_id())));
        clickItem(feed.dingyueRecyclerView, 0, R.id.article_layout);
        ArticleDetailActivity pro = next(ArticleDetailActivity.class);
        // The article has not been bought, so the unpaid layout is shown.
        assertEquals(View.VISIBLE, pro.layoutUnpay.getVisibility());

        main.findViewById(R.id.icon_layout).performClick();
        click(next(UserCenterActivity.class), R.id.dy_layout);
        MyDYActivity mine = next(MyDYActivity.class);
        idleFor(1000);
        rows(mine.findViewById(R.id.dingyue_recyclerView), 10);
        // The user's own subscription list holds ten rows and hides its author_more link.
        assertEquals(View.GONE, mine.findViewById(R.id.author_more).getVisibility());
    }

    /** The recommended feed mixes articles, topics and an ad, eight items a page. */
    @Test
    public void recommendedFillsAndPages() {
        TJFragment tj = page(startMain(), TJFragment.class);
        // rows waits for at least 9 rows, and at least 18 after the next page.
        rows(tj.recyclerView, 9);
        // Distinct types, sorted and joined, equal "ad ar tp", so the feed mixes all three kinds.
        assertEquals("ad ar tp", tj.feeds.stream().map(FeedInfo::getType).distinct().sorted()
                .collect(Collectors.joining(" ")));
        tj.refreshLayout.autoLoadMore();
        idleFor(1500);
        rows(tj.recyclerView, 18);

        // Tapping the first ad's image reports it; the report row must carry report_id
        // "report_0000021" and ext_a "r12".
        clickItem(tj.recyclerView, indexOf(tj, f -> "ad".equals(f.getType())), R.id.image);
        waitFor("the ad's report with its id", () -> backend.table("reports").stream().anyMatch(r ->
                "report_0000021".equals(r.get("report_id").getAsString()) && r.has("ext_a") && "r12".equals(r.get("ext_a").getAsString())));
        // Opens the first article whose author is PRO. Its WebView is given a preview ending in
        // "...", and the unpaid layout is shown.
        clickItem(tj.recyclerView, indexOf(tj, f -> "ar".equals(f.getType()) && f.getData().isIs_author_pro()), R.id.article_layout);
        ArticleDetailActivity pro = next(ArticleDetailActivity.class);
        waitFor("the PRO article's preview", () -> shadowOf(pro.webView).getLastLoadDataWithBaseURL() != null
                && shadowOf(pro.webView).getLastLoadDataWithBaseURL().data.endsWith("预览。</p> ..."));
        assertEquals(View.VISIBLE, pro.layoutUnpay.getVisibility());
    }

    private static int indexOf(TJFragment tj, Predicate<FeedInfo> which) {
        int i = 0;
        // A linear scan from index 0; if no item matches, get runs past the end and throws
        // IndexOutOfBoundsException.
        while (!which.test(tj.feeds.get(i))) {
            i++;
        }
        return i;
    }

    /** Articles, newest first, ten a page. */
    @Test
    public void articlesFillAndPage() {
        ArticleFragment list = page(startMain(), ArticleFragment.class);
        rows(list.recyclerView, 10);
        // The first page starts at ar01, and after one more page index 10 holds ar11, so the
        // second page continues the order.
        assertEquals("ar01", list.articles.get(0).getArticle_id());
        list.refreshLayout.autoLoadMore();
        idleFor(1500);
        rows(list.recyclerView, 20);
        assertEquals("ar11", list.articles.get(10).getArticle_id());
    }

    /** Topics, ten a page. */
    @Test
    public void topicsFillAndPage() {
        TopicFragment list = page(startMain(), TopicFragment.class);
        rows(list.recyclerView, 10);
        list.refreshLayout.autoLoadMore();
        idleFor(1500);
        // The second page of topics adds one row.
        rows(list.recyclerView, 11);
    }

    /** A tag filters the authors; subscribing asks for sign-in, then marks the author. */
    @Test
    public void authorsFilterByTagAndSubscribeAfterSignIn() {
        AuthorFragment authors = page(startMain(), AuthorFragment.class);
        rows(authors.recyclerViewAuthor, 10);
        authors.refreshLayout.autoLoadMore();
        waitRunning("second page", () -> authors.authors.size() == 12);
        // onResume reloads page 1, dropping the list from 12 back to 10.
        authors.onResume();
        waitFor("page 1 again on resume", () -> authors.authors.size() == 10);
        // Taps the fourth tag, which narrows the list to four authors.
        clickItem(rows(authors.recyclerViewKind, 4), 3, R.id.kind_layout);
        waitFor("authors of 外汇", () -> authors.authors.size() == 4);
        clickItem(authors.recyclerViewAuthor, 1, R.id.subscribe);
        // Subscribing while signed out opens the login screen instead.
        next(LoginActivity.class);

        AuthorFragment signedIn = page(signIn("13800000023"), AuthorFragment.class);
        clickItem(rows(signedIn.recyclerViewAuthor, 10), 1, R.id.subscribe);
        waitFor("subscribed", () -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh reloads the list, so the author's concern flag comes from the backend rather
        // than from the tap.
        signedIn.refreshLayout.autoRefresh();
        idleFor(1500);
        waitFor("author marked", () -> signedIn.authors.get(1).isConcern());
        RecyclerView.ViewHolder row = rows(signedIn.recyclerViewAuthor, 10).findViewHolderForAdapterPosition(1);
        TextView button = row.itemView.findViewById(R.id.subscribe);
        assertEquals("已订阅", button.getText().toString());
        // A subscribed author's button shows the subscribed text and is disabled, so it cannot be
        // tapped twice.
        assertFalse(button.isEnabled());
    }
}
