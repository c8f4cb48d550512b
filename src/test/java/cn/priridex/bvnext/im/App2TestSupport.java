/*
 * Extends the login screens' test support with what the contacts, call, personal and settings
 * tests need. Before each test it clears the IM helper's contact and meeting lists and the
 * in-meeting flag. After sign-in it registers the home screen as the task's top activity. Its
 * helpers open home tabs, find views by their text, bring list rows into view and wait for
 * intents, and a server can be restarted from an edited seed or paired with a separate room
 * service. Peer drives the one IM client as another user, so tests call backToAppIm before the
 * app's own client sends again.
 */
package cn.priridex.bvnext.im;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.module.AppScreensTestSupport;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnextsdk.BizVideoService;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.prj.sdk.util.SharedPreferenceUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import replacement.meeting.MeetingServer;
import replacement.room.RoomServer;


/**
 * What the tests of contacts, calls, personal and settings screens share beyond the login
 * screens' support: the home screen's tabs, views found by their text, and a second IM client
 * (another user's phone) that sends and collects messages.
 */
public abstract class App2TestSupport extends AppScreensTestSupport {

    /** Starts the replacement server again from the default seed changed by edit. */
    protected void restartServerWithSeed(Consumer<JsonObject> edit) throws IOException {
        // The old server is stopped before the field is replaced, since the base class's @After
        // stops only the server the field holds at the end.
        server.stop();
        server = startServerWithSeed(edit);
    }

    /**
     * A server started from the default seed changed by edit, letting joins into the room service
     * rooms (each join also recorded for waitForRoomJoin), and the app pointed at both.
     */
    protected MeetingServer startServerWithSeed(Consumer<JsonObject> edit, RoomServer rooms) throws IOException {
        // The default seed is read as UTF-8 JSON, changed in memory by edit, and written to a new
        // temp file that the server starts from.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(MeetingServer.defaultSeed()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        Path file = Files.createTempFile("meeting-seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        file.toFile().deleteOnExit();
        // Each join is recorded as "room|user|role" before the room service grants it, so
        // waitForRoomJoin also sees a join whose grant then throws.
        MeetingServer started = new MeetingServer(file, (appId, roomUuid, roomName, password, userUuid, userName, role) -> {
            roomJoins.add(roomUuid + "|" + userName + "|" + role);
            return rooms.grant(appId, roomUuid, roomName, password, userUuid, userName, role);
        }, Clock.systemUTC()).start();
        // API calls go to the meeting server and media goes to the room service, so the two
        // addresses differ here.
        SharedPreferenceUtil.getInstance().setString("key_cloud_api_address", started.getBaseUrl());
        SharedPreferenceUtil.getInstance().setString("key_cloud_media_address", rooms.getBaseUrl());
        BizVideoService.getInstance(app).setCustomerDomain(started.getBaseUrl() + "/", rooms.getBaseUrl());
        return started;
    }

    /** A new app process: no calls under way, not in a meeting. */
    @Before
    public void freshCallState() {
        // These singletons' lists and the meeting flag are cleared, so state left by an earlier
        // test does not reach this one.
        NetEaseIMUtils.getInstance().clearSelectContactsListData();
        NetEaseIMUtils.getInstance().clearDuringMeetingListData();
        NetEaseIMUtils.getInstance().clearAllContactsListData();
        UserCache.getInstance().setMeetingIng(false);
    }

    /** Signs in as the login support does; the home screen is then the top of the app's task. */
    @Override
    protected HomeActivity signIn(String loginName, String password) {
        HomeActivity home = super.signIn(loginName, password);
        // The home screen is registered only after super.signIn has started it; a later check of
        // running tasks then finds it on top.
        onTop(home);
        return home;
    }

