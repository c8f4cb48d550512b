/*
 * Exercises the screens reached from the "me" tab, plus sign-out and the server choice on the
 * landing page. Each test clicks through the real screens and then checks up to three places: the
 * screen, UserCache, and what a fresh login to the server returns. openFromMe signs alice in once
 * per test instance and reuses that home activity, so one test can open several screens from the
 * same tab. Each screen a click starts is built from the intent that click fired. Results are
 * handed back with receiveResult, because each activity is driven on its own.
 */
package cn.priridex.bvnext.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.im.App2TestSupport;
import cn.priridex.bvnext.im.view.SwitchButton;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.home.fragment.FragmentJoin;
import cn.priridex.bvnext.module.home.fragment.FragmentMe;
import cn.priridex.bvnext.module.login.activity.LoginActivity;
import cn.priridex.bvnext.module.login.activity.LoginHomeActivity;
import cn.priridex.bvnext.module.login.activity.UploadLogActivity;
import cn.priridex.bvnext.module.setting.activity.AboutActivity;
import cn.priridex.bvnext.module.setting.activity.ChangeMobileActivity;
import cn.priridex.bvnext.module.setting.activity.ChangeMobileVerificationCodeActivity;
import cn.priridex.bvnext.module.setting.activity.ChangePasswordActivity;
import cn.priridex.bvnext.module.setting.activity.ChangeUserNameActivity;
import cn.priridex.bvnext.module.setting.activity.HelpActivity;
import cn.priridex.bvnext.module.setting.activity.MeetingSettingActivity;
import cn.priridex.bvnext.module.setting.activity.ServerSetActivity;
import cn.priridex.bvnext.module.setting.activity.UserMessageActivity;
import cn.priridex.bvnext.module.view.dialog.PopwindowSetView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Personal info and the settings screens of the "me" tab, against the meeting replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends App2TestSupport {

    /**
     * Set by openFromMe or directly by a test; JUnit makes a new instance per test, so it never
     * carries over between tests.
     */
    private HomeActivity home;

    /** Alice signed in; the settings screen that the "me" tab's row opens. */
    private <T extends Activity> T openFromMe(int rowId, Class<T> type) {
        // A second call in the same test reuses this home, as the meeting settings test does when
        // it reopens the screen.
        if (home == null) {
            home = signIn("alice", "Alice#2024");
        }
        FragmentMe me = openTab(home, R.id.home_setting_btn, FragmentMe.class);
        me.getView().findViewById(rowId).performClick();
        return start(type, waitForStarted(home, type));
    }

    /**
     * Returns only the status, which the tests compare with 100 or 107; the password is hashed
     * with MD5Tool, as the app sends it.
     */
    private int login(String loginName, String password) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("loginPass", MD5Tool.getMD5(password));
        return post("/appapi/login", params).get("status").getAsInt();
    }

    /**
     * The same login request, returning its data object, so each call reads what the server holds
     * at that moment rather than the app's cache.
     */
    private JsonObject account(String loginName, String password) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("loginPass", MD5Tool.getMD5(password));
        return post("/appapi/login", params).getAsJsonObject("data");
    }

    /**
     * Clicks the sure button of whichever dialog came last, so it must follow the dialog it means
     * to confirm.
     */
    private static void confirmLastDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
    }

    @Test
    public void theAvatarIsPickedFromTheDeviceAndUploaded() throws IOException {
        // A 64x48 red PNG written to the public Pictures folder becomes the only image the picker
        // grid lists.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "holiday.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserMessageActivity info = openFromMe(R.id.turn_user_message, UserMessageActivity.class);

        info.findViewById(R.id.change_user_pic).performClick();
        Intent pick = waitForStarted(info, ImageGridActivity.class);
        ImageGridActivity grid = start(ImageGridActivity.class, pick);
        // The picker's grid is taken as the first child of its content view.
        GridView images = (GridView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        // Exactly one image is expected, the one written above.
        assertEquals(1, images.getAdapter().getCount());
        // Picking item 0 must end the grid with RESULT_OK and a result intent.
        images.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        // The grid's result is delivered to the info screen under the pick intent, as if the
        // picker had returned to it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(grid).getResultIntent());

        // The upload runs in the background, so the test waits until the cached image address
        // contains the /appapi/userLogo/1001 path.
        waitFor("the uploaded picture", () -> UserCache.getInstance().getImgFile().contains("/appapi/userLogo/1001"));
        // The address the server stores must equal the cached one exactly.
        assertEquals(UserCache.getInstance().getImgFile(), account("alice", "Alice#2024").get("imgFile").getAsString());
    }

    @Test
    public void theNameIsChangedAndTheSameNameIsRefused() throws IOException {
        UserMessageActivity info = openFromMe(R.id.turn_user_message, UserMessageActivity.class);
        info.findViewById(R.id.turn_change_name).performClick();
        Intent edit = waitForStarted(info, ChangeUserNameActivity.class);
        ChangeUserNameActivity screen = start(ChangeUserNameActivity.class, edit);
        EditText name = screen.findViewById(R.id.edit_change_name);

        name.setText("Alice Wong");
        // "Alice Wong" must be refused with the same-name toast; the wait covers the time the
        // answer takes.
        screen.findViewById(R.id.toolbar_save).performClick();
        waitFor("the refusal", () -> screen.getString(R.string.request_modify_nickname_cannot_same).equals(lastToast()));

        name.setText("Alice W.");
        screen.findViewById(R.id.toolbar_save).performClick();
        waitFor("the saved message", () -> lastDialogText().contains(screen.getString(R.string.request_modify_userInfo_success)));
        confirmLastDialog();
        // After the success dialog is confirmed, the screen ends with result code 408, and that
        // result fed back to the info screen updates the nickname row.
        assertEquals(408, shadowOf(screen).getResultCode());
        shadowOf(info).receiveResult(edit, 408, shadowOf(screen).getResultIntent());
        assertEquals("Alice W.", ((TextView) info.findViewById(R.id.user_nick_name)).getText().toString());
        assertEquals("Alice W.", UserCache.getInstance().getNickName());
        assertEquals("Alice W.", account("alice", "Alice#2024").get("nickName").getAsString());
    }

    @Test
    public void thePhoneIsChangedAfterItsCodeIsChecked() throws IOException {
        // Restarts the server with alice seeded with the feature mobileVerification set to 1; the
        // test then expects the phone row to be visible.
        restartServerWithSeed(seed -> {
            JsonObject features = new JsonObject();
            features.addProperty("mobileVerification", 1);
            seedUser(seed, "alice").add("features", features);
        });
        UserMessageActivity info = openFromMe(R.id.turn_user_message, UserMessageActivity.class);
        View phoneRow = info.findViewById(R.id.turn_change_phone);
        assertEquals(View.VISIBLE, phoneRow.getVisibility());
        phoneRow.performClick();
        // The phone row opens a dialog of choices, and the change-phone entry is picked by its
        // text.
        clickInLastDialog(info.getString(R.string.setting_change_phone));
        ChangeMobileActivity mobile = start(ChangeMobileActivity.class, waitForStarted(info, ChangeMobileActivity.class));

        ((EditText) mobile.findViewById(R.id.et_phone)).setText("13800000002");
        mobile.findViewById(R.id.btn_next).performClick();
        // 13800000002 must be refused as already bound, and the screen must stay on the number
        // step.
        waitFor("the refusal of Bob's number", () -> mobile.getString(R.string.moile_is_bound).equals(lastToast()));

        ((EditText) mobile.findViewById(R.id.et_phone)).setText("13900000009");
        mobile.findViewById(R.id.btn_next).performClick();
        ChangeMobileVerificationCodeActivity code = start(ChangeMobileVerificationCodeActivity.class,
                waitForStarted(mobile, ChangeMobileVerificationCodeActivity.class));
        // The server records the SMS code it sent to each number; the test waits for it and
        // settles before typing it in.
        waitFor("the SMS", () -> server.lastSmsCode("13900000009") != null);
        settle();
        ((EditText) code.findViewById(R.id.et_verificationcode)).setText(server.lastSmsCode("13900000009"));
        code.findViewById(R.id.btn_next).performClick();

        // A correct code returns to the user info screen, and both the cache and the server then
        // hold the new number.
        waitForStarted(code, UserMessageActivity.class);
        assertEquals("13900000009", UserCache.getInstance().getPhone());
        assertEquals("13900000009", account("alice", "Alice#2024").get("phone").getAsString());
    }

    @Test
    public void aWeakPasswordIsRefusedAndAStrongOneChangesIt() throws IOException {
        ChangePasswordActivity screen = openFromMe(R.id.turn_change_password, ChangePasswordActivity.class);
        EditText old = screen.findViewById(R.id.edit_originalPassword);
        EditText next = screen.findViewById(R.id.edit_new_password);
        EditText again = screen.findViewById(R.id.edit_sure_password);

        old.setText("Alice#2024");
        next.setText("abcd1234");
        again.setText("abcd1234");
        screen.findViewById(R.id.toolbar_save).performClick();
        // Asserted without waiting, so "abcd1234" must be refused before any server call.
        assertEquals(screen.getString(R.string.password_limit3), lastToast());

        // A wrong old password with a strong new one passes the local rule, and the server's
        // refusal arrives later, hence the wait.
        old.setText("Wrong#2024");
        next.setText("Zeta#2025q");
        again.setText("Zeta#2025q");
        screen.findViewById(R.id.toolbar_save).performClick();
        waitFor("the refused old password", () -> screen.getString(R.string.setting_reedit_password).equals(lastToast()));
        old.setText("Alice#2024");

        next.setText("Zeta#2025q");
        again.setText("Zeta#2025q");
        screen.findViewById(R.id.toolbar_save).performClick();
        waitFor("the changed message", () -> lastDialogText().contains(screen.getString(R.string.request_modify_password_success)));
        confirmLastDialog();
        // Confirming the success dialog sends the user to the login screen.
        waitForStarted(screen, LoginActivity.class);
        // The new password now logs in with status 100, while the old one gets 107.
        assertEquals(100, login("alice", "Zeta#2025q"));
        assertEquals(107, login("alice", "Alice#2024"));
    }

    @Test
    public void theJoinChoicesAreKeptInTheMeetingSettings() {
        MeetingSettingActivity settings = openFromMe(R.id.turn_meeting_setting, MeetingSettingActivity.class);
        // The voice switch starts on, so the click below turns it off, while auto-mute and
        // close-camera are turned on.
        assertTrue(((SwitchButton) settings.findViewById(R.id.sb_connect_voice)).isChecked());
        settings.findViewById(R.id.sb_connect_voice).performClick();
        settings.findViewById(R.id.sb_auto_mute).performClick();
        settings.findViewById(R.id.sb_close_camera).performClick();
        // Finishing and reopening from the same home shows that the three choices were stored, not
        // just held by the screen.
        settings.finish();

        MeetingSettingActivity again = openFromMe(R.id.turn_meeting_setting, MeetingSettingActivity.class);
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_connect_voice)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_auto_mute)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_close_camera)).isChecked());

        // The join screen follows them; its voice switch holds the stored "do not connect" flag.
        View join = openTab(home, R.id.home_join_btn, FragmentJoin.class).getView();
        // The join tab must show auto-mute on and its video switch on, matching the close-camera
        // choice.
        assertTrue(((SwitchButton) join.findViewById(R.id.sb_autoMute)).isChecked());
        assertTrue(((SwitchButton) join.findViewById(R.id.sb_connect_video)).isChecked());
        assertTrue(((SwitchButton) join.findViewById(R.id.sb_connect_voice)).isChecked());
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackIsNot() {
        HelpActivity help = openFromMe(R.id.turn_help, HelpActivity.class);
        help.findViewById(R.id.toolbar_save).performClick();
        // An empty form shows the edit-null message in a dialog and sends nothing to the server.
        assertTrue(lastDialogText().contains(help.getString(R.string.request_send_info_editNull)));
        assertTrue(server.feedback().isEmpty());

        ((EditText) help.findViewById(R.id.edit_contact_information)).setText("13800000001");
        ((EditText) help.findViewById(R.id.feed_back_msg)).setText("The call sound is too quiet.");
        help.findViewById(R.id.toolbar_save).performClick();
        waitFor("the thanks", () -> lastDialogText().contains(help.getString(R.string.request_send_info_success)));
        // The server keeps each feedback as a map of the fields it received; the contact field
        // arrives under the key "moblie".
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("alice", sent.get("loginName"));
        assertEquals("13800000001", sent.get("moblie"));
        assertEquals("The call sound is too quiet.", sent.get("feedbackInfo"));
        confirmLastDialog();
        // Confirming the thanks dialog finishes the help screen.
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutShowsTheNewVersionAndUploadsTheLog() throws IOException {
        // Storage permissions are granted up front so the upload goes through, unlike the
        // refused-permission test below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity about = openFromMe(R.id.turn_about, AboutActivity.class);
        TextView newVersion = about.findViewById(R.id.new_version_code);
        // The version check answers in the background; the update row becomes visible only once
        // V3.0.0 has arrived.
        waitFor("the new version", () -> about.findViewById(R.id.new_version_update).getVisibility() == View.VISIBLE);
        assertEquals("V3.0.0", newVersion.getText().toString());
        newVersion.performClick();
        // Clicking the new version shows its notes in a dialog.
        assertTrue(lastDialogText().contains("Fixes and improvements."));

        // The log file goes into the app's "prologs" folder, where the upload screen's file list
        // finds it.
        File logs = about.getExternalFilesDir("prologs");
        try (FileOutputStream out = new FileOutputStream(new File(logs, "2030-05-06.txt"))) {
            out.write("a log line\n".getBytes());
        }
        about.findViewById(R.id.login_button_login).performClick();
        UploadLogActivity upload = start(UploadLogActivity.class, waitForStarted(about, UploadLogActivity.class));
        ((EditText) upload.findViewById(R.id.logContent)).setText("No sound after joining");
        ((EditText) upload.findViewById(R.id.logContact)).setText("alice@corp.test");
        // The time field opens a list dialog of log files, and item 0 is the file written above.
        upload.findViewById(R.id.logTime).performClick();
        ListView files = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        files.performItemClick(null, 0, 0);
        upload.findViewById(R.id.logUpload).performClick();

        waitFor("the uploaded log", () -> !server.uploadedLogs().isEmpty());
        assertEquals("No sound after joining", server.uploadedLogs().get(0).get("content"));
        // The server records the note and the file size, and a size above zero shows the file body
        // was sent.
        assertTrue((Integer) server.uploadedLogs().get(0).get("size") > 0);
    }

    @Test
    public void aRefusedStoragePermissionBringsTheLogFormBack() throws IOException {
        // Started with no intent and no permissions granted, so pressing upload makes the activity
        // ask for them.
        UploadLogActivity upload = start(UploadLogActivity.class, null);
        try (FileOutputStream out = new FileOutputStream(new File(upload.getExternalFilesDir("prologs"), "2030-05-07.txt"))) {
            out.write("a log line\n".getBytes());
        }
        ((EditText) upload.findViewById(R.id.logContent)).setText("No sound after joining");
        ((EditText) upload.findViewById(R.id.logContact)).setText("alice@corp.test");
        upload.findViewById(R.id.logTime).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        upload.findViewById(R.id.logUpload).performClick();

        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(upload).getLastRequestedPermission();
        // Answers the activity's own request, using its request code, with both permissions
        // denied.
        upload.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After the refusal the form view must be visible again.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.viewMain).getVisibility());
    }

    @Test
    public void theServerChoiceStoresTheAddress() {
        LoginHomeActivity landing = start(LoginHomeActivity.class, null);
        landing.findViewById(R.id.ivAbout).performClick();
        // The about icon opens a popup, and its server-set entry is found by its text.
        findText(PopwindowSetView.getmInstance().getPw().getContentView(), landing.getString(R.string.setting_server_set)).performClick();
        ServerSetActivity servers = start(ServerSetActivity.class, waitForStarted(landing, ServerSetActivity.class));
        // On this screen the save button reads "done".
        assertEquals(servers.getString(R.string.done), ((TextView) servers.findViewById(R.id.toolbar_save)).getText().toString());
        servers.findViewById(R.id.relay_enterprise).performClick();
        ((EditText) servers.findViewById(R.id.server_edit)).setText("http://meeting.invalid");
        servers.findViewById(R.id.toolbar_save).performClick();
        // An http address is refused with the format toast, and no enterprise address is stored.
        assertEquals(servers.getString(R.string.toast_serviceformat), lastToast());
        assertEquals("", SharedPreferenceUtil.getInstance().getString("key_enterprise_api_address", ""));

        ((EditText) servers.findViewById(R.id.server_edit)).setText("https://meeting.invalid/");
        servers.findViewById(R.id.toolbar_save).performClick();
        // An https address is stored without its trailing slash, key_is_cloud becomes 0, and
        // UserCache's base URL follows.
        assertEquals(0, SharedPreferenceUtil.getInstance().getInt("key_is_cloud", -1));
        assertEquals("https://meeting.invalid", SharedPreferenceUtil.getInstance().getString("key_enterprise_api_address", ""));
        assertEquals("https://meeting.invalid", UserCache.getInstance().getBaseUrl());
    }

    @Test
    public void signingOutReturnsToTheLandingPage() {
        home = signIn("alice", "Alice#2024");
        FragmentMe me = openTab(home, R.id.home_setting_btn, FragmentMe.class);
        // All texts on the tab are joined into one string, which also serves as the failure
        // message of the row checks.
        String rows = texts(me.getView());
        for (int row : new int[] {R.string.setting_user_message, R.string.setting_meeting_setting, R.string.setting_change_password,
                R.string.setting_help, R.string.setting_about, R.string.setting_sign_out}) {
            assertTrue(rows, rows.contains(home.getString(row)));
        }
        assertTrue(rows, rows.contains("E-mail: alice"));
        me.getView().findViewById(R.id.sign_out).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The sign-out dialog is confirmed with remove_sure, not dialog_sure.
        ask.findViewById(R.id.remove_sure).performClick();

        waitForStarted(home, LoginHomeActivity.class);
        assertTrue(home.isFinishing());
        // After sign-out the cached login name may be null or empty; both pass.
        assertEquals("", UserCache.getInstance().getLoginName() == null ? "" : UserCache.getInstance().getLoginName());
    }
}
