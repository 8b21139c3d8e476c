package com.norraria.yantou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.norraria.yantou.AppTest;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 3: a newer version on the backend offers the update; a package not signed as this app is refused. */
public class AppUpdateJobTest extends AppTest {

    @Test
    public void newerVersionDownloadsWithProgressAndAForeignPackageIsRefused() {
        backend.publishVersion(2, "/download/app.apk");
        MainActivity main = startMain();
        waitFor("update dialog", () -> main.updateDialog.isShowing());
        assertEquals("v2", main.versionText.getText().toString());

        main.updateButton.performClick();
        waitFor("download", () -> "正在下载...100%".equals(main.waitText.getText().toString()));
        waitFor("refusal", () -> "安装包签名与本应用不符，已取消安装".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.waitDialog.isShowing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/app.apk").exists());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
