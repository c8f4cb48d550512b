/*
 * Base for fragment-hosting activities that do not implement BaseView. onCreate fixes orientation
 * (unspecified on tablets, portrait on phones), sends any recreated instance to the welcome screen
 * in a cleared task, points the global context here and registers with AppManager. It keeps one
 * progress dialog per activity with a cancel listener, dismissed on pause. hideFragments hides the
 * visible fragments inside a caller's transaction and ends the analytics page when an appointment
 * fragment is hidden.
 */
package cn.priridex.bvnext.module.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.SystemUtil;
import cn.priridex.bvnext.im.utils.AppManager;
import cn.priridex.bvnext.module.home.fragment.FragmentAppointment;
import cn.priridex.bvnext.module.login.activity.WelcomeActivity;
import cn.priridex.bvnext.module.view.dialog.MyProgressDialog;

import com.prj.sdk.app.AppContext;
import com.prj.sdk.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * FragmentActivity基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    protected static final String TAG = BaseFragmentActivity.class.getName();

    private PowerManager.WakeLock wakeLock;

    /**
     * These three hooks are empty, and this class calls none of them itself.
     */
    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initLogic() {
    }

    private MyProgressDialog mProgressDialog;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 平板不限方向，手机强制竖屏
        if (SystemUtil.isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Any recreation with saved state starts WelcomeActivity in a new, cleared task; the rest
        // of this onCreate still runs.
        if (savedInstanceState != null) {
            Intent newIntent = new Intent(this, WelcomeActivity.class);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // 跳转
            startActivity(newIntent);
        }
        AppContext.mMainContext = this;
        // 记录显示类名
        LogUtil.d(TAG, "当前显示类："+this.getClass().getSimpleName());
        AppManager.getAppManager().addActivity(this);
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeProgressDialog();
    }

    protected void onDestroy() {
        super.onDestroy();
        //取消所有请求
        OkHttpUtils.getInstance().cancelTag(this);
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Reuses this activity's dialog, replaces its cancel listener on each call, and skips showing
     * it if the activity is finishing.
     */
    public final void showProgressDialog(DialogInterface.OnCancelListener listener) {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog(this);
        }

        // 设置不在触摸时候消失
        mProgressDialog.setCanceledOnTouchOutside(false);
        // 设置取消监听
        mProgressDialog.setOnCancelListener(listener);
        if (!this.isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Adds hide operations to ft without committing it; the caller must commit. Null and already
     * hidden fragments are skipped.
     */
    protected void hideFragments(FragmentManager fragmentManager, FragmentTransaction ft) {

        List<Fragment> fragments = fragmentManager.getFragments();

        if (fragments != null) {

            for (Fragment fragment : fragments) {
                if (fragment != null && !fragment.isHidden()) {

                    if(fragment instanceof FragmentAppointment){
                        Log.e("调试","调试umeng End");
                        // The page name ended depends on whether the cached user is a share user.
                        MobclickAgent.onPageEnd(UserCache.getInstance().isShareUser()?"appointment_AppointmentMeeting_res_time":"appointment_time");
                    }

                    ft.hide(fragment);

                }
            }
        }
    }

    public final boolean isProgressShowing() {
        if (mProgressDialog != null)
            return mProgressDialog.isShowing();
        else
            return false;
    }

    /**
     * Dismisses without checking whether the dialog is showing, and keeps the instance for the
     * next showProgressDialog.
     */
    public final void removeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}
