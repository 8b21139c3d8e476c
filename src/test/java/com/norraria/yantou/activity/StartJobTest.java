/*
 * Starts the app from its launcher intent and follows each screen it reaches. On a first run, a
 * four-page guide leads to MainActivity, served as an anonymous visitor. The next launch shows an
 * agreement dialog that cannot be cancelled. Agreeing stores the flag and fetches an anonymous
 * token, and after the splash delay MainActivity opens with news flashes. The other tests check
 * that a stored sign-in survives a restart, and that the agreement's links and cancel button
 * behave. The static imports reuse KXTabJobsTest's helpers to reach the news-flash tab's list
 * pages.
 */
package com.norraria.yantou.activity;

import static com.norraria.yantou.fragment.KXTabJobsTest.items;
import static com.norraria.yantou.fragment.KXTabJobsTest.kxTab;
import static com.norraria.yantou.fragment.KXTabJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.myinfo.DocumentActivity;
import com.norraria.yantou.fragment.KXListFragment;
import com.norraria.yantou.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The launch from the launcher intent: guide, agreement, token, splash, main screen. */
public class StartJobTest extends AppTest {

    @Test
    public void firstRunGuideThenAgreementLeadToAFilledMainScreen() {
        launch();
        GuideActivity guide = next(GuideActivity.class);
        // The guide has four pages, so index 3 is the last one, the page that carries the start
        // button.
        assertEquals(4, guide.viewPager.getAdapter().getCount());
        guide.viewPager.setCurrentItem(3);
        // Lets the page change settle before the start button is looked up on that page.
        idleFor(500);
        Button start = guide.pageViews.get(3).findViewById(R.id.start_btn);
        start.performClick();
        MainActivity first = next(MainActivity.class);
        // With no token yet the calls are served as an anonymous visitor: no sign-in screen opens.
        KXListFragment firstAll = page(kxTab(first), 1);
        waitFor("news flashes on the first run", () -> !items(firstAll).isEmpty());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The second launch is expected to show the agreement dialog instead of the guide.
        AppStart second = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // A dialog that is not cancelable cannot be dismissed with back, so the user must agree or
        // cancel.
        assertFalse(shadowOf(agreement).isCancelable());
        second.agreeView.performClick();
        assertTrue(app().getSharedPreferencesUtil().getBoolean(BaseApplication.AGREE_DOCUMENT_KEY));
        waitFor("anonymous token", () -> !app().getSharedPreferencesUtil().getString("_message_token").isEmpty());
        // Covers the splash delay before MainActivity is started.
        idleFor(1600);
        MainActivity main = next(MainActivity.class);
        KXListFragment all = page(kxTab(main), 1);
        waitFor("news flashes", () -> !items(all).isEmpty());
    }

    @Test
    public void aSignedInUserIsStillSignedInAtTheNextStart() {
        // Signs in first, so the following startMain acts as the next start of the app and must
        // restore the same user and token.
        signIn("13800138000");
        String token = app().getLoginInfo().getToken();
        startMain();
        assertEquals("13800138000", app().getLoginInfo().getUser_id());
        assertEquals(token, app().getLoginInfo().getToken());
    }

    @Test
    public void agreementLinksOpenTheDocumentsAndCancelLeavesWithoutAToken() {
        // Clearing the first-run flag skips the guide, so this launch goes straight to the
        // agreement.
        app().getSharedPreferencesUtil().putBoolean(BaseApplication.FIRST_RUN_KEY, false);
        AppStart start = launch();
        start.document1View.performClick();
        // Each agreement link opens DocumentActivity with its own document type in DATA_KEY:
        // TYPE_B for the first, TYPE_C for the second.
        assertEquals(Constant.TYPE_B, next(DocumentActivity.class).getIntent().getStringExtra(Constant.DATA_KEY));
        start.document2View.performClick();
        assertEquals(Constant.TYPE_C, next(DocumentActivity.class).getIntent().getStringExtra(Constant.DATA_KEY));
        start.cancelView.performClick();
        // Waits out the same splash delay, to show that cancelling starts no screen even after it.
        idleFor(1600);
        assertTrue(start.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(app().getSharedPreferencesUtil().getBoolean(BaseApplication.AGREE_DOCUMENT_KEY));
        assertTrue(app().getSharedPreferencesUtil().getString("_message_token").isEmpty());
    }
}
