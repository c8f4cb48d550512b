/*
 * Appends log lines to dated files in the app's external "SDKLOG" directory and keeps only a few
 * recent files. getInstance must run first: it stores the application context, and
 * writeFileToSDCard later reads that context through the static singleton. Each write runs on a
 * new thread. The thread appends or overwrites the bytes, then deletes the oldest file once there
 * are more than seven. Files are ordered by name, which for "sdk" plus yyyyMMdd names matches date
 * order.
 */
package cn.priridex.bvnextsdk.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Logutil {
    private static Logutil logutil;
    public boolean DEBUG = true;
    public String mTag = "Logutil";
    private Context mAppContext;

    private Logutil(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        mAppContext = context.getApplicationContext();
    }

    public synchronized static Logutil getInstance(Context context) {
        if (logutil == null) {
            logutil = new Logutil(context);
        }
        return logutil;
    }

    public void logi(String tag, String msg) {
        // A line such as "2020-01-01 08:00:00TAG : msg" goes to file "sdk20200101". autoLine is
        // false, so no newline is written between entries.
        writeFileToSDCard(mAppContext, (DateUtil.getCurrentTime() + tag.toString() + " : " + msg.toString()).getBytes(), "", "sdk" + DateUtil.getTodayStr2(), true, false);
    }

    /**
     * The lock covers only creating and starting the thread; the file work runs later on that
     * thread. Nothing is written unless external storage is mounted.
     */
    public synchronized static void writeFileToSDCard(final Context context, final byte[] bytes, final String directory, final String fileName, final boolean append, final boolean autoLine) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String path = context.getExternalFilesDir("SDKLOG").getAbsolutePath()
                            + File.separator;
                    Log.i("folderPath=", "" + path);
                    FileOutputStream fos = null;
                    RandomAccessFile rf = null;
                    File file;
                    // An empty fileName falls back to today's yyyy-MM-dd name.
                    if (TextUtils.isEmpty(fileName)) {
                        file = new File(path + DateUtil.getTodayStr());
                    } else {
                        file = new File(path + fileName);
                    }
                    try {
                        if (append) {
                            fos = null;
                            rf = new RandomAccessFile(file, "rw");
                            // Seeking to the current length before writing turns the "rw" file
                            // into an append; without the seek, the write would overwrite from
                            // offset 0.
                            rf.seek(file.length());
                            rf.write(bytes);
                            if (autoLine) {
                                rf.write("\n".getBytes());
                            }
                        } else {
                            fos = new FileOutputStream(file);
                            fos.write(bytes);
                            fos.flush();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (rf != null) {
                                rf.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // 日志文件超过7个时删除最旧的一个
                    if (getAppLogFiles(logutil.mAppContext).size() > 7) {
                        // With eight names sorted, sdk20200101 through sdk20200108, index 0 is
                        // sdk20200101 and is the one deleted. Only one file goes per write.
                        File file2 = new File(context.getExternalFilesDir("SDKLOG").getAbsolutePath()
                                + File.separator + getAppLogFiles(logutil.mAppContext).get(0));
                        file2.delete();
                    }
                }
            }
        }).start();
    }

    public static List<String> getAppLogFiles(Context context) {
        String path = context.getExternalFilesDir("SDKLOG").getAbsolutePath()
                + File.separator;

        // listFiles returns null if the directory cannot be listed; that case gives an empty list.
        File[] files = new File(path).listFiles();
        List<String> logFiles = new ArrayList<>();
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                logFiles.add(files[i].getName());
            }
        }
        // The sort is lexicographic on plain names, so the rotation above depends on names whose
        // sort order follows their age.
        Collections.sort(logFiles);
        return logFiles;
    }
}
