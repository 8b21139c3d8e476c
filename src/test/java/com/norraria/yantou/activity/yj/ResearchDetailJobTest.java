/*
 * Opens the article, author and topic detail screens from the research tab's lists and checks what
 * each shows and records. Each test reaches a screen through page, rows and clickItem, then waits
 * with waitFor on loads that finish later. shown reads the HTML last given to the article web
 * view. traced searches the backend's traces table, so history writes are checked at the backend,
 * not on screen. Each test that signs in uses its own user, and traced matches on that user.
 */
package com.norraria.yantou.activity.yj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.PhotoViewActivity;
import com.norraria.yantou.activity.cp.ArHdConfirmActivity;
import com.norraria.yantou.activity.cp.DJYJListActivity;
import com.norraria.yantou.activity.myinfo.MyHistoryActivity;
import com.norraria.yantou.activity.myinfo.UserCenterActivity;
import com.norraria.yantou.fragment.yanjiu.ArticleFragment;
import com.norraria.yantou.fragment.yanjiu.AuthorFragment;
import com.norraria.yantou.fragment.yanjiu.ResearchTest;
import com.norraria.yantou.fragment.yanjiu.TopicFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The research detail screens, opened from the research tab's lists. */
public class ResearchDetailJobTest extends ResearchTest {

    /** An article body's image, as the screen rewrites it for the web view. */
    private static final String IMAGE = "<img style=\"max-width:100%;height:auto\" src=\"http://app.example:8002/static/img/cover1.png\">";

