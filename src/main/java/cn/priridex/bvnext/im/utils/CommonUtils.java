/*
 * Static helpers for the IM screens: a check for an activity at the top of a task, two MD5
 * signatures built from cached user data plus a timestamp, a click throttle, and readers for the
 * app version, device model, OS release and UI language. The hash, version and language helpers
 * read UserCache and PririDexApplication.mAppContext, so both must be ready before these helpers
 * are called. The click throttle keeps its last timestamp in one static field that all callers
 * share.
 */
package cn.priridex.bvnext.im.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.priridex.bvnext.application.PririDexApplication;
import cn.priridex.bvnext.application.UserCache;

import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class CommonUtils {
    private static final int MIN_DELAY_TIME = 800;  // 两次点击间隔不能少于800ms
    /**
     * Time of the previous isFastClick call in ms; it starts at 0, so the first call always
     * returns true.
     */
    private static long lastClickTime;
    /**
     * 判断指定的 Activity 是否位于某个运行中任务的栈顶
     */
    public static boolean isExistMainActivity(Context context, Class<?> myClass) {
        // Resolving the class first means an activity the package manager cannot resolve gives
        // null, and the method returns false without reading tasks.
        Intent intent = new Intent(context, myClass);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            ActivityManager.RunningTaskInfo intentTaskInfo = taskInfoList.get(0);
            int size = taskInfoList.get(0).numActivities;
            // Checks only the top activity of each of up to 10 running tasks, so an instance lower
            // in a stack does not count.
            for (ActivityManager.RunningTaskInfo tk : taskInfoList) {
                if (tk.topActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public static String isIMSID(String roomId) {
        // Hashes accid~roomId~timestamp, e.g. accid a1, room 9 and timestamp t hash the string
        // "a1~9~t".
        String timestamp = DateUtil.getTimeStamp();

        String md5Str = MD5Tool.getMD5(UserCache.getInstance().getImAccid() + "~" + roomId + "~" + timestamp);

        return md5Str;
    }

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // True when at least 800 ms have passed since the previous call, e.g. calls at 1000 and
        // 1500 give false for the second; the timestamp updates either way, so rapid taps keep
        // extending the block.
        if ((curClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }


    /**
     * Synchronized on the class; hashes "loginName|password|timestamp" using the UserCache values
     * read at call time.
     */
    public static synchronized String getToken(String timestamp) {
        StringBuffer sbu = new StringBuffer();
        sbu.append(UserCache.getInstance().getLoginName()).append("|")
                .append(UserCache.getInstance().getLoginPassword()).append("|").append(timestamp);

        String md5Str = MD5Tool.getMD5(sbu.toString());

        return md5Str;
    }

    public static String getAppVersion() {
        String versionName = "";
        try {
            PackageManager manager = PririDexApplication.mAppContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(PririDexApplication.mAppContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName; // 版本名
    }

    /**
     * 获取当前手机型号
     * @return  手机型号
     */
    public static String getDeviceName() {
        String model = Build.MODEL;
        return model;
    }
    /**
     * 获取当前手机系统版本号
     * @return  系统版本号
     */
    public static String getAndroidSystem() {
        // No separator is added, so release 10 gives "Andoid10".
        return "Andoid" + android.os.Build.VERSION.RELEASE;
    }

    /**
     * 当前语言环境判断
     * @return 是否为中文环境
     */
    public static boolean isZh() {
        Locale locale = PririDexApplication.mAppContext.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Compares only the language code, so zh_CN and zh_TW both count, while "en" returns
        // false.
        if (language.endsWith("zh")) {
            return true;
        }

            return false;

    }

}
