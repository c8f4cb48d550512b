/*
 * Configures the MobclickAgent analytics client: session continuation interval, debug mode,
 * encryption and capture of uncaught exceptions.
 */
package cn.priridex.bvnext.common.util;

import com.umeng.analytics.MobclickAgent;

public class UMengUtil {


    public static void init() {
        MobclickAgent.setSessionContinueMillis(1000);



        MobclickAgent.setDebugMode(true);
        //加密
        MobclickAgent.enableEncrypt(true);
        //捕获友盟未知异常
        MobclickAgent.setCatchUncaughtExceptions(true);
    }
}
