/*
 * Opens three flashes, checking that each open writes one trace row, and keeps the trace ids in
 * row order. It then opens the history screen and expects all three there. In edit mode, deleting
 * with nothing selected must change nothing, and deleting the first row must remove the newest
 * trace. Selecting all and deleting must empty both the backend table and the list.
 */
package com.norraria.yantou.activity.myinfo;

import static com.norraria.yantou.fragment.KXTabJobsTest.kxTab;
import static com.norraria.yantou.fragment.KXTabJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** The history of what the user opened, with edit mode and deletion by ids. */
public class HistoryJobTest extends AppTest {

    @Test
    public void openedFlashesComeBackInHistoryAndSelectedOnesAreDeleted() {
        MainActivity main = signIn("13800138000");
        RecyclerView flashes = page(kxTab(main), 1).getView().findViewById(R.id.recyclerView);
        // More than two rows are needed because three flashes are opened.
        waitFor("flashes", () -> flashes.getAdapter() != null && flashes.getAdapter().getItemCount() > 2);
        for (int i = 0; i < 3; i++) {
            flashes.scrollToPosition(i);
            clickItem(flashes, i, R.id.kx_layout);
            next(KXDetailActivity.class);
            int opened = i + 1;
            // Waiting for each count before the next open keeps the trace rows in opening order.
            waitFor("trace " + opened, () -> backend.table("traces").size() == opened);
        }
        // ids.get(2) is the third flash opened, which is expected to be the newest.
        List<String> ids = backend.table("traces").stream().map(t -> t.get("trace_resource_id").getAsString()).collect(Collectors.toList());

        main.findViewById(R.id.icon_layout).performClick();
        click(next(UserCenterActivity.class), R.id.ls_layout);
        MyHistoryActivity history = next(MyHistoryActivity.class);
        waitFor("history", () -> history.recyclerView.getAdapter().getItemCount() == 3);

        click(history, R.id.text_btn);
        assertEquals(View.VISIBLE, history.editLayout.getVisibility());
        // Delete with nothing selected must leave all three traces and keep edit mode open.
        click(history, R.id.text_delet);
        assertEquals(3, backend.table("traces").size());
        assertEquals(View.VISIBLE, history.editLayout.getVisibility());

        // In edit mode a row tap selects it; row 0 is expected to be the newest entry.
        clickItem(history.recyclerView, 0, R.id.kx_layout);
        click(history, R.id.text_delet);
        waitFor("newest deleted", () -> backend.table("traces").size() == 2);
        // The removed trace must be the third opened, matched by resource id.
        assertTrue(backend.table("traces").stream().noneMatch(t -> t.get("trace_resource_id").getAsString().equals(ids.get(2))));
        waitRunning("history reloaded", () -> history.recyclerView.getAdapter().getItemCount() == 2);

        click(history, R.id.text_btn);
        // Select-all followed by delete must clear the table and then the reloaded list.
        history.checkBoxAll.setChecked(true);
        click(history, R.id.text_delet);
        waitFor("all deleted", () -> backend.table("traces").isEmpty());
        waitRunning("history empty", () -> history.recyclerView.getAdapter().getItemCount() == 0);
    }
}
