/*
 * One test walks the app end to end against local meeting and room servers. A meeting is reserved;
 * another user signs in, joins it by number from the home screen, enters the room screen, leaves
 * through the leave panel and lands back home. The support class supplies the server, the app and
 * the screen helpers. Here its meeting server is replaced by one that hands joins to a room
 * server, and the app's settings and SDK domain are pointed at both servers.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cn.jalvilia.scene.FcrSceneRoomManager;
import cn.jalvilia.ui.FcrUISceneActivity;
import cn.jalvilia.ui.room.FcrBaseRoomFragment;
import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.AppScreensTestSupport;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnextsdk.BizVideoService;

import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.meeting.MeetingServer;
import replacement.room.RoomServer;

/**
 * The app joined to the room in one run, against both replacement servers: sign in, join a
 * meeting by number from the home screen, enter the room, leave it, and be back on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinedUpJobTest extends AppScreensTestSupport {

    private RoomServer room;

    /** The meeting service of the support class hands its joins to a real room service here. */
    @Before
    public void startTheRoomService() throws Exception {
        room = new RoomServer().start();
        // The support class's own server is stopped first. The new meeting server takes its place
        // in server and passes each join to room::grant.
        server.stop();
        server = new MeetingServer(room::grant).start();
        SharedPreferenceUtil.getInstance().setString("key_cloud_api_address", server.getBaseUrl());
        SharedPreferenceUtil.getInstance().setString("key_cloud_media_address", room.getBaseUrl());
        BizVideoService.getInstance(app).setCustomerDomain(server.getBaseUrl() + "/", room.getBaseUrl());
        // Camera and microphone permissions are granted up front, so entering the room asks for
        // none.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopTheRoomService() {
        room.stop();
    }

    @Test
    public void signInJoinAMeetingEnterTheRoomLeaveAndBeBackHome() throws Exception {
        // The meeting is reserved by another user, starting now. Its number is what the home
        // screen's join dialog is given.
        String number = reserve("bob", "Bob#2024x", "Bob's review", DateUtil.getCurTimeStr(), 60, "");

        HomeActivity home = signIn("alice", "Alice#2024");
        home.findViewById(R.id.home_join_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.edit_meetingid)).setText(number);
        home.findViewById(R.id.btn_join).performClick();

        // The room activity is not started by itself here. The intent the home screen sent is
        // caught, and the activity is built from it with Robolectric, whose setup runs create,
        // start and resume.
        Intent toRoom = waitForStarted(home, FcrUISceneActivity.class);
        ActivityController<FcrUISceneActivity> controller = Robolectric.buildActivity(FcrUISceneActivity.class, toRoom).setup();
        FcrUISceneActivity roomScreen = controller.get();
        waitFor("the room's main screen", () -> roomShown(roomScreen));
        assertEquals(number, FcrSceneRoomManager.INSTANCE.getMainRoomId());
        // The participant list must show the signed-in user's name followed by the room's
        // own-label text.
        assertTrue(texts(roomScreen.getWindow().getDecorView()).contains("alice" + roomScreen.getString(cn.jalvilia.ui.R.string.fmt_attendies_labels_setting_mine)));

        // Back, then the leave panel's leave button.
        roomScreen.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        String leave = roomScreen.getString(cn.jalvilia.ui.R.string.fmt_popup_button_leavemeeting);
        View leaveButton = findText(roomScreen.getWindow().getDecorView(), leave);
        assertTrue("no '" + leave + "' in the room", leaveButton != null);
        leaveButton.performClick();
        assertTrue(roomScreen.isFinishing());
        // Leaving only marks the activity as finishing, so its lifecycle is driven to destroyed
        // here by hand.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(home.isFinishing());
        // No other screen is started after leaving: the home screen stays, with its join button
        // shown.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertTrue(home.findViewById(R.id.btn_join).isShown());
    }

    /** The room screen shows its main room (the phone or tablet room page). */
    private static boolean roomShown(FcrUISceneActivity roomScreen) {
        // The main room counts as shown only when the container's fragment is attached and one of
        // its child fragments is a room page whose view exists.
        Fragment load = roomScreen.getSupportFragmentManager().findFragmentById(cn.jalvilia.ui.R.id.fragment_container);
        if (load == null || load.getHost() == null) {
            return false;
        }
        for (Fragment child : load.getChildFragmentManager().getFragments()) {
            if (child instanceof FcrBaseRoomFragment && child.getView() != null) {
                return true;
            }
        }
        return false;
    }
}
