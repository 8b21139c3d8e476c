/*
 * Edits the signed-in user's profile screen. The screen is built from the started intent with a
 * controller, so the test can pause and resume it. A picked picture must become a new avatar file
 * stored both in the backend and in the local preferences. Each of four text fields is edited
 * through the editor screen, with its result forwarded by hand. Each field must be saved, then
 * reloaded into the screen on resume. Log out must clear the login info and open login.
 */
package com.norraria.yantou.activity.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.utils.Constant;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile: fields from the backend, each edited and saved, a new avatar, log out. */
public class ProfileJobTest extends AppTest {

    @Test
    public void profileFieldsAndAvatarAreSavedAndLogOutOpensLogin() {
        signIn("13800138000").findViewById(R.id.icon_layout).performClick();
        click(next(UserCenterActivity.class), R.id.userinfo_layout);
        // The controller is kept so each loop step can pause and resume this same screen.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        UserInfoActivity info = controller.get();
        // Name and phone must both be loaded before any edit starts.
        waitFor("profile", () -> "用户8000".equals(info.name.getText().toString()) && "13800138000".equals(info.tel.getText().toString()));

        // Camera permission is granted too, along with storage, before the avatar dialog opens.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        click(info, R.id.icon_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_select).performClick();
        File picked = pickPicture(info);
        // The avatar counts as saved once head_img no longer holds the default path.
        waitFor("avatar saved", () -> !user().get("head_img").getAsString().equals("/img/head.png"));
        File sent = new File(user().get("head_img").getAsString());
        assertTrue(sent.isFile());
        // The saved avatar must be a file other than the picked one.
        assertNotEquals(picked, sent);
        // The local preferences must hold the same path as the backend.
        assertEquals(sent.getPath(), app().getSharedPreferencesUtil().getString(Constant.USER_ICON_KEY));

        int[] rows = {R.id.username_layout, R.id.email_layout, R.id.company_layout, R.id.offer_layout};
        TextView[] shown = {info.name, info.email, info.company, info.offer};
        String[] fields = {"user_name", "email", "unit_name", "job"};
        String[] values = {"王小明", "wang@example.com", "示例公司", "分析师"};
        for (int i = 0; i < rows.length; i++) {
            // The screen is paused before the editor opens, as when the user leaves it.
            controller.pause();
            click(info, rows[i]);
            UpdateUserInfoActivity edit = next(UpdateUserInfoActivity.class);
            // Cancel must clear the input but keep the editor open.
            click(edit, R.id.cancel);
            assertEquals("", edit.name.getText().toString());
            assertFalse(edit.isFinishing());
            edit.name.setText(values[i]);
            click(edit, R.id.update);
            // The editor's result is handed back to the profile screen by hand.
            shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            String field = fields[i];
            String value = values[i];
            TextView view = shown[i];
            waitFor(field + " saved", () -> value.equals(user().get(field).getAsString()) && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
            // The toast is reset so the next field's wait cannot pass on this field's toast.
            ShadowToast.reset();
            // The cached nickname is cleared so that its refill proves the reload after resume has
            // run.
            app().getSharedPreferencesUtil().putString(Constant.USER_NICKNAME_KEY, "");
            controller.resume();
            waitFor(field + " reloaded", () -> !app().getSharedPreferencesUtil().getString(Constant.USER_NICKNAME_KEY).isEmpty()
                    && value.equals(view.getText().toString()));
        }
        // All four values must still be stored together, so a later save must not overwrite an
        // earlier one.
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], user().get(fields[i]).getAsString());
        }
        // The phone number must stay unchanged after all edits.
        assertEquals("13800138000", info.tel.getText().toString());
        assertEquals(sent.getPath(), user().get("head_img").getAsString());

        // Log out must open login, clear the login info and finish the profile screen.
        click(info, R.id.layout_logout);
        next(LoginActivity.class);
        assertNull(app().getLoginInfo());
        assertTrue(info.isFinishing());
    }

    /**
     * Returns the users row whose user_id is "13800138000"; get fails the test if there is none.
     */
    private static JsonObject user() {
        return backend.table("users").stream().filter(u -> "13800138000".equals(u.get("user_id").getAsString())).findFirst().get();
    }
}
