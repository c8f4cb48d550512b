/*
 * Runs the app's meeting bridge end to end under Robolectric against two local replacement
 * servers: a meeting service that signs users in and admits or refuses joins, built with the room
 * server's grant method. Setup points the app's stored server addresses at both servers,
 * initialises the SDKs, hands the bridge a plain activity and registers a listener that records
 * each status code the meeting service reports. Tests call the bridge, then either poll the main
 * looper for those codes or catch the room scene intent it launches and build that scene until its
 * main room fragment appears. Teardown destroys any built scene before stopping both servers.
 */
package cn.priridex.bvnextsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.jalvilia.scene.FcrUISceneConfig;
import cn.jalvilia.ui.FcrUISceneActivity;
import cn.jalvilia.ui.R;
import cn.jalvilia.ui.room.FcrBaseRoomFragment;
import cn.jalvilia.utils.FcrCoreEngineUtilsKt;
import cn.priridex.bvnext.common.interfaces.SDKInitialListener;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.listener.PririDexMeetingInfoListener;
import cn.priridex.bvnextsdk.menum.BizExitReason;
import cn.priridex.bvnextsdk.utils.MD5Tool;
import cn.priridex.bvnextsdk.utils.ToastUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prj.sdk.app.AppContext;
import com.prj.sdk.util.SharedPreferenceUtil;

import io.agora.agoracore.core2.utils.FcrSDKInitUtils;
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo;
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import replacement.meeting.MeetingServer;
import replacement.room.RoomServer;

