/*
 * Publishes version 2 on the backend and starts the main screen. It checks that the update dialog
 * shows that version and that the download reaches 100% into external storage. It then checks that
 * the file is deleted afterwards, the wait dialog is closed and no activity is started for it.
 */
package com.norraria.yantou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.norraria.yantou.AppTest;

import java.io.File;

import org.junit.Test;

/** A newer version on the backend offers the update; a package not signed as this app is refused. */
public class AppUpdateJobTest extends AppTest {

    @Test
    public void newerVersionDownloadsWithProgressAndAForeignPackageIsRefused() {
        backend.publishVersion(2, "/download/app.apk");
        MainActivity main = startMain();
        waitFor("update dialog", () -> main.updateDialog.isShowing());
        assertEquals("v2", main.versionText.getText().toString());

        main.updateButton.performClick();
        // The wait text is compared to its exact final string, so the wait ends only when progress
        // has reached 100%.
        waitFor("download", () -> "正在下载...100%".equals(main.waitText.getText().toString()));
        File apk = new File(Environment.getExternalStorageDirectory(), "download/app.apk");
        assertTrue(apk.exists());
        // The file exists first and is removed later, so this waits instead of asserting at once.
        waitFor("refused package deleted", () -> !apk.exists());
        assertFalse(main.waitDialog.isShowing());
        // No install screen was started for the refused file.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
