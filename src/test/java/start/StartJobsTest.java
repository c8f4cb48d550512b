/*
 * Launches the application's launcher activity as a device would, by asking the package manager
 * for it, and checks the first-run consent flow under Robolectric. Before each test, the cloud
 * settings are written into SharedPreferenceUtil. launch() then builds the activity and drains the
 * main looper, so its first dialog is showing. Accepting must store the consent flag, install the
 * CrashHandler singleton as the default uncaught-exception handler and keep the preset address; it
 * must then show a second dialog whose message holds 10002 and whose positive button finishes the
 * activity. Declining must end the program with exit status 0, which a temporary SecurityManager
 * catches, and store an empty flag.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.PririDexApplication;
import cn.priridex.bvnext.common.util.CrashHandler;
import cn.priridex.bvnext.common.util.PririDexSharedPreference;
import cn.priridex.bvnext.module.login.activity.WelcomeActivity;

import com.prj.sdk.app.AppContext;
import com.prj.sdk.util.SharedPreferenceUtil;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: the launcher screen in the manifest's application, consent, start-up work, signature check. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Set fresh before each test; the first test asserts it is a PririDexApplication, which shows
     * that the manifest's application class is the one created.
     */
    private Application app;

    @Before
    public void launchSettings() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // Addresses chosen before the first consent (as the start command sets them).
        SharedPreferenceUtil.getInstance().setInt("key_is_cloud", 1);
        // The first test asserts that this value is unchanged after consent, so the start-up work
        // must not overwrite it.
        SharedPreferenceUtil.getInstance().setString("key_cloud_api_address", "http://127.0.0.1:9");
    }

    @Test
    public void theStartAsksForConsentThenRunsTheStartUpWorkAndTheSignatureCheckStopsIt() {
        // The process-wide handler is saved and cleared, so the null check below proves that
        // nothing installed one before consent; the finally block puts it back for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            assertTrue(app instanceof PririDexApplication);
            Activity welcome = launch();
            assertTrue(welcome instanceof WelcomeActivity);
            // Right after launch() the newest dialog is the consent dialog; it is identified by
            // its title text being the privacy_policy string.
            Dialog consent = ShadowDialog.getLatestDialog();
            assertTrue(consent.isShowing());
            assertEquals(app.getString(R.string.privacy_policy), ((TextView) consent.findViewById(R.id.update_title)).getText().toString());
            // Nothing has started before consent.
            assertNull(Thread.getDefaultUncaughtExceptionHandler());

            consent.findViewById(R.id.version_update_now).performClick();
            // Runs whatever the click posted to the main looper, so the checks below see its
            // effects.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("showserviceagreement", PririDexSharedPreference.INSTANCE.get(app, "isShowServiceagreementAndPrivacypolicy", ""));
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            assertEquals("http://127.0.0.1:9", SharedPreferenceUtil.getInstance().getString("key_cloud_api_address"));
            // The newest dialog is now a different one; the cast to AlertDialog lets its message
            // and buttons be read, and fails the test if it is some other kind of dialog.
            AlertDialog risk = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(risk.isShowing());
            assertTrue(shadowOf(risk).getMessage().toString().contains("10002"));

            risk.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(welcome.isFinishing());
            // Finishing without a next started activity means the positive button ends the start
            // here rather than moving on.
            assertNull(shadowOf(welcome).getNextStartedActivity());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * SecurityManager and its System accessors are deprecated for removal, hence the suppression.
     */
    @Test
    @SuppressWarnings("removal")
    public void decliningForgetsTheAnswerAndEndsTheProgram() {
        Activity welcome = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        // A one-element array, because the anonymous class can only capture effectively final
        // locals but still has to record the status.
        Integer[] exitStatus = new Integer[1];
        SecurityManager before = System.getSecurityManager();
        // On Java 18 and later this call throws UnsupportedOperationException unless the JVM runs
        // with java.security.manager=allow. The empty checkPermission lets every other action
        // through, including restoring the old manager at the end. checkExit records the status
        // and throws, so System.exit never stops the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            consent.findViewById(R.id.version_update_cancel).performClick();
        } catch (SecurityException expected) {
            // the exit the program asked for
        } finally {
            System.setSecurityManager(before);
        }

        // A status of 0 is proof that exit was requested with that status; a null here means exit
        // was never called.
        assertEquals(Integer.valueOf(0), exitStatus[0]);
        assertTrue(welcome.isFinishing());
        // The default "x" is used to tell the two cases apart: an absent key would return "x", so
        // getting "" means that declining stored an empty string.
        assertEquals("", PririDexSharedPreference.INSTANCE.get(app, "isShowServiceagreementAndPrivacypolicy", "x"));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Starts the launcher activity the manifest names. */
    private Activity launch() {
        // The intent is null when the manifest declares no launcher activity, and the next line
        // would then throw a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity from create through resume and makes it visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Drains tasks posted during start-up, so the consent dialog is already showing when
            // this returns.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // Turns a launcher class missing from the classpath into a test failure.
            throw new AssertionError(e);
        }
    }
}
