/*
 * Exercises the news flash tab against the backend: tag pages and paging, filters, followed tags
 * with and without sign-in, per-flash actions, the banner and the voice toggle. kxTab finds the
 * tab under the "fragment0" tag and waits for its pages. page picks a KXListFragment by index, and
 * items reads that page adapter's list, so most checks are on adapter data. Loads finish later, so
 * actions are followed by idleFor and a waitFor on list size or content. kxTab, page, items and
 * assertStarted are public static and LivePushJobTest uses them too.
 */
package com.norraria.yantou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.myinfo.WebActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.adapter.KXListAdapter;
import com.norraria.yantou.model.GetConcernTagsResp;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.service.PlayService;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.SharedPreferencesUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The news flash tab (KXFragment with one KXListFragment page per tag). */
public class KXTabJobsTest extends AppTest {

    @Test
    public void browseTagPages() {
        KXFragment kx = kxTab(startMain());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < kx.mTabLayout.getTabCount(); i++) {
            titles.add(kx.mTabLayout.getTabAt(i).getText().toString());
        }
        // page relies on this order: index 0 is the followed page, 1 the all page, then one page
        // per main tag.
        assertEquals(List.of("自选", "综合", "黄金", "原油", "外汇"), titles);
        KXListFragment all = page(kx, 1);
        // The first page holds 8 flashes, newest first, with id 30 at the top.
        waitFor("综合 page", () -> items(all).size() == 8);
        assertEquals("30", items(all).get(0).getKx_id());
        assertEquals("10年期美债收益率回落至4.3%，美元承压。", items(all).get(0).getKx_contents());
        // texts checks that the content also reached a view on screen, not only the adapter.
        assertTrue(texts(all.getView()).contains("10年期美债收益率回落至4.3%，美元承压。"));

        all.refreshLayout.autoLoadMore();
        idleFor(1000);
        // The first page runs from id 30 down to 23, so load more asks for flashes after 23 and
        // appends eight starting at 22, giving 16.
        waitFor("next page after id 23", () -> items(all).size() == 16);
        assertEquals("22", items(all).get(8).getKx_id());
        idleFor(1000);
        // Refresh drops the appended rows and reloads the first page, so the size falls back from
        // 16 to 8.
        all.refreshLayout.autoRefresh();
        idleFor(1000);
        waitFor("refreshed first page", () -> items(all).size() == 8);

