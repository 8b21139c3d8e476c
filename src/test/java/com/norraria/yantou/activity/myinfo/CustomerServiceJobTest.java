/*
 * Covers the customer service screen in two parts. Signed out, the QR image opens full-screen, is
 * long-pressed and saved, and exactly one decodable file must land in the pictures folder. The
 * feedback entry, signed out, leads to login. Signed in, an empty submission is refused. Pictures
 * are added and one is removed, and the feedback is sent. The backend row is then checked for its
 * text and for a JPEG data URL 400 pixels wide. openService walks from the main screen through the
 * user centre to the service screen.
 */
package com.norraria.yantou.activity.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.MainActivity;
import com.norraria.yantou.activity.SinglePhotoViewActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Customer service: the WeChat QR screen saved to the gallery, and feedback with pictures. */
public class CustomerServiceJobTest extends AppTest {

    @Test
    public void qrCodeIsSavedAndFeedbackIsSentWithPictures() {
        UserServiceActivity service = openService(startMain());
        click(service, R.id.text_copy);
        SinglePhotoViewActivity qr = next(SinglePhotoViewActivity.class);
        // Storage permissions are granted before the long press so saving can write to the
        // pictures folder.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        qr.photoView.performLongClick();
        assertTrue(qr.bottomSheetDialog.isShowing());
        qr.saveText.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The save is expected in a "yantou" folder under the public pictures directory, holding
        // exactly one file.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "yantou").listFiles();
        assertEquals(1, saved.length);
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()) != null);
        click(service, R.id.advise_layout);
        // Feedback needs a signed-in user, so the signed-out tap must land on login.
        next(LoginActivity.class);

        service = openService(signIn("13800138000"));
        click(service, R.id.advise_layout);
        AdviseActivity advise = next(AdviseActivity.class);
        click(advise, R.id.text_submit);
        // Empty content is refused with a toast before anything is sent.
        assertEquals("请输入你的问题或意见", ShadowToast.getTextOfLatestToast());

        click(advise, R.id.select_picture);
        pickPicture(advise);
        assertEquals(1, advise.imagePaths.size());
        click(advise, R.id.select_picture);
        pickPicture(advise);
        assertEquals(2, advise.imagePaths.size());
        // The idle lets the grid create its child views, so the delete button of child 0 exists.
        idleFor(100);
        advise.gridView.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(1, advise.gridView.getAdapter().getCount());
        // Both the grid adapter and the path list must drop to one, or the request would carry the
        // removed picture.
        assertEquals(1, advise.imagePaths.size());
        advise.content.setText("希望增加夜间模式");
        click(advise, R.id.text_submit);
        waitFor("feedback sent", advise::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject inquire = backend.table("inquires").get(0);
        assertEquals("希望增加夜间模式", inquire.get("inquire_context").getAsString());
        String image = inquire.get("inquire_imgs").getAsString();
        // The image is sent as a JPEG data URL whose base64 payload holds no spaces.
        assertTrue(image.startsWith("data:image/jpeg;base64,") && !image.contains(" "));
        // The payload is everything after the first comma of the data URL.
        byte[] jpeg = Base64.decode(image.substring(image.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The sent picture is expected to be 400 pixels wide.
        assertEquals(400, sent.getWidth());
    }

    private static UserServiceActivity openService(MainActivity main) {
        main.findViewById(R.id.icon_layout).performClick();
        click(next(UserCenterActivity.class), R.id.kf_layout);
        return next(UserServiceActivity.class);
    }
}
