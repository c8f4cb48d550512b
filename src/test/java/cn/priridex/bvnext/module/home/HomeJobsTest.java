/*
 * Drives the app's home, meeting-details, edit, room-invite, phone-binding and join screens under
 * Robolectric and checks each outcome against the test server's own API. Each test sets up state
 * through the support class (reserve, signIn), clicks real views, and then polls with waitFor
 * because the screens fill from server answers. Robolectric only records started activities, so a
 * test takes the recorded intent and builds the next screen itself with start. Dialogs are reached
 * through ShadowDialog.getLatestDialog, so the order of clicks matters: each lookup sees only the
 * dialog opened last.
 */
package cn.priridex.bvnext.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.AppScreensTestSupport;
import cn.priridex.bvnext.module.appointment.activity.ChangeNameActivity;
import cn.priridex.bvnext.module.appointment.activity.CompileBvRoomsActivity;
import cn.priridex.bvnext.module.personal.activity.MeetingEditActivity;
import cn.priridex.bvnext.module.appointment.activity.SelectBvRoomsActivity;
import cn.priridex.bvnext.module.home.activity.BindMobileActivity;
import cn.priridex.bvnext.module.home.activity.BindMobileVerificationCodeActivity;
import cn.priridex.bvnext.module.home.activity.ConCurrencyActivity;
import cn.priridex.bvnext.module.home.activity.DetailMeetingActivity;
import cn.priridex.bvnext.module.home.activity.FastStartMeetingActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.login.activity.LoginActivity;