/**
 * The bridge from the app into a meeting, against both replacement servers: the app's screens call
 * PririDexSDKUtils as below, the meeting service lets the user in (or refuses), and the room scene
 * starts from the screen the app set.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkBridgeJobsTest {

    /** Alice's personal meeting and its password (seed of the meeting server). */
    private static final String ALICE_ROOM = "800100101";
    private static final String ALICE_ROOM_PASSWORD = "246810";
    /** Bob's personal meeting, without a password. */
    private static final String BOB_ROOM = "800100102";

    private RoomServer rooms;
    private MeetingServer meetings;
    private FragmentActivity screen;
    /**
     * Set only by enterRoom; teardown tears it down when a test built one.
     */
    private ActivityController<FcrUISceneActivity> scene;
    /** What the meeting service answered to the joins, as the screens hear it. */
    private final List<Integer> answers = new ArrayList<>();

    @Before
    public void startServersAndTheApp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        rooms = new RoomServer().start();
        // Both servers start fresh for each test; the meeting server receives the room server's
        // grant method.
        meetings = new MeetingServer(rooms::grant).start();
        // The app's server settings: its API address and the media (room service) address.
        SharedPreferenceUtil.getInstance().setInt("key_is_cloud", 1);
        SharedPreferenceUtil.getInstance().setString("key_cloud_api_address", meetings.getBaseUrl());
        SharedPreferenceUtil.getInstance().setString("key_cloud_media_address", rooms.getBaseUrl());
        // As the app's start does; initSDK2 because each test has a new application.
        FcrSDKInitUtils.INSTANCE.initSDK2(app);
        BizVideoService.getInstance(app).initSDK(app, app.getPackageName(), "");
        PririDexSDKUtils.getInstance(app).initSDKURl();

        // A bare FragmentActivity plays the app's screen: the bridge is given it, and tests read
        // the intents it starts.
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PririDexSDKUtils.getInstance(app).setSDKActivity(screen);
        // Every code the meeting service reports reaches the answers list through this listener.
        BizVideoService.getInstance(screen).addPririDexMeetingInfoListener(new Answers());
    }

    @After
    public void stopServers() {
        // The scene is paused, stopped and destroyed before the servers it talks to are stopped.
        if (scene != null) {
            scene.pause().stop().destroy();
        }
        meetings.stop();
        rooms.stop();
    }

    @Test
    public void joinByNumberEntersTheRoomAsTheServiceSaid() throws IOException {
        // The joining user signs in over HTTP first; the nickname and zak from that answer go into
        // the join.
        JsonObject carol = login("carol", "Carol#2024");

        // Joins the seeded room with its correct password.
        PririDexSDKUtils.getInstance(screen).joinMeeting(screen, carol.get("nickName").getAsString(), ALICE_ROOM,
                ALICE_ROOM_PASSWORD, 0, "carol", carol.get("zak").getAsString(), 0);

        AgoraBaseUserInfo me = enterRoom();
        assertEquals("Carol Chen", me.getUserName());
        // A user joining a room that is not their own enters as participant, and the service
        // reported exactly one code, 100.
        assertEquals(AgoraRteRole.PARTICIPANT, me.getRole());
        assertEquals(Arrays.asList(100), answers);
    }

    @Test
    public void startingOnesOwnMeetingEntersItAsHost() throws IOException {
        JsonObject bob = login("bob", "Bob#2024x");

        // Starting one's own room needs no room password, only the room number and the signed-in
        // zak.
        PririDexSDKUtils.getInstance(screen).startMeetingNew(screen, bob.get("nickName").getAsString(),
                bob.get("zak").getAsString(), BOB_ROOM, 0);

        AgoraBaseUserInfo me = enterRoom();
        assertEquals("Bob Lee", me.getUserName());
        // The owner starting their room enters as host.
        assertEquals(AgoraRteRole.HOST, me.getRole());
    }

    @Test
    public void aRefusedJoinTellsTheScreenTheServicesCodeAndOpensNoRoom() {
        // A wrong room password, with no signed-in user.
        PririDexSDKUtils.getInstance(screen).joinMeeting(screen, "Guest", ALICE_ROOM, "111111", 0, "", "", 0);

        waitFor("the service's answer", () -> !answers.isEmpty());
        // The refusal arrives as the single code 666, and no scene activity is started.
        assertEquals(Arrays.asList(666), answers);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aJoinInABuildThatIsNotDebuggablePrintsNotItsPassword() {
        // System.out is swapped for a buffer during the join and restored in finally, so a failing
        // wait still leaves output working for later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            PririDexSDKUtils.getInstance(screen).joinMeeting(screen, "Guest", ALICE_ROOM, "111111", 0, "", "", 0);
            waitFor("the service's answer", () -> !answers.isEmpty());
        } finally {
            System.setOut(out);
        }
        // The wrong password used in the join must not appear anywhere in what was printed.
        assertFalse(printed.toString().contains("111111"));
    }

    @Test
    public void aToastFromAWorkerThreadShowsAndLetsTheThreadGoOn() throws InterruptedException {
        // The toast call runs off the main thread; the worker must end within five seconds, so the
        // call must not wait on the main looper, which only this test thread runs.
        Thread worker = new Thread(() -> ToastUtils.show(screen, "Saved"));
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        // The toast is checked after the main looper has run, where the worker's call can show it.
        idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aJoinWithoutANameUsesTheNameTheAppStored() {
        // The stored name is set first; the empty name in the join must fall back to it.
        BizVideoService.getInstance(screen).setChangeNameData(screen, "Stored Name");

        // The room without a password, joined from the history entry point.
        PririDexSDKUtils.getInstance(screen).joinMeetingNew(screen, "", BOB_ROOM, "", PririDexSDKUtils.HISTORY_JOIN, 0, "");

        // The launched intent's sceneConfig extra carries the name and role the scene will use, so
        // no scene needs building here.
        FcrUISceneConfig config = (FcrUISceneConfig) launched().getSerializableExtra("sceneConfig");
        assertEquals("Stored Name", config.getUserName());
        assertEquals(AgoraRteRole.PARTICIPANT, config.getUserRole());
    }

    @Test
    public void theHistoryKeepsEachNumberOnceNewestFirst() {
        PririDexSDKUtils utils = PririDexSDKUtils.getInstance(screen);
        SharedPreferenceUtil.getInstance().setString("meetingIds", "");
        // An empty stored history still reads back as an array of length one.
        assertEquals(1, utils.getMeetingIdToSP(PririDexSDKUtils.HISTORY_JOIN).length);

        // Joins BOB_ROOM, ALICE_ROOM, BOB_ROOM and saves after each answer: the list goes [B],
        // then [A, B], then [B, A], so a repeat moves to the front and is not kept twice.
        for (String number : new String[]{BOB_ROOM, ALICE_ROOM, BOB_ROOM}) {
            // Cleared each round so the wait sees this join's answer, not the previous one.
            answers.clear();
            utils.joinMeetingNew(screen, "Guest", number, ALICE_ROOM_PASSWORD, PririDexSDKUtils.HISTORY_JOIN, 0, "");
            waitFor("the service's answer", () -> !answers.isEmpty());
            utils.saveMeetingIdToSP(PririDexSDKUtils.HISTORY_JOIN);
        }

        assertEquals(Arrays.asList(BOB_ROOM, ALICE_ROOM), Arrays.asList(utils.getMeetingIdToSP(PririDexSDKUtils.HISTORY_JOIN)));
    }

    @Test
    public void theRegisterCheckTellsItsListenerOnce() {
        List<String> heard = new ArrayList<>();
        // Checks registration for a user on the local site with user id 1003; the listener must
        // hear one successful tick with that name and id, then one finish.
        PririDexSDKUtils.getInstance(screen).startCheckSdkRegister(screen, "carol", "local", null, null, "1003",
                new SDKInitialListener() {
                    @Override
                    public void onTick(boolean isSuccess, String userName, String siteDomain, String userEmail,
                                       String tokenId, String userId) {
                        heard.add("tick " + isSuccess + " " + userName + " " + userId);
                    }

                    @Override
                    public void onFinish() {
                        heard.add("finish");
                    }
                });

        waitFor("the check's end", () -> heard.contains("finish"));
        // The looper runs once more after finish, so a second callback would still show in the
        // list.
        idle();
        assertEquals(Arrays.asList("tick true carol 1003", "finish"), heard);
    }

    // ---- helpers ----

    /** The room scene the bridge launched, brought up until its main room shows; the local user. */
    private AgoraBaseUserInfo enterRoom() {
        // Building the scene activity from the launched intent with setup runs it through its
        // start.
        Intent intent = launched();
        scene = Robolectric.buildActivity(FcrUISceneActivity.class, intent).setup();
        // The room is ready once a room fragment exists and has its view.
        waitFor("the main room", () -> mainRoom() != null && mainRoom().getView() != null);
        // The local user is read from the core engine once the room shows.
        AgoraBaseUserInfo me = FcrCoreEngineUtilsKt.getLocalUser();
        assertNotNull(me);
        return me;
    }

    private FcrBaseRoomFragment mainRoom() {
        // The container holds a fragment whose children include the room fragment, so both levels
        // are searched; null means it is not there yet.
        Fragment load = scene.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (load == null) {
            return null;
        }
        for (Fragment child : load.getChildFragmentManager().getFragments()) {
            if (child instanceof FcrBaseRoomFragment) {
                return (FcrBaseRoomFragment) child;
            }
        }
        return null;
    }

    /** The scene activity the bridge started from the app's screen. */
    private Intent launched() {
        // A one-element array lets the lambda store what it found.
        Intent[] found = new Intent[1];
        waitFor("the room scene to be launched", () -> {
            // Each poll takes the next started intent off the queue, so other started activities
            // are dropped until the scene intent is kept.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(FcrUISceneActivity.class.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Signs in as the app's login does; the user data the service gave (nickName, zak ...). */
    private JsonObject login(String loginName, String password) throws IOException {
        // The password goes out as its MD5 hash.
        Request request = new Request.Builder().url(meetings.getBaseUrl() + "/appapi/login")
                .post(new FormBody.Builder().add("loginName", loginName).add("loginPass", MD5Tool.getMD5(password)).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any status but 100 fails the test here, before the data is used.
            assertEquals(100, answer.get("status").getAsInt());
            return answer.getAsJsonObject("data");
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where the answers arrive) until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after 15 seconds of wall time; between checks it drains the main looper and
        // sleeps 10 ms so server threads can answer.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Only status codes are recorded; the launch and exit callbacks are ignored.
     */
    private class Answers implements PririDexMeetingInfoListener {
        @Override
        public void meetingInformation(int code, String message) {
            answers.add(code);
        }

        @Override
        public void onBizLaunchSuccess(String msg) {
        }

        @Override
        public void onBizLaunchFailure(String msg, BizMeetingRateError error) {
        }

        @Override
        public void onBizLaunchCancel(String msg) {
        }

        @Override
        public void onBizExited(BizExitReason reason) {
        }
    }
}
