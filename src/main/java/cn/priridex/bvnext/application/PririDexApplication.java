/*
 * Application class that turns on multidex and, only after the user has accepted the service
 * agreement and privacy policy, sets up the app's SDKs and utilities in a fixed order.
 * initApplicationLogic is static and reads mAppContext, so onCreate stores the context before
 * calling it. options assembles the messaging SDK settings (notification, push config and storage
 * directory) used during that setup. Helpers report the current process name, whether a tracer is
 * attached and whether the build is debuggable.
 */
package cn.priridex.bvnext.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.PririDexSharedPreference;
import cn.priridex.bvnext.common.util.CrashHandler;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.OKHttpUtil;
import cn.priridex.bvnext.common.util.TimeZoneUtil;
import cn.priridex.bvnext.common.util.UMengUtil;
import cn.priridex.bvnext.common.util.WechatUtil;
import cn.priridex.bvnext.module.login.activity.WelcomeActivity;
import cn.priridex.bvnextsdk.BizVideoService;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.prj.sdk.app.AppContext;
import com.prj.sdk.util.DeviceUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PririDexApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs, so the static methods here must not be called earlier.
     */
    public static Context mAppContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();
        initApplicationLogic();
    }

    public static void initApplicationLogic() {

        // An empty default means the flag was never saved; any non-empty saved value enables the
        // setup below.
        String isShowServiceagreementAndPrivacypolicy = (String) PririDexSharedPreference.INSTANCE.get(mAppContext, "isShowServiceagreementAndPrivacypolicy", "");
        if (!TextUtils.isEmpty(isShowServiceagreementAndPrivacypolicy)) {
            AppContext.init(mAppContext);
            // The package name is passed, which is the main process's name even when running in
            // another process.
            String processName = mAppContext.getPackageName();
            PririDexSDKUtils.getInstance(mAppContext).addPririDexSDKUtilsContext(mAppContext);
            BizVideoService.getInstance(mAppContext).initSDK(mAppContext, processName, "");
            WechatUtil.getInstance().init(mAppContext);
            CrashHandler.getInstance().init(mAppContext);
            TimeZoneUtil.getTimeZoneUtil().initDefaultTimezone();

            OKHttpUtil.initOKHttp();

            UMengUtil.init(); //友盟初始化
            // Saves the flag so MemoryVariables.getTabletDievice reads it back from preferences
            // later.
            MemoryVariables.getInstance().setTabletDievice(DeviceUtil.isTabletDevice(mAppContext));//初始化判断是否是平板设备
            PririDexSDKUtils.getInstance(mAppContext).initSDKURl();

            // No login info is passed here, so the client starts without logging in.
            NIMClient.init(mAppContext, null, options());

            // 腾讯bugly上的appid
            CrashReport.initCrashReport(mAppContext, "YOUR_BUGLY_APP_ID", false);

            // -1 marks a missing key, so the cloud mode and default API and media addresses are
            // written only on the first run; values stored later are kept.
            if(SharedPreferenceUtil.getInstance().getInt("key_is_cloud", -1) == -1) {
                SharedPreferenceUtil.getInstance().setInt("key_is_cloud", 1);
                SharedPreferenceUtil.getInstance().setString("key_cloud_api_address", "https://api.meeting.example");
                SharedPreferenceUtil.getInstance().setString("key_cloud_media_address", "api.sd-rtn.com");
            }
        }

        // Logged whether or not setup ran, showing the saved agreement flag.
        Logutil.logi("PRIVACY_POLICY", "initApplicationLogic=" + isShowServiceagreementAndPrivacypolicy);
    }

    /**
     * Returns login info only when both the account and the token are non-empty, otherwise null.
     */
    private static LoginInfo loginInfo() {
        String account = UserCache.getInstance().getImAccid();
        String token = UserCache.getInstance().getImToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }


    /**
     * Reads a string from mAppContext's resources, so mAppContext must already be set.
     */
    public static SDKOptions options() {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = WelcomeActivity.class;
        config.notificationSmallIconId = R.mipmap.icon;
        config.customTitleWhenTeamNameEmpty = mAppContext.getResources().getString(R.string.app_name);

        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // The LED is on for 1000 ms and off for 1500 ms, a 2.5-second cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        options.statusBarNotificationConfig = config;
        options.mixPushConfig = setmixPushConfig();
        // Can be null when no external cache directory is available.
        options.sdkStorageRootPath = getAppCacheDir(mAppContext);
        return options;
    }

    /**
     * 配置APP保存图片/语音/文件/log等数据的目录
     * 这里使用SD卡的应用扩展存储目录
     */
    static String getAppCacheDir(Context context) {
        // Stays null if the external cache directory is missing or its canonical path throws.
        String storageRootPath = null;
        try {
            // 优先保存到SD卡中
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        TextUtils.isEmpty(storageRootPath);
        Logutil.logi("IMMessage", "推送日志路径 storageRootPath=" + storageRootPath);
        return storageRootPath;
    }

    /**
     * Returns a MixPushConfig with no fields set.
     */
    public static MixPushConfig setmixPushConfig() {
        // 第三方推送配置
        MixPushConfig config = new MixPushConfig();
        return config;
    }


    /**
     * A null process name makes equals return false, so an unknown process counts as not main.
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    public static String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager
                .getRunningAppProcesses();

        // A null process list gives a null name.
        if (processInfos == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            // Matches this process by pid and skips entries whose name is null.
            if (processInfo.pid == android.os.Process.myPid()) {
                if (processInfo.processName != null) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * Reads this process's /proc status file and reports true when the TracerPid value is
     * non-zero; for example, "TracerPid:\t0" splits into two parts and trims to 0, giving false.
     */
    private boolean isUnderTraced() {
        String strStatusId = "TracerPid";
        String fileName = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File file = new File(fileName);
        BufferedReader bs = null;
        try {
            bs = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = bs.readLine()) != null) {
                if (line.contains(strStatusId)) {
                    String[] strArray = line.split(":");
                    // Lines that split into more than two parts are skipped, and a parse or read
                    // error ends in false.
                    if (strArray.length == 2) {
                        if (Integer.parseInt(strArray[1].trim()) != 0) {
                            return true;
                        }
                    }
                }
            }
            bs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isDebuggable() {
        // True when the FLAG_DEBUGGABLE bit is set in the app's info flags.
        return 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

}