        kx.mTabLayout.getTabAt(2).select();
        KXListFragment gold = page(kx, 2);
        waitFor("黄金 page", () -> items(gold).size() == 8);
        // Every flash on this tag page has 黄金 as its main tag.
        for (KXSelectResp k : items(gold)) {
            assertEquals("黄金", k.getMain_tags_cn());
        }
        // each return to a page loads its first page again
        for (int i = 0; i < 2; i++) {
            gold.refreshLayout.autoLoadMore();
            idleFor(1000);
            waitFor("黄金's next page", () -> items(gold).size() > 8);
            // Leaving for tab 3 and coming back makes the page reload its first page; the loop
            // runs twice so the reset must hold on each return.
            kx.mTabLayout.getTabAt(3).select();
            kx.mTabLayout.getTabAt(2).select();
            idleFor(1000);
            waitFor("黄金's first page again", () -> items(gold).size() == 8);
        }
    }

    @Test
    public void filterByDateProAndImportant() {
        KXFragment kx = kxTab(startMain());
        KXListFragment all = page(kx, 1);
        waitFor("综合 page", () -> items(all).size() == 8);

        // The important filter keeps only flashes with stars of 4 or more; id 30 still qualifies
        // and stays on top.
        kx.mCheckBoxImport.layout.performClick();
        idleFor(1000);
        waitFor("important flashes", () -> items(all).stream().allMatch(k -> k.getStars() >= 4));
        assertEquals("30", items(all).get(0).getKx_id());
        // Adding PRO on top of important narrows the list to PRO flashes; 8 still remain and the
        // newest is now 19.
        kx.mCheckBoxPRO.layout.performClick();
        idleFor(1000);
        waitFor("PRO and important flashes", () -> items(all).stream().allMatch(KXSelectResp::isIs_pro));
        assertEquals(8, items(all).size());
        assertEquals("19", items(all).get(0).getKx_id());

        click(kx.getActivity(), R.id.text_date);
        assertTrue(kx.dateDialog.isShowing());
        LocalDate day = LocalDate.now().minusDays(3);
        // DatePicker months start at 0, hence getMonthValue() - 1.
        kx.wheelLayout.datePicker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        kx.dateOkButton.performClick();
        idleFor(1000);
        // With the date added to both filters, only 5 flashes up to the end of that day remain,
        // the newest being id 6.
        waitFor("PRO and important flashes up to " + day, () -> items(all).size() == 5);
        assertEquals("6", items(all).get(0).getKx_id());
        // The label shows two-digit month and day, so March 5 would read 03月05日.
        assertEquals(String.format("%02d月%02d日", day.getMonthValue(), day.getDayOfMonth()), kx.mDate.getText().toString());

        SharedPreferencesUtil prefs = app().getSharedPreferencesUtil();
        // The saved date is the end of the chosen day, the ISO date plus " 23:59:59"; the same
        // string must reach the report's ext_a below.
        assertEquals(day + " 23:59:59", prefs.getString(Constant.SELECT_DATE_KEY));
        assertTrue(prefs.getBoolean(Constant.IS_PRO_KEY) && prefs.getBoolean(Constant.IS_IMPORTANT_KEY));
        waitFor("filter report", () -> backend.table("reports").stream()
                .anyMatch(r -> "report_000005".equals(r.get("report_id").getAsString())
                        && r.get("ext_a").getAsString().contains(day + " 23:59:59")));
    }

    @Test
    public void followedTagsSavedForSignedInUser() {
        startMain();
        KXFragment kx = kxTab(signIn("13800138011"));
        kx.mTabLayout.getTabAt(0).select();
        click(kx.getActivity(), R.id.btn_add_zixuan);
        View popup = kx.addZxPopWindow.getContentView();
        assertTrue(kx.addZxPopWindow.isShowing());
        // A second tap on the same tag leaves a single checked position, 1, not a duplicate.
        tap(popup, "黄金");
        tap(popup, "黄金");
        assertEquals(List.of(1), kx.futureMainTagAdapter.getCheckedPositions());
        tap(popup, "央行");
        popup.findViewById(R.id.btn_ok).performClick();

        // One concern_tags row is written, holding main tag id "101" and sub tag id "8001".
        waitFor("saved tags", () -> backend.table("concern_tags").size() == 1);
        JsonObject saved = backend.table("concern_tags").get(0);
        assertEquals("101", saved.get("concern_main_tags").getAsString());
        assertEquals("8001", saved.get("concern_sub_tags").getAsString());
        KXListFragment mine = page(kx, 0);
        idleFor(1000);
        // Only flashes matching the followed tags are listed: ids 13 and 7, in that order.
        waitFor("自选 page", () -> items(mine).size() == 2);
        assertEquals("13", items(mine).get(0).getKx_id());
        assertEquals("7", items(mine).get(1).getKx_id());
    }

    @Test
    public void followedTagsKeptLocallyWithoutSignInFromTheEmptyPage() {
        // Counted first so the end can check that saving while signed out added no backend row.
        int savedOnBackend = backend.table("concern_tags").size();
        KXFragment kx = kxTab(startMain());
        kx.mTabLayout.getTabAt(0).select();
        KXListFragment mine = page(kx, 0);
        waitFor("empty 自选 page", () -> mine.noDataLayout.getVisibility() == View.VISIBLE);
        mine.noDataLayout.performClick();
        // The popup opened from the empty page is held by no field, so the last window view is
        // taken as it.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View popup = windows.get(windows.size() - 1);
        tap(popup, "原油");
        tap(popup, "确定");

        // Signed out, the choice is kept as JSON under "user_zixuan_resp"; parsed back it holds
        // main tag "102" and 3 sub tags.
        GetConcernTagsResp saved = new Gson().fromJson(app().getSharedPreferencesUtil().getString("user_zixuan_resp"),
                GetConcernTagsResp.class);
        assertEquals("102", saved.getConcern_main_tags().get(0).getP_tag_id());
        assertEquals(3, saved.getConcern_sub_tags().size());
        assertEquals(View.GONE, mine.noDataLayout.getVisibility());
        waitFor("自选 page", () -> items(mine).size() == 6);
        assertTrue(items(mine).stream().allMatch(k -> "原油".equals(k.getMain_tags_cn())));
        assertEquals(savedOnBackend, backend.table("concern_tags").size());
    }

    @Test
    public void perItemCollectShareDetailAndRelatedLink() {
        KXListFragment all = page(kxTab(startMain()), 1);
        waitFor("综合 page", () -> items(all).size() == 8);
        // Collecting while signed out starts login.
        clickItem(all.recyclerView, 0, R.id.shoucang);
        assertStarted(LoginActivity.class);

        KXListFragment signedIn = page(kxTab(signIn("13800138012")), 1);
        waitFor("综合 page", () -> items(signedIn).size() == 8);
        clickItem(signedIn.recyclerView, 0, R.id.shoucang);
        waitFor("collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first collects row holds the source id 30 of flash 0.
        assertEquals("30", backend.table("collects").get(0).get("collect_source_id").getAsString());

        clickItem(signedIn.recyclerView, 0, R.id.fenxiang);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        clickItem(signedIn.recyclerView, 0, R.id.kx_layout);
        // The detail screen gets the whole KXSelectResp as a serializable extra under
        // Constant.DATA_KEY.
        KXSelectResp shown = (KXSelectResp) assertStarted(KXDetailActivity.class).getSerializableExtra(Constant.DATA_KEY);
        assertEquals("30", shown.getKx_id());

        clickItem(signedIn.recyclerView, 0, R.id.relative_link_layout);
        // Row 0's related link is an article and opens ArticleDetailActivity with article_id
        // "ar01".
        assertEquals("ar01", assertStarted(ArticleDetailActivity.class).getStringExtra("article_id"));
    }

    @Test
    public void relatedEventNeedsSignInAndAnOuterLinkOpensAsH5() {
        KXListFragment all = page(kxTab(startMain()), 1);
        waitFor("综合 page", () -> items(all).size() == 8);
        // Row 1's related link asks for sign-in, while row 2's opens as an H5 page with its h5url.
        clickItem(all.recyclerView, 1, R.id.relative_link_layout);
        assertStarted(LoginActivity.class);
        clickItem(all.recyclerView, 2, R.id.relative_link_layout);
        assertEquals("/h5/promo.html", assertStarted(WebActivity.class).getStringExtra("h5url"));
    }

    @Test
    public void bannerFilledFromIndexResources() {
        KXFragment kx = kxTab(startMain());
        // The banner is ready once it has an adapter and two real items; each item shown is
        // reported as report_000003 with its resource id, r1 or r2, in ext_a.
        waitFor("banner", () -> kx.banner.getAdapter() != null && kx.banner.getRealCount() == 2);
        waitFor("banner reports", () -> reports("report_000003").containsAll(List.of("r1", "r2")));
        // Child 0 of the ViewPager2 is its inner RecyclerView; the holder at the current item is
        // clicked, which must report r1 as report_000004.
        RecyclerView pages = (RecyclerView) kx.banner.getViewPager2().getChildAt(0);
        idleFor(100);
        pages.findViewHolderForAdapterPosition(kx.banner.getViewPager2().getCurrentItem()).itemView.performClick();
        assertEquals("/h5/promo.html", assertStarted(WebActivity.class).getStringExtra("h5url"));
        waitFor("click report", () -> reports("report_000004").contains("r1"));
    }

    @Test
    public void voiceToggleStopsPlayService() {
        // Setting is_play before the tab opens makes it start in the playing state, labelled 停止.
        app().getSharedPreferencesUtil().putBoolean("is_play", true);
        KXFragment kx = kxTab(startMain());
        assertEquals("停止", kx.mPlayTxt.getText().toString());
        click(kx.getActivity(), R.id.player_layout);
        assertFalse(app().getSharedPreferencesUtil().getBoolean("is_play"));
        assertEquals("播放", kx.mPlayTxt.getText().toString());
        // Turning voice off stops PlayService; turning it back on only sets the flag, so no
        // further stopped service is queued.
        assertEquals(PlayService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        click(kx.getActivity(), R.id.player_layout);
        assertTrue(app().getSharedPreferencesUtil().getBoolean("is_play"));
        assertNull(shadowOf(app()).getNextStoppedService());
    }

    /** The main screen's news flash tab, once its tag pages are built. */
    public static KXFragment kxTab(MainActivity main) {
        KXFragment kx = (KXFragment) main.getSupportFragmentManager().findFragmentByTag("fragment0");
        // mFragments grows past 2 only once the tag pages are added after the followed and all
        // pages.
        waitFor("tag pages", () -> kx.mFragments.size() > 2);
        return kx;
    }

    /** The tab's page at this index: 0 自选, 1 综合, then one per main tag. */
    public static KXListFragment page(KXFragment kx, int index) {
        return (KXListFragment) kx.mFragments.get(index);
    }

    /** The flashes the page lists. */
    public static List<KXSelectResp> items(KXListFragment page) {
        // Returns the adapter's own items list, so later reads see rows inserted or replaced
        // since.
        return ((KXListAdapter) page.recyclerView.getAdapter()).items;
    }

    /** Clicks the shown text under the view, once the view is laid out. */
    static void tap(View root, String text) {
        // Waits 100 ms so a newly shown popup is laid out before its views are searched.
        idleFor(100);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches case-insensitive substrings, so a label that contains another
        // tap target's text would give two matches and fail here.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    /** The next started activity's intent, checked to open the given screen. */
    public static Intent assertStarted(Class<?> type) {
        // Takes the intent off the started-activity queue, like opened in the user centre test.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The ext_a values of the reports with this id the backend got. */
    static List<String> reports(String id) {
        // Keeps the backend's order and returns an empty list when no report has this id.
        List<String> out = new ArrayList<>();
        for (JsonObject r : backend.table("reports")) {
            if (id.equals(r.get("report_id").getAsString())) {
                out.add(r.get("ext_a").getAsString());
            }
        }
        return out;
    }
}
