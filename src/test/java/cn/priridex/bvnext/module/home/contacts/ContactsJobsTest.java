/*
 * Checks the contacts tab end to end: the department path and tree, paging within a large
 * department, search, a call that starts a meeting and reaches the invited account's Peer as text,
 * and the invitation screen adding an attendee. Setup restarts the test server with a seed that
 * adds users to department 3 and with a room server attached. Teardown closes any room scene and
 * stops that room server. The private helpers read rows out of the people list, and getConf
 * fetches a meeting through a hand-built GET query.
 */
package cn.priridex.bvnext.module.home.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalvilia.ui.FcrUISceneActivity;
import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.App2TestSupport;
import cn.priridex.bvnext.im.activity.ContactsInvitationActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.home.fragment.FragmentContacts;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import replacement.room.RoomServer;

/** The contacts tab and inviting contacts to a meeting, against the meeting replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest extends App2TestSupport {

    private RoomServer rooms;
    /**
     * Set only by the calling test and null otherwise, which is why teardown checks it first.
     */
    private ActivityController<FcrUISceneActivity> scene;

    /**
     * Sales gets 21 more people, so that its members fill two pages (20 a page); the meeting
     * service lets joins into the room service, where the room scene enters.
     */
    @Before
    public void moreSalesPeopleAndTheRoomService() throws IOException {
        // Started first because the meeting server created below is given it.
        rooms = new RoomServer().start();
        // The server field is about to be replaced, so the server already running is stopped
        // first.
        server.stop();
        server = startServerWithSeed(seed -> {
            JsonArray users = seed.getAsJsonArray("users");
            // Adds 21 users with ids 2001 to 2021 and login names sales1 to sales21, enough to
            // spill past one 20-row page. The paging test expects 23 rows once both pages have
            // loaded.
            for (int i = 1; i <= 21; i++) {
                JsonObject u = new JsonObject();
                u.addProperty("userId", String.valueOf(2000 + i));
                u.addProperty("loginName", "sales" + i);
                u.addProperty("password", "Sales#2024-" + i);
                // %02d pads the number; for example, 7 gives "Sales Person 07".
                u.addProperty("nickName", String.format("Sales Person %02d", i));
                u.addProperty("email", "sales" + i + "@corp.test");
                u.addProperty("phone", "");
                // All go to department 3, the one the test opens as Sales.
                u.addProperty("deptId", "3");
                u.addProperty("site", "local");
                u.addProperty("kind", "exclusive");
                users.add(u);
            }
        }, rooms);
    }

    @After
    public void leaveTheRoom() {
        if (scene != null) {
            // The scene is taken through pause, stop and destroy, in that order, before the room
            // server stops.
            scene.pause().stop().destroy();
        }
        rooms.stop();
    }

    /**
     * Needs the fragment's view to exist already; getView() is dereferenced directly.
     */
    private static RecyclerView list(FragmentContacts contacts) {
        return contacts.getView().findViewById(R.id.recyclerViewContacts);
    }

    /**
     * Reads the name label of the row at that adapter position in the list.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void contactsShowTheTreePageAndSearchAndACallStartsTheMeeting() throws IOException {
        grantCameraAndMicrophone();
        HomeActivity home = signIn("alice", "Alice#2024");
        // The invited account's Peer is created before the call so that it can receive the
        // invitation text. backToAppIm comes after it and works with the signed-in account.
        Peer bob = new Peer(imAccount("bob", "Bob#2024x"));
        backToAppIm(imAccount("alice", "Alice#2024"));
        FragmentContacts contacts = openTab(home, R.id.home_contants, FragmentContacts.class);
        RecyclerView top = contacts.getView().findViewById(R.id.recyclerViewSideslip);
        RecyclerView people = list(contacts);

        // Her own department opens first, under the path to it from the top.
        waitFor("her department", () -> people.getAdapter().getItemCount() == 1);
        // Called after the wait because the path list has no wait of its own, so it too is filled
        // before its rows are read.
        settle();
        // The path has three entries, with the top department at row 0 and her own at row 2; the
        // top entry's text carries the separator.
        assertEquals(3, top.getAdapter().getItemCount());
        assertEquals("Head office   >", ((TextView) row(top, 0).findViewById(R.id.tvCompany2)).getText().toString());
        assertEquals("Mobile team", ((TextView) row(top, 2).findViewById(R.id.tvCompany2)).getText().toString());
        assertTrue(name(people, 0).startsWith("Alice Wong"));

        // The top department: its sub-departments, then its people; Sales opens on its first page.
        row(top, 0).findViewById(R.id.llOS).performClick();
        // Three rows, sub-departments first and then people, with Sales at row 1.
        waitFor("the top department", () -> people.getAdapter().getItemCount() == 3);
        settle();
        assertEquals("Sales", ((TextView) row(people, 1).findViewById(R.id.tvOSName)).getText().toString());
        row(people, 1).findViewById(R.id.rlOs).performClick();
        waitFor("the first page of Sales", () -> people.getAdapter().getItemCount() == 20);
        // Scrolling to row 19, the last row of the first page, is what brings on the next page.
        people.smoothScrollToPosition(19);
        waitFor("the second page", () -> {
            // Main-looper time is advanced 200 ms inside every check so that the scroll and the
            // page load can run; the wait ends at 23 rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return people.getAdapter().getItemCount() == 23;
        });

        // A search lists the matches with their departments.
        EditText search = contacts.getView().findViewById(R.id.edit_search_input);
        search.setText("Bob");
        // The send editor action is issued after the text is set, so the search runs with the
        // typed term.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("the search result", () -> people.getAdapter().getItemCount() == 1 && name(people, 0).equals("Bob Lee"));
        // Search rows carry the department name, which here must be Sales.
        assertEquals("Sales", ((TextView) row(people, 0).findViewById(R.id.tvDPName)).getText().toString());

        // Calling him opens her personal meeting as its host; once she is in, he gets the
        // invitation with its number and password.
        clickAfterPause(row(people, 0).findViewById(R.id.rl));
        // The row click opens a dialog, and its call entry is what starts the meeting.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_call).performClick();
        waitForRoomJoin("800100101", "Alice Wong", "host");
        // Built from the launch intent that home recorded, and stored in the field so teardown can
        // close it.
        scene = Robolectric.buildActivity(FcrUISceneActivity.class, waitForStarted(home, FcrUISceneActivity.class)).setup();
        String invitation = bob.awaitText("~CS~");
        // The invitation is awaited by its marker and must end with the meeting number followed by
        // its password.
        assertTrue(invitation, invitation.endsWith("~CS~800100101~246810"));
    }

    @Test
    public void contactsAreInvitedToAMeeting() throws IOException {
        // Books a future meeting with no password and reads it back for the two ids that the
        // invitation screen needs.
        String number = reserve("alice", "Alice#2024", "Design review", "2030-05-06 10:00:00", 60, "");
        Map<String, String> params = basic("alice", "Alice#2024");
        params.put("meetingNumber", number);
        JsonObject meeting = getConf(params);
        signIn("alice", "Alice#2024");

        // Both extras are passed as strings taken from the meeting read back above.
        Intent invite = new Intent(app, ContactsInvitationActivity.class)
                .putExtra("virConfId", meeting.get("virConfId").getAsString())
                .putExtra("confNumParties", meeting.get("confNumParties").getAsString());
        ContactsInvitationActivity screen = start(ContactsInvitationActivity.class, invite);
        FragmentContacts contacts = (FragmentContacts) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_contactInvitation);
        RecyclerView people = list(contacts);
        waitFor("her department", () -> people.getAdapter().getItemCount() == 1);

        EditText search = contacts.getView().findViewById(R.id.edit_search_input);
        search.setText("Bob");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("the search result", () -> people.getAdapter().getItemCount() == 1 && name(people, 0).equals("Bob Lee"));
        row(people, 0).findViewById(R.id.rl).performClick();
        // The expected label is the resource string with %1$d replaced by hand; one selection
        // turns it into 1.
        assertEquals(screen.getString(R.string.select_person).replace("%1$d", "1"), screen.tvContactsSelected.getText().toString());

        screen.tvContactsCalling.performClick();
        // The success toast is the signal that the invitation was sent, so the server is queried
        // only after it.
        waitFor("the invitation", () -> screen.getString(R.string.invite_success).equals(lastToast()));
        Map<String, String> attendees = basic("alice", "Alice#2024");
        attendees.put("virConfId", meeting.get("virConfId").getAsString());
        JsonArray invited = post("/appapi/getAttendeeList", attendees).getAsJsonArray("data");
        assertEquals(1, invited.size());
        // Exactly one attendee is expected, and it must be the searched account's user id.
        assertEquals("1002", invited.get(0).getAsJsonObject().get("userId").getAsString());
    }

    /**
     * Builds the query by hand, putting "?" before the first pair and "&" before each later one
     * and URL-encoding every value. For example, two parameters a=1 and b=2 give ?a=1&b=2, in the
     * map's iteration order.
     */
    private JsonObject getConf(Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(e.getKey()).append('=')
                    .append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        // Try-with-resources closes the response once its body has been read.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.getBaseUrl() + "/appapi/getConfBymeetingNumber" + query).build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The raw answer is the message, so a missing data member shows what came back.
            assertNotNull(answer.toString(), answer.get("data"));
            return answer.getAsJsonObject("data");
        }
    }
}