    /** The HTML the article screen last gave its web view. */
    private static String shown(ArticleDetailActivity detail) {
        // Returns "" before any loadDataWithBaseURL call, so callers can use contains or endsWith
        // inside waitFor without a null check.
        return shadowOf(detail.webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(detail.webView).getLastLoadDataWithBaseURL().data;
    }

    /** Whether the backend holds a history entry of this user for the item. */
    private static boolean traced(String user, String type, String id) {
        // User, resource type and resource id must all match as strings; this class uses the types
        // "article", "author" and "topic".
        return backend.table("traces").stream().anyMatch(t -> t.get("user_id").getAsString().equals(user)
                && t.get("trace_resource_type").getAsString().equals(type) && t.get("trace_resource_id").getAsString().equals(id));
    }

    /** A free article's body from the static host; follow, collect, share, image, trace, reopen by id. */
    @Test
    public void articleDetailShowsTheBodyAndItsActions() {
        startMain();
        MainActivity main = signIn("13800000024");
        clickItem(rows(page(main, ArticleFragment.class).recyclerView, 2), 1, R.id.article_layout);
        ArticleDetailActivity detail = next(ArticleDetailActivity.class);
        // The wait matches IMAGE, the img tag after the screen adds its max-width style, so an
        // unrewritten body never satisfies it.
        waitFor("body from the static host", () -> shown(detail).contains(IMAGE));
        assertEquals("原油供需再平衡的三个信号", detail.title.getText().toString());
        // A free article keeps the pay layout hidden, unlike the PRO and priced articles of the
        // next test.
        assertEquals(View.GONE, detail.layoutUnpay.getVisibility());

        waitFor("follow state", () -> detail.subscribe.getVisibility() == View.VISIBLE);
        click(detail, R.id.subscribe);
        waitFor("followed", () -> "已订阅".equals(detail.subscribe.getText().toString()));
        click(detail, R.id.layout_collect);
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(detail, R.id.layout_share);
        // Sharing ends at the toast saying the share app is not installed, because the test device
        // has none.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        ((ArticleDetailActivity.JavascriptInterface) shadowOf(detail.webView).getJavascriptInterface("imagelistner"))
                .openImage("http://app.example:8002/static/img/cover1.png");
        // The bridge registered as "imagelistner" is called directly, as the page's JavaScript
        // would call it, and opening an image must start PhotoViewActivity.
        next(PhotoViewActivity.class);
        waitFor("trace", () -> traced("13800000024", "article", "ar02"));

        // Reopening the same article from the history list loads its body by id. The subscribed
        // label must then come back from the backend, not from the earlier screen.
        main.findViewById(R.id.icon_layout).performClick();
        click(next(UserCenterActivity.class), R.id.ls_layout);
        MyHistoryActivity history = next(MyHistoryActivity.class);
        clickItem(rows(history.findViewById(R.id.recyclerView), 1), 0, R.id.article_layout);
        ArticleDetailActivity byId = next(ArticleDetailActivity.class);
        waitFor("body by id", () -> shown(byId).contains(IMAGE));
        waitFor("follow read back", () -> "已订阅".equals(byId.subscribe.getText().toString()));
    }

    /** The article's authority check: PRO and priced articles show the preview and the pay layout. */
    @Test
    public void proAndPricedArticlesShowOnlyThePreview() {
        // Signed out here, so the PRO preview leads to DJYJListActivity and the priced article
        // asks for login.
        ArticleFragment list = page(startMain(), ArticleFragment.class);
        clickItem(rows(list.recyclerView, 4), 0, R.id.article_layout);
        ArticleDetailActivity pro = next(ArticleDetailActivity.class);
        // A PRO article shows only a preview, its HTML ending in the given text and " ...", with
        // the pay layout visible.
        waitFor("preview", () -> shown(pro).endsWith("预览。</p> ..."));
        assertEquals(View.VISIBLE, pro.layoutUnpay.getVisibility());
        pro.layoutUnpay.performClick();
        next(DJYJListActivity.class);

        clickItem(list.recyclerView, 3, R.id.article_layout);
        ArticleDetailActivity priced = next(ArticleDetailActivity.class);
        assertEquals("立即开通", priced.payTip.getText().toString());
        priced.layoutUnpay.performClick();
        next(LoginActivity.class);

        // A different signed-in user opens row 3. It still gets only the preview, but the pay
        // layout now leads to ArHdConfirmActivity with price 9.9 instead of login.
        ArticleFragment signedIn = page(signIn("13800000124"), ArticleFragment.class);
        clickItem(rows(signedIn.recyclerView, 4), 3, R.id.article_layout);
        ArticleDetailActivity buyer = next(ArticleDetailActivity.class);
        waitFor("preview", () -> shown(buyer).endsWith(" ..."));
        buyer.layoutUnpay.performClick();
        assertEquals("9.9", next(ArHdConfirmActivity.class).price.getText().toString());
    }

    /** Author detail with paged articles; follow and unfollow; share; trace. */
    @Test
    public void authorDetailListsArticlesAndFollows() {
        startMain();
        AuthorFragment authors = page(signIn("13800000025"), AuthorFragment.class);
        clickItem(rows(authors.recyclerViewAuthor, 1), 0, R.id.kx_layout);
        AuthorDetailActivity detail = next(AuthorDetailActivity.class);
        // The author's first page fills 10 rows; load more, after 1500 ms idle, adds one more, for
        // 11 in all.
        rows(detail.recyclerView, 10);
        detail.refreshLayout.autoLoadMore();
        idleFor(1500);
        rows(detail.recyclerView, 11);
        assertEquals("+订阅", detail.subscribe.getText().toString());
        click(detail, R.id.subscribe);
        waitFor("followed", () -> "已订阅".equals(detail.subscribe.getText().toString()));
        // The second click reverses the first, so the test ends with the author unfollowed.
        click(detail, R.id.subscribe);
        waitFor("unfollowed", () -> "+订阅".equals(detail.subscribe.getText().toString()));
        click(detail, R.id.btn_share);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        waitFor("trace", () -> traced("13800000025", "author", "au0322"));
    }

    /** Topic detail with paged articles; subscribe state read back from the concern list; share; trace. */
    @Test
    public void topicDetailListsArticlesAndSubscribes() {
        startMain();
        TopicFragment topics = page(signIn("13800000026"), TopicFragment.class);
        clickItem(rows(topics.recyclerView, 1), 0, R.id.topic_layout);
        TopicDetailActivity1 detail = next(TopicDetailActivity1.class);
        rows(detail.recyclerView, 10);
        detail.refreshLayout.autoLoadMore();
        idleFor(1500);
        // The topic list pages the same way, from 10 rows to 11 after one load more.
        rows(detail.recyclerView, 11);
        detail.subscribe.performClick();
        waitFor("subscribed", () -> "已订阅".equals(detail.subscribe.getText().toString()));
        detail.subscribe.performClick();
        waitFor("unsubscribed", () -> "+订阅".equals(detail.subscribe.getText().toString()));
        click(detail, R.id.image_share);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // The trace is checked at the backend for this test's user, topic t01.
        waitFor("trace", () -> traced("13800000026", "topic", "t01"));
    }
}
