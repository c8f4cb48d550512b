/*
 * Starts a local meeting server before each screen test and points the app at it through its own
 * address preferences. It also marks the agreement accepted and runs the app's start-up logic, and
 * after each test it stops the server the field then holds. The server answers on its own threads,
 * so helpers run the main looper while they poll: waitFor for a condition, waitForStarted for an
 * intent, settle for a fixed pause. Tests can also call the server directly with the app's login
 * hashing, book meetings, and walk the login screens to the home screen.
 */
package cn.priridex.bvnext.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.PririDexApplication;
import cn.priridex.bvnext.common.util.PririDexSharedPreference;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.login.activity.LoginActivity;
import cn.priridex.bvnext.module.login.activity.LoginHomeActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.app.AppContext;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.MDMUtils;
import com.prj.sdk.util.SharedPreferenceUtil;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.meeting.MeetingServer;

/**
 * What the screen tests of login, home and scheduling share: the meeting replacement server on
 * 127.0.0.1, the app pointed at it through its own address preferences, and waiting for the
 * server's answers on the main looper.
 */
public abstract class AppScreensTestSupport {

    protected MeetingServer server;
    protected Application app;
    /** The joins the meeting server let into a room, as "meetingNumber|userName|role". */
    protected final java.util.List<String> roomJoins = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    @Before
    public void startServerAndPointTheAppAtIt() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Both app-context holders are set, and the address and agreement preferences written,
        // before initApplicationLogic, so start-up work already sees the local server.
        PririDexApplication.mAppContext = app;
        AppContext.init(app);
        // grant is the server's join callback: each room join is recorded and answered with a
        // token.
        server = new MeetingServer(this::grant).start();
        SharedPreferenceUtil.getInstance().setInt("key_is_cloud", 1);
        SharedPreferenceUtil.getInstance().setString("key_cloud_api_address", server.getBaseUrl());
        // The user has accepted the agreement before: the app's start-up work runs as on a device.
        PririDexSharedPreference.INSTANCE.put(app, "isShowServiceagreementAndPrivacypolicy", "1");
        PririDexApplication.initApplicationLogic();
        // Both domain arguments point at the one server; only the first carries a trailing slash.
        BizVideoService.getInstance(app).setCustomerDomain(server.getBaseUrl() + "/", server.getBaseUrl());
        // MDMUtils gets a fixed 1080 by 1920 screen size.
        MDMUtils.mScreenWidth = 1080;
        MDMUtils.mScreenHeight = 1920;
    }

    /** Stands in for the room service at a join: records who was let in and hands out a token. */
    private String grant(String appId, String roomUuid, String roomName, String password, String userUuid,
                         String userName, String role) {
        roomJoins.add(roomUuid + "|" + userName + "|" + role);
        // Tokens count the joins so far, so the third join is answered with "room-token-3".
        return "room-token-" + roomJoins.size();
    }

    /**
     * Waits until the meeting server has let this user (any guest when userName is null: the
     * server names guests itself) into the meeting's room (any meeting when number is null) with
     * this role; the meeting's number.
     */
    protected String waitForRoomJoin(String number, String userName, String role) {
        String[] found = new String[1];
        // This string only describes the join for the failure message. "*" and "Guest *" stand for
        // any number and any guest, as in "*|Guest *|participant".
        String join = (number == null ? "*" : number) + "|" + (userName == null ? "Guest *" : userName) + "|" + role;
        try {
            waitFor("the join " + join, () -> {
                // roomJoins is a synchronized list written by grant from server threads, so it
                // must be iterated under its own lock.
                synchronized (roomJoins) {
                    for (String j : roomJoins) {
                        // The fields are number, user name and role. A null userName matches any
                        // name beginning "Guest ".
                        String[] f = j.split("\\|");
                        if ((number == null || f[0].equals(number)) && f[2].equals(role)
                                && (userName == null ? f[1].startsWith("Guest ") : f[1].equals(userName))) {
                            found[0] = f[0];
                            return true;
                        }
                    }
                    return false;
                }
            });
        } catch (AssertionError e) {
            // The timeout is rethrown with every recorded join, to show what was let in instead.
            throw new AssertionError(e.getMessage() + "; joins let in: " + roomJoins);
        }
        return found[0];
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Polls every 20 ms for up to 15 s of wall-clock time. The looper is idled before each
        // check, so answers posted by the server's threads are delivered first.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before failing, so the runner still sees the
                // interruption.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible. Without an intent,
        // Robolectric gives the activity a default one.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity the given one started, waiting for it. */
    protected static Intent waitForStarted(Activity from, Class<?> type) {
        final Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to be started", () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            // Intents for other components, and implicit ones with no component, are taken off the
            // queue and dropped.
            while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()))) {
                next = shadowOf(from).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    /** Text of the toast shown last, or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Texts of the dialog shown last, joined. */
    protected static String lastDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog, or a dialog without a window, gives the empty string rather than an error.
        if (dialog == null || dialog.getWindow() == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        collectTexts(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /** A server started from the default seed changed by edit, and the app pointed at it. */
    protected MeetingServer startServerWithSeed(java.util.function.Consumer<JsonObject> edit) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(MeetingServer.defaultSeed()),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        java.nio.file.Path file = java.nio.file.Files.createTempFile("meeting-seed", ".json");
        java.nio.file.Files.write(file, seed.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Both domain arguments point at this new server, and joins go through grant. @After stops
        // only the server field, so a caller that keeps the result elsewhere must stop it itself.
        MeetingServer started = new MeetingServer(file, this::grant, java.time.Clock.systemUTC()).start();
        SharedPreferenceUtil.getInstance().setString("key_cloud_api_address", started.getBaseUrl());
        BizVideoService.getInstance(app).setCustomerDomain(started.getBaseUrl() + "/", started.getBaseUrl());
        return started;
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    /** Clicks the view showing this text in the dialog (or the nearest clickable view around it). */
    protected static void clickText(Dialog dialog, String text) {
        View decor = dialog.getWindow().getDecorView();
        // The decor is measured 2400 wide and up to 2400 tall, then laid out, so rows an adapter
        // creates only during layout exist before the search.
        decor.measure(View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        View found = findText(decor, text);
        if (found == null) {
            throw new AssertionError("no '" + text + "' in " + texts(dialog.getWindow().getDecorView()));
        }
        // Climbs from the text to the nearest ancestor with a click listener, such as a row around
        // a label. If there is none, the topmost view is clicked.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        // The looper is idled so that work the click posts runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in child order and returns the first view whose text equals this
     * string, or null.
     */
    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            // Each text is followed by a newline, in depth-first order: a dialog with "Title" then
            // "OK" gives "Title\nOK\n".
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    // ---- calls a test makes to the server directly, as the app would ----

    protected JsonObject post(String path, Map<String, String> params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        // Each call uses a new client, and try-with-resources closes the response. A body that is
        // not a JSON object makes the parse throw.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.getBaseUrl() + path).post(body.build()).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The common parameters of a signed-in call for this account. */
    protected static Map<String, String> basic(String loginName, String password) {
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = new java.util.HashMap<>();
        params.put("loginName", loginName);
        params.put("timeStamp", timeStamp);
        // token = MD5(loginName|MD5(password)|timeStamp) with literal bars. For "bob" at time T it
        // hashes "bob|" + MD5("Bob#2024x") + "|" + T.
        params.put("token", MD5Tool.getMD5(loginName + "|" + MD5Tool.getMD5(password) + "|" + timeStamp));
        return params;
    }

    /** Books a meeting for the account (start local "yyyy-MM-dd HH:mm:ss"), its number. */
    protected String reserve(String loginName, String password, String confName, String localStart, int minutes, String meetingPassword) throws IOException {
        return reservation(loginName, password, confName, localStart, minutes, meetingPassword).get("meetingNumber").getAsString();
    }

    /** Books a meeting for the account; the meeting as its host sees it (with its zak). */
    protected JsonObject reservation(String loginName, String password, String confName, String localStart, int minutes, String meetingPassword) throws IOException {
        Map<String, String> params = basic(loginName, password);
        params.put("confName", confName);
        // The local start time is converted to GMT before it is sent.
        params.put("startTime", DateUtil.convert2GMTTime(localStart));
        params.put("duration", String.valueOf(minutes));
        params.put("password", meetingPassword);
        params.put("isCycle", "false");
        JsonObject answer = post("/appapi/confReservation", params);
        // Status 100 is the only success accepted; on failure the whole answer becomes the
        // message.
        assertEquals(answer.toString(), 100, answer.get("status").getAsInt());
        return answer.getAsJsonObject("data");
    }

    /**
     * From the landing page through the account login screen to the home screen, as a user signs
     * in; the home screen started.
     */
    protected HomeActivity signIn(String loginName, String password) {
        LoginActivity login = openLogin();
        typeAndLogin(login, loginName, password);
        // The home screen's intent is only recorded, so the home screen is started here from that
        // intent.
        Intent toHome = waitForStarted(login, HomeActivity.class);
        return start(HomeActivity.class, toHome);
    }

    /** The landing page, its agreement ticked, then its account login button. */
    protected LoginActivity openLogin() {
        LoginHomeActivity landing = start(LoginHomeActivity.class, null);
        ((CheckBox) landing.findViewById(R.id.checkbox)).setChecked(true);
        // The agreement box was ticked just before, as the landing page expects before its login
        // button is used.
        landing.findViewById(R.id.login_button_back_login).performClick();
        return start(LoginActivity.class, waitForStarted(landing, LoginActivity.class));
    }

    protected static void typeAndLogin(LoginActivity login, String loginName, String password) {
        ((EditText) login.findViewById(R.id.login_user_name)).setText(loginName);
        ((EditText) login.findViewById(R.id.login_user_password)).setText(password);
        // The click waits out the app's double-tap guard, so a sign-in right after another click
        // still goes through.
        clickAfterPause(login.findViewById(R.id.login_button_login));
    }

    /** The last activity the screen started, of this type. */
    protected static Intent lastStarted(Activity from, Class<?> type) {
        // Takes the next start-for-result record from the shadow's queue and fails unless it
        // targets this class.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the sub-screen's result back to the screen that started it. */
    protected static void returnResult(Activity to, Activity sub) {
        // The sub-screen must have finished. Its result code and intent are delivered to the
        // starter, and the looper is idled to run the result handling.
        assertTrue(sub.isFinishing());
        shadowOf(to).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets answers already on their way arrive: the main looper runs for a short while. */
    protected static void settle() {
        // Unlike waitFor, there is no condition: the looper is idled every 20 ms for 400 ms of
        // wall-clock time.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Clicks after the app's double-tap guard (CommonUtils.isFastClick) lets a click through. */
    protected static void clickAfterPause(View view) {
        try {
            // Sleeps 1.1 s of wall-clock time before the click. The looper is not run here, so
            // work the click posts waits for the caller's next idle or waitFor.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }
}