    /** The app's task, as the system lists it, with this activity on top. */
    protected void onTop(Activity top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, top.getClass());
        task.baseActivity = task.topActivity;
        task.numActivities = 1;
        // setTasks replaces the whole list, so the task holds exactly one activity, which is both
        // its base and its top.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The seed's user with this login name. */
    protected static JsonObject seedUser(JsonObject seed, String loginName) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (loginName.equals(e.getAsJsonObject().get("loginName").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // A login name missing from the seed fails the test here instead of returning null.
        throw new AssertionError("No seed user " + loginName);
    }

    /** Clicks a tab of the home screen and returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T openTab(HomeActivity home, int tabId, Class<T> type) {
        home.findViewById(tabId).performClick();
        // The click's fragment transaction runs on the main looper, so the check repeats until the
        // container holds a fragment of the wanted type. Only then is the unchecked cast below
        // sure to hold.
        waitFor(type.getSimpleName(), () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null
                && type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return (T) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The first view under root showing exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        // contentEquals compares characters, so styled text matches its plain string. The search
        // is depth-first in child order and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row at position, brought into view: a list on screen is scrolled to it and drawn; a list
     * that is not on screen is laid out here, as the screen would.
     */
    protected static View row(RecyclerView list, int position) {
        // A list that is on screen and has a height is scrolled, and the looper runs for 100 ms so
        // its layout pass creates the row.
        if (list.isAttachedToWindow() && list.getHeight() > 0) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } else {
            // Otherwise the list is measured 1080 pixels wide and up to 20000 tall, then laid out
            // at that height. Rows within the first 20000 pixels therefore get view holders.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // No holder means the position is beyond the items or was not laid out; the item count
            // in the message tells which.
            throw new AssertionError("No row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The next intent with this action that the activity started, waiting for it. */
    protected static Intent waitForAction(Activity from, String action) {
        // A one-element array is used because the lambda can only write through an effectively
        // final variable.
        final Intent[] found = new Intent[1];
        waitFor("an intent " + action, () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            // Started intents with other actions are taken off the queue and dropped, so a later
            // waitForStarted or waitForAction no longer sees them.
            while (next != null && !action.equals(next.getAction())) {
                next = shadowOf(from).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    /** Clicks the button of the dialog shown last that reads this text. */
    protected static void clickInLastDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = withText(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            // The error carries every text of the dialog, to show what was offered instead.
            throw new AssertionError("No \"" + text + "\" in the dialog: " + lastDialogText());
        }
        button.performClick();
    }

    protected void grantCameraAndMicrophone() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The IM account and token the server gives this user. */
    protected String[] imAccount(String loginName, String password) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        // The password is sent as its MD5. The [account, token] pair returned is what Peer and
        // backToAppIm expect.
        params.put("loginPass", com.prj.sdk.algo.MD5Tool.getMD5(password));
        JsonObject data = post("/appapi/login", params).getAsJsonObject("data");
        return new String[]{data.get("imAccid").getAsString(), data.get("imToken").getAsString()};
    }

    /**
     * Another user's phone on the IM service: it logs in (becoming the client that sends) and
     * collects the texts it receives.
     */
    public static class Peer {
        final String account;
        final String token;
        /**
         * Filled by the receive observer and read by awaitText. Texts are never removed, so
         * earlier ones stay matchable.
         */
        public final List<String> received = new ArrayList<>();

        public Peer(String[] accountAndToken) {
            this.account = accountAndToken[0];
            this.token = accountAndToken[1];
            // Logging in makes the IM client this user, so the app's signed-in user no longer
            // sends until backToAppIm.
            NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
            // The observer is registered with true, so it adds the content of every later received
            // text in arrival order.
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messages -> {
                for (com.netease.nimlib.sdk.msg.model.IMMessage m : messages) {
                    received.add(m.getContent());
                }
            }, true);
        }

        /** Sends a text to account, as this user. */
        public void send(String to, String text) {
            // Logs in again before each send, because the app or another Peer may have switched
            // the client to someone else since.
            NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false);
        }

        /** The first received text containing part, waiting for it. */
        public String awaitText(String part) {
            // Each poll scans every text received so far, so a second call with the same part
            // returns the same first match.
            final String[] found = new String[1];
            waitFor("an IM text with " + part + " for " + account, () -> {
                for (String text : received) {
                    if (text.contains(part)) {
                        found[0] = text;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }
    }

    /** Makes the app's IM client (the signed-in user) the one that sends again. */
    protected static void backToAppIm(String[] accountAndToken) {
        // Call this after a Peer has logged in, before the screen under test sends or answers over
        // IM.
        NIMClient.getService(AuthService.class).login(new LoginInfo(accountAndToken[0], accountAndToken[1]));
    }
}
