/*
 * Writes timestamped debug lines to logcat and to per-day files in the app's external "prologs"
 * directory, and offers helpers to dump logcat and to list and read those files. logi builds each
 * line and passes it to writeFileToSDCard. writeFileToSDCard does the file work on a new thread,
 * then deletes the first name in sorted order once the directory holds more than seven files.
 * getAppLogFiles supplies that sorted list, and PririDexApplication.mAppContext must be set before
 * any of this runs.
 */
package cn.priridex.bvnext.common.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bvnext.application.PririDexApplication;

import com.prj.sdk.util.DateUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Logutil {
    public static final boolean DEBUG = true;

    public static void logi(String tag, String msg) {
        if (DEBUG) {
            // Append is true and the name comes from DateUtil.getTodayStr2, so all calls on one
            // day go to one file. isNeedNextLine is false, so no newline is added between entries.
            // A null tag or msg throws NullPointerException here, before anything is written.
            Logutil.writeFileToSDCard(PririDexApplication.mAppContext, (DateUtil
                    .getTodayDetailStr() + tag.toString() + " : " + msg
                    .toString()).getBytes(), "",
                    DateUtil.getTodayStr2(), true, false);
            Log.i(tag, msg + "");
        }
    }


    public static String getLog(Context context) {
        try {
            // "logcat -d" dumps the current buffer and exits, so readLine reaches end of stream
            // instead of blocking; an IOException yields null.
            Process process = Runtime.getRuntime().exec("logcat -d");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            StringBuilder log = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line);
                log.append("\n");
            }

            return log.toString();
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * 将指定的内容写入到外部存储 prologs 目录下的文件当中
     *
     * @param fileName 可传可不传，若传可传入想要取的文件名字，若不传
     *                 文件名字默认为当天日期;
     */
    public static synchronized void writeFileToSDCard(final Context context,
                                                      final byte[] bytes, final String subDir,
                                                      final String fileName, final boolean append, final boolean isNeedNextLine) {
        // The synchronized lock is released as soon as the thread starts, so the file work of
        // separate calls runs concurrently and in no fixed order.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // 判断是否有sdcard
                if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
                    String folderPath = context.getExternalFilesDir("prologs").getAbsolutePath() + File.separator;
                    Log.i("folderPath=", folderPath + "");
                    String filePath = folderPath;
                    File file;

                    // A null or empty fileName falls back to a name built by DateUtil.getTodayStr.
                    if (TextUtils.isEmpty(fileName)) {
                        file = new File(filePath + DateUtil.getTodayStr());
                    } else {
                        file = new File(filePath + fileName);
                    }
                    FileOutputStream fos = null;
                    RandomAccessFile raf = null;
                    try {
                        // Append mode seeks to the current length so new bytes follow existing
                        // content; the other branch opens a FileOutputStream, which truncates the
                        // file first.
                        if (append) {
                            raf = new RandomAccessFile(file, "rw");
                            raf.seek(file.length());
                            raf.write(bytes);
                            if (isNeedNextLine) {
                                raf.write("\n".getBytes());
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
                            if (raf != null) {
                                raf.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // 日志文件超过7个时删除最早的一个
                    if (getAppLogFiles(PririDexApplication.mAppContext).size() > 7) {
                        String absolutePath = context.getExternalFilesDir("prologs").getAbsolutePath() + File.separator;
                        File file7DayDelete = new File(absolutePath + getAppLogFiles(PririDexApplication.mAppContext).get(0));
                        file7DayDelete.delete();
                    }
                }
            }
        }).start();

    }

    /**
     * 获取指定文件大小
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Returns bare names, not paths, in String order, and callers prefix the directory again; a
     * missing or unlistable directory gives an empty list.
     */
    public static List<String> getAppLogFiles(Context context) {
        String path = context.getExternalFilesDir("prologs").getAbsolutePath() + File.separator;
        File baseFile = new File(path);
        File[] files = baseFile.listFiles();
        List<String> filesName = new ArrayList<>();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                filesName.add(fileName);
            }
        }
        Collections.sort(filesName);
        return filesName;
    }

    /**
     * 读取指定文件，返回最后一次读入的1024字节缓冲区
     */
    public static byte[] getFileByte(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        InputStreamReader read = new InputStreamReader(in);
        byte[] b = new byte[1024];
        while(in.read(b)!=-1) {

        }
        in.close();
        return b;
    }

}
