/*
 * Checks that the app holds calendar read and write permissions and reports the outcome through a
 * PermissionCallback. checkPermission calls onPermissionGranted at once when both are held;
 * otherwise it asks for both together and returns without calling the callback. The caller must
 * then pass the system's permission result to handlePermissionResult, which calls exactly one
 * callback method.
 */
package cn.priridex.bvnext.application;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 检查权限
 */
public class CheckPermission {
    /**
     * Same code is matched in handlePermissionResult, so results from other requests are ignored.
     */
    private static final int REQUEST_PERMISSION_CALENDAR = 1;// 权限请求码
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};// 读取和写入日程表

    /**
     * 检查权限
     *
     * @param context
     */
    public static void checkPermission(Context context, PermissionCallback callback) {
        for (String permission : permissions) {// 遍历权限数组
            int checkSelfPermission = ContextCompat.checkSelfPermission(context, permission);// 检查应用是否已被授予权限
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {// 应用未被授予权限
                // The context is cast, so it must be an Activity whenever a permission is missing.
                ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_PERMISSION_CALENDAR);// 申请权限
                return;
            }
        }
        callback.onPermissionGranted();
    }

    public interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    public static void handlePermissionResult(int requestCode, int[] grantResults, PermissionCallback callback) {
        switch (requestCode) {
            case REQUEST_PERMISSION_CALENDAR:
                boolean granted = true;
                // An empty grantResults array skips the loop, leaves granted true and so reports
                // granted.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    callback.onPermissionGranted();
                } else {
                    callback.onPermissionDenied();
                }
                break;
            // Other request codes call neither callback method.
            default:
                break;
        }
    }

}
