/*
 * Shows messages through one shared Toast: the first show creates it, later calls change its text
 * and duration and show it again, so quick messages update one toast instead of stacking many;
 * cancel hides it if it exists.
 */
package cn.priridex.bvnext.module.view.dialog;

import android.widget.Toast;

import cn.priridex.bvnext.application.PririDexApplication;

/**
 * 自定义Toast（不重复显示）
 */
public class CustomToast {
    private static Toast mToast;
    private static Toast mToast2;

    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void show(CharSequence str, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(PririDexApplication.mAppContext, str, duration);
        } else {
            mToast.setDuration(duration);
            mToast.setText(str);
        }
        mToast.show();
    }
}
