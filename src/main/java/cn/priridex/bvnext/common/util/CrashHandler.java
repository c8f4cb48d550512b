/*
 * A single instance installs itself as the default uncaught exception handler and keeps the one it
 * replaces. On a crash it appends a timestamped report with the thread, the device and the stack
 * trace to a file named by the day. It then always calls the previous handler, so the usual
 * termination still happens; a failure to write is only logged.
 */
package cn.priridex.bvnext.common.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.prj.sdk.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * Records an uncaught exception in the day's app log file (the "prologs" folder that the log
 * upload sends), then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static final CrashHandler instance = new CrashHandler();

    private Context context;

    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /** Installs this handler as the default one; a second call keeps the first previous handler. */
    public void init(Context context) {
        // The application context is kept, so the singleton does not hold on to an activity passed
        // in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this test, a second init would record this handler as its own predecessor and
        // call itself endlessly on a crash.
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Writing must not throw out of the handler, or the previous handler would be skipped.
        try {
            saveCrash(thread, throwable);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "crash not saved", e);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void saveCrash(Thread thread, Throwable throwable) throws IOException {
        // Falls back to internal storage when external files are unavailable.
        File folder = context.getExternalFilesDir("prologs");
        if (folder == null) {
            folder = new File(context.getFilesDir(), "prologs");
        }
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        String text = DateUtil.getTodayDetailStr() + " crash in thread " + thread.getName()
                + " (" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ")\n"
                + trace + "\n";
        // Opened in append mode, so several crashes on one day share the file.
        try (FileOutputStream out = new FileOutputStream(new File(folder, DateUtil.getTodayStr2()), true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
