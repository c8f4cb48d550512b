/*
 * Drives the "me" tab as a signed-in alice and checks the result both on screen and on the server.
 * The first test opens the personal room settings from the first tools row and waits for the
 * server's values to arrive. It then turns on the allow-before-host switch, saves, and reads the
 * meeting back with a direct post. The second test taps the second row and checks, piece by piece,
 * the view intent it fires. Both expect alice's room 800100101 with password 246810.
 */
package cn.priridex.bvnext.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.App2TestSupport;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.im.view.SwitchButton;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.home.fragment.FragmentMe;
import cn.priridex.bvnext.module.personal.activity.PersonalRoomSettingActivity;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal room and the recordings of the "me" tab, against the meeting replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest extends App2TestSupport {

    @Test
    public void personalRoomSettingsAreLoadedAndSaved() throws IOException {
        HomeActivity home = signIn("alice", "Alice#2024");
        FragmentMe me = openTab(home, R.id.home_setting_btn, FragmentMe.class);
        RecyclerView tools = me.getView().findViewById(R.id.recy_tools);
        // Row 0 of the tools list is the personal room entry; row 1 is the recordings link used by
        // the next test.
        row(tools, 0).findViewById(R.id.relayout_item).performClick();
        // The room screen is built from the intent the click fired, so it gets whatever extras the
        // "me" tab put into it.
        PersonalRoomSettingActivity room = start(PersonalRoomSettingActivity.class,
                waitForStarted(home, PersonalRoomSettingActivity.class));

        TextView password = room.findViewById(R.id.host_password_show);
        // The fields fill in only after the screen's load returns, so the test waits on the
        // password before it reads the meeting id.
        waitFor("the room's password", () -> "246810".equals(password.getText().toString()));
        assertEquals("800100101", ((TextView) room.findViewById(R.id.meeting_id_show)).getText().toString());
        SwitchButton beforeHost = room.findViewById(R.id.sb_allow_front_moderator);
        // The switch starts off, so the single click below turns it on, which the server later
        // reports as optionJbh "1".
        assertTrue(!beforeHost.isChecked());

        beforeHost.performClick();
        room.findViewById(R.id.toolbar_save).performClick();
        waitFor("the saved message", () -> lastDialogText().contains(room.getString(R.string.request_modify_personal_room_success)));
        // Saving leaves the password unchanged, and NetEaseIMUtils must still hold it afterwards.
        assertEquals("246810", NetEaseIMUtils.getInstance().getExclusiveAccountMeetingPwd());
        // Reads the stored meeting through the API rather than the screen, so the check covers
        // what the save actually sent.
        JsonObject saved = post("/appapi/getConfBymeetingNumber", meeting("800100101")).getAsJsonObject("data");
        assertEquals("1", saved.get("optionJbh").getAsString());
        assertEquals("246810", saved.get("password").getAsString());
    }

    @Test
    public void theRecordingsLinkOpensTheSitesRecordingPage() {
        HomeActivity home = signIn("alice", "Alice#2024");
        FragmentMe me = openTab(home, R.id.home_setting_btn, FragmentMe.class);
        RecyclerView tools = me.getView().findViewById(R.id.recy_tools);
        row(tools, 1).findViewById(R.id.relayout_item).performClick();

        // The recordings row starts no screen of the app; it fires ACTION_VIEW, whose URI carries
        // the site host "local", the client login path, alice's login name and page=record.
        Intent link = waitForAction(home, Intent.ACTION_VIEW);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("local", link.getData().getHost());
        assertEquals("/virtualuser/login/client", link.getData().getPath());
        assertEquals("alice", link.getData().getQueryParameter("loginName"));
        assertEquals("record", link.getData().getQueryParameter("page"));
    }

    /**
     * Adds meetingNumber to the map that basic returns for alice, so that map must accept put.
     */
    private static Map<String, String> meeting(String number) {
        Map<String, String> params = basic("alice", "Alice#2024");
        params.put("meetingNumber", number);
        return params;
    }
}
