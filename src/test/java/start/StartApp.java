/*
 * Starts the app inside Robolectric as it runs for a user: local meeting and room servers, the
 * app's settings pointed at them, then the launcher activity from the package's launch intent.
 * Each screen state is printed as its visible texts and saved as a PNG. This happens at launch and
 * again after the consent dialog's button is tapped, if such a dialog shows. Both servers are
 * stopped in finally, even when the launch throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnextsdk.BizVideoService;

import com.prj.sdk.app.AppContext;
import com.prj.sdk.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import replacement.meeting.MeetingServer;
import replacement.room.RoomServer;

/**
 * The program's start (the README's start command, {@code mvn -q test -Dtest=StartApp}): the
 * meeting and room replacement servers on 127.0.0.1, the app's settings pointed at them, the
 * manifest's launcher activity started in the manifest's application; what the screen shows is
 * printed and saved as a PNG under target/, at launch and after the user agrees to the privacy
 * policy.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's own process id: the crash reporter reads its process name from /proc.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        RoomServer room = new RoomServer().start();
        // The meeting server is given room::grant, so a join it accepts is granted by the room
        // server.
        MeetingServer meeting = new MeetingServer(room::grant).start();
        try {
            System.out.println("application " + app.getClass().getName() + "; meeting service " + meeting.getBaseUrl()
                    + ", room service " + room.getBaseUrl());
            // The app's own settings: the API address of the cloud setting, the media address
            // (the room service, which the SDK hands to the room core as its address list).
            AppContext.init(app);
            SharedPreferenceUtil.getInstance().setInt("key_is_cloud", 1);
            SharedPreferenceUtil.getInstance().setString("key_cloud_api_address", meeting.getBaseUrl());
            SharedPreferenceUtil.getInstance().setString("key_cloud_media_address", room.getBaseUrl());
            // The SDK gets the same two addresses as the settings above, so the app and the SDK
            // reach the same servers.
            BizVideoService.getInstance(app).setCustomerDomain(meeting.getBaseUrl() + "/", room.getBaseUrl());

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class is resolved by name from the launch intent's component, so the
            // test runs whatever activity the manifest declares.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Idling the main looper lets work posted during startup run before the first capture.
            shadowOf(Looper.getMainLooper()).idle();
            show(activity, "1-launch");

            Dialog consent = ShadowDialog.getLatestDialog();
            // Only a showing dialog that has a button with this id is tapped. With no such dialog,
            // only the launch state is recorded.
            if (consent != null && consent.isShowing() && consent.findViewById(R.id.version_update_now) != null) {
                System.out.println("-> tap \"" + ((TextView) consent.findViewById(R.id.version_update_now)).getText() + "\"");
                consent.findViewById(R.id.version_update_now).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                show(activity, "2-agreed");
            }
        } finally {
            meeting.stop();
            room.stop();
        }
    }

    /** Prints the visible texts of the activity and of the dialogs over it, and saves the screen. */
    private static void show(Activity activity, String name) throws IOException {
        List<Dialog> dialogs = new ArrayList<>();
        // Dialogs that were shown and have since been dismissed are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : dialogs) {
            System.out.println("  -- dialog");
            printTexts(dialog.getWindow().getDecorView(), "    ");
        }

        // With the qualifiers above, 360dp by 640dp at xhdpi density (2x) gives a bitmap of 720 by
        // 1280 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        draw(activity.getWindow().getDecorView(), canvas, width, height, false);
        for (Dialog dialog : dialogs) {
            // Each showing dialog gets a translucent layer drawn over what is already on the
            // canvas, and is then drawn on top.
            canvas.drawColor(0x99000000);
            draw(dialog.getWindow().getDecorView(), canvas, width, height, true);
        }
        File file = new File("target", "start-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file.getPath());
    }

    /** Draws a window's decor view: full screen, or (a dialog) at its own size in the middle. */
    private static void draw(View decor, Canvas canvas, int width, int height, boolean centred) {
        // A full-screen window is always measured to exactly the screen size. A dialog is measured
        // only if it has not been laid out, with the screen size as its upper limit, so it keeps
        // its own size.
        if (decor.getWidth() == 0 || !centred) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        }
        canvas.save();
        if (centred) {
            // For example, a 600-pixel-wide dialog on a 720-pixel screen is shifted right by (720
            // - 600) / 2 = 60 pixels.
            canvas.translate((width - decor.getWidth()) / 2f, (height - decor.getHeight()) / 2f);
        }
        decor.draw(canvas);
        canvas.restore();
    }

    private static void printTexts(View view, String indent) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit texts are TextViews too, so their non-empty texts are printed. Children
        // share the same indent, so the output is flat.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
