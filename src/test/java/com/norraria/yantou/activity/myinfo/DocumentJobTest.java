/*
 * Signs in and opens each legal document through the route a user would take. The member agreement
 * comes from the VIP offer dialog opened from the user centre's banner page. The terms and privacy
 * policy come from the about screen. shows checks each screen's title and waits for the PDF view
 * to report one page. A screen started with an unrecognised type key must render no text at all.
 */
package com.norraria.yantou.activity.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The documents: member agreement (a), terms (b) and privacy policy (c) as PDFs. */
public class DocumentJobTest extends AppTest {

    @Test
    public void agreementTermsAndPrivacyShowTheirPdfsAndAnUnknownTypeNothing() {
        signIn("13800138000").findViewById(R.id.icon_layout).performClick();
        UserCenterActivity centre = next(UserCenterActivity.class);
        // The banner is usable only once its click listener is set, which happens after its data
        // has loaded.
        waitFor("banner", () -> shadowOf(centre.imageAD).getOnClickListener() != null);
        centre.imageAD.performClick();
        WebActivity web = next(WebActivity.class);
        // Calls the page bridge directly to open the VIP offer dialog.
        web.openVip("vip", "");
        waitFor("VIP dialog", () -> web.dialog.isShowing());
        web.documentContentText.performClick();
        shows(next(DocumentActivity.class), "会员服务协议", 1);

        click(centre, R.id.aboutus_layout);
        AboutUsActivity about = next(AboutUsActivity.class);
        click(about, R.id.document1);
        shows(next(DocumentActivity.class), "用户使用协议", 1);
        click(about, R.id.document2);
        shows(next(DocumentActivity.class), "隐私政策", 1);

        // "d" is none of the three document keys, so after a second of idle the PDF view must show
        // no text.
        Intent unknown = new Intent(app(), DocumentActivity.class).putExtra(Constant.DATA_KEY, "d");
        DocumentActivity none = Robolectric.buildActivity(DocumentActivity.class, unknown).setup().get();
        idleFor(1000);
        assertTrue(texts(none.pdfView).isEmpty());
    }

    /**
     * Compares the title exactly, then waits until the PDF view's texts include the page-count
     * line for the given number of pages.
     */
    private static void shows(DocumentActivity document, String title, int pages) {
        assertEquals(title, document.title.getText().toString());
        waitFor(title, () -> texts(document.pdfView).contains("PDF 文档，共 " + pages + " 页"));
    }
}
