/*
 * Application subclass that publishes its application context through the static mAppContext,
 * which BizVideoService.isMeetingConnected reads, and records runtime configuration changes in
 * languageChange. mAppContext stays null until onCreate runs, and onCreate also registers a
 * receiver for locale-change broadcasts.
 */
package cn.priridex.bvnextsdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

public class PririDexNextApplication extends Application {

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static Context mAppContext;

    private BroadcastReceiver languageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {

            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();

        registerReceiver(languageReceiver,new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    public static Context getContext() {
        return mAppContext;
    }



    /*******************国际化代码*********************/
    //是否切换语言
    public static boolean languageChange = false;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {   //监听运行时的语言切换
        super.onConfigurationChanged(newConfig);
        // Set on any configuration change, not only a language switch, and never reset in this
        // class.
        languageChange=true;
    }

}