import com.google.gson.JsonArray;
import com.shawnlin.numberpicker.NumberPicker;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the home screen's meeting list and meeting details, against the meeting replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppScreensTestSupport {

    /**
     * The day after today in "yyyy-MM-dd" form, so every meeting reserved here lies in the future;
     * the tests append " HH:mm:ss" to make a start time.
     */
    private static final String TOMORROW = com.prj.sdk.util.DateUtil.getSpecifiedDayZeroTimeStr(
            com.prj.sdk.util.DateUtil.getTodayStr(), 1, "yyyy-MM-dd");

    @Test
    public void theMeetingListShowsTheDaysMeetings() throws Exception {
        // The returned meeting number is what the list row must show.
        String number = reserve("alice", "Alice#2024", "Design review", TOMORROW + " 10:00:00", 60, "");

        HomeActivity home = signIn("alice", "Alice#2024");
        RecyclerView list = home.findViewById(R.id.list_view);
        // Polled because the list fills from a server answer; texts read before the adapter is set
        // would be empty.
        waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        String texts = texts(list);
        assertTrue(texts, texts.contains("Design review"));
        assertTrue(texts, texts.contains(number));
        // The row may show the date without its year: substring(5) drops the "yyyy-" prefix,
        // leaving "MM-dd", and either form passes.
        assertTrue(texts, texts.contains(TOMORROW.substring(5)) || texts.contains(TOMORROW));
    }

    @Test
    public void meetingDetailsShareBySmsEmailAndCopy() throws Exception {
        String number = reserve("alice", "Alice#2024", "Budget", TOMORROW + " 14:00:00", 30, "");
        DetailMeetingActivity detail = openDetails("alice", "Alice#2024", number);

        // Each share call opens the share menu and picks one item; the SMS choice is read back as
        // a recorded ACTION_SENDTO intent, never sent.
        share(detail, R.string.appointment_invitation_message);
        Intent sms = waitForStarted(detail, Intent.ACTION_SENDTO);
        assertTrue(sms.getStringExtra("sms_body").contains(number));
        // The SMS text carries the start time to the minute, "<tomorrow> 14:00" for the reserved
        // "14:00:00", so the seconds are dropped.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(TOMORROW + " 14:00"));

        share(detail, R.string.appointment_invitation_email);
        Intent mail = waitForStarted(detail, Intent.ACTION_SEND);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(number));
        assertEquals("Budget", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        share(detail, R.string.appointment_invitation_copy);
        // Copying goes to the app's clipboard service, which is polled until its text holds the
        // meeting number.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor("the copied invitation", () -> clipboard.getText() != null && clipboard.getText().toString().contains(number));
    }

    @Test
    public void deleteAMeetingFromItsDetails() throws Exception {
        String number = reserve("alice", "Alice#2024", "To be dropped", TOMORROW + " 16:00:00", 30, "");
        DetailMeetingActivity detail = openDetails("alice", "Alice#2024", number);

        // The toolbar's more button opens a menu dialog; the cancel item opens a second,
        // confirmation dialog, so getLatestDialog is read again after the wait.
        detail.findViewById(R.id.toobar_more).performClick();
        clickText(ShadowDialog.getLatestDialog(), detail.getString(R.string.string_pop_cancel_meeting));
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog().findViewById(R.id.remove_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_sure).performClick();

        Map<String, String> params = basic("alice", "Alice#2024");
        params.put("meetingNumber", number);
        // Deletion is checked on the server: the lookup is polled until it answers status 402 in
        // place of the meeting. IOException is rethrown as AssertionError because the lambda
        // cannot throw checked exceptions.
        waitFor("the meeting to be cancelled", () -> {
            try {
                return post("/appapi/getConfInfoBymeetingNumber", params).get("status").getAsInt() == 402;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // The details screen is expected to close only after the server's answer, hence a wait
        // rather than an immediate check.
        waitFor("the details to close on the answer", detail::isFinishing);
    }

    @Test
    public void editAMeetingsTopic() throws Exception {
        String number = reserve("alice", "Alice#2024", "Old topic", TOMORROW + " 14:30:00", 60, "");
        DetailMeetingActivity detail = openDetails("alice", "Alice#2024", number);

        detail.findViewById(R.id.toobar_more).performClick();
        clickText(ShadowDialog.getLatestDialog(), detail.getString(R.string.string_pop_editmeeting));
        // The edit screen is built from the intent the details screen recorded.
        MeetingEditActivity edit = start(MeetingEditActivity.class, waitForStarted(detail, MeetingEditActivity.class));
        TextView topic = edit.findViewById(R.id.conf_name);
        waitFor("the meeting to edit", () -> "Old topic".contentEquals(topic.getText()));

        // The time field, shown as "02:30 PM", opens its picker at 14:30.
        assertEquals("02:30 PM", ((TextView) edit.findViewById(R.id.editText_time)).getText().toString());
        edit.findViewById(R.id.editText_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker hour = picker.findViewById(R.id.hour_numberPicker);
        NumberPicker minute = picker.findViewById(R.id.minute_numberPicker);
        // Each NumberPicker's shown label is displayedValues indexed by its value; joined they
        // must read "14:30", so the picker uses 24-hour values while the field shows "02:30 PM".
        assertEquals("14:30", hour.getDisplayedValues()[hour.getValue()] + ":" + minute.getDisplayedValues()[minute.getValue()]);
        // Dismissed unchanged so the save below keeps the original time.
        picker.dismiss();

        edit.findViewById(R.id.turn_change_name).performClick();
        ChangeNameActivity name = start(ChangeNameActivity.class, lastStarted(edit, ChangeNameActivity.class));
        EditText field = name.findViewById(R.id.edit_name);
        field.requestFocus();
        field.setText("New topic");
        name.findViewById(R.id.toolbar_save).performClick();
        // Hands the name screen's result back to the edit screen; the assertion after it shows the
        // topic view took the new text.
        returnResult(edit, name);
        assertEquals("New topic", topic.getText().toString());
        edit.findViewById(R.id.toolbar_save).performClick();

        Map<String, String> params = basic("alice", "Alice#2024");
        params.put("meetingNumber", number);
        waitFor("the new topic", () -> {
            try {
                // The server is polled until its confName reads the new topic.
                return "New topic".equals(post("/appapi/getConfInfoBymeetingNumber", params).get("confName").getAsString());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        String start = post("/appapi/getConfInfoBymeetingNumber", params).get("startTime").getAsString();
        // The start time must survive the edit: the server holds it in the form convert2GMTTime
        // gives for the local "14:30:00", so any shift made through the picker would fail here.
        assertEquals(com.prj.sdk.util.DateUtil.convert2GMTTime(TOMORROW + " 14:30:00"), start);
    }

    @Test
    public void inviteHardwareRoomsToAMeeting() throws Exception {
        String number = reserve("alice", "Alice#2024", "Board sync", TOMORROW + " 11:00:00", 30, "");
        DetailMeetingActivity detail = openDetails("alice", "Alice#2024", number);
        // The invite-rooms share item is used only after isNeedBV turns true, which the wait's
        // label ties to the site's rooms answer.
        waitFor("the site's rooms answer", detail::isNeedBV);

        share(detail, R.string.invite_roomes);
        CompileBvRoomsActivity editor = start(CompileBvRoomsActivity.class, waitForStarted(detail, CompileBvRoomsActivity.class));
        editor.findViewById(R.id.toolbar_save).performClick();
        SelectBvRoomsActivity rooms = start(SelectBvRoomsActivity.class, waitForStarted(editor, SelectBvRoomsActivity.class));
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        // Exactly two rows are expected, the hardware rooms the server holds for this site.
        waitFor("the site's hardware rooms", () -> list.getAdapter().getItemCount() == 2);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would be null.
        layOut(rooms.getWindow().getDecorView());
        ((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox_left)).performClick();
        // Saving sends the one ticked room, which the server's invited list must then hold alone.
        rooms.findViewById(R.id.toolbar_save).performClick();

        Map<String, String> params = basic("alice", "Alice#2024");
        params.put("confNo", number);
        waitFor("the invitation", () -> {
            try {
                JsonArray invited = post("/appapi/getInvitedBvRooms", params).getAsJsonArray("data");
                return invited != null && invited.size() == 1;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void bindAPhoneAtSignIn() throws Exception {
        // The default server is replaced by one seeded with mobileVerification set to 1 for carol,
        // which makes her sign-in offer the bind dialog.
        server.stop();
        server = startServerWithSeed(seed -> feature(seed, "carol", "mobileVerification", 1));

        LoginActivity login = openLogin();
        typeAndLogin(login, "carol", "Carol#2024");
        waitFor("the bind dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvImmediatelyBind) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvImmediatelyBind).performClick();

        BindMobileActivity phone = start(BindMobileActivity.class, waitForStarted(login, BindMobileActivity.class));
        // The phone number is typed only after the country-code spinner has an adapter.
        waitFor("the country codes", () -> ((android.widget.Spinner) phone.findViewById(R.id.spinner_number)).getAdapter() != null);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13900000003");
        phone.findViewById(R.id.btn_next).performClick();

        BindMobileVerificationCodeActivity code = start(BindMobileVerificationCodeActivity.class,
                waitForStarted(phone, BindMobileVerificationCodeActivity.class));
        // The code is read from what the server recorded as sent to that number, so the test types
        // the same code a user would receive.
        waitFor("the SMS", () -> server.lastSmsCode("13900000003") != null);
        ((EditText) code.findViewById(R.id.et_verificationcode)).setText(server.lastSmsCode("13900000003"));
        settle();
        code.findViewById(R.id.btn_next).performClick();
        // Success is shown by a return to the login screen and the bind_mobile_success toast.
        waitForStarted(code, LoginActivity.class);
        assertEquals(code.getString(R.string.bind_mobile_success), lastToast());

        Map<String, String> params = new java.util.HashMap<>();
        params.put("mobile", "13900000003");
        // Status 100 from the lookup by mobile shows the number is now bound on the server.
        assertEquals(100, post("/appapi/getBindUserByMobile", params).get("status").getAsInt());
    }

    @Test
    public void theBindMobileToolbarGoesBack() {
        // Started with no intent; the back button alone must finish it.
        BindMobileActivity phone = start(BindMobileActivity.class, null);
        phone.findViewById(R.id.toolbar_back).performClick();
        assertTrue(phone.isFinishing());
    }

    @Test
    public void joinByNumberAsksForThePasswordAndJoinsAnywayWhenInAnotherMeeting() throws Exception {
        // reservation returns the whole answer, whose meetingNumber and zak are needed to join
        // directly; bob's meeting gets password "9753", which the join dialog will ask for.
        JsonObject own = reservation("alice", "Alice#2024", "Alice's standup", com.prj.sdk.util.DateUtil.getCurTimeStr(), 60, "");
        String other = reserve("bob", "Bob#2024x", "Bob's review", com.prj.sdk.util.DateUtil.getCurTimeStr(), 60, "9753");
        // Alice is already in her own meeting (as from another device).
        Map<String, String> inOwn = new java.util.HashMap<>();
        inOwn.put("meetingNumber", own.get("meetingNumber").getAsString());
        inOwn.put("zak", own.get("zak").getAsString());
        // Joining through the client API with alice's zak puts her in her own meeting before the
        // app tries to join bob's.
        assertEquals(100, post("/clientapi/media/join", inOwn).get("status").getAsInt());
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);

        HomeActivity home = signIn("alice", "Alice#2024");
        home.findViewById(R.id.home_join_btn).performClick();
        // Runs the main looper so the join view opened by the button is in place before its field
        // is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.edit_meetingid)).setText(other);
        home.findViewById(R.id.btn_join).performClick();

        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_old_password) != null);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edit_old_password)).setText("9753");
        password.findViewById(R.id.old_password_sure).performClick();

        // The next dialog must differ from the password dialog, so this wait cannot end on the one
        // already open.
        waitFor("the other-meeting question", () -> ShadowDialog.getLatestDialog() != password
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnSave) != null);
        // Until the question is answered no join to bob's room may be recorded; roomJoins entries
        // start with the meeting number and "|".
        assertTrue(roomJoins.toString(), roomJoins.stream().noneMatch(j -> j.startsWith(other + "|")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();

        // Answering yes joins bob's meeting as a participant under alice's display name.
        waitForRoomJoin(other, "Alice Wong", "participant");
    }

    @Test
    public void theMeetingsSettingsScreenAddsParties() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        HomeActivity home = signIn("dave", "Dave#2024z");
        home.findViewById(R.id.relay_new_id).performClick();
        FastStartMeetingActivity fast = start(FastStartMeetingActivity.class, waitForStarted(home, FastStartMeetingActivity.class));
        // Parties are set only once the available count, shown with digits, has loaded.
        waitFor("the parties still available", () -> ((TextView) fast.findViewById(R.id.tvMaxParties)).getText().toString().matches(".*\\d.*"));
        fast.findViewById(R.id.rl_conurrence_setconfparties).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_old_password)).setText("10");
        input.findViewById(R.id.old_password_sure).performClick();
        fast.findViewById(R.id.btn_fastStartMeeting).performClick();
        // A null number accepts whatever meeting is joined and returns its number for the lookup
        // below.
        String number = waitForRoomJoin(null, "Dave Kim", "host");

        // Started with no intent while the meeting runs, so it acts on that meeting.
        ConCurrencyActivity extend = start(ConCurrencyActivity.class, null);
        TextView left = extend.findViewById(R.id.tvMaxParties);
        waitFor("the parties that can still be added", () -> left.getText().toString().matches(".*\\d.*"));
        extend.findViewById(R.id.rbParties).performClick();
        extend.findViewById(R.id.btnAddParties).performClick();
        extend.findViewById(R.id.btnPromote).performClick();
        waitFor("the screen to close", extend::isFinishing);
        Map<String, String> params = basic("dave", "Dave#2024z");
        params.put("meetingNumber", number);
        // Starting from 10 parties, the one add press must bring the meeting to 15.
        assertEquals(15, post("/appapi/getConfInfoBymeetingNumber", params).get("numPartis").getAsInt());
    }

    @Test
    public void aLinkWhosePasswordHoldsAPercentSignStillOpensHome() {
        signIn("alice", "Alice#2024");
        // "50%off" holds "%of", which is not a valid percent escape; the link must still leave
        // home running rather than finishing it.
        HomeActivity linked = start(HomeActivity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("bizconfvc://meeting/join?confno=800100101&pwd=50%off")));
        assertFalse(linked.isFinishing());
    }

    @Test
    public void aFragmentsGrantedMicrophoneRequestSucceeds() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The fragment is attached to a bare FragmentActivity so the BaseFragment permission path
        // runs without any home screen.
        Asker asker = new Asker();
        start(androidx.fragment.app.FragmentActivity.class, null).getSupportFragmentManager()
                .beginTransaction().add(asker, "asker").commitNow();
        asker.requestMultiplePermissions(new String[]{android.Manifest.permission.RECORD_AUDIO});
        // Idling delivers the permission result posted by the request.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asker.granted);
    }

    /** A home fragment that asks for permissions and notes when the ask succeeds. */
    public static class Asker extends cn.priridex.bvnext.module.base.BaseFragment {
        /**
         * Set only by onPermissionsCheckOk; read by the test after the looper idles.
         */
        boolean granted;

        @Override
        public void onCreate(android.os.Bundle state) {
            super.onCreate(state);
            // initCommonLogic with null is the fragment's only setup.
            initCommonLogic(null);
        }

        /**
         * Left empty: the test needs no view.
         */
        @Override
        public void renderFragment() {
        }

        @Override
        protected void onPermissionsCheckOk() {
            granted = true;
        }
    }

    // ---- helpers ----

    private static void layOut(View root) {
        // Exact 1080 by 1920 specs give the tree a fixed size so the RecyclerView lays out and
        // binds its visible rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Signs in, waits for the meeting's number in the list, clicks that row's linearlayout and
     * builds DetailMeetingActivity from the recorded intent; it returns only once the name field
     * is filled, so callers can use the toolbar at once.
     */
    private DetailMeetingActivity openDetails(String loginName, String password, String number) {
        HomeActivity home = signIn(loginName, password);
        RecyclerView list = home.findViewById(R.id.list_view);
        waitFor("the meeting in the list", () -> texts(list).contains(number));
        View row = rowOf(list, number);
        row.findViewById(R.id.linearlayout).performClick();
        DetailMeetingActivity detail = start(DetailMeetingActivity.class, waitForStarted(home, DetailMeetingActivity.class));
        waitFor("the meeting's details", () -> ((TextView) detail.findViewById(R.id.conf_name)).getText().length() > 0);
        return detail;
    }

    /**
     * Opens the share menu with toolbar_save2, idles so the dialog shows, then clicks the entry
     * whose text is the given string resource.
     */
    private static void share(DetailMeetingActivity detail, int item) {
        detail.findViewById(R.id.toolbar_save2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(ShadowDialog.getLatestDialog(), detail.getString(item));
    }

    /**
     * Drains recorded intents until one with the wanted action appears; intents with other actions
     * are consumed on the way and cannot be read later. found is a one-slot array because the
     * lambda cannot assign a local.
     */
    private static Intent waitForStarted(android.app.Activity from, String action) {
        final Intent[] found = new Intent[1];
        waitFor(action, () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            while (next != null && !action.equals(next.getAction())) {
                next = shadowOf(from).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    /**
     * Searches only attached child views, so a row that is not laid out is not found and the
     * AssertionError names the missing text.
     */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /**
     * Sets features.<feature> to value on every seed user whose loginName matches, first creating
     * the features object if absent; a name matching no user leaves the seed unchanged.
     */
    private static void feature(JsonObject seed, String loginName, String feature, int value) {
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (loginName.equals(user.get("loginName").getAsString())) {
                if (!user.has("features")) {
                    user.add("features", new JsonObject());
                }
                user.getAsJsonObject("features").addProperty(feature, value);
            }
        }
    }
}
