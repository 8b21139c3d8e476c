/*
 * Checks that the start report is stored with user role 0 and that signing in stores a report from
 * the code screen with the Android-release user agent. It also checks that opening the first flash
 * stores a trace with the user's phone, type kx and that flash's id.
 */
package com.norraria.yantou.activity;

import static com.norraria.yantou.fragment.KXTabJobsTest.kxTab;
import static com.norraria.yantou.fragment.KXTabJobsTest.page;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.adapter.KXListAdapter;

import org.junit.Test;

/** The screens' reports and the browsing trace reach the backend, which stores them. */
public class ReportsAndTraceJobTest extends AppTest {

    private static final String PHONE = "13600136000";

    @Test
    public void startSignInAndAnOpenedFlashAreReportedAndTraced() {
        startMain();
        // report returns null until the backend has stored the report, so the wait polls it by
        // report id.
        waitFor("start report", () -> report("report_000001") != null);
        assertEquals("0", report("report_000001").get("user_role").getAsString());
        MainActivity main = signIn(PHONE);
        waitFor("sign-in report", () -> report("report_0000033") != null);
        JsonObject signedIn = report("report_0000033");
        assertEquals("MsgCodeActivity", signedIn.get("page_url").getAsString());
        // The user agent is Android, the device's release and then _V1.0.
        assertEquals("Android" + android.os.Build.VERSION.RELEASE + "_V1.0", signedIn.get("ua").getAsString());

        RecyclerView flashes = page(kxTab(main), 1).getView().findViewById(R.id.recyclerView);
        waitFor("flashes", () -> flashes.getAdapter() != null && flashes.getAdapter().getItemCount() > 0);
        clickItem(flashes, 0, R.id.kx_layout);
        next(KXDetailActivity.class);
        waitFor("trace", () -> !backend.table("traces").isEmpty());
        JsonObject trace = backend.table("traces").get(0);
        assertEquals(PHONE, trace.get("user_id").getAsString());
        assertEquals("kx", trace.get("trace_resource_type").getAsString());
        // The expected id is read from the adapter's first item, so the check holds whatever the
        // list returns.
        assertEquals(((KXListAdapter) flashes.getAdapter()).items.get(0).getKx_id(), trace.get("trace_resource_id").getAsString());
    }

    /** The stored report with this id, or null. */
    private static JsonObject report(String id) {
        // Scans the reports table in its stored order; if an id appeared twice, the first match
        // would win.
        return backend.table("reports").stream().filter(r -> id.equals(r.get("report_id").getAsString())).findFirst().orElse(null);
    }
}
