/*
 * Base for the app's activities. onCreate fixes orientation (sensor on tablets, portrait on
 * phones), points the global context at this activity, registers it with AppManager, sets a white
 * status bar with dark icons and registers the permission launcher. It also supplies a loading
 * dialog shared across activities, error and info display by type code, keyboard hiding on taps
 * outside the focused EditText, and logout. Subclasses implement onPermissionsCheckOk, which runs
 * only when every permission named in the latest requestMultiplePermissions call was granted.
 */
package cn.priridex.bvnext.module.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SystemUtil;
import cn.priridex.bvnext.common.util.TimeZoneUtil;
import cn.priridex.bvnext.im.utils.AppManager;
import cn.priridex.bvnext.module.login.activity.LoginActivity;
import cn.priridex.bvnext.module.view.dialog.CustomToast;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.dialog.DialogView;
import cn.priridex.bvnext.module.view.dialog.MyProgressDialog;

import com.prj.sdk.app.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, DialogView {
    /**
     * Always the base class name, even when a subclass is the one logging.
     */
    protected static final String TAG = BaseActivity.class.getName();

    /**
     * Loaded in onCreate and shown by showError for type 401.
     */
    String networkError;
    /**
     * Static, so one dialog object is shared by every BaseActivity. It is rebuilt when a different
     * activity shows it, and only the activity that showed it dismisses it.
     */
    public static MyProgressDialog mProgressDialog;
    /**
     * The activity that last built the dialog, compared by identity in show and dismiss; it stays
     * referenced until another activity shows the dialog.
     */
    private static BaseActivity mProgressOwner;
    public ActivityResultLauncher<String[]> requestPermissionsLauncher;
    /**
     * Overwritten by every requestMultiplePermissions call from any activity, and the result
     * handler checks against it; an empty array would count as all accepted.
     */
    private static String[] REQUIRED_PERMISSIONS = {};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 平板随传感器旋转，手机强制竖屏
        if (SystemUtil.isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The global context is reset to each activity as it is created.
        AppContext.mMainContext = this;
        networkError = getResources().getString(R.string.networkError);
        TimeZoneUtil.getTimeZoneUtil().initDefaultTimezone();
        Log.e(TAG,"当前显示类："+this.getClass().getSimpleName());
        AppManager.getAppManager().addActivity(this);
        setStatusBarColor();
        // AndroidX requires registration before the activity is started, which is why it happens
        // here rather than when permissions are requested.
        requestPermissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::handlePermissionResult
        );
    }

    private void handlePermissionResult(Map<String, Boolean> permissions) {
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            String permission = entry.getKey();
            String message = entry.getValue() ? " granted" : " denied";
            Log.d("Permission", permission + message);
        }

        // Every required permission must be present and true, and a missing entry counts as
        // denied. For example, if CAMERA and RECORD_AUDIO were requested and the result is only
        // {CAMERA: true}, nothing is called; a denial has no callback.
        boolean allPermissionsAccepted = true;
        for (String permission : REQUIRED_PERMISSIONS) {
            // The null check comes first so the unboxing of a missing entry cannot throw.
            if (permissions.get(permission) == null || !permissions.get(permission)) {
                allPermissionsAccepted = false;
                break;
            }
        }

        if (allPermissionsAccepted) {
            onPermissionsCheckOk();
        }
    }

    private void setStatusBarColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(android.R.color.white));
        // The light-status-bar flag gives dark icons on the white bar; setSystemUiVisibility
        // replaces the decor view's earlier visibility flags instead of adding to them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    abstract protected void onPermissionsCheckOk();

    /**
     * A null or empty array does nothing: nothing is launched and no callback follows.
     */
    public void requestMultiplePermissions(String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            // 请求权限之前，更新静态变量
            REQUIRED_PERMISSIONS = permissions;

            requestPermissionsLauncher.launch(permissions); // 启动权限请求
        }
    }

    @Override
    public void initTopbar() {

    }

    /**
     * Calls only initTopbar, which is empty here, so subclasses supply the behaviour by overriding
     * it.
     */
    protected void initLogic() {
        initTopbar();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
        // Closes the dialog only if this activity owns it; see dismissLoadingDialog.
        dismissLoadingDialog();

    }

    public boolean checkPermission(String func) {
        return ActivityCompat.checkSelfPermission(this, func)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消所有请求
        OkHttpUtils.getInstance().cancelTag(this);
        // Removes this activity from AppManager's records after it is destroyed.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Finishes the current activity after starting the new one, so Back does not return to it.
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
        finish();
    }

    public final boolean isProgressShowing() {
        if (mProgressDialog != null)
            return mProgressDialog.isShowing();
        else
            return false;
    }


    @Override
    public void showLoadingDialog() {
        try {
            // The dialog is reused while the same activity shows it, and rebuilt for a different one.
            if (mProgressDialog == null || mProgressOwner != this) {
                mProgressDialog = new MyProgressDialog(this);
                mProgressOwner = this;
            }
            // 设置不在触摸时候消失
            mProgressDialog.setCanceledOnTouchOutside(false);
            if (!this.isFinishing()) {
                Logutil.logi("mthis", "this=" + this.getClass().toString());
            }
            // The isFinishing check controls only the log line; show() runs either way, and any
            // exception it throws is caught and only logged.
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Logutil.logi("mthis", "e=" + e.toString());
        }
    }



    @Override
    public void dismissLoadingDialog() {
        // The owner check stops an activity from dismissing a dialog that a different activity
        // built and is showing.
        if (isProgressShowing() && mProgressOwner == this) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            // Checked on every ACTION_DOWN, before the event reaches any view.
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText is considered, and only a tap strictly inside its bounds keeps
        // the keyboard open. For example, a field at left 100, top 200, 300 wide and 50 high keeps
        // it for x in (100, 400) and y in (200, 250); x exactly 100 hides it.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showError(int type, String error, Exception e) {
        // 401 shows the stored network message and ignores the error argument; 403 and 405 show
        // nothing; 402 and any other code show the error text as a toast.
        switch (type) {
            case 401:
                DialogUtil.showInfoDialog(this, networkError);
                break;
            case 403:
                break;
            case 402:
                CustomToast.show(error, Toast.LENGTH_SHORT);
                break;
            case 405:
                break;
            default:
                CustomToast.show(error, Toast.LENGTH_SHORT);
        }

    }

    @Override

    public void showInfo(int type, String info) {
        // 407 shows a dialog; any other code shows a toast.
        switch (type) {
            case 400:
                CustomToast.show(info, Toast.LENGTH_SHORT);
                break;
            case 407:
                DialogUtil.showInfoDialog(this, info);
                break;
            default:
                CustomToast.show(info, Toast.LENGTH_SHORT);
        }
    }


    @Override
    public void dismissError() {

    }

    /**
     * The returned listener casts the view to TextView, so it must be attached only to TextViews;
     * it clears the hint on focus and restores it on blur.
     */
    public View.OnFocusChangeListener OnFocusChangListener(final String s) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if (!b) {
                    // 失去焦点
                    ((TextView) view).setHint(s);
                } else {
                    ((TextView) view).setHint("");
                }
            }
        };
    }

    @Override
    public void clickDialogYes() {

    }

    @Override
    public void loginOut() {
        // Clears the cached user data before opening the login screen and finishing this activity.
        UserCache.getInstance().cleanData();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(new Intent(intent));
        finish();
    }

}
