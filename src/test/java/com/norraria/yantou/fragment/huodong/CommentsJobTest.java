/*
 * Exercises HDCommentFragment, the comment tab of HDDetailActivity, against the test backend. Each
 * test opens an event, either directly with openEvent (user id, event id) or by tapping a search
 * result, and finds the fragment with the comments helper. The tests then check the chat's
 * visibility, the soft keyboard, the paged message history, and what reached the backend's
 * comments and md_users tables. In every case no comment reaches the backend: either the licence
 * check leaves the commenter without user info, or the signed-out screen has no commenter at all.
 */
package com.norraria.yantou.fragment.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.SearchResultActivity;
import com.norraria.yantou.activity.hd.HDDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Live comments: the vendor's licence check refuses the comment login, so nothing is sent. */
public class CommentsJobTest extends AppTest {

    @Test
    public void commentLoginIsRefusedByTheLicenceCheckSoSendingFails() {
        HDDetailActivity detail = openEvent("13800138000", 106);
        HDCommentFragment chat = comments(detail);
        assertEquals(View.VISIBLE, chat.chatRecyclerView.getVisibility());
        // Waits until the backend has recorded a licence check whose act_id is "md106x".
        waitFor("licence check", () -> backend.table("licence_checks").stream()
                .anyMatch(c -> "md106x".equals(c.get("act_id").getAsString())));
        // Gives the refused check's callback time to run, so that getUserInfo is still null after
        // the login attempt has finished, not merely before it.
        idleFor(100);
        assertNull(chat.commenter.getUserInfo());

        InputMethodManager input = (InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE);
        ShadowInputMethodManager keyboard = shadowOf(input);
        // The keyboard is shown first so that the send button's effect on it can be observed.
        input.showSoftInput(chat.messageEdit, 0);
        click(detail, R.id.send);
        // With an empty box, send returns before hiding the keyboard, so it stays visible.
        assertTrue("an empty message is ignored", keyboard.isSoftInputVisible());
        chat.messageEdit.setText("老师好");
        click(detail, R.id.send);
        // A non-empty message clears the box and hides the keyboard even though the login was
        // refused.
        assertEquals("", chat.messageEdit.getText().toString());
        assertFalse(keyboard.isSoftInputVisible());
        idleFor(100);
        // The channel still holds exactly three comments and no md_users row exists, so the send
        // reached neither table.
        assertEquals(3, backend.table("comments").stream().filter(c -> "106".equals(c.get("channelId").getAsString())).count());
        assertTrue(backend.table("md_users").isEmpty());
    }

    /**
     * The app asks for history pages only after a comment login, which the licence check stops; so
     * the pages are asked for here, with the token the detail screen decrypted, as the login would.
     */
    @Test
    public void historyPagesComeWithTheEventTokenAndAnUnboughtEventHidesTheChat() {
        // Event 107 has not been bought by this user: the bottom input bar stays visible but the
        // chat list is hidden.
        HDDetailActivity detail = openEvent("13800138001", 107);
        HDCommentFragment chat = comments(detail);
        assertEquals(View.VISIBLE, chat.mBottomView.getVisibility());
        assertEquals(View.GONE, chat.chatRecyclerView.getVisibility());

        // Page 0 is the newest page: 20 messages, and the response reports two pages in all.
        chat.loadPage(0);
        waitFor("newest page", () -> chat.messages.size() == 20);
        assertEquals(2, chat.totalPages);
        chat.loadPage(1);
        // Page 1 adds the five older messages, 25 in total.
        waitFor("older page", () -> chat.messages.size() == 25);
        // The older page goes in front: ids run from 1 at index 0 up to 25 at index 24, oldest
        // first.
        assertEquals(1, chat.messages.get(0).getId());
        assertEquals(25, chat.messages.get(24).getId());
    }

    /** Signed out, an event opened from search results has no Commenter: a comment sent is dropped. */
    @Test
    public void signedOutEventFromSearchResultsSendsNoComment() {
        // Registers the live stream's URL with the shadow media player (60000 ms long, prepared
        // after 100 ms), so the detail screen's player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://app.example:8002/static/hd/live.m3u8"),
                new ShadowMediaPlayer.MediaInfo(60000, 100));
        startMain();
        Intent search = new Intent(app(), SearchResultActivity.class).putExtra("data", "黄金");
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        // The search returns 14 results, and row 12 is an event row, tapped through its
        // activity_layout.
        waitFor("results", () -> found.displayedResults.size() == 14);
        clickItem(found.recyclerView, 12, R.id.activity_layout);
        HDDetailActivity detail = next(HDDetailActivity.class);
        // A non-null menu means the detail screen has finished loading the event.
        waitFor("event detail", () -> detail.getMenu() != null);
        HDCommentFragment chat = comments(detail);
        assertNull(chat.commenter);
        chat.messageEdit.setText("老师好");
        chat.getView().findViewById(R.id.send).performClick();
        idleFor(100);
        // With no commenter, send returns early and the typed text stays in the box.
        assertEquals("老师好", chat.messageEdit.getText().toString());
    }

    private static HDCommentFragment comments(HDDetailActivity detail) {
        // Takes the first HDCommentFragment among the activity's fragments; get() throws
        // NoSuchElementException if the screen has none.
        return (HDCommentFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HDCommentFragment).findFirst().get();
    }
}
