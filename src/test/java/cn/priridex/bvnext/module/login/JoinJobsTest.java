/*
 * Exercises the ways of joining: typing a number on the landing screen's join screen, opening join
 * and start links, and a refused join from the home screen. Each test first books its meeting on
 * the server with reserve or reservation and grants camera and microphone. It then drives the
 * screen and waits for the room join or the refusal toast. typePassword answers the password
 * dialog that a protected meeting brings up.
 */
package cn.priridex.bvnext.module.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.AppScreensTestSupport;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.home.activity.JoinMeetingActivity;
import cn.priridex.bvnext.module.login.activity.LoginHomeActivity;
import cn.priridex.bvnext.module.login.activity.LoginJoinActivity;

import com.google.gson.JsonObject;
import com.prj.sdk.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Joining without signing in, by number and by link, against the meeting replacement server. A link
 * opens WelcomeActivity, which hands its intent unchanged to LoginJoinActivity when nobody is
 * signed in (its app-signature check stays in force, so the tests open LoginJoinActivity with the
 * link directly). Each join is checked where it ends: the meeting server letting the user into the
 * room.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinJobsTest extends AppScreensTestSupport {

    @Test
    public void joinWithoutSigningInAsksForThePassword() throws Exception {
        // Booked to start now so it can be joined at once, and with a password so that the dialog
        // appears.
        String number = reserve("bob", "Bob#2024x", "Planning", DateUtil.getCurTimeStr(), 60, "4321");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LoginHomeActivity landing = start(LoginHomeActivity.class, null);
        ((CheckBox) landing.findViewById(R.id.checkbox)).setChecked(true);
        landing.findViewById(R.id.login_join_button_join).performClick();
        LoginJoinActivity join = start(LoginJoinActivity.class, waitForStarted(landing, LoginJoinActivity.class));
        // All visible texts are gathered so the three join options can be checked by their
        // resource strings; the whole text is the failure message.
        String screen = texts(join.getWindow().getDecorView());
        assertTrue(screen, screen.contains(join.getString(R.string.enter_mute_audio)) && screen.contains(join.getString(R.string.join_con_voice))
                && screen.contains(join.getString(R.string.join_open_video)));

        ((EditText) join.findViewById(R.id.login_join_id)).setText(number);
        ((EditText) join.findViewById(R.id.login_join_name)).setText("Guest One");
        clickAfterPause(join.findViewById(R.id.login_join_button_join));
        typePassword("4321");

        // No name is checked for the guest, only the participant role.
        waitForRoomJoin(number, null, "participant");
    }

    @Test
    public void aJoinLinkJoinsWithItsPassword() throws Exception {
        String number = reserve("bob", "Bob#2024x", "Link meeting", DateUtil.getCurTimeStr(), 60, "2468");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // The link carries the number, a URL-encoded name and the password, so no password dialog
        // is answered.
        start(LoginJoinActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("bizconfvc://meeting/join?confno=" + number + "&uname=Linked%20Guest&pwd=2468")));

        waitForRoomJoin(number, null, "participant");
    }

    @Test
    public void aStartLinkStartsTheHostsMeeting() throws Exception {
        // reservation returns the whole booking because the start link needs the zak value as well
        // as the number.
        JsonObject meeting = reservation("bob", "Bob#2024x", "Started by link", DateUtil.getCurTimeStr(), 60, "1357");
        String number = meeting.get("meetingNumber").getAsString();
        String zak = meeting.get("zak").getAsString();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        start(LoginJoinActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("bizconfvc://meeting/start?confno=" + number + "&uname=Bob%20Lee&zak=" + zak)));

        // Started by link, the join must come back with the host's name and the host role.
        waitForRoomJoin(number, "Bob Lee", "host");
    }

    /** Signed in, from the home screen's join screen: the service refuses the join (661), the screen says why. */
    @Test
    public void aJoinTheServiceRefusesShowsItsMessage() throws Exception {
        // 24 hours ahead in milliseconds, so the booked meeting has not yet begun.
        String tomorrow = DateUtil.date2Str(new java.util.Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        String number = reserve("bob", "Bob#2024x", "Tomorrow's meeting", tomorrow, 60, "");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = signIn("alice", "Alice#2024");
        home.findViewById(R.id.relay_join).performClick();
        JoinMeetingActivity join = start(JoinMeetingActivity.class, waitForStarted(home, JoinMeetingActivity.class));

        ((EditText) join.findViewById(R.id.edit_meetingid)).setText(number);
        clickAfterPause(join.findViewById(R.id.btn_join));

        // The toast must equal the 661 resource string exactly.
        waitFor("the refusal", () -> join.getString(R.string.api_string_error_661).equals(lastToast()));
    }

    /**
     * Waits until the latest dialog is one that holds the password field, because an earlier
     * dialog could still be the latest. It then types the password and presses the button whose
     * text is the join string.
     */
    private static void typePassword(String password) {
        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_old_password) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_old_password)).setText(password);
        clickText(dialog, dialog.getContext().getString(R.string.join));
    }
}
