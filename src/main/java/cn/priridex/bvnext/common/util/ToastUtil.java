/*
 * Shows messages through one static Toast that every method shares, cancelling or reusing the
 * previous toast so a new message takes over instead of queueing behind it. The static methods
 * build toasts from the context in PririDexApplication.mAppContext and show them at once. The
 * instance method showToastText edits the same static toast and shows it after a 300 ms delay on
 * the main looper. Every method that takes text returns early when the text is null or empty.
 */
package cn.priridex.bvnext.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.priridex.bvnext.application.PririDexApplication;

public class ToastUtil extends Toast {
    /**
     * Holds the most recently built toast; it is public and static, so every caller and every
     * ToastUtil instance reads and replaces the same object.
     */
    public static Toast mToast = null;
    
    
    public ToastUtil(Context context) {
        super(context);
    }

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (null == mToast) {
            mToast = Toast.makeText(PririDexApplication.mAppContext, msg, Toast.LENGTH_SHORT);
        } else {
            // Cancelling first hides the message on screen, and only then is a new toast built,
            // rather than reusing the old one.
            mToast.cancel();
            mToast = Toast.makeText(PririDexApplication.mAppContext, msg, Toast.LENGTH_SHORT);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        mToast.setText(msg);
        mToast.show();
    }

    public static void showLong(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (null == mToast) {
            mToast = Toast.makeText(PririDexApplication.mAppContext, msg, Toast.LENGTH_LONG);
        } else {
            mToast.cancel();
            mToast = Toast.makeText(PririDexApplication.mAppContext, msg, Toast.LENGTH_SHORT);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        mToast.setText(msg);
        mToast.show();
    }

    public static void showLongTime(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (null == mToast) {
            mToast = Toast.makeText(PririDexApplication.mAppContext, msg, 80000);
        } else {
            mToast.cancel();
            mToast = Toast.makeText(PririDexApplication.mAppContext, msg, 80000);
        }
        mToast.show();
    }

    public static void show(int resId) {
        // This overload reuses an existing toast without cancelling it and only swaps the text;
        // resId must name a string resource, or the lookup throws.
        if (null == mToast) {
            mToast = Toast.makeText(PririDexApplication.mAppContext, resId, Toast.LENGTH_SHORT);
        }
        mToast.setText(resId);
        mToast.show();
    }

    private boolean canToast = true;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public Toast showToastText(CharSequence text) {
        if (!canToast) {
            return null;
        }
        if (TextUtils.isEmpty(text)) {
            return mToast;
        }
        if (mToast == null) {
            mToast = Toast.makeText(PririDexApplication.mAppContext, "", Toast.LENGTH_SHORT);
            canToast = true;
        }
        mToast.cancel();
        mToast.setText(text);

        // The runnable reads the static field when it fires, not when it is posted, so a call made
        // within the 300 ms window changes which toast appears.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mToast.show();
            }
        }, 300);

        return mToast;
    }


}
