/*
 * Robolectric tests of the call flow over IM. A Peer sends call texts to the signed-in user, and
 * the tests watch which screens start, what the app answers over IM, which room join the server
 * records and what reaches its event log. The caller's side is checked on the status screen, which
 * is fed from the IM helper's during-meeting list. The Peer and the app share one IM client, so
 * each test switches it back to the app's user before the screen under test sends.
 */
package cn.priridex.bvnext.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.im.activity.MeetingStatusActivity;
import cn.priridex.bvnext.im.activity.ReceiveTalkActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Incoming calls, the caller's status screen and the event log, over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest extends App2TestSupport {

    /** Bob signed in on this phone; Alice calls him from hers. The call screen it opened. */
    private ReceiveTalkActivity aliceCallsBob(HomeActivity bobHome, Peer alice, String[] bobIm) {
        // The call text is split by tildes. Its third field is the meeting number the call screen
        // receives as its meetingId extra. Answers come back with CSA, CSR or CSB in place of CS,
        // followed by that number.
        alice.send(bobIm[0], "sid-7~CS~800100101~246810");
        Intent call = waitForStarted(bobHome, ReceiveTalkActivity.class);
        // Sending made the client Alice, so it is switched back to Bob before the call screen
        // answers.
        backToAppIm(bobIm);
        // The intent was only recorded, not run, so the call screen is started here from it.
        ReceiveTalkActivity screen = start(ReceiveTalkActivity.class, call);
        waitFor("the caller's name", () -> "Alice Wong".equals(((TextView) screen.findViewById(R.id.tvNickname)).getText().toString()));
        return screen;
    }

    @Test
    public void anIncomingCallOpensTheCallScreenAndAnsweringJoinsTheMeeting() throws IOException {
        HomeActivity home = signIn("bob", "Bob#2024x");
        String[] bobIm = imAccount("bob", "Bob#2024x");
        Peer alice = new Peer(imAccount("alice", "Alice#2024"));
        ReceiveTalkActivity screen = aliceCallsBob(home, alice, bobIm);
        assertEquals("800100101", screen.getIntent().getStringExtra("meetingId"));

        screen.findViewById(R.id.tvAnswer).performClick();
        // Answering sends the acceptance back to the caller and closes the call screen.
        assertEquals("sid-7~CSA~800100101", alice.awaitText("~CSA~"));
        assertTrue(screen.isFinishing());
        // The call screen joins without his sign-in key, so the service lets him in as a guest.
        waitForRoomJoin("800100101", null, "participant");
    }

    @Test
    public void aCallDeclinedReachesTheEventLog() throws IOException {
        HomeActivity home = signIn("bob", "Bob#2024x");
        String[] bobIm = imAccount("bob", "Bob#2024x");
        Peer alice = new Peer(imAccount("alice", "Alice#2024"));
        ReceiveTalkActivity screen = aliceCallsBob(home, alice, bobIm);

        screen.findViewById(R.id.tvReject).performClick();
        assertEquals("sid-7~CSR~800100101", alice.awaitText("~CSR~"));
        // The event arrives from the app's call to the server, so its arrival is awaited before
        // the first entry is read.
        waitFor("the event log", () -> !server.events().isEmpty());
        Map<String, String> event = server.events().get(0);
        assertEquals("CALL_FAIL_REFUSE", event.get("eventType"));
        assertEquals("Alice Wong", event.get("eventDetail"));
        assertEquals("bob", event.get("loginName"));
    }

    @Test
    public void aCallWhileInAMeetingIsAnsweredBusy() throws IOException {
        HomeActivity home = signIn("bob", "Bob#2024x");
        String[] bobIm = imAccount("bob", "Bob#2024x");
        Peer alice = new Peer(imAccount("alice", "Alice#2024"));
        // The finally block resets the flag even when an assertion fails, so later tests do not
        // start in a meeting.
        UserCache.getInstance().setMeetingIng(true);
        try {
            alice.send(bobIm[0], "sid-8~CS~800100101");
            assertTrue(alice.awaitText("~CSB~").endsWith("~CSB~800100101"));
            // Busy means an IM reply only: no call screen is queued.
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            UserCache.getInstance().setMeetingIng(false);
        }
    }

    @Test
    public void theCallStatusScreenFollowsTheCalleesAnswers() throws IOException {
        signIn("alice", "Alice#2024");
        String[] aliceIm = imAccount("alice", "Alice#2024");
        String[] bobIm = imAccount("bob", "Bob#2024x");
        String[] frankIm = imAccount("frank", "Frank#2024");
        // Bob's call starts now and Frank's started 61 s ago. Frank's row can therefore show a
        // timeout once the looper runs, while Bob's still shows calling.
        ContactsMode bob = callee(bobIm[0], "Bob Lee", System.currentTimeMillis());
        ContactsMode frank = callee(frankIm[0], "Frank Ma", System.currentTimeMillis() - 61000);
        // Cleared first, so the status screen lists exactly these two callees.
        NetEaseIMUtils.getInstance().clearDuringMeetingListData();
        NetEaseIMUtils.getInstance().setDuringMeetingListData(java.util.Arrays.asList(bob, frank));
        MeetingStatusActivity status = start(MeetingStatusActivity.class, null);
        RecyclerView rows = status.findViewById(R.id.recyclerView);
        assertEquals(status.getString(R.string.be_calling), callState(rows, 0));

        // Frank's call rang for over a minute; Bob declines.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(status.getString(R.string.timeout), callState(rows, 1));
        // A Peer for Bob takes over the client to send his decline to Alice.
        Peer bobPhone = new Peer(bobIm);
        bobPhone.send(aliceIm[0], "sid-9~CSR~800100101");
        waitFor("Bob's answer", () -> status.getString(R.string.rejected).equals(callState(rows, 0)));

        // Calling Bob again rings him with a new invitation.
        backToAppIm(aliceIm);
        // The call-again button must be visible on the declined row before it is clicked.
        View again = row(rows, 0).findViewById(R.id.btnCallagain);
        assertEquals(View.VISIBLE, again.getVisibility());
        again.performClick();
        assertTrue(bobPhone.awaitText("~CS~").contains("~CS~"));
        assertEquals(status.getString(R.string.be_calling), callState(rows, 0));
    }

    /**
     * A callee with only an IM account, a name and the time its call was placed.
     */
    private static ContactsMode callee(String imAccid, String name, long calledAt) {
        ContactsMode mode = new ContactsMode();
        mode.setImAccid(imAccid);
        mode.setNickName(name);
        mode.setTimeStamp(calledAt);
        return mode;
    }

    /**
     * The call-state text of one status row, read after the row is brought into view.
     */
    private static String callState(RecyclerView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.tvCalling)).getText().toString();
    }
}
