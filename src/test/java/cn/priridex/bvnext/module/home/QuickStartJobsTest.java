/*
 * Drives quick start from the home screen for three kinds of account and checks the resulting
 * meetings on the test server. Each test signs in and presses the quick-start button, then either
 * joins straight away or builds FastStartMeetingActivity from the recorded intent and fills its
 * form; waitForRoomJoin yields the meeting number, and meeting reads the server's record to
 * compare. The last test checks that destroying the quick-start screen leaves the AudioServers
 * singleton's info listener off that screen.
 */
package cn.priridex.bvnext.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.AppScreensTestSupport;
import cn.priridex.bvnext.module.home.activity.ConCurrencyActivity;
import cn.priridex.bvnext.module.home.activity.FastStartMeetingActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnextsdk.AudioServers;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Quick start from the home screen, for an account with its own personal room, a shared account
 * and a concurrency account (whose parties are chosen at the start and raised in the meeting),
 * against the meeting replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickStartJobsTest extends AppScreensTestSupport {

    /**
     * Granted before every test so each join can go ahead without a permission request.
     */
    @Before
    public void grantCameraAndMicrophone() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void quickStartOpensThePersonalRoom() {
        HomeActivity home = signIn("bob", "Bob#2024x");
        // For bob the button joins his room directly, with no form screen.
        home.findViewById(R.id.relay_new_id).performClick();

        // The expected number is the personal room the server holds for bob, joined as host.
        waitForRoomJoin("800100102", "Bob Lee", "host");
    }

    @Test
    public void quickStartOfASharedAccountBooksAMeetingAndStartsIt() throws Exception {
        HomeActivity home = signIn("carol", "Carol#2024");
        home.findViewById(R.id.relay_new_id).performClick();
        FastStartMeetingActivity fast = start(FastStartMeetingActivity.class, waitForStarted(home, FastStartMeetingActivity.class));
        TextView parties = fast.findViewById(R.id.tv_meeting_num);
        // The form is filled only after the parties of the free rooms have loaded into
        // tv_meeting_num.
        waitFor("the parties of the free rooms", () -> parties.getText().length() > 0);
        ((EditText) fast.findViewById(R.id.et_meetingname)).setText("Carol's huddle");

        fast.findViewById(R.id.btn_fastStartMeeting).performClick();

        // A null number accepts any joined meeting; the returned number is used to read back the
        // booked name.
        String number = waitForRoomJoin(null, "Carol Chen", "host");
        assertEquals("Carol's huddle", meeting("carol", "Carol#2024", number).get("confName").getAsString());
    }

    @Test
    public void aConcurrencyAccountChoosesThePartiesAndAddsTimeInTheMeeting() throws Exception {
        HomeActivity home = signIn("dave", "Dave#2024z");
        home.findViewById(R.id.relay_new_id).performClick();
        FastStartMeetingActivity fast = start(FastStartMeetingActivity.class, waitForStarted(home, FastStartMeetingActivity.class));
        TextView available = fast.findViewById(R.id.tvMaxParties);
        waitFor("the parties still available", () -> available.getText().toString().matches(".*\\d.*"));

        fast.findViewById(R.id.rl_conurrence_setconfparties).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_old_password)).setText("100000");
        input.findViewById(R.id.old_password_sure).performClick();
        assertTrue("more than available is refused", input.isShowing());
        ((EditText) input.findViewById(R.id.edit_old_password)).setText("12");
        input.findViewById(R.id.old_password_sure).performClick();
        assertEquals("12", ((TextView) fast.findViewById(R.id.tv_concurrence_confparties)).getText().toString());
        fast.findViewById(R.id.btn_fastStartMeeting).performClick();

        String number = waitForRoomJoin(null, "Dave Kim", "host");
        JsonObject started = meeting("dave", "Dave#2024z", number);
        assertEquals(12, started.get("numPartis").getAsInt());
        // Duration is read before extending so the check below is relative: a meeting read as 60
        // minutes must read 90 after.
        int minutes = started.get("duration").getAsInt();

        // In the meeting, its settings screen adds half an hour.
        ConCurrencyActivity extend = start(ConCurrencyActivity.class, null);
        // Controls are used only after the remaining-parties count loads.
        TextView left = extend.findViewById(R.id.tvMaxParties);
        waitFor("the parties that can still be added", () -> left.getText().toString().matches(".*\\d.*"));
        extend.findViewById(R.id.btnAddDuration).performClick();
        extend.findViewById(R.id.btnPromote).performClick();
        // The new duration is read only after the screen finishes.
        waitFor("the screen to close", extend::isFinishing);
        assertEquals(minutes + 30, meeting("dave", "Dave#2024z", number).get("duration").getAsInt());
    }

    @Test
    public void closingQuickStartLetsGoOfItsMeetingCallbacks() throws Exception {
        HomeActivity home = signIn("carol", "Carol#2024");
        home.findViewById(R.id.relay_new_id).performClick();
        // Built with an ActivityController so the test can drive pause, stop and destroy itself
        // after the back press.
        ActivityController<FastStartMeetingActivity> fast = Robolectric.buildActivity(FastStartMeetingActivity.class,
                waitForStarted(home, FastStartMeetingActivity.class)).setup();
        fast.get().findViewById(R.id.toolbar_back).performClick();
        fast.pause().stop().destroy();

        // The info listener field is private, so reflection reads it from the singleton; it must
        // no longer point at the destroyed screen.
        Field info = AudioServers.class.getDeclaredField("mPririDexMeetingInfoListener");
        info.setAccessible(true);
        assertNotSame(fast.get(), info.get(AudioServers.getInstance(app)));
        // The home screen, resumed under it, keeps its meeting status callbacks.
        assertSame(home, AudioServers.getInstance(app).pririDexMeetingServiceListener);
    }

    /**
     * Fetches a meeting by number with the given account and fails the test, printing the whole
     * answer, unless its status is 100.
     */
    private JsonObject meeting(String loginName, String password, String number) throws IOException {
        Map<String, String> params = basic(loginName, password);
        params.put("meetingNumber", number);
        JsonObject answer = post("/appapi/getConfInfoBymeetingNumber", params);
        assertEquals(answer.toString(), 100, answer.get("status").getAsInt());
        return answer;
    }
}
